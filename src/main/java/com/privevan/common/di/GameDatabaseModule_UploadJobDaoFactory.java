/*
 * Supplies an UploadJobDao by resolving the Database provider and calling
 * GameDatabaseModule.uploadJobDao with it, rejecting null.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.upload.data.db.UploadJobDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameDatabaseModule_UploadJobDaoFactory implements Factory<UploadJobDao> {
  private final GameDatabaseModule module;

  private final Provider<Database> databaseProvider;

  // Stores the provider, not a Database, so the Database is looked up only when get() runs and not
  // when the factory is built.
  public GameDatabaseModule_UploadJobDaoFactory(GameDatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UploadJobDao get() {
    return uploadJobDao(module, databaseProvider.get());
  }

  public static GameDatabaseModule_UploadJobDaoFactory create(GameDatabaseModule module, Provider<Database> databaseProvider) {
    return new GameDatabaseModule_UploadJobDaoFactory(module, databaseProvider);
  }

  // Reused by get(); checkNotNullFromProvides throws NullPointerException if uploadJobDao returns
  // null.
  public static UploadJobDao uploadJobDao(GameDatabaseModule instance, Database database) {
    return Preconditions.checkNotNullFromProvides(instance.uploadJobDao(database));
  }
}

/*
 * Supplies the UserDao, read from a Database through DatabaseModule.userDao;
 * AppRepositoryModule.userDb takes what this returns.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.user.data.db.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_UserDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  private final Provider<Database> databaseProvider;

  public DatabaseModule_UserDaoFactory(DatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDao get() {
    // Each call gets a Database from databaseProvider first and asks it for the DAO; nothing is
    // stored between calls.
    return userDao(module, databaseProvider.get());
  }

  public static DatabaseModule_UserDaoFactory create(DatabaseModule module, Provider<Database> databaseProvider) {
    return new DatabaseModule_UserDaoFactory(module, databaseProvider);
  }

  public static UserDao userDao(DatabaseModule instance, Database database) {
    // A null DAO is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.userDao(database));
  }
}

/*
 * Gives Dagger a NotificationDao by fetching a Database from databaseProvider and calling
 * DatabaseModule.notificationDao on it.
 */
package com.privevan.common.di;

import com.privevan.common.data.Database;
import com.privevan.ui.notifications.data.db.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_NotificationDaoFactory implements Factory<NotificationDao> {
  private final DatabaseModule module;

  private final Provider<Database> databaseProvider;

  public DatabaseModule_NotificationDaoFactory(DatabaseModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() {
    // The Database is fetched on every call, so if that binding is unscoped each NotificationDao
    // comes from a freshly built database.
    return notificationDao(module, databaseProvider.get());
  }

  public static DatabaseModule_NotificationDaoFactory create(DatabaseModule module, Provider<Database> databaseProvider) {
    return new DatabaseModule_NotificationDaoFactory(module, databaseProvider);
  }

  public static NotificationDao notificationDao(DatabaseModule instance, Database database) {
    // A null DAO from the module throws NullPointerException instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.notificationDao(database));
  }
}

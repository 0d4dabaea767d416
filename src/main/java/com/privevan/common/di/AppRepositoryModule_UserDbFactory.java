/*
 * Wraps a UserDao in a UserDbDataSource through AppRepositoryModule.userDb, taking the DAO from
 * daoProvider each time get() runs.
 */
package com.privevan.common.di;

import com.privevan.user.data.db.UserDao;
import com.privevan.user.data.db.UserDbDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_UserDbFactory implements Factory<UserDbDataSource> {
  private final AppRepositoryModule module;

  // The UserDao binding, which DatabaseModule.userDao fills by reading it from the Database.
  private final Provider<UserDao> daoProvider;

  public AppRepositoryModule_UserDbFactory(AppRepositoryModule module, Provider<UserDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public UserDbDataSource get() {
    return userDb(module, daoProvider.get());
  }

  public static AppRepositoryModule_UserDbFactory create(AppRepositoryModule module, Provider<UserDao> daoProvider) {
    return new AppRepositoryModule_UserDbFactory(module, daoProvider);
  }

  public static UserDbDataSource userDb(AppRepositoryModule instance, UserDao dao) {
    // A module that returns null makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.userDb(dao));
  }
}

/*
 * Supplies a UserApiDataSource from AppRepositoryModule.userApi, which takes no arguments; the
 * factory holds only the module passed to create or the constructor.
 */
package com.privevan.common.di;

import com.privevan.user.data.api.UserApiDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_UserApiFactory implements Factory<UserApiDataSource> {
  private final AppRepositoryModule module;

  public AppRepositoryModule_UserApiFactory(AppRepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserApiDataSource get() {
    // Nothing is cached here, so every call makes the module construct another UserApiDataSource.
    return userApi(module);
  }

  public static AppRepositoryModule_UserApiFactory create(AppRepositoryModule module) {
    return new AppRepositoryModule_UserApiFactory(module);
  }

  public static UserApiDataSource userApi(AppRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.userApi());
  }
}

/*
 * Builds a UserRepository by reading a Lifecycle, a UserApiDataSource and a UserDbDataSource from
 * three providers and passing them to AppRepositoryModule.userRepository. Each get() reads all
 * three providers again and calls the module again; the factory caches nothing.
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.user.UserRepository;
import com.privevan.user.data.api.UserApiDataSource;
import com.privevan.user.data.db.UserDbDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppRepositoryModule_UserRepositoryFactory implements Factory<UserRepository> {
  private final AppRepositoryModule module;

  // The type carries no qualifier, so the wiring that calls create decides which Lifecycle
  // arrives; the module method expects the ApplicationLifecycle one.
  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<UserApiDataSource> apiProvider;

  private final Provider<UserDbDataSource> dbProvider;

  public AppRepositoryModule_UserRepositoryFactory(AppRepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<UserApiDataSource> apiProvider, Provider<UserDbDataSource> dbProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserRepository get() {
    // The providers are read in the module method's parameter order: lifecycle, API source, then
    // database source.
    return userRepository(module, appLifecycleProvider.get(), apiProvider.get(), dbProvider.get());
  }

  public static AppRepositoryModule_UserRepositoryFactory create(AppRepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<UserApiDataSource> apiProvider, Provider<UserDbDataSource> dbProvider) {
    return new AppRepositoryModule_UserRepositoryFactory(module, appLifecycleProvider, apiProvider, dbProvider);
  }

  public static UserRepository userRepository(AppRepositoryModule instance, Lifecycle appLifecycle, UserApiDataSource api, UserDbDataSource db) {
    // A null repository from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.userRepository(appLifecycle, api, db));
  }
}

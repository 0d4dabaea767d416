/*
 * Fills App's injected field for Dagger: App.onCreate's component.inject reaches injectMembers,
 * which asks the provider for a PrivevanApi and stores it in privevanApi. The static
 * injectPrivevanApi writes the field without needing an injector instance.
 */
package com.privevan;

import com.privevan.api.PrivevanApi;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<PrivevanApi> privevanApiProvider;

  public App_MembersInjector(Provider<PrivevanApi> privevanApiProvider) {
    this.privevanApiProvider = privevanApiProvider;
  }

  public static MembersInjector<App> create(Provider<PrivevanApi> privevanApiProvider) {
    return new App_MembersInjector(privevanApiProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectPrivevanApi(instance, privevanApiProvider.get());
  }

  public static void injectPrivevanApi(App instance, PrivevanApi privevanApi) {
    instance.privevanApi = privevanApi;
  }
}

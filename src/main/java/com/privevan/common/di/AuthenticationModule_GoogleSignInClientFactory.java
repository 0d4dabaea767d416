/*
 * Builds a GoogleSignInClient by reading a Context and the client id String from their providers
 * and passing both to AuthenticationModule.googleSignInClient. The factory keeps no client; each
 * get() builds a new one through the module.
 */
package com.privevan.common.di;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationModule_GoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final AuthenticationModule module;

  // The module method wants the ApplicationContext-qualified Context; this field's type carries no
  // qualifier, so the caller of create decides which Context it gets.
  private final Provider<Context> contextProvider;

  // Reads the unqualified String binding, which AuthenticationModule.googleClientId provides.
  private final Provider<String> clientIdProvider;

  public AuthenticationModule_GoogleSignInClientFactory(AuthenticationModule module, Provider<Context> contextProvider, Provider<String> clientIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientIdProvider = clientIdProvider;
  }

  @Override
  public GoogleSignInClient get() {
    return googleSignInClient(module, contextProvider.get(), clientIdProvider.get());
  }

  public static AuthenticationModule_GoogleSignInClientFactory create(AuthenticationModule module, Provider<Context> contextProvider, Provider<String> clientIdProvider) {
    return new AuthenticationModule_GoogleSignInClientFactory(module, contextProvider, clientIdProvider);
  }

  public static GoogleSignInClient googleSignInClient(AuthenticationModule instance, Context context, String clientId) {
    return Preconditions.checkNotNullFromProvides(instance.googleSignInClient(context, clientId));
  }
}

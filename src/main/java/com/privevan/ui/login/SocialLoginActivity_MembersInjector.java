/*
 * Sets a SocialLoginActivity's view model and Google sign-in client fields. They come either from
 * two held providers in injectMembers, or through static setters the login component calls with
 * values it resolved itself.
 */
package com.privevan.ui.login;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialLoginActivity_MembersInjector implements MembersInjector<SocialLoginActivity> {
  private final Provider<LoginViewModel> vmProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public SocialLoginActivity_MembersInjector(Provider<LoginViewModel> vmProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.vmProvider = vmProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  public static MembersInjector<SocialLoginActivity> create(Provider<LoginViewModel> vmProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new SocialLoginActivity_MembersInjector(vmProvider, googleSignInClientProvider);
  }

  @Override
  public void injectMembers(SocialLoginActivity instance) {
    // The view model is set before the sign-in client, and each is read from its provider on every
    // call.
    injectVm(instance, vmProvider.get());
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
  }

  public static void injectVm(SocialLoginActivity instance, LoginViewModel vm) {
    instance.vm = vm;
  }

  /**
   * Assigns the client as passed; the login component checks it for null before calling this.
   */
  public static void injectGoogleSignInClient(SocialLoginActivity instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }
}

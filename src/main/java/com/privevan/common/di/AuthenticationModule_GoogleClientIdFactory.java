/*
 * Supplies the String bound by AuthenticationModule.googleClientId; the module returns a fixed
 * literal, so every get() yields an equal string.
 */
package com.privevan.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationModule_GoogleClientIdFactory implements Factory<String> {
  private final AuthenticationModule module;

  public AuthenticationModule_GoogleClientIdFactory(AuthenticationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return googleClientId(module);
  }

  public static AuthenticationModule_GoogleClientIdFactory create(AuthenticationModule module) {
    return new AuthenticationModule_GoogleClientIdFactory(module);
  }

  public static String googleClientId(AuthenticationModule instance) {
    // checkNotNullFromProvides rejects a null return with NullPointerException, though the
    // module's literal is never null.
    return Preconditions.checkNotNullFromProvides(instance.googleClientId());
  }
}

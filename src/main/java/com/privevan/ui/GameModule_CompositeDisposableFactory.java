/*
 * Supplies a CompositeDisposable from a GameModule instance to the injection graph. Both get() and
 * the static compositeDisposable() call the module's compositeDisposable() and reject a null
 * result.
 */
package com.privevan.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class GameModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final GameModule module;

  public GameModule_CompositeDisposableFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // No caching happens here, so every get() calls the module method again.
    return compositeDisposable(module);
  }

  public static GameModule_CompositeDisposableFactory create(GameModule module) {
    return new GameModule_CompositeDisposableFactory(module);
  }

  public static CompositeDisposable compositeDisposable(GameModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.compositeDisposable());
  }
}

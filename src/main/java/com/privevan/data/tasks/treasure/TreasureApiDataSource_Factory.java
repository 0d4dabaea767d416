/*
 * Dagger factory that builds TreasureApiDataSource through its no-argument constructor. get and
 * newInstance each return a new object, while create hands out one shared factory from a holder
 * class that is loaded on first use.
 */
package com.privevan.data.tasks.treasure;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TreasureApiDataSource_Factory implements Factory<TreasureApiDataSource> {
  @Override
  public TreasureApiDataSource get() {
    return newInstance();
  }

  public static TreasureApiDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TreasureApiDataSource newInstance() {
    return new TreasureApiDataSource();
  }

  private static final class InstanceHolder {
    private static final TreasureApiDataSource_Factory INSTANCE = new TreasureApiDataSource_Factory();
  }
}

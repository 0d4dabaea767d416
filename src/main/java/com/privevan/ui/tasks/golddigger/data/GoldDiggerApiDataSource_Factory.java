/*
 * Dagger factory that makes a new GoldDiggerApiDataSource on each get, with no dependencies. The
 * factory itself is one shared instance.
 */
package com.privevan.ui.tasks.golddigger.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoldDiggerApiDataSource_Factory implements Factory<GoldDiggerApiDataSource> {
  @Override
  public GoldDiggerApiDataSource get() {
    return newInstance();
  }

  public static GoldDiggerApiDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoldDiggerApiDataSource newInstance() {
    return new GoldDiggerApiDataSource();
  }

  // The JVM loads this class, and so creates INSTANCE, only on the first create() call.
  private static final class InstanceHolder {
    private static final GoldDiggerApiDataSource_Factory INSTANCE = new GoldDiggerApiDataSource_Factory();
  }
}

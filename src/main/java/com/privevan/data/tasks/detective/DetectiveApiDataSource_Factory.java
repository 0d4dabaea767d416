/*
 * Dagger factory that builds DetectiveApiDataSource through its no-argument constructor. get and
 * newInstance each return a new object, while create hands out one shared factory from a holder
 * class that is loaded on first use.
 */
package com.privevan.data.tasks.detective;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DetectiveApiDataSource_Factory implements Factory<DetectiveApiDataSource> {
  @Override
  public DetectiveApiDataSource get() {
    return newInstance();
  }

  public static DetectiveApiDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetectiveApiDataSource newInstance() {
    return new DetectiveApiDataSource();
  }

  private static final class InstanceHolder {
    private static final DetectiveApiDataSource_Factory INSTANCE = new DetectiveApiDataSource_Factory();
  }
}

/*
 * Dagger factory that builds a new data source on each get, while the factory itself is one shared
 * instance.
 */
package com.privevan.ui.results.detective.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetectiveResultApiDataSource_Factory implements Factory<DetectiveResultApiDataSource> {
  @Override
  public DetectiveResultApiDataSource get() {
    return newInstance();
  }

  public static DetectiveResultApiDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetectiveResultApiDataSource newInstance() {
    return new DetectiveResultApiDataSource();
  }

  // The holder class makes the JVM create the shared factory on the first create call.
  private static final class InstanceHolder {
    private static final DetectiveResultApiDataSource_Factory INSTANCE = new DetectiveResultApiDataSource_Factory();
  }
}

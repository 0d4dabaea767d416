/*
 * Dagger factory for CoderApiDataSource, which takes no constructor arguments. create hands out
 * one shared factory held in InstanceHolder, and each get builds a new data source.
 */
package com.privevan.ui.tasks.coder.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoderApiDataSource_Factory implements Factory<CoderApiDataSource> {
  @Override
  public CoderApiDataSource get() {
    return newInstance();
  }

  public static CoderApiDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoderApiDataSource newInstance() {
    return new CoderApiDataSource();
  }

  private static final class InstanceHolder {
    private static final CoderApiDataSource_Factory INSTANCE = new CoderApiDataSource_Factory();
  }
}

/*
 * Builds an UploadJobDataSource from RepositoryModule.uploadJobDataSource, giving it the
 * UploadJobDao obtained from daoProvider. get() resolves the DAO and delegates; the static method
 * does the module call and its null check.
 */
package com.privevan.common.di;

import com.privevan.upload.data.db.UploadJobDao;
import com.privevan.upload.data.db.UploadJobDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_UploadJobDataSourceFactory implements Factory<UploadJobDataSource> {
  private final RepositoryModule module;

  private final Provider<UploadJobDao> daoProvider;

  public RepositoryModule_UploadJobDataSourceFactory(RepositoryModule module, Provider<UploadJobDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public UploadJobDataSource get() {
    // The DAO provider is queried on each get(), before the data source is built.
    return uploadJobDataSource(module, daoProvider.get());
  }

  public static RepositoryModule_UploadJobDataSourceFactory create(RepositoryModule module, Provider<UploadJobDao> daoProvider) {
    return new RepositoryModule_UploadJobDataSourceFactory(module, daoProvider);
  }

  public static UploadJobDataSource uploadJobDataSource(RepositoryModule instance, UploadJobDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.uploadJobDataSource(dao));
  }
}

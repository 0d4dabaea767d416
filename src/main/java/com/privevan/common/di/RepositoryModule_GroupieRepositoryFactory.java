/*
 * Builds a GroupieRepository from five dependencies: the application Lifecycle, the remote and
 * local groupie data sources, the upload-job data source and the WebSocketClient. The constructor
 * only stores the providers, so nothing is resolved until get() runs. get() then pulls one value
 * from each provider and passes them in that order to RepositoryModule.groupieRepository().
 */
package com.privevan.common.di;

import androidx.lifecycle.Lifecycle;
import com.privevan.ui.tasks.groupie.GroupieRepository;
import com.privevan.ui.tasks.groupie.data.api.GroupiesApiDataSource;
import com.privevan.ui.tasks.groupie.data.db.GroupiesDbDataSource;
import com.privevan.upload.data.db.UploadJobDataSource;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GroupieRepositoryFactory implements Factory<GroupieRepository> {
  private final RepositoryModule module;

  private final Provider<Lifecycle> appLifecycleProvider;

  private final Provider<GroupiesApiDataSource> apiProvider;

  private final Provider<GroupiesDbDataSource> dbProvider;

  private final Provider<UploadJobDataSource> uploadJobsProvider;

  private final Provider<WebSocketClient> wsProvider;

  public RepositoryModule_GroupieRepositoryFactory(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<GroupiesApiDataSource> apiProvider, Provider<GroupiesDbDataSource> dbProvider, Provider<UploadJobDataSource> uploadJobsProvider, Provider<WebSocketClient> wsProvider) {
    this.module = module;
    this.appLifecycleProvider = appLifecycleProvider;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.uploadJobsProvider = uploadJobsProvider;
    this.wsProvider = wsProvider;
  }

  @Override
  public GroupieRepository get() {
    // Providers are asked left to right (lifecycle, api, db, uploadJobs, ws); an exception from
    // any one stops the rest and skips the module call.
    return groupieRepository(module, appLifecycleProvider.get(), apiProvider.get(), dbProvider.get(), uploadJobsProvider.get(), wsProvider.get());
  }

  public static RepositoryModule_GroupieRepositoryFactory create(RepositoryModule module, Provider<Lifecycle> appLifecycleProvider, Provider<GroupiesApiDataSource> apiProvider, Provider<GroupiesDbDataSource> dbProvider, Provider<UploadJobDataSource> uploadJobsProvider, Provider<WebSocketClient> wsProvider) {
    return new RepositoryModule_GroupieRepositoryFactory(module, appLifecycleProvider, apiProvider, dbProvider, uploadJobsProvider, wsProvider);
  }

  public static GroupieRepository groupieRepository(RepositoryModule instance, Lifecycle appLifecycle, GroupiesApiDataSource api, GroupiesDbDataSource db, UploadJobDataSource uploadJobs, WebSocketClient ws) {
    // The module's result is checked for null, and a NullPointerException is thrown instead of
    // returning it, so the repository handed on is never null.
    return Preconditions.checkNotNullFromProvides(instance.groupieRepository(appLifecycle, api, db, uploadJobs, ws));
  }
}

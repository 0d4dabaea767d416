/*
 * Builds the worker component on top of an ApplicationComponent and fills an UploadWorker's two
 * injected members from it. The Builder must receive the application component before build().
 * inject then asks that component for database() and uploadApi() on each call and hands them to
 * UploadWorker_MembersInjector, so each worker gets what the application component gives at that
 * moment.
 */
package com.privevan.upload.di;

import com.privevan.ApplicationComponent;
import com.privevan.upload.UploadWorker;
import com.privevan.upload.UploadWorker_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerWorkerComponent implements WorkerComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerWorkerComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UploadWorker worker) {
    injectUploadWorker(worker);
  }

  private UploadWorker injectUploadWorker(UploadWorker instance) {
    // checkNotNullFromComponent throws if the application component returns null for either
    // member.
    UploadWorker_MembersInjector.injectDb(instance, Preconditions.checkNotNullFromComponent(applicationComponent.database()));
    UploadWorker_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(applicationComponent.uploadApi()));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public WorkerComponent build() {
      // Throws IllegalStateException when applicationComponent was never set on the builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerWorkerComponent(applicationComponent);
    }
  }
}

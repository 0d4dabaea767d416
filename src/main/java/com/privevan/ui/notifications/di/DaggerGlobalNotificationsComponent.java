/*
 * Builds a GlobalNotificationsComponent through a Builder. Callers must use builder() because the
 * constructor is private, and build succeeds only after a non-null ApplicationComponent has been
 * set.
 */
package com.privevan.ui.notifications.di;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.FragmentModule;
import com.privevan.ui.notifications.GlobalNotificationsFragment;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGlobalNotificationsComponent implements GlobalNotificationsComponent {
  private final DaggerGlobalNotificationsComponent globalNotificationsComponent = this;

  private DaggerGlobalNotificationsComponent(ApplicationComponent applicationComponentParam) {


  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GlobalNotificationsFragment fragment) {
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Deprecated
    public Builder notificationsModule(NotificationsModule notificationsModule) {
      Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    /**
     * Rejects null immediately with a NullPointerException, so a missing value fails at the setter
     * rather than at build time.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming ApplicationComponent if the
     * setter was never called, so build never returns a component without one.
     */
    public GlobalNotificationsComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGlobalNotificationsComponent(applicationComponent);
    }
  }
}

/*
 * Builds the object graph that gives a GoldDiggerTaskActivity its GoldDiggerTaskViewModel. The
 * Builder takes an ActivityModule, an optional GoldDiggerTaskModule and a parent GameComponent.
 * initialize then links an activity provider and a repository provider, which draws on the
 * GameComponent, into the module's view model provider. inject asks that provider for the view
 * model and writes it into the activity through the members injector. The activity and view model
 * providers are wrapped in DoubleCheck, so one component creates each of them at most once.
 */
package com.privevan.ui.tasks.golddigger.info.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository;
import com.privevan.ui.tasks.golddigger.info.GoldDiggerTaskActivity;
import com.privevan.ui.tasks.golddigger.info.GoldDiggerTaskActivity_MembersInjector;
import com.privevan.ui.tasks.golddigger.info.GoldDiggerTaskViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGoldDiggerTaskComponent implements GoldDiggerTaskComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<GoldDiggerRepository> goldDiggerRepositoryProvider;

  private Provider<GoldDiggerTaskViewModel> vmProvider;

  private final DaggerGoldDiggerTaskComponent goldDiggerTaskComponent = this;

  private DaggerGoldDiggerTaskComponent(ActivityModule activityModuleParam,
      GoldDiggerTaskModule goldDiggerTaskModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, goldDiggerTaskModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final GoldDiggerTaskModule goldDiggerTaskModuleParam, final GameComponent gameComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // This provider is not cached, so each get goes back to the GameComponent for the repository.
    this.goldDiggerRepositoryProvider = new GameComponentGoldDiggerRepositoryProvider(gameComponentParam);
    // This line must come after the two assignments above, because it captures the values those
    // fields hold at this moment.
    this.vmProvider = DoubleCheck.provider(GoldDiggerTaskModule_VmFactory.create(goldDiggerTaskModuleParam, activityProvider, goldDiggerRepositoryProvider));
  }

  @Override
  public void inject(GoldDiggerTaskActivity activity) {
    injectGoldDiggerTaskActivity(activity);
  }

  private GoldDiggerTaskActivity injectGoldDiggerTaskActivity(GoldDiggerTaskActivity instance) {
    // The first call builds the view model, which in turn resolves the activity and the
    // repository. Later calls on the same component return that same view model.
    GoldDiggerTaskActivity_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  private static final class GameComponentGoldDiggerRepositoryProvider implements Provider<GoldDiggerRepository> {
    private final GameComponent gameComponent;

    GameComponentGoldDiggerRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GoldDiggerRepository get() {
      // Fails with NullPointerException if the parent component supplies a null repository.
      return Preconditions.checkNotNullFromComponent(gameComponent.goldDiggerRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private GoldDiggerTaskModule goldDiggerTaskModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder goldDiggerTaskModule(GoldDiggerTaskModule goldDiggerTaskModule) {
      this.goldDiggerTaskModule = Preconditions.checkNotNull(goldDiggerTaskModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * build throws IllegalStateException when activityModule or gameComponent was never set. Only
     * GoldDiggerTaskModule has a default, a new instance created here.
     */
    public GoldDiggerTaskComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (goldDiggerTaskModule == null) {
        this.goldDiggerTaskModule = new GoldDiggerTaskModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerGoldDiggerTaskComponent(activityModule, goldDiggerTaskModule, gameComponent);
    }
  }
}

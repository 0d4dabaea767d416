/*
 * Builds the object graph for the question-task result screen. The Builder collects an activity
 * module, an optional result module and a parent game component. The constructor then links four
 * providers: repository, view-model factory and activity feed a single view model. inject puts
 * that view model into the activity. Three of the providers are wrapped in DoubleCheck, so one
 * component instance hands the same activity, factory and view model to every inject call.
 */
package com.privevan.ui.results.questiontask.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.questiontask.QuestionTaskResultActivity;
import com.privevan.ui.results.questiontask.QuestionTaskResultActivity_MembersInjector;
import com.privevan.ui.results.questiontask.QuestionTaskResultViewModel;
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerQuestionTaskResultComponent implements QuestionTaskResultComponent {
  private final DaggerQuestionTaskResultComponent questionTaskResultComponent = this;

  private Provider<FragmentActivity> activityProvider;

  private Provider<QuestionTaskResultRepository> questionTaskResultRepositoryProvider;

  private Provider<QuestionTaskResultViewModel.Factory> viewModelFactoryProvider;

  private Provider<QuestionTaskResultViewModel> viewModelProvider;

  private DaggerQuestionTaskResultComponent(ActivityModule activityModuleParam,
      QuestionTaskResultModule questionTaskResultModuleParam, GameComponent gameComponentParam) {

    // All providers are only linked here and nothing is fetched yet, so the game component is not
    // asked for the repository until the first inject.
    initialize(activityModuleParam, questionTaskResultModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final QuestionTaskResultModule questionTaskResultModuleParam,
      final GameComponent gameComponentParam) {
    // DoubleCheck caches the first result, so the activity is read from the module once and reused
    // by every later get.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // This provider is not cached and asks the game component on every get. In practice it is read
    // once, because the cached factory provider below is its only caller.
    this.questionTaskResultRepositoryProvider = new QuestionTaskResultRepositoryProvider(gameComponentParam);
    // Order matters: create captures each provider field's current value, so
    // questionTaskResultRepositoryProvider must be assigned before this line and activityProvider
    // before the next, or the factories would hold null and fail on get.
    this.viewModelFactoryProvider = DoubleCheck.provider(QuestionTaskResultModule_ViewModelFactoryFactory.create(questionTaskResultModuleParam, questionTaskResultRepositoryProvider));
    this.viewModelProvider = DoubleCheck.provider(QuestionTaskResultModule_ViewModelFactory.create(questionTaskResultModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(QuestionTaskResultActivity activity) {
    injectQuestionTaskResultActivity(activity);
  }

  private QuestionTaskResultActivity injectQuestionTaskResultActivity(
      QuestionTaskResultActivity instance) {
    // This get resolves the whole chain on first use: activity, then repository, factory and view
    // model. Later calls return the cached view model.
    QuestionTaskResultActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private QuestionTaskResultModule questionTaskResultModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModuleParam) {
      // A null module fails here with NullPointerException, at the setter rather than at build.
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public Builder questionTaskResultModule(QuestionTaskResultModule questionTaskResultModuleParam) {
      this.questionTaskResultModule = Preconditions.checkNotNull(questionTaskResultModuleParam);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponentParam) {
      this.gameComponent = Preconditions.checkNotNull(gameComponentParam);
      return this;
    }

    public QuestionTaskResultComponent build() {
      // The activity module and game component are required, and checkBuilderRequirement throws
      // IllegalStateException if either was never set. The result module is optional and falls
      // back to a new default instance.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (questionTaskResultModule == null) {
        this.questionTaskResultModule = new QuestionTaskResultModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerQuestionTaskResultComponent(activityModule, questionTaskResultModule, gameComponent);
    }
  }

  private static final class QuestionTaskResultRepositoryProvider implements Provider<QuestionTaskResultRepository> {
    private final GameComponent gameComponent;

    QuestionTaskResultRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public QuestionTaskResultRepository get() {
      // Throws NullPointerException if the game component returns null, so a missing repository
      // surfaces at first injection.
      return Preconditions.checkNotNullFromComponent(gameComponent.questionTaskResultRepository());
    }
  }
}

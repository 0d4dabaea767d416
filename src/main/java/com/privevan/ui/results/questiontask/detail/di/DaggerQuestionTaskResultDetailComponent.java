/*
 * Builds the object graph that gives a QuestionTaskResultDetailActivity its view model. The
 * Builder requires an ActivityModule, a QuestionTaskResultDetailModule and a GameComponent. The
 * constructor wires providers so that game settings from the GameComponent and the module's
 * ItemQuestion feed the view-model factory, which feeds the view model together with the activity.
 * inject stores that view model in the activity. Every provider but the settings one is memoized
 * with DoubleCheck, so a single component yields one ItemQuestion, one factory and one view model.
 */
package com.privevan.ui.results.questiontask.detail.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.api.events.struct.Settings;
import com.privevan.api.objects.struct.ItemQuestion;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailActivity;
import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailActivity_MembersInjector;
import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerQuestionTaskResultDetailComponent implements QuestionTaskResultDetailComponent {
  private final DaggerQuestionTaskResultDetailComponent questionTaskResultDetailComponent = this;

  private Provider<FragmentActivity> activityProvider;

  private Provider<ItemQuestion> itemQuestionProvider;

  // Not memoized, so every get() asks the GameComponent again. It is read only by the memoized
  // factory provider, so it is reached at most once per component.
  private Provider<Settings> gameSettingsProvider;

  private Provider<QuestionTaskResultDetailViewModel.Factory> viewModelFactoryProvider;

  private Provider<QuestionTaskResultDetailViewModel> viewModelProvider;

  private DaggerQuestionTaskResultDetailComponent(ActivityModule activityModuleParam,
      QuestionTaskResultDetailModule questionTaskResultDetailModuleParam,
      GameComponent gameComponentParam) {

    initialize(activityModuleParam, questionTaskResultDetailModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final QuestionTaskResultDetailModule questionTaskResultDetailModuleParam,
      final GameComponent gameComponentParam) {
    // Order matters because each provider is created from fields set on earlier lines. The
    // activity, item question and settings providers must exist before the factory provider, and
    // the factory provider before the view model provider.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Memoized so the module's itemQuestion() runs at most once and every consumer sees the same
    // ItemQuestion.
    this.itemQuestionProvider = DoubleCheck.provider(QuestionTaskResultDetailModule_ItemQuestionFactory.create(questionTaskResultDetailModuleParam));
    this.gameSettingsProvider = new GameComponentGameSettingsProvider(gameComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(QuestionTaskResultDetailModule_ViewModelFactoryFactory.create(questionTaskResultDetailModuleParam, gameSettingsProvider, itemQuestionProvider));
    this.viewModelProvider = DoubleCheck.provider(QuestionTaskResultDetailModule_ViewModelFactory.create(questionTaskResultDetailModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(QuestionTaskResultDetailActivity activity) {
    injectQuestionTaskResultDetailActivity(activity);
  }

  private QuestionTaskResultDetailActivity injectQuestionTaskResultDetailActivity(QuestionTaskResultDetailActivity instance) {
    // Repeated inject calls on one component deliver the same memoized view model.
    QuestionTaskResultDetailActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private QuestionTaskResultDetailModule questionTaskResultDetailModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null fails at once with NullPointerException rather than later in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder questionTaskResultDetailModule(
        QuestionTaskResultDetailModule questionTaskResultDetailModule) {
      this.questionTaskResultDetailModule = Preconditions.checkNotNull(questionTaskResultDetailModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public QuestionTaskResultDetailComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // The detail module has no default: build() throws IllegalStateException unless
      // questionTaskResultDetailModule(...) was called, just as for the other two inputs.
      Preconditions.checkBuilderRequirement(questionTaskResultDetailModule, QuestionTaskResultDetailModule.class);
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerQuestionTaskResultDetailComponent(activityModule, questionTaskResultDetailModule, gameComponent);
    }
  }

  private static final class GameComponentGameSettingsProvider implements Provider<Settings> {
    private final GameComponent gameComponent;

    GameComponentGameSettingsProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public Settings get() {
      // A null Settings from the GameComponent throws NullPointerException here.
      return Preconditions.checkNotNullFromComponent(gameComponent.gameSettings());
    }
  }
}

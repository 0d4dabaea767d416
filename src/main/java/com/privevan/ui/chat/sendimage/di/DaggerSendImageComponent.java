/*
 * Builds the object graph for the send-image screen and injects its view model into a
 * SendImageActivity. A Builder collects the activity module, an optional SendImageModule and a
 * required GameComponent. initialize then wires the providers in dependency order: activity, then
 * chat repository from the GameComponent, keyboard listener, view model factory and finally the
 * view model. Every provider except the chat repository one is wrapped by DoubleCheck, so each of
 * those values is created at most once per component instance and then reused.
 */
package com.privevan.ui.chat.sendimage.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.KeyboardListener;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.chat.data.ChatRepository;
import com.privevan.ui.chat.sendimage.SendImageActivity;
import com.privevan.ui.chat.sendimage.SendImageActivity_MembersInjector;
import com.privevan.ui.chat.sendimage.SendImageViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSendImageComponent implements SendImageComponent {
  private final DaggerSendImageComponent sendImageComponent = this;

  private Provider<FragmentActivity> activityProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  private Provider<KeyboardListener> keyboardListenerProvider;

  private Provider<SendImageViewModel.Factory> vmFactoryProvider;

  private Provider<SendImageViewModel> vmProvider;

  private DaggerSendImageComponent(ActivityModule activityModuleParam,
      SendImageModule sendImageModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, sendImageModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final SendImageModule sendImageModuleParam, final GameComponent gameComponentParam) {
    // Wrapped in DoubleCheck so that the keyboard listener and the view model providers both
    // receive the same FragmentActivity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Not wrapped: each get() asks the GameComponent again, so any caching of the repository is
    // left to that component.
    this.chatRepositoryProvider = new ChatRepositoryProvider(gameComponentParam);
    this.keyboardListenerProvider = DoubleCheck.provider(SendImageModule_KeyboardListenerFactory.create(sendImageModuleParam, activityProvider));
    // Must come after chatRepositoryProvider and keyboardListenerProvider are assigned, since
    // create() stores the field values as they are now; moving it earlier would pass null
    // providers.
    this.vmFactoryProvider = DoubleCheck.provider(SendImageModule_VmFactoryFactory.create(sendImageModuleParam, chatRepositoryProvider, keyboardListenerProvider));
    this.vmProvider = DoubleCheck.provider(SendImageModule_VmFactory.create(sendImageModuleParam, activityProvider, vmFactoryProvider));
  }

  @Override
  public void inject(SendImageActivity sendImageActivity) {
    injectSendImageActivity(sendImageActivity);
  }

  private SendImageActivity injectSendImageActivity(SendImageActivity instance) {
    // Because vmProvider is backed by DoubleCheck, injecting a second activity with the same
    // component gives it the same view model instance.
    SendImageActivity_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SendImageModule sendImageModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder sendImageModule(SendImageModule sendImageModule) {
      this.sendImageModule = Preconditions.checkNotNull(sendImageModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public SendImageComponent build() {
      // Throws if activityModule() was never called; the setters already reject null.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Unlike the other two inputs, SendImageModule is optional: when none is supplied, one built
      // with its no-argument constructor is used.
      if (sendImageModule == null) {
        this.sendImageModule = new SendImageModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerSendImageComponent(activityModule, sendImageModule, gameComponent);
    }
  }

  private static final class ChatRepositoryProvider implements Provider<ChatRepository> {
    private final GameComponent gameComponent;

    ChatRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ChatRepository get() {
      // Throws if the GameComponent returns null for chatRepository(), instead of passing null on.
      return Preconditions.checkNotNullFromComponent(gameComponent.chatRepository());
    }
  }
}

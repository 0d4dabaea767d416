/*
 * Wires the chat screen's dependencies. The Builder collects the modules and the parent
 * GameComponent, the constructor links providers in dependency order, and inject() writes an
 * RxPermissions and a ChatViewModel into a ChatFragment. The ChatRepository is borrowed from
 * GameComponent, while the fragment, permissions, view-model factory and view model are each
 * cached once per component instance.
 */
package com.privevan.ui.chat.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.common.di.FragmentPermissionsModule;
import com.privevan.common.di.FragmentPermissionsModule_RxPermissionsFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.chat.ChatFragment;
import com.privevan.ui.chat.ChatFragment_MembersInjector;
import com.privevan.ui.chat.ChatViewModel;
import com.privevan.ui.chat.data.ChatRepository;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatComponent implements ChatComponent {
  private final DaggerChatComponent chatComponent = this;

  private Provider<Fragment> fragmentProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  private Provider<ChatViewModel.Factory> vmFactoryProvider;

  private Provider<ChatViewModel> vmProvider;

  private DaggerChatComponent(FragmentModule fragmentModuleParam,
      FragmentPermissionsModule fragmentPermissionsModuleParam, ChatModule chatModuleParam,
      GameComponent gameComponentParam) {

    initialize(fragmentModuleParam, fragmentPermissionsModuleParam, chatModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create() call receives the provider fields assigned above it.
   * Moving a line up would pass a null provider, which would fail on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final FragmentPermissionsModule fragmentPermissionsModuleParam,
      final ChatModule chatModuleParam, final GameComponent gameComponentParam) {
    // DoubleCheck caches the first result, so the permissions provider and the view model provider
    // share the same Fragment.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    this.rxPermissionsProvider = DoubleCheck.provider(FragmentPermissionsModule_RxPermissionsFactory.create(fragmentPermissionsModuleParam, fragmentProvider));
    // This provider is not wrapped in DoubleCheck, so each get() calls into the GameComponent and
    // any sharing is left to that component.
    this.chatRepositoryProvider = new com_privevan_ui_GameComponent_chatRepository(gameComponentParam);
    this.vmFactoryProvider = DoubleCheck.provider(ChatModule_VmFactoryFactory.create(chatModuleParam, chatRepositoryProvider));
    // The view model is created at most once per component, so injecting a second fragment with
    // the same component gives it the same ChatViewModel.
    this.vmProvider = DoubleCheck.provider(ChatModule_VmFactory.create(chatModuleParam, fragmentProvider, vmFactoryProvider));
  }

  @Override
  public void inject(ChatFragment fragment) {
    injectChatFragment(fragment);
  }

  /**
   * The first vmProvider.get() runs the lazy chain: it fetches the fragment, then the repository
   * and view-model factory, and then builds the view model.
   */
  private ChatFragment injectChatFragment(ChatFragment instance) {
    ChatFragment_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    ChatFragment_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  /**
   * Adapts the parent component's chatRepository() to a Provider, so the chat factories can depend
   * on it like any local binding.
   */
  private static final class com_privevan_ui_GameComponent_chatRepository implements Provider<ChatRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_chatRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ChatRepository get() {
      // Throws NullPointerException if the GameComponent returns null.
      return Preconditions.checkNotNullFromComponent(gameComponent.chatRepository());
    }
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private FragmentPermissionsModule fragmentPermissionsModule;

    private ChatModule chatModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null immediately and returns the builder for chaining, and calling a
     * setter twice keeps the last value.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder fragmentPermissionsModule(FragmentPermissionsModule fragmentPermissionsModule) {
      this.fragmentPermissionsModule = Preconditions.checkNotNull(fragmentPermissionsModule);
      return this;
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * fragmentModule and gameComponent are required and throw IllegalStateException when unset.
     * The permissions and chat modules fall back to fresh default instances.
     */
    public ChatComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      if (fragmentPermissionsModule == null) {
        this.fragmentPermissionsModule = new FragmentPermissionsModule();
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerChatComponent(fragmentModule, fragmentPermissionsModule, chatModule, gameComponent);
    }
  }
}

/*
 * Produces TeamsViewModel by handing five resolved dependencies to TeamInfoModule.vmPlayerInfo.
 * The instance form keeps the module and five providers and resolves them on each get(). The
 * static vmPlayerInfo lets a caller that already holds the values skip the providers. Nothing is
 * cached here, so every get() asks the module again; the component that uses this factory adds the
 * caching.
 */
package com.privevan.ui.teams.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.teams.TeamRepository;
import com.privevan.ui.teams.TeamsViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamInfoModule_VmPlayerInfoFactory implements Factory<TeamsViewModel> {
  private final TeamInfoModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public TeamInfoModule_VmPlayerInfoFactory(TeamInfoModule module,
      Provider<Fragment> fragmentProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public TeamsViewModel get() {
    // Each call resolves all five providers in parameter order (fragment, network status, user,
    // team, event repository); the order matters only if the providers have side effects.
    return vmPlayerInfo(module, fragmentProvider.get(), networkStatusProvider.get(), userRepositoryProvider.get(), teamRepositoryProvider.get(), eventRepositoryProvider.get());
  }

  public static TeamInfoModule_VmPlayerInfoFactory create(TeamInfoModule module,
      Provider<Fragment> fragmentProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    // The providers are stored as given, with no null check; a null provider only fails later, on
    // get().
    return new TeamInfoModule_VmPlayerInfoFactory(module, fragmentProvider, networkStatusProvider, userRepositoryProvider, teamRepositoryProvider, eventRepositoryProvider);
  }

  public static TeamsViewModel vmPlayerInfo(TeamInfoModule instance, Fragment fragment,
      NetworkStatus networkStatus, UserRepository userRepository, TeamRepository teamRepository,
      EventRepository eventRepository) {
    // If the module method returns null, checkNotNullFromProvides throws rather than passing a
    // null view model on.
    return Preconditions.checkNotNullFromProvides(instance.vmPlayerInfo(fragment, networkStatus, userRepository, teamRepository, eventRepository));
  }
}

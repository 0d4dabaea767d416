/*
 * Assigns a LeaderboardViewModel to a LeaderboardFragment's vm field. injectMembers takes a new
 * value from the held provider on every call and passes it to the static injectVm, which the
 * component also calls directly with a value it resolved itself.
 */
package com.privevan.ui.results.tabs.leaderboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final Provider<LeaderboardViewModel> vmProvider;

  public LeaderboardFragment_MembersInjector(Provider<LeaderboardViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(
      Provider<LeaderboardViewModel> vmProvider) {
    return new LeaderboardFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // Resolves the provider on each call, so whether two fragments share a view model depends only
    // on the provider passed to the constructor.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(LeaderboardFragment instance, LeaderboardViewModel vm) {
    instance.vm = vm;
  }
}

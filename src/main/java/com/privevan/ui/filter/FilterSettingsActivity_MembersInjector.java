/*
 * Assigns a FilterSettingsActivity's view model and settings fields. The values come either from
 * two providers held by an injector instance, or through static setters that a component calls
 * with values it has already resolved. injectMembers pulls one value from each provider per call,
 * view model first.
 */
package com.privevan.ui.filter;

import com.privevan.api.events.struct.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterSettingsActivity_MembersInjector implements MembersInjector<FilterSettingsActivity> {
  private final Provider<FilterSettingsViewModel> vmProvider;

  private final Provider<Settings> settingsProvider;

  public FilterSettingsActivity_MembersInjector(Provider<FilterSettingsViewModel> vmProvider,
      Provider<Settings> settingsProvider) {
    this.vmProvider = vmProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FilterSettingsActivity> create(
      Provider<FilterSettingsViewModel> vmProvider, Provider<Settings> settingsProvider) {
    return new FilterSettingsActivity_MembersInjector(vmProvider, settingsProvider);
  }

  @Override
  public void injectMembers(FilterSettingsActivity instance) {
    injectVm(instance, vmProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectVm(FilterSettingsActivity instance, FilterSettingsViewModel vm) {
    instance.vm = vm;
  }

  public static void injectSettings(FilterSettingsActivity instance, Settings settings) {
    instance.settings = settings;
  }
}

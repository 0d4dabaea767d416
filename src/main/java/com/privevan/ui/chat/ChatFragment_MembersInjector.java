/*
 * Fills the two injected fields of a ChatFragment. injectMembers() pulls an RxPermissions and a
 * ChatViewModel from their providers and writes them through the static setters. The setters
 * assign the fields directly, so those fields must be visible within the com.privevan.ui.chat
 * package rather than private.
 */
package com.privevan.ui.chat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<ChatViewModel> vmProvider;

  public ChatFragment_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<ChatViewModel> vmProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<RxPermissions> rxPermissionsProvider, Provider<ChatViewModel> vmProvider) {
    return new ChatFragment_MembersInjector(rxPermissionsProvider, vmProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Permissions are set before the view model, and each injectMembers() call asks both providers
    // again.
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectVm(instance, vmProvider.get());
  }

  public static void injectRxPermissions(ChatFragment instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectVm(ChatFragment instance, ChatViewModel vm) {
    instance.vm = vm;
  }
}

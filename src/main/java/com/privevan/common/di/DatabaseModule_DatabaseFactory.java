/*
 * Opens the app's Database through DatabaseModule.database with a Context read from
 * contextProvider; since that module method is unscoped and this factory caches nothing, each
 * get() builds a new Room database.
 */
package com.privevan.common.di;

import android.content.Context;
import com.privevan.common.data.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_DatabaseFactory implements Factory<Database> {
  private final DatabaseModule module;

  // Reads the unqualified Context binding, not the ApplicationContext-qualified one that
  // AuthenticationModule asks for.
  private final Provider<Context> contextProvider;

  public DatabaseModule_DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    return database(module, contextProvider.get());
  }

  public static DatabaseModule_DatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_DatabaseFactory(module, contextProvider);
  }

  public static Database database(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.database(context));
  }
}

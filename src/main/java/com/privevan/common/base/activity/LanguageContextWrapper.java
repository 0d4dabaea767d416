/*
 * Produces a Context whose resources use a chosen locale, for example one built from a User
 * language code.
 */
package com.privevan.common.base.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.privevan.api.users.struct.User;

import java.util.Locale;

public class LanguageContextWrapper extends ContextWrapper {

    /**
     * Builds a Locale from the language code alone, with no country part, and delegates.
     */
    public static Context wrap(Context context, @User.Language String language) {
        return wrap(context, new Locale(language));
    }
    private static Context wrap(Context context, Locale newLocale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(newLocale);
        // From API 24 the locale goes into a new configuration context, which is wrapped and
        // returned; older versions update the shared Resources in place and return the same
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context configurationContext = context.createConfigurationContext(configuration);
            return new ContextWrapper(configurationContext);
        } else {
            res.updateConfiguration(configuration, res.getDisplayMetrics());
            return context;
        }
    }

    public LanguageContextWrapper(Context base) {
        super(base);
    }
}

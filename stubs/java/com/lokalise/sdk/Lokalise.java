// Stand-in for the Lokalise Android SDK (com.lokalise.sdk.Lokalise), which no package registry
// serves. The app's translations are its own string resources, so there is nothing to download.
package com.lokalise.sdk;

import java.util.Locale;

public final class Lokalise {

    private Lokalise() {
    }

    /**
     * Makes the language the default locale of the process (formats, and resources built after
     * it). Activities take the language from their LanguageContextWrapper.
     */
    public static void setLocale(String language) {
        Locale.setDefault(new Locale(language));
    }

    /**
     * The translations are the ones bundled in the app's resources: nothing to fetch.
     */
    public static void updateTranslations() {
    }
}

package com.realsil.sdk.support.utilities;

import java.util.Locale;

/**
 * Picks the language folder of the bundled HTML assets (assets/html-&lt;language&gt;): Chinese
 * locales get "zh", every other locale the English pages.
 */
public final class LocaleManager {

    private LocaleManager() {
    }

    public static String getTranslatedAssetLanguage() {
        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language)) {
            return "zh";
        }
        return "en";
    }
}

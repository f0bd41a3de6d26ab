package com.braredor.photo.photorestoration.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.braredor.photo.photorestoration.bean.Constant;

import java.util.Locale;

/**
 * Applies the language stored under Constant.LANGUAGE_KEY (a language tag); with none stored the
 * context is returned unchanged.
 */
public class LocaleManager {
    public static Context setLocale(Context context) {
        String language = Storage.getString(context, Constant.LANGUAGE_KEY);
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}

/*
 * Returns a context whose resources use the language chosen by the stored code.
 */
package com.calveno.roboapp.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 按 SP "user_language" 切换语言：0 简体中文，1 英文，-1（未设置）跟随系统
 */
public class LangUtils {

    public static Context getAttachBaseContext(Context context, int language) {
        Locale locale;
        // Any value other than 0 or 1 returns the context unchanged.
        switch (language) {
            case 0:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 1:
                locale = Locale.ENGLISH;
                break;
            default:
                // 跟随系统：context 本身就带着系统语言
                return context;
        }
        // Copy the current configuration so only the locale changes. createConfigurationContext
        // returns a new context and leaves the given one untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

package com.xj.hlmwn.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.base.constants.CommonConsts;
import com.xj.hlmwn.BuildConfig;

import java.util.Locale;

/**
 * Activity-level helpers: the UI language, quitting, the build variant and the login gate.
 */
public class ActivityUtil {

    /**
     * Applies the language to the context's resources: "chinese" selects simplified Chinese
     * (values-zh), anything else English (values). Strings read afterwards use it.
     */
    public static void updateLang(Context context, String lang) {
        Locale locale = TextUtils.equals(lang, CommonConsts.LANG_CHINESE)
                ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Quits the app by finishing every activity of the task below and including this one. The
     * process itself is left running.
     */
    public static void killApp(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * True only for the R6 build, which has the sixth output.
     */
    public static boolean isR6() {
        return BuildConfig.ENV == BuildConfig.ENV_CONTROL_R6;
    }

    /**
     * The app has no sign-in, so the login gate always passes.
     */
    public static boolean checkIsLogined() {
        return true;
    }
}

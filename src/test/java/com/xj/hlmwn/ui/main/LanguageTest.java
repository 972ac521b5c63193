/*
 * Opens settings with a long press on the settings icon, picks the language tab, and switches
 * language. It then checks the texts of the still-open settings and main screens and the saved
 * preference. It also checks a fresh launch on a device set to the other locale. The helpers read
 * tab titles out of the indicator's view tree, and read which icon is shown through Robolectric's
 * drawable shadows.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.utils.SharedPreferencesUtil;
import com.xj.hlmwn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The language tab switches the app between English and Chinese, and a new start keeps it. */
public class LanguageTest extends AppTestBase {

    @Test
    public void chineseThenEnglishSwitchTextsAndAreKeptAcrossStarts() throws Exception {
        startMain();
        // A long press opens settings; a plain tap opens the music remote instead.
        main.findViewById(R.id.iv_setting).performLongClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(List.of("Pulse", "Network", "Log", "Language"), tabTitles(setting));
        // Index 3 is the fourth title, Language.
        tabTitle(setting, 3).performClick();
        idle();

        setting.findViewById(R.id.ll_cn).performClick();
        idle();
        assertEquals("chinese", SharedPreferencesUtil.getInstance().getString("language", ""));
        assertEquals(List.of("脉冲配置", "网络配置", "日志记录", "语言设置"), tabTitles(setting));
        assertEquals(R.mipmap.ic_checked, imageOf(setting, R.id.iv_check_cn));
        assertEquals(R.mipmap.ic_uncheck, imageOf(setting, R.id.iv_check_en));
        // The main screen behind settings is updated too, without being restarted.
        assertEquals("开始", startLabel(main));
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The device reports English, yet the saved Chinese choice wins on the new launch.
        Activity again = restartOnDeviceIn("en-rUS");
        assertEquals("开始", startLabel(again));
        // This label comes from the layout when the screen is inflated, so it shows the language
        // in force at creation.
        assertEquals("当前设备：", boardBarLabel(again));

        setting.findViewById(R.id.ll_en).performClick();
        idle();
        assertEquals("english", SharedPreferencesUtil.getInstance().getString("language", ""));
        assertEquals(List.of("Pulse", "Network", "Log", "Language"), tabTitles(setting));
        assertEquals(R.mipmap.ic_checked, imageOf(setting, R.id.iv_check_en));
        assertEquals("Start", startLabel(main));
        // The reverse case: a Chinese device with English chosen.
        again = restartOnDeviceIn("zh-rCN");
        assertEquals("Start", startLabel(again));
        assertEquals("Device:", boardBarLabel(again));
    }

    /** A new start: the app's resources come up in the device's language, then the app applies its own. */
    private static Activity restartOnDeviceIn(String deviceLocale) throws Exception {
        RuntimeEnvironment.setQualifiers(deviceLocale);
        return launch().get();
    }

    private static String startLabel(Activity activity) {
        idle();
        return ((TextView) activity.findViewById(R.id.tv_start_stop)).getText().toString();
    }

    /** The board bar's label, read from the layout when the screen is created. */
    private static String boardBarLabel(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.ll_cur_dev)).getChildAt(0)).getText().toString();
    }

    private static int imageOf(Activity activity, int id) {
        // The resource id the drawable was loaded from tells which check icon is showing.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The titles in the MagicIndicator: its CommonNavigator holds them in a LinearLayout. */
    private static ViewGroup titleRow(Activity activity) {
        // The indicator's first child is the navigator. Its first LinearLayout child holds one
        // TextView per tab; without one, the test fails here.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        for (int i = 0; i < navigator.getChildCount(); i++) {
            if (navigator.getChildAt(i) instanceof android.widget.LinearLayout) {
                return (ViewGroup) navigator.getChildAt(i);
            }
        }
        throw new AssertionError("no title row");
    }

    private static TextView tabTitle(Activity activity, int index) {
        return (TextView) titleRow(activity).getChildAt(index);
    }

    private static List<String> tabTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < titleRow(activity).getChildCount(); i++) {
            titles.add(tabTitle(activity, i).getText().toString());
        }
        return titles;
    }
}

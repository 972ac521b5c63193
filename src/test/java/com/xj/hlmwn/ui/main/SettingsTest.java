package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xj.hlmwn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A long press on the settings icon opens the four-tab settings screen; back closes it. */
public class SettingsTest extends AppTestBase {

    @Test
    public void longPressOpensFourTabsAndBackCloses() throws Exception {
        Board board = startWithBoard();
        waitUntil("the board bar", () -> main.findViewById(R.id.tv_dev_name).isShown());

        assertTrue(main.findViewById(R.id.iv_setting).performLongClick());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("127.0.0.2", intent.getBundleExtra("arg").getString("ip"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        idle();

        ViewGroup navigator = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.indicator)).getChildAt(0);
        LinearLayout titles = null;
        for (int i = 0; i < navigator.getChildCount(); i++) {
            if (navigator.getChildAt(i) instanceof LinearLayout) {
                titles = (LinearLayout) navigator.getChildAt(i);
            }
        }
        String[] expected = {"Pulse", "Network", "Log", "Language"};
        assertEquals(expected.length, titles.getChildCount());
        ViewPager pager = settings.findViewById(R.id.viewPager);
        Class<?>[] pages = {OutputFragment.class, NetworkFragment.class, LogFragment.class, LangFragment.class};
        for (int i = expected.length - 1; i >= 0; i--) {
            TextView title = (TextView) titles.getChildAt(i);
            assertEquals(expected[i], title.getText().toString());
            title.performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], settings.adapter.getItem(i).getClass());
            assertTrue(settings.adapter.getItem(i).isResumed());
        }

        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}

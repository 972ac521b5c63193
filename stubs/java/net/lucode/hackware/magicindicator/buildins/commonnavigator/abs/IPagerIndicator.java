/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this
 * app's calls (ui/main/SettingActivity and its layout act_setting.xml).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** The view a CommonNavigator lays over its titles to mark the selected one. Implementations are Views. */
public interface IPagerIndicator {

    void onPageSelected(View title);
}

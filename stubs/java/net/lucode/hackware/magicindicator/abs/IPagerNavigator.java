/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this
 * app's calls (ui/main/SettingActivity and its layout act_setting.xml).
 */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator hands the pager's page changes on to. Implementations are Views. */
public interface IPagerNavigator {

    void onPageSelected(int position);
}

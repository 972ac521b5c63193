/*
 * Hosts the settings screen: a ViewPager of four pages (pulse, network, log, language) with a
 * MagicIndicator title strip above it. Launch arguments are read once in onInit and passed to
 * every pager adapter that initView builds. initView rebuilds the titles, the strip and the
 * adapter each time it runs. EventBus events arrive on the main thread and either close the
 * screen, show a toast, or rerun initView after a language switch. Registration starts in onInit
 * and ends in onDestroy.
 */
package com.xj.hlmwn.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.utils.print.FQT;
import com.xj.hlmwn.R;
import com.xj.hlmwn.constants.RouteConsts;
import com.xj.hlmwn.databinding.ActSettingBinding;
import com.xj.hlmwn.event.CloseActivityEvent;
import com.xj.hlmwn.event.LanguageChangeEvent;
import com.xj.hlmwn.event.ToastEvent;
import com.xj.hlmwn.http.req.PulseStatusReq;
import com.xj.hlmwn.http.req.SyncRecordReq;
import com.xj.hlmwn.ui.ViewBindingActivity;
import com.xj.hlmwn.ui.adapter.MyFragPagerAdapter;
import com.xj.hlmwn.util.ActivityUtil;
import com.xj.hlmwn.util.WifiUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteConsts.ROUTE_MINE_SETTING)
public class SettingActivity extends ViewBindingActivity<ActSettingBinding> implements View.OnClickListener {

    /**
     * These three values come from the launch arguments, stay null when there are none, and are
     * passed to each new adapter built in initView.
     */
    String curClientIp;
    PulseStatusReq pulseConfig;
    SyncRecordReq syncRecord;

    MyFragPagerAdapter adapter;
    /**
     * The order of the titles fixes the page indexes: 0 pulse, 1 network, 2 log, 3 language. The
     * navigator adapter reads this list whenever it asks for a count or a title.
     */
    List<String> mTitleDataList = new ArrayList<>();

    @Override
    protected ActSettingBinding getBinding() {
        return ActSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onInit(Bundle bundle) {
        registerEventBus(this);
        // initArgs must run before initView, because the adapter built there receives the IP and
        // the two config objects.
        initArgs();
        initView();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseActivityEvent(CloseActivityEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChangeEvent(LanguageChangeEvent event) {

        // The language is applied first, so that initView reloads the titles from resources in the
        // new language and installs a fresh adapter.
        ActivityUtil.updateLang(this, event.lang);
        initView();

        // Index 3 is the fourth title (lang_config), so the pager shows the language page again
        // after the rebuild.
        binding.viewPager.setCurrentItem(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent event) {
        // resId is a string resource id, resolved here with the activity's current resources.
        FQT.showShort(this, getString(event.resId));
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is given this listener in setupListeners, so any other id is ignored.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void initArgs() {
        // Without arg, all three fields stay null and the adapter receives nulls.
        if (null != arg) {
            curClientIp = arg.getString("ip");
            pulseConfig = (PulseStatusReq) arg.getSerializable("item");
            syncRecord = (SyncRecordReq) arg.getSerializable("record");
        }
    }

    private void initView() {

        // Clearing keeps a second run, such as after a language change, from growing the list to
        // eight titles, which getCount would report as eight tabs.
        mTitleDataList.clear();
        mTitleDataList.add(getResources().getString(R.string.pulse_config));
        mTitleDataList.add(getResources().getString(R.string.network_config));
        mTitleDataList.add(getResources().getString(R.string.log_record));
        mTitleDataList.add(getResources().getString(R.string.lang_config));

        // The icon shows the Wi-Fi state at the moment initView runs.
        binding.ivWifi.setImageResource(WifiUtils.getInstance(this).isWifiEnable() ? R.mipmap.ic_wifi_connected:R.mipmap.ic_wifi_0);

        // A new navigator is built on every run and replaces the previous one on the indicator.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title's color blends from blue when unselected to near-white when selected
                // as the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.blue_457AD1));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white_EEEEEE));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // Tapping a title moves the pager to that title's index.
                colorTransitionPagerTitleView.setOnClickListener(view -> binding.viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The line indicator is transparent, so the selected tab is shown only by the
                // title color.
                indicator.setColors(Color.TRANSPARENT);
                return indicator;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        // bind adds a page listener; the one from the previous initView is dropped first.
        binding.viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);

        // A new adapter is built on each run. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
        // visible page's fragment reaches the resumed state.
        adapter = new MyFragPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, curClientIp);
        adapter.setPulseConfig(pulseConfig);
        adapter.setSyncRecord(syncRecord);
        binding.viewPager.setAdapter(adapter);
    }

    private void setupListeners() {
        binding.ivBack.setOnClickListener(this);
    }
}

/*
 * Builds four fixed pages in order: output, network, log and language, giving the first three an
 * "ip" argument holding the current client ip. setPulseConfig and setSyncRecord put a serializable
 * "item" or "record" into the output or log page's argument bundle, keeping what is already there;
 * null input is ignored. getItem returns the prebuilt instances by position.
 */
package com.xj.hlmwn.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.xj.hlmwn.http.req.PulseStatusReq;
import com.xj.hlmwn.http.req.SyncRecordReq;
import com.xj.hlmwn.ui.main.LangFragment;
import com.xj.hlmwn.ui.main.LogFragment;
import com.xj.hlmwn.ui.main.NetworkFragment;
import com.xj.hlmwn.ui.main.OutputFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragList = new ArrayList<>();

    OutputFragment fragOutput;
    NetworkFragment fragNetwork;
    LogFragment fragLog;
    LangFragment fragLang;

    /**
     * One bundle per fragment, so a value later added to one page's arguments does not appear in
     * another's.
     */
    public MyFragPagerAdapter(FragmentManager fm, int behavior, String curClientIp) {
        super(fm, behavior);

        Bundle bundle1 = new Bundle();
        bundle1.putString("ip", curClientIp);

        Bundle bundle2 = new Bundle();
        bundle2.putString("ip", curClientIp);

        Bundle bundle3 = new Bundle();
        bundle3.putString("ip", curClientIp);

        fragOutput = new OutputFragment();
        fragNetwork = new NetworkFragment();
        fragLog = new LogFragment();
        // The language page is given no arguments.
        fragLang = new LangFragment();

        fragOutput.setArguments(bundle1);
        fragNetwork.setArguments(bundle2);
        fragLog.setArguments(bundle3);

        fragList.add(fragOutput);
        fragList.add(fragNetwork);
        fragList.add(fragLog);
        fragList.add(fragLang);
    }

    public void setPulseConfig(PulseStatusReq config) {

        if (null == config) {
            return;
        }


        if (null != fragOutput) {

            Bundle bundle = fragOutput.getArguments();
            if (null == bundle) {
                // A new bundle is made only when none exists; reusing the existing one keeps the
                // "ip" stored by the constructor.
                bundle = new Bundle();
            }

            bundle.putSerializable("item", config);

            fragOutput.setArguments(bundle);
        }
    }

    public void setSyncRecord(SyncRecordReq record) {

        if (null == record) {
            return;
        }


        if (null != fragLog) {

            Bundle bundle = fragLog.getArguments();
            if (null == bundle) {
                bundle = new Bundle();
            }

            bundle.putSerializable("record", record);

            fragLog.setArguments(bundle);
        }
    }


    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 follow the list order; anything else throws from List.get.
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }
}

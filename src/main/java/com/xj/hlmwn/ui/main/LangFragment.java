/*
 * Language page with a Chinese row and an English row, each with a check icon on the current
 * choice. The "language" preference is read on init, and any value other than "chinese" shows
 * English as checked. A tap saves the new value, swaps the icons and posts a LanguageChangeEvent
 * on the default EventBus for other subscribers.
 */
package com.xj.hlmwn.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.utils.SharedPreferencesUtil;
import com.xj.hlmwn.R;
import com.xj.hlmwn.databinding.FragLangBinding;
import com.xj.hlmwn.event.LanguageChangeEvent;
import com.xj.hlmwn.ui.ViewBindingFragment;

import org.greenrobot.eventbus.EventBus;

public class LangFragment extends ViewBindingFragment<FragLangBinding> implements View.OnClickListener {

    @Override
    protected FragLangBinding getBinding() {
        return FragLangBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        initView();
        setupListeners();
    }

    @Override
    public void onClick(View v){

        switch (v.getId()){

            case R.id.ll_cn:
                // Saved before the event is posted, so a subscriber that reads the preference sees
                // the new value, as does ViewBindingActivity's attachBaseContext when an activity
                // is created again.
                SharedPreferencesUtil.getInstance().saveString("language", "chinese");
                binding.ivCheckCn.setImageResource(R.mipmap.ic_checked);
                binding.ivCheckEn.setImageResource(R.mipmap.ic_uncheck);

                EventBus.getDefault().post(new LanguageChangeEvent("chinese"));
                break;
            case R.id.ll_en:
                SharedPreferencesUtil.getInstance().saveString("language", "english");
                binding.ivCheckEn.setImageResource(R.mipmap.ic_checked);
                binding.ivCheckCn.setImageResource(R.mipmap.ic_uncheck);

                EventBus.getDefault().post(new LanguageChangeEvent("english"));
                break;
        }
    }

    private void initView() {

        String curLang = SharedPreferencesUtil.getInstance().getString("language", "english");

        // Uses the same "english" default as ViewBindingActivity, so a missing preference shows
        // English as checked.
        if (TextUtils.equals(curLang, "chinese")) {

            binding.ivCheckCn.setImageResource(R.mipmap.ic_checked);
            binding.ivCheckEn.setImageResource(R.mipmap.ic_uncheck);
        } else {

            binding.ivCheckEn.setImageResource(R.mipmap.ic_checked);
            binding.ivCheckCn.setImageResource(R.mipmap.ic_uncheck);
        }
    }

    private void setupListeners() {

        binding.llCn.setOnClickListener(this);
        binding.llEn.setOnClickListener(this);
    }
}

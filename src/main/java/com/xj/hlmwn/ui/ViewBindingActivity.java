/*
 * Base activity that applies the saved language when the context is attached, makes the window
 * full screen, then sets the content view from the binding a subclass returns and calls onInit.
 * binding is assigned before onInit runs, so subclasses can use it there.
 */
package com.xj.hlmwn.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.base.ui.BaseActivity;
import com.base.utils.SharedPreferencesUtil;
import com.xj.hlmwn.util.ActivityUtil;

/**
 * 使用viewbinding 方式初始化view
 */
public abstract class ViewBindingActivity<T extends ViewBinding> extends BaseActivity {

    protected T binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super so the base context exists; the "language" preference falls back to
        // "english" when none is saved.
        ActivityUtil.updateLang(this, SharedPreferencesUtil.getInstance().getString("language", "english"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = getBinding();
        setContentView(binding.getRoot());
        onInit(savedInstanceState);
    }

    protected abstract void onInit(Bundle savedInstanceState);

    protected abstract T getBinding();
}

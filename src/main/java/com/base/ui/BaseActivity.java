/*
 * Base screen that, on create, reads the "arg" bundle from the launching intent and makes the
 * status bar transparent with light mode, then has ARouter inject into the activity on each
 * resume. Subclasses register one EventBus subscriber, which onDestroy unregisters. They also
 * share a single loading dialog that is created on first use and reused by showLoading and
 * closeLoading.
 */
package com.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.widget.dialog.HttpRotateLoadingDialog;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    // EventBus的订阅者
    protected Object subscriber;
    
    // 从上一个页面传递过来的参数
    protected Bundle arg;
    
    // 基础loading框（请注意，如果同时需要显示对话框和loading请自行处理重复显示的问题）
    protected HttpRotateLoadingDialog normalLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the launching intent carries no bundle under the "arg" key.
        arg = getIntent().getBundleExtra("arg");
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Injection is done here rather than in onCreate, so fields ARouter fills are only set
        // from the first onResume onward.
        ARouter.getInstance().inject(this);
    }

    /**
     * 设置状态栏文字是否为深色
     * @param isDark 为true时状态栏文字为深色
     */
    public void setStatusBarTextDark(boolean isDark) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Only the light-status-bar flag changes; the others, such as the layout flags of the
            // transparent status bar, are kept.
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                    isDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a subscriber while the activity is being
        // torn down.
        unRegisterEventBus();
        super.onDestroy();
    }

    /**
     * 展示加载对话框
     */
    public void showLoading() {
        // The dialog is created only on first use; later calls show the same instance again.
        if (normalLoadingDialog == null) {
            normalLoadingDialog = new HttpRotateLoadingDialog();
        }
        normalLoadingDialog.show(getSupportFragmentManager());
    }

    /**
     * 关闭加载对话框
     */
    public void closeLoading() {
        // This does nothing if loading was never shown; dismissAllowingStateLoss also works after
        // the activity state has been saved.
        if (normalLoadingDialog != null
            && !normalLoadingDialog.isRemoving()
            && !normalLoadingDialog.isDetached()) {
            normalLoadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 注册EventBus
     * @param subscriber 订阅者，为null时不注册
     */
    protected void registerEventBus(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // Only the latest subscriber is kept, so registering a second one means unRegisterEventBus
        // releases just that second one.
        this.subscriber = subscriber;
        EventBus.getDefault().register(subscriber);
    }

    /**
     * 解除EventBus绑定
     */
    protected void unRegisterEventBus() {
        // The isRegistered check lets this run safely when nothing, or an already released
        // subscriber, is stored.
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}

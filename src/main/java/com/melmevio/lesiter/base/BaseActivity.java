/*
 * Base for screens. onCreate sets the layout, builds the presenter, registers the close receiver
 * and the EventBus subscriber, then calls initViews and initData in that order. onDestroy undoes
 * both registrations and detaches the presenter. Back presses go through onBackKeyPressed, so a
 * subclass overrides one hook.
 */
package com.melmevio.lesiter.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmevio.lesiter.base.mvp.BasePresenter;
import com.melmevio.lesiter.base.mvp.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import message.BusEvent;

/**
 * Every screen: its layout, presenter and EventBus registration, and it closes on the
 * package name + "closeAllActivtiy" broadcast.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P mPresenter;

    /**
     * Each open screen has its own instance, so one broadcast of this action finishes them all.
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * The screen's presenter, or null for a screen without one.
     */
    protected P createPresenter() {
        return null;
    }

    protected abstract String getPageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Built before initViews and initData, so subclasses can use mPresenter in both.
        mPresenter = createPresenter();
        IntentFilter filter = new IntentFilter(getPackageName() + "closeAllActivtiy");
        // From Android 13, a receiver registered at runtime must say whether it is exported.
        // NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
        // EventBus requires at least one @Subscribe method on a registered class. onBusEvent
        // provides one even when a subclass declares none.
        EventBus.getDefault().register(this);
        initViews(savedInstanceState);
        initData();
    }

    @Override
    public void onBackPressed() {
        onBackKeyPressed();
    }

    /**
     * What the back key does; closes the screen unless a subclass says otherwise.
     */
    public void onBackKeyPressed() {
        finish();
    }

    /**
     * Empty by default. Subclasses override it to handle BusEvent posts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusEvent event) {
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(closeReceiver);
        // Screens that keep the default createPresenter hold null here.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

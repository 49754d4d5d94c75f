/*
 * Hosts three tab fragments in one container and keeps the bottom navigation, the shown fragment
 * and currentTab in step. Tab changes come from the navigation listener, from TabSelectEvent posts
 * on the event bus and from state restored after re-creation, and each of them ends in showTab,
 * which creates a fragment on first use and afterwards only hides and shows. initViews also stores
 * the first-launch time once, then either shows the privacy statement or, when consent is already
 * stored, asks NewUserPresenter for the new-user status, whose answer is written to preferences. A
 * first back press arms a two-second window in which a second press sends a close-all broadcast.
 */
package com.melmevio.lesiter.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.chenqibanbu.four.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.gyf.immersionbar.ImmersionBar;
import com.melmevio.lesiter.base.BaseActivity;
import com.melmevio.lesiter.constant.PrefFlagKeys;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.dialog.PermissionDialog;
import com.melmevio.lesiter.dialog.PermissionStatementDialog;
import com.melmevio.lesiter.main.home.HomeFragment;
import com.melmevio.lesiter.main.mine.MineFragment;
import com.melmevio.lesiter.main.second.SportFragment;
import com.melmevio.lesiter.presenter.impl.NewUserPresenter;
import com.melmevio.lesiter.presenter.impl.ReportPresenter;
import com.melmevio.lesiter.util.PermissionUtils;
import com.melmevio.lesiter.util.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import message.BusEvent;
import p1.TabSelectEvent;
import o1.NewUserStatus;
import t1.MainView;
import t1.NewUserView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ReportPresenter> implements MainView, NewUserView {
    public static final String TAG = "MainActivity";
    private android.os.CountDownTimer countDownTimer;
    private BottomNavigationView bottomNavigation;
    private HomeFragment homeFragment;
    private SportFragment secondFragment;
    private MineFragment mineFragment;
    private static final String KEY_POSITION = "position";
    private static final String KEY_NAV_SELECT_ID = "nav_select_id";
    private static final int TAB_HOME = 0;
    private static final int TAB_SECOND = 1;
    private static final int TAB_MINE = 2;
    /**
     * Index of the tab last passed to showTab; it is saved under KEY_POSITION so that a re-created
     * activity reopens the same tab.
     */
    private int currentTab;
    private PermissionDialog permissionDialog;
    private NewUserPresenter newUserPresenter;
    private final Handler tabHandler = new Handler();
    /**
     * The one runtime permission asked for after privacy consent and again from the permission
     * dialog's confirm button.
     */
    private String[] permissions = {Manifest.permission.ACTIVITY_RECOGNITION};

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // The granted flag reaches checkPermissionResult, so the outcome of the request changes no
        // state in this class.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions)
                .subscribe(granted -> checkPermissionResult(granted));
    }

    private void resetState() {

    }

    /**
     * 隐藏所有 Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are null and are skipped, so the transaction only touches
        // fragments that already exist.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (secondFragment != null) {
            transaction.hide(secondFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }


    private static void checkPermissionResult(Boolean granted) throws Exception {
        // the result is only unboxed, not acted upon
        granted.booleanValue();
    }

    /**
     * Maps the menu item id to a tab index; an unknown id switches nothing but still returns true,
     * which lets the navigation view mark the item as selected.
     */
    private boolean onNavigationItemSelected(MenuItem menuItem) {
        int index;
        if (menuItem.getItemId() == R.id.action_home) {
            index = TAB_HOME;
        } else if (menuItem.getItemId() == R.id.action_second) {
            index = TAB_SECOND;
        } else if (menuItem.getItemId() == R.id.action_mine) {
            index = TAB_MINE;
        } else {
            return true;
        }
        showTab(index);
        return true;
    }




    /**
     * Set by the first back press and cleared two seconds later by a background thread; while it
     * is true, the next back press sends the close-all broadcast.
     */
    private boolean exitPending = false;

    /**
     * Runs on its own thread, so the two-second sleep does not block the UI; the finally block
     * clears the flag even when the sleep is interrupted.
     */
    private void resetExitFlag() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            exitPending = false;
        }
    }


    /**
     * event.position is used both as the tab index and as the menu position, so the menu order
     * must match TAB_HOME, TAB_SECOND and TAB_MINE, and the position must be a valid menu index.
     * Selecting the item also fires the navigation listener, which calls showTab again with the
     * same index.
     */
    private void syncNavigation(TabSelectEvent event) {
        showTab(event.position);
        bottomNavigation.setSelectedItemId(
                bottomNavigation.getMenu().getItem(event.position).getItemId()
        );
    }

    /**
     * Each call hides every existing fragment first, then either shows the requested one or
     * creates it and adds it under its TAG, so it can be found by tag after re-creation. An index
     * outside the three tabs leaves all fragments hidden. For example, the first visit to
     * TAB_SECOND adds a new SportFragment, and a later visit only shows it.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        currentTab = index;
        if (index == TAB_HOME) {
            if (homeFragment != null) {
                transaction.show(homeFragment);
            } else {
                homeFragment = HomeFragment.newInstance("主页面");
                transaction.add(R.id.frameContainer, homeFragment, HomeFragment.TAG);
            }
        } else if (index == TAB_SECOND) {
            if (secondFragment != null) {
                transaction.show(secondFragment);
            } else {
                secondFragment = SportFragment.newInstance("主页面");
                transaction.add(R.id.frameContainer, secondFragment, SportFragment.TAG);
            }
        } else if (index == TAB_MINE) {
            if (mineFragment != null) {
                transaction.show(mineFragment);
            } else {
                mineFragment = MineFragment.newInstance("主页面");
                transaction.add(R.id.frameContainer, mineFragment, MineFragment.TAG);
            }
        }
        transaction.commit();
    }

    /**
     * The "ref" extra is added only when the caller is an Activity; any other context starts a new
     * task.
     */
    public static void start(Context context, String ref) {
        Intent intent = new Intent(context, MainActivity.class);
        if (context instanceof Activity) {
            intent.putExtra("ref", ref);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNavigation.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        bottomNavigation = findViewById(R.id.bottomView);
        // A null tint list draws the menu icons in their own colours instead of tinting them.
        bottomNavigation.setItemIconTintList(null);
        permissionDialog = new PermissionDialog(this);


        // After re-creation the fragment manager has already re-added the fragments, so they are
        // looked up by the tags that showTab gave them rather than created again, which would
        // stack a second copy in the container.
        if (savedInstanceState != null) {
            // 从 FragmentManager 中恢复已存在的 Fragment（用 Tag 查找）
            homeFragment = (HomeFragment) getSupportFragmentManager()
                    .findFragmentByTag(HomeFragment.TAG);
            secondFragment = (SportFragment) getSupportFragmentManager()
                    .findFragmentByTag(SportFragment.TAG);
            mineFragment = (MineFragment) getSupportFragmentManager()
                    .findFragmentByTag(MineFragment.TAG);

            // 恢复到重建前的 Tab
            showTab(savedInstanceState.getInt(KEY_POSITION));
            // 恢复导航栏选中状态
            bottomNavigation.setSelectedItemId(
                    savedInstanceState.getInt(KEY_NAV_SELECT_ID));
        } else {
            showTab(TAB_HOME);
        }

        permissionDialog.setListener(new PermissionDialog.DialogListener() {
            @Override
            public void onConfirm() {
                requestPermission();
            }

            @Override
            public void onCancel() {
                // Declining the permission dialog hands an empty string to the report presenter's
                // submit.
                mPresenter.submit("");
            }
        });

        // Zero means that no launch time is stored yet, so the time of the first launch is written
        // once and later launches leave it untouched.
        if (SpUtils.getInstance().getLong(PrefKeys.NEW_USER_TIME, 0L) == 0L) {
            SpUtils.getInstance().putLong(PrefKeys.NEW_USER_TIME, System.currentTimeMillis());
        }
        newUserPresenter = new NewUserPresenter(this);
        // An empty stored consent value means the privacy statement has not been accepted; the
        // new-user status is requested only after consent, either here or from the dialog's onUse.
        if (TextUtils.isEmpty(SpUtils.getInstance().getString(PrefKeys.PRIVACY_AGREE))) {
            showPrivacyStatement();
        } else {
            newUserPresenter.requestNewUserStatus();
        }
    }

    /**
     * Shown until the user accepts; cancelling closes the app.
     */
    private void showPrivacyStatement() {
        new PermissionStatementDialog(this, new PermissionStatementDialog.ActionListener() {
            @Override
            public void onUse() {
                // Any non-empty value passes the consent check in initViews, so on later launches
                // the statement is not shown again.
                SpUtils.getInstance().putString(PrefKeys.PRIVACY_AGREE, "1");
                newUserPresenter.requestNewUserStatus();
                // The permission dialog follows consent only when the permission is still missing.
                if (PermissionUtils.lacksPermissions(MainActivity.this, permissions)) {
                    permissionDialog.show();
                }
            }

            @Override
            public void onCancel() {
                finish();
            }
        }).show();
    }

    @Override
    public void showNewUserStatus(NewUserStatus status) {
        // Stores the newUser value from the presenter's answer as it arrives.
        SpUtils.getInstance().putInt(PrefFlagKeys.FIRST_OPEN_APP_NEW, status.newUser);
    }

    @Override
    public void onBackKeyPressed() {
        if (!exitPending) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitPending = true;
            new Thread(() -> {
                resetExitFlag();
            }).start();
        } else {
            sendBroadcast(new Intent(getPackageName() + "closeAllActivtiy"));
        }
    }


    public void refreshData() {
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTabEvent(TabSelectEvent ev) {
        // The tab switch is delayed 500 ms and runs on the main thread, where the activity made
        // tabHandler; a switch still pending at destroy is dropped.
        tabHandler.postDelayed(() -> syncNavigation(ev),500);
        // Removing the sticky event after it is handled stops it from being delivered again to a
        // subscriber that registers later, such as a re-created activity.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // newUserPresenter is created in initViews, so this line relies on initViews having run.
        newUserPresenter.detachView();
        tabHandler.removeCallbacksAndMessages(null);
        if (countDownTimer!= null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the time of the first resume of each calendar day: isToday is false for the
        // default 0 and for any earlier day, and later resumes on the same day keep the stored
        // value.
        if (!DateUtils.isToday(SpUtils.getInstance().getLong(PrefKeys.TODAY_OPEN_APP_TIME,0L))) {
            SpUtils.getInstance().putLong(PrefKeys.TODAY_OPEN_APP_TIME,System.currentTimeMillis());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 记录当前所在的 Tab 位置，重建后用于恢复
        outState.putInt(KEY_POSITION, currentTab);
        // 记录底部导航栏的选中项
        outState.putInt(KEY_NAV_SELECT_ID,
                bottomNavigation.getSelectedItemId());
    }

    @Override
    public void onBusEvent(BusEvent event) {

    }
}

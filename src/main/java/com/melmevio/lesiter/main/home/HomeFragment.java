/*
 * Runs a start/stop step-counting session on the home tab. A click toggles counting: starting
 * clears the step and distance displays and starts a once-per-second timer, and stopping ends the
 * timer and adds one session and its seconds to totals kept in preferences. Step sensor events
 * arrive only while the fragment is resumed, and they reach the displays only while counting.
 * Starting needs the activity-recognition permission from Android 10 up, or, below that, a flag
 * stored when the user confirmed the permission dialog.
 */
package com.melmevio.lesiter.main.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chenqibanbu.four.R;
import com.gyf.immersionbar.ImmersionBar;
import com.melmevio.lesiter.activity.SettingActivity;
import com.melmevio.lesiter.base.BaseFragment;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.dialog.PermissionDialog;
import com.melmevio.lesiter.presenter.impl.AuthPresenter;
import com.melmevio.lesiter.util.PermissionUtils;
import com.melmevio.lesiter.util.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import t1.HomeView;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

public class HomeFragment extends BaseFragment<AuthPresenter> implements HomeView {
    public static final String TAG = HomeFragment.class.getSimpleName();
    public static final String KEY_USERINFO = "USERINFO_BEAN";
    private TextView todayStepText;
    private TextView distanceText;
    private TextView totalNumText;
    private TextView totalTimeText;
    private TextView startText;
    private LinearLayout startLayout;
    private ImageView startIcon;
    private ImageView settingIcon;
    private TextView sportTimeText;

    private PermissionDialog permissionDialog;
    private Handler handler;
    @SuppressLint("HandlerLeak") Runnable timerTask;

    /**
     * True from a start click until the next click; sensor events update the displays only while
     * it is true.
     */
    private boolean counting = false;
    /**
     * Seconds shown by the timer; reset to 0 at each start and added to totalTime at each stop.
     */
    private int elapsedSeconds = 0;

    /**
     * Session count and total seconds, loaded from preferences on resume and when the fragment is
     * shown, and written back at each stop. totalTime is shown in whole minutes, so 119 seconds
     * displays as 1.
     */
    private int totalNum = 0;
    private long totalTime = 0;


    private SensorManager sensorManager;
    private StepSensorListener stepListener;
    private int stepCount = 0;
    private int sensorTotal = 0; // 传感器上报的自开机以来的步数
    private int lastSteps = 0;
    private boolean sensorsRegistered;

    public static HomeFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String[] permissions = {Manifest.permission.ACTIVITY_RECOGNITION};


    /**
     * The handler is bound to the main looper so that timerTask may update views. Each run shows
     * elapsedSeconds and then reschedules itself after one second. For example, 3725 seconds shows
     * as 01:02:05. It keeps going until stopTimer removes it, on a stop or at destroy.
     */
    public HomeFragment() {
        handler = new Handler(Looper.getMainLooper());
        timerTask = new Runnable() {
            @Override
            public void run() {
                int hours = elapsedSeconds / 3600;
                int minutes = (elapsedSeconds % 3600) / 60;
                int seconds = elapsedSeconds % 60;

                // 更新UI
                String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                sportTimeText.setText(time);
                // 增加已过秒数
                elapsedSeconds++;
                // 延迟一秒再次执行任务
                handler.postDelayed(this, 1000);
            }
        };
    }

    private int randomOffset(int base, int bound) {
        return base + new Random().nextInt(bound);
    }

    /**
     * Must run after initViews, which creates the views and the permission dialog used here.
     */
    private void bindListeners() {
        settingIcon.setOnClickListener(view -> onSettingClick(view));
        startLayout.setOnClickListener(view -> onStartClick(view));

        permissionDialog.setListener(new PermissionDialog.DialogListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onConfirm() {
                 new RxPermissions(getActivity())
                        .request(permissions)
                        .subscribe(this::checkPermissionResult);
                 // The flag is written when the request is made, not when it is answered; below
                 // Android 10, onStartClick tests only this flag.
                 SpUtils.getInstance().putString(PrefKeys.USER_HAD_PERMISSION2,"user_had_permission2");
            }

            private void checkPermissionResult(Boolean granted) throws Exception {
                // the result is only unboxed, not acted upon
                granted.booleanValue();
            }

            @Override
            public void onCancel() {

            }

        });
    }


    /**
     * Also gets the sensor manager and the listener that onResume and onPause use, so it must run
     * before the first onResume.
     */
    private void initViews(View root) {
        sportTimeText = root.findViewById(R.id.tv_sport_time);
        settingIcon = root.findViewById(R.id.iv_setting);
        startLayout = root.findViewById(R.id.ll_start);
        startIcon = root.findViewById(R.id.iv_start);
        startText = root.findViewById(R.id.tv_start);
        todayStepText = root.findViewById(R.id.tv_today_step);
        distanceText = root.findViewById(R.id.tv_qk);
        totalTimeText = root.findViewById(R.id.tv_total_time);
        totalNumText = root.findViewById(R.id.tv_total_num);

        permissionDialog = new PermissionDialog(getContext());
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        stepListener = new StepSensorListener();
    }

    private void onSettingClick(View v) {
        SettingActivity.start(getContext(), "首页");
    }

    private void onStartClick(View v) {
        String had = SpUtils.getInstance().getString(PrefKeys.USER_HAD_PERMISSION2,"");
        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q), so below that the
        // stored flag is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionUtils.lacksPermissions(getActivity(),permissions)) {
                showPermissionTip();
            }else{
                toggleStepCounting();
            }
        }else {
            if (TextUtils.isEmpty(had)) {
                showPermissionTip();
            }
            else{
                toggleStepCounting();
            }
        }
    }

    private void showPermissionTip() {
        permissionDialog.setContent("您有重要权限未开启");
        permissionDialog.show();
    }

    /**
     * Each call flips counting. Starting clears stepCount and elapsedSeconds before posting
     * timerTask, so the first tick shows 00:00:00. Stopping adds one session and elapsedSeconds to
     * the totals, saves both and removes the timer. For example, totals of 2 sessions and 300 s
     * plus a 125 s session give 3 sessions and 425 s, shown as 7 minutes.
     */
    private void toggleStepCounting() {
        counting = !counting;
        if (counting) {
            stepCount = 0;
            // The "suspend" drawable is shown while counting and the "play" drawable while
            // stopped, matching the label text.
            startIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.template_suspend));
            startText.setText("暂停计步");
            todayStepText.setText("0");
            distanceText.setText("0");
            sportTimeText.setText("00:00:00");
            elapsedSeconds = 0;
            handler.post(timerTask);
        } else {
            startIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.template_play));
            startText.setText("点击开始");
            totalNum =totalNum +1;
            totalTime +=elapsedSeconds;
            SpUtils.getInstance().putInt(PrefKeys.TOTAL_SPORT_NUM,totalNum);
            SpUtils.getInstance().putLong(PrefKeys.TOTAL_SPORT_TIME,totalTime);
            totalNumText.setText(String.valueOf(totalNum));
            totalTimeText.setText(String.valueOf(totalTime/60));
            stopTimer();
        }
    }



    @Override
    protected AuthPresenter createPresenter() {
        return new AuthPresenter(this);
    }


    /**
     * Removing the callbacks cancels the pending next tick, which ends the self-rescheduling loop;
     * when no tick is pending, the call has no effect.
     */
    public void stopTimer() {
        handler.removeCallbacks(timerTask);
        handler.removeMessages(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
            totalNum = SpUtils.getInstance().getInt(PrefKeys.TOTAL_SPORT_NUM,0);
            totalTime = SpUtils.getInstance().getLong(PrefKeys.TOTAL_SPORT_TIME,0L);
            totalNumText.setText(String.valueOf(totalNum));
            totalTimeText.setText(String.valueOf(totalTime/60));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here is paired with registering in onResume, so the sensors are listened to
        // only while the fragment is resumed.
        sensorManager.unregisterListener(stepListener);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        totalNum = SpUtils.getInstance().getInt(PrefKeys.TOTAL_SPORT_NUM,0);
        totalTime = SpUtils.getInstance().getLong(PrefKeys.TOTAL_SPORT_TIME,0L);
        totalNumText.setText(String.valueOf(totalNum));
        totalTimeText.setText(String.valueOf(totalTime/60));

        // getDefaultSensor returns null on a device without that sensor; registerListener then
        // returns false, and no events come from that sensor type.
        sensorManager.registerListener(stepListener, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(stepListener, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        initViews(view);
        bindListeners();
    }



    /**
     * One listener serves both step sensors, so each event is told apart by its sensor type.
     */
    class StepSensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            System.out.println("@@@:"+event.sensor.getType()+"--"+Sensor.TYPE_STEP_DETECTOR+"--"+Sensor.TYPE_STEP_COUNTER);
            // Detector events carry 1.0 for each detected step and raise the session count;
            // counter events carry the total since boot, which goes only into sensorTotal.
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                // 计步传感器返回值为1.0，累加
                if (event.values[0] == 1.0f) {
                    stepCount++;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // 获取总的步数
                sensorTotal = (int) event.values[0];
            }
            String msg = String.format("设备检测到您当前走了%d步，自开机以来总数为%d步", stepCount, sensorTotal);
            // While counting, the display shows stepCount and a distance of 0.6 per step to two
            // decimals, so 25 steps show 15.00. While stopped, stepCount is held at 0 so that the
            // next session starts from zero.
            if(counting) {
                todayStepText.setText(String.valueOf(stepCount));
                DecimalFormat df = new DecimalFormat("0.00");
                if(stepCount>0){
                    distanceText.setText(df.format(stepCount * 0.6));
                }else{
                    distanceText.setText("0");
                }
            }else{
                stepCount = 0;
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

}

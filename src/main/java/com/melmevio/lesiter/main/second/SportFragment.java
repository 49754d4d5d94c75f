/*
 * Shows today's step count from the device step sensors, alongside weight and water entry dialogs
 * and a prompt for the activity-recognition permission. onViewCreated runs initViews, which resets
 * the stored count when its timestamp is not today and loads it into baseSteps. It then runs
 * setListeners, which needs the dialogs that initViews built. onResume registers
 * StepSensorListener for the detector and counter sensors and onPause removes it, so steps count
 * only while the fragment is resumed. Each sensor event adds to detectedSteps, saves baseSteps
 * plus detectedSteps with the current time through SpUtils and refreshes the text.
 */
package com.melmevio.lesiter.main.second;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chenqibanbu.four.R;
import com.gyf.immersionbar.ImmersionBar;
import com.melmevio.lesiter.activity.SportRecordActivity;
import com.melmevio.lesiter.base.BaseFragment;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.dialog.PermissionDialog;
import com.melmevio.lesiter.dialog.RecordDialog;
import com.melmevio.lesiter.presenter.impl.SportPresenter;
import com.melmevio.lesiter.util.PermissionUtils;
import com.melmevio.lesiter.util.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import p1.TabSelectEvent;
import t1.SportView;

public class SportFragment extends BaseFragment<SportPresenter> implements SportView {
    public final static String TAG = SportFragment.class.getSimpleName();

    private LinearLayout weightRecordLayout, drinkRecordLayout;
    private TextView stepNumText;
    private TextView weightText, drinkText;
    private View walkView, otherSportView;
    private ImageView permissionImage;
    private RecordDialog weightDialog, drinkDialog;

    /**
     * Detector events seen since this fragment was created or the day changed; added to baseSteps
     * for the shown total.
     */
    private int detectedSteps = 0;
    /**
     * Holds the last raw value from TYPE_STEP_COUNTER, the cumulative count the device reports; it
     * is never added to the shown total.
     */
    private int stepCounterTotal = 0;

    private PermissionDialog permissionDialog;

    /**
     * The single permission that is both checked by PermissionUtils and requested through
     * RxPermissions.
     */
    private String[] activityPermissions = {
            Manifest.permission.ACTIVITY_RECOGNITION
    };

    private SensorManager sensorManager;
    private StepSensorListener stepListener;

    /**
     * Today's count as stored when the view was built, 0 once the day changes; detectedSteps is
     * added on top, so 120 stored plus 5 events shows 125.
     */
    private int baseSteps = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                .init();

        initViews(view);

        setListeners();
    }

    /**
     * Must run after initViews, because the views and dialogs it wires are created there and would
     * be null before.
     */
    private void setListeners() {
        permissionImage.setOnClickListener(this::showPermissionDialog);
        walkView.setOnClickListener(SportFragment::postHomeTabEvent);
        weightRecordLayout.setOnClickListener(this::showWeightDialog);
        drinkRecordLayout.setOnClickListener(this::showDrinkDialog);
        weightDialog.setCancelListener(this::dismissWeightDialog);
        drinkDialog.setCancelListener(this::dismissDrinkDialog);
        weightDialog.setInputListener(this::updateWeight);
        drinkDialog.setInputListener(this::updateDrink);
        otherSportView.setOnClickListener(this::openSportRecord);

        // On confirm the permission is requested; a grant hides the icon with GONE, and a refusal
        // makes it INVISIBLE so it disappears but keeps its layout space. Cancel does nothing.
        permissionDialog.setListener(new PermissionDialog.DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                new RxPermissions(getActivity())
                        .request(activityPermissions)
                        .subscribe(granted -> {
                            updatePermissionIcon(granted);
                        });
            }

            private void updatePermissionIcon(Boolean granted) throws Exception {
                if (granted) {
                    permissionImage.setVisibility(View.GONE);
                } else {
                    permissionImage.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    private void initViews(View view) {
        stepNumText = view.findViewById(R.id.tv_step_num);
        otherSportView = view.findViewById(R.id.tv_other_sport);

        weightRecordLayout = view.findViewById(R.id.ll_weight_record);
        weightText  = view.findViewById(R.id.tv_weight_record);

        drinkRecordLayout = view.findViewById(R.id.ll_drink_record);
        drinkText = view.findViewById(R.id.tv_drink_record);

        permissionImage = view.findViewById(R.id.iv_permission);
        walkView = view.findViewById(R.id.iv_walk);

        permissionDialog = new PermissionDialog(getContext());

        // Non-empty once showPermissionDialog has run on a device below API 29.
        String hadPermission = SpUtils.getInstance().getString(PrefKeys.USER_HAD_PERMISSION, "");

        // A missing timestamp reads as 0, which is not today, so a first run also resets the
        // stored count; for example, 3000 saved yesterday is overwritten with 0 before it is read.
        // The timestamp itself is only refreshed by the next sensor event.
        long lastStepTime = SpUtils.getInstance().getLong(PrefKeys.STEP_NUM_TODAY_TIME, 0);
        if (!DateUtils.isToday(lastStepTime)) { // 前一天
            SpUtils.getInstance().putInt(PrefKeys.STEP_NUM_TODAY, 0);
        }
        baseSteps = SpUtils.getInstance().getInt(PrefKeys.STEP_NUM_TODAY, 0);
        stepNumText.setText(String.valueOf(baseSteps));

        // On API 29 and up the icon shows while the permission is missing; below, it stays until
        // the dialog has been opened once.
        boolean showPermissionIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                !PermissionUtils.isPermissionGranted(getActivity(), activityPermissions) :
                TextUtils.isEmpty(hadPermission);

        if (showPermissionIcon) {
            permissionImage.setVisibility(View.VISIBLE);
        } else {
            permissionImage.setVisibility(View.GONE);
        }

        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        stepListener = new StepSensorListener();

        // Created here because setListeners attaches their cancel and input listeners.
        weightDialog = new RecordDialog(getContext());
        drinkDialog = new RecordDialog(getContext());
    }

    /**
     * Below API 29, opening the dialog stores a marker so the icon stays hidden on later views;
     * from API 29 the icon follows the actual grant instead.
     */
    private void showPermissionDialog(View view) {
        permissionDialog.setContent("您有重要权限未开启");
        permissionDialog.show();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            SpUtils.getInstance().putString(PrefKeys.USER_HAD_PERMISSION, "user_had_permission");
        }
    }

    /**
     * Static because it uses no fragment state; it posts a TabSelectEvent with position 0 on the
     * default EventBus for its subscribers.
     */
    private static void postHomeTabEvent(View view) {
        TabSelectEvent event = new TabSelectEvent();
        event.position = 0;
        EventBus.getDefault().post(event);
    }

    /**
     * Reuses the same dialog each time, resetting its texts to the title and two empty strings
     * before showing it.
     */
    private void showWeightDialog(View view) {
        weightDialog.setTexts("体重记录", "", "");
        weightDialog.show();
    }

    private void showDrinkDialog(View view) {
        drinkDialog.setTexts("喝水记录", "", "");
        drinkDialog.show();
    }

    private void dismissWeightDialog() {
        weightDialog.dismiss();
    }

    private void dismissDrinkDialog() {
        drinkDialog.dismiss();
    }

    /**
     * Shows the entered text as typed with a unit appended, so 62.5 becomes 62.5kg; the value is
     * not parsed or saved here.
     */
    private void updateWeight(String s) {
        weightText.setText(s + "kg");
    }

    private void updateDrink(String  s) {
        drinkText.setText(s + "ml");
    }

    private void openSportRecord(View view) {
        SportRecordActivity.start(getContext(), "记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    protected SportPresenter createPresenter() {
        return new SportPresenter(this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    public static SportFragment newInstance(String ref) {

        Bundle args = new Bundle();

        SportFragment fragment = new SportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When the fragment is shown again, the status bar switches to light text and the permission
     * icon is recomputed, since the grant may have changed while the fragment was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();

            String hadPermission = SpUtils.getInstance().getString(PrefKeys.USER_HAD_PERMISSION, "");

            boolean showPermissionIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    !PermissionUtils.isPermissionGranted(getActivity(), activityPermissions) :
                    TextUtils.isEmpty(hadPermission);

            if (showPermissionIcon) {
                permissionImage.setVisibility(View.VISIBLE);
            } else {
                permissionImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops events while paused, so steps taken meanwhile are not added to
        // detectedSteps.
        sensorManager.unregisterListener(stepListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // One listener serves both sensors and tells them apart by type; getDefaultSensor returns
        // null on devices without the sensor.
        sensorManager.registerListener(stepListener, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(stepListener, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    class StepSensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {

            // Prints the event's sensor type and both type constants to standard output for
            // debugging.
            System.out.println("@@@:" + event.sensor.getType() +  "--" + Sensor.TYPE_STEP_DETECTOR + "--" + Sensor.TYPE_STEP_COUNTER);

            // A last save from an earlier day means midnight has passed, so today starts at 0.
            if (!DateUtils.isToday(SpUtils.getInstance().getLong(PrefKeys.STEP_NUM_TODAY_TIME, 0))) {
                baseSteps = 0;
                detectedSteps = 0;
            }
            // The counter reports a running total, while the detector reports one event per step
            // with value 1.0; only detector events raise detectedSteps.
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                stepCounterTotal = (int) event.values[0];
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                if (event.values[0] == 1.0f) {
                    detectedSteps += 1;
                }
            }


            String msg = String.format("设备检测到您当前走了%d步，自开机以来总数为%d步", detectedSteps, stepCounterTotal);

            // Saving the time on every event keeps the midnight check above from firing again
            // after the first event of a new day. For example, 120 stored when the view opened
            // plus 3 detector events saves and shows 123.
            SpUtils.getInstance().putInt(PrefKeys.STEP_NUM_TODAY, detectedSteps + baseSteps);
            SpUtils.getInstance().putLong(PrefKeys.STEP_NUM_TODAY_TIME, System.currentTimeMillis());
            stepNumText.setText(String.valueOf(detectedSteps + baseSteps));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}

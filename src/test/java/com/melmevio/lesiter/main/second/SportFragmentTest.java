/*
 * Exercises the sport tab of the main activity. Today's step count comes from a step detector and
 * is kept in SpUtils as a count plus a timestamp. The tab also holds the permission icon and its
 * prompt, the weight and water record dialogs, and two buttons that leave it. openSportTab
 * launches the activity and selects the tab, and record() fills and confirms one record dialog.
 * Permission results are handed to the activity by the test itself, because Robolectric only
 * records the request.
 */
package com.melmevio.lesiter.main.second;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chenqibanbu.four.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmevio.lesiter.activity.SportRecordActivity;
import com.melmevio.lesiter.dialog.PermissionDialog;
import com.melmevio.lesiter.dialog.RecordDialog;
import com.melmevio.lesiter.main.MainActivity;
import com.melmevio.lesiter.main.home.HomeFragment;
import com.melmevio.lesiter.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import static com.melmevio.lesiter.Support.click;
import static com.melmevio.lesiter.Support.dialog;
import static com.melmevio.lesiter.Support.idle;
import static com.melmevio.lesiter.Support.idleFor;
import static com.melmevio.lesiter.Support.launchAccepted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    /**
     * Returns a new activity on each call; later calls see the SpUtils values and permission state
     * left by earlier steps of the same test.
     */
    private static MainActivity openSportTab() throws Exception {
        MainActivity activity = (MainActivity) launchAccepted().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomView)).setSelectedItemId(R.id.action_second);
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysStepsComeFromTheSensorAndStartOverOnANewDay() throws Exception {
        // Only the detector sensor is added here; these events alone move the count.
        ShadowSensorManager sensors = shadowOf((SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        // Preset storage: 120 steps stamped with the current time, so the tab takes them as
        // today's and shows them.
        SpUtils.getInstance().putInt("step_num_today", 120);
        SpUtils.getInstance().putLong("step_num_today_time", System.currentTimeMillis());

        MainActivity activity = openSportTab();
        assertEquals("120", text(activity, R.id.tv_step_num));
        for (int i = 0; i < 5; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)).setValues(new float[]{1f}).build());
        }
        // Each detector event adds one to both the view and the stored count: 120 + 5 = 125.
        assertEquals("125", text(activity, R.id.tv_step_num));
        assertEquals(125, SpUtils.getInstance().getInt("step_num_today", 0));

        // Still open after midnight: the first step of the new day counts from 0.
        SpUtils.getInstance().putLong("step_num_today_time", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)).setValues(new float[]{1f}).build());
        // The view and storage hold 1 rather than 126, so the count stamped a day earlier was
        // dropped before this step was added.
        assertEquals("1", text(activity, R.id.tv_step_num));
        assertEquals(1, SpUtils.getInstance().getInt("step_num_today", 0));
        // A fresh tab also shows 1, so that step stamped the count as today's again.
        assertEquals("1", text(openSportTab(), R.id.tv_step_num));

        // Aging the stamp again without any step: opening the tab then shows 0, so a stored count
        // from another day is not shown.
        SpUtils.getInstance().putLong("step_num_today_time", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        assertEquals("0", text(openSportTab(), R.id.tv_step_num));
    }

    @Test
    public void permissionIconShowsWhileThePermissionIsMissing() throws Exception {
        // No permission is granted in this test, so the icon starts out visible.
        MainActivity activity = openSportTab();
        View icon = activity.findViewById(R.id.iv_permission);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Coming back to the tab checks again.
        BottomNavigationView bar = activity.findViewById(R.id.bottomView);
        bar.setSelectedItemId(R.id.action_home);
        idle();
        bar.setSelectedItemId(R.id.action_second);
        idle();
        assertEquals(View.VISIBLE, icon.getVisibility());

        click(icon);
        Dialog prompt = dialog();
        assertTrue(prompt instanceof PermissionDialog);
        assertEquals("您有重要权限未开启", ((TextView) prompt.findViewById(R.id.tv_permission_content)).getText().toString());
        click(prompt.findViewById(R.id.btn_open));
        // Pressing open closes the prompt as well as making the request checked below.
        assertFalse(prompt.isShowing());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, request.requestedPermissions[0]);
        // The grant is set before the result is delivered, so any permission check made while
        // handling the result sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Robolectric does not answer the request by itself; the result is delivered by hand with
        // the code and permissions it recorded.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(View.GONE, icon.getVisibility());

        // A new launch also hides the icon, since the app-wide grant lasts for the rest of the
        // test.
        assertEquals(View.GONE, openSportTab().findViewById(R.id.iv_permission).getVisibility());
    }

    @Test
    public void aRefusedPermissionKeepsTheIconsPlace() throws Exception {
        MainActivity activity = openSportTab();
        click(activity.findViewById(R.id.iv_permission));
        click(dialog().findViewById(R.id.btn_open));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // A refusal gives INVISIBLE rather than GONE: the icon is hidden, but its space in the
        // layout stays.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_permission).getVisibility());
    }

    /**
     * Clicks a record row, expects a RecordDialog, types the value and confirms with tv_right;
     * callers check the outcome themselves.
     */
    private static void record(Activity activity, int row, String value) {
        click(activity.findViewById(row));
        Dialog dialog = dialog();
        assertTrue(dialog instanceof RecordDialog);
        ((EditText) dialog.findViewById(R.id.et_view)).setText(value);
        click(dialog.findViewById(R.id.tv_right));
    }

    @Test
    public void weightAndWaterRecordsRefuseEmptyAndTooLargeValues() throws Exception {
        MainActivity activity = openSportTab();

        // A single space counts as empty: the weight toast shows and the dialog stays open.
        record(activity, R.id.ll_weight_record, " ");
        assertEquals("请输入体重数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        // tv_left dismisses the dialog; dialog() still returns it afterwards, so isShowing can be
        // checked on it.
        click(dialog().findViewById(R.id.tv_left));
        assertFalse(dialog().isShowing());

        // 501 is refused; 500 is accepted just below, so 500 is the largest weight kept, shown
        // with a kg suffix.
        record(activity, R.id.ll_weight_record, "501");
        assertEquals("请输入正确数据！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.et_view)).setText("500");
        click(dialog().findViewById(R.id.tv_right));
        assertFalse(dialog().isShowing());
        assertEquals("500kg", text(activity, R.id.tv_weight_record));

        // Water follows the same pattern with its own empty-field toast: 1001 is refused and 1000
        // accepted, shown with an ml suffix.
        record(activity, R.id.ll_drink_record, "");
        assertEquals("请输入喝水数据！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.et_view)).setText("1001");
        click(dialog().findViewById(R.id.tv_right));
        assertEquals("请输入正确数据！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.et_view)).setText("1000");
        click(dialog().findViewById(R.id.tv_right));
        assertEquals("1000ml", text(activity, R.id.tv_drink_record));
    }

    @Test
    public void walkIconBringsTheHomeTabBack() throws Exception {
        MainActivity activity = openSportTab();
        click(activity.findViewById(R.id.iv_walk));
        // Waits 600 ms of looper time, so anything the click schedules within that span has run
        // before the checks.
        idleFor(600);
        // Both fragments are found by tag; the home one must be visible and the sport one hidden,
        // and the bottom bar selection has to follow.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(SportFragment.TAG).isVisible());
        assertEquals(R.id.action_home, ((BottomNavigationView) activity.findViewById(R.id.bottomView)).getSelectedItemId());
    }

    @Test
    public void otherSportOpensTheRecordScreen() throws Exception {
        MainActivity activity = openSportTab();
        click(activity.findViewById(R.id.tv_other_sport));
        // Only the target class of the fired intent is checked; the record screen itself is not
        // started.
        assertEquals(SportRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

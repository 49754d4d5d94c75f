/*
 * Drives the home screen of the launched main activity through Robolectric. Before each test, a
 * shadowed SensorManager gets step detector and step counter sensors. step() feeds it fake
 * readings, and clicks on the start row begin and end a session while idleFor advances the looper
 * clock. Session views are read through text() and stored totals through SpUtils, which keeps its
 * values across the two launches in one test, so the reopened screen can be checked against them.
 * The permission is granted at app level before launch where a session must start, and left
 * missing where the prompt is tested.
 */
package com.melmevio.lesiter.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.activity.SettingActivity;
import com.melmevio.lesiter.dialog.PermissionDialog;
import com.melmevio.lesiter.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static com.melmevio.lesiter.Support.click;
import static com.melmevio.lesiter.Support.dialog;
import static com.melmevio.lesiter.Support.idleFor;
import static com.melmevio.lesiter.Support.launchAccepted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Shadow of the application's SensorManager; the fake events reach the listeners the screen
     * registers through it.
     */
    private ShadowSensorManager sensors;

    /**
     * Both step sensor types are added before each test so the screen finds them when it starts.
     * The first test shows which one drives the session count: only detector events move it.
     */
    @Before
    public void addStepSensors() {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
    }

    /**
     * Hands one event, carrying a single value and a fresh sensor of the given type, to the
     * registered listeners.
     */
    private void step(int type, float value) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(type)).setValues(new float[]{value}).build());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sessionCountsDetectorStepsAndKeepsTotals() throws Exception {
        // Granted before launch so the start click below begins a session directly instead of
        // opening the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        Activity activity = launchAccepted().get();

        click(activity.findViewById(R.id.ll_start));
        assertNull(dialog());
        assertEquals("暂停计步", text(activity, R.id.tv_start));
        for (int i = 0; i < 3; i++) {
            step(Sensor.TYPE_STEP_DETECTOR, 1f);
        }
        // A cumulative counter reading of 5000 is sent too; the session view still reads 3
        // afterwards, so the counter value does not replace the detector count.
        step(Sensor.TYPE_STEP_COUNTER, 5000f);
        // 2.5 s of looper time shows as 00:00:02: the timer view carries whole seconds only.
        idleFor(2500);
        assertEquals("3", text(activity, R.id.tv_today_step));
        // Three detector steps give 1.80 on this view.
        assertEquals("1.80", text(activity, R.id.tv_qk));
        assertEquals("00:00:02", text(activity, R.id.tv_sport_time));

        click(activity.findViewById(R.id.ll_start));
        assertEquals("点击开始", text(activity, R.id.tv_start));
        // Stopping saves the session: one session counted and a stored time total of 3, while the
        // timer view had read 00:00:02.
        assertEquals("1", text(activity, R.id.tv_total_num));
        assertEquals(1, SpUtils.getInstance().getInt("total_sport_num", 0));
        assertEquals(3L, SpUtils.getInstance().getLong("total_sport_time", 0L));
        // Stopped: the timer no longer runs and new steps aren't shown.
        idleFor(3000);
        step(Sensor.TYPE_STEP_DETECTOR, 1f);
        assertEquals("00:00:02", text(activity, R.id.tv_sport_time));
        assertEquals("3", text(activity, R.id.tv_today_step));

        // A new session starts from zero; totals add up and show again on the next open.
        click(activity.findViewById(R.id.ll_start));
        assertEquals("0", text(activity, R.id.tv_today_step));
        // The second session runs 120.5 s of looper time; added to the first session's stored
        // total, the total-time view then reads 2.
        idleFor(120500);
        click(activity.findViewById(R.id.ll_start));
        assertEquals("2", text(activity, R.id.tv_total_num));
        assertEquals("2", text(activity, R.id.tv_total_time));
        // A second launch must read the totals back from storage, since its views start fresh.
        Activity reopened = launchAccepted().get();
        assertEquals("2", text(reopened, R.id.tv_total_num));
        assertEquals("2", text(reopened, R.id.tv_total_time));
    }

    @Test
    public void aRunningTimerStopsWhenTheScreenCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = launchAccepted();
        Activity activity = controller.get();
        click(activity.findViewById(R.id.ll_start));
        idleFor(1500);
        // The view is taken before the activity is destroyed so its text can still be read; a
        // timer still ticking after destroy would move it past 00:00:01 within the next 3 s.
        TextView time = activity.findViewById(R.id.tv_sport_time);
        controller.pause().stop().destroy();
        idleFor(3000);
        assertEquals("00:00:01", time.getText().toString());
    }

    @Test
    public void startWithoutThePermissionAsksForIt() throws Exception {
        // No permission is granted here, so start opens the prompt, and the label keeps its idle
        // text.
        Activity activity = launchAccepted().get();
        click(activity.findViewById(R.id.ll_start));
        assertTrue(dialog() instanceof PermissionDialog);
        assertEquals("您有重要权限未开启", ((TextView) dialog().findViewById(R.id.tv_permission_content)).getText().toString());
        assertEquals("点击开始", text(activity, R.id.tv_start));

        click(dialog().findViewById(R.id.btn_open));
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Pressing open also stores a marker under that key, with the key itself as the value.
        assertEquals("user_had_permission2", SpUtils.getInstance().getString("user_had_permission2"));
    }

    @Test
    public void gearOpensSettings() throws Exception {
        Activity activity = launchAccepted().get();
        // getNextStartedActivity gives the intent fired by the gear click without running
        // SettingActivity.
        click(activity.findViewById(R.id.iv_setting));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

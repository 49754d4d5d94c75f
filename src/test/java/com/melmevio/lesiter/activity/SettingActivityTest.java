/*
 * Robolectric tests of the settings screen, opened by tapping the main screen's settings icon
 * after a launch with the privacy statement already accepted. Each test drives the gender,
 * birth-year, height and weight dialogs through their views, then checks the labels on the screen,
 * the toasts, and the strings kept in SpUtils. Opening settings a second time starts a new launch,
 * so matching labels there show the values were read back from storage.
 */
package com.melmevio.lesiter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.dialog.GenderSelectDialog;
import com.melmevio.lesiter.dialog.HeightWeightInputDialog;
import com.melmevio.lesiter.dialog.YearPickerDialog;
import com.melmevio.lesiter.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.melmevio.lesiter.Support.click;
import static com.melmevio.lesiter.Support.dialog;
import static com.melmevio.lesiter.Support.idleFor;
import static com.melmevio.lesiter.Support.launchAccepted;
import static com.melmevio.lesiter.Support.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * openStarted builds whatever activity was last asked to start, so this returns the settings
     * screen only if the icon tap started it.
     */
    private static Activity openSettings() throws Exception {
        Activity main = launchAccepted().get();
        click(main.findViewById(R.id.iv_setting));
        return openStarted();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Acts on the newest dialog, so a height or weight dialog must be open: the text goes into
     * et_view and tv_right submits it.
     */
    private static void input(String value) {
        ((EditText) dialog().findViewById(R.id.et_view)).setText(value);
        click(dialog().findViewById(R.id.tv_right));
    }

    @Test
    public void settingsKeepAndShowAllFourValues() throws Exception {
        Activity settings = openSettings();
        // 未设置 (not set) is the label before any value is kept.
        assertEquals("未设置", text(settings, R.id.tv_gender));

        click(settings.findViewById(R.id.ll_gender));
        assertTrue(dialog() instanceof GenderSelectDialog);
        click(dialog().findViewById(R.id.tv_man));
        click(dialog().findViewById(R.id.tv_confirm));
        assertEquals("男", text(settings, R.id.tv_gender));

        click(settings.findViewById(R.id.ll_birth));
        Dialog picker = dialog();
        assertTrue(picker instanceof YearPickerDialog);
        // An upward fling on the wheel moves it off 1950 to a later year.
        android.view.View wheel = picker.findViewById(R.id.wv_year);
        long t = SystemClock.uptimeMillis();
        float[] ys = {220, 180, 140, 100};
        for (int i = 0; i < ys.length; i++) {
            // Four events 10 ms apart at x 50: DOWN at y 220, MOVE at 180 and 140, UP at 100, so
            // the wheel sees a quick 120-pixel drag upward in 30 ms.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 50, ys[i], 0));
        }
        // Advances the looper clock three seconds so the wheel stops moving before confirm is
        // tapped.
        idleFor(3000);
        click(picker.findViewById(R.id.tv_confirm));
        assertFalse(picker.isShowing());
        int year = Integer.parseInt(SpUtils.getInstance().getString(PrefKeys.SETTING_BIRTH));
        // The exact landing year depends on the fling, so any year from 1956 up to the current
        // year passes.
        assertTrue(year > 1955 && year <= Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year + "年", text(settings, R.id.tv_birth));

        click(settings.findViewById(R.id.ll_height));
        assertTrue(dialog() instanceof HeightWeightInputDialog);
        // input types the value and submits it; the label gains a cm suffix here and a kg suffix
        // for weight below.
        input("175");
        assertEquals("175cm", text(settings, R.id.tv_height));
        click(settings.findViewById(R.id.ll_weight));
        input("65");
        assertEquals("65kg", text(settings, R.id.tv_weight));

        Activity reopened = openSettings();
        assertEquals("男", text(reopened, R.id.tv_gender));
        assertEquals(year + "年", text(reopened, R.id.tv_birth));
        assertEquals("175cm", text(reopened, R.id.tv_height));
        assertEquals("65kg", text(reopened, R.id.tv_weight));

        // The picker opens on the kept year, and confirming unmoved keeps it.
        click(reopened.findViewById(R.id.ll_birth));
        click(dialog().findViewById(R.id.tv_confirm));
        assertEquals(String.valueOf(year), SpUtils.getInstance().getString(PrefKeys.SETTING_BIRTH));
    }

    @Test
    public void heightAndWeightRefuseEmptyAndTooLargeValues() throws Exception {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.ll_height));
        // An empty entry and 301 each raise a toast and leave the dialog open, while 300 closes it
        // and is shown.
        input("");
        assertEquals("请输入当前身高！", ShadowToast.getTextOfLatestToast());
        input("301");
        assertEquals("请输入正确身高！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        input("300");
        assertFalse(dialog().isShowing());
        assertEquals("300cm", text(settings, R.id.tv_height));

        click(settings.findViewById(R.id.ll_weight));
        input("");
        assertEquals("请输入当前体重！", ShadowToast.getTextOfLatestToast());
        input("801");
        assertEquals("请输入正确体重！", ShadowToast.getTextOfLatestToast());
        // tv_left closes the weight dialog without keeping the refused 801, so the label and the
        // stored value stay empty.
        click(dialog().findViewById(R.id.tv_left));
        assertFalse(dialog().isShowing());
        assertEquals("未设置", text(settings, R.id.tv_weight));
        assertEquals("", SpUtils.getInstance().getString(PrefKeys.SETTING_WEIGHT));
    }

    @Test
    public void pickersWithoutAChoiceGiveTheirDefaults() throws Exception {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.ll_gender));
        click(dialog().findViewById(R.id.tv_confirm));
        // Confirming the gender dialog with no choice keeps 女 (female).
        assertEquals("女", text(settings, R.id.tv_gender));

        // No kept year and an unmoved wheel: the picker warns and keeps nothing.
        click(settings.findViewById(R.id.ll_birth));
        click(dialog().findViewById(R.id.tv_confirm));
        assertEquals("请选择正确的日期！", ShadowToast.getTextOfLatestToast());
        // Unlike a refused height, the year picker closes after its warning.
        assertFalse(dialog().isShowing());
        assertEquals("未设置", text(settings, R.id.tv_birth));
    }
}

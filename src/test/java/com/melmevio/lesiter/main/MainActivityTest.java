/*
 * Robolectric tests of the launcher screen, MainActivity: the privacy statement and permission
 * dialogs on a first launch, the bottom bar's fragment tabs and their survival across recreation,
 * the double back press that exits, and how start builds its intent. Dialogs are checked through
 * the latest created one, so the same dialog object before and after a step means that step opened
 * no new dialog.
 */
package com.melmevio.lesiter.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.chenqibanbu.four.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmevio.lesiter.activity.SettingActivity;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.dialog.PermissionDialog;
import com.melmevio.lesiter.dialog.PermissionStatementDialog;
import com.melmevio.lesiter.main.home.HomeFragment;
import com.melmevio.lesiter.main.mine.MineFragment;
import com.melmevio.lesiter.main.second.SportFragment;
import com.melmevio.lesiter.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.melmevio.lesiter.Support.click;
import static com.melmevio.lesiter.Support.dialog;
import static com.melmevio.lesiter.Support.idle;
import static com.melmevio.lesiter.Support.launch;
import static com.melmevio.lesiter.Support.launchAccepted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * isVisible requires the fragment to be added and not hidden, so a hidden tab and an absent
     * tag both give false.
     */
    private static boolean shown(MainActivity activity, String tag) {
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    @Test
    public void launcherOpensHomeBehindThePrivacyStatementUntilAccepted() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        assertTrue(shown(activity, HomeFragment.TAG));
        Dialog statement = dialog();
        assertTrue(statement instanceof PermissionStatementDialog);
        assertTrue(statement.isShowing());

        click(statement.findViewById(R.id.btn_use));
        assertFalse(statement.isShowing());
        assertEquals("1", SpUtils.getInstance().getString(PrefKeys.PRIVACY_AGREE));
        // Accepting without the activity permission asks for it next.
        assertTrue(dialog() instanceof PermissionDialog);
        assertTrue(dialog().isShowing());

        Dialog permissionDialog = dialog();
        // btn_open issues the runtime request; Robolectric records it, and its first permission
        // must be ACTIVITY_RECOGNITION.
        click(permissionDialog.findViewById(R.id.btn_open));
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A second launch after accepting shows no new dialog; the latest one is still this
        // permission dialog.
        launch();
        assertTrue(dialog() == permissionDialog);
    }

    @Test
    public void acceptingWithThePermissionHeldAsksNothingMore() throws Exception {
        // Granted before launch, so accepting the statement leaves it as the newest dialog with
        // nothing opened after it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        launch();
        Dialog statement = dialog();
        click(statement.findViewById(R.id.btn_use));
        assertTrue(dialog() == statement);
    }

    @Test
    public void refusingTheStatementClosesTheApp() throws Exception {
        Activity activity = launch().get();
        click(dialog().findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
        // Closing refuses the statement; PRIVACY_AGREE reads back as an empty string, so nothing
        // was kept.
        assertEquals("", SpUtils.getInstance().getString(PrefKeys.PRIVACY_AGREE));
    }

    @Test
    public void bottomBarSwitchesTabsAndTheTabSurvivesRecreation() throws Exception {
        ActivityController<? extends Activity> controller = launchAccepted();
        assertNull(dialog());
        MainActivity activity = (MainActivity) controller.get();
        BottomNavigationView bar = activity.findViewById(R.id.bottomView);

        bar.setSelectedItemId(R.id.action_second);
        // Applies the bottom bar's fragment transactions now, so the visibility checks see the
        // switch.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity, SportFragment.TAG));
        assertFalse(shown(activity, HomeFragment.TAG));

        bar.setSelectedItemId(R.id.action_mine);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity, MineFragment.TAG));
        assertFalse(shown(activity, SportFragment.TAG));

        // Recreation keeps the mine tab selected and shown, and the count of one proves no second
        // MineFragment was added beside the restored one.
        activity = (MainActivity) controller.recreate().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity, MineFragment.TAG));
        assertFalse(shown(activity, HomeFragment.TAG));
        assertEquals(R.id.action_mine, ((BottomNavigationView) activity.findViewById(R.id.bottomView)).getSelectedItemId());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).count());
    }

    @Test
    public void backTwiceClosesEveryActivity() throws Exception {
        MainActivity main = (MainActivity) launchAccepted().get();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The first back press only shows the exit hint (再按一次退出程序, press again to exit) and leaves
        // the activity open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(main.isFinishing());

        // idle runs only tasks already due, so no time passes between presses; the second one
        // finishes the main screen and the separately built settings screen too.
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void startingFromANonActivityContextOpensANewTask() {
        MainActivity.start(RuntimeEnvironment.getApplication(), "push");
        android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Started from the application context, the intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & android.content.Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void otherScreensCloseOnBack() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.onBackPressed();
        // Settings finishes on a single back press, unlike the main screen.
        assertTrue(settings.isFinishing());
    }
}

/*
 * Robolectric test of the sport record screen, reached by switching the main screen to its second
 * bottom tab and tapping tv_other_sport. The screen holds a three-tab pager whose pages each show
 * only their own sport's block of plus and minus rows, and taps on any page move one total,
 * tv_count, read from the window root rather than from a page.
 */
package com.melmevio.lesiter.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.chenqibanbu.four.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melmevio.lesiter.fragment.SportCounterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melmevio.lesiter.Support.click;
import static com.melmevio.lesiter.Support.idle;
import static com.melmevio.lesiter.Support.launchAccepted;
import static com.melmevio.lesiter.Support.openStarted;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SportRecordActivityTest {

    private static FragmentActivity openRecord() throws Exception {
        Activity main = launchAccepted().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomView)).setSelectedItemId(R.id.action_second);
        // Lets the tab change's fragment work run so tv_other_sport exists before it is tapped.
        idle();
        click(main.findViewById(R.id.tv_other_sport));
        return (FragmentActivity) openStarted();
    }

    /**
     * The page the pager built for position pos.
     */
    private static View page(FragmentActivity activity, int pos) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(pos, false);
        // Jumping without animation and idling lets the pager build the page; the match uses the
        // FROM_POS_KEY argument, so every fragment present must carry arguments.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt(SportCounterFragment.FROM_POS_KEY) == pos) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + pos);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowOneSportEachAndTapsMoveTheSharedCount() throws Exception {
        FragmentActivity activity = openRecord();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("跑步", tabs.getTabAt(1).getText().toString());

        View walk = page(activity, 0);
        assertEquals(View.VISIBLE, walk.findViewById(R.id.ll_walk).getVisibility());
        assertEquals(View.GONE, walk.findViewById(R.id.ll_run).getVisibility());
        click(walk.findViewById(R.id.iv_walk_plus1));
        click(walk.findViewById(R.id.iv_walk_plus1));
        click(walk.findViewById(R.id.iv_walk_plus3));
        assertEquals("2", text(walk, R.id.tv_walk1));
        // Row weights follow from the totals: two row-1 taps and one row-3 tap give 17, and
        // undoing one row-1 tap drops it to 13, so a row-1 tap is worth 4 and the row-3 tap 17 - 8
        // = 9.
        assertEquals("17", text(activity.getWindow().getDecorView(), R.id.tv_count));
        click(walk.findViewById(R.id.iv_walk_miuns1));
        assertEquals("1", text(walk, R.id.tv_walk1));
        assertEquals("13", text(activity.getWindow().getDecorView(), R.id.tv_count));
        // A row at zero can't go lower, and the count stays.
        click(walk.findViewById(R.id.iv_walk_miuns2));
        assertEquals("0", text(walk, R.id.tv_walk2));
        assertEquals("13", text(activity.getWindow().getDecorView(), R.id.tv_count));

        View run = page(activity, 1);
        assertEquals(View.GONE, run.findViewById(R.id.ll_walk).getVisibility());
        assertEquals(View.VISIBLE, run.findViewById(R.id.ll_run).getVisibility());
        click(run.findViewById(R.id.iv_run_plus2));
        // The total carries over from the walk page: 13 plus 10 for one run row-2 tap gives 23.
        assertEquals("23", text(activity.getWindow().getDecorView(), R.id.tv_count));

        View cycle = page(activity, 2);
        assertEquals(View.VISIBLE, cycle.findViewById(R.id.ll_byc).getVisibility());
        assertEquals(View.GONE, cycle.findViewById(R.id.ll_run).getVisibility());
        click(cycle.findViewById(R.id.iv_byc_plus1));
        click(cycle.findViewById(R.id.iv_byc_minus1));
        // The second minus hits zero and does nothing, so one plus and one minus cancel and the
        // total returns to 23.
        click(cycle.findViewById(R.id.iv_byc_minus1));
        assertEquals("0", text(cycle, R.id.tv_byc1));
        assertEquals("23", text(activity.getWindow().getDecorView(), R.id.tv_count));

        // A new screen starts from zero.
        assertEquals("0", text(openRecord().getWindow().getDecorView(), R.id.tv_count));
    }
}

/*
 * Shows a counter screen for one of three activities (walking, running or cycling) and keeps
 * per-row tap counts plus a running total. newInstance stores a position argument, and
 * onViewCreated reads it in initViews to show just one section. bindClickListeners then wires each
 * plus and minus icon to its handler. Each handler changes its row counter, refreshes that row's
 * text, adjusts totalSteps by a fixed weight and passes the same weight to
 * SportRecordActivity.updateCount, with true for plus and false for minus. Plus and minus of one
 * row always use the same weight, so an add followed by a remove sends matching values.
 */
package com.melmevio.lesiter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.activity.SportRecordActivity;
import com.melmevio.lesiter.base.BaseFragment;
import com.melmevio.lesiter.presenter.impl.HomePresenter;
import t1.SportCounterView;

public class SportCounterFragment extends BaseFragment<HomePresenter> implements SportCounterView {

    public static final String TAG = SportCounterFragment.class.getSimpleName();
    /**
     * 用于判断从哪里跳转过来
     */
    public static final String FROM_POS_KEY = "FROM_POS";


    /**
     * Section selector read from the arguments. The values 0, 1 and 2 each pick a section; any
     * other value matches no case in initViews and leaves all three sections as the layout
     * declares them.
     */
    private int fromPos;

    // Walk View
    private LinearLayout walkLL;
    private ImageView ivWalkMinus1;
    private ImageView ivWalkMinus2;
    private ImageView ivWalkMinus3;
    private TextView tvWalk1;
    private TextView tvWalk2;
    private TextView tvWalk3;
    private ImageView ivWalkPlus1;
    private ImageView ivWalkPlus2;
    private ImageView ivWalkPlus3;

    /**
     * Tap counts for the three walking rows. Minus handlers never take them below zero, while plus
     * handlers have no upper bound.
     */
    private int walkCounter1 = 0;
    private int walkCounter2 = 0;
    private int walkCounter3 = 0;
    // Run View
    private LinearLayout runLL;
    private ImageView ivRunMinus1;
    private ImageView ivRunMinus2;
    private ImageView ivRunMinus3;
    private TextView tvRun1;
    private TextView tvRun2;
    private TextView tvRun3;
    private ImageView ivRunPlus1;
    private ImageView ivRunPlus2;
    private ImageView ivRunPlus3;

    /**
     * Same rules as the walking counters, for the three running rows; bycCounter1 and bycCounter2
     * below follow them too.
     */
    private int runCounter1 = 0;
    private int runCounter2 = 0;
    private int runCounter3 = 0;
    // Byc View
    private LinearLayout bycLL;
    private ImageView ivBycMinus1;
    private ImageView ivBycMinus2;
    private TextView tvByc1;
    private TextView tvByc2;
    private ImageView ivBycPlus1;
    private ImageView ivBycPlus2;

    private int bycCounter1 = 0;
    private int bycCounter2 = 0;

    /**
     * Sum of the weights of all taps across every section, kept at zero or above: a minus that
     * would take it below zero sets it to 0 instead.
     */
    private int totalSteps = 0;


    /**
     * 获取实例对象
     */
    public static SportCounterFragment newInstance(int fromPos) {
        // initViews reads FROM_POS_KEY from getArguments(), so the fragment needs the Bundle that
        // is set here to pick its section.
        Bundle args = new Bundle();
        args.putInt(FROM_POS_KEY, fromPos);
        SportCounterFragment fragment = new SportCounterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        // One layout holds all three sections; initViews hides the ones not selected.
        return R.layout.fragment_walk;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because bindClickListeners calls setOnClickListener on the
        // views that initViews looks up, and those fields are still null before that.
        initViews(view);
        bindClickListeners();
    }

    private void initViews(View view) {
        fromPos = getArguments().getInt(FROM_POS_KEY);

        walkLL = view.findViewById(R.id.ll_walk);
        runLL = view.findViewById(R.id.ll_run);
        bycLL = view.findViewById(R.id.ll_byc);

        ivWalkMinus1 = view.findViewById(R.id.iv_walk_miuns1);
        ivWalkMinus2 = view.findViewById(R.id.iv_walk_miuns2);
        ivWalkMinus3 = view.findViewById(R.id.iv_walk_miuns3);
        tvWalk1 = view.findViewById(R.id.tv_walk1);
        tvWalk2 = view.findViewById(R.id.tv_walk2);
        tvWalk3 = view.findViewById(R.id.tv_walk3);
        ivWalkPlus1 = view.findViewById(R.id.iv_walk_plus1);
        ivWalkPlus2 = view.findViewById(R.id.iv_walk_plus2);
        ivWalkPlus3 = view.findViewById(R.id.iv_walk_plus3);

        ivRunMinus1 = view.findViewById(R.id.iv_run_minus1);
        ivRunMinus2 = view.findViewById(R.id.iv_run_minus2);
        ivRunMinus3 = view.findViewById(R.id.iv_run_minus3);
        tvRun1 = view.findViewById(R.id.tv_run1);
        tvRun2 = view.findViewById(R.id.tv_run2);
        tvRun3 = view.findViewById(R.id.tv_run3);
        ivRunPlus1 = view.findViewById(R.id.iv_run_plus1);
        ivRunPlus2 = view.findViewById(R.id.iv_run_plus2);
        ivRunPlus3 = view.findViewById(R.id.iv_run_plus3);

        ivBycMinus1 = view.findViewById(R.id.iv_byc_minus1);
        ivBycMinus2 = view.findViewById(R.id.iv_byc_minus2);
        tvByc1 = view.findViewById(R.id.tv_byc1);
        tvByc2 = view.findViewById(R.id.tv_byc2);
        ivBycPlus1 = view.findViewById(R.id.iv_byc_plus1);
        ivBycPlus2 = view.findViewById(R.id.iv_byc_plus2);

        // With fromPos 1, walkLL and bycLL become GONE, so they take no space and only runLL
        // shows.
        switch (fromPos) {
            case 0: // 走路进来的，只显示走路
                walkLL.setVisibility(View.VISIBLE);
                runLL.setVisibility(View.GONE);
                bycLL.setVisibility(View.GONE);
                break;
            case 1: // 跑步进来的，只显示跑步
                walkLL.setVisibility(View.GONE);
                runLL.setVisibility(View.VISIBLE);
                bycLL.setVisibility(View.GONE);
                break;
            case 2:// 骑车进来的，只显示骑车
                walkLL.setVisibility(View.GONE);
                runLL.setVisibility(View.GONE);
                bycLL.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Every icon in all three sections gets a listener, hidden sections included. GONE views
     * receive no taps, so only the handlers of the shown section fire.
     */
    private void bindClickListeners() {
        ivWalkMinus1.setOnClickListener((v) -> onWalkMinus1Click(v));
        ivWalkMinus2.setOnClickListener((v) -> onWalkMinus2Click(v));
        ivWalkMinus3.setOnClickListener((v) -> onWalkMinus3Click(v));
        ivWalkPlus1.setOnClickListener((v) -> onWalkPlus1Click(v));
        ivWalkPlus2.setOnClickListener((v) -> onWalkPlus2Click(v));
        ivWalkPlus3.setOnClickListener((v) -> onWalkPlus3Click(v));

        ivRunMinus1.setOnClickListener((v) -> onRunMinus1Click(v));
        ivRunMinus2.setOnClickListener((v) -> onRunMinus2Click(v));
        ivRunMinus3.setOnClickListener((v) -> onRunMinus3Click(v));
        ivRunPlus1.setOnClickListener((v) -> onRunPlus1Click(v));
        ivRunPlus2.setOnClickListener((v) -> onRunPlus2Click(v));
        ivRunPlus3.setOnClickListener((v) -> onRunPlus3Click(v));

        ivBycMinus1.setOnClickListener((v) -> onBycMinus1Click(v));
        ivBycMinus2.setOnClickListener((v) -> onBycMinus2Click(v));
        ivBycPlus1.setOnClickListener((v) -> onBycPlus1Click(v));
        ivBycPlus2.setOnClickListener((v) -> onBycPlus2Click(v));
    }

    /**
     * Does nothing when the row is already at 0, so an extra tap changes neither the total nor
     * updateCount.
     */
    private void onWalkMinus1Click(View v) {
        if (walkCounter1 > 0) {
            walkCounter1--;
            tvWalk1.setText(String.valueOf(walkCounter1));
            // Clamps at zero instead of subtracting. With totalSteps 3, the test 3 > 4 fails and
            // it becomes 0; with 10 it becomes 6. When totalSteps equals 4, the else branch also
            // yields 0.
            if (totalSteps > 4) {
                totalSteps -= 4;
            } else {
                totalSteps = 0;
            }
            // updateCount receives the full weight 4 regardless of how much the clamp took off
            // totalSteps.
            SportRecordActivity.updateCount(4, false);
        }
    }

    private void onWalkMinus2Click(View v) {
        if (walkCounter2 > 0) {
            walkCounter2--;
            tvWalk2.setText(String.valueOf(walkCounter2));
            if (totalSteps > 3) {
                totalSteps -= 3;
            } else {
                totalSteps = 0;
            }
            SportRecordActivity.updateCount(3, false);
        }
    }

    private void onWalkMinus3Click(View v) {
        if (walkCounter3 > 0) {
            walkCounter3--;
            tvWalk3.setText(String.valueOf(walkCounter3));
            if (totalSteps > 9) {
                totalSteps -= 9;
            } else {
                totalSteps = 0;
            }
            SportRecordActivity.updateCount(9, false);
        }
    }

    /**
     * Increments without a limit; for example, two taps raise walkCounter1 to 2 and totalSteps by
     * 8.
     */
    private void onWalkPlus1Click(View v) {
        walkCounter1++;
        tvWalk1.setText(String.valueOf(walkCounter1));
        totalSteps += 4;

        SportRecordActivity.updateCount(4, true);
    }

    private void onWalkPlus2Click(View v) {
        walkCounter2++;
        tvWalk2.setText(String.valueOf(walkCounter2));
        totalSteps += 3;

        SportRecordActivity.updateCount(3, true);
    }

    private void onWalkPlus3Click(View v) {
        walkCounter3++;
        tvWalk3.setText(String.valueOf(walkCounter3));
        totalSteps += 9;

        SportRecordActivity.updateCount(9, true);
    }

    /**
     * Running rows follow the walking pattern with weights 7, 10 and 7. Rows one and three share
     * weight 7 but keep separate counters.
     */
    private void onRunMinus1Click(View v) {
        if (runCounter1 > 0) {
            runCounter1--;
            tvRun1.setText(String.valueOf(runCounter1));
            if (totalSteps > 7) {
                totalSteps -= 7;
            } else {
                totalSteps = 0;
            }
            SportRecordActivity.updateCount(7, false);
        }
    }

    private void onRunMinus2Click(View v) {
        if (runCounter2 > 0) {
            runCounter2--;
            tvRun2.setText(String.valueOf(runCounter2));
            if (totalSteps > 10) {
                totalSteps -= 10;
            } else {
                totalSteps = 0;
            }
            SportRecordActivity.updateCount(10, false);
        }
    }

    private void onRunMinus3Click(View v) {
        if (runCounter3 > 0) {
            runCounter3--;
            tvRun3.setText(String.valueOf(runCounter3));
            if (totalSteps > 7) {
                totalSteps -= 7;
            } else {
                totalSteps = 0;
            }
            SportRecordActivity.updateCount(7, false);
        }
    }

    private void onRunPlus1Click(View v) {
        runCounter1++;
        tvRun1.setText(String.valueOf(runCounter1));
        totalSteps += 7;

        SportRecordActivity.updateCount(7, true);
    }

    private void onRunPlus2Click(View v) {
        runCounter2++;
        tvRun2.setText(String.valueOf(runCounter2));
        totalSteps += 10;

        SportRecordActivity.updateCount(10, true);
    }

    /**
     * Uses the same weight 7 as the first running row. The call passes only weight and direction,
     * so it is identical to the one from onRunPlus1Click.
     */
    private void onRunPlus3Click(View v) {
        runCounter3++;
        tvRun3.setText(String.valueOf(runCounter3));
        totalSteps += 7;

        SportRecordActivity.updateCount(7, true);
    }

    /**
     * The cycling section has two rows, with weights 8 and 7, and the same floor-at-zero checks as
     * walking and running.
     */
    private void onBycMinus1Click(View v) {
        if (bycCounter1 > 0) {
            bycCounter1--;
            tvByc1.setText(String.valueOf(bycCounter1));
            if (totalSteps > 8) {
                totalSteps -= 8;
            } else {
                totalSteps = 0;
            }
            SportRecordActivity.updateCount(8, false);
        }
    }

    private void onBycMinus2Click(View v) {
        if (bycCounter2 > 0) {
            bycCounter2--;
            tvByc2.setText(String.valueOf(bycCounter2));
            if (totalSteps > 7) {
                totalSteps -= 7;
            } else {
                totalSteps = 0;
            }
            SportRecordActivity.updateCount(7, false);
        }
    }

    private void onBycPlus1Click(View v) {
        bycCounter1++;
        tvByc1.setText(String.valueOf(bycCounter1));
        totalSteps += 8;

        SportRecordActivity.updateCount(8, true);
    }

    /**
     * Second cycling row; plus and minus both use weight 7, matching onBycMinus2Click.
     */
    private void onBycPlus2Click(View v) {
        bycCounter2++;
        tvByc2.setText(String.valueOf(bycCounter2));
        totalSteps += 7;

        SportRecordActivity.updateCount(7, true);
    }



}

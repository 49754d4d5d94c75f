package com.melmevio.lesiter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chenqibanbu.four.R;
import com.google.android.material.tabs.TabLayout;
import com.melmevio.lesiter.base.BaseActivity;
import com.melmevio.lesiter.base.mvp.BasePresenter;

import java.util.Arrays;

import adapters.TitledFragmentAdapter;

/**
 * Walk, run and cycle counter pages; their taps add to one count shown at the top.
 */
public class SportRecordActivity extends BaseActivity<BasePresenter<?>> {
    public static final String TAG = "SportRecordActivity";

    /**
     * Static, so the counter pages can change it through updateCount without holding this
     * activity. It outlives the screen.
     */
    private static int count;
    /**
     * The open screen, or null once it is destroyed.
     */
    private static SportRecordActivity current;

    private TextView countText;

    public static void start(Context context, String ref) {
        Intent intent = new Intent(context, SportRecordActivity.class);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    /**
     * Adds amount to the shared count, or takes it off, and shows the result on the open screen.
     */
    public static void updateCount(int amount, boolean add) {
        // e.g. count 5 and amount 3: adding gives 8, taking off gives 2. Nothing stops it going
        // below zero.
        count += add ? amount : -amount;
        if (current != null) {
            // This touches a view, so callers must be on the main thread.
            current.countText.setText(String.valueOf(count));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A new screen starts from zero; a recreated one keeps the count of its pages.
        if (savedInstanceState == null) {
            count = 0;
        }
        // Set before the pager builds its pages, so their updates reach this screen.
        current = this;
        countText = findViewById(R.id.tv_count);
        countText.setText(String.valueOf(count));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(),
                Arrays.asList("走路", "跑步", "骑车"), 3));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears current only if no newer screen has already taken its place.
        if (current == this) {
            current = null;
        }
    }
}

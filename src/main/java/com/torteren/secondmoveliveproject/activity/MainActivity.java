/*
 * Builds a bottom tab bar from the titles and fragments lists filled in onCreate, then swaps
 * fragments inside one container when a tab is tapped. addTab appends to both lists in step, so
 * one index names one title, one fragment and, once the bar is built, one TextView. showTab adds a
 * fragment only on its first show and afterwards just hides or shows it, so each fragment keeps
 * its state across switches. The current field lets a tap on the tab already shown do nothing.
 */
package com.torteren.secondmoveliveproject.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivityNew;
import com.torteren.secondmoveliveproject.fragment.MineFourFragmentCSSJ1;
import com.torteren.secondmoveliveproject.fragment.RankFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.NearbyFragment;
import com.torteren.secondmoveliveproject.fragment.circle.CircleHostFragment;

import java.util.ArrayList;
import java.util.List;

/** The launcher: hosts the top-level fragments that nothing else hosts, one tab each. */
public class MainActivity extends BaseActivityNew {
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is never skipped by the guard below.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addTab("排行", RankFragment.newInstance("1", "0"));
        addTab("附近", new NearbyFragment());
        addTab("圈子", new CircleHostFragment());
        addTab("我的", new MineFourFragmentCSSJ1());
        LinearLayout tabBar = findViewById(R.id.ll_tabs);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> showTab(index));
            // Width 0 with weight 1 gives every tab an equal share of the bar, so four tabs take a
            // quarter each.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        if (!titles.isEmpty()) {
            showTab(0);
        }
    }

    private void addTab(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /** Shows the tab's fragment and hides the others, adding it on its first show. */
    public void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    // The tab title also serves as the fragment's tag in the manager.
                    transaction.add(R.id.fl_content, fragment, titles.get(i));
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            tabs.get(i).setTextColor(i == index ? Color.parseColor("#FF6A5ACD") : Color.DKGRAY);
        }
        // commitNow applies the add, show and hide steps at once, and current is set only after
        // they have run.
        transaction.commitNow();
        current = index;
    }
}

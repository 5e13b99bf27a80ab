/*
 * Starts the replacement server so the app's requests get answers, builds MainActivity and waits
 * for the replies. It then checks that the tab strip holds the four expected titles.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithItsTabs() {
        TestServer.get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await();
        LinearLayout tabs = activity.findViewById(R.id.ll_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each child of ll_tabs must be a TextView, or the cast fails.
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // containsAll ignores order and any extra tabs.
        assertTrue(titles.containsAll(Arrays.asList("排行", "附近", "圈子", "我的")));
    }
}

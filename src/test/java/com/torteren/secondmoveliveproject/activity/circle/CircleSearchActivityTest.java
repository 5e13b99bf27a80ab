/*
 * Drives CircleSearchActivity under Robolectric as user 10001. Each search types into the search
 * box, taps search and clicks the result row whose name matches. The first test checks which
 * screen each kind of found circle opens. AnotherCircleActivity opens with the "mine" flag, or
 * without it for a member's circle; GroupJoinActivity opens with the circle id for a circle to
 * join; CirclePayActivity opens for a paid circle and also finishes the search screen. The second
 * test checks that blank text or an unmatched term brings back the empty state with an empty list.
 */
package com.torteren.secondmoveliveproject.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.fragment.circle.CircleTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleSearchActivityTest {
    /**
     * Set by each test before open is called; open reads and clicks within this one activity.
     */
    private CircleSearchActivity search;

    /** Searches for text and clicks the found circle (named name); returns the screen it opened. */
    private Intent open(String text, String name) {
        ((EditText) search.findViewById(R.id.et_content)).setText(text);
        search.findViewById(R.id.tv_search).performClick();
        TestServer.await();
        // The row is found by its name text, so the test does not depend on where the circle sits
        // in the results; it needs the results to have loaded after the await.
        View row = CircleTabTest.row(search.getWindow().getDecorView(), R.id.rv, R.id.tv_name, name);
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each open call sees only the
        // screen its own click started.
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void aFoundCircleOpensByItsClickCode() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
        search = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
        View empty = search.findViewById(R.id.state_layout);
        // Before any search has run, the empty state is already showing.
        assertEquals(View.VISIBLE, empty.getVisibility());

        Intent mine = open("晨跑", "晨跑俱乐部");
        assertEquals(AnotherCircleActivity.class.getName(), mine.getComponent().getClassName());
        assertTrue(mine.getBooleanExtra("mine", false));
        assertEquals(View.GONE, empty.getVisibility());
        // A short id typed as text finds its circle just as a name does.
        Intent member = open("200003", "周末读书会");
        assertEquals(AnotherCircleActivity.class.getName(), member.getComponent().getClassName());
        Intent join = open("美食", "城市美食探店");
        assertEquals(GroupJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("4", join.getStringExtra("circle_id"));
        Intent pay = open("200002", "光影摄影社");
        assertEquals(CirclePayActivity.class.getName(), pay.getComponent().getClassName());
        // Opening the paid circle is the only case that finishes the search screen, so this check
        // comes last.
        assertTrue(search.isFinishing());
    }

    @Test
    public void noCircleOrBlankTextShowsTheEmptyState() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
        search = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
        for (String text : new String[]{"  ", "不存在的圈子"}) {
            // Each round first fills the list with a real result, so the visible empty state and
            // zero count must come from the new search and not from the starting state.
            open("晨跑", "晨跑俱乐部");
            ((EditText) search.findViewById(R.id.et_content)).setText(text);
            search.findViewById(R.id.tv_search).performClick();
            TestServer.await();
            assertEquals(View.VISIBLE, search.findViewById(R.id.state_layout).getVisibility());
            assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv)).getAdapter().getItemCount());
        }
    }
}

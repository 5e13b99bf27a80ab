/*
 * Checks the nearby tab of the main screen as user 10001: a helper clicks the tab labeled "附近",
 * waits for the test server, and reads the NearbyFragment's list and state view straight from its
 * fields. One test loads more, refreshes and taps rows to check the extras for the personal page;
 * the other swaps the nearby-people endpoint for an empty answer to show the empty state.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {
    private MainActivity activity;

    private NearbyFragment open() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.ll_tabs);
        // Clicks every tab whose text is "附近", not only the first; every child of ll_tabs must be
        // a TextView, or the cast fails.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("附近".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        TestServer.await();
        return (NearbyFragment) activity.getSupportFragmentManager().findFragmentByTag("附近");
    }

    private Intent tapRow(NearbyFragment fragment, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound view, which
        // would throw here.
        fragment.recy_fujinView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsNearbyUsersPagedAndARowOpensTheirPage() {
        NearbyFragment fragment = open();
        assertEquals(3, fragment.recy_fujinView.getAdapter().getItemCount());
        fragment.smartrefreshlayout_nearby.autoLoadMore();
        TestServer.await();
        fragment.smartrefreshlayout_nearby.autoRefresh();
        TestServer.await();
        // Still three rows after loading more and then refreshing: the refresh replaces the rows
        // instead of adding to them.
        assertEquals(3, fragment.recy_fujinView.getAdapter().getItemCount());
        TextView name = fragment.recy_fujinView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals("晓雨", name.getText().toString());

        Intent other = tapRow(fragment, 1);
        assertEquals(PersonalDetailsActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("10002", other.getStringExtra("userid"));
        assertEquals("other", other.getStringExtra("isSelfOrOther"));
        // The first row is expected to be the signed-in user, so it opens with "self".
        assertEquals("self", tapRow(fragment, 0).getStringExtra("isSelfOrOther"));
    }

    @Test
    public void noUsersShowsTheEmptyState() {
        AppServer server = TestServer.get();
        // Registered before open, so the first load already gets the empty list; the finally block
        // puts the real handler back.
        AppServer.Handler real = server.register(BaseNetWorkAllApi.APP_NEARBY_PEOPLE, (p, s) -> AppServer.ok(Collections.emptyList()));
        try {
            NearbyFragment fragment = open();
            assertEquals(View.VISIBLE, fragment.stateLayout.getVisibility());
            assertEquals("暂无数据", fragment.stateLayout.getText().toString());
        } finally {
            server.register(BaseNetWorkAllApi.APP_NEARBY_PEOPLE, real);
        }
    }
}

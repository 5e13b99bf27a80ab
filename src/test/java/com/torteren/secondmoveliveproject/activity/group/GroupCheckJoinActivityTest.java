/*
 * Checks paging of the member list in GroupCheckJoinActivity for circle 1, signed in as user
 * 10002. The test adds ten users and ten matching members to the TestServer database so the list
 * runs past one page, then calls checkPages and removes them again in finally. checkPages opens
 * the screen with a GroupInfoBean that carries only the id. It expects a first page of 10, a
 * failed load-more followed by a successful one totalling 12, and a refresh back to 10.
 */
package com.torteren.secondmoveliveproject.activity.group;

import static org.junit.Assert.assertEquals;
import static com.torteren.secondmoveliveproject.fragment.circle.CircleTabTest.byId;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class GroupCheckJoinActivityTest {
    @Test
    public void listsMembersAPageAtATimeAndRefreshesToTheFirstPage() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10002);
        // Ten more members (new users) make the circle's members run past one page.
        JsonArray users = TestServer.get().db.getAsJsonArray("users");
        JsonArray members = byId("circles", 1).getAsJsonArray("members");
        for (int id = 20001; id <= 20010; id++) {
            // The third user record is copied as a template; overwriting id and token keeps each
            // copy distinct.
            JsonObject user = users.get(2).getAsJsonObject().deepCopy();
            user.addProperty("id", id);
            user.addProperty("token", "token-" + id);
            users.add(user);
            members.add(JsonParser.parseString("{\"userId\": " + id + ", \"role\": 0}"));
        }
        try {
            checkPages();
        } finally {
            // Removing exactly ten from the end of each array undoes the additions; this holds
            // only if nothing else appended to these arrays during checkPages.
            for (int i = 0; i < 10; i++) {
                users.remove(users.size() - 1);
                members.remove(members.size() - 1);
            }
        }
    }

    private void checkPages() {
        GroupInfoBean group = new GroupInfoBean();
        group.setId(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupCheckJoinActivity.class).putExtra("data", group);
        GroupCheckJoinActivity activity = Robolectric.buildActivity(GroupCheckJoinActivity.class, intent).setup().get();
        TestServer.await();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.sr_view);
        // 10 is one full page; the circle has more members than that because of the ten added
        // above.
        assertEquals(10, list.getAdapter().getItemCount());

        // A failed load-more is asked for again by the next one.
        AppServer.Handler real = TestServer.get().register(BaseNetWorkAllApi.APP_GROUP_MEMBERS, (p, s) -> AppServer.fail(2, "busy"));
        refresh.autoLoadMore();
        TestServer.await();
        TestServer.get().register(BaseNetWorkAllApi.APP_GROUP_MEMBERS, real);
        refresh.autoLoadMore();
        TestServer.await();
        // 12 is the 10 of page one plus the rows of the next page, with nothing added by the
        // failed call. This holds only if the failure did not advance the page, so the retry asked
        // for the same next page.
        assertEquals(12, list.getAdapter().getItemCount());

        refresh.autoRefresh();
        TestServer.await();
        // A refresh replaces the list with the first page instead of appending, so the count falls
        // from 12 back to 10.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}

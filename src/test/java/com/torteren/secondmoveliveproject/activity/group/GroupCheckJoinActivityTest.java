package com.torteren.secondmoveliveproject.activity.group;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupCheckJoinActivityTest {
    @Test
    public void listsMembersAPageAtATimeAndRefreshesToTheFirstPage() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10002);
        GroupInfoBean group = new GroupInfoBean();
        group.setId(501);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupCheckJoinActivity.class).putExtra("data", group);
        GroupCheckJoinActivity activity = Robolectric.buildActivity(GroupCheckJoinActivity.class, intent).setup().get();
        TestServer.await();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.sr_view);
        assertEquals(10, list.getAdapter().getItemCount());

        refresh.autoLoadMore();
        TestServer.await();
        int members = TestServer.get().db.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("members").size();
        assertEquals(members, list.getAdapter().getItemCount());

        refresh.autoRefresh();
        TestServer.await();
        assertEquals(10, list.getAdapter().getItemCount());
    }
}

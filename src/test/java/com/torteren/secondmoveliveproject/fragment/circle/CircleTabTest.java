/*
 * Drives the circle tab of the main screen under Robolectric against the in-process test server,
 * checking that its pages (the discover feed, recommended circles, joined and created grids) list
 * the server's rows, open the expected screens with the expected extras, and react to EventBus
 * events. Before each test, user 10001 is signed in, MainActivity is built and switched to tab
 * index 2, and the test waits for the server before finding the CircleHostFragment by its tag.
 * Pages are found among the host's child fragments by type, and rows by the text of one of their
 * views. Tests that swap an endpoint handler or edit the server's JSON state put the original back
 * in a finally block, so the change lasts only for the step under test even when an assertion
 * fails.
 */
package com.torteren.secondmoveliveproject.fragment.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity;
import com.torteren.secondmoveliveproject.activity.circle.MyCircleActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.bean.FindDynamicBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent;
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent;
import com.torteren.secondmoveliveproject.event.DynamicEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CircleTabTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Set in openTheCircleTab from the fragment tagged "圈子"; the cast there fails if that tag
     * holds another fragment type.
     */
    private CircleHostFragment host;

    @Before
    public void openTheCircleTab() {
        // Signs in before the activity is built, so the requests the screen sends while it is
        // created are made as this user; the like checks below look for this same id.
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.showTab(2);
        // Waits for the tab's first answers, so every page already holds server data when a test
        // inspects it.
        TestServer.await();
        host = (CircleHostFragment) main.getSupportFragmentManager().findFragmentByTag("圈子");
    }

    @After
    public void close() {
        // Ends the activity's lifecycle after each test, including its fragments.
        controller.destroy();
    }

    private View page(Class<? extends Fragment> type) {
        return page(host.getChildFragmentManager(), type);
    }

    /**
     * Returns the view of the first fragment in the manager that is an instance of type
     * (subclasses count). If none matches, the test fails with the class as its message. The view
     * is null for a fragment that has no view at that moment.
     */
    private static View page(FragmentManager pages, Class<? extends Fragment> type) {
        for (Fragment f : pages.getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    /** The row of the list whose view tv shows text. */
    public static View row(View page, int list, int tv, String text) {
        RecyclerView rv = page.findViewById(list);
        // Measures and lays the list out in a 1000 by 5000 box so the adapter's rows are bound as
        // child views before the search; only rows that fit in that height become children, so a
        // row further down is not found.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The first child whose tv text equals text in full wins; a child without a view tv
            // gives a NullPointerException here.
            if (text.equals(((TextView) rv.getChildAt(i).findViewById(tv)).getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Performs the click and pops the next intent that Robolectric recorded for the activity. It
     * returns null when the click started nothing, and a popped intent is not returned again.
     */
    private Intent clicked(View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the live object inside the server's state whose "id" equals id, so a change made
     * through it changes what the server answers later. It fails with the id when no row matches.
     */
    public static JsonObject byId(String key, int id) {
        for (var e : TestServer.get().db.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void discoverLikesOpensAndFollowsEvents() {
        View find = page(CircleFindFragment.class);
        assertEquals(2, ((RecyclerView) find.findViewById(R.id.rv_user)).getAdapter().getItemCount());
        View row = row(find, R.id.rv_recommend, R.id.tv_content, "黄昏的江边");
        // likes is the server's live array, so after the click it already shows the server's
        // change without another lookup.
        JsonArray likes = byId("circleDynamics", 3).getAsJsonArray("likes");
        // Records whether user 10001 liked dynamic 3 before the click, so the test holds whichever
        // way the seed starts.
        boolean liked = likes.toString().contains("10001");
        row.findViewById(R.id.tv_like).performClick();
        TestServer.await();
        // The like must flip: a like added if there was none, removed if there was one.
        assertEquals(!liked, likes.toString().contains("10001"));
        // Looked up again after the answer, so the label is read from the row as it is bound now.
        row = row(find, R.id.rv_recommend, R.id.tv_content, "黄昏的江边");
        // The label shows the state after the click and the count after the change; for example,
        // if the post was not liked and the array holds 4 ids after the click, the label must be
        // "已赞 4".
        assertEquals((liked ? "赞 " : "已赞 ") + likes.size(), ((TextView) row.findViewById(R.id.tv_like)).getText().toString());

        Intent details = clicked(row);
        assertEquals(DynamicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("dongtaiId"));
        // On the post of circle 2 the circle label opens the join screen, while on the post below,
        // from circle 3, it opens the circle's detail screen.
        Intent join = clicked(row.findViewById(R.id.tv_circle));
        assertEquals(GroupJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("2", join.getStringExtra("circle_id"));
        Intent mine = clicked(row(find, R.id.rv_recommend, R.id.tv_content, "本周在读《活着》").findViewById(R.id.tv_circle));
        assertEquals(CircleDetailActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("3", mine.getStringExtra("circle_id"));

        FindDynamicBean changed = new FindDynamicBean();
        changed.setId(3);
        changed.setCommentnum(9);
        // A DynamicEvent with false and a bean carrying only id 3 and 9 comments must update that
        // row's comment label. No await follows, so the row has to change while post runs.
        EventBus.getDefault().post(new DynamicEvent(false, changed));
        assertEquals("评论 9", ((TextView) row(find, R.id.rv_recommend, R.id.tv_content, "黄昏的江边")
                .findViewById(R.id.tv_comment)).getText().toString());
        RecyclerView feed = find.findViewById(R.id.rv_recommend);
        int rows = feed.getAdapter().getItemCount();
        // The same event with true must take the row out of the feed, one row fewer.
        EventBus.getDefault().post(new DynamicEvent(true, changed));
        assertEquals(rows - 1, feed.getAdapter().getItemCount());

        AppBarLayout.Behavior bar = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams)
                host.getBinding().getAppBarLayout().getLayoutParams()).getBehavior();
        // Moves the app bar up by 40 pixels; back-to-top must bring its offset back to 0.
        bar.setTopAndBottomOffset(-40);
        find.findViewById(R.id.tv_back_to_top).performClick();
        assertEquals(0, bar.getTopAndBottomOffset());
    }

    @Test
    public void aRefreshAfterTheLastUsersPageStartsOverAtTheFirst() {
        List<String> pages = new ArrayList<>();
        // register returns the handler it replaces, so registering null first fetches the real
        // handler for the wrapper to call and for the finally block to put back.
        AppServer.Handler real = TestServer.get().register(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND_USERS, null);
        TestServer.get().register(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND_USERS, (p, s) -> {
            // Records the "page" parameter of each users request made after this point; the first
            // load in the setup is not recorded.
            pages.add(p.get("page"));
            return real.answer(p, s);
        });
        try {
            SmartRefreshLayout refresh = page(CircleFindFragment.class).findViewById(R.id.rv_refresh_layout);
            refresh.autoRefresh();
            TestServer.await();
            refresh.autoRefresh();
            TestServer.await();
            // The first refresh, coming after the first load took page 1, asks for page 2; the
            // second starts over and asks for page 1 again, which gives the list "2", "1".
            assertEquals(Arrays.asList("2", "1"), pages);
        } finally {
            TestServer.get().register(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND_USERS, real);
        }
    }

    @Test
    public void aFailedDiscoverRefreshEndsSoTheNextOneRuns() {
        // Every discover-list request now answers code 2 with "busy" until the real handler is put
        // back.
        AppServer.Handler real = TestServer.get().register(BaseNetWorkAllApi.APP_FIND_DYNAMIC_LIST, (p, s) -> AppServer.fail(2, "busy"));
        SmartRefreshLayout refresh = page(CircleFindFragment.class).findViewById(R.id.rv_refresh_layout);
        try {
            refresh.autoRefresh();
            TestServer.await();
        } finally {
            TestServer.get().register(BaseNetWorkAllApi.APP_FIND_DYNAMIC_LIST, real);
        }
        // autoRefresh returns true only when the layout starts a new refresh, so true here shows
        // that the failed refresh was finished.
        assertTrue(refresh.autoRefresh());
        TestServer.await();
    }

    /** Each page's view is made anew (detached, attached) while the page lives on, and it registers on the bus again. */
    @Test
    public void pagesWhoseViewIsMadeAgainRegisterAgain() {
        // The my-circles screen is built too, so its pages go through the same check as the tab's
        // pages.
        ActivityController<MyCircleActivity> my = Robolectric.buildActivity(MyCircleActivity.class).setup();
        TestServer.await();
        FragmentManager mine = my.get().getSupportFragmentManager();
        for (FragmentManager pages : Arrays.asList(host.getChildFragmentManager(), mine)) {
            for (Fragment f : pages.getFragments()) {
                // A detach and an attach, each committed at once, destroy the fragment's view and
                // build a new one while the fragment object itself stays.
                pages.beginTransaction().detach(f).commitNow();
                pages.beginTransaction().attach(f).commitNow();
                TestServer.await();
                assertTrue(f.getClass().getSimpleName(), EventBus.getDefault().isRegistered(f));
            }
        }
        my.destroy();
    }

    @Test
    public void recommendedCirclesRefreshAndJoin() {
        View recommend = page(CircleRecommendFragment.class);
        RecyclerView grid = recommend.findViewById(R.id.rv_recommend);
        // The grid starts with four circles; after tv_refresh asks for the next batch it holds
        // only one, 萌宠日常.
        assertEquals(4, grid.getAdapter().getItemCount());
        recommend.findViewById(R.id.tv_refresh).performClick();
        TestServer.await();
        View pets = row(recommend, R.id.rv_recommend, R.id.tv_name, "萌宠日常");
        assertEquals(1, grid.getAdapter().getItemCount());
        // With no circle picked, join starts nothing.
        recommend.findViewById(R.id.tv_join).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        pets.performClick();
        // Once the 萌宠日常 row is picked, join opens the join screen for circle 5.
        Intent join = clicked(recommend.findViewById(R.id.tv_join));
        assertEquals(GroupJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("5", join.getStringExtra("circle_id"));

        // The join screen makes the user a member; the joined list follows CircleRefreshListEvent.
        JsonArray members = byId("circles", 5).getAsJsonArray("members");
        JsonObject member = new JsonObject();
        member.addProperty("userId", 10001);
        member.addProperty("role", 0);
        members.add(member);
        try {
            // The event names circle 5; the joined page must reload after the wait, and row throws
            // if 萌宠日常 is not listed there.
            EventBus.getDefault().post(new CircleRefreshListEvent("5"));
            TestServer.await();
            row(page(CircleJoinFragment.class), R.id.rv_join, R.id.tv_name, "萌宠日常");
        } finally {
            // Removes this same object, so circle 5 keeps only the members it had before.
            members.remove(member);
        }
    }

    /** The page of "my circles", opened from the tab's tv_mine. */
    private View myCircles(Class<? extends Fragment> type) {
        // Builds the screen with the very intent that tapping tv_mine started, so it gets the
        // extras the tab put in.
        MyCircleActivity mine = Robolectric.buildActivity(MyCircleActivity.class, clicked(host.getBinding().getTvMine())).setup().get();
        TestServer.await();
        return page(mine.getSupportFragmentManager(), type);
    }

    @Test
    public void myJoinedCirclesShowTheUsersRole() {
        View joined = myCircles(CircleUpdateFragment.class);
        assertEquals(1, ((RecyclerView) joined.findViewById(R.id.rv_join)).getAdapter().getItemCount());
        // The joined page holds one circle, and its hint shows the user's role label "合伙人".
        assertEquals("合伙人", ((TextView) row(joined, R.id.rv_join, R.id.tv_name, "周末读书会").findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void myCreatedCirclesEndWithTheCreateEntry() {
        View created = myCircles(MyCreateCircleFragment.class);
        RecyclerView rows = created.findViewById(R.id.rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Comparing each child with the row found by its text checks the order: the created circle
        // first, the create entry last.
        assertEquals(rows.getChildAt(0), row(created, R.id.rv, R.id.tv_name, "晨跑俱乐部"));
        assertEquals(rows.getChildAt(1), row(created, R.id.rv, R.id.tv_name, "创建圈子"));
    }

    @Test
    public void joinedAndCreatedGridsFollowQuitsAndOpenSearch() {
        View joined = page(CircleJoinFragment.class);
        row(joined, R.id.rv_join, R.id.tv_name, "周末读书会");
        View create = page(CircleCreateFragment.class);
        RecyclerView created = create.findViewById(R.id.rv_create);
        assertEquals("创建圈子", ((TextView) row(create, R.id.rv_create, R.id.tv_name, "创建圈子")
                .findViewById(R.id.tv_name)).getText().toString());
        // The create entry must be the last bound child of the created grid.
        assertEquals(created.getChildAt(created.getChildCount() - 1), row(create, R.id.rv_create, R.id.tv_name, "创建圈子"));
        row(create, R.id.rv_create, R.id.tv_name, "晨跑俱乐部");

        JsonArray members = byId("circles", 3).getAsJsonArray("members");
        // Removing the second member entry of circle 3 is expected to leave user 10001 in no
        // joined circle, as the empty grid below shows.
        JsonObject member = members.get(1).getAsJsonObject();
        members.remove(member);
        try {
            // After the quit event and the wait, the joined grid must be empty and the search
            // entry shown.
            EventBus.getDefault().post(new CircleQuitEvent(false));
            TestServer.await();
            assertEquals(0, ((RecyclerView) joined.findViewById(R.id.rv_join)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, joined.findViewById(R.id.ll_search).getVisibility());
        } finally {
            // Adds the entry back at the end of the array, not at its old index.
            members.add(member);
        }
        // The search entry opens the circle search screen.
        Intent search = clicked(joined.findViewById(R.id.ll_search));
        assertEquals(CircleSearchActivity.class.getName(), search.getComponent().getClassName());
    }
}

/*
 * Each test signs in seed user 10001 through open and builds PersonalDetailsActivity with
 * isSelfOrOther and an optional userid. open waits for every answer before the
 * PersonalDataFragment and ArticleFragment pages that tab finds are inspected. Expectations follow
 * the replacement server's seed data. 10002 has one gift, three badges, a circle and article 503;
 * 10003 has neither gifts nor articles; 99999 is unknown. One test replaces the gift-wall handler
 * with a blocking failure and puts the real one back. Like clicks are checked against the server's
 * JSON through likes.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.article.ArticleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.bean.DynamicBean;
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent;
import com.torteren.secondmoveliveproject.fragment.ArticleFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Semaphore;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {
    /**
     * extras[0] is required, and extras[1], when given, is the viewed user's id. signIn matches
     * 10001 by id among the seed users.
     */
    private PersonalDetailsActivity open(String... extras) {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class)
                .putExtra("isSelfOrOther", extras[0]);
        if (extras.length > 1) {
            intent.putExtra("userid", extras[1]);
        }
        PersonalDetailsActivity activity = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
        TestServer.await();
        return activity;
    }

    /**
     * Returns the view of the first added fragment of the given type. A page the ViewPager has not
     * added yet fails with an AssertionError.
     */
    private static View tab(PersonalDetailsActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dataTabShowsGiftsTagsAndBadgesCopiesTheAccountAndOpensTheJoinScreen() {
        PersonalDetailsActivity activity = open("other", "10002");
        View data = tab(activity, PersonalDataFragment.class);
        assertEquals("账号：xiaoyu_sing", text(data, R.id.tvAccount));
        assertEquals("学历: 硕士", text(data, R.id.tvEducation));
        // One gift and three badges are the seeded counts for user 10002.
        assertEquals(1, ((RecyclerView) data.findViewById(R.id.recyc_liwu_view)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) data.findViewById(R.id.recyclerviewAuth)).getAdapter().getItemCount());
        assertEquals(View.GONE, data.findViewById(R.id.state_layout).getVisibility());

        // The click writes the clipboard synchronously, while the toast is checked only after
        // await.
        data.findViewById(R.id.tvCopyAccount).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaoyu_sing", clipboard.getText().toString());
        TestServer.await();
        assertEquals("账号已复制", ShadowToast.getTextOfLatestToast());

        data.findViewById(R.id.cl_circle).performClick();
        // The join screen is started for a result, so it is read with
        // getNextStartedActivityForResult and its request code is compared.
        ShadowActivity.IntentForResult join = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupJoinActivity.class.getName(), join.intent.getComponent().getClassName());
        assertEquals("2", join.intent.getStringExtra("circle_id"));
        assertEquals(PersonalDetailsActivity.REQUEST_JOIN, join.requestCode);
    }

    @Test
    public void ownPageOpensWithItsCircleAndAUserWithoutGiftsShowsTheEmptyState() {
        // With "self" and no userid the signed-in user's own page opens. Its circle row leads to
        // CircleDetailActivity rather than the join screen.
        PersonalDetailsActivity self = open("self");
        assertEquals("小林", text(self.getWindow().getDecorView(), R.id.tv_personal_nick));
        tab(self, PersonalDataFragment.class).findViewById(R.id.cl_circle).performClick();
        assertEquals(CircleDetailActivity.class.getName(), shadowOf(self).getNextStartedActivity().getComponent().getClassName());

        // User 10003 has no gifts, so the empty state shows and the circle row is gone.
        View empty = tab(open("other", "10003"), PersonalDataFragment.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.state_layout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.cl_circle).getVisibility());
    }

    @Test
    public void articlesTabListsLikesRepliesAndTakesRefreshedRows() {
        PersonalDetailsActivity activity = open("other", "10002");
        ((ViewPager) activity.findViewById(R.id.vp_personal)).setCurrentItem(1);
        // Switching to the second page starts the article request, and waiting lets it fill the
        // list.
        TestServer.await();
        RecyclerView list = tab(activity, ArticleFragment.class).findViewById(R.id.recycler_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今晚开唱", text(row, R.id.tv_article_title));
        assertEquals("2", text(row, R.id.tv_like_num));
        ((SmartRefreshLayout) tab(activity, ArticleFragment.class).findViewById(R.id.refresh_layout)).autoLoadMore();
        // Load more must still leave one row, so the next page adds nothing and the empty state
        // stays hidden.
        TestServer.await();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab(activity, ArticleFragment.class).findViewById(R.id.state_layout).getVisibility());

        // The first click takes back the existing like, so 2 becomes 1 and the first seed user's
        // id leaves article 503's likes on the server. The second click brings the count back to
        // 2.
        row.findViewById(R.id.iv_article_like).performClick();
        TestServer.await();
        // The row is looked up again after the like rather than reusing the earlier view.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", text(row, R.id.tv_like_num));
        assertFalse(likes(503).contains(TestServer.get().db.getAsJsonArray("users").get(0).getAsJsonObject().get("id")));
        row.findViewById(R.id.iv_article_like).performClick();
        TestServer.await();
        assertEquals("2", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_like_num));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_article_reply).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), reply.getComponent().getClassName());
        // The reply screen receives article id 503 and list position 0.
        assertEquals(503, reply.getIntExtra("article_id", 0));
        assertEquals(0, reply.getIntExtra("article_index", -1));

        DynamicBean changed = (DynamicBean) reply.getSerializableExtra("article_data");
        changed.headline = "改过的标题";
        // A changed copy of the article, posted on EventBus with -1 as its first argument, must
        // replace row 0's headline.
        EventBus.getDefault().post(new ArticleRefreshEvent(-1, changed));
        TestServer.await();
        assertEquals("改过的标题", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_article_title));
    }

    @Test
    public void noArticlesShowsTheEmptyStateAndRefreshReloads() {
        // User 10003 has no articles, so the page opens on its empty state with the refresh layout
        // hidden.
        PersonalDetailsActivity activity = open("other", "10003");
        View articles = tab(activity, ArticleFragment.class);
        assertEquals(View.VISIBLE, articles.findViewById(R.id.state_layout).getVisibility());
        assertEquals(View.GONE, articles.findViewById(R.id.refresh_layout).getVisibility());
        // The retry click shows the refresh layout at once. After the empty answer arrives the
        // empty state returns.
        articles.findViewById(R.id.iv_refresh).performClick();
        assertEquals(View.VISIBLE, articles.findViewById(R.id.refresh_layout).getVisibility());
        TestServer.await();
        assertEquals(View.GONE, articles.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.VISIBLE, articles.findViewById(R.id.state_layout).getVisibility());
    }

    @Test
    public void aGiftAnswerAfterLeavingOrACopyWithoutItAndAnEarlyVisibleHintAreTaken() throws InterruptedException {
        // The semaphore holds each gift-wall request on the server until permits are released.
        // Each request then answers with failure code 3.
        Semaphore answers = new Semaphore(0);
        // register hands back the handler it replaced, and the finally block registers that
        // handler again.
        AppServer.Handler real = TestServer.get().register(BaseNetWorkAllApi.APP_getTgiftQiang, (p, s) -> {
            answers.acquireUninterruptibly();
            return AppServer.fail(3, "礼物墙暂不可用");
        });
        try {
            TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
            ActivityController<PersonalDetailsActivity> left = Robolectric.buildActivity(PersonalDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "other").putExtra("userid", "10002")).setup();
            // Polls up to 500 times, 10 ms apart, idling the main looper until the first screen
            // has added its fragments. That screen is then destroyed.
            for (int i = 0; i < 500 && left.get().getSupportFragmentManager().getFragments().isEmpty(); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            left.pause().stop().destroy();
            // Ten permits let held requests fail only after the screen is gone, and await then
            // runs their callbacks.
            answers.release(10);
            TestServer.await();
            // A second screen, whose gift wall also fails, is opened and its copy button clicked.
            // The clipboard must stay empty afterwards.
            tab(open("other", "10002"), PersonalDataFragment.class).findViewById(R.id.tvCopyAccount).performClick();
        } finally {
            // Releasing again in finally frees any request still held if the body threw, before
            // the real handler is put back.
            answers.release(10);
            TestServer.get().register(BaseNetWorkAllApi.APP_getTgiftQiang, real);
        }
        assertFalse(((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());

        // A fresh ArticleFragment that is not attached is made visible, and the test needs only
        // that this does not throw.
        new ArticleFragment().setUserVisibleHint(true);
    }

    @Test
    public void anUnknownUserIsToastedWithoutTabs() {
        // An unknown id is answered with a toast, and no fragment is added.
        PersonalDetailsActivity activity = open("other", "99999");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Finds the article by id in the server's JSON and returns its likes array. An unknown id
     * fails the test.
     */
    private static JsonArray likes(int article) {
        for (JsonElement a : TestServer.get().db.getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("id").getAsInt() == article) {
                return a.getAsJsonObject().getAsJsonArray("likes");
            }
        }
        throw new AssertionError();
    }
}

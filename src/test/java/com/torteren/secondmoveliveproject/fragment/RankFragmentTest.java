/*
 * Tests RankFragment on MainActivity's ranking tab as user 10001. It covers podium and row taps,
 * switching ranking class, playing a row's voice clip, an answer that arrives after the fragment
 * is detached, and a ranking with one entry. open() signs in and builds the activity through a
 * kept controller so a test can recreate it. It then taps the tab whose text matches, awaits the
 * server and finds the fragment under that same text as tag. The activity and controller fields
 * are set by open() and used by the tests afterwards.
 */
package com.torteren.secondmoveliveproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    private RankFragment open() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        LinearLayout tabs = activity.findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // contentEquals compares the tab's CharSequence directly. The same text is used as the
            // fragment tag for the lookup below.
            if ("排行".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        TestServer.await();
        return (RankFragment) activity.getSupportFragmentManager().findFragmentByTag("排行");
    }

    @Test
    public void podiumAndRowsOpenTheUsersPageAndAClassReloads() {
        RankFragment fragment = open();
        assertEquals("晓雨", fragment.userName1.getText().toString());
        assertEquals("1200", fragment.tvQuantityFirst.getText().toString());
        // First place is 晓雨 with 1200, and tv_num shows 2 for the signed-in user.
        assertEquals("2", fragment.tv_num.getText().toString());
        // Row 0 is user 10002, so its page opens as "other". The second podium slot opens "self",
        // so in the test data it holds the signed-in user 10001.
        fragment.recy_viewFans.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals("10002", other.getStringExtra("userid"));
        assertEquals("other", other.getStringExtra("isSelfOrOther"));
        fragment.llRank2.performClick();
        assertEquals("self", shadowOf(activity).getNextStartedActivity().getStringExtra("isSelfOrOther"));

        RecyclerView classes = fragment.getView().findViewById(R.id.rv_world_class);
        // Tapping the third class (position 2) reloads the ranking, and first place then becomes
        // 小林 with 5200.
        classes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title).performClick();
        TestServer.await();
        assertEquals("小林", fragment.userName1.getText().toString());
        assertEquals("5200", fragment.tvQuantityFirst.getText().toString());
    }

    @Test
    public void aRowsPlayButtonPlaysAndStopsTheListedClip() {
        RankFragment fragment = open();
        // The clip URL is the HTTP base URL plus 10002's voice path. ShadowMediaPlayer needs media
        // info for a data source before it can be prepared, so the info is registered first: 3000
        // ms long with no preparation delay.
        String url = EasyHttp.baseUrl() + TestServer.get().db.getAsJsonObject("people").getAsJsonObject("10002").get("voice").getAsString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        CircleProgressImageView play = fragment.recy_viewFans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_rank_play);
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(fragment.mediaPlayer).getDataSource());
        assertTrue(play.isPlaying());
        MediaPlayer first = fragment.mediaPlayer;
        // A second tap on the same button stops the clip: isPlay and the button's state go false,
        // and the first player ends up in END, meaning it was released.
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.isPlay);
        assertFalse(play.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // A clip that fails while playing leaves the row free to play again.
        play.performClick();
        ShadowLooper.idleMainLooper();
        // An error is raised on the current player while it plays, and the next tap must start a
        // player that plays again.
        shadowOf(fragment.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.mediaPlayer.isPlaying());
    }

    @Test
    public void anAnswerAfterTheViewIsGoneIsDroppedAndTheTabComesBackRecreated() {
        RankFragment fragment = open();
        // The state layout is tapped and the fragment detached at once, so any answer to that tap
        // is handled only after its view is gone.
        fragment.stateLayout.performClick();
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        TestServer.await();
        // recreate builds a new activity, and the fragment found there under the same tag must
        // show the normal first place again.
        controller.recreate();
        TestServer.await();
        assertEquals("晓雨", ((RankFragment) controller.get().getSupportFragmentManager().findFragmentByTag("排行")).userName1.getText().toString());
    }

    @Test
    public void anEmptyPodiumSlotOpensNothing() {
        AppServer server = TestServer.get();
        // Registering null returns the current handler, which the wrapper calls before trimming
        // data down to its first entry; the original handler is registered again in finally.
        AppServer.Handler real = server.register(BaseNetWorkAllApi.APP_RankList, null);
        server.register(BaseNetWorkAllApi.APP_RankList, (p, s) -> {
            JsonObject answer = (JsonObject) real.answer(p, s);
            JsonArray first = new JsonArray();
            first.add(answer.getAsJsonArray("data").get(0));
            answer.add("data", first);
            return answer;
        });
        try {
            RankFragment fragment = open();
            fragment.llRank2.performClick();
            fragment.llRank3.performClick();
            // With a single ranked entry, the second and third podium slots start nothing, and the
            // row list shows one item.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(1, fragment.recy_viewFans.getAdapter().getItemCount());
        } finally {
            server.register(BaseNetWorkAllApi.APP_RankList, real);
        }
    }
}

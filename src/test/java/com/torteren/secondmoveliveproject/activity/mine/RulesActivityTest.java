/*
 * Drives RulesActivity under Robolectric against the test server. One test checks the fixed title,
 * the server's stored convention text and that the back row finishes the activity. The other
 * checks that both a refused answer and a failed connection end in a toast. open() builds a fresh
 * activity and calls TestServer.await() before any assertion reads its views.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RulesActivityTest {
    /**
     * TestServer.get() runs before the activity is built, so the server is in place when setup()
     * drives the activity's lifecycle.
     */
    private RulesActivity open() {
        TestServer.get();
        RulesActivity activity = Robolectric.buildActivity(RulesActivity.class).setup().get();
        TestServer.await();
        return activity;
    }

    @Test
    public void showsTheServersConventionAndBackCloses() {
        RulesActivity activity = open();
        assertEquals("文明上网公约", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(TestServer.get().db.get("wmAgreement").getAsString(),
                ((TextView) activity.findViewById(R.id.tvRule)).getText().toString());
        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
        // Lets ButterKnife's debounced clicks (a static flag) come back on for the tests after this one.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRefusalOrAFailureIsToasted() {
        AppServer server = TestServer.get();
        // register returns the handler it replaces, and the finally block registers it again so
        // later opens get the normal answer.
        AppServer.Handler real = server.register(BaseNetWorkAllApi.APP_WMAGREEMENT, (params, s) -> AppServer.fail(2, "暂无公约"));
        try {
            open();
            assertEquals("暂无公约", ShadowToast.getTextOfLatestToast());
        } finally {
            server.register(BaseNetWorkAllApi.APP_WMAGREEMENT, real);
        }
        String url = System.getProperty("app.server.url");
        // The app is pointed at loopback port 1, where no test server is started, so this open()
        // fails on the connection and only the request path is checked in the toast. The previous
        // URL is put back afterwards.
        System.setProperty("app.server.url", "http://127.0.0.1:1/");
        try {
            open();
            assertTrue(ShadowToast.getTextOfLatestToast().contains("api/WMAGREEMENT"));
        } finally {
            System.setProperty("app.server.url", url);
        }
    }
}

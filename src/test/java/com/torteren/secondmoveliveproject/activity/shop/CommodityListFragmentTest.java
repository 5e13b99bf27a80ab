/*
 * Tests the goods list shown inside DressUpMallActivity. It covers paging with
 * SmartRefreshLayout's load-more, dropping answers that arrive after an activity is destroyed,
 * toasting and retrying a failed load-more, and the no-data view on a refusal. open() builds and
 * sets up the mall and then awaits the server. The expected 10 rows on the first page and 12 after
 * one load-more come from the test server's goods data.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.mine.DressUpMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CommodityListFragmentTest {
    private DressUpMallActivity open() {
        TestServer.get();
        DressUpMallActivity mall = Robolectric.buildActivity(DressUpMallActivity.class).setup().get();
        TestServer.await();
        return mall;
    }

    @Test
    public void theMallsGoodsPageInOnLoadMore() {
        DressUpMallActivity mall = open();
        RecyclerView goods = mall.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = mall.findViewById(R.id.refreshLayout);
        assertEquals(10, goods.getAdapter().getItemCount());
        // A refresh and then a load-more raise the count from 10 to 12. The second load-more,
        // after one idled second, must leave it at 12, so rows are not appended twice.
        refresh.autoRefresh();
        refresh.autoLoadMore();
        TestServer.await();
        assertEquals(12, goods.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        TestServer.await();
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    @Test
    public void anAnswerAfterLeavingIsDroppedAndAFailedLoadMoreIsToastedAndAskedAgain() {
        DressUpMallActivity mall = open();
        SmartRefreshLayout refresh = mall.findViewById(R.id.refreshLayout);
        AppServer server = TestServer.get();
        // The semaphore starts with no permits, so each goods request to this handler blocks until
        // the test releases it; the answers can then be held back until the second activity is
        // gone.
        Semaphore answers = new Semaphore(0);
        AppServer.Handler real = server.register(BaseNetWorkAllApi.APP_GOODSLIST, (params, s) -> {
            answers.acquireUninterruptibly();
            return AppServer.fail(2, "暂无商品");
        });
        try {
            // A second mall is built and destroyed while its request is blocked. release(10) then
            // lets up to ten held answers through, and each must be dropped without touching the
            // destroyed views.
            Robolectric.buildActivity(DressUpMallActivity.class).setup().pause().stop().destroy();
            answers.release(10);
            TestServer.await();
            // A handler that throws stands for a server failure; the toast checked below must
            // contain 500.
            server.register(BaseNetWorkAllApi.APP_GOODSLIST, (params, s) -> {
                throw new IllegalStateException("down");
            });
            refresh.autoLoadMore();
            TestServer.await();
        } finally {
            // Releasing again in finally frees any handler still blocked on acquire if an earlier
            // step throws, and the original handler is registered again.
            answers.release(10);
            server.register(BaseNetWorkAllApi.APP_GOODSLIST, real);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With the real handler back, a new load-more must still reach 12 rows, so a failed
        // load-more does not stop later ones.
        refresh.autoLoadMore();
        TestServer.await();
        assertEquals(12, ((RecyclerView) mall.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aRefusalShowsNoData() {
        AppServer server = TestServer.get();
        AppServer.Handler real = server.register(BaseNetWorkAllApi.APP_GOODSLIST, (params, s) -> AppServer.fail(2, "暂无商品"));
        try {
            // A refusal on the first page must leave the no-data container visible.
            assertEquals(View.VISIBLE, open().findViewById(R.id.no_data_container).getVisibility());
        } finally {
            server.register(BaseNetWorkAllApi.APP_GOODSLIST, real);
        }
    }
}

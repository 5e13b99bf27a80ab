/*
 * Shows one category's goods in a two-column staggered grid that grows a page at a time. initView
 * reads the category from the arguments, wires the adapter, spacing and load-more listener, and
 * loads page currentPage, which starts at 0. Each successful page is appended to one shared list.
 * Each load-more advances currentPage before requesting, and a failed request rolls it back. Views
 * are bound in onCreateView and unbound in onDestroyView, so the network callbacks check
 * refreshLayout for null before touching views.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表Fragment
 */

public class CommodityListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.load_failure)
    LinearLayout loadFailure;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    /**
     * Taken from argument "param1" and sent as "gcId". It stays null when there are no arguments.
     */
    private String categoryId;
    private int categoryType;
    /**
     * The adapter holds this same list. In this class pages are only appended to it, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<GoodsinfoBean> list;
    private CommodityAdapter commodityAdapter;
    Unbinder unbinder;

    @Override
    public final int getLayoutId() {
        return R.layout.view_refresh_default;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void initView() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("param1");
            categoryType = getArguments().getInt("param2");
        }
        list = new ArrayList<>();
        commodityAdapter = new CommodityAdapter(list);
        recyclerView.addItemDecoration(new CommodityItemDecoration());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(commodityAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.apL();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Advances before the request. The first load asks for page 0 and the first
                // load-more asks for page 1; if that fails, onError resets the counter to 0, so
                // the next load-more asks for page 1 again.
                currentPage++;
                loadPage(currentPage);
            }
        });
        //开始加载
        loadPage(currentPage);
    }

    /**
     * 商品列表ItemDecoration
     */
    final class CommodityItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets 10dp on its left and bottom only, with no top or right offset.
            outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_10);
            outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_10);
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so this is 0 before initView reads
     * it, despite being declared further down.
     */
    int currentPage = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, which is what the refreshLayout null checks in
        // the callbacks detect.
        unbinder.unbind();
    }

    /**
     * 加载商品列表
     */
    final void loadPage(int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("gcId", categoryId);
        map.put("currentPage", String.valueOf(currentPage));
        EasyHttp.post(BaseNetWorkAllApi.APP_GOODSLIST)
                .params(map)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String s = (String) o;
                        // An answer that arrives after onDestroyView finds the views unbound and
                        // is dropped.
                        if (refreshLayout == null) {
                            return;
                        }
                        // Ends both the pull-refresh and load-more indicators after a 1000 ms
                        // delay, before the body is parsed.
                        refreshLayout.finishRefresh(1000);
                        refreshLayout.finishLoadMore(1000, false, false);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            // Any non-zero code shows the no-data container. Code 0 adds the
                            // page's goods to the list.
                            if (code != 0) {
                                noDataContainer.setVisibility(View.VISIBLE);
                            } else {
                                // A page with an empty data array adds nothing, and the grid stays
                                // as it was.
                                list.addAll(new Gson().<List<GoodsinfoBean>>fromJson(jsonObject.getJSONArray("data").toString(),
                                        new TypeToken<List<GoodsinfoBean>>() {
                                        }.getType()));
                                commodityAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // An error ends the load-more and is toasted. The list stays as it is, and the
                    // next load-more asks for the failed page again.
                    @Override
                    public void onError(ApiException e) {
                        // Rolls back from the requested page rather than from the field. For
                        // example, a failed request for page 3 sets currentPage to 2. This runs
                        // before the null check, so the rollback happens even after the view is
                        // gone.
                        CommodityListFragment.this.currentPage = currentPage - 1;
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishLoadMore(1000, false, false);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}

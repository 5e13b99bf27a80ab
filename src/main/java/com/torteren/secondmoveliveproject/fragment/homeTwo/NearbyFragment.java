/*
 * Lists nearby people a page at a time. initView wires the list and both refresh gestures, and
 * initData asks for page 1. Each reply is merged into the people list that the adapter shows: page
 * 1 replaces it and any later page appends to it. The page field is shared by both gestures and is
 * read again when the reply arrives. The StateLayout shows the empty text when nothing is listed,
 * and the error text when a call fails with nothing listed.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.NearbyPeopleAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** 附近: nearby users, a page at a time; pull to refresh starts again at page 1, load more adds the next page. */
public class NearbyFragment extends BaseFragment {
    /**
     * Sent as pageSize with every call, so page 2 asks for the rows after the first 10.
     */
    static final int PAGE_SIZE = 10;

    RecyclerView recy_fujinView;
    SmartRefreshLayout smartrefreshlayout_nearby;
    StateLayout stateLayout;

    /**
     * The adapter holds this same list, so it is changed in place and the adapter is told
     * afterwards.
     */
    private final ArrayList<NearbyPeopleBean.DataBean> people = new ArrayList<>();
    private NearbyPeopleAdapter adapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initView() {
        adapter = new NearbyPeopleAdapter(requireActivity(), people);
        recy_fujinView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recy_fujinView.setAdapter(adapter);
        smartrefreshlayout_nearby.setOnRefreshListener(layout -> {
            page = 1;
            load();
        });
        smartrefreshlayout_nearby.setOnLoadMoreListener(layout -> {
            page++;
            load();
        });
    }

    @Override
    public void initData() {
        load();
    }

    private void load() {
        EasyHttp.post(BaseNetWorkAllApi.APP_NEARBY_PEOPLE)
                .accessToken(true)
                .timeStamp(true)
                .params("page", String.valueOf(page))
                .params("pageSize", String.valueOf(PAGE_SIZE))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        // A null stateLayout means the views are not bound, so the reply is
                        // dropped without touching them.
                        if (stateLayout == null) {
                            return;
                        }
                        // Both spinners stop before the body is checked, whichever gesture started
                        // the call, so a refused or unparseable answer does not leave one turning.
                        smartrefreshlayout_nearby.finishRefresh();
                        smartrefreshlayout_nearby.finishLoadMore();
                        try {
                            JSONObject object = new JSONObject(body);
                            // A code other than 0 shows the server's msg and leaves the list as it
                            // was.
                            if (object.getInt("code") != 0) {
                                ToastUtils.showToast(object.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            return;
                        }
                        NearbyPeopleBean bean = new Gson().fromJson(body, NearbyPeopleBean.class);
                        // Clearing only once the answer is in keeps the old rows on screen while a
                        // refresh is under way.
                        if (page == 1) {
                            people.clear();
                        }
                        if (bean.getData() != null) {
                            people.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // A load more that brings no rows keeps the rows already listed, so the
                        // empty text appears only when nothing at all is listed.
                        if (people.isEmpty()) {
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (stateLayout == null) {
                            return;
                        }
                        smartrefreshlayout_nearby.finishRefresh();
                        smartrefreshlayout_nearby.finishLoadMore();
                        // A failed load more keeps the rows already shown; only an empty list
                        // shows the error text.
                        if (people.isEmpty()) {
                            stateLayout.showError();
                        }
                    }
                });
    }
}

/*
 * Lists the signed-in user's saved addresses. initView wires an adapter around an empty list and
 * sets an edit callback that opens AddAddressActivity in "update" mode with the tapped bean.
 * onResume fetches the list again by userId each time the screen comes to the front, so addresses
 * saved in AddAddressActivity appear once that screen finishes. The bottom card opens the same
 * form in "ADD" mode with an empty bean.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.utils.MarginItemDecoration;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

/**
 * 地址列表
 */

public class AddressListActivity extends BaseActivity {
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    /**
     * Replaced with a fresh Gson-built list on each successful load and handed to the adapter
     * through setNewData. Only the list created in initView is an ArrayList for certain.
     */
    private List<AddressinfoBean> mList;
    private AddressAdapter addressAdapter;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so it depends on
        // initView having already created addressAdapter.
        EasyHttp.post(BaseNetWorkAllApi.APP_ADDRESS_LIST)
                .params("userId", userDataBean.userId + "")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String s = (String) o;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            switch (code) {
                                case 0:
                                    // getJSONArray throws JSONException when "data" is missing or
                                    // not an array. The catch below only logs it, and the list
                                    // stays unchanged.
                                    JSONArray datalist = jsonObject.getJSONArray("data");
                                    Gson gson = new Gson();
                                    mList = gson.fromJson(datalist.toString(), new TypeToken<List<AddressinfoBean>>() {
                                    }.getType());
                                    // An empty array shows the no-data container and still passes
                                    // the empty list to the adapter, which clears the old rows.
                                    if (mList.size() == 0) {
                                        noDataContainer.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataContainer.setVisibility(View.GONE);
                                    }
                                    addressAdapter.setNewData(mList);
                                    break;
                                default:
                                    ToastUtil.toastShortMessage(msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        // The cast holds because mList was created as an ArrayList on the line before.
        addressAdapter = new AddressAdapter((ArrayList<AddressinfoBean>) mList);
        recyAddress.setLayoutManager(new LinearLayoutManager(this));
        recyAddress.setAdapter(addressAdapter);
        recyAddress.addItemDecoration(new MarginItemDecoration((getResources().getDimensionPixelOffset(R.dimen.dp_15))));
        addressAdapter.onAddressClickListener = new AddressAdapter.OnAddressClickListener() {
            @Override
            public void onEdit(AddressinfoBean addressinfoBean) {
                AddAddressActivity.start2("update", addressinfoBean);
            }
        };
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @OnClick({R.id.ll_bootom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bootom:
                // "ADD" is not "update", so the form keeps its default region ids and sends no id.
                AddAddressActivity.start2("ADD", new AddressinfoBean());
                break;
        }
    }
}

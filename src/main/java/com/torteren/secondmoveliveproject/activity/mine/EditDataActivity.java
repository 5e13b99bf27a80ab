/*
 * Lets the user view their profile and change two fields of it, each picked from a two-column
 * popup. initView binds the rows, wires their clicks and fills cityList from the bundled asset.
 * initData starts the profile request and the work-list request. A popup's confirm listener
 * receives this activity and its popup. saveEditData sends whichever row text editType selects,
 * and a success reloads the profile, so showUserInfo redraws from the server. The public fields
 * are the state shared with the adapters, callbacks and listeners that get this activity.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.BaseObjectBean;
import com.torteren.secondmoveliveproject.bean.CityJsonBean;
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal-info editor. It shows the profile (APP_getMessage through PersonalInfoCallBack) and
 * edits the city and area, and the occupation, each in a two-column popup; a confirmed choice is saved
 * (saveEditData, by editType) and the profile is loaded again.
 */
public class EditDataActivity extends BaseActivity {
    /**
     * showUserInfo reads this with no null check, so it must be set before that call.
     */
    public MinePersonalBean minePersonalBean;
    /** What saveEditData saves: 4 the city and area (tv_address), 8 the occupation (tv_work). */
    public int editType;
    public String voiceUrl;
    public TextView tv_address, tv_work, tvRecordVoice, tvTimeLength;
    public View tvSignTip, rlVoiceSign, tvVoiceSignTip;
    private TextView tv_nick, tv_sign;

    /**
     * Every province's cities in asset order, flattened into one list for the popup's left column.
     */
    public List<CityJsonBean.DataBean.ListBean.CitiesListBean> cityList = new ArrayList<>();
    /**
     * Starts empty and backs the right column of the address popup.
     */
    public List<CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean> areaList = new ArrayList<>();
    /** -1 until a city is picked. */
    public int selectedCityIndex = -1, selectedAreaIndex;
    /**
     * Both adapters are rebuilt on each popup open over the same lists, so the lists and the
     * selected indices outlive a popup.
     */
    public CityAdapter cityAdapter;
    public AreaAdapter areaAdapter;

    /**
     * Starts empty; the APP_WORK_LIST request in initData gets this activity through
     * WorkListCallBack.
     */
    public List<EditDataWorkBean.DataBean> workList = new ArrayList<>();
    public List<EditDataWorkBean.DataBean.ZhiyeListBean> zhiyeList = new ArrayList<>();
    /** -1 until an industry is picked. */
    public int selectedWorkIndex = -1, selectedZhiyeIndex = -1;
    public WorkAdapter workAdapter;
    public ZhiyeAdapter zhiyeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        tv_nick = findViewById(R.id.tv_nick);
        tv_sign = findViewById(R.id.tv_sign);
        tv_address = findViewById(R.id.tv_address);
        tv_work = findViewById(R.id.tv_work);
        tvRecordVoice = findViewById(R.id.tvRecordVoice);
        tvTimeLength = findViewById(R.id.tvTimeLength);
        tvSignTip = findViewById(R.id.tvSignTip);
        rlVoiceSign = findViewById(R.id.rlVoiceSign);
        tvVoiceSignTip = findViewById(R.id.tvVoiceSignTip);
        findViewById(R.id.ll_address).setOnClickListener(v -> showAddressPopup());
        findViewById(R.id.ll_work).setOnClickListener(v -> showWorkPopup());
        // Read and parsed on the main thread each time the screen is built. A null parse result
        // leaves cityList empty, and the address popup then opens with an empty left column.
        CityJsonBean cities = new Gson().fromJson(FileUtils.readAsset("city_list.json", this), CityJsonBean.class);
        if (cities != null) {
            // Appends each province's citiesList in file order. cities.data.list and each
            // citiesList are used without null checks.
            for (CityJsonBean.DataBean.ListBean province : cities.data.list) {
                cityList.addAll(province.citiesList);
            }
        }
    }

    @Override
    public void initData() {
        // The profile request shows the loading indicator, but the work-list request beside it
        // does not.
        loadUserInfo();
        EasyHttp.post(BaseNetWorkAllApi.APP_WORK_LIST).accessToken(true).timeStamp(true).execute(new WorkListCallBack(this));
    }

    private void loadUserInfo() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getMessage).accessToken(true).timeStamp(true).execute(new PersonalInfoCallBack(this));
    }

    /**
     * Overwrites tv_address and tv_work too, so after a save the rows show what the server stored.
     */
    public void showUserInfo() {
        MinePersonalBean.DataBean data = minePersonalBean.getData();
        tv_nick.setText(data.getNick());
        tv_sign.setText(data.getMysign());
        tv_address.setText(data.getAddress());
        tv_work.setText(data.getZhiyename());
    }

    /** Saves the field editType names, with the text its row shows; on success the profile is loaded again. */
    public void saveEditData() {
        // Uses the row text as shown, so a listener must write its choice into the row before
        // calling this. For example, editType 4 sends tv_address's text, and any other value sends
        // tv_work's.
        String content = (editType == 4 ? tv_address : tv_work).getText().toString();
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_EDIT_DATA).params("type", "" + editType).params("content", content)
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        BaseObjectBean bean = new Gson().fromJson(s, BaseObjectBean.class);
                        ToastUtils.showToast(bean.getMsg());
                        // Code 0 is the only code that triggers a reload. The server's message is
                        // toasted for every code.
                        if (bean.getCode() == 0) {
                            loadUserInfo();
                        }
                    }
                });
    }

    /**
     * Opening the popup again builds new adapters over the kept lists, so earlier picks stay in
     * the index fields.
     */
    private void showAddressPopup() {
        cityAdapter = new CityAdapter(this, this, cityList);
        areaAdapter = new AreaAdapter(this, this, areaList);
        PopupWindow popup = showPopup(cityAdapter, areaAdapter);
        popup.getContentView().findViewById(R.id.tv_confirm).setOnClickListener(new AddressConfirmListener(this, popup));
        popup.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(new AddressPopupDismissListener(popup));
    }

    private void showWorkPopup() {
        workAdapter = new WorkAdapter(this, this, workList);
        zhiyeAdapter = new ZhiyeAdapter(this, this, zhiyeList);
        PopupWindow popup = showPopup(workAdapter, zhiyeAdapter);
        popup.getContentView().findViewById(R.id.tv_confirm).setOnClickListener(new ZhiyeConfirmListener(this, popup));
        popup.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(new WorkPopupDismissListener(popup));
    }

    /** A popup at the bottom with the two lists side by side. */
    private PopupWindow showPopup(RecyclerView.Adapter<?> left, RecyclerView.Adapter<?> right) {
        // Inflated with no parent, so the popup's own MATCH_PARENT width and WRAP_CONTENT height
        // decide its size.
        View view = getLayoutInflater().inflate(R.layout.popup_two_lists, null, false);
        RecyclerView leftList = view.findViewById(R.id.rv_left);
        leftList.setLayoutManager(new LinearLayoutManager(this));
        leftList.setAdapter(left);
        RecyclerView rightList = view.findViewById(R.id.rv_right);
        rightList.setLayoutManager(new LinearLayoutManager(this));
        rightList.setAdapter(right);
        // The last argument makes the popup focusable, so it takes key input and the back key
        // dismisses it.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popup;
    }
}

/*
 * Shows a form that creates a new shipping address or edits an existing one, and posts it to the
 * address API. initView reads the "type" extra. For "update" it fills the fields, ids and id from
 * a serialized AddressinfoBean. It then parses the city.json asset and starts a background thread
 * that reshapes the province tree into three index-aligned lists for the options picker. Clicking
 * choose_city opens a three-level picker once that thread has ended, and a selection rewrites the
 * three region ids and the shown address. Clicking ll_bootom checks the text fields, posts every
 * field and finishes the activity when the server answers code 0.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.bean.CityinfoBean;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.text_add)
    TextView text_add;
    @BindView(R.id.edit_Receiver)
    EditText editReceiver;
    @BindView(R.id.edit_telphone)
    EditText editTelphone;
    @BindView(R.id.edit_address)
    TextView edit_address;
    @BindView(R.id.edit_indoaddress)
    EditText editIndoaddress;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * The three lists line up by index: provinceList[i] is a province, cityList[i] holds its
     * cities, and districtList[i][j] holds the districts of city j of that province. The picker
     * reads them with those same indexes.
     */
    List<CityinfoBean> provinceList = new ArrayList<>();
    ArrayList<ArrayList<CityinfoBean>> cityList = new ArrayList<>();//城市
    ArrayList<ArrayList<ArrayList<CityinfoBean>>> districtList = new ArrayList<>();//区域
    /**
     * Set to true by mHandler when the build thread posts message 2. Because it is static, it
     * stays true for later instances of this activity.
     */
    private static boolean cityLoaded = false;
    /**
     * Created and started once per instance in initView. The choose_city click checks isAlive on
     * it, so it must exist before any click.
     */
    private Thread loadThread;
    String fullAddress;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Only message 2 has a case; any other what value passes through the switch
     * with no effect.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    cityLoaded = true;
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Region ids that are sent when the user never opens the picker. The update branch overwrites
     * them from the bean, and each picker selection overwrites them again.
     */
    String provinceId = "110000";
    String cityId = "110100";
    String townId = "110101";
    private String receiver;
    private String mobile;
    private String address;
    /**
     * Sent as "status": "1" while the checkbox is checked, "2" otherwise.
     */
    private String status = "2";
    /**
     * Stays null for a new address and is put into the request only on the update path.
     */
    private String id = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        // The listener is registered before the update branch calls setChecked, so checking the
        // box from a bean whose status is 1 also sets status to "1" through this listener.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "1";
                } else {
                    status = "2";
                }
            }
        });
        // Requires the "type" extra, which start2 always sets. Only the exact string "update"
        // takes this branch; the address list passes "ADD" for a new address.
        if (getIntent().getStringExtra("type").equals("update")) {
            text_add.setText("修改信息");
            AddressinfoBean addressinfoBean = (AddressinfoBean) getIntent().getSerializableExtra("bean");
            receiver = addressinfoBean.getReceiver();
            mobile = addressinfoBean.getMobile();
            address = addressinfoBean.getAddress();
            provinceId = String.valueOf(addressinfoBean.getProvinceId());
            cityId = String.valueOf(addressinfoBean.getCityId());
            townId = String.valueOf(addressinfoBean.getTownId());
            if (addressinfoBean.getStatus() == 1) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            editReceiver.setText(receiver);
            editTelphone.setText(mobile);
            editIndoaddress.setText(address);
            // Needs non-null province, city and town objects on the bean. The names are joined
            // with no separator, the same way the picker builds fullAddress.
            fullAddress = addressinfoBean.getProvince().getName() + addressinfoBean.getCity().getName() + addressinfoBean.getTown().getName();
            id = String.valueOf(addressinfoBean.getId());
            edit_address.setText(fullAddress);
        }
        // The JSON is read and parsed on the main thread. The worker thread only copies and
        // reshapes the parsed list, which is why list is final and captured.
        String JsonData = FileUtils.readAsset("city.json", this);//获取assets目录下的json文件数据
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CityinfoBean>>() {
        }.getType();
        final List<CityinfoBean> list = gson.fromJson(JsonData, listType);
        // initView runs once from onCreate, so this creates at most one loader thread per activity
        // instance.
        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    provinceList.addAll(list);
                    for (int i = 0; i < provinceList.size(); i++) {//遍历省份
                        ArrayList<CityinfoBean> cityList_option = new ArrayList<>();
                        ArrayList<ArrayList<CityinfoBean>> districtList_option = new ArrayList<>();
                        for (int j = 0; j < provinceList.get(i).getList().size(); j++) {//遍历该省份的所有城市
                            cityList_option.add(provinceList.get(i).getList().get(j));
                            ArrayList<CityinfoBean> district_option = new ArrayList<>();
                            district_option.addAll(provinceList.get(i).getList().get(j).getList());
                            districtList_option.add(district_option);
                        }
                        // A province without cities gets one placeholder entry, so the second
                        // picker column is never empty for that index.
                        if (cityList_option.size() == 0) {
                            CityinfoBean city = new CityinfoBean();
                            city.setText("辖区");
                            cityList_option.add(city);
                        }
                        // With no cities there is no district column either, so the placeholder
                        // list is reused as the third column. For example, a province with 0
                        // cities ends with cityList[i] = [placeholder] and districtList[i] =
                        // [[placeholder]]. A city whose own district list is empty keeps an empty
                        // inner list.
                        if (districtList_option.size() == 0) {
                            districtList_option.add(cityList_option);
                        }
                        cityList.add(cityList_option);
                        districtList.add(districtList_option);
                    }
                    // Posts to mHandler, which sets cityLoaded on the main thread.
                    mHandler.sendEmptyMessage(2);
                }
            });
            loadThread.start();
        }
    }

    @Override
    public void initData() {
        // Message 1 has no case in mHandler, so the switch does nothing with it.
        mHandler.sendEmptyMessage(1);

    }

    /**
     * Starts this screen from the application context, and such a start needs
     * FLAG_ACTIVITY_NEW_TASK. The bean travels as a Serializable extra and is read back with
     * getSerializableExtra.
     */
    public static void start2(String type, AddressinfoBean addressinfoBean) {
        Intent intent = new Intent(BaseAppLication.getAppContext(), AddAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("bean", addressinfoBean);
        BaseAppLication.getAppContext().startActivity(intent);
    }

    @OnClick({R.id.choose_city, R.id.ll_bootom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_city:
                // The picker reads the lists only once the thread that builds them has ended.
                if (loadThread.isAlive()) {
                    break;
                }
                // The listener receives options1, options2 and options3 as indexes into
                // provinceList, cityList[options1] and districtList[options1][options2].
                OptionsPickerBuilder builder = new OptionsPickerBuilder(this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                String tx = provinceList.size() > 0 ?
                                        provinceList.get(options1).getPickerViewText()
                                        : "";

                                // Each level is guarded separately. A city with an empty district
                                // list gives tx3 = "" and townId = "", and those empty strings are
                                // later posted as they stand.
                                String tx2 = cityList.size() > 0
                                        && cityList.get(options1).size() > 0 ?
                                        cityList.get(options1).get(options2).getText()
                                        : "";

                                String tx3 = cityList.size() > 0
                                        && districtList.get(options1).size() > 0
                                        && districtList.get(options1).get(options2).size() > 0 ?
                                        districtList.get(options1).get(options2).get(options3).getText()
                                        : "";
                                // The ids follow the same guards as the texts, so each id always
                                // comes from the entry whose name was just shown.
                                provinceId = provinceList.size() > 0 ?
                                        String.valueOf(provinceList.get(options1).getValue())
                                        : "";

                                cityId = cityList.size() > 0
                                        && cityList.get(options1).size() > 0 ?
                                        String.valueOf(cityList.get(options1).get(options2).getValue())
                                        : "";

                                townId = cityList.size() > 0
                                        && districtList.get(options1).size() > 0
                                        && districtList.get(options1).get(options2).size() > 0 ?
                                        String.valueOf(districtList.get(options1).get(options2).get(options3).getValue())
                                        : "";
                                fullAddress = tx + tx2 + tx3;
                                edit_address.setText(fullAddress);

                            }
                        });
                builder.setTitleText("城市选择");
                builder.setTitleColor(Color.BLACK);
                builder.setSubmitColor(getResources().getColor(R.color.textColor));
                builder.setCancelColor(getResources().getColor(R.color.textColor));
                builder.setTextColorCenter(Color.BLACK);
                builder.setContentTextSize(20);
                OptionsPickerView pvOptions = builder.build();

                // Relies on the index alignment built by the loader thread. Lists of different
                // shapes would let the picker offer indexes that the listener cannot resolve.
                pvOptions.setPicker(provinceList, cityList, districtList);//三级选择器

                pvOptions.show();
                break;

            case R.id.ll_bootom:
                receiver = editReceiver.getText().toString();
                mobile = editTelphone.getText().toString();
                address = editIndoaddress.getText().toString();

                // The checks run in order, and the first empty field toasts and returns before
                // showLoading. The mobile number is only checked for being non-empty.
                if (TextUtils.isEmpty(receiver)) {
                    ToastUtil.toastShortMessage("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.toastShortMessage("请输入收货人手机号");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.toastShortMessage("请输入收货人详细地址");
                    return;
                }
                // Both result codes, a body that is not JSON and onError hide the loading indicator
                // again.
                showLoading();
                Map<String, String> params = new HashMap<>();
                // The token comes from userDataBean, which BaseActivity provides.
                params.put("access_token", userDataBean.token);
                params.put("receiver", receiver);
                params.put("address", address);
                params.put("mobile", mobile);
                params.put("provinceId", provinceId);
                params.put("cityId", cityId);
                params.put("townId", townId);
                params.put("status", status);
                // New and edited addresses go to the same endpoint; an edit differs only in
                // carrying "id".
                if (getIntent().getStringExtra("type").equals("update")) {
                    params.put("id", id);
                }
                EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS)
                        .params(params)
                        .execute(new SimpleCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                // The callback's result is cast straight to String, so the body
                                // must arrive as text.
                                String s = (String) o;
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int code = jsonObject.optInt("code");
                                    String msg = jsonObject.optString("msg");
                                    switch (code) {
                                        // Code 0 closes the form. AddressListActivity reloads its
                                        // list in onResume, so the saved address shows up there.
                                        case 0:
                                            hideLoading();
                                            ToastUtil.toastShortMessage(msg);
                                            finish();
                                            break;
                                        default:
                                            hideLoading();
                                            ToastUtil.toastShortMessage(msg);
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    hideLoading();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                hideLoading();
                            }
                        });
                break;
        }
    }

}

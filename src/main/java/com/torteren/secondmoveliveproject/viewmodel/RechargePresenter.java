package com.torteren.secondmoveliveproject.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.bean.H5WXPayBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

/** WeChat recharge: orders the diamonds and hands on the H5 payment page (data is an H5WXPayBean). */
public class RechargePresenter {
    public final MutableLiveData<WrapperBean> payUrlLiveData = new MutableLiveData<>();

    public void recharge(String id, String money) {
        EasyHttp.post(BaseNetWorkAllApi.APP_diamondRecharge)
                .params("id", id)
                .params("money", money)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JsonObject answer = new Gson().fromJson(response, JsonObject.class);
                        H5WXPayBean data = answer.has("data") ? new Gson().fromJson(answer.get("data"), H5WXPayBean.class) : null;
                        payUrlLiveData.setValue(new WrapperBean(answer.get("code").getAsInt(), answer.get("msg").getAsString(), data));
                    }

                    @Override
                    public void onError(ApiException e) {
                        payUrlLiveData.setValue(new WrapperBean(-1, e.getMessage(), null));
                    }
                });
    }
}

/*
 * recharge posts the chosen id and amount as form parameters with the access token and a
 * timestamp. WrapperCallback writes the answer into payUrlLiveData, parsing its data as
 * H5WXPayBean.
 */
package com.torteren.secondmoveliveproject.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.bean.H5WXPayBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;

/** WeChat recharge: orders the diamonds and hands on the H5 payment page (data is an H5WXPayBean). */
public class RechargePresenter {
    public final MutableLiveData<WrapperBean> payUrlLiveData = new MutableLiveData<>();

    /**
     * money travels as the given string, not formatted here.
     */
    public void recharge(String id, String money) {
        EasyHttp.post(BaseNetWorkAllApi.APP_diamondRecharge)
                .params("id", id)
                .params("money", money)
                .accessToken(true)
                .timeStamp(true)
                .execute(new WrapperCallback(payUrlLiveData, H5WXPayBean.class));
    }
}

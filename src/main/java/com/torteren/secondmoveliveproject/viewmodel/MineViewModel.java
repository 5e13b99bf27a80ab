package com.torteren.secondmoveliveproject.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.bean.BaseObjectBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/** The mine tab's requests: the do-not-disturb switch. */
public class MineViewModel extends ViewModel {
    /** The server's answer to setDisturb; its data is true when do-not-disturb is on. */
    public final MutableLiveData<BaseObjectBean> disturbLiveData = new MutableLiveData<>();

    /** Asks the server to turn do-not-disturb on ("2") or off ("1"); a refusal is toasted. */
    public void setDisturb(String isdisturb) {
        EasyHttp.post(BaseNetWorkAllApi.APP_SET_DISTURB).params("isdisturb", isdisturb).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseObjectBean bean = new Gson().fromJson(s, BaseObjectBean.class);
                        if (bean.getCode() == 0) {
                            disturbLiveData.setValue(bean);
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }
}

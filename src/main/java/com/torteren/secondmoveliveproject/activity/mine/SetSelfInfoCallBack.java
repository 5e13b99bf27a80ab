package com.torteren.secondmoveliveproject.activity.mine;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/** The IM profile update after the profile loads: a failure only shows IM's description. */
public class SetSelfInfoCallBack implements V2TIMCallback {
    public SetSelfInfoCallBack(PersonalInfoCallBack callBack) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String desc) {
        ToastUtils.showToast(desc);
    }
}

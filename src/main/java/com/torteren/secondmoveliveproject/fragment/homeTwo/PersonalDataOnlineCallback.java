/*
 * Handles the online-status response for the personal data fragment and sets its online flag and
 * address from the first entry of the data list. A status of 2 means offline and any other status
 * means online. A failed request sets offline and an empty address. A non-zero code, an empty or
 * missing list, or a parse failure leaves both fields unchanged.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;

import org.json.JSONObject;

final class PersonalDataOnlineCallback extends SimpleCallBack {
  final PersonalDataFragment fragment;

  PersonalDataOnlineCallback(PersonalDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object o) {
    String info = (String) o;
    try {
      JSONObject object = new JSONObject(info);
      int code = object.getInt("code");
      if (code == 0) {
        Gson gson = new Gson();
        UserOnlineBean userOnlineBean = gson.fromJson(info, UserOnlineBean.class);
        if (userOnlineBean.getData() != null) {
          if (userOnlineBean.getData().size() > 0) {
            if (userOnlineBean.getData().get(0).getOnlinestatus() == 2) {
              fragment.online = false;
            } else {
              fragment.online = true;
            }
            // Appending "" turns a null region into the text null.
            fragment.address = userOnlineBean.getData().get(0).getRegion() + "";
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onError(ApiException e) {
    fragment.online = false;
    fragment.address = "";
  }
}

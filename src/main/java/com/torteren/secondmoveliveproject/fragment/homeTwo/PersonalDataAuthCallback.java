/*
 * Takes the authentication-status response for the personal data page, refills the fragment's
 * authList from it and redraws the auth grid through authAdapter.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalDataAuthCallback extends SimpleCallBack {
  final PersonalDataFragment fragment;

  PersonalDataAuthCallback(PersonalDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object o) {
    String info = (String) o;
    try {
      JSONObject object = new JSONObject(info);
      int code = object.optInt("code");
      // optInt gives 0 when code is absent, so a body without code is also parsed as success. Any
      // other code, a non-JSON body or a failed request leaves the old items showing.
      if (code == 0) {
        Gson gson = new Gson();
        UserAuth userAuth = gson.fromJson(info, UserAuth.class);
        fragment.authList.clear();
        fragment.authList.addAll(userAuth.getData());
        fragment.authAdapter.notifyDataSetChanged();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onError(ApiException e) {
  }
}

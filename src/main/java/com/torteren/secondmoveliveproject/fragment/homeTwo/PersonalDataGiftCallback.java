/*
 * Handles the gift-wall response, which also carries the profile details, and fills the personal
 * data fragment from it. On code 0 it stores the parsed bean in fragment.giftBean, sets the detail
 * text views, builds the info lines for recy_info and swaps in the new gift list before notifying
 * the gift adapter. An empty gift list shows the empty state. Any other code shows the server's
 * msg as a toast, and a failed request shows the error state.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.InfoAdapter;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalDataGiftCallback extends SimpleCallBack {
  final PersonalDataFragment fragment;

  PersonalDataGiftCallback(PersonalDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object o) {
    String info = (String) o;
    // Loading is hidden before the activity check, so it is hidden even when the rest of the
    // update is skipped.
    fragment.hideLoading();
    // Nothing is updated once the fragment has left its activity or while that activity is finishing.
    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
      try {
        // Info lines in display order for InfoAdapter: ID, then sex and age, then each optional
        // field that is present.
        List<String> data = new ArrayList<>();
        JSONObject object = new JSONObject(info);
        // getInt throws JSONException when code is missing or not a number. The catch below
        // swallows it, leaving the page as it was.
        int code = object.getInt("code");
        if (code == 0) {
          Gson gson = new Gson();
          fragment.giftBean = gson.fromJson(info, PersonalDataGiftBean.class);
          List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = fragment.giftBean.getData().getGiftList();
          fragment.giftBean.getData().getBiaoqian();
          fragment.giftListBeans.clear();
          // Reads usercode from the host activity's data, so the host must be a
          // PersonalDetailsActivity with data set.
          data.add("ID:" + ((PersonalDetailsActivity)fragment.getActivity()).data.getUsercode());
          // For example, sex 1 and age 25 give 男·25岁. Any other sex value gives 女.
          if (fragment.sex == 1) {
            data.add("男" + "·" + fragment.giftBean.getData().getAge() + "岁");
          } else {
            data.add("女" + "·" + fragment.giftBean.getData().getAge() + "岁");
          }
          if (fragment.giftBean.getData().getXueli() != null) {
            if (!fragment.giftBean.getData().getXueli().equals("")) {
              fragment.tvEducation.setText("学历: " + fragment.giftBean.getData().getXueli());
              data.add("学历  " + fragment.giftBean.getData().getXueli());
            }
          }
          if (fragment.giftBean.getData().getAddress() != null) {
            if (!fragment.giftBean.getData().getAddress().equals("")) {
              fragment.tvAddress.setText("现居: " + fragment.giftBean.getData().getAddress());
              data.add("现居  " + fragment.giftBean.getData().getAddress());
            }
          }
          if (fragment.giftBean.getData().getNianshouru() != null) {
            if (!fragment.giftBean.getData().getNianshouru().equals("")) {
              fragment.tvIncome.setText("年收入: " + fragment.giftBean.getData().getNianshouru());
              data.add("年收入  " + fragment.giftBean.getData().getNianshouru());
            }
          }
          if (fragment.giftBean.getData().getAddress() != null) {
            if (!fragment.giftBean.getData().getAddress().equals("")) {
              fragment.tvAddress.setText("现居: " + fragment.giftBean.getData().getAddress());
            }
          }
          // Only null is checked here, so an empty constellation still sets the text and adds a
          // line.
          if (fragment.giftBean.getData().getXingzuo() != null) {
            fragment.tv_xingzuo.setText("星座：" + fragment.giftBean.getData().getXingzuo());
            data.add("星座  " + fragment.giftBean.getData().getXingzuo());
          }
          if (fragment.giftBean.getData().getShengao() != null) {
            if (!fragment.giftBean.getData().getShengao().equals("")) {
              fragment.tv_shengao.setText("身高：" + fragment.giftBean.getData().getShengao());
              data.add("身高  " + fragment.giftBean.getData().getShengao());
            }
          }
          if (fragment.giftBean.getData().getZhiye() != null) {
            if (!fragment.giftBean.getData().getZhiye().equals("")) {
              fragment.tv_zhiye.setText("职业：" + fragment.giftBean.getData().getZhiye());
              data.add("职业  " + fragment.giftBean.getData().getZhiye());
            }
          }
          // 属性对应的是definition
          if (((PersonalDetailsActivity)fragment.getActivity()).data!=null&&!TextUtils.isEmpty(((PersonalDetailsActivity)fragment.getActivity()).data.definition)) {
            data.add("属性：" + ((PersonalDetailsActivity)fragment.getActivity()).data.definition);
          }
          if (fragment.giftBean.getData().getAccountNumber() != null) {
            if (!fragment.giftBean.getData().getAccountNumber().equals("")) {
              fragment.tvAccount.setText("账号：" + fragment.giftBean.getData().getAccountNumber());
            }
          }
          // A new layout manager and adapter are set on recy_info each time a code-0 response
          // arrives.
          InfoLayoutManager manager = new InfoLayoutManager(this, fragment.getActivity());
          fragment.recy_info.setLayoutManager(manager);
          InfoAdapter adapter = new InfoAdapter(data);
          fragment.recy_info.setAdapter(adapter);
          fragment.tv_ziliaoOne.setText(fragment.giftBean.getData().getAge() + "");
          // giftListBeans was cleared earlier in this block, so after addAll it holds only this
          // response's gifts.
          fragment.giftListBeans.addAll(giftList);
          fragment.baseRVAdapter.notifyDataSetChanged();
          // The count is read after the refill, so 0 means the response had no gifts and the empty
          // state is shown.
          if (fragment.baseRVAdapter.getItemCount() == 0) {
            if (fragment.stateLayout != null) {
              fragment.stateLayout.setVisibility(View.VISIBLE);
              fragment.stateLayout.showEmpty();
            }
          } else {
            if (fragment.stateLayout != null) {
              fragment.stateLayout.setVisibility(View.GONE);
            }
          }
        } else {
          ToastUtils.showToast(object.getString("msg"));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onError(ApiException e) {
    // Any request failure hides loading and shows the error state. giftBean keeps its earlier
    // value, so the copy button still uses it.
    fragment.hideLoading();
    if (fragment.stateLayout != null) {
      fragment.stateLayout.showError();
    }
  }
}

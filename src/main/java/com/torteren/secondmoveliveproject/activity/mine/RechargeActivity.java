/*
 * Runs the recharge screen, where the user picks a preset amount from a three-column grid or types
 * one, picks a payment channel, and starts a payment. onResume fetches the presets, ratio and
 * balance into shared fields. Binding the selected preset writes its amount into et_money_shuru,
 * whose text watcher recomputes tv_zhuanshiAll and may clear the selection. tv_queding sends
 * WeChat (payType 2) through RechargePresenter, whose LiveData result opens a payment URL. Alipay
 * (payType 1) posts to the server, runs PayTask on a worker thread and returns the result to
 * mHandler on the main thread. EventBus is registered in initData and unregistered in onDestroy.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomAudienceActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.AlipayDataBean;
import com.torteren.secondmoveliveproject.bean.H5WXPayBean;
import com.torteren.secondmoveliveproject.bean.JewelListDataBean;
import com.torteren.secondmoveliveproject.bean.WXPayBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.WxPayEvent;
import com.torteren.secondmoveliveproject.viewmodel.RechargePresenter;
import com.torteren.secondmoveliveproject.utils.NumberUtils;
import com.torteren.secondmoveliveproject.utils.PayResult;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.WxPayHelper;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/*
充值
 */


public class RechargeActivity extends BaseActivity {
    /**
     * Balance string from the last successful list load, shown in tv_zhuanshi.
     */
    String balance;
    BaseAdapter baseRVAdapter;
    @BindView(R.id.chckBox)
    CheckBox chckBox;
    @BindView(R.id.et_money_shuru)
    TextView et_money_shuru;
    @BindView(R.id.iv_weixinzhifu)
    ImageView iv_weixinzhifu;
    @BindView(R.id.iv_zhifubaozhifu)
    ImageView iv_zhifubaozhifu;
    @BindView(R.id.recy_money_view)
    RecyclerView recy_money_view;
    @BindView(R.id.tv_chongzhiBL)
    TextView tv_chongzhiBL;
    @BindView(com.kiwsw.njsd.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_zhuanshi)
    TextView tv_zhuanshi;
    @BindView(R.id.tv_zhuanshiAll)
    TextView tv_zhuanshiAll;
    WxPayHelper wxPayHelper;
    /**
     * Index into moneyList of the highlighted preset. It is -1 once a typed amount falls below the
     * preset, reset to 0 on empty input, and clamped back to at least 0 by each list load.
     */
    int selectedIndex = 0; // 默认选中第一项
    /**
     * 0 means no channel, 1 is set by ll_zhifubao and 2 by ll_weixin. initData calls ll_zhifubao,
     * so the screen starts on 1.
     */
    int payType = 0;
    /**
     * Refilled in place by onResume rather than replaced, and onBind reads this field directly by
     * position.
     */
    List<JewelListDataBean.DataBean.ListBean> moneyList = new ArrayList<>();
    /**
     * Diamonds per unit of money, used by the watcher as amount × ratio. It stays 0 until the list
     * loads, so any earlier typed amount shows 0.
     */
    int rechargeRatio = 0;
    private RechargePresenter rechargePresenter;
    /**
     * Intent extra that decides which room screen exitToIdentityPage opens before finishing.
     */
    private String identity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData() {
        tv_title.setText("充值");
        identity = getIntent().getStringExtra("identity");
        wxPayHelper = new WxPayHelper(this);
        EventBus.getDefault().register(this);
        ll_zhifubao();

        rechargePresenter = new RechargePresenter();
        rechargePresenter.payUrlLiveData.observe(this, it -> openH5PayUrl(it));
    }

    /**
     * On code 0, a non-empty mwebUrl is opened in whatever app handles ACTION_VIEW, and a missing
     * URL does nothing. Any other code shows the server message. data is cast to H5WXPayBean
     * without a type check.
     */
    private void openH5PayUrl(WrapperBean bean) {
        if (bean.code == 0) {
            if (bean.data != null && !TextUtils.isEmpty(((H5WXPayBean) bean.data).mwebUrl)) {
                Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(((H5WXPayBean) bean.data).mwebUrl));
                startActivity(action);
            }

        } else {
            ToastUtils.showToast(bean.msg);
        }
    }

    /**
     * Preset id sent with every recharge. It is set to the first preset on load and to the
     * selected row on each bind, and it keeps its last value when selectedIndex is -1, so a typed
     * amount is sent with the last preset's id.
     */
    public String id;

    @Override
    public void initView() {
        // Three presets per row.
        recy_money_view.setLayoutManager(new GridLayoutManager(this, 3));
        baseRVAdapter = new BaseAdapter(this, moneyList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_recharge_money_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                TextView tv_zhuanshiNum = holder.getTextView(R.id.tv_zhuanshiNum);
                TextView tv_money = holder.getTextView(R.id.tv_money);
                LinearLayout ll_money_item = holder.getView(R.id.ll_money_item);
                TextView tv_text_song = holder.getTextView(R.id.tv_text_song);

                tv_text_song.setText("送" + moneyList.get(position).getGive() + "钻石");
                // "#.#" keeps at most one fraction digit and drops a trailing zero: 30.0 becomes
                // "30" and 6.5 stays "6.5".
                NumberFormat nf = new DecimalFormat("#.#");
                String format = nf.format(moneyList.get(position).getMoney());
                Float aFloat = Float.parseFloat(format);
                new StringBuilder().append(aFloat * rechargeRatio);
                tv_zhuanshiNum.setText(moneyList.get(position).getDiamonds());
                tv_money.setText("" + moneyList.get(position).getName());
                // Both branches give the diamond count the same colour. Only the background and
                // the money colour mark the selection.
                if (selectedIndex == position) {
                    ll_money_item.setBackground(getResources().getDrawable(R.drawable.money_item_bg_line));
                    tv_zhuanshiNum.setTextColor(getResources().getColor(R.color.money_xuanzhong_text));
                    tv_money.setTextColor(getResources().getColor(R.color.money_xuanzhong_text));
                } else {
                    ll_money_item.setBackground(getResources().getDrawable(R.drawable.ling_10dp_bg));
                    tv_zhuanshiNum.setTextColor(getResources().getColor(R.color.money_xuanzhong_text));
                    tv_money.setTextColor(getResources().getColor(R.color.black));
                }
                // Tapping a row re-binds every row, and the newly selected row's bind then writes
                // its amount and id into the shared views.
                ll_money_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedIndex = position;
                        notifyDataSetChanged();
                    }
                });
                // Only the selected row writes into the shared views. The setText below fires
                // the text watcher synchronously.
                if (selectedIndex == position) {

                    String s = nf.format(moneyList.get(selectedIndex).getMoney());
                    et_money_shuru.setText(s);
                    id = moneyList.get(position).getId() + "";
                    // This runs after the watcher fired by that setText, so the preset's "diamonds +
                    // give" text replaces the watcher's money × ratio figure.
                    tv_zhuanshiAll.setText(moneyList.get(position).getDiamonds() + " + " + moneyList.get(position).getGive());
                }
            }
        };
        recy_money_view.setAdapter(baseRVAdapter);
        et_money_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reselects the first preset. The refresh is posted rather than
                // called directly because this watcher also fires from setText inside onBind, and
                // posting moves the refresh out of that bind pass.
                if (s.toString().length() == 0) {
                    selectedIndex = 0;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            baseRVAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (!TextUtils.equals(s, ".")) {
                    // A lone "." is no amount yet and changes nothing. A typed amount below the
                    // selected preset clears the selection, while an equal or larger one keeps it.
                    // E.g. with preset 30, typing 25 deselects and typing 50 does not. Before the
                    // presets load there is nothing to compare.
                    if (selectedIndex >= 0 && selectedIndex < moneyList.size() && moneyList.get(selectedIndex).getMoney() > Double.parseDouble(s.toString())) {
                        selectedIndex = -1;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                baseRVAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // Money is cast to long, so fractions of a diamond are dropped: 6.55 × 10 =
                    // 65.5 shows 65. "1." parses as 1.0.
                    double money = Double.parseDouble(et_money_shuru.getText().toString());
                    long ratio = (long) (money * rechargeRatio);
                    tv_zhuanshiAll.setText(String.valueOf(ratio));

                }
            }
        });
    }

    @OnClick(com.kiwsw.njsd.R.id.rl_back)
    public void rl_back() {
        // Same exit path as the hardware back key.
        exitToIdentityPage();
    }

    @OnClick(R.id.tv_accept)
    public void tv_accept() {//充值协议
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", BaseNetWorkAllApi.HTML_VIP_AGREEMENT);
        intent.putExtra("title", "充值协议");
        startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the user returns to the room named by identity instead of the
        // previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToIdentityPage();
            return true; // Indicates that the event has been handled
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null or unrecognised identity just finishes. Otherwise the matching room screen is
     * started, then this one finishes.
     */
    private void exitToIdentityPage() {
        if (identity != null) {
            if (identity.equals("audience")) {
                Intent intent = new Intent(this, VoiceRoomNewAudienceActivity.class);
                startActivity(intent);
            } else if (identity.equals("master")) {
                Intent intent = new Intent(this, VoiceRoomMasterActivity.class);
                startActivity(intent);
            } else if (identity.equals("VideoAudience")) {
                Intent intent = new Intent(this, VideoLiveRoomAudienceActivity.class);
                startActivity(intent);
            }
        }
        finish(); // Finish the activity

    }


    @OnClick(R.id.ll_weixin)
    public void ll_weixin() {//微信支付
        // Also flips both icons' selected state, so exactly one channel icon looks selected.
        payType = 2;
        iv_weixinzhifu.setSelected(true);
        iv_zhifubaozhifu.setSelected(false);
    }

    @OnClick(R.id.ll_zhifubao)
    public void ll_zhifubao() {//支付宝支付
        payType = 1;
        iv_weixinzhifu.setSelected(false);
        iv_zhifubaozhifu.setSelected(true);

    }

    @OnClick(R.id.tv_queding)
    public void tv_queding() {//确定
        // Checks run in order: empty amount, then no channel, then agreement unchecked. The first
        // failure shows a toast and stops.
        if (TextUtils.isEmpty(et_money_shuru.getText().toString())) {
            ToastUtil.toastLongMessage("请输入充值金额");
            return;
        }
        if (payType == 0) {
            ToastUtil.toastLongMessage("请选择支付方式");
            return;
        }
        if (!chckBox.isChecked()) {
            ToastUtils.showToast("请先勾选用户和隐私协议");
            return;
        }

        // The WeChat result comes back asynchronously through payUrlLiveData into openH5PayUrl,
        // not through a callback here.
        if (payType == 2) {
            //send pay
            rechargePresenter.recharge(id, et_money_shuru.getText().toString());
        } else {
            // With payType 0 and 2 handled above, this branch runs only for payType 1, which
            // selects the Alipay endpoint.
            HttpParams params = new HttpParams();
            String url = null;
            if (payType == 2) {//微信支付
                url = BaseNetWorkAllApi.APP_diamondRecharge;
            } else if (payType == 1) {//支付宝支付
                url = BaseNetWorkAllApi.APP_alipay_diamondRecharge;
            }
            params.put("id", id);
            params.put("money", et_money_shuru.getText().toString());
            // Both callbacks call hideLoading first, so the indicator clears on success, on server
            // error and on a parse failure.
            showLoading();
            EasyHttp.post(url)
                    .params(params)
                    .accessToken(true)
                    .timeStamp(true)
                    .execute(new SimpleCallBack() {
                        @Override
                        public void onError(ApiException e) {
                            hideLoading();
                            ToastUtils.showToast(e.getMessage());

                        }

                        @Override
                        public void onSuccess(Object response) {
                            hideLoading();


                            try {
                                JSONObject object1 = new JSONObject(response.toString());
                                // A code other than 0 shows the server's msg. JSON errors are only
                                // printed, leaving no payment started and no message shown.
                                if (object1.getInt("code") == 0) {
                                    Gson gson = new Gson();
                                    if (payType == 2) {
                                        WXPayBean wxPayBean = gson.fromJson(response.toString(), WXPayBean.class);
                                        wxPayHelper.pay(wxPayBean.getData().getPartnerid() + "", wxPayBean.getData().getPrepayid() + "",
                                                wxPayBean.getData().getPackageX() + "", wxPayBean.getData().getNoncestr() + "",
                                                wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getSign() + ""
                                        );
                                    } else if (payType == 1) {
                                        // The order string passed to payV2 is read from the
                                        // response's msg field.
                                        AlipayDataBean alipayBean = gson.fromJson(response.toString(), AlipayDataBean.class);
                                        //支付宝
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(RechargeActivity.this);
                                                Map<String, String> result = alipay.payV2(alipayBean.getMsg() + "", true);

                                                Message msg = new Message();
                                                msg.what = 10001;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);

                                            }
                                        }).start();

                                    }

                                } else {
                                    ToastUtils.showToast(String.valueOf(object1.getString("msg")));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * Delivered on the main thread and only logged. Balance changes show up through the reload in
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxPayEvent(WxPayEvent wxPayEvent) { //微信支付结果
        Log.e("====WxPayEvent==", wxPayEvent.isResult() + "===");
    }

    @Override
    public void onResume() {
        super.onResume();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRechargeAmountList)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideLoading();

                        try {
                            JSONObject object1 = new JSONObject(response.toString());
                            if (object1.getInt("code") == 0) {
                                Gson gson = new Gson();
                                JewelListDataBean jewelListDataBean = gson.fromJson(response.toString(), JewelListDataBean.class);
                                List<JewelListDataBean.DataBean.ListBean> list = jewelListDataBean.getData().getList();
                                // Cleared and refilled rather than reassigned, so the list object
                                // the adapter was built with stays current.
                                moneyList.clear();
                                moneyList.addAll(list);
                                // Defaults to the first preset. The bind of the selected row after
                                // notifyDataSetChanged overwrites it when another row is selected.
                                id = moneyList.get(0).getId() + "";
                                NumberFormat nf = new DecimalFormat("0.00");
                                // The same formatted string becomes the integer ratio and the
                                // label after "1：". For example, a ratio of 10 shows "1：10" and
                                // gives 6 money → 60 diamonds.
                                String s = NumberUtils.formatNumber(jewelListDataBean.getData().getRechargeRatio() + "");
                                rechargeRatio = Integer.parseInt(s);
                                balance = jewelListDataBean.getData().getYue();
                                tv_zhuanshi.setText(balance + "");
                                tv_chongzhiBL.setText("充值比例 1："+s);

                                // Undoes a -1 left by a typed amount, so every load highlights a
                                // real preset.
                                selectedIndex = Math.max(selectedIndex, 0);
                                String selectedMoney = NumberUtils.formatNumber(moneyList.get(selectedIndex).getMoney() + "");
                                // This setText also fires the text watcher, which recomputes
                                // tv_zhuanshiAll before the next line overwrites it.
                                et_money_shuru.setText(selectedMoney);
                                // "0.00" gives two decimals, so 6 × 10 shows "60.00". The re-bind
                                // requested next then replaces this with the preset's
                                // diamonds-plus-give text.
                                tv_zhuanshiAll.setText(nf.format(moneyList.get(selectedIndex).getMoney()*rechargeRatio)+ "");

                                baseRVAdapter.notifyDataSetChanged();

                            } else {
                                ToastUtils.showToast(object1.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * This lets the Alipay thread safely trigger toasts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10001:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //支付成功
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        Log.e("===支付成功===", "==");


                    } else {
                        Log.e("===支付失败===", "==" + payResult.toString());
                        ToastUtil.toastLongMessage("支付失败");

                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pending Alipay results are dropped so none is handled after destruction. The EventBus
        // unregistration pairs with the registration in initData.
        super.onDestroy();
        if (null != this.mHandler) {
            this.mHandler.removeCallbacks(null);
            this.mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
}

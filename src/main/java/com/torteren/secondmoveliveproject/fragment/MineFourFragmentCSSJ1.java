/*
 * Runs the signed-in user's own profile page, which has a header filled from a profile request, a
 * two-image help banner, a do-not-disturb switch and many rows that each open another screen.
 * onResume fetches the profile and copies it into userDataBean, then saves it to the local
 * database and preferences and pushes the avatar and nickname to the IM SDK. It then fills the
 * header and hides rows by sex. The switch state is kept in the disturbState field, which both the
 * profile response and the view model's disturbLiveData write. Sign-in, account removal and youth
 * mode call the server directly, and the beauty entry downloads two zip archives before opening
 * its screen.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.cosmos.YZBeautyActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DataBaseManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.IMSessionManager;
import com.torteren.secondmoveliveproject.TXLive.service.CallService;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.GreetingActivity;
import com.torteren.secondmoveliveproject.activity.MobileShowConfigActivity;
import com.torteren.secondmoveliveproject.activity.MyBackpackActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.SetSayHiActivity;
import com.torteren.secondmoveliveproject.activity.TaskCenterActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.MyDynamicListActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.activity.mine.AgreementSetActivity;
import com.torteren.secondmoveliveproject.activity.mine.ChargeSettingsActivity;
import com.torteren.secondmoveliveproject.activity.mine.DressUpMallActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.InviteActivity;
import com.torteren.secondmoveliveproject.activity.mine.InviteFriendsNewActivity;
import com.torteren.secondmoveliveproject.activity.mine.LiveRuleActivity;
import com.torteren.secondmoveliveproject.activity.mine.MineNobilityActivity;
import com.torteren.secondmoveliveproject.activity.mine.MineRoomCollectActivity;
import com.torteren.secondmoveliveproject.activity.mine.MyTeamActivity;
import com.torteren.secondmoveliveproject.activity.mine.MyWalletActivity;
import com.torteren.secondmoveliveproject.activity.mine.PrivateSettingActivity;
import com.torteren.secondmoveliveproject.activity.mine.SettingActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.MyAuthenticationActivity;
import com.torteren.secondmoveliveproject.base.AppManager;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.BaseObjectBean;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog;
import com.torteren.secondmoveliveproject.dialog.InfoHintDialog;
import com.torteren.secondmoveliveproject.dialog.ProgressDialog;
import com.torteren.secondmoveliveproject.dialog.SignInDialog;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.download.DownloadListener;
import com.torteren.secondmoveliveproject.utils.download.FileDownloader;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;
import com.torteren.secondmoveliveproject.viewmodel.MineViewModel;
import com.spg.common.AppCommon;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineFourFragmentCSSJ1 extends BaseFragment {

    /**
     * Banner pages in display order. onBannerItemClick maps index 0 and 1 to the two entries added
     * in initView, so reordering the adds changes which rule page each image opens.
     */
    private List<HotDynamicNewFragmentSCSJ.BannerItem> mDatas = new ArrayList<>();

    @BindView(R.id.xBanner)
    XBanner xBanner;

    @BindView(R.id.sex_image)
    ImageView sex_image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    MineViewModel mViewModel;

    @Override
    public final void initView() {
        // The loading indicator shown here is hidden by the first response or error of the profile
        // request started in onResume.
        showLoading();
        ivDisturb.setOnClickListener(v -> {
            // disturbState 0 means no state has arrived yet from the server or the view model, so
            // taps are ignored until then, as is a fast repeated tap.
            if (disturbState == 0 || DoubleUtils.isFastDoubleClick()) {
                return;
            }
            // State 1 is off and 2 is on, so a tap asks the view model for the opposite: from 1 it
            // sends "2", and from 2 or any other non-zero value it sends "1". The switch image
            // only changes when disturbLiveData or a later profile response reports back.
            mViewModel.setDisturb(disturbState == 1 ? "2" : "1");
        });
        // Runs as soon as the view is built, so a completion prompt can appear over the page
        // before the profile request has answered.
        checkProfileCompletion();

        //xbanner
        mDatas.add(new HotDynamicNewFragmentSCSJ.BannerItem(R.drawable.help_banner));
        mDatas.add(new HotDynamicNewFragmentSCSJ.BannerItem(R.drawable.banner_cssj_2));
        xBanner.setBannerData(mDatas);
        // bindBannerItem casts each model back to BannerItem, so every element handed to
        // setBannerData must be one.
        xBanner.loadImage(MineFourFragmentCSSJ1::bindBannerItem);
        xBanner.setPageTransformer(Transformer.Default);
        xBanner.setOnItemClickListener(this::onBannerItemClick);
    }

    /**
     * Called by XBanner for each page. The page view is cast to ImageView and gets the item's
     * drawable id set directly, with no image loading step.
     */
    private static void bindBannerItem(XBanner banner, Object model, View view, int position) {
        HotDynamicNewFragmentSCSJ.BannerItem item = (HotDynamicNewFragmentSCSJ.BannerItem) model;
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(item.imageRes);
    }

    /**
     * Positions follow the order of mDatas: page 0 opens LiveRuleActivity with tag "3" and page 1
     * opens it with tag "1". Any other position does nothing.
     */
    private void onBannerItemClick(XBanner banner, Object model, View view, int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), LiveRuleActivity.class).putExtra("tag", "3"));
                break;
            case 1:
                startActivity(new Intent(getActivity(), LiveRuleActivity.class).putExtra("tag", "1"));
                break;
        }
    }

    /**
     * Do-not-disturb state: 0 until known, 1 off, 2 on. It is written by onDisturbChanged and by
     * the profile response in onResume, and read by the switch's click listener.
     */
    int disturbState;

    private void onDisturbChanged(BaseObjectBean result) {
        // The view model reports a Boolean. True maps to 2 (on) and false to 1 (off), the same
        // scale as the isdisturb value in the profile response.
        disturbState = (Boolean) result.getData() ? 2 : 1;
        if ((Boolean) result.getData()) {
            ivDisturb.setImageResource(R.drawable.mine_switch_open);
        } else {
            ivDisturb.setImageResource(R.drawable.mine_switch_close);
        }
    }

    @Override
    public final void initData() {
        // With the fragment as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        mViewModel = new MineViewModel();
        mViewModel.disturbLiveData.observe(this, this::onDisturbChanged);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mine_four_cssj;
    }

    @BindView(R.id.ll_disturb)
    LinearLayout llDisturb;

    @BindView(R.id.llPrivateSetting)
    LinearLayout llPrivateSetting;

    @BindView(R.id.llChargeSettings)
    LinearLayout llChargeSettings;

    @BindView(R.id.iv_disturb)
    ImageView ivDisturb;

    @BindView(R.id.ivVip)
    ImageView ivVip;

    @OnClick(R.id.llChargeSettings)
    public void llChargeSettings() {
        startActivity(new Intent(getActivity(), ChargeSettingsActivity.class));
    }

    @OnClick(R.id.llPrivateSetting)
    public void llPrivateSetting() {
        startActivity(new Intent(getActivity(), PrivateSettingActivity.class));
    }

    @OnClick(R.id.llAiChatSetting)
    public void toSetAiChat() {
        startActivity(new Intent(getActivity(), SetSayHiActivity.class));
    }

    @OnClick(R.id.ll_auto_match)
    public void llAutoMatch() {
        startActivity(new Intent(getActivity(), GreetingActivity.class));
    }

    //用户基本信息
    @BindView(R.id.iv_headFram)
    ImageView iv_headFram;//头像框
    @BindView(R.id.head_image_mine)
    SimpleDraweeView head_image_mine;
    @BindView(R.id.tv_guanzhuNum)
    TextView tv_guanzhuNum;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_fensiNum)
    TextView tv_fensiNum;
    @BindView(R.id.tv_videoRz)
    TextView tv_videoRz;//视频认证
    @BindView(R.id.tv_shimingrenrz)
    TextView tv_shimingrenrz;//实名认证
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;
    @BindView(R.id.tv_dongtaiadd)
    TextView tv_dongtaiadd;
    @BindView(R.id.tv_usercodeid)
    TextView tv_usercodeid;
    @BindView(R.id.iv_GuiZU_image)
    ImageView iv_GuiZU_image;//贵族图标
    @BindView(R.id.tv_guizudengji)
    TextView tv_guizudengji;
    @BindView(R.id.tv_fensiadd)
    TextView tv_fensiadd;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.ll_auto_match)
    LinearLayout ll_auto_match;//自动接打招呼消息
    @BindView(R.id.ll_show_mobile)
    LinearLayout llShowMobile;
    @BindView(R.id.tv_RoomSCNum)
    TextView tv_RoomSCNum;//收藏个数
    @BindView(R.id.llAiChatSetting)
    LinearLayout llAiChatSetting;


    @OnClick(R.id.ll_vip)
    public void ll_vip() {
        startActivity(new Intent(getActivity(), VipNewActivity.class));
    }

    @OnClick(R.id.ll_release)
    public void ll_release() {
        startActivity(new Intent(getActivity(), ReleaseDynamicNewActivity.class));
    }


    @OnClick(R.id.ll_editData)
    public void ll_editData() {
        startActivity(new Intent(getActivity(), PersonalDetailsActivity.class)
                .putExtra("isSelfOrOther", "self"));
    }

    @OnClick(R.id.rl_guanzhu)
    public void rl_guanzhu() {
        // The follow and fans rows open the same activity and differ only in the isFollowerOrFans
        // extra, "Follower" or "Fans".
        startActivity(new Intent(getActivity(), FollowersAndFansActivity.class)
                .putExtra("isFollowerOrFans", "Follower"));
    }

    @OnClick(R.id.rl_fensi)
    public void rl_fensi() {
        startActivity(new Intent(getActivity(), FollowersAndFansActivity.class)
                .putExtra("isFollowerOrFans", "Fans"));
    }

    @OnClick(R.id.rl_dongtaiMine)
    public void rl_dongtaiMine() {
        // userId is passed as a String extra through "" + concatenation. The value is whatever
        // onResume last stored in userDataBean.
        startActivity(new Intent(getActivity(), MyDynamicListActivity.class)
                .putExtra("userId", "" + userDataBean.userId));
    }


    @OnClick(R.id.ll_show_mobile)
    public void ll_show_mobile() {
        startActivity(new Intent(getActivity(), MobileShowConfigActivity.class));
    }

    @OnClick(R.id.rl_RoomShoucang)
    public void rl_RoomShoucang() {
        startActivity(new Intent(getActivity(), MineRoomCollectActivity.class));
    }

    @OnClick(R.id.ll_service)
    public void ll_service() {
        UserInfoHelper.getUserInfo(requireContext()).getData();
        // Reads the cached profile through UserInfoHelper, not the refreshed userDataBean. Its
        // login name is appended as the visitorid query parameter of the support page address.
        MinePersonalBean.DataBean dataBean = UserInfoHelper.getUserInfo(requireContext()).getData();
        String url = "https://im.service.example/Web/im.aspx?_=t&accountid=YOUR_ACCOUNT_ID";
        url = url + "&avatar=https://static.app.example/%E6%8E%A2%E4%BB%86.png&visitorname=探仆";
        url = url + "&visitorid=" + dataBean.getLoginname();
        // WebViewActivity receives the assembled address in the "url" extra and the page title in
        // "title".
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "客服");
        startActivity(intent);
    }

    @OnClick(R.id.ll_mybeibao)
    public void ll_mybeibao() {
        startActivity(new Intent(getActivity(), MyBackpackActivity.class));
    }

    @OnClick(R.id.ll_guizu)
    public void ll_guizu() {
        startActivity(new Intent(getActivity(), MineNobilityActivity.class));
    }


    // 我的钱包
    @OnClick(R.id.ll_myWallet)
    public void ll_myWallet() {
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    //装扮商城
    @OnClick(R.id.ll_zhuangbanShop)
    public void ll_zhuangbanShop() {
        startActivity(new Intent(getActivity(), DressUpMallActivity.class));
    }

    //视频认证
    @OnClick(R.id.ll_video_shiming)
    public void ll_video_shiming() {
    }

    //实名认证
    @OnClick(R.id.ll_autony_shiming)
    public void ll_autony_shiming() {

        startActivity(new Intent(getActivity(), MyAuthenticationActivity.class));
    }


    //任务中心
    @OnClick(R.id.ll_taskCenter)
    public void ll_taskCenter() {
        startActivity(new Intent(getActivity(), TaskCenterActivity.class));
    }


    //邀请好友
    @OnClick(R.id.ll_yaoqing)
    public void ll_yaoqing() {
        startActivity(new Intent(getActivity(), InviteActivity.class));
    }

    //邀请好友新
    @OnClick(R.id.ll_yaoqing_new)
    public void ll_yaoqing_new() {
        startActivity(new Intent(getActivity(), InviteFriendsNewActivity.class));
    }

    //我的团队
    @OnClick(R.id.ll_myTeam)
    public void ll_myTeam() {
        startActivity(new Intent(getActivity(), MyTeamActivity.class));
    }


    /**
     * 设置
     */
    @OnClick(R.id.ll_setting)
    public void ll_setting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }


    //会员
    @OnClick(R.id.ll_membership)
    public void ll_membership() {
        startActivity(new Intent(getActivity(), VipNewActivity.class));
    }
   //协议
    @OnClick(R.id.ll_xieyi)
    public void ll_xieyi() {
        startActivity(new Intent(getActivity(), AgreementSetActivity.class));
    }


    @OnClick({R.id.llYouthMode, R.id.llLogout, R.id.ll_yonghuxieyi, R.id.ll_yinsixieyi})
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Only the four ids listed in the annotation reach
        // this method.
        switch (v.getId()) {
            case R.id.llLogout:
                // Nothing is sent until the user confirms, because the account-removal request
                // runs only inside onConfirm.
                ConfirmDialog.showDialog(requireActivity(), getResources().getString(R.string.write_off), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 注销账号
                        EasyHttp.post(BaseNetWorkAllApi.APP_WRITEOFF).accessToken(true).execute(new SimpleCallBack() {
                            @Override
                            public void onSuccess(Object t) {
                                try {
                                    // The callback is untyped here, so the body is cast to String
                                    // before parsing. Code 0 means the server accepted the
                                    // removal.
                                    String s = (String) t;
                                    JSONObject json = new JSONObject(s);
                                    if (json.optInt("code") == 0) {
                                        // The local session is cleared and the login screen
                                        // started first. The hosting activity is then finished so
                                        // it leaves the back stack.
                                        logout(requireContext());
                                        getActivity().finish();
                                    } else {
                                        // Any other code shows the server's msg. A parse failure
                                        // or a request error shows nothing to the user.
                                        ToastUtil.toastShortMessage(json.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {

                            }
                        });
                    }
                });
                break;
            case R.id.llYouthMode:
                // Only failures are reported: a non-zero code toasts msg and a request error
                // toasts its message. Success changes nothing on this page.
                EasyHttp.post(BaseNetWorkAllApi.APP_YOUTH_MODE_STATUS).accessToken(true).execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        String s = (String) t;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 0) {
                                ToastUtil.toastShortMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }
                });
                break;
            // Both agreement rows open WebViewActivity and differ only in the address constant and
            // the title extra.
            case R.id.ll_yinsixieyi: {
                Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                intent.putExtra("url", BaseNetWorkAllApi.HTML_PRIVACY_AGREEMENT);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
                break;
            }
            case R.id.ll_yonghuxieyi: {
                Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                intent.putExtra("url", BaseNetWorkAllApi.HTML_USER_AGREEMENT);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Tears the session down in a fixed order. It clears the IM token and auto-login, deletes
     * cached user rows, and blanks the token preference before all preferences are removed. It
     * then starts the IM SDK logout, stops the call service and opens the login screen. The logout
     * callbacks are empty, so the login screen opens without waiting for the IM result.
     */
    public static void logout(Context context) {
        IMSessionManager.getInstance().setToken("");
        IMSessionManager.getInstance().setAutoLogin(false);
        DataBaseManager.getInstance(context, "USER_DATA_BEAN").userDataBeanDao.deleteAll();
        SharedPreferencesUtils.saveString(context, "token", "");
        SharedPreferencesUtils.SharedPreRemove(context);
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        CallService.stop(context);
        context.startActivity(new Intent(context, QuickLoginActivity.class));
    }

    //签到
    @OnClick(R.id.ll_signIn)
    public void ll_signIn() {
        // hideLoading runs first in both callbacks, so the indicator clears on success, on failure
        // and on unparseable JSON.
        showLoading();
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_qiandao)
                .accessToken(true)
                .timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt and getString throw on missing keys, and that lands in the catch with
                    // nothing shown to the user.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        showSignInDialog(msg);
                    } else if (code == 1001) {
                        DataBaseManager.getInstance(getActivity(), "USER_DATA_BEAN").userDataBeanDao
                                .deleteAll();
                        SharedPreferencesUtils.SharedPreRemove(getActivity());
                        AppManager.finishAllActivity();//结束所有activity
                        startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                    } else {
                        ToastUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 签到成功弹窗，金币数取自消息中的数字
    private void showSignInDialog(String msg) {
        SignInDialog dialog = new SignInDialog(getActivity());
        // requestWindowFeature has to be called before setContentView, or Android throws when the
        // feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_signin_dialog);
        // Back presses and outside taps cannot close the dialog. The close and accept icons are
        // the only exits, and each one's listener just dismisses it.
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.tv_title_sign);
        tvTitle.setText("");
        StringBuilder builder = new StringBuilder("<font size='15' color='#000000'>恭喜您获得</font><font size='15' color='#FF4848'>");
        // Only the first run of digits in msg is used. A msg of "+50" shows 50, "day 3, +50" shows
        // 3 because find() stops at the first match, and a msg with no digits shows an empty
        // amount.
        Matcher matcher = Pattern.compile("\\d+").matcher(msg);
        // The builder leaves the second font span open, and the appended suffix closes it, so the
        // amount and the coin label share that span's color.
        tvTitle.setText(Html.fromHtml(builder.append(matcher.find() ? matcher.group(0) : "").append("金币</font>")
                .toString()));
        dialog.findViewById(R.id.iv_closeIcon).setOnClickListener(new SignInCloseClickListener(this, dialog));
        dialog.findViewById(R.id.iv_shouru).setOnClickListener(new SignInAcceptClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen this page opened refreshes the header
        // and the switch.
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_getMessage)
                .accessToken(true)
                .timeStamp(true);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    if (code == 0) {
                        // The same body is parsed twice: org.json for the code check, then Gson
                        // into MinePersonalBean for the fields.
                        MinePersonalBean minePersonalBean = new Gson().fromJson(s, MinePersonalBean.class);
                        UserDataBeanDao userDataBeanDao = DataBaseManager.getInstance(getActivity(), "USER_DATA_BEAN").userDataBeanDao;
                        userDataBean.states = 1;
                        userDataBean.isReal = minePersonalBean.getData().getIsReal();
                        // Fields converted with "" + become text, and a null object becomes the
                        // string "null" rather than an empty string.
                        userDataBean.charmvalue = minePersonalBean.getData().getCharmvalue() + "";
                        userDataBean.code = minePersonalBean.getData().getCode();
                        userDataBean.createtime = minePersonalBean.getData().getCreatetime();//注册时间
                        userDataBean.diamonds = "" + minePersonalBean.getData().getDiamonds();//钻石
                        userDataBean.dongtai = minePersonalBean.getData().getDongtai() + "";//动态数量
                        userDataBean.dongtaiall = minePersonalBean.getData().getDongtaiall() + "";
                        userDataBean.endonlinetime = "" + minePersonalBean.getData().getEndonlinetime();
                        userDataBean.fansnumall = "" + minePersonalBean.getData().getFansnumall(); //粉丝数
                        userDataBean.giftfunction = "" + minePersonalBean.getData().getGiftfunction();
                        userDataBean.guanzhu = "" + minePersonalBean.getData().getGuanzhu();//关注数
                        userDataBean.invitationcode = "" + minePersonalBean.getData().getInvitationcode();
                        userDataBean.jinbi = "" + minePersonalBean.getData().getJinbi();
                        userDataBean.loginname = "" + minePersonalBean.getData().getLoginname();
                        userDataBean.messagealert = "" + minePersonalBean.getData().getMessagealert();
                        userDataBean.mi = "" + minePersonalBean.getData().getMi();
                        userDataBean.nearfunction = "" + minePersonalBean.getData().getNearfunction();
                        userDataBean.onlinestatus = "" + minePersonalBean.getData().getOnlinestatus();
                        userDataBean.status = minePersonalBean.getData().getStatus();//实名认证
                        userDataBean.pic = "" + minePersonalBean.getData().getPic();//头像
                        userDataBean.sex = "" + minePersonalBean.getData().getSex();//性别
                        userDataBean.shipinstate = "" + minePersonalBean.getData().getShipinstate();//视频认证 0未认证 1认证中 2已认证
                        userDataBean.shipinzb = "" + minePersonalBean.getData().getShipinzb();
                        userDataBean.states = minePersonalBean.getData().getStates();
                        userDataBean.teenagers = "" + minePersonalBean.getData().getTeenagers();
                        userDataBean.usercode = "" + minePersonalBean.getData().getUsercode();
                        userDataBean.yinpinzb = "" + minePersonalBean.getData().getYinpinzb();
                        userDataBean.address = minePersonalBean.getData().getAddress();
                        userDataBean.xingxiang = minePersonalBean.getData().getXingxiang();
                        userDataBean.birthday = minePersonalBean.getData().getBirthday();
                        userDataBean.mysign = minePersonalBean.getData().getMysign();
                        userDataBean.nick = minePersonalBean.getData().getNick();//昵称
                        userDataBean.userId = minePersonalBean.getData().getId();//用户id
                        userDataBean.tengxuncode = minePersonalBean.getData().getTengxuncode();
                        userDataBean.fansnum = minePersonalBean.getData().getFansnum();//粉丝数
                        userDataBean.lat = minePersonalBean.getData().getLat();
                        userDataBean.lon = minePersonalBean.getData().getLon();
                        userDataBean.biaoqianname = minePersonalBean.getData().getBiaoqianname();//标签
                        userDataBean.nianshouru = minePersonalBean.getData().getNianshouru();
                        userDataBean.shengao = minePersonalBean.getData().getShengao();
                        userDataBean.zhiyename = minePersonalBean.getData().getZhiyename();
                        userDataBean.tizhong = minePersonalBean.getData().getTizhong();
                        userDataBean.isguizu = minePersonalBean.getData().getIsguizu();//贵族状态 0未开通 1开通
                        userDataBean.medal = minePersonalBean.getData().getMedal();//勋章图标
                        userDataBean.guizutime = minePersonalBean.getData().getGuizutime();
                        userDataBean.nobleid = minePersonalBean.getData().getNobleid();//贵族等级
                        userDataBean.headWear = minePersonalBean.getData().getHeadWear();//头像框
                        userDataBean.roomcollectnum = minePersonalBean.getData().getRoomcollectnum();
                        userDataBean.iswanshan = minePersonalBean.getData().getIswanshan();
                        userDataBean.issendimg = minePersonalBean.getData().getIssendimg();
                        userDataBean.minimgmoney = minePersonalBean.getData().getMinimgmoney();
                        // Four values are also written to preferences under fixed keys:
                        // isSendFile, isSendFileExplain, Shimingrenzheng and UserSex.
                        SharedPreferencesUtils.saveInt(getActivity(),"isSendFile",minePersonalBean.getData().getIssendimg());
                        SharedPreferencesUtils.saveString(getActivity(),"isSendFileExplain",minePersonalBean.getData().getMinimgmoney());
                        SharedPreferencesUtils.saveInt(getActivity(), "Shimingrenzheng", userDataBean.status);
                        SharedPreferencesUtils.saveInt(getActivity(), "UserSex", minePersonalBean.getData().getSex());
                        //更新数据库
                        userDataBeanDao.insertOrReplace(userDataBean);

                        // 更新腾讯IM用户信息
                        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                        // Avatar and nickname are set on the IM profile only when non-empty, so an
                        // empty server value is not sent. The avatar is also stored in
                        // IMSessionManager.
                        if (!TextUtils.isEmpty(minePersonalBean.getData().getPic())) {
                            v2TIMUserFullInfo.setFaceUrl(minePersonalBean.getData().getPic());
                            IMSessionManager.getInstance().setAvatar(minePersonalBean.getData().getPic());
                        }
                        if (!TextUtils.isEmpty(minePersonalBean.getData().getNick())) {
                            v2TIMUserFullInfo.setNickname(minePersonalBean.getData().getNick());
                        }
                        // Only a failure is surfaced, as a toast of the SDK's description.
                        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                ToastUtils.showToast(desc);
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });

                        // isdisturb uses the disturbState scale: 2 shows the switch on and
                        // anything else shows it off. The raw value is then stored, so a 0 from
                        // the server keeps taps ignored.
                        if (minePersonalBean.getData().isdisturb == 2) {
                            ivDisturb.setImageResource(R.drawable.mine_switch_open);
                        } else {
                            ivDisturb.setImageResource(R.drawable.mine_switch_close);
                        }
                        disturbState = minePersonalBean.getData().isdisturb;

                        // From here on the header is filled from userDataBean, which now holds
                        // this response.
                        ImageUtils.loadImage(getActivity(), "" + userDataBean.pic, head_image_mine);
                        tv_nicheng.setText("" + userDataBean.nick);
                        tv_usercodeid.setText("ID：" + userDataBean.usercode);
                        tv_guanzhuNum.setText("" + userDataBean.guanzhu);
                        tv_fensiNum.setText("" + userDataBean.fansnumall);
                        tv_dongtai.setText("" + userDataBean.dongtaiall);
                        tv_RoomSCNum.setText("" + userDataBean.roomcollectnum);//收藏个数

                        // isReal values 0, 1 and 2 pick the three real-name labels. Any other
                        // value leaves the label's previous text.
                        if (userDataBean.isReal == 0) {
                            tv_shimingrenrz.setText("未认证");
                        } else if (userDataBean.isReal == 1) {
                            tv_shimingrenrz.setText("认证中");
                        } else if (userDataBean.isReal == 2) {
                            tv_shimingrenrz.setText("已认证");//1认证中 2已认证
                        }


                        // sex comes from "" + concatenation, so it is never null. "1" hides the AI
                        // chat, auto-match, charge, phone display and disturb rows. "2" hides only
                        // the disturb row. Any other value hides the first four and leaves disturb
                        // as it is.
                        if (userDataBean.sex.equals("1")) {
                            sex_image.setImageResource(R.drawable.man_icon);
                            llAiChatSetting.setVisibility(View.GONE);
                            ll_auto_match.setVisibility(View.GONE);
                            llChargeSettings.setVisibility(View.GONE);
                            llShowMobile.setVisibility(View.GONE);
                            llDisturb.setVisibility(View.GONE);
                        } else if (userDataBean.sex.equals("2")) {
                            sex_image.setImageResource(R.drawable.girl_icon);
                            llDisturb.setVisibility(View.GONE);
                        } else {
                            sex_image.setImageResource(R.drawable.sex_icon_moren);
                            llAiChatSetting.setVisibility(View.GONE);
                            ll_auto_match.setVisibility(View.GONE);
                            llChargeSettings.setVisibility(View.GONE);
                            llShowMobile.setVisibility(View.GONE);
                        }

                        // Frame and medal images load only when their address is non-null and
                        // non-empty. Otherwise the views keep what they already show.
                        if (userDataBean.headWear != null && !userDataBean.headWear.equals("")) {
                            ImageUtils.loadImage(getActivity(), "" + userDataBean.headWear, iv_headFram);
                        }
                        if (userDataBean.medal != null && !userDataBean.medal.equals("")) {
                            ImageUtils.loadImage(getActivity(), "" + userDataBean.medal, iv_GuiZU_image);
                        }
                        // Values other than "0", "1" and "2", or null, leave tv_videoRz as it was.
                        if (userDataBean.shipinstate != null && userDataBean.shipinstate.equals("0")) {
                            tv_videoRz.setText("未认证");
                        } else if (userDataBean.shipinstate != null && userDataBean.shipinstate.equals("2")) {
                            tv_videoRz.setText("已认证");
                        } else if (userDataBean.shipinstate != null && userDataBean.shipinstate.equals("1")) {
                            tv_videoRz.setText("认证中");
                        }
                        if (userDataBean.isguizu == 1) {
                            tv_guizudengji.setText("到期时间" + userDataBean.guizutime);
                        } else {
                            tv_guizudengji.setText("开通贵族");
                        }

                        // nobleid 1 to 7 select a rank name in ascending order, and 0 or any other
                        // value gives the open-nobility prompt. This chain runs after the isguizu
                        // check and writes the same view.
                        if (userDataBean.nobleid == 1) {
                            tv_guizudengji.setText("骑士");
                        } else if (userDataBean.nobleid == 2) {
                            tv_guizudengji.setText("子爵");
                        } else if (userDataBean.nobleid == 3) {
                            tv_guizudengji.setText("伯爵");
                        } else if (userDataBean.nobleid == 4) {
                            tv_guizudengji.setText("侯爵");
                        } else if (userDataBean.nobleid == 5) {
                            tv_guizudengji.setText("公爵");
                        } else if (userDataBean.nobleid == 6) {
                            tv_guizudengji.setText("国王");
                        } else if (userDataBean.nobleid == 7) {
                            tv_guizudengji.setText("大帝");
                        } else {
                            tv_guizudengji.setText("开通贵族");
                        }

                        // The constant is on the left of equals, so a null isVip just hides the
                        // icon.
                        if ("1".equals(userDataBean.isVip)) {
                            ivVip.setVisibility(View.VISIBLE);
                        } else {
                            ivVip.setVisibility(View.GONE);
                        }
                        // Returning here skips the msg toast below, so that toast runs only for
                        // non-zero codes.
                        return;

                    } else if (code == 1001) {
                        DataBaseManager.getInstance(getActivity(), "USER_DATA_BEAN").userDataBeanDao
                                .deleteAll();
                        SharedPreferencesUtils.SharedPreRemove(getActivity());
                        AppManager.finishAllActivity();//结束所有activity
                        startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                    }
                    // If msg is absent, getString throws and the catch swallows it.
                    ToastUtils.showToast(json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show/hide transactions rather than on resume, so the
        // completeness check repeats each time the fragment is shown again.
        if (!hidden) {
            checkProfileCompletion();
        }
    }

    /**
     * Reads the cached profile from UserInfoHelper, not userDataBean. Sex 1 only checks for the
     * default avatar, sex 2 gathers every missing item into one prompt, and other values show
     * nothing.
     */
    private void checkProfileCompletion() {
        if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 1) {
            if (TextUtils.equals(UserInfoHelper.getUserInfo(requireActivity()).getData().getPic(), AppCommon.DEFAULT_AVATAR)) {
                InfoHintDialog infoDialog = new InfoHintDialog((AppCompatActivity) requireActivity());
                infoDialog.binding.tvContent.setText("请完善头像信息");
                infoDialog.binding.btnConfirm.setOnClickListener(v -> {
                    onProfileDialogClick(infoDialog, v);
                });
                infoDialog.dialog.show();
                return;
            }
        } else if (UserInfoHelper.getUserInfo(requireActivity()).getData().getSex() == 2) {
            // Only entries whose authNameEn is VOICE matter. A status other than 1 or 2 counts the
            // voice item as missing.
            List<MinePersonalBean.DataBean.UserAuthDtoListBean> userAuthDtoList = UserInfoHelper.getUserInfo(requireActivity()).getData().getUserAuthDtoList();
            String info = "";
            for (int i = 0; i < userAuthDtoList.size(); i++) {
                if (userAuthDtoList.get(i).getAuthNameEn().equals("VOICE")) {
                    int status = userAuthDtoList.get(i).getStatus();
                    if (status != 2 && status != 1) {
                        // Plain assignment works because info is still empty here. Every item
                        // label ends with a separator comma.
                        info = "语音签名，";
                    }
                }
            }
            if (TextUtils.isEmpty(UserInfoHelper.getUserInfo(requireActivity()).getData().getXingxiang())) {
                info += "个人形象照片，";
            }
            if (TextUtils.isEmpty(UserInfoHelper.getUserInfo(requireActivity()).getData().video)) {
                info += "视频墙，";
            }
            if (TextUtils.isEmpty(UserInfoHelper.getUserInfo(requireActivity()).getData().getMysign())) {
                info += "签名，";
            }
            if (!TextUtils.isEmpty(info)) {
                InfoHintDialog infoDialog = new InfoHintDialog((AppCompatActivity) requireActivity());
                // The trailing separator is cut off before formatting. With the image and
                // signature missing, info holds two labels each followed by a comma, and substring
                // drops only the last one.
                infoDialog.binding.tvContent.setText(String.format("请完善%s信息", info.substring(0, info.length() - 1)));
                infoDialog.binding.btnConfirm.setOnClickListener(v -> {
                    onInfoDialogClick(infoDialog, v);
                });
                infoDialog.dialog.show();
            }
        }
    }

    /**
     * Opens editing first, then dismisses the prompt, and the same holds for onInfoDialogClick.
     */
    private void onProfileDialogClick(InfoHintDialog dialog, View v) {
        startActivity(new Intent(requireActivity(), EditDataActivity.class));
        dialog.dialog.dismiss();
    }

    private void onInfoDialogClick(InfoHintDialog dialog, View v) {
        startActivity(new Intent(requireActivity(), EditDataActivity.class));
        dialog.dialog.dismiss();
    }

    /**
     * Progress dialog for the beauty downloads. ll_meiyan creates it when cosmos.zip is missing,
     * and downloadBeautyModel reuses it if it exists and reshows it if dismissed.
     */
    ProgressDialog loadingDialog;

    @OnClick(R.id.ll_meiyan)
    public void ll_meiyan() {
        // Both archives live in the app's external cache directory. The beauty screen opens only
        // when both final files exist, and otherwise the missing ones download first: cosmos.zip,
        // then model-all.zip.
        String cosmosSavePath = requireContext().getExternalCacheDir().getAbsolutePath() + "/cosmos.zip";
        String modelSavePath = requireContext().getExternalCacheDir().getAbsolutePath() + "/model-all.zip";
        File cosmosFile = new File(cosmosSavePath);
        File modelFile = new File(modelSavePath);
        if (!cosmosFile.exists()) {
            loadingDialog = new ProgressDialog(requireActivity());
            loadingDialog.dialog.show();
            // The download writes to a .temp name and is renamed on completion, so the exists()
            // checks above only see archives whose download finished.
            FileDownloader.getInstance().setListener(new DownloadListener() {
                @Override
                public void progress(int progress) {
                    loadingDialog.setProgress(progress);
                }

                @Override
                public void onComplete() {
                    File f = new File(requireContext().getExternalCacheDir().getAbsolutePath() + "/cosmos.zip.temp");
                    // If the rename fails, nothing further happens: the dialog stays up and no
                    // screen opens.
                    boolean success = f.renameTo(new File(requireContext().getExternalCacheDir().getAbsolutePath() + "/cosmos.zip"));
                    if (success) {
                        // With cosmos.zip in place, the model archive is fetched only if it is
                        // still missing, and downloadBeautyModel keeps the open dialog.
                        File modelFile = new File(requireContext().getExternalCacheDir().getAbsolutePath() + "/model-all.zip");
                        if (modelFile.exists()) {
                            if (loadingDialog != null) {
                                loadingDialog.dialog.dismiss();
                            }
                            startBeautyActivity();
                        } else {
                            downloadBeautyModel();
                        }
                    }
                }
            }).download(requireActivity(), AppCommon.BEAUTY_DOWN_URL, "cosmos.zip.temp");
        } else if (!modelFile.exists()) {
            // cosmos.zip is present but the model is missing, so only the model is fetched.
            downloadBeautyModel();
        } else {
            startBeautyActivity();
        }
    }

    void startBeautyActivity() {
        startActivity(new Intent(requireActivity(), YZBeautyActivity.class));
    }

    void downloadBeautyModel() {
        // Reuses the dialog when the cosmos download ran first, and creates one when only the
        // model was missing.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(requireActivity());
            loadingDialog.dialog.show();
        } else if (!loadingDialog.dialog.isShowing()) {
            loadingDialog.dialog.show();
        }
        FileDownloader.getInstance().setListener(new DownloadListener() {
            @Override
            public void progress(int progress) {
                loadingDialog.setProgress(progress);
            }

            @Override
            public void onComplete() {
                File f = new File(requireContext().getExternalCacheDir().getAbsolutePath() + "/model-all.zip.temp");
                // Same temp-then-rename step as for cosmos.zip. The dialog is dismissed and the
                // beauty screen opened only after a successful rename.
                boolean success = f.renameTo(new File(requireContext().getExternalCacheDir().getAbsolutePath() + "/model-all.zip"));
                if (success) {
                    if (loadingDialog != null) {
                        loadingDialog.dialog.dismiss();
                    }
                    startBeautyActivity();
                }
            }
        }).download(requireActivity(), AppCommon.MODEL_URL, "model-all.zip.temp");
    }

}

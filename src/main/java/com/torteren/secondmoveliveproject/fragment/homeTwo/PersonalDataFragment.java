/*
 * Shows a user's profile page: photo wall, gift wall, authentication badges, a circle card and a
 * list of info lines. The host must be a PersonalDetailsActivity, because onAttach casts the
 * context to it and copies fromType, userid and sex from it. initView sets up the gift and auth
 * grids and sends the gift and auth requests. initData asks for online status and reads the
 * profile from the arguments to build the photo wall and circle card. The three callback classes
 * write straight into this fragment's package-private fields, so those fields are state it shares
 * with them.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.adapter.PhotoAdapter;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalDataFragment extends BaseFragment {
    @BindView(R.id.recy_info)
    RecyclerView recy_info;
    //照片墙
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_ziliaoOne)
    TextView tv_ziliaoOne;
    @BindView(R.id.tv_ziliaoTwo)
    TextView tv_ziliaoTwo;
    //星座
    @BindView(R.id.tv_xingzuo)
    TextView tv_xingzuo;
    @BindView(R.id.tv_ziliaothree)
    TextView tv_ziliaothree;
    @BindView(R.id.recyc_liwu_view)
    RecyclerView recyc_liwu_view;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvCopyAccount)
    TextView tvCopyAccount;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;

    /**
     * The circle card is hidden unless the profile has a minGroupId. Tapping it opens either the
     * join screen or the circle detail screen.
     */
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;

    /**
     * Set by the gift callback on a code-0 response. Its data supplies the info lines, the detail
     * texts and the account number that gets copied.
     */
    PersonalDataGiftBean giftBean;
    /**
     * Backing list of baseRVAdapter. Callbacks must clear and refill this same instance rather
     * than replace it, or the adapter keeps drawing the old list.
     */
    List<PersonalDataGiftBean.DataBean.GiftListBean> giftListBeans = new ArrayList<>();
    /**
     * baseRVAdapter draws giftListBeans and authAdapter draws authList. Each callback calls
     * notifyDataSetChanged after it refills its list.
     */
    BaseAdapter baseRVAdapter, authAdapter;
    /**
     * Copied from the host activity in onAttach. It is sent as the ids parameter of the online
     * request and, unless fromType is self, as the user id of the gift and auth requests.
     */
    private String userId;
    private String fromType;

    //申请认证列表
    List<UserAuth.DataBean> authList = new ArrayList<>();
    /**
     * Read from the arguments in initData. The circle click listener reads isJoin and minGroupId
     * from it, so it must be set before the card can be tapped.
     */
    public GetOtherUserDataBean.DataBean data;
    private PhotoAdapter photoAdapter;
    /**
     * Written by PersonalDataOnlineCallback: false when the first entry's status is 2 or the
     * request fails, true for any other status.
     */
    boolean online;
    /**
     * From the host activity. The gift callback shows 男 when this is 1 and 女 for any other value.
     */
    public int sex;

    /**
     * Sends the online-status request for userId first. Its result only sets online and address.
     * Then the photo wall and circle card are built from the profile passed in the arguments.
     */
    @Override
    public final void initData() {

        //检查用户是否上线
        EasyHttp.get(BaseNetWorkAllApi.getUserOnLine)
                .accessToken(true)
                .timeStamp(true)
                .params("ids", userId.toString())
                .execute(new PersonalDataOnlineCallback(this));

        // The arguments must hold a GetOtherUserDataBean.DataBean under the key data. The cast and
        // the field reads below assume it is there.
        data= (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
        if (!TextUtils.isEmpty(data.getXingxiang())){
            // One photo per comma-separated piece; for example a,b gives two items, a and b.
            final String[] split = data.getXingxiang().split(",");
            // Arrays.asList returns a fixed-size view. Copying it into an ArrayList gives the
            // adapter a list that can grow or shrink.
            photoAdapter = new PhotoAdapter(requireActivity(), new ArrayList<>(Arrays.asList(split)));

            // vip is true for every isVip value except "0", including null, because
            // TextUtils.equals(null, "0") is false.
            photoAdapter.vip= !TextUtils.equals(UserInfoHelper.getUserInfo(requireActivity()).getData().getVipMap().getIsVip(),"0");
            rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(),LinearLayoutManager.HORIZONTAL,false));
            rvPhoto.setAdapter(photoAdapter);
        }
        if (TextUtils.isEmpty(data.minGroupId)){
            clCircle.setVisibility(View.GONE);
        }else {
            clCircle.setVisibility(View.VISIBLE);
            // For example, a trendsNum of 5 shows 5条帖子.
            tvCircleDynamic.setText(String.format("%s条帖子",data.trendsNum));
            tvCircleNick.setText(data.minGroupName);

            ImageLoader.INSTANCE.load(data.groupHeads,ivCircleCover);
        }
    }
    /**
     * Builds both four-column grids over the shared lists, then sends the gift and auth requests
     * and attaches the click handlers.
     */
    @Override
    public final void initView() {
        recyc_liwu_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        baseRVAdapter = new BaseAdapter<PersonalDataGiftBean.DataBean.GiftListBean>(getActivity(), giftListBeans) {
            @Override
            public final int getLayoutId(int viewType) {
                return R.layout.recy_liwu_item;
            }

            @Override
            public final void onBind(BaseViewHolder holder, int position) {
                ImageView iv_giftView = holder.getImageView(R.id.iv_giftView);
                TextView tv_giftNum = holder.getTextView(R.id.tv_giftNum);
                // Appending "" turns a null picture into the text null instead of passing null to
                // the loader.
                ImageUtils.loadImage(getActivity(), giftListBeans.get(position).getPicture() + "", iv_giftView);
                // For example, a giftnum of 3 shows x3.
                tv_giftNum.setText("x" + giftListBeans.get(position).getGiftnum());
            }
        };
        recyc_liwu_view.setAdapter(baseRVAdapter);

        recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(),4));
        //认证
        authAdapter = new BaseAdapter<UserAuth.DataBean>(getActivity(),authList) {
            @Override
            public final int getLayoutId(int viewType) {
                return R.layout.item_user_auth_layout;
            }

            @Override
            public final void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tvAuthName).setText(authList.get(position).getAuthName());
                // Status 2 shows the logo image. Any other status shows blackLogo.
                if (2 == authList.get(position).getStatus()){
                    ImageUtils.loadImage(getActivity(),authList.get(position).getLogo(),holder.getImageView(R.id.ivIcon));
                }else {
                    ImageUtils.loadImage(getActivity(),authList.get(position).getBlackLogo(),holder.getImageView(R.id.ivIcon));
                }
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);



        HttpParams params = new HttpParams();
        // With a null fromType no userid is put, so the request goes out without one. self uses
        // userDataBean's id, and any other value uses the id copied from the host activity.
        if (fromType != null) {
            if (fromType.equals("self")) {
                params.put("userid", userDataBean.userId + "");
            } else {
                params.put("userid", "" + userId);
            }
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new PersonalDataGiftCallback(this));

        //加载认证状态
        HttpParams authParams = new HttpParams();
        // Same choice as for the gift request, but the key here is userId with a capital I.
        if (fromType != null) {
            if (fromType.equals("self")) {
                authParams.put("userId", userDataBean.userId + "");
            } else {
                authParams.put("userId", "" + userId);
            }
        }
        // Unlike the gift and online requests, this one is sent without accessToken or timeStamp.
        EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS)
                .params(authParams)
                .execute(new PersonalDataAuthCallback(this));


        // giftBean is set only after the gift request succeeds with code 0. Until then a tap
        // copies nothing.
        tvCopyAccount.setOnClickListener(v->{
            if (giftBean == null) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the same account number that the gift callback shows in tvAccount.
            cmb.setText(giftBean.getData().getAccountNumber());
            ToastUtils.showToast("账号已复制");
        });

        clCircle.setOnClickListener(v->{
            // When isJoin is 1, the join screen is started from the activity with request code
            // REQUEST_JOIN, so the result goes to the activity and not this fragment. Otherwise the
            // circle detail screen opens.
            if (data.isJoin==1){
                requireActivity().startActivityForResult(new Intent(requireActivity(),GroupJoinActivity.class).putExtra("circle_id",data.minGroupId),PersonalDetailsActivity.REQUEST_JOIN);
            }else {
                startActivity(new Intent(requireActivity(), CircleDetailActivity.class).putExtra("circle_id",data.minGroupId));
            }
        });
    }

    /**
     * Any host other than PersonalDetailsActivity makes this cast throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PersonalDetailsActivity activity = (PersonalDetailsActivity) context;
        fromType = activity.fromType;
        userId = activity.userid;
        sex=activity.sex;
    }

    /**
     * Starts as 未知. The online callback replaces it with the region, or with an empty string when
     * the request fails.
     */
    String address = "未知";

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

}

/*
 * Shows one user's header and two tabs in a ViewPager. initView settles which user id to load and
 * links the tab labels and the pager both ways. initData posts that id to the server, and on
 * success showUser fills the header and only then builds the two tab fragments and the pager
 * adapter. Until a reply succeeds, the pager has no adapter and the public user fields are unset.
 * Returning from the join screen with RESULT_OK relaunches the page from its own intent.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.fragment.ArticleFragment;
import com.torteren.secondmoveliveproject.fragment.ArticlePagerAdapter;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user's page, opened with "isSelfOrOther" (self / other) and "userid" (other only): the user's
 * header over two tabs, the data tab (PersonalDataFragment) and the articles tab (ArticleFragment).
 * The tabs are made once the user has loaded; they read fromType, userid, sex and data from here.
 */
public class PersonalDetailsActivity extends BaseActivity {
    /** Request code of the circle join screen that the data tab starts. */
    public static final int REQUEST_JOIN = 10;

    /**
     * Public so the tab fragments can read them; sex stays 0 and data stays null until showUser
     * runs.
     */
    public String fromType;
    public String userid;
    public int sex;
    public GetOtherUserDataBean.DataBean data;

    private ViewPager viewPager;
    /**
     * Index 0 is the data tab and index 1 the articles tab, in the same order as the pages built
     * in showUser.
     */
    private TextView[] tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    @Override
    public void initView() {
        fromType = getIntent().getStringExtra("isSelfOrOther");
        userid = getIntent().getStringExtra("userid");
        // Both the self page and an other page opened without a userid load the logged-in user's
        // id, while fromType is kept as it was passed.
        if ("self".equals(fromType) || userid == null) {
            userid = String.valueOf(UserInfoHelper.getUserInfo(this).getData().getId());
        }
        ((TextView) findViewById(R.id.tv_title)).setText("个人主页");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        viewPager = findViewById(R.id.vp_personal);
        tabs = new TextView[]{findViewById(R.id.tv_tab_data), findViewById(R.id.tv_tab_article)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // A tap only moves the pager; the page listener below recolours the labels, so taps
            // and swipes both go through selectTab.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(index));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the data tab up front, because onPageSelected does not fire for the page shown
        // first.
        selectTab(0);
    }

    @Override
    public void initData() {
        showLoading();
        // Sends the userid fixed in initView, so initView has to have run before this request.
        EasyHttp.post(BaseNetWorkAllApi.APP_getOtherUserData)
                .accessToken(true)
                .timeStamp(true)
                .params("userid", userid)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        hideLoading();
                        GetOtherUserDataBean bean = new Gson().fromJson(body, GetOtherUserDataBean.class);
                        // A non-zero code or a missing data object shows the server message and
                        // returns, leaving the header empty and the pager without any pages.
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            ToastUtils.showToast(bean.getMsg());
                            return;
                        }
                        showUser(bean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // hideLoading runs on the error path as well as on success, so the loading
                        // view does not stay up after a failure.
                        hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void showUser(GetOtherUserDataBean.DataBean user) {
        // Saved before the tabs are built, since the tab fragments read data and sex from this
        // activity.
        data = user;
        sex = user.getSex();
        ImageUtils.loadImage(this, user.getPic(), findViewById(R.id.iv_personal_avatar));
        ((TextView) findViewById(R.id.tv_personal_nick)).setText(user.getNick());
        ((TextView) findViewById(R.id.tv_personal_id)).setText("ID:" + user.getUsercode());
        ((TextView) findViewById(R.id.tv_personal_sign)).setText(user.getMysign());

        Fragment dataTab = new PersonalDataFragment();
        Bundle dataArgs = new Bundle();
        // The data tab receives the whole bean as a Serializable argument, while the articles tab
        // gets only the id string.
        dataArgs.putSerializable("data", user);
        dataTab.setArguments(dataArgs);
        Fragment articleTab = new ArticleFragment();
        Bundle articleArgs = new Bundle();
        articleArgs.putString("userId", userid);
        articleTab.setArguments(articleArgs);
        List<Fragment> pages = Arrays.asList(dataTab, articleTab);
        // The titles list is matched to the pages by index, 资料 for the data tab and 动态 for the
        // articles tab.
        viewPager.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager(), pages,
                new ArrayList<>(Arrays.asList("资料", "动态"))));
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? Color.parseColor("#FF6A5ACD") : Color.DKGRAY);
        }
    }

    /** Back from the join screen with a join made: the page opens again with the circle card as it now stands. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_JOIN && resultCode == RESULT_OK) {
            // Starting the same intent again loads the same user from the server, and finish
            // removes the outdated page from the back stack.
            startActivity(getIntent());
            finish();
        }
    }
}

/*
 * Inflates group_join without a parent and resolves its twenty-four views once, so the screen
 * reads fields instead of searching the tree each time. No field is checked: findViewById yields
 * null for an id the layout lacks, and the error appears only where that field is first used.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/** View binding of group_join.xml. */
public final class GroupJoinBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final ImageView ivZfb;
    public final ImageView ivWchat;
    public final LinearLayout llZfb;
    public final LinearLayout llWchat;
    public final TextView tvModel;
    public final TextView tvBrowserNum;
    public final TextView tvSignInNum;
    public final TextView tvOnlienNum;
    public final TextView tvDiamond;
    public final TextView tvPrizePool;
    /**
     * pbDiamond is the only progress view here; its range and value come from the layout or the
     * caller, since this class sets nothing on it.
     */
    public final ProgressBar pbDiamond;
    public final LinearLayout llQuit;
    public final LinearLayout llPay;
    public final ImageView ivCover;
    public final TextView tvIntro;
    public final TextView tvTitle;
    public final TextView tvCircleId;
    public final TextView tvPrice;
    public final LinearLayout llEarnings;
    public final TextView tvSave;
    /**
     * Both lists are bare RecyclerViews; each shows nothing until its user gives it a layout
     * manager and an adapter.
     */
    public final RecyclerView rvUser;
    public final RecyclerView rvSign;

    /**
     * Assignments follow the declaration order one to one, and every field is final, so each
     * lookup must happen here in the constructor.
     */
    private GroupJoinBinding(View rootView) {
        this.rootView = rootView;
        llRoot = rootView.findViewById(R.id.ll_root);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivZfb = rootView.findViewById(R.id.iv_zfb);
        ivWchat = rootView.findViewById(R.id.iv_wchat);
        llZfb = rootView.findViewById(R.id.ll_zfb);
        llWchat = rootView.findViewById(R.id.ll_wchat);
        tvModel = rootView.findViewById(R.id.tv_model);
        tvBrowserNum = rootView.findViewById(R.id.tv_browser_num);
        tvSignInNum = rootView.findViewById(R.id.tv_sign_in_num);
        tvOnlienNum = rootView.findViewById(R.id.tv_onlien_num);
        tvDiamond = rootView.findViewById(R.id.tv_diamond);
        tvPrizePool = rootView.findViewById(R.id.tv_prize_pool);
        pbDiamond = rootView.findViewById(R.id.pb_diamond);
        llQuit = rootView.findViewById(R.id.ll_quit);
        llPay = rootView.findViewById(R.id.ll_pay);
        ivCover = rootView.findViewById(R.id.iv_cover);
        tvIntro = rootView.findViewById(R.id.tv_intro);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvCircleId = rootView.findViewById(R.id.tv_circle_id);
        tvPrice = rootView.findViewById(R.id.tv_price);
        llEarnings = rootView.findViewById(R.id.ll_earnings);
        tvSave = rootView.findViewById(R.id.tv_save);
        rvUser = rootView.findViewById(R.id.rv_user);
        rvSign = rootView.findViewById(R.id.rv_sign);
    }

    /**
     * Returns the inflated top view that every field was searched from.
     */
    public View getRoot() {
        return rootView;
    }

    public static GroupJoinBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied until the view is attached,
        // for example by setContentView.
        return new GroupJoinBinding(inflater.inflate(R.layout.group_join, null, false));
    }
}

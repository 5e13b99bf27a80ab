/*
 * Wires RechargeActivity to its layout: the constructor looks up nine views by id into the
 * activity's fields and attaches debounced click listeners that call five of its methods. unbind
 * reverses all of this. The tv_title and rl_back ids come from com.kiwsw.njsd.R, and the rest come
 * from the project's own R.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind uses null to detect a second call.
     */
    private RechargeActivity target;

    /**
     * Click views are kept so unbind can detach their listeners.
     */
    private View rlBackView;

    private View tvAcceptView;

    private View llWeixinView;

    private View llZhifubaoView;

    private View tvQuedingView;

    /**
     * Each required lookup fails with an error naming the given field or method if the id is
     * absent from source. The typed lookups also fail if the view is not of the stated class.
     */
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.recy_money_view = Utils.findRequiredViewAsType(source, R.id.recy_money_view, "field 'recy_money_view'", RecyclerView.class);
        target.chckBox = Utils.findRequiredViewAsType(source, R.id.chckBox, "field 'chckBox'", CheckBox.class);
        target.tv_zhuanshiAll = Utils.findRequiredViewAsType(source, R.id.tv_zhuanshiAll, "field 'tv_zhuanshiAll'", TextView.class);
        target.et_money_shuru = Utils.findRequiredViewAsType(source, R.id.et_money_shuru, "field 'et_money_shuru'", TextView.class);
        target.iv_weixinzhifu = Utils.findRequiredViewAsType(source, R.id.iv_weixinzhifu, "field 'iv_weixinzhifu'", ImageView.class);
        target.iv_zhifubaozhifu = Utils.findRequiredViewAsType(source, R.id.iv_zhifubaozhifu, "field 'iv_zhifubaozhifu'", ImageView.class);
        target.tv_chongzhiBL = Utils.findRequiredViewAsType(source, R.id.tv_chongzhiBL, "field 'tv_chongzhiBL'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, com.kiwsw.njsd.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_zhuanshi = Utils.findRequiredViewAsType(source, R.id.tv_zhuanshi, "field 'tv_zhuanshi'", TextView.class);
        view = Utils.findRequiredView(source, com.kiwsw.njsd.R.id.rl_back, "method 'rl_back'");
        rlBackView = view;
        // A DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on
        // the main thread. A fast double tap therefore calls the target method once, which matters
        // most for tv_queding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accept, "method 'tv_accept'");
        tvAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_accept();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'll_weixin'");
        llWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_weixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhifubao, "method 'll_zhifubao'");
        llZhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_zhifubao();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_queding, "method 'tv_queding'");
        tvQuedingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_queding();
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_money_view = null;
        target.chckBox = null;
        target.tv_zhuanshiAll = null;
        target.et_money_shuru = null;
        target.iv_weixinzhifu = null;
        target.iv_zhifubaozhifu = null;
        target.tv_chongzhiBL = null;
        target.tv_title = null;
        target.tv_zhuanshi = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvAcceptView.setOnClickListener(null);
        tvAcceptView = null;
        llWeixinView.setOnClickListener(null);
        llWeixinView = null;
        llZhifubaoView.setOnClickListener(null);
        llZhifubaoView = null;
        tvQuedingView.setOnClickListener(null);
        tvQuedingView = null;
    }
}

/*
 * Connects MineFourFragmentCSSJ1 to its inflated view in one constructor: twenty-five view fields
 * are written straight onto the fragment, then thirty-two clickable views are wired through click
 * to the fragment's handler methods. Every view that gets a listener is remembered in clickViews.
 * unbind undoes both steps, nulling the same twenty-five fields and removing each listener, and
 * target doubles as the bound flag.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;
import com.torteren.secondmoveliveproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife binding for MineFourFragmentCSSJ1: its view fields and its click methods. Each required
 * lookup throws if its id is missing from the layout; it can be unbound once.
 */
public class MineFourFragmentCSSJ1_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind sets it to null; null means the bindings were
   * cleared.
   */
  private MineFourFragmentCSSJ1 target;

  /**
   * Holds the thirty-two views given listeners, in the order registered, so unbind can remove each
   * listener.
   */
  private final List<View> clickViews = new ArrayList<>();

  public MineFourFragmentCSSJ1_ViewBinding(final MineFourFragmentCSSJ1 target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not the stated class; the quoted string names the field in that message.
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", XBanner.class);
    target.sex_image = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'sex_image'", ImageView.class);
    target.llDisturb = Utils.findRequiredViewAsType(source, R.id.ll_disturb, "field 'llDisturb'", LinearLayout.class);
    // Five of these views (llPrivateSetting, llChargeSettings, ll_auto_match, llShowMobile,
    // llAiChatSetting) also receive click handlers below; the field and the listener refer to the
    // same view object.
    target.llPrivateSetting = Utils.findRequiredViewAsType(source, R.id.llPrivateSetting, "field 'llPrivateSetting'", LinearLayout.class);
    target.llChargeSettings = Utils.findRequiredViewAsType(source, R.id.llChargeSettings, "field 'llChargeSettings'", LinearLayout.class);
    target.ivDisturb = Utils.findRequiredViewAsType(source, R.id.iv_disturb, "field 'ivDisturb'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.iv_headFram = Utils.findRequiredViewAsType(source, R.id.iv_headFram, "field 'iv_headFram'", ImageView.class);
    target.head_image_mine = Utils.findRequiredViewAsType(source, R.id.head_image_mine, "field 'head_image_mine'", SimpleDraweeView.class);
    target.tv_guanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhuNum, "field 'tv_guanzhuNum'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_fensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensiNum, "field 'tv_fensiNum'", TextView.class);
    target.tv_videoRz = Utils.findRequiredViewAsType(source, R.id.tv_videoRz, "field 'tv_videoRz'", TextView.class);
    target.tv_shimingrenrz = Utils.findRequiredViewAsType(source, R.id.tv_shimingrenrz, "field 'tv_shimingrenrz'", TextView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_dongtaiadd = Utils.findRequiredViewAsType(source, R.id.tv_dongtaiadd, "field 'tv_dongtaiadd'", TextView.class);
    target.tv_usercodeid = Utils.findRequiredViewAsType(source, R.id.tv_usercodeid, "field 'tv_usercodeid'", TextView.class);
    target.iv_GuiZU_image = Utils.findRequiredViewAsType(source, R.id.iv_GuiZU_image, "field 'iv_GuiZU_image'", ImageView.class);
    target.tv_guizudengji = Utils.findRequiredViewAsType(source, R.id.tv_guizudengji, "field 'tv_guizudengji'", TextView.class);
    target.tv_fensiadd = Utils.findRequiredViewAsType(source, R.id.tv_fensiadd, "field 'tv_fensiadd'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.ll_auto_match = Utils.findRequiredViewAsType(source, R.id.ll_auto_match, "field 'll_auto_match'", LinearLayout.class);
    target.llShowMobile = Utils.findRequiredViewAsType(source, R.id.ll_show_mobile, "field 'llShowMobile'", LinearLayout.class);
    target.tv_RoomSCNum = Utils.findRequiredViewAsType(source, R.id.tv_RoomSCNum, "field 'tv_RoomSCNum'", TextView.class);
    target.llAiChatSetting = Utils.findRequiredViewAsType(source, R.id.llAiChatSetting, "field 'llAiChatSetting'", LinearLayout.class);
    // Listeners are attached only after all fields are found; if a field lookup throws, the fields
    // set before it stay on the fragment and no listener has been attached yet.
    click(source, R.id.llChargeSettings, v -> target.llChargeSettings());
    click(source, R.id.llPrivateSetting, v -> target.llPrivateSetting());
    click(source, R.id.llAiChatSetting, v -> target.toSetAiChat());
    click(source, R.id.ll_auto_match, v -> target.llAutoMatch());
    click(source, R.id.ll_vip, v -> target.ll_vip());
    click(source, R.id.ll_release, v -> target.ll_release());
    click(source, R.id.ll_editData, v -> target.ll_editData());
    click(source, R.id.rl_guanzhu, v -> target.rl_guanzhu());
    click(source, R.id.rl_fensi, v -> target.rl_fensi());
    click(source, R.id.rl_dongtaiMine, v -> target.rl_dongtaiMine());
    click(source, R.id.ll_show_mobile, v -> target.ll_show_mobile());
    click(source, R.id.rl_RoomShoucang, v -> target.rl_RoomShoucang());
    click(source, R.id.ll_service, v -> target.ll_service());
    click(source, R.id.ll_mybeibao, v -> target.ll_mybeibao());
    click(source, R.id.ll_guizu, v -> target.ll_guizu());
    click(source, R.id.ll_myWallet, v -> target.ll_myWallet());
    click(source, R.id.ll_zhuangbanShop, v -> target.ll_zhuangbanShop());
    click(source, R.id.ll_video_shiming, v -> target.ll_video_shiming());
    click(source, R.id.ll_autony_shiming, v -> target.ll_autony_shiming());
    click(source, R.id.ll_taskCenter, v -> target.ll_taskCenter());
    click(source, R.id.ll_yaoqing, v -> target.ll_yaoqing());
    click(source, R.id.ll_yaoqing_new, v -> target.ll_yaoqing_new());
    click(source, R.id.ll_myTeam, v -> target.ll_myTeam());
    click(source, R.id.ll_setting, v -> target.ll_setting());
    click(source, R.id.ll_membership, v -> target.ll_membership());
    click(source, R.id.ll_xieyi, v -> target.ll_xieyi());
    // These four ids all reach the fragment's single onClick, which receives the clicked view v; v
    // is the only thing that tells them apart.
    click(source, R.id.llYouthMode, v -> target.onClick(v));
    click(source, R.id.llLogout, v -> target.onClick(v));
    click(source, R.id.ll_yonghuxieyi, v -> target.onClick(v));
    click(source, R.id.ll_yinsixieyi, v -> target.onClick(v));
    click(source, R.id.ll_signIn, v -> target.ll_signIn());
    click(source, R.id.ll_meiyan, v -> target.ll_meiyan());
  }

  /**
   * Finds the view by id, throwing IllegalStateException when it is absent with "method" as the
   * description, and wraps method in a DebouncingOnClickListener. That listener drops a click that
   * arrives before a re-enable, which it posts to the main thread after the last accepted click,
   * has run. The gate is shared by all such listeners, so two quick taps on different rows run one
   * handler.
   */
  private void click(View source, int id, View.OnClickListener method) {
    View view = Utils.findRequiredView(source, id, "method");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        method.onClick(p0);
      }
    });
    // Recorded so unbind can detach it; otherwise the view would keep a listener whose lambda
    // holds the fragment.
    clickViews.add(view);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the fields below can still be cleared through it after
    // this.target is nulled.
    MineFourFragmentCSSJ1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the twenty-five fields set by the constructor, so the fragment holds no
    // reference into this view tree.
    target.xBanner = null;
    target.sex_image = null;
    target.llDisturb = null;
    target.llPrivateSetting = null;
    target.llChargeSettings = null;
    target.ivDisturb = null;
    target.ivVip = null;
    target.iv_headFram = null;
    target.head_image_mine = null;
    target.tv_guanzhuNum = null;
    target.tv_guanzhu = null;
    target.tv_fensiNum = null;
    target.tv_videoRz = null;
    target.tv_shimingrenrz = null;
    target.tv_nicheng = null;
    target.tv_dongtaiadd = null;
    target.tv_usercodeid = null;
    target.iv_GuiZU_image = null;
    target.tv_guizudengji = null;
    target.tv_fensiadd = null;
    target.tv_dongtai = null;
    target.ll_auto_match = null;
    target.llShowMobile = null;
    target.tv_RoomSCNum = null;
    target.llAiChatSetting = null;

    // Removing listeners breaks the link from each view back to the fragment captured in its
    // lambda; clear then drops the views themselves.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}

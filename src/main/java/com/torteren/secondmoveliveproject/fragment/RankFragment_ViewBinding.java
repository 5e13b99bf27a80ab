/*
 * Wires a RankFragment's view fields to views found in a layout by resource id, and hooks the back
 * image's click to the fragment, through Butter Knife's Unbinder contract. The constructor looks
 * up each view in the source view and assigns it to the matching field on the target. It fails if
 * an id is missing or a view has the wrong type. unbind may run once after construction: it drops
 * the target reference, nulls every field the constructor set and detaches the click listener, so
 * the fragment no longer holds these views.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

public class RankFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, so a second unbind call finds null and
   * throws.
   */
  private RankFragment rankFragment;

  /**
   * Kept only so unbind can remove the listener it attached, since the fragment has no field for
   * this view.
   */
  private View imageBackView;

  public RankFragment_ViewBinding(final RankFragment target, View source) {
    rankFragment = target;

    // Each lookup throws if the id is absent or the view can't be cast to the given class; the
    // quoted text names the field in that error.
    target.userAvatar2 = Utils.findRequiredViewAsType(source, R.id.user_avatar2, "field 'userAvatar2'", RoundedImageView.class);
    target.imaCrown2 = Utils.findRequiredViewAsType(source, R.id.ima_crown_2, "field 'imaCrown2'", ImageView.class);
    target.reBack2 = Utils.findRequiredViewAsType(source, R.id.re_back_2, "field 'reBack2'", RelativeLayout.class);
    target.userName2 = Utils.findRequiredViewAsType(source, R.id.user_name2, "field 'userName2'", TextView.class);
    target.id_rank1 = Utils.findRequiredViewAsType(source, R.id.id_rank1, "field 'id_rank1'", TextView.class);
    target.id_rank2 = Utils.findRequiredViewAsType(source, R.id.id_rank2, "field 'id_rank2'", TextView.class);
    target.id_rank3 = Utils.findRequiredViewAsType(source, R.id.id_rank3, "field 'id_rank3'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.text_value = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'text_value'", TextView.class);
    target.tvQuantitySecond = Utils.findRequiredViewAsType(source, R.id.tv_Quantity_second, "field 'tvQuantitySecond'", TextView.class);
    target.llRank2 = Utils.findRequiredViewAsType(source, R.id.ll_rank2, "field 'llRank2'", LinearLayout.class);
    target.userAvatar1 = Utils.findRequiredViewAsType(source, R.id.user_avatar1, "field 'userAvatar1'", RoundedImageView.class);
    target.imaCrown1 = Utils.findRequiredViewAsType(source, R.id.ima_crown_1, "field 'imaCrown1'", ImageView.class);
    target.reBack1 = Utils.findRequiredViewAsType(source, R.id.re_back_1, "field 'reBack1'", RelativeLayout.class);
    target.userName1 = Utils.findRequiredViewAsType(source, R.id.user_name1, "field 'userName1'", TextView.class);
    target.tvQuantityFirst = Utils.findRequiredViewAsType(source, R.id.tv_Quantity_first, "field 'tvQuantityFirst'", TextView.class);
    target.llRank1 = Utils.findRequiredViewAsType(source, R.id.ll_rank1, "field 'llRank1'", LinearLayout.class);
    target.userAvatar3 = Utils.findRequiredViewAsType(source, R.id.user_avatar3, "field 'userAvatar3'", RoundedImageView.class);
    target.imaCrown3 = Utils.findRequiredViewAsType(source, R.id.ima_crown_3, "field 'imaCrown3'", ImageView.class);
    target.reBack3 = Utils.findRequiredViewAsType(source, R.id.re_back_3, "field 'reBack3'", RelativeLayout.class);
    target.userName3 = Utils.findRequiredViewAsType(source, R.id.user_name3, "field 'userName3'", TextView.class);
    target.tvQuantityThird = Utils.findRequiredViewAsType(source, R.id.tv_Quantity_third, "field 'tvQuantityThird'", TextView.class);
    target.tv_name_fj = Utils.findRequiredViewAsType(source, R.id.tv_name_fj, "field 'tv_name_fj'", TextView.class);
    target.tv_qianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tv_qianming'", TextView.class);
    target.llRank3 = Utils.findRequiredViewAsType(source, R.id.ll_rank3, "field 'llRank3'", LinearLayout.class);
    target.llRem = Utils.findRequiredViewAsType(source, R.id.ll_rem, "field 'llRem'", LinearLayout.class);
    // The field name differs from the layout id; the lookup goes by R.id.recy_people, so renaming
    // the field alone does not change which view is found.
    target.recy_viewFans = Utils.findRequiredViewAsType(source, R.id.recy_people, "field 'recy_viewFans'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.head_image_fujin = Utils.findRequiredViewAsType(source, R.id.head_image_fujin, "field 'head_image_fujin'", RoundedImageView.class);
    View view;
    // Fetched as a plain View because only its click is used; the quoted text names the handler
    // method in the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'image_back'");
    imageBackView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has
    // finished being handled, so a quick double tap calls image_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        // Calls through the captured final parameter rather than the rankFragment field, so this
        // keeps working after unbind nulls the field until the listener itself is removed.
        target.image_back();
      }
    });
  }

  @Override
  public void unbind() {
    RankFragment target = rankFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above rejects any later call.
    rankFragment = null;

    target.userAvatar2 = null;
    target.imaCrown2 = null;
    target.reBack2 = null;
    target.userName2 = null;
    target.id_rank1 = null;
    target.id_rank2 = null;
    target.id_rank3 = null;
    target.tv_num = null;
    target.text_value = null;
    target.tvQuantitySecond = null;
    target.llRank2 = null;
    target.userAvatar1 = null;
    target.imaCrown1 = null;
    target.reBack1 = null;
    target.userName1 = null;
    target.tvQuantityFirst = null;
    target.llRank1 = null;
    target.userAvatar3 = null;
    target.imaCrown3 = null;
    target.reBack3 = null;
    target.userName3 = null;
    target.tvQuantityThird = null;
    target.tv_name_fj = null;
    target.tv_qianming = null;
    target.llRank3 = null;
    target.llRem = null;
    target.recy_viewFans = null;
    target.stateLayout = null;
    target.head_image_fujin = null;

    // Removing the listener releases the anonymous handler that references the fragment, so the
    // back view no longer keeps the fragment reachable.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}

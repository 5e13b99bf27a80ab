/*
 * Fills the view fields of a PersonalDataFragment from a view tree, and empties them again. The
 * constructor looks each view up by id in source and stores it on the target. unbind then drops
 * all twenty references and forgets the target, so the views can be released while the fragment
 * lives on. The fields are usable only after construction and are null again after unbind.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

/** Binds PersonalDataFragment's @BindView fields from the given root; unbinds once. */
public class PersonalDataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks this binding as spent.
   */
  private PersonalDataFragment target;

  public PersonalDataFragment_ViewBinding(PersonalDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field text when the id
    // is missing from source or the view has another type. A layout without one of these twenty
    // views therefore fails here, not later in the fragment.
    target.recy_info = Utils.findRequiredViewAsType(source, R.id.recy_info, "field 'recy_info'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tv_ziliaoOne = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoOne, "field 'tv_ziliaoOne'", TextView.class);
    target.tv_ziliaoTwo = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoTwo, "field 'tv_ziliaoTwo'", TextView.class);
    target.tv_xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tv_xingzuo'", TextView.class);
    target.tv_ziliaothree = Utils.findRequiredViewAsType(source, R.id.tv_ziliaothree, "field 'tv_ziliaothree'", TextView.class);
    target.recyc_liwu_view = Utils.findRequiredViewAsType(source, R.id.recyc_liwu_view, "field 'recyc_liwu_view'", RecyclerView.class);
    target.tv_shengao = Utils.findRequiredViewAsType(source, R.id.tv_shengao, "field 'tv_shengao'", TextView.class);
    target.tv_zhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tv_zhiye'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvCopyAccount = Utils.findRequiredViewAsType(source, R.id.tvCopyAccount, "field 'tvCopyAccount'", TextView.class);
    // The id (state_layout) and the field name differ here, so renaming one does not rename the
    // other.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.recyclerviewAuth = Utils.findRequiredViewAsType(source, R.id.recyclerviewAuth, "field 'recyclerviewAuth'", RecyclerView.class);
    // The declared types must match the layout: the circle block is a ConstraintLayout and its
    // cover an ImageFilterView.
    target.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
    target.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", ImageFilterView.class);
    target.tvCircleDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_dynamic, "field 'tvCircleDynamic'", TextView.class);
    target.tvCircleNick = Utils.findRequiredViewAsType(source, R.id.tv_circle_nick, "field 'tvCircleNick'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalDataFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before its fields are cleared, so this object keeps no hold on the
    // fragment either.
    this.target = null;

    // Every field set in the constructor is set back to null here, so a view bound above needs a
    // matching line below.
    target.recy_info = null;
    target.rvPhoto = null;
    target.tv_ziliaoOne = null;
    target.tv_ziliaoTwo = null;
    target.tv_xingzuo = null;
    target.tv_ziliaothree = null;
    target.recyc_liwu_view = null;
    target.tv_shengao = null;
    target.tv_zhiye = null;
    target.tvIncome = null;
    target.tvEducation = null;
    target.tvAddress = null;
    target.tvAccount = null;
    target.tvCopyAccount = null;
    target.stateLayout = null;
    target.recyclerviewAuth = null;
    target.clCircle = null;
    target.ivCircleCover = null;
    target.tvCircleDynamic = null;
    target.tvCircleNick = null;
  }
}

/*
 * Finds RulesActivity's rule text and title views in the given root view and sends the back row's
 * clicks to target.onClick through a debouncing listener. unbind clears the fields and the
 * listener, and can run only once.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kiwsw.njsd.R;

/**
 * ButterKnife binding for RulesActivity. Each required lookup throws if its id is missing from
 * the layout.
 */
public class RulesActivity_ViewBinding implements Unbinder {
  private RulesActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View rlBackView;

  public RulesActivity_ViewBinding(RulesActivity target, View source) {
    this.target = target;

    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RulesActivity target = this.target;
    // A second call to unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;
    target.tv_title = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

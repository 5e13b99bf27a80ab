/*
 * Butter Knife binding for AddressListActivity. It stores five required views in the activity's
 * fields and sends clicks on ll_bootom to onClick through DebouncingOnClickListener. unbind clears
 * the fields and that listener, and throws IllegalStateException if it is called twice.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

import www.linwg.org.lib.LCardView;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the bottom card.
   */
  private View llBootomView;

  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing from the layout or the view
    // has another type.
    target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bootom, "field 'llBootom' and method 'onClick'");
    target.llBootom = Utils.castView(view, R.id.ll_bootom, "field 'llBootom'", LCardView.class);
    llBootomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.noDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyAddress = null;
    target.textAdd = null;
    target.llBootom = null;
    target.noData = null;
    target.noDataContainer = null;

    llBootomView.setOnClickListener(null);
    llBootomView = null;
  }
}

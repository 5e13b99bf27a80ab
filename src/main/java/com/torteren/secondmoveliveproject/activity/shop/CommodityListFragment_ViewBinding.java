/*
 * Finds CommodityListFragment's six refresh-list views in the given root view and assigns them to
 * its fields, then nulls them all on unbind.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** ButterKnife binding for CommodityListFragment: its six views of view_refresh_default. */
public class CommodityListFragment_ViewBinding implements Unbinder {
  private CommodityListFragment target;

  /**
   * Each lookup throws if its id is missing or the view has another type, so the layout must
   * contain all six.
   */
  public CommodityListFragment_ViewBinding(CommodityListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.loadFailure = Utils.findRequiredViewAsType(source, R.id.load_failure, "field 'loadFailure'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.noDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommodityListFragment target = this.target;
    // unbind can run only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnReload = null;
    target.loadFailure = null;
    target.noData = null;
    target.noDataContainer = null;
  }
}

/*
 * Puts the mall's goods list into the ll_plain container under the inherited title bar on the
 * first creation only.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.os.Bundle;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.shop.CommodityListFragment;
import com.torteren.secondmoveliveproject.base.PlainActivity;

/** 装扮商城: the mall's goods (CommodityListFragment) under the title bar. */
public class DressUpMallActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment manager restores the fragment it already
        // holds, so adding another here would stack a second list on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_plain, new CommodityListFragment()).commit();
        }
    }
}

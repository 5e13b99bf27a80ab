package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "收费设置". */
public class ChargeSettingsActivity extends PlainActivity {
}

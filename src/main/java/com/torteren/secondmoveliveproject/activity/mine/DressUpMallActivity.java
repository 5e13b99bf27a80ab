package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "装扮商城". */
public class DressUpMallActivity extends PlainActivity {
}

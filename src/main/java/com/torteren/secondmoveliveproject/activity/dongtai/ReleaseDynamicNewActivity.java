package com.torteren.secondmoveliveproject.activity.dongtai;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "发布动态". */
public class ReleaseDynamicNewActivity extends PlainActivity {
}

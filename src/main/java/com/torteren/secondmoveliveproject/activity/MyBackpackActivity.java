package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "我的背包". */
public class MyBackpackActivity extends PlainActivity {
}

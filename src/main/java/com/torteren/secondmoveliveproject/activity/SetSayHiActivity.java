package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "打招呼设置". */
public class SetSayHiActivity extends PlainActivity {
}

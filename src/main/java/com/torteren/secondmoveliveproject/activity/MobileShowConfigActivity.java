package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "手机号展示". */
public class MobileShowConfigActivity extends PlainActivity {
}

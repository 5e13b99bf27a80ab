package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "自动打招呼". */
public class GreetingActivity extends PlainActivity {
}

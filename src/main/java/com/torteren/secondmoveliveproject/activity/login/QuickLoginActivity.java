package com.torteren.secondmoveliveproject.activity.login;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen this app starts and does not hold: the plainest form, its title "一键登录". */
public class QuickLoginActivity extends PlainActivity {
}

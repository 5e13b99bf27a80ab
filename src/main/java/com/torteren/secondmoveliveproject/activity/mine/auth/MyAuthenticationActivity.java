package com.torteren.secondmoveliveproject.activity.mine.auth;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "实名认证". */
public class MyAuthenticationActivity extends PlainActivity {
}

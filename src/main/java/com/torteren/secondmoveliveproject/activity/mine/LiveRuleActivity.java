package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "规则说明". */
public class LiveRuleActivity extends PlainActivity {
}

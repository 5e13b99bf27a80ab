package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "关注与粉丝". */
public class FollowersAndFansActivity extends PlainActivity {
}

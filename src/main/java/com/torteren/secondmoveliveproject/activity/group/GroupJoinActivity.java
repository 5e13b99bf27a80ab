package com.torteren.secondmoveliveproject.activity.group;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** Placeholder so the data tab compiles while GroupJoinActivity.kt is left out: the group/circle join screen ("circle_id"). */
public class GroupJoinActivity extends PlainActivity {
}

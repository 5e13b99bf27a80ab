package com.torteren.secondmoveliveproject.activity.group;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** Placeholder of the group area's join screen (GroupJoinActivity.kt), opened with "circle_id". */
public class GroupJoinActivity extends PlainActivity {
}

package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A user's page, opened with "isSelfOrOther" (self / other) and "userid". */
public class PersonalDetailsActivity extends PlainActivity {
}

package com.torteren.secondmoveliveproject.activity.dongtai;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen this app starts and does not hold: the plainest form, its title "举报". */
public class ReportActivity extends PlainActivity {
}

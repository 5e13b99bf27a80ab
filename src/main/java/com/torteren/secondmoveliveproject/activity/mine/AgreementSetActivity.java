package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A screen the mine tab only starts: the plainest form, its title "协议". */
public class AgreementSetActivity extends PlainActivity {
}

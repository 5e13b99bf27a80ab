package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.PlainActivity

/** A circle's notice, opened with "data" (CircleBean). */
class CircleNoticeActivity : PlainActivity()

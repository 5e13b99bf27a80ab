package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.PlainActivity

/** Paying into a paid circle, opened with "data" (CircleByUser). */
class CirclePayActivity : PlainActivity()

package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.PlainActivity

/** How a circle is joined (free or paid), opened with "data" (CircleBean). */
class CircleJoinModelActivity : PlainActivity()

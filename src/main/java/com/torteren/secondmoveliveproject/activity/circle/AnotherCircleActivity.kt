package com.torteren.secondmoveliveproject.activity.circle

import com.torteren.secondmoveliveproject.base.PlainActivity

open class AnotherCircleActivity : PlainActivity()

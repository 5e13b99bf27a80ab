package com.torteren.secondmoveliveproject.bean.circle

/** A circle's settings were saved; bean is the circle as it now stands. */
class CircleInfoChangeEvent(val bean: CircleBean?)

package com.torteren.secondmoveliveproject.activity.circle

/** A circle's home opened by "circle_id": the same screen as AnotherCircleActivity. */
class CircleDetailActivity : AnotherCircleActivity()

package com.torteren.secondmoveliveproject.bean.circle

/** The user left a circle; owner is true when it was one the user created. */
class CircleQuitEvent(val owner: Boolean)

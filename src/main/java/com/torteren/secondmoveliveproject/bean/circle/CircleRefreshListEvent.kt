package com.torteren.secondmoveliveproject.bean.circle

/** Circle lists reload: the user joined (or paid into) the circle groupId. */
class CircleRefreshListEvent(val groupId: String)

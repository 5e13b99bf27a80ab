package com.torteren.secondmoveliveproject.bean.circle

/** Asks the circle lists to reload: the user joined the group with this id. */
class CircleRefreshListEvent(val groupId: String)

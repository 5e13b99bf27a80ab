package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/** A post in a circle: action 1 if the user liked it; isEssence / isTop 2 when set. */
class CircleDynamicBean : Serializable {
    var id = 0
    var nick: String? = null
    var content: String? = null
    var createTime: String? = null
    var action = 0
    var laudCount = 0
    var isEssence = 1
    var isTop = 1
}

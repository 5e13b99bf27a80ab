package com.torteren.secondmoveliveproject.bean

import java.io.Serializable

/** A dynamic in the discover feed: lon is its circle's id, isJoin 2 if the user joined it, dzstate 1 if liked. */
class FindDynamicBean : Serializable {
    var id = 0
    var nick: String? = null
    var pic: String? = null
    var content: String? = null
    var circleName: String? = null
    var lon = 0
    var isJoin = 0
    var medal: String? = null
    var toushi: String? = null
    var isBeckoning = 0
    var dzstate = 0
    var givenum = 0
    var commentnum = 0
}

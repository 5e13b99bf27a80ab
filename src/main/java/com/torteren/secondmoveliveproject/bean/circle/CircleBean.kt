package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/**
 * A circle as the signed-in user sees it. role: 2 owner, 1 partner, 3 manager, 0 member or none;
 * isJoin 2 = joined; isMoney 2 = paid join. On/off: isShare, isExplicit, guardState, isOneDay 1/2;
 * isOnlineLook, isSignLook 1/0. Posting limits 1..4: everyone, owner, owner+partners, +managers.
 */
open class CircleBean : Serializable {
    var id = 0
    var shortId: String? = null
    var minGroupName: String? = null
    var groupHeads: String? = null
    var content: String? = null
    var leaderId = 0
    var role = 0
    var isJoin = 0
    var memberNum = 0
    var isMoney = 1
    var isShare = 1
    var isExplicit = 1
    var isOnlineLook = 1
    var isSignLook = 1
    var guardState = 2
    var vipMonth: String? = null
    var vipYear: String? = null
    var vipEternity: String? = null
    var isOneDay = 2
    var trendsFreeLimits = 1
    var trendsPayLimits = 1
    var requstTime = 0L
    var isCreate = false
}

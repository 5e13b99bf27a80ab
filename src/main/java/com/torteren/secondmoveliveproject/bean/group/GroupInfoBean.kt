package com.torteren.secondmoveliveproject.bean.group

import java.io.Serializable

/** A group as the group screens show it; isJoin 2 = the user is a member, isMoney 1 = free to join. */
class GroupInfoBean : Serializable {
    var id: Int? = null
    var shortId: String = ""
    var isJoin: Int = 0
    var groupHeads: String? = null
    var minGroupName: String? = null
    var content: String? = null
    var isMoney: Int = 0
    /** The join price for men (sex 1) and women (sex 2); blank or 0 = free. */
    var nanMoney: String? = null
    var nvMoney: String? = null
    var noticeTitle: String? = null
    var noticeContent: String? = null
}

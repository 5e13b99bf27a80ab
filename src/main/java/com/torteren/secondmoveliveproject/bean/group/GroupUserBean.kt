package com.torteren.secondmoveliveproject.bean.group

/** A group member (the online grid, the member list) or a sign-in row; onlinestatus 1 = online. */
class GroupUserBean {
    var id: Int = 0
    var nick: String? = null
    var pic: String? = null
    var onlinestatus: Int = 0
    /** When a sign-in row signed in. */
    var signTime: String? = null
}

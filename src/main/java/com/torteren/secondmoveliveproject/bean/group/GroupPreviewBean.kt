package com.torteren.secondmoveliveproject.bean.group

/** The join screen's preview: members, the jackpot task (or none) and a page of sign-ins. */
class GroupPreviewBean {
    var allGroupUser: List<GroupUserBean> = emptyList()
    var rongMinGroupJackpot: Jackpot? = null
    var signInList: List<GroupUserBean> = emptyList()

    /** taskType 1 image-text post, 3 voice post, else video post; the pool's diamonds by viewer sex. */
    class Jackpot {
        var taskType: Int = 0
        var visitNum: Int = 0
        var signinNum: Int = 0
        var onlineNum: Int = 0
        var surplusDia: Int = 0
        var receiveDia: Int = 0
        var woManDia: Int = 0
        var manDia: Int = 0
    }
}

package com.torteren.secondmoveliveproject.fragment.circle

import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** The sign-in summary for the circle's owner: today's and all sign-ins and the reward. */
class CircleSignInDetailFragment : CircleSignInFragment() {
    override fun describe(info: CircleSignInInfoBean) =
        "今日签到 ${info.signNum} 人\n累计签到 ${info.totalNum} 次\n每次签到奖励 ${info.diamond} 钻石"
}

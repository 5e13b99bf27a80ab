package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/** A circle's sign-in summary: isSign 1 if the user signed in today, today's and all sign-ins, diamonds per sign-in. */
class CircleSignInInfoBean : Serializable {
    var groupId = 0
    var isSign = 0
    var signNum = 0
    var totalNum = 0
    var diamond = 0
}

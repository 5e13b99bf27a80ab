package com.torteren.secondmoveliveproject.bean.circle

/** A circle found by search, with whether the user has paid into it (isPay 1). */
class CircleByUser : CircleBean() {
    var isPay = 0
}

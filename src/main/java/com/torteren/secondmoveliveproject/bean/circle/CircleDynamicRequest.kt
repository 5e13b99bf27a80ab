package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/**
 * The pay settings of a dynamic being posted: isMoney 1 = paid at moneyNum; the paid kinds (1 each);
 * isMoneyimageNum the pictures free to preview ("0" none).
 */
class CircleDynamicRequest : Serializable {
    var isMoney = 0
    var moneyNum: String? = null
    var isMoneyVideo = 0
    var isMoneyimage = 0
    var isMoneyvoice = 0
    var isMoneyimageNum: String? = null
}

package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

/** Likes on the discover feed's dynamics. */
class DynamicViewModel : ViewModel() {
    /** The row at position now has dzstate (1 liked). */
    class LikeResult {
        var position = 0
        var dzstate = 0
    }

    val likeLiveData = MutableLiveData<TypedWrapper<LikeResult>>()

    /** type "1" likes, "2" takes the like back. */
    fun changeLike(position: Int, dynamicId: String, type: String) = postJson(BaseNetWorkAllApi.APP_DYNAMIC_CHANGE_LIKE,
        mapOf("dynamicId" to dynamicId, "type" to type),
        TypedCallback(likeLiveData, LikeResult::class.java, LikeResult()) { it.position = position; it })
}

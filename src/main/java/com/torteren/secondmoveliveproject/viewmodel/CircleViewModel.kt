/*
 * Sends each circle request as JSON through postJson, and a WrapperCallback puts the answer on
 * that request's LiveData, with data parsed as a CircleBean or a CircleSignInInfoBean.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** One circle: the circle as the user sees it, its sign-in summary, and signing in (the answer carries the diamonds). */
class CircleViewModel : ViewModel() {
    val circleInfo = MutableLiveData<WrapperBean>()
    val signInInfo = MutableLiveData<WrapperBean>()
    val signInResult = MutableLiveData<WrapperBean>()

    fun fetchCircle(groupId: String) = postJson(BaseNetWorkAllApi.APP_CIRCLE_INFO, mapOf("groupId" to groupId),
        WrapperCallback(circleInfo, CircleBean::class.java))

    /**
     * The map is sent as the body as it stands; its keys are not checked here.
     */
    fun fetchSignInInfo(map: HashMap<String, Any>) = postJson(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN_INFO, map,
        WrapperCallback(signInInfo, CircleSignInInfoBean::class.java))

    /**
     * groupId goes out here as a JSON number, while fetchCircle sends it as a string.
     */
    fun signIn(groupId: Int, content: String) = postJson(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN,
        mapOf("groupId" to groupId, "content" to content), WrapperCallback(signInResult, CircleSignInInfoBean::class.java))
}

/*
 * Each public method turns its arguments into string form parameters and hands them to post. With
 * them go the LiveData that should receive the answer and the type its data is parsed into: a
 * class, a TypeToken's type for a generic list, or null where no data type is given. post builds
 * one EasyHttp POST carrying the access token and a timestamp, and executes it with a
 * WrapperCallback bound to that LiveData. No two methods share a LiveData, so observers tell
 * results apart by which LiveData fired.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.bean.group.GroupUserBean
import java.lang.reflect.Type

/** The group screens' requests; each answer reaches its LiveData as a WrapperBean with data parsed. */
class GroupViewModel {
    val listData = MutableLiveData<WrapperBean>()
    val joinData = MutableLiveData<WrapperBean>()
    val applyData = MutableLiveData<WrapperBean>()
    val noticeResult = MutableLiveData<WrapperBean>()
    val previewLiveData = MutableLiveData<WrapperBean>()
    val groupInfoLiveData = MutableLiveData<WrapperBean>()
    val payLiveData = MutableLiveData<WrapperBean>()
    val applyJoinLiveData = MutableLiveData<WrapperBean>()
    val quitLiveData = MutableLiveData<WrapperBean>()

    /**
     * An anonymous TypeToken subclass keeps ArrayList<GroupUserBean> at runtime, where a class
     * literal could only give ArrayList. Numbers go out as strings: page 2 is sent as "2".
     */
    fun loadGroupMembers(id: Int, page: Int) = post(BaseNetWorkAllApi.APP_GROUP_MEMBERS, listData,
        object : TypeToken<ArrayList<GroupUserBean>>() {}.type, "groupId" to id.toString(), "page" to page.toString())

    fun editGroupNotice(groupId: String, userId: String, title: String, content: String) =
        post(BaseNetWorkAllApi.APP_GROUP_NOTICE_EDIT, noticeResult, null,
            "groupId" to groupId, "userId" to userId, "noticeTitle" to title, "noticeContent" to content)

    /**
     * The preview answer is parsed as one GroupPreviewBean, while the members page above is parsed
     * as a list.
     */
    fun loadGroupPreview(userId: String, groupId: String, page: Int) = post(BaseNetWorkAllApi.APP_GROUP_PREVIEW,
        previewLiveData, GroupPreviewBean::class.java, "userId" to userId, "groupId" to groupId, "page" to page.toString())

    /** key: the group's id or its short id. */
    fun loadGroupInfo(key: String) =
        post(BaseNetWorkAllApi.APP_GROUP_INFO, groupInfoLiveData, GroupInfoBean::class.java, "groupId" to key)

    /**
     * The short id is sent under the same groupId key that loadGroupInfo and quitGroup use.
     */
    fun applyFreeJoin(shortId: String) =
        post(BaseNetWorkAllApi.APP_GROUP_FREE_JOIN, applyJoinLiveData, null, "groupId" to shortId)

    /** payWay 1 Alipay (data: the order string), 2 WeChat (data: the WeChat order). */
    fun applyPayJoin(shortId: String, payWay: Int) = post(BaseNetWorkAllApi.APP_GROUP_PAY_JOIN, payLiveData,
        if (payWay == 1) String::class.java else WXPayBean.DataBean::class.java,
        "groupId" to shortId, "payWay" to payWay.toString())

    fun quitGroup(groupId: String) = post(BaseNetWorkAllApi.APP_GROUP_QUIT, quitLiveData, null, "groupId" to groupId)

    /**
     * Pairs are added to the request in the order given. type is passed to WrapperCallback
     * untouched, null included.
     */
    private fun post(path: String, target: MutableLiveData<WrapperBean>, type: Type?, vararg params: Pair<String, String>) {
        val request = EasyHttp.post(path).accessToken(true).timeStamp(true)
        params.forEach { request.params(it.first, it.second) }
        request.execute(WrapperCallback(target, type))
    }
}

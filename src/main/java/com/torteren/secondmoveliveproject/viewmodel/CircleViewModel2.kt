/*
 * Shared request plumbing for the circle screens, and the view model built on it. answer splits a
 * reply into code, msg and data. WrapperCallback posts these as a WrapperBean, and TypedCallback
 * as a TypedWrapper that falls back to a given empty value. postJson sends a Gson body with the
 * access token. Each CircleViewModel2 method pairs one endpoint with one callback and one
 * LiveData, so observers learn results only through those fields.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleByUser
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import java.lang.reflect.Type

/** An answer whose data is typed; data is the given empty value when the call fails. */
class TypedWrapper<T>(val code: Int, val msg: String?, val data: T)

/**
 * Throws when the body is not a JSON object or has no code, since asJsonObject and asInt need
 * them. msg and data come back null when they are absent or JSON null.
 */
private fun answer(text: String): Triple<Int, String?, JsonElement?> {
    val json = JsonParser.parseString(text).asJsonObject
    val msg = json.get("msg")?.takeUnless { it.isJsonNull }?.asString
    return Triple(json.get("code").asInt, msg, json.get("data")?.takeUnless { it.isJsonNull })
}

/** Posts {code, msg, data} to target, data parsed as type (left null without a type). */
open class WrapperCallback(private val target: MutableLiveData<WrapperBean>, private val type: Type?) :
    SimpleCallBack<String>() {
    override fun onSuccess(t: String) {
        val (code, msg, data) = answer(t)
        // Data is parsed whatever the code is. With a type of Int::class.javaObjectType, data 5
        // arrives as an Integer 5.
        target.value = WrapperBean(code, msg, if (type == null || data == null) null else Gson().fromJson<Any>(data, type))
    }

    override fun onError(e: ApiException) {
        // A request that fails to get an answer is told apart by code -1 and carries the
        // exception's message.
        target.value = WrapperBean(-1, e.message, null)
    }
}

/** Posts a TypedWrapper to target: data parsed as type and passed through map, or empty on failure. */
class TypedCallback<T>(
    private val target: MutableLiveData<TypedWrapper<T>>, private val type: Type, private val empty: T,
    private val map: (T) -> T = { it }
) : SimpleCallBack<String>() {
    override fun onSuccess(t: String) {
        val (code, msg, data) = answer(t)
        // Only code 0 with data is parsed and mapped. Code 1, or code 0 with no data, gives the
        // empty value, such as an empty list.
        target.value = if (code == 0 && data != null) TypedWrapper(code, msg, map(Gson().fromJson(data, type)))
        else TypedWrapper(code, msg, empty)
    }

    override fun onError(e: ApiException) {
        target.value = TypedWrapper(-1, e.message, empty)
    }
}

/** A JSON POST with the session's token. */
fun postJson(path: String, body: Any, callBack: SimpleCallBack<String>) {
    // Gson turns the body object, a map or a bean, into JSON. No timeStamp is added here, unlike
    // ArticleVM's requests.
    EasyHttp.post(path).accessToken(true).upJson(Gson().toJson(body)).execute(callBack)
}

/** Circles: the lists, search, settings, recommended users and the discover feed, and circle posts. */
class CircleViewModel2 : ViewModel() {
    val modifyResult = MutableLiveData<WrapperBean>()
    val updateCircleLiveData = MutableLiveData<WrapperBean>()
    val searchCircleLiveData = MutableLiveData<WrapperBean>()
    /**
     * Filled by fetchSignInList with the circle posts, as an ArrayList<CircleDynamicBean>.
     */
    val listResult = MutableLiveData<WrapperBean>()
    val likeResult = MutableLiveData<WrapperBean>()
    val unlikeResult = MutableLiveData<WrapperBean>()
    /**
     * Shared by delete, essence and top, so an observer sees a result without knowing which of the
     * three produced it.
     */
    val refreshResult = MutableLiveData<WrapperBean>()
    val recommendCircleLiveData = MutableLiveData<WrapperBean>()
    /**
     * joinCircleLiveData, joinedCircleData and circleListData all come from the same list endpoint
     * and differ only in the body sent.
     */
    val joinCircleLiveData = MutableLiveData<WrapperBean>()
    val joinedCircleData = MutableLiveData<WrapperBean>()
    val circleListData = MutableLiveData<WrapperBean>()
    val userList = MutableLiveData<TypedWrapper<List<MinePersonalBean.DataBean>>>()
    val listDynamic = MutableLiveData<TypedWrapper<ArrayList<FindDynamicBean>>>()

    /**
     * Uses the same endpoint as updateCircle. This one keeps no data and posts to modifyResult;
     * updateCircle parses a CircleBean into updateCircleLiveData.
     */
    fun modifyCircle(circle: CircleBean) = postJson(BaseNetWorkAllApi.APP_CIRCLE_MODIFY, circle, ModifyCallback(this))

    fun updateCircle(circle: CircleBean) =
        postJson(BaseNetWorkAllApi.APP_CIRCLE_MODIFY, circle, WrapperCallback(updateCircleLiveData, CircleBean::class.java))

    fun fetchSignInList(map: HashMap<String, Any>) = postJson(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, map,
        WrapperCallback(listResult, object : TypeToken<ArrayList<CircleDynamicBean>>() {}.type))

    /**
     * The answer's data is read as a boxed Integer, while unlikeDynamic discards any data.
     */
    fun likeDynamic(dynamicId: String, userId: String) = postJson(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIKE,
        mapOf("dynamicId" to dynamicId, "userId" to userId), WrapperCallback(likeResult, Int::class.javaObjectType))

    fun unlikeDynamic(dynamicId: String, userId: String) = postJson(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_UNLIKE,
        mapOf("dynamicId" to dynamicId, "userId" to userId), WrapperCallback(unlikeResult, null))

    fun deleteDynamic(dynamicId: String, userId: String) = postJson(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE,
        mapOf("dynamicId" to dynamicId, "userId" to userId), WrapperCallback(refreshResult, null))

    /**
     * state goes out as a JSON number, as given.
     */
    fun setEssence(dynamicId: String, userId: String, state: Int) = postJson(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE,
        mapOf("dynamicId" to dynamicId, "userId" to userId, "state" to state), WrapperCallback(refreshResult, null))

    fun setTop(dynamicId: String, userId: String, state: Int) = postJson(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP,
        mapOf("dynamicId" to dynamicId, "userId" to userId, "state" to state), WrapperCallback(refreshResult, null))

    /**
     * The empty map is sent as an empty JSON object.
     */
    fun getRecommendCircleList() =
        postJson(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND, emptyMap<String, Any>(), RecommendRefreshCallback(this))

    fun getJoinCircleList(map: HashMap<String, Any>) =
        postJson(BaseNetWorkAllApi.APP_CIRCLE_LIST, map, WrapperCallback(joinCircleLiveData, CIRCLES))

    /** The circles the signed-in user joined (type 1). */
    fun getJoinedCircles(page: Int, pageSize: Int) = postJson(BaseNetWorkAllApi.APP_CIRCLE_LIST,
        mapOf("page" to page, "pageSize" to pageSize, "type" to 1), WrapperCallback(joinedCircleData, CIRCLES))

    fun getCircleList(map: Map<String, Any?>) =
        postJson(BaseNetWorkAllApi.APP_CIRCLE_LIST, map, WrapperCallback(circleListData, CIRCLES))

    /**
     * A failure or a non-zero code gives an empty list, not null.
     */
    fun requestRecommendUsers(userPage: Int) = postJson(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND_USERS, mapOf("page" to userPage),
        TypedCallback(userList, object : TypeToken<List<MinePersonalBean.DataBean>>() {}.type, emptyList()))

    fun requestDynamicList(page: Int, pageSize: Int) = postJson(BaseNetWorkAllApi.APP_FIND_DYNAMIC_LIST,
        mapOf("page" to page, "pageSize" to pageSize),
        TypedCallback(listDynamic, object : TypeToken<ArrayList<FindDynamicBean>>() {}.type, ArrayList()))

    /**
     * Each subclass fixes the target LiveData of the given view model and the parse type, so
     * callers pass only the view model.
     */
    class ModifyCallback(vm: CircleViewModel2) : WrapperCallback(vm.modifyResult, null)

    class SearchCircleCallback(vm: CircleViewModel2) : WrapperCallback(vm.searchCircleLiveData, CircleByUser::class.java)

    class RecommendRefreshCallback(vm: CircleViewModel2) : WrapperCallback(vm.recommendCircleLiveData, CIRCLES)

    companion object {
        // One Type for ArrayList<CircleBean>, shared by the four list callbacks.
        private val CIRCLES: Type = object : TypeToken<ArrayList<CircleBean>>() {}.type
    }
}

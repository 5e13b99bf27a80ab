package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import org.json.JSONObject

/**
 * A user's articles and the viewer's likes: each answer arrives as a WrapperBean on its LiveData
 * (the list's data is an ArrayList<DynamicBean>; a failed request gives code -1 and its message).
 */
class ArticleVM : ViewModel() {
    val articleListData = MutableLiveData<WrapperBean>()
    val likeData = MutableLiveData<WrapperBean>()
    val unlikeData = MutableLiveData<WrapperBean>()

    /** Keys userId (viewer), otherId (whose articles), page, pageSize. */
    fun getArticleList(params: HashMap<String, Any>) {
        request(BaseNetWorkAllApi.APP_ARTICLE_LIST, params.mapValues { it.value.toString() }, articleListData) {
            Gson().fromJson<ArrayList<DynamicBean>>(it, object : TypeToken<ArrayList<DynamicBean>>() {}.type)
        }
    }

    fun like(id: Int) = request(BaseNetWorkAllApi.APP_ARTICLE_LIKE, mapOf("id" to id.toString()), likeData, null)

    fun unlike(id: Int) = request(BaseNetWorkAllApi.APP_ARTICLE_UNLIKE, mapOf("id" to id.toString()), unlikeData, null)

    private fun request(path: String, params: Map<String, String>, result: MutableLiveData<WrapperBean>,
                        parse: ((String) -> Any?)?) {
        EasyHttp.post(path).accessToken(true).timeStamp(true).params(params)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(body: String) {
                    val json = JSONObject(body)
                    val data = json.opt("data")
                    result.value = WrapperBean(json.optInt("code", -1), json.optString("msg"),
                        if (parse != null && data != null && data != JSONObject.NULL) parse(data.toString()) else null)
                }

                override fun onError(e: ApiException) {
                    result.value = WrapperBean(-1, e.message, null)
                }
            })
    }
}

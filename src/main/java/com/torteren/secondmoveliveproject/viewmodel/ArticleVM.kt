package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean

/**
 * A user's articles and the viewer's likes: each answer arrives as a WrapperBean on its LiveData
 * (the list's data is an ArrayList<DynamicBean>; a failed request gives code -1 and its message).
 */
class ArticleVM : ViewModel() {
    val articleListData = MutableLiveData<WrapperBean>()
    val likeData = MutableLiveData<WrapperBean>()
    val unlikeData = MutableLiveData<WrapperBean>()

    /** Keys userId (viewer), otherId (whose articles), page, pageSize. */
    fun getArticleList(params: HashMap<String, Any>) =
        request(BaseNetWorkAllApi.APP_ARTICLE_LIST, params.mapValues { it.value.toString() },
            WrapperCallback(articleListData, object : TypeToken<ArrayList<DynamicBean>>() {}.type))

    fun like(id: Int) = request(BaseNetWorkAllApi.APP_ARTICLE_LIKE, mapOf("id" to id.toString()), WrapperCallback(likeData, null))

    fun unlike(id: Int) = request(BaseNetWorkAllApi.APP_ARTICLE_UNLIKE, mapOf("id" to id.toString()), WrapperCallback(unlikeData, null))

    private fun request(path: String, params: Map<String, String>, callback: WrapperCallback) {
        EasyHttp.post(path).accessToken(true).timeStamp(true).params(params).execute(callback)
    }
}

/*
 * Handles the work-list response: on code 0 the body is parsed with Gson and activity.workList is
 * pointed at the parsed data; any other code shows the server msg as a toast.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

class WorkListCallBack(private val activity:  EditDataActivity) : SimpleCallBack<String>() {
    override fun onSuccess(t: String?) {
        val result = t as String
        try {
            val jsonObject = JSONObject(result)
            val code: Int = jsonObject.getInt("code")
            if (code == 0) {
                val gson = Gson()
                val workBean: EditDataWorkBean =
                    gson.fromJson(result, EditDataWorkBean::class.java)
                // clear empties the old list object before the field is replaced, so anything
                // still holding that object sees it empty.
                activity.workList.clear()
                activity.workList=workBean.data
            } else {
                ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A request error leaves workList as it was and shows nothing.
     */
    override fun onError(e: ApiException?) {

    }
}

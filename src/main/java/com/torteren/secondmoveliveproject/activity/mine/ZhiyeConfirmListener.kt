package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

class ZhiyeConfirmListener(private val activity: EditDataActivity, private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The popup always closes. With an empty zhiyeList only a toast appears. Otherwise editType
        // is set and saveEditData is called.
        popupWindow.dismiss()
        if (activity.zhiyeList.size>0){
            if (activity.selectedZhiyeIndex>=0){
                activity.editType = 8
                activity.tv_work.text = "" + activity.zhiyeList[activity.selectedZhiyeIndex].name
                activity.saveEditData()
            }
        }else{
            ToastUtils.showToast("请选择职业")
        }

    }
}

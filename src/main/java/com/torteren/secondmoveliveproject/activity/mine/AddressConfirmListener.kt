/*
 * Closes the address popup and, when a city is selected, shows the chosen city (plus area, if the
 * city has areas) in tv_address and saves with editType 4.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

class AddressConfirmListener(private val activity: EditDataActivity, private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow.dismiss()
        if (activity.cityList.size>0){
            // A negative index means no city was chosen, so the popup just closes, with no toast
            // and no save.
            if (activity.selectedCityIndex>=0){
                activity.editType = 4
                if (activity.areaList.size>0){
                    activity.tv_address.text =  "" + activity.cityList[activity.selectedCityIndex].city+activity.areaList[activity.selectedAreaIndex].name
                }else{
                    activity.tv_address.text = "" + activity.cityList[activity.selectedCityIndex].city
                }
                activity.saveEditData()
            }
        }else{
            ToastUtils.showToast("请选择城市")
        }

    }
}

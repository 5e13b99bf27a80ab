/*
 * Selects a city: the area index goes back to 0 and areaList is refilled in place with that city's
 * areas before the adapters are told to rebind, so the area column shows the new city's entries.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class CityItemClickListener(private val adapter: CityAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.selectedCityIndex = position
        adapter.activity.selectedAreaIndex = 0
        adapter.activity.areaList.clear()
        adapter.activity.areaList.addAll(adapter.activity.cityList[adapter.activity.selectedCityIndex].areaList)
        adapter.notifyDataSetChanged()
        adapter.activity.areaAdapter.notifyDataSetChanged()
        adapter.activity.cityAdapter.notifyDataSetChanged()
    }
}

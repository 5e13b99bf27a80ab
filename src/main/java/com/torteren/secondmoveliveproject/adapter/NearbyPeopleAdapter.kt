/*
 * Shows nearby users as home-page rows with an avatar, a name, an age, weight and height line and,
 * when present, a horizontal strip of portrait photos. For each row the comma-separated xingxiang
 * string is split and handed to a nested ImageListAdapter, which draws each photo in a fixed 60dp
 * square. Tapping a row opens PersonalDetailsActivity in self mode when the row's userid equals
 * the logged-in user's id, and in other mode with that userid otherwise.
 */
package com.torteren.secondmoveliveproject.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.base.BaseAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean
import com.torteren.secondmoveliveproject.databinding.ItemHomeBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ImageUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

/**
 * 首页附近人
 */
class NearbyPeopleAdapter(
    private val activity: Activity,
    private val dataList: ArrayList<NearbyPeopleBean.DataBean>
) : RecyclerView.Adapter<NearbyPeopleAdapter.NearbyPeopleViewHolder>() {

    /**
     * In the info line, a null weight or height becomes empty text but its separating space stays.
     * A user with only an age therefore gets the age, the suffix and two trailing spaces.
     */
    override fun onBindViewHolder(holder: NearbyPeopleViewHolder, position: Int) {
        val binding = holder.binding

        //加载用户头像
        ImageLoader.load(dataList[position].usericon, binding.ivAvatar)
        //设置用户名
        binding.tvName.text = dataList[position].usernick.toString()

        //设置用户信息
        binding.tvInfo.text = "${dataList[position].age}岁 " +
                "${if (dataList[position].tizhong == null) "" else dataList[position].tizhong} " +
                "${if (dataList[position].shengao == null) "" else dataList[position].shengao}"

        //设置用户形象照
        if (dataList[position].xingxiang==null || dataList[position].xingxiang!!.isBlank() || (dataList[position].xingxiang?.length ?: 0) < 2) {
            // Null, blank or one-character photo strings hide the strip.
            binding.rvImage.visibility = View.GONE
        } else {
            binding.rvImage.visibility = View.VISIBLE
            // A new layout manager and adapter are created on every bind, so a recycled row shows
            // only the current user's photos.
            binding.rvImage.layoutManager = LinearLayoutManager(binding.rvImage.context, LinearLayoutManager.HORIZONTAL, false)
            // Empty pieces are kept, so a trailing comma adds an empty last entry that is still
            // bound as a photo.
            val imageList = dataList[position].xingxiang.split(",")
            val adapter = ImageListAdapter(binding.rvImage.context, imageList, binding)
            binding.rvImage.adapter = adapter
        }

        holder.binding.rootView.setOnClickListener {
            // The id is read from UserInfoHelper at tap time. The self branch sends no userid
            // extra and returns, so the other-user intent below is not also started.
            if (dataList[position].userid == UserInfoHelper.getUserInfo(activity).data.id){
                activity.startActivity(
                    Intent(activity, PersonalDetailsActivity::class.java)
                        .putExtra("isSelfOrOther","self")
                )
                return@setOnClickListener
            }
            activity.startActivity(
                Intent(activity, PersonalDetailsActivity::class.java)
                    .putExtra("userid", dataList[position].userid.toString())
                    .putExtra("isSelfOrOther","other")
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyPeopleViewHolder {
        val binding = ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NearbyPeopleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class NearbyPeopleViewHolder(val binding: ItemHomeBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * 图片集合适配器
     */
    class ImageListAdapter(context: Context?, private val images: List<String>, private val binding: ItemHomeBinding)
        : BaseAdapter<Any>(context, images) {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.image_look_show_item
        }

        /**
         * Forces rl_img_layout to a 60dp square on every bind, whatever the layout file sets, then
         * loads the URL at the same position. The outer row's binding is used only to supply the
         * context.
         */
        override fun onBind(holder: BaseViewHolder, position: Int) {
            val imageView = holder.getView(R.id.circle_image) as ImageFilterView
            val relativeLayout = holder.getView(R.id.rl_img_layout) as RelativeLayout
            val layoutParams = relativeLayout.layoutParams
            layoutParams.height = SizeUtils.dp2px(60f)
            layoutParams.width = SizeUtils.dp2px(60f)
            relativeLayout.layoutParams = layoutParams

            ImageUtils.loadImage(binding.rvImage.context, images[position], imageView)
        }

    }
}

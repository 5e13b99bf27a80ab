/*
 * Binds a list of DynamicBean articles into article rows: cover image, title, text, capped
 * counters, a split creation time and a like icon chosen from the action flag. Tapping the reply
 * icon opens ArticleDetailActivity with the row index, id and bean as extras. Tapping the like
 * icon only forwards the row index and bean to onItemLikeListener; the adapter itself never
 * changes the like state or the list.
 */
package com.torteren.secondmoveliveproject.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.article.ArticleDetailActivity
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.databinding.ItemArticleBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader

class ArticleAdapter constructor(
    private val activity: Activity,
    var list: ArrayList<DynamicBean>
) : RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {
    /**
     * Optional; while it is null, taps on the like icon do nothing.
     */
    var onItemLikeListener: OnItemLikeListener ?= null

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val binding = holder.binding
        val article = list[position]
        ImageLoader.loadImage(article.image1, binding.ivArticleCover,"?x-oss-process=image/resize,m_lfit,h_900")
        binding.tvArticleTitle.text = article.headline
        binding.tvArticleDesc.text = article.content
        // Counts greater than 1000 show the fixed label 999+, so 1500 shows 999+ while 1000 shows
        // 1000; the reply and browse counters below follow the same rule, with the browse text
        // getting a suffix.
        binding.tvLikeNum.text = if (article.laudCount > 1000)
            "999+"
        else article.laudCount.toString()
        binding.tvReplyNum.text = if (article.commentNum > 1000)
            "999+"
        else article.commentNum.toString()
        binding.tvScanNum.text =
            (if (article.browseCount > 1000)
                "999+"
            else article.browseCount.toString()) + "浏览"
        try {
            //按日期拆分显示日和月份时间，格式不符时直接显示原始时间
            binding.tvArticleDay.visibility = View.VISIBLE
            // Expects createTime shaped like yyyy-MM-dd HH:mm. The day is the third dash-separated
            // part of the text before the first space, and the time line is the second
            // dash-separated part plus the text after the first space. A value with no space or
            // fewer than two dashes throws an index error and lands in the catch.
            binding.tvArticleDay.text = article.createTime.split(" ")[0].split("-")[2]
            binding.tvArticleTime.text =
                article.createTime.split("-")[1] + "月 " + article.createTime.split(" ")[1]
        } catch (e: Exception) {
            binding.tvArticleDay.visibility = View.GONE
            binding.tvArticleTime.text = article.createTime
        }
        // Only action 1 shows the liked icon; any other value shows the normal one.
        if (article.action == 1) {
            binding.ivArticleLike.setImageResource(R.mipmap.icon_article_like_new)
        } else {
            binding.ivArticleLike.setImageResource(R.mipmap.icon_article_like_normal_new)
        }
        binding.ivArticleReply.setOnClickListener {
            activity.startActivity(
                Intent(activity, ArticleDetailActivity::class.java)
                    .putExtra("article_index", position)
                    .putExtra("article_id", article.id)
                    .putExtra("article_data", article)
            )
        }
        binding.ivArticleLike.setOnClickListener {
            if (onItemLikeListener != null)
                onItemLikeListener!!.onItemLike(position, article)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val binding = ItemArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ArticleViewHolder(val binding: ItemArticleBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * 文章点赞接口
     */
    interface OnItemLikeListener {
        fun onItemLike(position: Int, bean: DynamicBean)
    }
}

/*
 * Resolves one article row's ten views right after inflating it, so a list can fill the row
 * without searching again. Lookups are unchecked: an id the layout lacks leaves that field null.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.item_article (one article row). */
public final class ItemArticleBinding {
    public final View rootView;
    public final ImageView ivArticleCover;
    public final TextView tvArticleTitle;
    public final TextView tvArticleDesc;
    public final TextView tvLikeNum;
    public final TextView tvReplyNum;
    public final TextView tvScanNum;
    public final TextView tvArticleDay;
    public final TextView tvArticleTime;
    public final ImageView ivArticleLike;
    /**
     * ivArticleReply is typed as a plain View, so any view class in the layout fits it, but only
     * View methods are available without a cast.
     */
    public final View ivArticleReply;

    private ItemArticleBinding(View root) {
        rootView = root;
        ivArticleCover = root.findViewById(R.id.iv_article_cover);
        tvArticleTitle = root.findViewById(R.id.tv_article_title);
        tvArticleDesc = root.findViewById(R.id.tv_article_desc);
        tvLikeNum = root.findViewById(R.id.tv_like_num);
        tvReplyNum = root.findViewById(R.id.tv_reply_num);
        tvScanNum = root.findViewById(R.id.tv_scan_num);
        tvArticleDay = root.findViewById(R.id.tv_article_day);
        tvArticleTime = root.findViewById(R.id.tv_article_time);
        ivArticleLike = root.findViewById(R.id.iv_article_like);
        ivArticleReply = root.findViewById(R.id.iv_article_reply);
    }

    /**
     * With attach false the row gets parent's layout params but stays detached; with true, inflate
     * returns parent itself, so rootView and every lookup would refer to parent.
     */
    public static ItemArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemArticleBinding(inflater.inflate(R.layout.item_article, parent, attach));
    }
}

/*
 * Binds rank entries to item_rank rows. Each row shows its place number, avatar, name with VIP
 * styling, ID and a figure that rankType picks. The play button appears only when there is a voice
 * URL and passes position, button and URL to playCallback. A row tap opens
 * PersonalDetailsActivity, in self mode when the row's user ID equals userId and otherwise with
 * that user ID as an extra.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.torteren.secondmoveliveproject.utils.LoginChecker;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;

import java.util.List;

/**
 * The rank rows in place order: avatar, name, ID and figure (charm for rank type "5", else money);
 * a row opens that user's page, its play button hands the row's voice clip to playCallback.
 */
public class RankAdapter extends BaseAdapter<RankBean.DataBean> {
    public interface PlayCallback {
        void play(int playPos, CircleProgressImageView view, String audioUrl);
    }

    public PlayCallback playCallback;
    public String rankType;
    /**
     * The row whose user ID equals this opens in self mode.
     */
    private final int userId;

    public RankAdapter(List<RankBean.DataBean> list, String rankType, FragmentActivity activity, int userId) {
        super(activity, list);
        this.rankType = rankType;
        this.userId = userId;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rank;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        RankBean.DataBean bean = list.get(position);
        // The place is position plus one, so the list must already be in rank order. Position 0
        // shows "1".
        holder.getTextView(R.id.tv_rank_num).setText(String.valueOf(position + 1));
        ImageUtils.loadImage(context, bean.getPic(), holder.getImageView(R.id.iv_rank_avatar));
        holder.getTextView(R.id.tv_rank_name).setText(bean.getNick());
        LoginChecker.applyVipStyle(bean.getIsVip(), holder.getTextView(R.id.tv_rank_name));
        holder.getTextView(R.id.tv_rank_id).setText("ID：" + bean.getUserId());
        // The comparison puts the constant first, so a null rankType shows the money figure.
        holder.getTextView(R.id.tv_rank_value).setText(String.valueOf("5".equals(rankType) ? bean.getTotalMeiLi() : bean.getTotalMoney()));
        CircleProgressImageView play = holder.getView(R.id.iv_rank_play);
        // The button is hidden when the voice URL is null or empty.
        play.setVisibility(TextUtils.isEmpty(bean.getVoiceUrl()) ? View.GONE : View.VISIBLE);
        play.setOnClickListener(v -> {
            if (playCallback != null) {
                // Sends the position captured when the row was bound.
                playCallback.play(position, play, bean.getVoiceUrl());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PersonalDetailsActivity.class);
            if (bean.getUserId() == userId) {
                // Self mode sends no user ID.
                intent.putExtra("isSelfOrOther", "self");
            } else {
                intent.putExtra("userid", bean.getUserId() + "").putExtra("isSelfOrOther", "other");
            }
            context.startActivity(intent);
        });
    }
}

/*
 * Binds CircleDynamicBean posts into rows and passes row actions to an optional
 * OnItemActionListener. setList copies the data into the adapter's own list without notifying, so
 * the caller refreshes the view afterwards. Each bind fills the texts first. Only when a listener
 * is set does it report the bind and wire the like and more taps.
 */
package com.torteren.secondmoveliveproject.adapter.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle's sign-in posts, in the discover feed's rows: the author, the words, the time with the top and
 * essence marks (tv_circle), the like count (likes or unlikes) and "more" (tv_comment).
 */
public class CircleSignInAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * onBindItem fires on every bind, including rebinds of the same row, so its work should be
     * repeatable.
     */
    public interface OnItemActionListener {
        void onBindItem(int position, CircleDynamicBean bean);

        /** like: the row is not liked yet, so the tap likes it. */
        void onLikeClicked(int position, boolean like);

        void showMoreMenu(CircleDynamicBean bean);
    }

    private final Activity activity;
    private final List<CircleDynamicBean> list = new ArrayList<>();
    private OnItemActionListener itemActionListener;

    public CircleSignInAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<CircleDynamicBean> getList() {
        return list;
    }

    /**
     * Null data leaves the list empty. The list reference never changes, so getList always returns
     * the list the adapter draws.
     */
    public void setList(List<CircleDynamicBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
    }

    public OnItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    public void setItemActionListener(OnItemActionListener listener) {
        itemActionListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_find_dynamic, parent, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        CircleDynamicBean bean = list.get(position);
        holder.getTextView(R.id.tv_name).setText(bean.getNick());
        holder.getTextView(R.id.tv_content).setText(bean.getContent());
        // isTop and isEssence of 2 each add a mark after the time, so time T with both set shows
        // "T  置顶  精华".
        holder.getTextView(R.id.tv_circle).setText(bean.getCreateTime() + (bean.isTop() == 2 ? "  置顶" : "")
                + (bean.isEssence() == 2 ? "  精华" : ""));
        // action 1 means liked, so 8 likes shows "已赞 8" in pink; any other action shows "赞 8" in
        // grey.
        holder.getTextView(R.id.tv_like).setText((bean.getAction() == 1 ? "已赞 " : "赞 ") + bean.getLaudCount());
        holder.getTextView(R.id.tv_like).setTextColor(bean.getAction() == 1 ? 0xFFFF4081 : 0xFF888888);
        holder.getTextView(R.id.tv_comment).setText("更多");
        // Without a listener the texts still show, but no taps are wired.
        if (itemActionListener == null) {
            return;
        }
        itemActionListener.onBindItem(position, bean);
        holder.getTextView(R.id.tv_like).setOnClickListener(v ->
                itemActionListener.onLikeClicked(holder.getAdapterPosition(), bean.getAction() != 1));
        holder.getTextView(R.id.tv_comment).setOnClickListener(v -> itemActionListener.showMoreMenu(bean));
    }
}

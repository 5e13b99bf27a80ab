/*
 * Supplies RecyclerView plumbing for simple lists: rows are inflated from getLayoutId(viewType)
 * and binding goes straight to onBind. The list is kept by reference, so the caller edits it and
 * then notifies.
 */
package com.torteren.secondmoveliveproject.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list adapter: subclasses give the row layout and bind each row. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context context;
    /**
     * May be null; getItemCount then reports 0 and onBind is never called.
     */
    protected final List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBind(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, so rows take the
        // RecyclerView's theme.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}

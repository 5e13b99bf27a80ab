/*
 * Wraps an articles-tab view that has already been inflated. bind looks up the refresh layout, the
 * list, the refresh button and the state layout, and it wraps the state layout in StateBinding so
 * that it is reached as emptyState.stateLayout. Nothing here inflates a layout; the caller passes
 * in the view it made.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

/** View binding of R.layout.fragment_article (the articles tab). */
public final class ArticleFragmentBinding {
    private final View root;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * This is typed as a plain View, so callers can set clicks and visibility but cannot use
     * anything image-specific without a cast.
     */
    public final View ivRefresh;
    /** The empty-state part. */
    public final StateBinding emptyState;

    private ArticleFragmentBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        ivRefresh = root.findViewById(R.id.iv_refresh);
        // If the id is missing, stateLayout is null inside a StateBinding that is not null, so a
        // check on emptyState alone does not catch it.
        emptyState = new StateBinding(root.findViewById(R.id.state_layout));
    }

    public static ArticleFragmentBinding bind(View view) {
        return new ArticleFragmentBinding(view);
    }

    public View getRoot() {
        return root;
    }

    public static final class StateBinding {
        public final StateLayout stateLayout;

        /**
         * The constructor is package-private, so only code in this package builds one.
         */
        StateBinding(StateLayout stateLayout) {
            this.stateLayout = stateLayout;
        }
    }
}

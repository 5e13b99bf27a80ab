/*
 * Base for screens that set their own content. It registers with AppManager, offers the loading
 * spinner and status-bar padding, and unregisters on destroy.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Screens that inflate a view binding themselves in onCreate. */
public class BaseActivityNew extends AppCompatActivity {
    private final LoadingDialog loading = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.add(this);
    }

    /** Pads the root view below the status bar. */
    public void initRootView(View root) {
        // If the platform has no status_bar_height resource, top is 0 and the padding is
        // unchanged. The height is added to the current top padding, so a second call pads again.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + top, root.getPaddingRight(), root.getPaddingBottom());
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    public boolean isSlideBackEnabled() {
        return true;
    }

    public void showLoading() {
        loading.show(this);
    }

    public void hideLoading() {
        loading.hide();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        AppManager.remove(this);
        super.onDestroy();
    }
}

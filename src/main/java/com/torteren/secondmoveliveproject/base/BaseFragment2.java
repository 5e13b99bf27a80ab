/*
 * Calls initView, initListener, then initData, in that fixed order, each time the subclass's view
 * has been created. The loading spinner is shown on the host activity and dismissed with the view.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Fragments that inflate a view binding in onCreateView; initView, initListener and initData run after it. */
public abstract class BaseFragment2 extends Fragment {
    private final LoadingDialog loading = new LoadingDialog();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public void clearViewCache() {
    }

    public void showLoading() {
        // Throws through requireActivity when the fragment is not attached.
        loading.show(requireActivity());
    }

    public void hideLoading() {
        loading.hide();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        // The spinner is dismissed together with the view, so it does not outlast the screen.
        super.onDestroyView();
    }
}

/*
 * Runs layout fragments through a fixed cycle. The stored user loads on attach, the view inflates
 * and binds in onCreateView, and initView then initData run in onViewCreated. onDestroyView hides
 * the spinner and unbinds. getLayoutId and initView are required, while initData is optional.
 */
package com.torteren.secondmoveliveproject.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Fragments with a layout id and ButterKnife bindings: initView and initData run once the view is made. */
public abstract class BaseFragment extends Fragment {
    public UserDataBean userDataBean;
    private final LoadingDialog loading = new LoadingDialog();
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Loaded again on each attach, so a reattached fragment sees the user stored now.
        userDataBean = BaseActivity.storedUser(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept because the fragment can outlive its view, and onDestroyView must
        // release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public void showLoading() {
        // Needs an attached activity; requireActivity throws when it is called after detach.
        loading.show(requireActivity());
    }

    public void hideLoading() {
        loading.hide();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}

/*
 * Gives layout-based screens a fixed start-up order: register with AppManager, load the stored
 * user, set the layout, bind views, then run initView and initData, so both can use the bound
 * views and userDataBean. onDestroy hides the spinner and unregisters the screen.
 */
package com.torteren.secondmoveliveproject.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DataBaseManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;

import java.util.List;

import butterknife.ButterKnife;

/** Screens with a layout id and ButterKnife bindings: onCreate sets the layout, binds, then initView and initData. */
public abstract class BaseActivity extends AppCompatActivity {
    public UserDataBean userDataBean;
    private final LoadingDialog loading = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.add(this);
        userDataBean = storedUser(this);
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up the views that call just set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /** The signed-in user as the device stores it, or an empty one. */
    static UserDataBean storedUser(Context context) {
        // Takes the first stored user; when nothing is stored, callers get a fresh UserDataBean,
        // never null.
        List<UserDataBean> users = DataBaseManager.getInstance(context, "USER_DATA_BEAN").userDataBeanDao.loadAll();
        return users.isEmpty() ? new UserDataBean() : users.get(0);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void showLoading() {
        loading.show(this);
    }

    public void hideLoading() {
        loading.hide();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a spinner that is still showing before the window goes away.
        hideLoading();
        AppManager.remove(this);
        super.onDestroy();
    }
}

/*
 * Shows a rules text fetched from the server: initView sets the title and posts a request, and a
 * code-0 response puts data.msg into tvRule while other codes or errors show a toast. The back
 * view only finishes the screen.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kiwsw.njsd.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONObject;

public class RulesActivity extends BaseActivity {
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getLayoutId() {
        // The layout comes from the project's own R, while the view ids come from the imported
        // com.kiwsw.njsd.R.
        return com.torteren.secondmoveliveproject.R.layout.activity_rules;
    }

    @Override
    public void initView() {
        tv_title.setText("文明上网公约");
        // This request is sent without the access token and timestamp options that
        // RechargeActivity adds.
        EasyHttp.post(BaseNetWorkAllApi.APP_WMAGREEMENT).execute(new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.toastLongMessage(e.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                String json = response.toString();
                try {
                    JSONObject object = new JSONObject(json);
                    // Parse failures are only printed, leaving tvRule with its layout text and
                    // showing no message.
                    if (object.getInt("code") == 0) {
                        JSONObject data = object.getJSONObject("data");
                        String msg = data.getString("msg");
                        tvRule.setText(msg);
                    } else {
                        ToastUtil.toastLongMessage(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }

}

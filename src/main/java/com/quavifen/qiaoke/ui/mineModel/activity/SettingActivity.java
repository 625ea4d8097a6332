/*
 * Account settings screen with two actions: opening ChangeAccountActivity, and logging out after a
 * confirm dialog. Logout clears the stored token and the cached user, then starts MainActivity as
 * a new task and finishes this screen.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;

/**
 * 账号与设置：变更登录账号、退出登录
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_change_account)
    TextView tvChangeAccount;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected void createPresenter() {
    }

    @Override
    protected void bindView() {
        setTitle("账号与设置");
    }

    /**
     * Change account opens at once; logout waits for the dialog's confirm.
     */
    @OnClick({R.id.tv_change_account, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_account://变更登录账号
                startActivity(ChangeAccountActivity.class);
                break;
            case R.id.tv_logout://退出登录
                // Declared final so the anonymous callback can dismiss this same dialog.
                final CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.content("确认退出登录?");
                commonDialog.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        // Cancel only closes the dialog; nothing is cleared.
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // The dialog is dismissed before logout finishes this activity, so it is
                        // not left attached to a finishing window.
                        commonDialog.dismiss();
                        logout();
                    }
                });
                commonDialog.show();
                break;
        }
    }

    /**
     * Logging out is local: the token and the cached user go, and the main screen starts afresh,
     * because its tabs hide the logged-in parts (order badges, seller rows, cart badge) only when built.
     */
    private void logout() {
        // The token key is kept with an empty value rather than removed.
        SpUtils.setParam("token", "");
        UserComm.userInfo = null;
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // before MainActivity starts.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}

/*
 * Changes the login password without a presenter. Confirm runs local checks in order, then
 * modifyPassword sends the old and new passwords through Api. On a 200 reply the new password is
 * handed to UserChainManager.saveUserChainByPsd, a success toast is shown and the screen closes.
 * Any other code shows a failure toast and keeps the screen open.
 */
package com.calravo.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.widgets.ItemPassword;
import com.valdenex.common.UserChainManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ModifyPassword;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

public class ModifyPasswordActivity extends BaseTitleActivity {
    @BindView(2131427726)
    ItemPassword origin;

    @BindView(2131427706)
    ItemPassword newPassword;

    @BindView(2131427705)
    ItemPassword newAgain;

    /**
     * Minimum length of the new password: 3 characters is rejected, 4 is accepted.
     */
    private int minLength = 4;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used. The request is made directly, and its subscription is registered
        // with addDisposable.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("修改密码");

        origin.setLineGone();
        newPassword.setLineGone();
        newAgain.setLineGone();
    }

    @OnClick({2131427547, 2131427482})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.forget) {
            startActivity(new Intent(this, FindPasswordActivity.class));
        } else if (id == R.id.confirm) {
            // The checks stop at the first failure, in this order: empty old, empty new, empty
            // repeat, mismatch, too short. So a 3-character password typed differently twice
            // reports the mismatch, not the length.
            if (TextUtils.isEmpty(origin.getPassword())){
                CommonToast.showShort("原密码不能为空");
                return;
            }

            if (TextUtils.isEmpty(newPassword.getPassword())){
                CommonToast.showShort("新密码不能为空");
                return;
            }

            if (TextUtils.isEmpty(newAgain.getPassword())){
                CommonToast.showShort("请再次输入新密码");
                return;
            }

            if (!TextUtils.equals(newPassword.getPassword(), newAgain.getPassword())){
                CommonToast.showShort("两次输入的密码不一致");
                return;
            }

            // Only the new password's length is checked, and only after both entries match.
            if (newPassword.getPassword().length() < minLength){
                CommonToast.showShort("新密码长度太短");
                return;
            }

            modifyPassword(origin.getPassword(), newPassword.getPassword());
        }
    }

    private void modifyPassword(String origin, String newPassword) {
        // Wraps the old and new passwords in a ModifyPassword body inside a BaseRequest.
        Observable<BaseResult> ob = Api.get().modifyPassword(new BaseRequest<>(new ModifyPassword(origin, newPassword)));
        addDisposable(ob.compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // The new password is saved before the finishing check, so it is stored
                        // even if the screen is already closing when the reply arrives.
                        UserChainManager.getInstance().saveUserChainByPsd(newPassword);
                    }
                    // A result arriving after the screen began finishing shows no toast.
                    if (isFinishing()) return;
                    if (result.code != 200) {
                        CommonToast.showShort("密码修改失败");
                    } else {
                        CommonToast.showShort("密码修改成功");
                        finish();
                    }
                }));
    }
}

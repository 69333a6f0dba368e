/*
 * Screen for applying to leave a group. It reads a MyGroup from the launching Intent, shows its
 * group number and margin, and on submit sends a quit request keyed by the record's join number.
 * getIntent supplies that record under the key "data", and initView has to run before a submit
 * click so that myGroup is set. Only a response with code 200 shows a success toast and closes the
 * screen.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.MyGroup;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.QuitGroupRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class ApplyQuitGroupActivity extends BaseTitleActivity {

    private MyGroup myGroup;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the request goes straight through Api.
        return null;
    }

    @BindView(R2.id.group_order_no)
    TextView groupOrderNo;
    @BindView(R2.id.group_order_amount)
    TextView groupOrderAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_quit_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        butterknife.ButterKnife.bind(this);
        getToolbar().setTitle("申请退团");
        // If the extra is absent, myGroup stays null and both fields keep their layout text.
        myGroup = (MyGroup) getIntent().getSerializableExtra("data");
        if (myGroup == null) {
            return;
        }

        groupOrderNo.setText(myGroup.getGroupNo());
        // Concatenating with an empty string turns the margin into text, whatever its type.
        groupOrderAmount.setText("" + myGroup.getGroupMargin());
    }

    public static Intent getIntent(Context context, MyGroup myGroup) {
        // The record travels as a Serializable extra and is read back with getSerializableExtra in
        // initView.
        return new Intent(context, ApplyQuitGroupActivity.class).putExtra("data", myGroup);
    }

    @OnClick(R2.id.submit)
    public void onViewClicked() {
        QuitGroupRequest request = new QuitGroupRequest();
        // With no record there is no join number to send, so the click only shows a short toast.
        if (myGroup == null) {
            CommonToast.showShort("请检查网络");
            return;
        }
        request.joinNo = myGroup.getJoinNo();
        addDisposable(Api.get().quitGroupBuy(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(bean -> {
                    // The response can arrive after the user has left, so no UI work is done once
                    // the screen is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    // Any code other than 200 leaves the screen open and shows nothing from here.
                    if (bean.code == 200) {
                        CommonToast.showShort("申请成功");
                        finish();
                    }
                })
        );

    }
}

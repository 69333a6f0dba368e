/*
 * Dialog whose close button dismisses it and then opens the /home/group_list route through
 * ARouter; show takes two cancel flags and applies them after showing.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.home.R;
import com.calravo.home.R2;

public class GroupSuccessDialog extends AppCompatDialog {

    public GroupSuccessDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    private GroupSuccessDialog(@NonNull Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_group_success);
        ButterKnife.bind(this);
    }

    public GroupSuccessDialog show (boolean canceledOnTouchoutside ,boolean cancelable) {
        super.show();
        // Order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // setCancelable runs second and a false wins, e.g. show(true, false) blocks both outside
        // taps and back.
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        return this;
    }


    @OnClick(R2.id.close)
    public void onViewClicked() {
        dismiss();
        ARouter.getInstance().build("/home/group_list").navigation();
    }
}

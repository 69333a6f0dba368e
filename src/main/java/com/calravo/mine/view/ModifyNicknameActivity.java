/*
 * Edits a name passed in by the caller and hands the result back. getIntent puts the current name
 * in the "data" extra, initView prefills the field with it, and tapping sure returns the edited
 * text under the same key with RESULT_OK. A text watcher keeps the clear icon and the confirm
 * button in step with the field's length.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.presenter.ModifyNicknamePresenter;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;

public class ModifyNicknameActivity extends BaseTitleActivity<ModifyNicknamePresenter> {
    @BindView(2131427709)
    EditText nickname;

    @BindView(2131427906)
    TextView sure;

    @BindView(2131427473)
    ImageView clean;

    /**
     * Confirm is enabled for lengths 2 through 20 inclusive. For example, 1 character disables it,
     * 2 and 20 enable it, and 21 disables it.
     */
    private int minLength = 2;
    private int maxLentht = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        getToolbar().setTitle("修改姓名");

        String name = getIntent().getStringExtra("data");
        // The watcher reads the field's whole text rather than the change arguments, so each edit
        // re-evaluates from scratch.
        nickname.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = nickname.getText().toString().length();
                if (length > 0) {
                    clean.setVisibility(View.VISIBLE);
                } else {
                    clean.setVisibility(View.GONE);
                }

                if (length >= minLength && length <= maxLentht) {
                    sure.setEnabled(true);
                } else {
                    sure.setEnabled(false);
                }
            }
        });
        // The watcher is added before this prefill, so setText runs it and sets the icon and
        // button state for the initial name. A missing or empty name leaves both in their layout
        // state.
        if (!TextUtils.isEmpty(name)) {
            nickname.setText(name);
        }
    }

    public static Intent getIntent(Context context, String name) {
        return new Intent(context, ModifyNicknameActivity.class).putExtra("data", name);
    }

    @Nullable
    @Override
    protected ModifyNicknamePresenter createPresenter() {
        return new ModifyNicknamePresenter();
    }

    @OnClick({2131427473, 2131427906})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.clean) {
            // Clearing the field runs the watcher, which hides the icon and disables sure.
            nickname.setText("");
        } else if (id == R.id.sure) {
            // Returns the text under "data", the same key getIntent uses for input. The watcher
            // enables sure only for 2 to 20 characters.
            setResult(RESULT_OK, new Intent().putExtra("data", nickname.getText().toString()));
            finish();
        }
    }
}

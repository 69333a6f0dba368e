/*
 * Adds or edits one mailbox entry for a tenant. The flag extra picks the mode: 2 fills the form
 * from the passed MailList and shows delete plus a toolbar save that calls updateMail. Any other
 * value starts an empty MailList and shows the bottom save that calls saveMail. Both save paths
 * run the same checks (a valid address, and a note of at most 50 characters) before writing into
 * itemList and handing it, with the tenant, to the presenter. The success callbacks finish with
 * RESULT_OK for save or update and 666 for delete, which the list screen uses to pick its toast
 * and reload.
 */
package com.calravo.mine.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.MailDetailContract;
import com.calravo.mine.presenter.MailDetailPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.MailList;
import com.valdenex.common.utils.CommonToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MailDetailActivity extends BaseTitleActivity<MailDetailPresenter> implements MailDetailContract.View {
    @BindView(R2.id.mailaddress)
    EditText mailaddress;
    @BindView(R2.id.beizhu)
    EditText beizhu;
    /**
     * The entry being edited or built; it is changed in place and then handed to the presenter.
     */
    private MailList itemList;
    private CompanyAuthInfo tenant;
    /**
     * Mode taken from the flag extra; only 2 selects edit mode.
     */
    private int status;

    @Nullable
    @Override
    protected MailDetailPresenter createPresenter() {
        return new MailDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        status = getIntent().getIntExtra("flag", 0);
        if (status == 2) {
            getToolbar().setTitle("编辑邮箱");
            // In edit mode the mailList extra has to be present, because its getters are called
            // directly below.
            itemList = (MailList) getIntent().getSerializableExtra("mailList");
            mailaddress.setText(itemList.getMailAddress());
            // A null or empty note is shown as blank.
            beizhu.setText(isEmptyValue(itemList.getMailNote()) ? "" : itemList.getMailNote());
            findViewById(R.id.delete).setVisibility(View.VISIBLE);
            findViewById(R.id.savemail).setVisibility(View.GONE);
            setRightText("保存", ContextCompat.getColor(this, R.color.colorBlue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateMail();
                }
            });

        } else {
            getToolbar().setTitle("新增邮箱");
            itemList = new MailList();
            findViewById(R.id.delete).setVisibility(View.GONE);
            findViewById(R.id.savemail).setVisibility(View.VISIBLE);
        }
        // Read in both modes and passed to every save or update call; it stays null if the extra
        // is absent.
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        if (tenant == null) {
            return;
        }
    }

    /**
     * True only for null or zero-length text; whitespace counts as content.
     */
    private boolean isEmptyValue(String str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }


    // 验证邮箱的正则表达式
    public static boolean isEmail(String string) {
        if (string == null)
            return false;
        // Requires a name made of alphanumeric runs optionally joined by one of -, | or ., ending
        // in an alphanumeric. That is followed by @, one or more domain labels each ending in a
        // dot, and a top-level part of two or more letters. A bare a@b fails because it has no
        // dotted label.
        String regEx1 = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        if (m.matches())
            return true;
        else
            return false;
    }

    private void saveMail() {
        // Checks run in order (empty or malformed address, then note length), and the first
        // failure shows a toast and returns before itemList is touched.
        if (isEmptyValue(mailaddress.getText().toString()) || !isEmail(mailaddress.getText().toString())) {
            CommonToast.showShort("请您输入合法邮箱地址");
            return;
        }

        if (!isEmptyValue(beizhu.getText().toString())) {
            // Length counts chars, so 50 Chinese characters pass and 51 fail.
            if (beizhu.getText().toString().length() > 50) {
                CommonToast.showShort("备注不能超过50字");
                return;
            }
        }
        itemList.setMailAddress(mailaddress.getText().toString());
        itemList.setMailNote(isEmptyValue(beizhu.getText().toString()) ? "" : beizhu.getText().toString());
        // Add path; the presenter reports back through saveSuccess.
        mPresenter.saveMail(itemList, tenant);
    }

    private void updateMail() {
        // Same checks and field writes as saveMail; only the presenter call differs.
        if (isEmptyValue(mailaddress.getText().toString()) || !isEmail(mailaddress.getText().toString())) {
            CommonToast.showShort("请您输入合法邮箱地址");
            return;
        }

        if (!isEmptyValue(beizhu.getText().toString())) {
            if (beizhu.getText().toString().length() > 50) {
                CommonToast.showShort("备注不能超过50字");
                return;
            }
        }
        itemList.setMailAddress(mailaddress.getText().toString());
        itemList.setMailNote(isEmptyValue(beizhu.getText().toString()) ? "" : beizhu.getText().toString());
        mPresenter.updateMail(itemList, tenant);
    }


    @OnClick({R2.id.savemail, R2.id.delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.savemail) {
            saveMail();
        } else if (id == R.id.delete) {
            // Deletion asks for confirmation first. The cancel button does nothing, and only the
            // confirm button calls the presenter.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定删除此邮箱吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.deleteMail(itemList);
                }
            }).show();

        }
    }

    @Override
    public void updateSuccess() {
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void deleteSuccess() {
        // 666 is the custom result code that MailListActivity reads as a delete.
        setResult(666, null);
        finish();
    }

    @Override
    public void saveSuccess() {
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * 启动自身，从租户列表发起新增
     *
     * @param tenant  租户信息
     */
    public static Intent getIntentFromTenantList(Context context, int flag, CompanyAuthInfo tenant) {
        // Carries no mailList extra; MailListActivity passes flag 1, so initView takes the add
        // branch.
        return new Intent(context, MailDetailActivity.class).putExtra("flag", flag)
                .putExtra("tenant", tenant);
    }

    /**
     * 启动自身，从租户列表发起编辑
     *
     * @param tenant  租户信息
     */
    public static Intent getIntentFromTenantListEdit(Context context, int flag, CompanyAuthInfo tenant, MailList mailList) {
        // Edit intent; MailListActivity passes flag 2 together with the item, which the edit
        // branch of initView needs.
        return new Intent(context, MailDetailActivity.class).putExtra("flag", flag)
                .putExtra("tenant", tenant)
                .putExtra("mailList", mailList);
    }
}

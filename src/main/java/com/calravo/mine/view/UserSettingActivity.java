/*
 * Settings screen that shows the installed version name and the combined size of the Fresco disk
 * cache plus an SD-card directory. It clears those caches after a confirmation dialog, asks the
 * server whether a newer build exists, and opens password change or starts logout. Storage work
 * runs on plain threads, and results are posted back with runOnUiThread because the row views may
 * only be changed on the UI thread. The presenter performs logout and avatar saving and reports
 * back through logoutSuccess, uploadSuccess and modifyFailed.
 */
package com.calravo.mine.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.calravo.mine.contract.UserSettingContract;
import com.calravo.mine.presenter.UserSettingPresenter;
import com.calravo.mine.widgets.ItemSetting;
import com.calravo.mine.widgets.SwitchButton;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CommonDialog;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.UpdateDialog;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.Locale;

public class UserSettingActivity extends BaseTitleActivity<UserSettingPresenter> implements UserSettingContract.View {

    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int REQUEST_CROP = 2;
    private static final int REQUEST_NICKNAME = 3;
    private static final int TAKE_PICTURE = 0;
    @BindView(R.id.password)
    ItemSetting password;
    @BindView(R.id.tuisong)
    ItemSetting tuisong;
    @BindView(R.id.tuisongswitch)
    SwitchButton tuisongswitch;
    @BindView(R.id.mycache)
    ItemSetting mycache;
    @BindView(R.id.checkupdate)
    ItemSetting checkupdate;
    @BindView(R.id.version)
    ItemSetting version;
    private int size = SizeUtils.dp2px(60);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    /**
     * ButterKnife must bind first because every later line dereferences the injected rows. The
     * size computation is started last, after the cache row exists.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        getToolbar().setTitle("系统设置");

        version.setContent(getVersionCode());
        tuisong.setMoreGone();
        tuisongswitch.setChecked(true);
        tuisongswitch.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
            }
        });

        calculateSize();
    }

    /**
     * Trimming and measuring the disk cache and walking a directory touch storage, so they run off
     * the UI thread. Only the formatted text is posted back.
     */
    private void calculateSize() {
        new Thread(() -> {
            // Trimming comes before getSize, so the figure shown is what remains after the trim.
            Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
            long fresCooSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
            long fileCooSize = FileUtils.getLength(SDCardUtils.getSDCardPathByEnvironment() + "/caimu");
            long size = fresCooSize + fileCooSize;
            String total = byte2FitMemorySize(size);
            runOnUiThread(() -> {
            // A total of zero, meaning both caches are empty or missing, leaves the row blank
            // rather than showing 0.00B.
            if (size <= 0) {
                mycache.setContent("");
            } else {
                try {
                    mycache.setContent(total);
                } catch (Exception e) {
                    mycache.setContent("");
                }
            }
            });

        }).start();
    }

    /**
     * Picks the largest binary unit the value reaches and prints two decimals in the device
     * locale. For example, 1536 is under 1048576, so it becomes 1536/1024 = 1.50KB, and 3145728
     * gives 3.00MB. Negative input returns the fixed text 0.0MB.
     */
    private static String byte2FitMemorySize(final long byteNum) {

        if (byteNum < 0) {
            return "0.0MB";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(),"%.2fB", (double) byteNum);
        } else if (byteNum < 1048576) {
            return String.format(Locale.getDefault(),"%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1073741824) {
            return String.format(Locale.getDefault(),"%.2fMB", (double) byteNum / 1048576);
        } else {
            return String.format(Locale.getDefault(),"%.2fGB", (double) byteNum / 1073741824);
        }
    }

    @Nullable
    @Override
    protected UserSettingPresenter createPresenter() {
        return new UserSettingPresenter();
    }

    /**
     * The cache prompt quotes the size currently displayed on the row. Logout only asks the
     * presenter; the local sign-out waits for logoutSuccess.
     */
    @OnClick({R.id.password, R.id.mycache, R.id.checkupdate, R.id.logout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.password) {
            startActivity(new Intent(this, ModifyPasswordActivity.class));
        } else if (id == R.id.mycache) {
            CommonDialog.BUILDER().setTitle("确定清除" + mycache.getContent().toString() + "缓存吗？")
                    .buttonOkMessage("清除").buttonCancelMessage("取消").onOkListener((dialog, view1) -> {
                clearCache();
            }).build(this).show();
        } else if (id == R.id.logout) {
            mPresenter.logout();
        } else if (id == R.id.checkupdate) {
            settingGetVersion();
        }
    }

    /**
     * Only a 200 response with non-null data reacts, and anything else shows nothing. A server
     * version number above the installed version code opens UpdateDialog with both flags set to
     * the negation of isForce, which is true only for the string 1. Otherwise, or if the check or
     * dialog throws, the same no-new-version alert appears.
     */
    private void settingGetVersion() {
        addDisposable(Api.get()
                .getVersion(new BaseRequest<String>("采木商城"))
                .compose(new CustomTransformer<>())
                .subscribe(baseResult -> {
                    if (baseResult.code == 200) {
                        if (baseResult.data != null) {
                            try {
                                if (baseResult.data.getAppVersionNo() > AppUtils.getAppVersionCode()) {
                                    boolean isForce = TextUtils.equals("1", baseResult.data.getIsForce());
                                    new UpdateDialog(UserSettingActivity.this).show(!isForce, !isForce, baseResult.data);
                                } else {
                                    new AlertDialog.Builder(this)
                                            .setTitle("检查更新")
                                            .setMessage("暂无新版本")
                                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).show();
                                }
                            } catch (Exception e) {
                                new AlertDialog.Builder(UserSettingActivity.this)
                                        .setTitle("检查更新")
                                        .setMessage("暂无新版本")
                                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).show();
                            }
                        }
                    }
                }));
    }

    /**
     * Shows the inherited dialog, then deletes the app cache directories, Fresco's caches and the
     * SD-card directory on a worker thread. The row is set to 0.0MB instead of being remeasured.
     */
    private void clearCache() {
        dialog.show();
        new Thread(() -> {
            clearAllCache(this);
            Fresco.getImagePipeline().clearCaches();
            FileUtils.deleteAllInDir(SDCardUtils.getSDCardPathByEnvironment() + "/caimu");
            runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                    mycache.setContent("0.0MB");
                }
            });
        }).start();
    }

    /**
     * The internal cache directory is always cleared; the external one only while storage reports
     * MEDIA_MOUNTED.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Depth-first: children go before their parent, and the first failure returns false, leaving
     * later siblings and the parent in place. A plain file skips the loop and is deleted directly.
     * The directory passed in is removed too, not just emptied.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Stores the uploaded URL on the user held by UserManager, then asks the presenter to save it.
     */
    @Override
    public void uploadSuccess(String avatarUrl) {
        dialog.dismiss();
        UserManager.getInstance().getUser().setAvatar(avatarUrl);
        mPresenter.modifyAvatar(avatarUrl);
    }

    @Override
    public void logoutSuccess() {
        UserManager.getInstance().logout();
        finish();
    }

    @Override
    public void modifyFailed() {
        CommonToast.showShort("信息更改失败");
    }

    /**
     * Returns versionName, not the numeric code. A lookup failure is logged and yields an empty
     * string.
     */
    private String getVersionCode() {
        PackageManager packageInfo = getPackageManager();
        try {
            PackageInfo info = packageInfo.getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}

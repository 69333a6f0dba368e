package com.calravo.mine.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.Mine;
import com.calravo.mine.R;
import com.calravo.mine.Screens;
import com.valdenex.common.widgets.picker.Pickers;
import com.zhihu.matisse.Matisse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import shopserver.SessionCalls;
import shopserver.ShopServer;
import shopserver.TenantCalls;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member verification: a company's verification submitted and its records, joining a company,
 * and the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationTest {
    private static int members = 1000;

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void companyVerificationIsSubmittedAndShownInTheRecords() throws Exception {
        Mine.logIn("1350001" + members++, "pass");
        Activity entry = Host.open("/mine/authorization_activity");
        tap(entry, R.id.company_authorization);
        CompanyAuthorizationActivity form = (CompanyAuthorizationActivity) Host.start(Host.nextStartedActivity());
        fill(form, "宁波林木有限公司", "91330200MA2CCCCC3Z", "民营", "张三");
        // the licence picked from the phone's pictures and uploaded
        tap(form, R.id.upload_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.text2).performClick();
        Host.allow(form);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("licence", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<Uri> picked = new ArrayList<>(Collections.singletonList(Uri.fromFile(picture)));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        await(() -> form.findViewById(R.id.yyzz_moren_text).getVisibility() == View.GONE);
        tap(form, R.id.acceptBtn);
        tap(form, R.id.submit);
        // past the permission request and the picker, the result screen
        Intent result;
        do result = Host.nextStartedActivity(); while (result.getComponent() == null || !result.getComponent().getClassName().equals(CompanyAuthResultActivity.class.getName()));
        assertEquals("会员认证", result.getStringExtra("title"));

        // the records: the application, pending; its detail read-only
        MyApplyActivity records = (MyApplyActivity) Host.open(MyApplyActivity.class.getName());
        RecyclerView list = page(records, 0);
        View row = Screens.rows(list, 1).get(0);
        assertTrue(Host.texts(row).containsAll(java.util.Arrays.asList("宁波林木有限公司", "类型：自主认证", "税号：9133****MA2CCCCC3Z")));
        row.findViewById(R.id.ll_item).performClick();
        CompanyAuthorizationActivity detail = (CompanyAuthorizationActivity) Host.start(Host.nextStartedActivity());
        await(() -> "当前状态：待审核".equals(Mine.text(detail.getWindow().getDecorView(), R.id.toptipsnotes)));
        assertEquals("张三", Mine.text(detail.getWindow().getDecorView(), R.id.faren));
    }

    @Test
    public void joiningACompanyIsSubmittedAndShownInTheRecords() throws Exception {
        SessionCalls.Member admin = Mine.session().join("1350001" + members++, "pass");
        ShopServer.get().part(TenantCalls.class).addTenant(admin, "杭州木业有限公司", "91330100MA2DDDDD4A");
        Mine.logIn("1350001" + members++, "pass");
        Activity entry = Host.open("/mine/authorization_activity");
        tap(entry, R.id.name_authorization);
        NameAuthorizationActivity form = (NameAuthorizationActivity) Host.start(Host.nextStartedActivity());
        tap(form, R.id.submit);
        assertEquals("请输入公司名称", toast());
        type(form.findViewById(R.id.tenant), R.id.content, "杭州木业");
        ShadowLooper.idleMainLooper();
        await(() -> {
            tap(form, R.id.submit);
            return "该公司尚未在采木网进行认证".equals(toast());
        });
        type(form.findViewById(R.id.tenant), R.id.content, "杭州木业有限公司");
        type(form, R.id.beizhu, "申请加入采购部");
        tap(form, R.id.submit);
        Intent result = Host.nextStartedActivity();
        assertEquals("申请加入", result.getStringExtra("title"));

        MyApplyActivity records = (MyApplyActivity) Host.open(MyApplyActivity.class.getName());
        records.viewPager.setCurrentItem(1);
        View row = Screens.rows(page(records, 1), 1).get(0);
        assertTrue(Host.texts(row).containsAll(java.util.Arrays.asList("杭州木业有限公司", "类型：自主认证")));
        // its detail: the application read-only, pending
        row.findViewById(R.id.ll_item).performClick();
        NameAuthorizationActivity detail = (NameAuthorizationActivity) Host.start(Host.nextStartedActivity());
        assertEquals("当前状态：待审核", Mine.text(detail.getWindow().getDecorView(), R.id.toptipsnotes));
        assertEquals("申请加入采购部", Mine.text(detail.getWindow().getDecorView(), R.id.beizhu));
    }

    @Test
    public void companyFormChecksItsFieldsInOrder() throws Exception {
        Mine.logIn("1350001" + members++, "pass");
        CompanyAuthorizationActivity form = (CompanyAuthorizationActivity) Host.open("/mine/company_authorization");
        // without the agreement accepted, submit does nothing
        tap(form, R.id.submit);
        assertEquals(null, toast());
        tap(form, R.id.acceptBtn);
        String[][] steps = {
                {"", "", "", "", "请您输入公司名称"},
                {"宁波林木有限公司", "", "", "", "请您输入统一社会信用代码"},
                {"宁波林木有限公司", "91330200MA2CCCCC3Z", "", "", "请您选择公司类型"},
                {"宁波林木有限公司", "91330200MA2CCCCC3Z", "国企", "", "请您输入公司法定代表人"},
                {"宁波林木有限公司", "91330200MA2CCCCC3", "国企", "张三", "统一社会信用代码必须为18位"},
                {"宁波林木有限公司", "91330200MA2CCCCC3Z", "国企", "张三", "请上传营业执照"}};
        for (String[] step : steps) {
            fill(form, step[0], step[1], step[2], step[3]);
            tap(form, R.id.submit);
            assertEquals(step[4], toast());
        }
    }

    private static void fill(CompanyAuthorizationActivity form, String name, String scc, String category, String legalPerson) throws Exception {
        type(form.findViewById(R.id.name), R.id.content, name);
        type(form, R.id.social_no, scc);
        if (!category.isEmpty()) {
            tap(form, R.id.select_tenantCategory);
            Dialog picker = Pickers.openDialog();
            Pickers.choose(Pickers.wheels(picker).get(0), category);
            Pickers.confirm(picker);
        }
        type(form, R.id.faren, legalPerson);
    }

    private static RecyclerView page(MyApplyActivity screen, int tab) {
        return ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) screen.viewPager.getAdapter()).getPage(tab)
                .getView().findViewById(R.id.recycler_view);
    }
}

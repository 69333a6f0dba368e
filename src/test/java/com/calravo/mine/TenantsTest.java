/*
 * Checks the member's tenant lists against the shared in-process server. Each test logs in one
 * member, who creates one tenant, which becomes the default and the one they administer; a second
 * member creates another tenant, which the first then joins. The single-pick list switches the
 * tenant worked in and hands back its name. The full list opens a tenant screen whose entries
 * start each book screen and from which the tenant can be left or made the default. Every test
 * uses its own phone numbers, so nothing on the server is cleared between tests.
 */
package com.calravo.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.requestbean.ApplyRequest;
import com.calravo.mine.view.AddressInfoListActivity;
import com.calravo.mine.view.BillingListActivity;
import com.calravo.mine.view.CompanyAccountListActivity;
import com.calravo.mine.view.CompanyAuthResultActivity;
import com.calravo.mine.view.CompanyAuthorizationActivity;
import com.calravo.mine.view.MailDetailActivity;
import com.calravo.mine.view.MailListActivity;
import com.calravo.mine.view.RIListActivity;
import com.calravo.mine.view.UserInfoCompanyListActivity;
import com.calravo.mine.view.UserInfoCompanyListSingalActivity;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopserver.SessionCalls;
import shopserver.ShopServer;
import shopserver.TenantCalls;

import static com.calravo.mine.Screens.app;
import static com.calravo.mine.Screens.rows;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Mine.text;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member's tenants: listed with the default one and the ones it administers marked, the one
 * picked or opened made the one it works in, whose entries the tenant screens then show; a tenant
 * made the default, or left.
 */
@RunWith(RobolectricTestRunner.class)
public class TenantsTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void theTenantPickedIsTheOneWorkedIn() throws Exception {
        // The member logged in for the app; its tenantId field later shows which tenant the server
        // has them working in.
        SessionCalls.Member member = Mine.logIn("13500000001", "pass");
        TenantCalls tenants = ShopServer.get().part(TenantCalls.class);
        CompanyAuthInfo own = tenants.addTenant(member, "宁波林木有限公司", "91330200MA2AAAAA1X");
        // A second member owns the other tenant; the first is only added to it as a member.
        SessionCalls.Member other = ShopServer.get().part(SessionCalls.class).join("13500000002", "pass");
        CompanyAuthInfo joined = tenants.addTenant(other, "杭州木业有限公司", "91330100MA2BBBBB2Y");
        tenants.addMember(joined.getTenantId(), member);
        // A mail address of the first tenant, the one worked in.
        Activity mail = Host.start(MailDetailActivity.getIntentFromTenantList(app(), 1, own));
        type(mail, R.id.mailaddress, "sales@wood.example");
        tap(mail, R.id.savemail);
        // Waiting for the form to finish makes sure the entry is saved before the lists are read.
        Mine.await(mail::isFinishing);

        // The tenant list is fetched through the same API the app uses, then passed to the screen
        // in its start intent.
        List<CompanyAuthInfo> list = Screens.answer(Api.get().getUserInfoTenant(new BaseRequest<Object>())).data;
        Activity screen = Host.start(UserInfoCompanyListSingalActivity.getIntent(app(), new ArrayList<>(list)));
        LinearLayout rows = screen.findViewById(R.id.tentantlistview);
        // One row for each tenant: the created one first, then the joined one.
        assertEquals(2, rows.getChildCount());
        assertEquals("宁波林木有限公司", text(rows.getChildAt(0), R.id.content));
        // Both markers show on the first row, since the member created that tenant and it is their
        // default.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.default_tips).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.title).getVisibility());
        // Not the default one, nor its admin.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.default_tips).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.title).getVisibility());
        // The own tenant's mail list shows the address saved above.
        RecyclerView mails = Host.start(MailListActivity.getIntentFromTenantList(app(), own)).findViewById(R.id.recycler_view);
        assertEquals("sales@wood.example", text(rows(mails, 1).get(0), R.id.mailaddress));

        // Picking the second row switches the tenant worked in; the toast confirms the switch has
        // completed.
        rows.getChildAt(1).performClick();
        Mine.await(() -> "切换会员成功".equals(toast()));
        assertEquals(joined.getTenantId(), member.tenantId);
        // The pick screen hands the chosen tenant's name back under "data".
        assertEquals("杭州木业有限公司", shadowOf(screen).getResultIntent().getStringExtra("data"));
        mails = Host.start(MailListActivity.getIntentFromTenantList(app(), joined)).findViewById(R.id.recycler_view);
        // The joined tenant shows no mail, since entries belong to the tenant and not to the
        // member.
        rows(mails, 0);
    }

    @Test
    public void aTenantOpenedIsWorkedInMadeDefaultLeftAndOpensItsEntries() throws Exception {
        SessionCalls.Member member = Mine.logIn("13500000011", "pass");
        TenantCalls tenants = ShopServer.get().part(TenantCalls.class);
        tenants.addTenant(member, "宁波林木有限公司", "91330200MA2AAAAA1X");
        CompanyAuthInfo joined = tenants.addTenant(ShopServer.get().part(SessionCalls.class).join("13500000012", "pass"),
                "杭州木业有限公司", "91330100MA2BBBBB2Y");
        tenants.addMember(joined.getTenantId(), member);
        List<CompanyAuthInfo> list = Screens.answer(Api.get().getUserInfoTenant(new BaseRequest<Object>())).data;
        Activity screen = Host.start(UserInfoCompanyListActivity.getIntent(app(), new ArrayList<>(list)));
        LinearLayout rows = screen.findViewById(R.id.tentantlistview);

        rows.getChildAt(1).performClick();
        // Opening a row starts the tenant screen, and the switch to that tenant finishes
        // asynchronously, hence the await.
        Activity tenant = Screens.opened(screen);
        Mine.await(() -> member.tenantId == joined.getTenantId());
        assertEquals("杭州木业有限公司", ((BaseTitleActivity<?>) tenant).getToolbar().getTitle().getText().toString());
        // Parallel arrays: the entry at index i must start the screen class at the same index.
        int[] entries = {R.id.tenantdetail, R.id.mail, R.id.companyaccount, R.id.receiptinvoice, R.id.billing, R.id.address};
        Class<?>[] screens = {CompanyAuthorizationActivity.class, MailListActivity.class, CompanyAccountListActivity.class,
                RIListActivity.class, BillingListActivity.class, AddressInfoListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(tenant, entries[i]);
            Intent next = shadowOf(tenant).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the first five entries are checked for the tenant in the "tenant" extra; the
            // address list at index 5 is not.
            if (i < 5) assertEquals(joined.getTenantId(), ((CompanyAuthInfo) next.getSerializableExtra("tenant")).getTenantId());
        }

        // Leaving waits for the admin's review.
        tap(tenant, R.id.logout);
        Screens.confirm();
        // Other activities may start first, so the started intents are polled until the result
        // screen shows.
        Mine.await(() -> {
            Intent next = shadowOf(tenant).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(CompanyAuthResultActivity.class.getName());
        });
        // The first page of ten left tenants; the joined one comes first in the list.
        ApplyRequest page = new ApplyRequest();
        page.pageNum = 1;
        page.pageSize = 10;
        List<CompanyAuthInfo> exits = Screens.answer(Api.get().getAbortTenantList(new BaseRequest<>(page))).data.list;
        assertEquals(joined.getTenantId(), exits.get(0).getTenantId());

        // The toolbar's right action makes this tenant the default and finishes with RESULT_OK.
        Screens.tapRight(tenant);
        assertEquals(Activity.RESULT_OK, Screens.back(tenant));
        assertEquals("设置默认成功", toast());
        // The list is loaded again: the default is now the second.
        Mine.await(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.default_tips).getVisibility() == View.VISIBLE);
        // The first tenant, the default until now, has lost its marker.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.default_tips).getVisibility());
    }
}

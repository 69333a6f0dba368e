package com.calravo.mine;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.view.MailDetailActivity;
import com.calravo.mine.view.MailListActivity;
import com.calravo.mine.view.UserInfoCompanyListSingalActivity;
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
import static com.calravo.mine.Screens.tap;
import static com.calravo.mine.Screens.text;
import static com.calravo.mine.Screens.toast;
import static com.calravo.mine.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member's tenants: listed with the default one and the ones it administers marked, and the
 * one picked made the one it works in, whose entries the tenant screens then show.
 */
@RunWith(RobolectricTestRunner.class)
public class TenantsTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void theTenantPickedIsTheOneWorkedIn() throws Exception {
        SessionCalls.Member member = Screens.logIn("13500000001");
        TenantCalls tenants = ShopServer.get().part(TenantCalls.class);
        CompanyAuthInfo own = tenants.addTenant(member, "宁波林木有限公司", "91330200MA2AAAAA1X");
        SessionCalls.Member other = ShopServer.get().part(SessionCalls.class).join("13500000002", "pass");
        CompanyAuthInfo joined = tenants.addTenant(other, "杭州木业有限公司", "91330100MA2BBBBB2Y");
        tenants.addMember(joined.getTenantId(), member);
        // A mail address of the first tenant, the one worked in.
        Activity mail = Host.start(MailDetailActivity.getIntentFromTenantList(app(), 1, own));
        type(mail, R.id.mailaddress, "sales@wood.example");
        tap(mail, R.id.savemail);
        Screens.await(mail::isFinishing);

        List<CompanyAuthInfo> list = Screens.answer(Api.get().getUserInfoTenant(new BaseRequest<Object>())).data;
        Activity screen = Host.start(UserInfoCompanyListSingalActivity.getIntent(app(), new ArrayList<>(list)));
        LinearLayout rows = screen.findViewById(R.id.tentantlistview);
        assertEquals(2, rows.getChildCount());
        assertEquals("宁波林木有限公司", text(rows.getChildAt(0), R.id.content));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.default_tips).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.title).getVisibility());
        // Not the default one, nor its admin.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.default_tips).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.title).getVisibility());
        RecyclerView mails = Host.start(MailListActivity.getIntentFromTenantList(app(), own)).findViewById(R.id.recycler_view);
        assertEquals("sales@wood.example", text(rows(mails, 1).get(0), R.id.mailaddress));

        rows.getChildAt(1).performClick();
        Screens.await(() -> "切换会员成功".equals(toast()));
        assertEquals(joined.getTenantId(), member.tenantId);
        assertEquals("杭州木业有限公司", shadowOf(screen).getResultIntent().getStringExtra("data"));
        mails = Host.start(MailListActivity.getIntentFromTenantList(app(), joined)).findViewById(R.id.recycler_view);
        rows(mails, 0);
    }
}

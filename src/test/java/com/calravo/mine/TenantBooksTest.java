/*
 * Drives a tenant's four kinds of book entries (mail addresses, bank accounts, receipt addresses
 * and invoice details) through their list and form screens under Robolectric, against one
 * in-process ShopServer shared by the whole class. Before each test a new member logs in with a
 * fresh phone number and gets a new tenant, so every list starts empty and no server reset is
 * needed. Each flow follows the same pattern: add from the toolbar's right action, edit from the
 * row, delete after the confirmation. After each step it checks both the rows on screen and the
 * entries the server keeps, read through books. The area picker's province data is loaded before
 * each test and emptied after it.
 */
package com.calravo.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.requestbean.RIRequest;
import com.calravo.mine.view.BillingDetailActivity;
import com.calravo.mine.view.BillingListActivity;
import com.calravo.mine.view.CompanyAccountDetailActivity;
import com.calravo.mine.view.CompanyAccountListActivity;
import com.calravo.mine.view.MailDetailActivity;
import com.calravo.mine.view.MailListActivity;
import com.calravo.mine.view.RIDetailActivity;
import com.calravo.mine.view.RIListActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.BillingList;
import com.valdenex.common.bean.CompanyAccountList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.MailList;
import com.valdenex.common.bean.RIList;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.picker.Pickers;
import com.valdenex.common.widgets.picker.widget.WheelView;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;
import shopserver.TenantCalls;
import shopserver.UserCalls;

import static com.calravo.mine.Screens.back;
import static com.calravo.mine.Screens.checks;
import static com.calravo.mine.Screens.confirm;
import static com.calravo.mine.Screens.opened;
import static com.calravo.mine.Screens.rows;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Screens.tapRight;
import static com.calravo.mine.Mine.text;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tenant's mail addresses, bank accounts, receipt addresses and invoice details: listed, added, edited and
 * deleted on the tenant's screens, kept by the server for the tenant the member works in.
 */
@RunWith(RobolectricTestRunner.class)
public class TenantBooksTest {

    /**
     * Suffix for each test's phone number, bumped once per test. It is static so it keeps counting
     * across the fresh instance JUnit makes for each test, giving 13600000000 for the first test,
     * 13600000001 for the second, and so on.
     */
    private static int members;
    /**
     * The tenant made for this test's member. Its id selects the server entries books reads, and
     * it is passed in every screen's start intent.
     */
    private CompanyAuthInfo tenant;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; tests stay apart by using their own member and tenant rather
        // than by clearing the server.
        ShopServer.start();
    }

    @Before
    public void member() throws Exception {
        // logIn runs first inside the call and returns the session member that addTenant makes the
        // tenant for.
        tenant = ShopServer.get().part(TenantCalls.class)
                .addTenant(Mine.logIn("1360000000" + members++, "pass"), "宁波林木有限公司", "91330200MA2AAAAA1X");
        // Fills the picker config the area wheels are built from; area() needs it to choose a
        // province, city and region on the receipt form.
        Pickers.config("provinceBeanList", Pickers.areas());
    }

    @After
    public void forget() throws Exception {
        // Emptied after each test so the province list set in member() does not carry over past
        // this test.
        Pickers.config("provinceBeanList", new ArrayList<>());
    }

    @Test
    public void mailAddressesAreAddedEditedAndDeleted() throws Exception {
        Activity list = Host.start(MailListActivity.getIntentFromTenantList(Screens.app(), tenant));
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Expecting zero rows here confirms the new tenant starts without mail addresses.
        rows(recycler, 0);
        // The toolbar's right action on a list screen opens the add form, which opened(list) then
        // returns as the activity started from the list.
        tapRight(list);
        Activity add = opened(list);
        type(add, R.id.mailaddress, "sales@wood.example");
        tap(add, R.id.savemail);
        // The form has to finish with RESULT_OK before the list is expected to show the new row.
        assertEquals(Activity.RESULT_OK, back(add));
        List<View> rows = rows(recycler, 1);
        assertEquals("sales@wood.example", text(rows.get(0), R.id.mailaddress));
        // With no note typed, the row shows the placeholder "无备注" in the note field.
        assertEquals("无备注", text(rows.get(0), R.id.beizhu));

        // Tapping a mail row opens the same form for editing, where saving is the toolbar's right
        // action rather than the save button.
        rows.get(0).performClick();
        Activity edit = opened(list);
        type(edit, R.id.beizhu, "发票邮箱");
        tapRight(edit);
        assertEquals(Activity.RESULT_OK, back(edit));
        rows = rows(recycler, 1);
        assertEquals("发票邮箱", text(rows.get(0), R.id.beizhu));
        // Reads the server's stored note as well, so a change shown only on screen would fail
        // here.
        assertEquals("发票邮箱", books("mail", MailList.class).get(0).getMailNote());

        rows.get(0).performClick();
        // The row was tapped again just above, so delete() finds a fresh edit screen started from
        // the list.
        delete(list);
        rows(recycler, 0);
        assertEquals(0, books("mail", MailList.class).size());
    }

    @Test
    public void bankAccountsAreAddedEditedAndDeleted() throws Exception {
        Activity list = Host.start(CompanyAccountListActivity.getIntentFromTenantList(Screens.app(), tenant));
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        rows(recycler, 0);
        tapRight(list);
        Activity add = opened(list);
        type(add, R.id.bankname, "中国银行宁波分行");
        type(add, R.id.bankno, "6216000011112222");
        // Purpose comes from a one-wheel picker, not typed text; purpose() also checks that the
        // field shows the choice.
        purpose(add, "付款");
        tap(add, R.id.save);
        assertEquals(Activity.RESULT_OK, back(add));
        List<View> rows = rows(recycler, 1);
        assertEquals("中国银行宁波分行", text(rows.get(0), R.id.bankname));
        assertEquals("付款", text(rows.get(0), R.id.tips));

        rows.get(0).performClick();
        Activity edit = opened(list);
        // On the edit form the save button is hidden, so the change is saved through tapRight.
        assertEquals(View.GONE, edit.findViewById(R.id.save).getVisibility());
        purpose(edit, "退款");
        tapRight(edit);
        assertEquals(Activity.RESULT_OK, back(edit));
        rows = rows(recycler, 1);
        assertEquals("退款", text(rows.get(0), R.id.tips));
        // The account number typed on the add form is still stored after only the purpose was
        // edited.
        assertEquals("6216000011112222", books("bank", CompanyAccountList.class).get(0).getBankNo());

        rows.get(0).performClick();
        delete(list);
        rows(recycler, 0);
    }

    @Test
    public void receiptAddressesAreAddedEditedAndDeleted() throws Exception {
        Activity list = Host.start(RIListActivity.getIntentFromTenantList(Screens.app(), tenant));
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        rows(recycler, 0);
        tapRight(list);
        Activity add = opened(list);
        // The add form hides the switch row, yet the kept entry below still has primary flag "1".
        assertEquals(View.GONE, add.findViewById(R.id.ll_switch).getVisibility());
        type(add, R.id.name, "赵六");
        type(add, R.id.phone, "13877778888");
        // After this step the list row shows province, city, region and the typed detail joined
        // with hyphens, for example 浙江省-杭州市-西湖区-文三路5号.
        area(add, "西湖区");
        type(add, R.id.addressdetail, "文三路5号");
        type(add, R.id.zipcode, "310000");
        tap(add, R.id.save);
        assertEquals(Activity.RESULT_OK, back(add));
        List<View> rows = rows(recycler, 1);
        assertEquals("浙江省-杭州市-西湖区-文三路5号", text(rows.get(0), R.id.address));

        // Receipt rows open their edit form from the row's edit button, not from a tap on the row
        // itself.
        rows.get(0).findViewById(R.id.edit).performClick();
        Activity edit = opened(list);
        type(edit, R.id.phone, "13899990000");
        tapRight(edit);
        assertEquals(Activity.RESULT_OK, back(edit));
        rows = rows(recycler, 1);
        assertEquals("13899990000", text(rows.get(0), R.id.mobile));
        RIList kept = books("receipt", RIList.class).get(0);
        assertEquals("赵六", kept.getReceiptName());
        // The only receipt address of the tenant is stored with primary flag "1".
        assertEquals("1", kept.getPrimaryFlag());

        rows.get(0).findViewById(R.id.edit).performClick();
        delete(list);
        rows(recycler, 0);
    }

    @Test
    public void aReceiptAddressWithAnEmptyNameIsListed() throws Exception {
        // Built and sent straight through the API because the form refuses an empty name (see
        // theFormsTellEachEmptyOrWrongField). The request carries no tenant id, so the entry goes
        // to the tenant the logged-in member works in.
        RIRequest request = new RIRequest();
        request.receiptName = "";
        request.receiptMobile = "13877778888";
        request.province = "浙江省";
        request.city = "杭州市";
        request.region = "西湖区";
        request.address = "文三路5号";
        request.zipCode = "310000";
        // Screens.answer returns the call's response; code 200 means the server accepted the
        // entry.
        assertEquals(200, Screens.answer(Api.get().addReceiptInvoice(new BaseRequest<>(request))).code);
        Activity list = Host.start(RIListActivity.getIntentFromTenantList(Screens.app(), tenant));
        List<View> rows = rows(list.findViewById(R.id.recycler_view), 1);
        // The row still shows the full address even though the name is empty.
        assertEquals("浙江省-杭州市-西湖区-文三路5号", text(rows.get(0), R.id.address));
    }

    @Test
    public void invoiceDetailsAreAddedWithTheirDocumentAndEdited() throws Exception {
        Activity list = Host.start(BillingListActivity.getIntentFromTenantList(Screens.app(), tenant));
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        rows(recycler, 0);
        tapRight(list);
        Activity add = opened(list);
        type(add, R.id.bankname, "中国银行宁波分行");
        type(add, R.id.phone, "057487654321");
        type(add, R.id.bankno, "6216000011112222");
        type(add, R.id.address, "宁波市人民路1号");
        // The document: picked from the device's pictures, and uploaded.
        tap(add, R.id.upload_image);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text2)).performClick();
        // Grants the permission the form asks for, after which the picker is started for a result.
        Host.allow(add);
        // The picker's intent is kept so its result can be delivered back to the form in
        // receiveResult.
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        File picture = File.createTempFile("invoice", ".png");
        // Three bytes, so the stored file can later be matched by its length of 3.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The result follows Matisse's format: the selection extra holds a list of picked Uris,
        // here one file Uri.
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(Uri.fromFile(picture)))));
        // The upload finishes in the background, so the test waits for the success toast before
        // going on.
        Mine.await(() -> "上传成功".equals(toast()));
        // Once a document is attached, the placeholder text over the upload area is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.yyzz_moren_text).getVisibility());
        tap(add, R.id.save);
        assertEquals(Activity.RESULT_OK, back(add));
        assertEquals("添加成功", toast());
        List<View> rows = rows(recycler, 1);
        assertEquals("中国银行宁波分行", text(rows.get(0), R.id.bankname));
        assertEquals("宁波市人民路1号", text(rows.get(0), R.id.bankaddress));
        // Keeps the document url the server stored with the invoice entry, to compare after the
        // edit.
        String document = books("billing", BillingList.class).get(0).getTenantDataUrl();
        // The server's copy has the three bytes written above.
        assertEquals(3, ShopServer.get().part(UserCalls.class).file(document).length);

        rows.get(0).performClick();
        Activity edit = opened(list);
        assertEquals(View.GONE, edit.findViewById(R.id.save).getVisibility());
        type(edit, R.id.phone, "057411112222");
        tapRight(edit);
        assertEquals(Activity.RESULT_OK, back(edit));
        assertEquals("057411112222", text(rows(recycler, 1).get(0), R.id.mobile));
        // Editing only the phone keeps the same document url.
        assertEquals(document, books("billing", BillingList.class).get(0).getTenantDataUrl());
    }

    @Test
    public void theFormsTellEachEmptyOrWrongField() throws Exception {
        // Each form is started directly with 1 and the tenant. checks() taps save and expects the
        // next message after each step: "" changes nothing, "field=value" types into that id, and
        // a Step runs its code.
        Activity mail = Host.start(MailDetailActivity.getIntentFromTenantList(Screens.app(), 1, tenant));
        checks(mail, () -> tap(mail, R.id.savemail), "", "请您输入合法邮箱地址", "mailaddress=sales@wood", "请您输入合法邮箱地址",
                (Screens.Step) () -> {
                    type(mail, R.id.mailaddress, "ab@wood.example");
                    // 51 characters, one over the 50 the note allows.
                    type(mail, R.id.beizhu, "备".repeat(51));
                }, "备注不能超过50字");

        Activity bank = Host.start(CompanyAccountDetailActivity.getIntentFromTenantList(Screens.app(), 1, tenant));
        // Fields are checked in order, so each step fixes the field before the next is reached.
        // "bankno=-" shows a minus is refused as non-numeric too, and typing into purpose still
        // counts as no choice.
        checks(bank, () -> tap(bank, R.id.save), "", "请您输入开户行全称", "bankname=" + "行".repeat(51), "开户行全称不超过50字",
                "bankname=中国银行", "请您输入对公账户", "bankno=62A", "对公账户必须为数字", "bankno=-", "对公账户必须为数字", "bankno=62", "请您选择用途",
                "purpose=手续费", "请您选择用途");

        Activity receipt = Host.start(RIDetailActivity.getIntentFromTenantList(Screens.app(), 1, tenant));
        // The name step uses 11 characters, one over the limit of 10; the area can only be set
        // through the picker Step.
        checks(receipt, () -> tap(receipt, R.id.save), "", "请您输入姓名", "name=一二三四五六七八九十一", "姓名不得超过10个字",
                "name=赵六", "请您输入手机号", "phone=138x", "手机号只能为数字", "phone=138", "请您选择所在地区",
                (Screens.Step) () -> area(receipt, "西湖区"), "请您输入详细地址", "addressdetail=文三路5号", "请您输入邮政编码",
                "zipcode=31000a", "邮政编码必须为不超过10位的数字");

        Activity billing = Host.start(BillingDetailActivity.getIntentFromTenantList(Screens.app(), 1, tenant));
        // The 21-digit phone passes the digits-only check at first, but its length message
        // "电话不得超过20位" only shows after the address is fixed. Then a 12-digit phone leaves only the
        // missing document.
        checks(billing, () -> tap(billing, R.id.save), "", "请您输入开户行全称", "bankname=" + "行".repeat(51), "开户行全称不得超过50个字",
                "bankname=中国银行", "请您输入手机号", "phone=0574-1", "手机号只能为数字", "phone=057412345678901234567", "请您输入对公账户",
                "bankno=62A", "对公账户只能为数字", "bankno=-62", "对公账户只能为数字", "bankno=62", "请您输入公司注册地址", "address=" + "路".repeat(51), "公司注册地址不得超过50个字",
                "address=人民路1号", "电话不得超过20位", "phone=057412345678", "请您上传开票资料");
    }

    /**
     * Reads the entries of one kind that the server keeps for this test's tenant, as the given
     * bean class.
     */
    private <T> List<T> books(String kind, Class<T> type) {
        return ShopServer.get().part(TenantCalls.class).entries(kind, tenant.getTenantId(), type);
    }

    // Deletes the entry of the edit screen just opened from the list, after the confirmation.
    private static void delete(Activity list) throws Exception {
        Activity edit = opened(list);
        tap(edit, R.id.delete);
        confirm();
        // Deletion finishes the edit screen with result code 666, unlike the RESULT_OK that saves
        // give.
        assertEquals(666, back(edit));
        assertEquals("删除成功", toast());
    }

    /**
     * Picks a purpose on the one-wheel dialog and confirms. The field's text is then checked here,
     * so a failed pick shows at this step and not at save.
     */
    private static void purpose(Activity screen, String purpose) throws Exception {
        tap(screen, R.id.purpose);
        Dialog dialog = Pickers.openDialog();
        Pickers.choose(Pickers.wheels(dialog).get(0), purpose);
        Pickers.confirm(dialog);
        assertEquals(purpose, ((TextView) screen.findViewById(R.id.purpose)).getText().toString());
    }

    /**
     * The province and city are fixed to 浙江省 and 杭州市, chosen on wheels 0 and 1, so only a region
     * under them can be passed for wheel 2.
     */
    private static void area(Activity screen, String region) throws Exception {
        tap(screen, R.id.area);
        Dialog dialog = Pickers.openDialog();
        List<WheelView> wheels = Pickers.wheels(dialog);
        Pickers.choose(wheels.get(0), "浙江省");
        Pickers.choose(wheels.get(1), "杭州市");
        Pickers.choose(wheels.get(2), region);
        Pickers.confirm(dialog);
    }
}

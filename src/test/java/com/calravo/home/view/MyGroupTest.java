/*
 * Tests the member's group-buy list and detail screens against the shop server's group part.
 * Before each test a new member logs in and four orders are arranged directly on the server: one
 * unpaid and one paid in the pine group, one paid in a group that reached its target and one paid
 * in a group that fell short. Tests open the list or a detail screen, tap through dialogs and wait
 * with Mine.await. They check the screen texts and visibility and also the server's records of
 * join status, earnest status, pay type, amount and deletion. Server state persists for the whole
 * class, so counts for the shared pine group are read from the server, not fixed in the test.
 */
package com.calravo.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.calravo.mine.Mine;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.MyGroup;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.DeleteGroupRequest;
import com.valdenex.common.requestbean.MyGroupListRequest;
import com.valdenex.common.requestbean.PayRequest;
import com.valdenex.common.requestbean.QuitGroupRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shopserver.GroupCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * My group buys: the member's group orders by state, a group's detail, paying the earnest (which
 * stays unpaid here), quitting and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupTest {
    /**
     * Grows at every setup so each test logs in as a new member: the first gets "13900005100", the
     * next "13900005101".
     */
    private static int members;
    private GroupCalls groups;
    private SessionCalls.Member member;
    /**
     * Set by openList and read afterwards for the list's tab titles.
     */
    private MyGroupListActivity list;
    // The member's orders: unpaid and paid in the pine group (GB0001: 100 paid of 200 by others),
    // paid in a group that reached its target, paid in one that failed.
    private GroupCalls.Join unpaid, paid, reached, failed;

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void orders() throws Exception {
        groups = ShopServer.get().part(GroupCalls.class);
        member = Mine.logIn("1390000" + (5100 + members++), "pass");
        unpaid = groups.join(member.userId, "杭州木业有限公司", "GB0001", 10, null);
        paid = groups.join(member.userId, "杭州木业有限公司", "GB0001", 5, null);
        // Paying before the close matters: a join counts toward its group only once its earnest is
        // paid, so oak's 20 paid of target 20 reaches it, while board's 100 of 500 fails when
        // closed.
        groups.paid(paid.joinNo);
        GroupCalls.Group oak = groups.open("GB0002", 20);
        reached = groups.join(member.userId, "杭州木业有限公司", oak.groupNo, 20, null);
        groups.paid(reached.joinNo);
        groups.close(oak.groupNo);
        GroupCalls.Group board = groups.open("GB0003", 500);
        failed = groups.join(member.userId, "杭州木业有限公司", board.groupNo, 100, null);
        groups.paid(failed.joinNo);
        groups.close(board.groupNo);
    }

    @Test
    public void groupBuysByState() throws Exception {
        List<RecyclerView> tabs = openList();
        assertEquals(List.of("拼团中", "拼团成功", "拼团失败"), Host.texts(list.findViewById(R.id.smart)));
        // Newest first: the paid order counts towards the group's 200, the unpaid one waits for its
        // earnest.
        assertEquals(List.of("拼团中", "查看详情", "待付款", "立即支付"), column(tabs.get(0), R.id.status, R.id.btn));
        // Read from the server because every test's setup adds joins to the same pine group, so
        // the total grows from test to test.
        int joined = groups.group("GB0001").joined();
        assertEquals("已拼" + joined + "方", text(tabs.get(0).getChildAt(0), R.id.current_group));
        // Integer progress percentage of the 200 target: with 105 joined, 105 * 100 / 200 = 52,
        // the .5 being dropped.
        assertEquals(joined * 100 / 200, ((ProgressBar) tabs.get(0).getChildAt(0).findViewById(R.id.progress_bar)).getProgress());
        assertEquals(List.of("拼团成功", "查看详情"), column(tabs.get(1), R.id.status, R.id.btn));
        assertEquals(List.of("退款成功", "退款进度"), column(tabs.get(2), R.id.status, R.id.btn));
        assertTrue(tabs.get(2).getChildAt(0).findViewById(R.id.delete).isShown());
        // That refund row's view, bound again to the unpaid order, offers payment and no delete.
        RecyclerView.ViewHolder reused = tabs.get(2).getChildViewHolder(tabs.get(2).getChildAt(0));
        ((RecyclerView.Adapter) tabs.get(0).getAdapter()).bindViewHolder(reused, 1);
        assertEquals("立即支付", text(reused.itemView, R.id.btn));
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.btn).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void groupDetailShowsProgressMembersAndState() throws Exception {
        RecyclerView gathering = openList().get(0);
        // Row 0 of the gathering tab is the paid order, the newest.
        gathering.getChildAt(0).performClick();
        MyGroupDetailActivity detail = (MyGroupDetailActivity) Host.start(Host.nextStartedActivity());
        // Counts the group's joins whose earnest status is "1"; the detail's roll view must show
        // this number once loaded.
        long paidMembers = groups.group("GB0001").joins.stream().filter(j -> j.marginStatus.equals("1")).count();
        await(() -> text(detail.findViewById(R.id.roll_view), R.id.number).equals("" + paidMembers));
        assertEquals("拼团中", title(detail));
        assertEquals(List.of("宁波林木有限公司", "苏州木材有限公司"), List.of(text(detail.findViewById(R.id.viewFlipper), R.id.name1),
                text(detail.findViewById(R.id.viewFlipper), R.id.name2)));
        assertEquals("已拼" + groups.group("GB0001").joined() + "方", text(detail.findViewById(R.id.ll_group_detail), R.id.current_group));
        // The paid order of 5 shows 250.0, the same amount the quit screen shows for it.
        assertEquals("¥250.0", text(detail.findViewById(R.id.ll_group_detail), R.id.deposit));
        assertEquals("GB0001", text(detail, R.id.group_no));
        // A gathering order has no order number yet; the reached order below shows the server's.
        assertFalse(detail.findViewById(R.id.ll_order_no).isShown());
        assertTrue(detail.findViewById(R.id.leave_group).isShown());

        // The group that reached its target: its order number, no actions.
        MyGroupDetailActivity done = open(reached);
        await(() -> text(done, R.id.order_no).equals(groups.find(reached.joinNo).orderNo));
        assertEquals("拼团成功", title(done));
        assertFalse(done.findViewById(R.id.ll_bottom).isShown());
    }

    @Test
    public void aThirdPaidBuyerHasAPageOfItsOwn() throws Exception {
        // A new group with its own number is opened for the same goods, so only this test's three
        // paid joins, of 1, 2 and 3, are in it.
        GroupCalls.Group pine = groups.open("GB0001", 200);
        GroupCalls.Join last = null;
        for (int num = 1; num <= 3; num++) {
            last = groups.join(member.userId, "杭州木业有限公司", pine.groupNo, num, null);
            groups.paid(last.joinNo);
        }
        MyGroupDetailActivity detail = open(last);
        ViewGroup flipper = detail.findViewById(R.id.viewFlipper);
        // The buyers' pages turn every 3 s; one of them holds a single buyer, whatever the order.
        await(() -> {
            // Advances the looper clock a second per poll so the flipper's timed page turns
            // happen; a page with one buyer hides its second slot, layout2.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View page = flipper.getChildAt(flipper.getChildCount() - 1);
            return page != null && page.findViewById(R.id.layout2).getVisibility() == View.INVISIBLE;
        });
    }

    @Test
    public void theListIsLoadedAgainOnReturn() throws Exception {
        // Built through a controller so the lifecycle can be stepped by hand; fragment 0 is the
        // gathering tab, holding the unpaid and paid orders.
        ActivityController<MyGroupListActivity> screen = Robolectric.buildActivity(MyGroupListActivity.class,
                MyGroupListActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        RecyclerView gathering = screen.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        await(() -> gathering.getAdapter().getItemCount() == 2);
        // Left unpaid on purpose; unpaid orders are listed in the gathering tab too, so the count
        // goes from 2 to 3.
        groups.join(member.userId, "杭州木业有限公司", "GB0001", 3, null);
        // Back from another screen: the list asks for its first page again.
        screen.pause().stop().restart().start().resume();
        await(() -> gathering.getAdapter().getItemCount() == 3);
    }

    @Test
    public void payFromListAndDetailStaysUnpaid() throws Exception {
        RecyclerView gathering = openList().get(0);
        // Row 1 is the unpaid order, whose button offers payment.
        Dialog pay = dialogAfter(() -> gathering.getChildAt(1).findViewById(R.id.btn).performClick());
        tap(pay.getWindow().getDecorView(), R.id.rl_ali);
        tap(pay.getWindow().getDecorView(), R.id.pay);
        await(() -> "支付失败".equals(Mine.toast()));
        // The server got the Alipay order of the earnest's trade number, for the deposit.
        assertEquals("5", groups.find(unpaid.joinNo).payType);
        assertEquals("500.0", groups.find(unpaid.joinNo).amount);

        MyGroupDetailActivity detail = open(unpaid);
        Dialog again = dialogAfter(() -> tap(detail, R.id.pay));
        tap(again.getWindow().getDecorView(), R.id.rl_wechat);
        tap(again.getWindow().getDecorView(), R.id.pay);
        // Polled because the pay request is sent asynchronously after the tap.
        await(() -> "6".equals(groups.find(unpaid.joinNo).payType));
        assertEquals("500.0", groups.find(unpaid.joinNo).amount);
        await(() -> "请先安装微信".equals(Mine.toast()));
        // The earnest stays at "0" since neither channel's payment completes.
        assertEquals("0", groups.find(unpaid.joinNo).marginStatus);
    }

    @Test
    public void quitWithReason() throws Exception {
        // A paid order is quit on its own screen after the fee's warning.
        MyGroupDetailActivity detail = open(paid);
        // In the fee warning, btn_cancel is the button that goes on to the quit screen.
        tap(dialogAfter(() -> tap(detail, R.id.leave_group)).getWindow().getDecorView(), R.id.btn_cancel);
        ApplyQuitGroupActivity quit = (ApplyQuitGroupActivity) Host.start(Host.nextStartedActivity());
        assertEquals(List.of("GB0001", "250.0"), List.of(text(quit, R.id.group_order_no), text(quit, R.id.group_order_amount)));
        tap(quit, R.id.submit);
        await(quit::isFinishing);
        assertEquals("申请成功", Mine.toast());
        // A quit paid order becomes joinStatus "F" with earnest status "2".
        assertEquals(List.of("F", "2"), List.of(groups.find(paid.joinNo).joinStatus, groups.find(paid.joinNo).marginStatus));

        // An unpaid one is cancelled with a reason picked in the detail.
        MyGroupDetailActivity toPay = open(unpaid);
        View reasons = dialogAfter(() -> tap(toPay, R.id.cancel)).getWindow().getDecorView();
        tap(reasons, R.id.tab3);
        tap(reasons, R.id.submit);
        await(toPay::isFinishing);
        // The note stored on the server must equal the text the dialog shows in textForget once
        // tab3 is picked.
        assertEquals(text(reasons, R.id.textForget), groups.find(unpaid.joinNo).note);
        assertEquals(List.of("F", "0"), List.of(groups.find(unpaid.joinNo).joinStatus, groups.find(unpaid.joinNo).marginStatus));
    }

    @Test
    public void deleteFailedOrders() throws Exception {
        RecyclerView failedTab = openList().get(2);
        // As above, btn_cancel confirms the delete.
        tap(dialogAfter(() -> tap(failedTab.getChildAt(0), R.id.delete)).getWindow().getDecorView(), R.id.btn_cancel);
        await(() -> failedTab.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", Mine.toast());
        assertTrue(groups.find(failed.joinNo).deleted);

        // From the detail of one quit before paying: its status is blank, its earnest to refund none.
        Api.get().quitGroupBuy(new BaseRequest<>(quitRequest(unpaid.joinNo))).blockingFirst();
        MyGroupDetailActivity detail = open(unpaid);
        assertTrue(detail.findViewById(R.id.ll_group_failed).isShown());
        tap(dialogAfter(() -> tap(detail, R.id.delete)).getWindow().getDecorView(), R.id.btn_cancel);
        await(detail::isFinishing);
        assertTrue(groups.find(unpaid.joinNo).deleted);
    }

    /**
     * What each state's row and detail offer, and where the server refuses to quit or delete.
     */
    @Test
    public void statesDecideLabelsActionsAndWhatMayBeQuitOrDeleted() throws Exception {
        // Bottom sections of the detail, by state: to pay, gathering, failed; a reached group none.
        assertEquals(List.of(true, false, false), sections(open(unpaid)));
        assertEquals(List.of(false, true, false), sections(open(paid)));
        assertEquals(List.of(false, false, true), sections(open(failed)));
        assertEquals("拼团失败", title(open(failed)));
        assertTrue(open(failed).findViewById(R.id.ll_refund_info).isShown());

        // Only a gathering order is quit; only a failed one is deleted; a paid one is not paid again.
        ApplyQuitGroupActivity quit = (ApplyQuitGroupActivity) Host.start(ApplyQuitGroupActivity.getIntent(
                RuntimeEnvironment.getApplication(), row(reached)));
        tap(quit, R.id.submit);
        // A real sleep gives the request time to answer, then idling runs its callback; the screen
        // must still be open afterwards.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(quit.isFinishing());
        assertEquals("S", groups.find(reached.joinNo).joinStatus);
        // One request naming both a paid and a failed order is refused as a whole, so the failed
        // one is not deleted either.
        BaseResult refused = Api.get().delGroupBuy(new BaseRequest<>(new DeleteGroupRequest(new String[]{paid.joinNo, failed.joinNo}))).blockingFirst();
        assertEquals(ShopServer.REFUSED, refused.code);
        assertFalse(groups.find(failed.joinNo).deleted);
        PayRequest pay = new PayRequest();
        pay.outTradeNo = paid.joinNo;
        pay.payType = "5";
        // Paying again for an order whose earnest is paid is refused.
        assertEquals(ShopServer.REFUSED, Api.get().pay(new BaseRequest<>(pay)).blockingFirst().code);

        // A member's order counts towards the group only once its earnest is paid; a group short of
        // its target fails at its end and refunds the paid earnests.
        GroupCalls.Group pine = groups.group("GB0001");
        int before = pine.joined();
        GroupCalls.Join later = groups.join(member.userId, "杭州木业有限公司", "GB0001", 7, null);
        assertEquals(before, pine.joined());
        groups.paid(later.joinNo);
        assertEquals(before + 7, pine.joined());
        assertEquals("2", groups.find(failed.joinNo).marginStatus);
        // The failed order gets no order number.
        assertNull(groups.find(failed.joinNo).orderNo);
    }

    /**
     * Reads each fragment's list in the fragment manager's order as the gathering, reached and
     * failed tabs. It waits for 2, 1 and 1 rows, the count the setup gives a new member.
     */
    private List<RecyclerView> openList() throws Exception {
        list = (MyGroupListActivity) Host.open("/home/group_list");
        List<RecyclerView> tabs = new ArrayList<>();
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            tabs.add(page.getView().findViewById(R.id.recycler_view));
        }
        await(() -> tabs.get(0).getChildCount() == 2 && tabs.get(1).getChildCount() == 1 && tabs.get(2).getChildCount() == 1);
        return tabs;
    }

    /**
     * Opens the detail on the server's own row for the join and returns once the group's name is
     * filled in, which marks the detail as loaded.
     */
    private MyGroupDetailActivity open(GroupCalls.Join join) throws Exception {
        MyGroupDetailActivity detail = (MyGroupDetailActivity) Host.start(MyGroupDetailActivity.getIntent(
                RuntimeEnvironment.getApplication(), row(join)));
        await(() -> !text(detail.findViewById(R.id.ll_group_detail), R.id.name).isEmpty());
        return detail;
    }

    // The order as the list has it (the server's own row).
    private MyGroup row(GroupCalls.Join join) throws Exception {
        MyGroupListRequest request = new MyGroupListRequest(1, join.joinStatus);
        for (MyGroup row : Api.get().getMyGroupBuyList(new BaseRequest<>(request)).blockingFirst().data.list) {
            if (row.getJoinNo().equals(join.joinNo)) return row;
        }
        throw new AssertionError("not listed: " + join.joinNo);
    }

    private static QuitGroupRequest quitRequest(String joinNo) {
        QuitGroupRequest request = new QuitGroupRequest();
        request.joinNo = joinNo;
        return request;
    }

    /**
     * Order of the flags: to-pay, paid (gathering) and failed sections.
     */
    private static List<Boolean> sections(Activity detail) {
        return List.of(detail.findViewById(R.id.ll_to_pay).isShown(), detail.findViewById(R.id.ll_payed).isShown(),
                detail.findViewById(R.id.ll_group_failed).isShown());
    }

    private static List<String> column(RecyclerView rows, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : ids) texts.add(text(rows.getChildAt(i), id));
        }
        return texts;
    }

    private static String text(View root, int id) {
        return Mine.text(root, id);
    }

    private static String text(Activity screen, int id) {
        return Mine.text(screen.getWindow().getDecorView(), id);
    }

    private static String title(MyGroupDetailActivity detail) {
        return detail.getToolbar().getTitle().getText().toString();
    }

    /**
     * The dialog the action shows.
     */
    private static Dialog dialogAfter(Runnable action) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}

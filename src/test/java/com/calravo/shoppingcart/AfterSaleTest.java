/*
 * Robolectric test of the after-sale exchange on a completed order, with both parties using one
 * shared ShopServer. A seller is made staff of the selling company, and the buyer orders from it.
 * The order is then advanced on the server. The buyer asks through the order list and through the
 * order detail, and the detail then shows the request waiting. The seller answers from the sales
 * tab with a status and a reply, and the buyer finally reads the answer. At each step the test
 * checks the submit rules of the request and answer screens.
 */
package com.calravo.shoppingcart;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.shoppingcart.view.AfterSaleActivity;
import com.calravo.shoppingcart.view.AnswerAfterSaleActivity;
import com.calravo.shoppingcart.view.AskForAfterSaleActivity;
import com.calravo.shoppingcart.view.OrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Screens.app;
import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.toast;
import static com.calravo.shoppingcart.Cart.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * After-sale: the buyer asks about a completed order, follows its detail, the seller answers; the
 * request's and the answer's checks before they can be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    /**
     * The same company name ties the seller's staff record to the seller named in the order line.
     */
    private static final String SELLER = "太仓港林木材贸易有限公司";

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void askedFollowedAndAnswered() throws Exception {
        // The seller logs in first only to get a user id for the staff record, and the later login
        // makes the buyer the one who places the order.
        SessionCalls.Member seller = logIn("13600000301");
        Orders.server().staff(SELLER, seller.userId);
        logIn("13600000302");
        String orderNo = OrderTest.order(SubmitOrderTest.line("G4", "美国红橡原木", 4600, 2, 1, 40, SELLER));
        // The order is moved to state "C" on the server, and every later Orders.of lookup asks for
        // the same state.
        Orders.server().advance(orderNo, "C", null);

        // asked from the order list, as from the order's detail: sent only with a description
        RecyclerView bought = OrderTest.tab(OrderTest.orders(0), 0, 0);
        await(() -> Cart.shown(bought).contains("申请售后"));
        Cart.tap(bought, 0, R.id.btn2);
        // The list's btn2 starts the request screen, and the same screen is then reached again
        // through the detail.
        assertTrue(Host.start(Host.nextStartedActivity()) instanceof AskForAfterSaleActivity);
        OrderDetailActivity detail = (OrderDetailActivity) Host.start(OrderDetailActivity.getIntent(app(), Orders.of(true, "C").get(0), false));
        assertEquals("申请售后", Cart.text(detail, R.id.btn2));
        Cart.tap(detail, R.id.btn2);
        Activity ask = Host.start(Host.nextStartedActivity());
        assertTrue(ask instanceof AskForAfterSaleActivity);
        assertFalse(ask.findViewById(R.id.submit).isEnabled());
        type(ask, R.id.description, "到货有裂纹");
        // The counter shows the characters typed against a limit of 500; the five characters typed
        // here give "5/500".
        assertEquals("5/500", Cart.text(ask, R.id.text_number));
        type(ask, R.id.description, "");
        assertEquals("0/500", Cart.text(ask, R.id.text_number));
        assertFalse(ask.findViewById(R.id.submit).isEnabled());
        type(ask, R.id.description, "到货有裂纹，请处理");
        Cart.tap(ask, R.id.submit);
        // The test waits until both the success toast has shown and the request screen is
        // finishing.
        await(() -> "提交成功".equals(toast()) && ask.isFinishing());

        // its detail waits for the seller
        OrderDetailActivity again = (OrderDetailActivity) Host.start(OrderDetailActivity.getIntent(app(), Orders.of(true, "C").get(0), false));
        // Once a request exists, the detail's btn2 switches from asking to showing the after-sale
        // detail.
        assertEquals("售后详情", Cart.text(again, R.id.btn2));
        Activity asked = Host.start(AfterSaleActivity.getIntent(app(), Orders.of(true, "C").get(0)));
        await(() -> Host.texts(asked.getWindow().getDecorView()).contains("到货有裂纹，请处理"));
        assertTrue(Host.texts(asked.getWindow().getDecorView()).contains("等待卖家处理"));

        // the seller's "处理售后" on its completed sales (tab 6): a decision and an answer
        Cart.signIn("13600000301");
        Activity sales = OrderTest.orders(0);
        Cart.tap(sales, R.id.sell_order);
        RecyclerView done = OrderTest.tab(sales, 1, 6);
        await(() -> Cart.shown(done).contains("处理售后"));
        Cart.tap(done, 0, R.id.btn2);
        Activity answer = Host.start(Host.nextStartedActivity());
        assertTrue(answer instanceof AnswerAfterSaleActivity);
        assertFalse(answer.findViewById(R.id.submit).isEnabled());
        type(answer, R.id.answer_description, "已补发两根");
        // A reply alone leaves submit disabled, because a status must also be picked.
        assertFalse(answer.findViewById(R.id.submit).isEnabled());
        Cart.tap(answer, R.id.ll_deal);
        ShadowDialog.getLatestDialog().findViewById(R.id.text1).performClick();
        // Idling lets the status chosen in the dialog reach the label and the submit state.
        ShadowLooper.idleMainLooper();
        assertEquals("已处理", Cart.text(answer, R.id.deal_status));
        // a status picked after the reply is typed enables submit at once
        assertTrue(answer.findViewById(R.id.submit).isEnabled());
        type(answer, R.id.answer_description, "已补发两根木料");
        // Editing the reply after a status is picked keeps submit enabled.
        assertTrue(answer.findViewById(R.id.submit).isEnabled());
        Cart.tap(answer, R.id.submit);
        await(() -> "解决售后成功".equals(toast()) && answer.isFinishing());

        // the buyer reads the answer
        Cart.signIn("13600000302");
        Activity answered = Host.start(AfterSaleActivity.getIntent(app(), Orders.of(true, "C").get(0)));
        await(() -> Host.texts(answered.getWindow().getDecorView()).contains("已补发两根木料"));
        // The answer shows the status and the seller's mobile, and the waiting notice is gone.
        assertTrue(Host.texts(answered.getWindow().getDecorView()).containsAll(Arrays.asList("已处理", "13600000301")));
        assertFalse(Host.texts(answered.getWindow().getDecorView()).contains("等待卖家处理"));
    }

    /**
     * Sets the field's text and then idles the main looper, so the work posted by the text change
     * runs before the test reads the screen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }
}

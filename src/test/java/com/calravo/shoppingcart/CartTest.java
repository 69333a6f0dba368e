/*
 * Drives the cart tab of the main screen against the shop server and checks each screen result
 * against the member's cart as the server stores it. The first test signs a member in and adds two
 * goods through the goods detail's number dialog. It then changes a quantity, selects lines and
 * deletes them in managing mode until the empty view shows. The second test logs out and expects
 * both settle and delete to start the code-login screen.
 */
package com.calravo.shoppingcart;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.MainActivity;
import com.calravo.shoppingcart.view.ShoppingCartFragment;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.GoodsDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import shopserver.MallCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Mine.await;
import static com.calravo.shoppingcart.Cart.logIn;
import static com.calravo.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cart tab: lines added from the goods detail, their quantities, selection and totals,
 * deleting, and a logged-out member sent to login.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Runs once for the class, so every test shares one server; each test signs in with its own
     * mobile number, which keeps its cart apart from the others.
     */
    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void linesFromTheGoodsDetailChangedSelectedAndDeleted() throws Exception {
        SessionCalls.Member member = logIn("13600000001");
        addFromDetail("G1");
        addFromDetail("G4");
        MallCalls mall = ShopServer.get().part(MallCalls.class);
        // Two different goods give two server lines, each added at its minimum order, which shows
        // as "5" for G1 below.
        assertEquals(2, mall.cart(member.userId).size());

        Activity main = cart();
        RecyclerView lines = main.findViewById(R.id.cart_recyclerView);
        // The wait lays the list out again on each check until the second goods' name appears,
        // which means the server's cart has reached the adapter.
        await(() -> Cart.shown(lines).contains("美国红橡原木"));
        assertTrue(Cart.shown(lines).containsAll(java.util.Arrays.asList("俄罗斯樟子松原木", "1280.0元/方", "5")));
        // Cart.row lays the list out first, so a positive width shows that the price view was
        // really measured and placed, not only bound.
        assertTrue(Cart.row(lines, 0).findViewById(R.id.price).getWidth() > 0);

        // one more of the first line: the server holds 6
        Cart.tap(lines, 0, R.id.add);
        // The minimum order of 5 plus one tap gives 6; the check reads the server, not the screen.
        await(() -> mall.cart(member.userId).get(0).getGoodsNum() == 6);
        // the first line selected: 6 × 1280
        Cart.tap(lines, 0, R.id.checkbox);
        await(() -> "结算(1)".equals(Cart.text(main, R.id.settle)));
        // Only the first line counts: 6 × 1280 = 7680.
        assertEquals("合计：¥7680.0", Cart.text(main, R.id.total_amount));
        // all selected: 6 × 1280 + 1 × 4600
        Cart.tap(main, R.id.check_all);
        assertEquals("结算(2)", Cart.text(main, R.id.settle));
        // 6 × 1280 + 1 × 4600 = 7680 + 4600 = 12280, and the settle count follows the two selected
        // lines.
        assertEquals("合计：¥12280.0", Cart.text(main, R.id.total_amount));

        // managing: the second line deleted, then the last; the empty cart shows its empty view
        Cart.tap(main, R.id.cart_right);
        assertEquals("完成", Cart.text(main, R.id.cart_right));
        // Managing mode changes the right title and shows the bottom bar that holds delete.
        assertTrue(main.findViewById(R.id.ll_bottom).isShown());
        Cart.tap(lines, 1, R.id.checkbox);
        Cart.tap(main, R.id.delete);
        // The wait ends only when the toast has come and the list has rows again without the
        // second goods, so the refreshed list holds G1 alone.
        await(() -> "商品删除成功".equals(toast()) && Cart.shown(lines).size() > 0 && !Cart.shown(lines).contains("美国红橡原木"));
        assertEquals("G1", mall.cart(member.userId).get(0).getGoodsNo());
        assertEquals(1, mall.cart(member.userId).size());
        Cart.tap(lines, 0, R.id.checkbox);
        Cart.tap(main, R.id.delete);
        // Once the last line is deleted the cart is empty, and the empty view shows in place of
        // the list.
        await(() -> main.findViewById(R.id.empty_view).isShown());
        assertTrue(mall.cart(member.userId).isEmpty());
    }

    @Test
    public void loggedOutSettleAndDeleteGoToLogin() throws Exception {
        // The session left by an earlier test is dropped so that settle and delete meet a
        // logged-out member.
        UserManager.getInstance().logout();
        Activity main = cart();
        Cart.tap(main, R.id.settle);
        assertEquals("com.calravo.mine.view.LoginWithCodeActivity", Host.nextStartedActivity().getComponent().getClassName());
        Cart.tap(main, R.id.cart_right);
        Cart.tap(main, R.id.delete);
        // Delete only shows in managing mode, and for a logged-out member it also starts the code
        // login.
        assertEquals("com.calravo.mine.view.LoginWithCodeActivity", Host.nextStartedActivity().getComponent().getClassName());
    }

    // The goods added to the cart from its detail, at its minimum order
    private static void addFromDetail(String goodsNo) throws Exception {
        // Clearing the toasts means the toast awaited at the end belongs to this add and not an
        // earlier one.
        org.robolectric.shadows.ShadowToast.reset();
        Goods goods = new Goods();
        goods.setGoodsNo(goodsNo);
        Bundle extras = new Bundle();
        extras.putSerializable("data", goods);
        Activity detail = Host.open("/shoppingmall/goods_detail", extras);
        // A filled-in name means the goods has come from the server, so the add tap acts on it.
        await(() -> ((TextView) detail.findViewById(R.id.name)).getText().length() > 0);
        Cart.tap(detail, R.id.add_carts);
        Dialog number = ShadowDialog.getLatestDialog();
        number.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> "加入购物车成功".equals(toast()));
    }

    // The main screen on its cart tab
    static Activity cart() throws Exception {
        Bundle extras = new Bundle();
        // Position 2 is the cart tab; the goods detail's cart button asks for the same position.
        extras.putInt("position", 2);
        Activity main = Host.open(MainActivity.class.getName(), extras);
        ShadowLooper.idleMainLooper();
        // Fails here if the cart fragment is not in place, before any of its views are looked up.
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShoppingCartFragment));
        return main;
    }
}

/*
 * Tests settling a full cart into orders. Lines go into the server's cart through addCarts and
 * addresses through addDelivery, both as the signed-in member. settle then selects all lines on
 * the cart tab and starts the order form from the settle intent. The first test checks company,
 * count and total, picks the second address and submits. The second submits without an address,
 * then with more than the stock.
 */
package com.calravo.shoppingcart;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.requestbean.AddressInfoAddRequest;
import com.calravo.shoppingcart.view.OrderCompleteSuccessActivity;
import com.calravo.shoppingcart.view.SubmitOrderActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.http.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopserver.MallCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Screens.answer;
import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Screens.back;
import static com.calravo.shoppingcart.Cart.logIn;
import static com.calravo.mine.Screens.opened;
import static com.calravo.mine.Screens.rows;
import static com.calravo.mine.Mine.text;
import static com.calravo.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settling the cart: the order form with the member's company and default address, another
 * address chosen, the order submitted to its success page, and the order's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void anOrderWithAChosenAddress() throws Exception {
        SessionCalls.Member member = buyer("13600000101");
        // 1280.1 × 7 + 4600 × 2: exact in decimals, 18160.699999999997 in doubles
        put(member, line("G1", "俄罗斯樟子松原木", 1280.1, 7, 5, 200, "临沂华森木业有限公司"),
                line("G4", "美国红橡原木", 4600, 2, 1, 40, "太仓港林木材贸易有限公司"));
        // The form opens on the first address added, and the second is the one chosen later.
        address("张三", "13811112222", "人民路1号");
        address("李四", "13933334444", "中山路8号");

        SubmitOrderActivity form = settle();
        await(() -> "张三".equals(text(form.findViewById(R.id.item_address), R.id.name)));
        assertEquals("临沂采购木业有限公司", text(form.getWindow().getDecorView(), R.id.buyOwner));
        // The lines' numbers 7 + 2 make 9.
        assertEquals("共9方", text(form.getWindow().getDecorView(), R.id.totalnum));
        // 1280.1 × 7 = 8960.7 and 4600 × 2 = 9200, so the form must show 18160.7 and not the
        // double sum.
        assertEquals("¥18160.7", text(form.getWindow().getDecorView(), R.id.total_price));

        // another address chosen from the member's list
        Cart.tap(form, R.id.item_address);
        Activity list = opened(form);
        // Takes one started intent off the queue, so the intent read after submit is the success
        // page's.
        org.robolectric.Shadows.shadowOf(list.getApplication()).getNextStartedActivity();
        List<View> addresses = rows(list.findViewById(R.id.recycler_view), 2);
        // The second row is the second address added, the one for 李四.
        addresses.get(1).findViewById(R.id.ll_address).performClick();
        back(list);
        assertEquals("李四", text(form.findViewById(R.id.item_address), R.id.name));

        Cart.tap(form, R.id.submit);
        assertEquals(OrderCompleteSuccessActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        // one order per seller, to 李四; the ordered lines leave the cart
        MallCalls mall = ShopServer.get().part(MallCalls.class);
        // After submit the ordered lines are removed from the server's cart.
        await(() -> mall.cart(member.userId).isEmpty());
        List<com.valdenex.common.bean.Order> orders = Orders.of(true, "");
        // The two lines have different sellers, so two orders are made.
        assertEquals(2, orders.size());
        assertEquals("李四", Orders.server().info(orders.get(0).getOrderNo()).get("consigneeName").getAsString());
    }

    @Test
    public void anOrderNeedsAnAddressAndStock() throws Exception {
        SessionCalls.Member member = buyer("13600000102");
        // 300 are asked for against a stock of 200.
        put(member, line("G1", "俄罗斯樟子松原木", 1280, 300, 5, 200, "临沂华森木业有限公司"));
        SubmitOrderActivity form = settle();
        Cart.tap(form, R.id.submit);
        // Without an address the form stops at a toast, and no order is sent.
        assertEquals("请选择收货地址", toast());
        address("张三", "13811112222", "人民路1号");
        // A new form is opened now that the member has an address.
        form = settle();
        // The lambda needs an effectively final copy, because form is assigned again.
        SubmitOrderActivity shown = form;
        await(() -> "张三".equals(text(shown.findViewById(R.id.item_address), R.id.name)));
        Cart.tap(form, R.id.submit);
        // The message names the goods and its stock of 200.
        assertEquals("俄罗斯樟子松原木的库存不足，请重新选择，目前库存为：200", toast());
        // Neither submission made an order.
        assertTrue(Orders.of(true, "").isEmpty());
    }

    // A member of a company, signed in
    static SessionCalls.Member buyer(String mobile) throws Exception {
        SessionCalls.Member member = logIn(mobile);
        // Set on the server's own member record; the form shows this company as the buyer.
        member.companyName = "临沂采购木业有限公司";
        member.tenantCode = "T2001";
        return member;
    }

    /**
     * A cart line: its price per 方, the number ordered, the minimum order, the stock and the
     * seller's company name.
     */
    static GoodsDetail line(String goodsNo, String name, double price, int number, int min, double stock, String seller) {
        GoodsDetail line = new GoodsDetail();
        line.setGoodsNo(goodsNo);
        line.setGoodsName(name);
        line.setBasicPrice(price);
        line.setBasicPriceUnit("方");
        line.setGoodsNum(number);
        line.setMinOrderNum(min);
        line.setGoodsStock(stock);
        line.setCompanyName(seller);
        return line;
    }

    // Lines in the member's cart, as the goods detail puts them there
    static void put(SessionCalls.Member member, GoodsDetail... lines) throws Exception {
        // One addCarts call per line, made as the signed-in member.
        for (GoodsDetail line : lines) answer(Api.get().addCarts(new BaseRequest<>(line)));
    }

    private static void address(String name, String phone, String detail) throws Exception {
        AddressInfoAddRequest address = new AddressInfoAddRequest();
        address.deliveryName = name;
        address.deliveryTelephone = phone;
        address.province = "浙江省";
        address.city = "宁波市";
        address.region = "江北区";
        address.address = detail;
        answer(Api.get().addDelivery(new BaseRequest<>(address)));
    }

    // All the cart's lines selected and settled: the order form
    static SubmitOrderActivity settle() throws Exception {
        Activity main = CartTest.cart();
        RecyclerView lines = main.findViewById(R.id.cart_recyclerView);
        // Waits for the lines to arrive, so that check-all selects them and settle has something
        // to order.
        await(() -> Cart.shown(lines).size() > 0);
        Cart.tap(main, R.id.check_all);
        Cart.tap(main, R.id.settle);
        return (SubmitOrderActivity) Host.start(Host.nextStartedActivity());
    }
}

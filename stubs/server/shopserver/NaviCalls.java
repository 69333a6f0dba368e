// Part of the stand-in shop server (see ShopServer): the delivery calls of NaviActivity.
package shopserver;

import com.valdenex.common.bean.OrderDeliveryStatusVO;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Orders' deliveries as the server holds them, by uuid: their status and data, the driver's
 * trail id that NaviActivity saves, and the city changes it uploads on the way.
 */
public class NaviCalls {
    /**
     * Deliveries by uuid; whoever runs the server (a test, the start) puts the orders here.
     */
    public static final Map<String, OrderDeliveryStatusVO> deliveries = new ConcurrentHashMap<>();
    /**
     * Each delivery's uploaded trail infos (CityChange texts), oldest first.
     */
    public static final Map<String, List<String>> trails = new ConcurrentHashMap<>();

    static void register(ShopServer server) {
        server.on("order/delivery/deliveryInfo", call -> delivery(call.string()))
                .on("order/delivery/updateDriverTrail", call -> {
                    delivery(call.field("uuid")).setDriverTrailId(call.field("driverTrailId"));
                    return null;
                })
                .on("order/delivery/uploadTrailInfo", call -> {
                    delivery(call.field("uuid"));
                    trails.computeIfAbsent(call.field("uuid"), uuid -> new CopyOnWriteArrayList<>())
                            .add(call.field("driverTrailInfo"));
                    return null;
                });
    }

    private static OrderDeliveryStatusVO delivery(String uuid) throws ShopServer.Failure {
        OrderDeliveryStatusVO delivery = uuid == null ? null : deliveries.get(uuid);
        if (delivery == null) throw new ShopServer.Failure(400, "no such delivery: " + uuid);
        return delivery;
    }
}

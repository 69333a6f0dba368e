/*
 * Checks that ConfigUtils serves the province and area tree and the news types from bundled
 * assets, then swaps in the server's lists once fetchData has answered. The test server is started
 * once for the class; the test adds entries that only the server holds, so finding them afterwards
 * proves the lists came from it. Replacement is detected by identity: the getters hand back the
 * very same asset lists until the new ones arrive.
 */
package com.valdenex.common.utils;

import android.content.Context;

import com.valdenex.common.bean.CityBean;
import com.valdenex.common.bean.NewsType;
import com.valdenex.common.bean.ProvinceBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import shopserver.ConfigCalls;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void provincesAndNewsTypesComeFromTheAssetsUntilTheServerAnswers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<ProvinceBean> provinces = ConfigUtils.getProvince(app);
        List<NewsType> newsTypes = ConfigUtils.getNewsType(app);
        assertEquals(3, provinces.size());
        // The second province's second city.
        CityBean suzhou = provinces.get(1).getChildList().get(1);
        assertEquals("苏州市", suzhou.getAreaName());
        assertEquals(320506, suzhou.getChildList().get(1).getAreaId());
        assertEquals("小木动态", newsTypes.get(1).getSubset().get(0).getTypeName());

        // Only the server knows these two entries, so finding them later shows the server's answer
        // was used.
        ConfigCalls config = ShopServer.get().part(ConfigCalls.class);
        config.addArea(371312, "河东区", 371300);
        config.addNewsType("平台资讯", 6, "会员活动");
        ConfigUtils.fetchData();
        // Polls up to 250 times 20 ms apart, about 5 seconds, idling the main looper so posted
        // callbacks can run; it stops once neither getter still returns its asset list.
        for (int i = 0; i < 250 && (ConfigUtils.getProvince(app) == provinces || ConfigUtils.getNewsType(app) == newsTypes); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        CityBean linyi = ConfigUtils.getProvince(app).get(2).getChildList().get(0);
        // The added district is third among its parent's districts.
        assertEquals("河东区", linyi.getChildList().get(2).getAreaName());
        NewsType.SubsetBean added = ConfigUtils.getNewsType(app).get(1).getSubset().get(2);
        // The new news type is the third subset of the second type.
        assertEquals(6, added.getTypeCode());
        assertEquals("会员活动", added.getTypeName());
    }
}

/*
 * Keeps process-wide static caches of reference lists for platforms, provinces, news types, goods
 * types and origin areas, plus one int setting. Each getter returns its cached list and, only
 * while that list is empty, fills it by parsing a bundled JSON asset. fetchData starts network
 * requests that replace four of these lists when the server answers with code 200 and a non-empty
 * list. Because a getter skips the asset once its list is non-empty, calling fetchData early lets
 * server data win. Callers that already hold a list keep the old one, since lists are swapped
 * rather than changed.
 */
package com.valdenex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.NewsType;
import com.valdenex.common.bean.OriginArea;
import com.valdenex.common.bean.PlatformBean;
import com.valdenex.common.bean.ProvinceBean;
import com.valdenex.common.bean.SearchGoodsType;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ConfigUtils {
    /**
     * 箭头时间
     */
    private static int jiange = -1;

    //获得箭头时间
    public static int getJianGe() {
        // Stays -1 until setJianGe runs; any int is accepted and nothing else in this class reads
        // it.
        return jiange;
    }

    //设置箭头时间
    public static void setJianGe(int t) {
        jiange = t;
    }

    private static List<PlatformBean> platformBeanList = new ArrayList<>();

    /**
     * Parses platform.json only while the cached list is empty; if the asset parses to an empty
     * array, the read repeats on every call.
     */
    public static List<PlatformBean> getPlatformBeanList(Context context) {
        if (platformBeanList.isEmpty()) {
            try (InputStream is = context.getAssets().open("platform.json")) {
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                String json = new String(buffer, "utf8");
                if (!TextUtils.isEmpty(json)) {
                    // Gson expects a top-level JSON array and maps each element's keys to
                    // PlatformBean fields by name.
                    platformBeanList = GsonUtils.fromJson(json, GsonUtils.getListType(PlatformBean.class));
                }
            } catch (Exception e) {
            }
        }
        // Any exception, such as a missing or malformed asset, is swallowed, so the caller gets
        // the list as it was, empty on a first failure.
        return platformBeanList;
    }

    private static List<ProvinceBean> provinceBeanList = new ArrayList<>();

    /**
     * If fetchProvince has already stored server data, the list is non-empty and city.json is
     * never read.
     */
    public static List<ProvinceBean> getProvince(Context context) {
        if (provinceBeanList.isEmpty()) {
            try (InputStream is = context.getAssets().open("city.json")) {
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                String json = new String(buffer, "utf8");
                if (!TextUtils.isEmpty(json)) {
                    provinceBeanList = GsonUtils.fromJson(json, GsonUtils.getListType(ProvinceBean.class));
                }
            } catch (Exception e) {
            }
        }
        return provinceBeanList;
    }


    private static void fetchProvince() {
        Api.get().getProvince(new BaseRequest<>()).compose(new CustomTransformer<>()).subscribe(o -> {
            // The list is replaced only on code 200 with a non-null, non-empty list; any other
            // reply, or a failed request, leaves the current list in place.
            if (o.code == 200 && o.data != null && !o.data.isEmpty()) {
                provinceBeanList = o.data;
            }
        });
    }

    private static List<NewsType> newsTypeList = new ArrayList<>();

    public static List<NewsType> getNewsType(Context context) {
        if (newsTypeList.isEmpty()) {
            try (InputStream is = context.getAssets().open("news_type.json")) {
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                String json = new String(buffer, "utf8");
                if (!TextUtils.isEmpty(json)) {
                    newsTypeList = GsonUtils.fromJson(json, GsonUtils.getListType(NewsType.class));
                }
            } catch (Exception e) {
            }
        }
        return newsTypeList;
    }

    private static void fetchNewsType() {
        Api.get().getNewsType(new BaseRequest<>()).compose(new CustomTransformer<>()).subscribe(o -> {
            if (o.code == 200 && o.data != null && !o.data.isEmpty()) {
                newsTypeList = o.data;
            }
        });
    }

    private static List<SearchGoodsType> goodsTypes = new ArrayList<>();

    public static List<SearchGoodsType> getGoodsType(Context context) {
        if (goodsTypes.isEmpty()) {
            try (InputStream is = context.getAssets().open("goods_type.json")) {
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                String json = new String(buffer, "utf8");
                if (!TextUtils.isEmpty(json)) {
                    goodsTypes = GsonUtils.fromJson(json, GsonUtils.getListType(SearchGoodsType.class));
                }
            } catch (Exception e) {
                // Unlike the other getters, this one prints the stack trace, then still returns
                // the list as it was.
                e.printStackTrace();
            }
        }
        return goodsTypes;
    }

    private static void fetchGoodsType() {
        Api.get().getGoodsType(new BaseRequest<>()).compose(new CustomTransformer<>()).subscribe(o -> {
            if (o.code == 200 && o.data != null && !o.data.isEmpty()) {
                goodsTypes = o.data;
            }
        });
    }

    private static List<OriginArea> originAreas = new ArrayList<>();

    public static List<OriginArea> getOriginArea(Context context) {
        if (originAreas.isEmpty()) {
            try (InputStream is = context.getAssets().open("origin_area.json")) {
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                // "utf-8" and "utf8" are both Java aliases for UTF-8, so decoding matches the
                // other getters.
                String json = new String(buffer, "utf-8");
                if (!TextUtils.isEmpty(json)) {
                    originAreas = GsonUtils.fromJson(json, GsonUtils.getListType(OriginArea.class));
                }
            } catch (Exception e) {
            }
        }
        return originAreas;
    }

    private static void fetchOriginArea() {
        Api.get().getOriginArea(new BaseRequest<>("originArea")).compose(new CustomTransformer<>()).subscribe(o -> {
            if (o.code == 200 && o.data != null && !o.data.isEmpty()) {
                originAreas = o.data;
            }
        });
    }

    /**
     * Fires four independent requests and returns at once; they can finish in any order. The
     * platform list has no fetch, so it only ever comes from platform.json. A getter called before
     * its reply arrives loads the asset, and the reply later swaps in a new list.
     */
    public static void fetchData() {
        fetchNewsType();
        fetchGoodsType();
        fetchOriginArea();
        fetchProvince();
    }

}

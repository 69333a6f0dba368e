// Part of the stand-in shop server (see ShopServer): the config lists ConfigUtils fetches.
package shopserver;

import com.valdenex.common.bean.OriginArea;
import com.valdenex.common.bean.SearchGoodsType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The area table (provinces, cities, counties, each row naming its parent) and the news types
 * (sub-types under their type), held as rows and answered as the trees the app reads; the goods
 * types (type, kind, tree type, each naming its parent, with the filter attributes of a type) and
 * the dictionaries (items by type key, such as "originArea") that the goods filter menus use.
 */
public class ConfigCalls {

    private static class Area {
        final int areaId;
        final String areaName;
        final int parentId;

        Area(int areaId, String areaName, int parentId) {
            this.areaId = areaId;
            this.areaName = areaName;
            this.parentId = parentId;
        }
    }

    /**
     * A node of the answered area tree (ProvinceBean, CityBean, CountyBean); childList is left
     * out where there are no children.
     */
    private static class AreaNode {
        int areaId;
        String areaName;
        List<AreaNode> childList;
    }

    private static class SubType {
        final int typeCode;
        final String typeName;

        SubType(int typeCode, String typeName) {
            this.typeCode = typeCode;
            this.typeName = typeName;
        }
    }

    private static class GoodsType {
        final int code;
        final String value;
        final int parentCode;

        GoodsType(int code, String value, int parentCode) {
            this.code = code;
            this.value = value;
            this.parentCode = parentCode;
        }
    }

    private final List<Area> areas = new ArrayList<>();
    private final List<GoodsType> goodsTypes = new ArrayList<>();
    // A type's filter attributes by its code.
    private final Map<Integer, List<SearchGoodsType.AttrsBean>> goodsAttrs = new LinkedHashMap<>();
    private final List<OriginArea> dict = new ArrayList<>();
    // Sub-types by type name, types in the order they were added.
    private final Map<String, List<SubType>> newsTypes = new LinkedHashMap<>();

    static void register(ShopServer server) {
        ConfigCalls config = server.keep(new ConfigCalls());
        server.on("portal/common/areas", call -> config.areaTree(0))
                .on("portal/common/selectInformation", call -> config.newsTypes())
                .on("portal/common/goodsType", call -> config.goodsTypeTree(0))
                .on("portal/common/dict", call -> config.dict(call.string()));
    }

    ConfigCalls() {
        addArea(110000, "北京市", 0);
        addArea(110100, "北京市", 110000);
        addArea(110101, "东城区", 110100);
        addArea(110102, "西城区", 110100);
        addArea(320000, "江苏省", 0);
        addArea(320100, "南京市", 320000);
        addArea(320102, "玄武区", 320100);
        addArea(320104, "秦淮区", 320100);
        addArea(320500, "苏州市", 320000);
        addArea(320505, "虎丘区", 320500);
        addArea(320506, "吴中区", 320500);
        addArea(370000, "山东省", 0);
        addArea(371300, "临沂市", 370000);
        addArea(371302, "兰山区", 371300);
        addArea(371311, "罗庄区", 371300);

        addNewsType("行业资讯", 1, "国内动态");
        addNewsType("行业资讯", 2, "国际动态");
        addNewsType("平台资讯", 3, "小木动态");
        addNewsType("平台资讯", 4, "平台公告");
        addNewsType("政策法规", 5, "进出口政策");

        addGoodsType(1, "原木", 0);
        addGoodsType(11, "针叶原木", 1);
        addGoodsType(111, "樟子松", 11);
        addGoodsType(112, "落叶松", 11);
        addGoodsType(12, "阔叶原木", 1);
        addGoodsType(121, "橡木", 12);
        addGoodsType(122, "榉木", 12);
        addGoodsAttr(1, "口岸", "岚山,太仓,张家港");
        addGoodsType(2, "板材", 0);
        addGoodsType(21, "胶合板", 2);
        addGoodsType(22, "细木工板", 2);
        addGoodsAttr(2, "加工方式", "砂光,贴面");
        addGoodsAttr(2, "包装方式", "托盘,散装");
        addGoodsType(3, "锯材", 0);
        addGoodsType(31, "针叶锯材", 3);
        addGoodsType(311, "樟子松", 31);
        addGoodsAttr(3, "口岸", "满洲里,岚山");
        addGoodsAttr(3, "树种", "樟子松");
        addGoodsType(4, "烘干材", 0);
        addGoodsType(41, "窑干材", 4);
        addGoodsAttr(4, "包装方式", "托盘");
        addGoodsType(5, "木制品", 0);
        addGoodsAttr(5, "原料类型", "实木,板材");

        addDictItem("originArea", "俄罗斯");
        addDictItem("originArea", "新西兰");
        addDictItem("originArea", "美国");
        addDictItem("originArea", "德国");
        addDictItem("originArea", "中国");
    }

    /**
     * Adds a goods type under its parent's code (0 for a top type).
     */
    public synchronized void addGoodsType(int code, String value, int parentCode) {
        goodsTypes.add(new GoodsType(code, value, parentCode));
    }

    /**
     * Adds a filter attribute to a type: its name and its choices, comma-joined.
     */
    public synchronized void addGoodsAttr(int typeCode, String name, String selections) {
        SearchGoodsType.AttrsBean attr = new SearchGoodsType.AttrsBean();
        attr.name = name;
        attr.selections = selections;
        attr.isSelection = "1";
        attr.isSeach = "1";
        goodsAttrs.computeIfAbsent(typeCode, code -> new ArrayList<>()).add(attr);
    }

    /**
     * Adds an item to the dictionary of that type key, numbered after the items held.
     */
    public synchronized void addDictItem(String typeKey, String value) {
        OriginArea item = new OriginArea();
        item.itemId = dict.size() + 1;
        item.typeKey = typeKey;
        item.itemKey = String.valueOf(item.itemId);
        item.itemValue = value;
        item.sortNo = item.itemId;
        dict.add(item);
    }

    /**
     * Adds an area under its parent's id (0 for a province).
     */
    public synchronized void addArea(int areaId, String areaName, int parentId) {
        areas.add(new Area(areaId, areaName, parentId));
    }

    public synchronized void addNewsType(String typeName, int typeCode, String subTypeName) {
        newsTypes.computeIfAbsent(typeName, name -> new ArrayList<>()).add(new SubType(typeCode, subTypeName));
    }

    private synchronized List<AreaNode> areaTree(int parentId) {
        List<AreaNode> nodes = new ArrayList<>();
        for (Area area : areas) {
            if (area.parentId != parentId) continue;
            AreaNode node = new AreaNode();
            node.areaId = area.areaId;
            node.areaName = area.areaName;
            List<AreaNode> children = areaTree(area.areaId);
            node.childList = children.isEmpty() ? null : children;
            nodes.add(node);
        }
        return nodes;
    }

    private synchronized List<Map<String, Object>> newsTypes() {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map.Entry<String, List<SubType>> entry : newsTypes.entrySet()) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("typeName", entry.getKey());
            type.put("subset", entry.getValue());
            types.add(type);
        }
        return types;
    }

    private synchronized List<SearchGoodsType> goodsTypeTree(int parentCode) {
        List<SearchGoodsType> nodes = new ArrayList<>();
        for (GoodsType type : goodsTypes) {
            if (type.parentCode != parentCode) continue;
            SearchGoodsType node = new SearchGoodsType(type.value);
            node.code = type.code;
            node.children = goodsTypeTree(type.code);
            node.attrs = goodsAttrs.getOrDefault(type.code, new ArrayList<>());
            nodes.add(node);
        }
        return nodes;
    }

    private synchronized List<OriginArea> dict(String typeKey) {
        List<OriginArea> items = new ArrayList<>();
        for (OriginArea item : dict) {
            if (item.typeKey.equals(typeKey)) items.add(item);
        }
        return items;
    }
}

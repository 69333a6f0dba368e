// Part of the stand-in shop server (see ShopServer): the config lists ConfigUtils fetches.
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The area table (provinces, cities, counties, each row naming its parent) and the news types
 * (sub-types under their type), held as rows and answered as the trees the app reads.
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

    private final List<Area> areas = new ArrayList<>();
    // Sub-types by type name, types in the order they were added.
    private final Map<String, List<SubType>> newsTypes = new LinkedHashMap<>();

    static void register(ShopServer server) {
        ConfigCalls config = server.keep(new ConfigCalls());
        server.on("portal/common/areas", call -> config.areaTree(0))
                .on("portal/common/selectInformation", call -> config.newsTypes());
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
}

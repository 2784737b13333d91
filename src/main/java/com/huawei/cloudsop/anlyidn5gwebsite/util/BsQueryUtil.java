/*
 * Fills a base station topology object with its IP, access node and a combined area string read
 * from the base station OLAP table. setNodeArea queries the record for the given id at the given
 * time through QueryUtil and reads the inventory of the first row. It builds the area by appending
 * each non-empty area level followed by a comma, and generateUnionArea strips the last comma
 * before storing it.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.cloudsop.anlyidn5gservice.model.BasestationTopo;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class BsQueryUtil {
    private static final String AREA_SPLIT = ",";

    private static final String BASESTATION_TABLE = "TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1";

    private static final String QUERY_HISTORY_PERF_DATA_URL_V2 = "/rest/misara/svc-history/v2/datas/olap";

    private BsQueryUtil(){}

    /**
     * 设置基站域
     *
     * @param id 基站uuid
     * @param time 时间
     * @param basestationTopo bs拓扑图
     */
    public static void setNodeArea(String id, long time, BasestationTopo basestationTopo) {
        // The inventory columns requested from the table; the code below reads ip, nodebAccessName
        // and area1 to area3.
        List<String> baseProperties = Arrays.asList("id", "ip", "name", "nodebAccessName", "area1", "area2",
                "area3");

        NewModelResponse basestationRes = QueryUtil.getQueryResult(QUERY_HISTORY_PERF_DATA_URL_V2, time, null, id,
                BASESTATION_TABLE, baseProperties, null, false, true);
        // Nothing is set when the response is null, its total is null or its result set is empty,
        // so the topology keeps its previous values.
        if (basestationRes != null && basestationRes.getTotal() != null && basestationRes.getResultSet().size() > 0) {
            NewModelResult newModelResult = basestationRes.getResultSet().get(0);
            List<NewModelRow> newModelRowList = newModelResult.getRows();
            if (CollectionUtils.isNotEmpty(newModelRowList)) {
                Map<String, String> inventory = newModelRowList.get(0).getInventory();
                // A missing ip or access name is stored as an empty string.
                String ip = inventory.getOrDefault("ip", "");
                basestationTopo.setNodebIp(ip);

                String nodebAccessName = inventory.getOrDefault("nodebAccessName", "");
                basestationTopo.setAccessNode(nodebAccessName);

                StringBuilder areaBuilder = new StringBuilder();
                String area1 = inventory.get("area1");
                appendArea(areaBuilder, area1);

                String area2 = inventory.get("area2");
                appendArea(areaBuilder, area2);

                String area3 = inventory.get("area3");
                appendArea(areaBuilder, area3);

                // Example: area1 "A", area2 empty and area3 "C" build "A,C," and store "A,C". If
                // all three are empty, the area is left unset.
                generateUnionArea(basestationTopo, areaBuilder);
            }
        }
    }

    private static void generateUnionArea(BasestationTopo basestationTopo, StringBuilder areaBuilder) {
        String area = areaBuilder.toString();
        if (area.length() > 0) {
            String unionArea = area.substring(0, area.length() - 1);
            basestationTopo.setBaseStationArea(unionArea);
        }
    }

    private static void appendArea(StringBuilder areaBuilder, String area1) {
        if (StringUtils.isNotEmpty(area1)) {
            areaBuilder.append(area1).append(AREA_SPLIT);
        }
    }
}

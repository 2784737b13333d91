/*
 * Reads a device's KPI training algorithm results or fingerprint results newer than a given time
 * through RestUtil, page by page. The device id, start time and two paging values fill the query
 * placeholders in that order.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.deploy;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.nce.anlydiagnoseservice.common.util.RestUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

final class DruidQueryUtil {
    private static final String ALGO_SELECT_SQL = "select kpiId, moduleId, objectId, chassis, slot, algorithmId "
            + " from tbl_data_res_kpitrain_algorithm_result "
            + " where neId = ? and __time > ? order by __time limit ?,? ";
    private static final String FINGER_FEATURE_SELECT_SQL = "select *  "
            + "from tbl_data_res_kpitrain_fingerprint_result  where neId = ? and __time > ?  order by __time limit ?,? ";
    private static final int DRUID_PAGE_SIZE = 500;

    private DruidQueryUtil() {
    }

    static List<ArrayNode> queryFingerResultForDev(String deviceId, long afterTime) {
        return queryAll(deviceId, afterTime, FINGER_FEATURE_SELECT_SQL);
    }

    static List<ArrayNode> queryAlgoResultForDev(String deviceId, long afterTime) {
        return queryAll(deviceId, afterTime, ALGO_SELECT_SQL);
    }

    // pages through the result until an empty or missing page is returned
    private static List<ArrayNode> queryAll(String deviceId, long afterTime, String selectSql) {
        List<ArrayNode> arrayNodes = new LinkedList<>();
        int offset = 0;
        // Each element of the returned list is one page of rows, not one row. An empty list means
        // the first page was empty or missing.
        Optional<ArrayNode> retArrayNode = RestUtil.postWithBodyForODAEQuery(selectSql,
                Arrays.asList(deviceId, afterTime, offset, offset + DRUID_PAGE_SIZE));
        while (retArrayNode.isPresent() && !retArrayNode.get().isEmpty()) {
            arrayNodes.add(retArrayNode.get());
            // The offset advances by the number of rows actually returned, so a first page of 500
            // rows makes the next request start at 500.
            offset = offset + retArrayNode.get().size();
            retArrayNode = RestUtil.postWithBodyForODAEQuery(selectSql,
                    Arrays.asList(deviceId, afterTime, offset, offset + DRUID_PAGE_SIZE));
        }
        return arrayNodes;
    }
}

/*
 * Asks Druid, through a REST query, for the latest preprocessing finished time recorded for one
 * device after a given time, and returns it as a long. An empty reply or an empty result set gives
 * 0. Only the first row of the reply is parsed into a small result holder, of which only the
 * finished time is returned.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.RestUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * preprocess result query util for druid, for only PlanProcessor use this class
 *
 */
final class PreProcessResultDruidQueryUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(PreProcessResultDruidQueryUtil.class);

    /**
     * Two placeholders are bound in order, device id then afterTime, and grouping by device id
     * yields at most one row for the single device.
     */
    private static final String PREPROCESS_TASK_RESULT_SELECT_SQL = "select last_value(finishedTime) as finishedTime, "
            + "deviceId from tbl_data_res_kpitrain_preprocess_task_result where deviceId = ? and __time > ? "
            + "group by deviceId ";

    /**
     * Index 0 is read as the device id and index 1 as the finished time, so reordering this list
     * swaps the parsed fields.
     */
    private static final List<String> PREPROCESSED_TASK_RESULT_COLUMN_NAMES = Arrays.asList("deviceId", "finishedTime");

    private PreProcessResultDruidQueryUtil() {}

    /**
     * The returned list holds zero or one array, depending on whether the REST query gave a
     * result.
     */
    private static List<ArrayNode> queryTaskResult(String deviceId, long afterTime, String selectSql) {
        List<ArrayNode> arrayNodes = new LinkedList<>();
        // RestUtil.postWithBodyForODAEQuery()调用druid接口
        Optional<ArrayNode> retArrayNode = RestUtil.postWithBodyForODAEQuery(selectSql,
                Arrays.<Serializable>asList(deviceId, afterTime));
        retArrayNode.ifPresent(arrayNodes::add);
        return arrayNodes;
    }

    /**
     * Returns 0 when the query gives no array, and also when the array has no rows, because a new
     * result holder has a finished time of 0.
     */
    static long queryAndParseTaskResult(String deviceId, long afterTime) {
        List<ArrayNode> taskResultJsons = queryTaskResult(
                deviceId,
                afterTime,
                PREPROCESS_TASK_RESULT_SELECT_SQL);
        if (CollectionUtil.isEmpty(taskResultJsons)) {
            LOGGER.warn("empty taskResults for dev {}", deviceId);
            return 0L;
        }
        return parseTaskResult(flatArrayNodes(taskResultJsons)).getFinishedTime();
    }

    /**
     * Only the first row is used; with one device per query there is at most one row.
     */
    private static PreprocessedTaskResult parseTaskResult(List<JsonNode> jsonNodes) {
        if (jsonNodes.isEmpty()) {
            return new PreprocessedTaskResult();
        }

        return buildTaskResultIdentity(jsonNodes.get(0));
    }

    private static PreprocessedTaskResult buildTaskResultIdentity(JsonNode node) {
        PreprocessedTaskResult preprocessedTaskResult = new PreprocessedTaskResult();
        preprocessedTaskResult.setDeviceId(node.get(PREPROCESSED_TASK_RESULT_COLUMN_NAMES.get(0)).asText());
        preprocessedTaskResult.setFinishedTime(node.get(PREPROCESSED_TASK_RESULT_COLUMN_NAMES.get(1)).asLong());
        return preprocessedTaskResult;
    }

    /**
     * Concatenates the rows of each array into one list, in order.
     */
    private static List<JsonNode> flatArrayNodes(List<ArrayNode> arrayNodes) {
        List<JsonNode> result = new LinkedList<>();
        for (ArrayNode arrayNode : arrayNodes) {
            arrayNode.forEach(result::add);
        }
        return result;
    }

    @Data
    private static class PreprocessedTaskResult {
        private String deviceId;
        private long finishedTime;

        public PreprocessedTaskResult() { }
    }
}

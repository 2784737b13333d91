/*
 * Exposes alarm operations for callers. It reads thresholds and topics for a comma-separated list
 * of solutions, and reads alarm rules for one solution and app. It also updates thresholds and
 * pages the threshold inventory. Each method checks or reshapes its input, then delegates to
 * AlarmMgmtServiceImpl, returning an empty string or a FAILED UpdateResponse when input is
 * missing. Threshold updates first pass a nested walk over solution, resources, instances and
 * metrics. The walk checks required ids and the ranges of compare logic and severity before
 * anything reaches the service.
 */
package com.huawei.cloudsop.anlymodelservice.service.controller;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.cloudsop.anlymodelservice.model.CompareConfig;
import com.huawei.cloudsop.anlymodelservice.model.ThresHoldInventoryResponse;
import com.huawei.cloudsop.anlymodelservice.model.ThresholdInfo;
import com.huawei.cloudsop.anlymodelservice.model.UpdateAlarmMetric;
import com.huawei.cloudsop.anlymodelservice.model.UpdateAlarmThreshold;
import com.huawei.cloudsop.anlymodelservice.model.UpdateInstance;
import com.huawei.cloudsop.anlymodelservice.model.UpdateResource;
import com.huawei.cloudsop.anlymodelservice.model.UpdateResponse;
import com.huawei.cloudsop.anlymodelservice.service.impl.AlarmMgmtServiceImpl;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 告警接口实现
 *
 */
@Controller("alarmMgmtController")
public class AlarmMgmtController {
    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmMgmtController.class);

    private static final String SPLIT = ",";

    /**
     * Result codes shared by verifyRequired and verifyValid. verifyRequired can also return 0 when
     * no metric was checked, which updateAlarmThreshold lets through because it is neither
     * MISS_REQUIRE nor NOT_VALID.
     */
    private static final int MISS_REQUIRE = 1;

    private static final int NOT_VALID = 2;

    private static final int CORRECT = 6;

    /**
     * Inclusive range accepted for CompareConfig.getCompareLogic: 1 through 6 pass, while 0 or 7
     * make the metric NOT_VALID.
     */
    private static final int COMPARE_LOGIC_MIN = 1;

    private static final int COMPARE_LOGIC_MAX = 6;

    /**
     * Inclusive range 1 through 6 accepted for each ThresholdInfo severity.
     */
    private static final int SEVERITY_MIN = 1;

    private static final int SEVERITY_MAX = 6;

    @Autowired
    private AlarmMgmtServiceImpl alarmMgmtServiceImpl;

    /**
     * 获取告警阈值
     *
     * @param solutions 解决方案id
     * @return 获取告警阈值的请求的返回结果
     */
    public String getAlarmThreshold(String solutions) {
        LOGGER.info("Get AlarmThreshold By solutions={}.", solutions);
        // For example, "a,b" becomes [a, b]; a null or empty string gives null, which ends the
        // call with an empty string.
        List<String> solutionList = convertToList(solutions);
        if (CollectionUtil.isEmpty(solutionList)) {
            LOGGER.error("Get AlarmThreshold is null By solutions");
            return "";
        }
        return alarmMgmtServiceImpl.getAlarmThreshold(solutionList);
    }

    /**
     * 更新告警阈值
     *
     * @param thresholds 待更新告警阈值
     * @return 更新告警阈值的请求的返回结果
     */
    public UpdateResponse updateAlarmThreshold(List<UpdateAlarmThreshold> thresholds) {
        LOGGER.info("Begin To Update AlarmThreshold: {}.", JsonUtils.toJson(thresholds));
        UpdateResponse updateResponse = new UpdateResponse();
        if (CollectionUtil.isEmpty(thresholds)) {
            LOGGER.error("Update AlarmThreshold , Param is empty");
            updateResponse.setResult(UpdateResponse.ResultEnum.FAILED);
            updateResponse.setInfo("param is empty");
            return updateResponse;
        }
        // The first walk rejects a missing solution, resource type or metric id. The second walk,
        // reached only when the first passes, catches out-of-range values, so a request with both
        // problems reports the missing field.
        if (verifyRequired(thresholds) == MISS_REQUIRE) {
            LOGGER.error("Update AlarmThreshold , Param loss required field");
            updateResponse.setResult(UpdateResponse.ResultEnum.FAILED);
            updateResponse.setInfo("param loss required field");
            return updateResponse;
        }
        if (verifyRequired(thresholds) == NOT_VALID) {
            LOGGER.error("Update AlarmThreshold , Param has not valid field");
            updateResponse.setResult(UpdateResponse.ResultEnum.FAILED);
            updateResponse.setInfo("param has not valid field");
            return updateResponse;
        }
        // Only a list that passed both checks reaches the service, and its response is returned
        // unchanged.
        updateResponse = alarmMgmtServiceImpl.updateAlarmThreshold(thresholds);
        return updateResponse;
    }

    /**
     * 获取告警Topic
     *
     * @param solutions 解决方案id
     * @return 获取告警Topic的请求的返回结果
     */
    public String getAlarmTopic(String solutions) {
        LOGGER.info("Get Alarm Topic By solutions={}.", solutions);
        // Same conversion as for thresholds; no solutions means an empty string without calling
        // the service.
        List<String> solutionList = convertToList(solutions);
        if (CollectionUtil.isEmpty(solutionList)) {
            LOGGER.error("Get Alarm Topic is empty");
            return "";
        }
        return alarmMgmtServiceImpl.getAlarmTopic(solutionList);
    }

    /**
     * 获取告警规则(应用)
     *
     * @param solution 解决方案名称
     * @param app 应用
     * @return 获取告警规则的请求的返回结果
     */
    public String getAlarmResource(String solution, String app) {
        LOGGER.info("Get Alarm Resource By solution={} And app={}.", solution, app);
        if (AnlyStringUtils.isEmpty(solution) || AnlyStringUtils.isEmpty(app)) {
            LOGGER.error("Get Alarm Resource is empty");
            return "";
        }
        return alarmMgmtServiceImpl.getAlarmResource(solution, app);
    }

    /**
     * String.split drops trailing empty parts, so "a,b," gives [a, b] while "a,,b" keeps an empty
     * middle entry. Arrays.asList returns a fixed-size list.
     */
    private List<String> convertToList(String solutions) {
        if (AnlyStringUtils.isEmpty(solutions)) {
            return null;
        }
        return Arrays.asList(solutions.split(SPLIT));
    }

    /**
     * Walks every threshold down to each metric and returns at the first problem found. Otherwise
     * it returns the last verifyValid result: CORRECT when some metric was checked, and 0 when
     * none was, as with a threshold whose resources list is empty.
     */
    private int verifyRequired(List<UpdateAlarmThreshold> thresholds) {
        int result = 0;
        for (UpdateAlarmThreshold threshold : thresholds) {
            if (AnlyStringUtils.isEmpty(threshold.getSolution())) {
                return MISS_REQUIRE;
            }
            for (UpdateResource resource : threshold.getResources()) {
                if (AnlyStringUtils.isEmpty(resource.getResourceType())) {
                    return MISS_REQUIRE;
                }
                for (UpdateInstance instance : resource.getInstances()) {
                    for (UpdateAlarmMetric metric : instance.getMetrics()) {
                        if (AnlyStringUtils.isEmpty(metric.getMetricId())) {
                            return MISS_REQUIRE;
                        }
                        // The value is overwritten for each metric, but NOT_VALID returns at once,
                        // so any value that survives the loop is CORRECT.
                        result = verifyValid(metric);
                        if (result == NOT_VALID) {
                            return NOT_VALID;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Checks each compare entry's logic value, then every severity inside that entry. A metric
     * with an empty compare list counts as CORRECT.
     */
    private int verifyValid(UpdateAlarmMetric metric) {
        for (CompareConfig compare : metric.getComparelist()) {
            if (compare.getCompareLogic() < COMPARE_LOGIC_MIN || compare.getCompareLogic() > COMPARE_LOGIC_MAX) {
                return NOT_VALID;
            }
            for (ThresholdInfo threshold : compare.getThreshold()) {
                if (threshold.getSeverity() < SEVERITY_MIN || threshold.getSeverity() > SEVERITY_MAX) {
                    return NOT_VALID;
                }
            }
        }
        return CORRECT;
    }

    /**
     * Passes the resource type id, paging values, property names and filter string to the service
     * without checking them, and returns its response as is.
     */
    public ThresHoldInventoryResponse queryAlarmInventory(String resTypeId, Integer page, Integer pageSize,
        String[] properties, String filterMap) {
        LOGGER.warn("start query inventory for threshold apply, resTypeId:{}, properties:{},, filterMap:{}", resTypeId,
            properties, filterMap);
        return alarmMgmtServiceImpl.getAlarmInventory(resTypeId, page, pageSize, properties, filterMap);
    }

}

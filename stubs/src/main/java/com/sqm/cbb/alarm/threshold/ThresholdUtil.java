// Stand-in for the service-quality building blocks' threshold reader (com.sqm.cbb.alarm): asks the
// alarm threshold resource (GET /rest/misara/svc-alarm/v1/threshold?type=<resource type>) through
// the REST sender, as the program's own threshold reader does; no answer gives no thresholds.
package com.sqm.cbb.alarm.threshold;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Collections;

public final class ThresholdUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThresholdUtil.class);

    private static final String THRESHOLD_URL = "/rest/misara/svc-alarm/v1/threshold";

    private ThresholdUtil() {
    }

    public static IndicatorThreshold[] getThresholds(int resType) {
        try {
            IndicatorThreshold[] thresholds = RestSender.get(THRESHOLD_URL,
                Collections.singletonMap("type", resType), IndicatorThreshold[].class);
            return thresholds == null ? new IndicatorThreshold[0] : thresholds;
        } catch (ServiceException e) {
            LOGGER.error("cannot read thresholds of resource type {}: {}", resType, e.getMessage());
            return new IndicatorThreshold[0];
        }
    }
}

/*
 * Decides whether a telemetry event passes the white list check on its source IP and metric group
 * id, and counts the packet as discarded when it does not. An event fails when the white list
 * manager is missing. It also fails when the IP and group id are both non-empty, the white list
 * switch is on, and the pair of network element uuid and group id is not listed. Otherwise it
 * passes. The white list manager is the only shared state, and it is read fresh on each call.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.util;

import com.google.common.collect.Lists;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.TimerLogFactory;
import com.huawei.nce.collector.common.util.log.TimerLogger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.input.parser.TelemetryParser;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;

import telemetry.HuaweiTelemetry;

public final class TelemetryValidator {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TelemetryParser.class);

    private static final TimerLogger TIMER_LOGGER = TimerLogFactory.getLogger(TelemetryParser.class);

    private TelemetryValidator() {
    }

    public static boolean validateIpAndMetricGroupId(String neUuid, String sourceIP, String metricGroupId,
                                                     Event currentParseEvent) {
        // 传入的IP地址与metricGroupId校验
        GeneralWhiteListManager generalWhiteListManager = GeneralWhiteListManager.getInstance();
        if (null == generalWhiteListManager) {
            // Without a white list manager, every event is rejected, and no discard is counted.
            return false;
        }

        // 校验不通过的情况
        if (!StringUtils.isEmpty(sourceIP) && !StringUtils.isEmpty(metricGroupId)
                && generalWhiteListManager.swicthStatus()
                && !generalWhiteListManager.isExistedInWhiteList(neUuid, metricGroupId)) {

            ((BasicEvent<?>) currentParseEvent).setSensorPath(metricGroupId);

            // Before rejecting the event, the code sets its sensor path to the group id, and the
            // decoded telemetry payload supplies the physical NE id used in the IP mapping check.
            HuaweiTelemetry.Telemetry telemetryData = (HuaweiTelemetry.Telemetry) ((BasicEvent<?>) currentParseEvent)
                    .getDeserializedDataObject();
            String phyNeId = telemetryData.getNeId();

            // 如果requestIP不在ip白名单中，记录discard包数
            if (StringUtils.isEmpty(generalWhiteListManager.getMapIP(sourceIP, phyNeId))) {
                TrafficStatic.getInstance().addDiscardedPacketCountByUnknownNe((BasicEvent<?>) currentParseEvent);

                // The debug check uses the parser logger, while the message itself is written by
                // the timer logger.
                if (LOGGER.isDebugEnabled()) {
                    TIMER_LOGGER.debug("ip filter : {} not in whitelist", Lists.newArrayList(sourceIP));
                }
            } else {
                // The IP maps to a known NE here, so the missing entry is the group id, and the
                // drop is counted as an unknown metric.
                TrafficStatic.getInstance().addDiscardedPacketCountByUnknownMetric((BasicEvent<?>) currentParseEvent);

                if (LOGGER.isDebugEnabled()) {
                    TIMER_LOGGER.debug("ip_metric filter {} : {} not in whitelist",
                            Lists.newArrayList(sourceIP, metricGroupId));
                }
            }

            return false;
        }

        // The event also passes when the IP or the group id is empty, or when the switch is off;
        // in those cases the filter does not apply.
        return true;
    }
}

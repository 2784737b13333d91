/*
 * Turns a task message whose content is a JSON WLAN calibration tactic into a
 * WlanNeCalibrationTactic, using the shared message mapper, and hands it to the calibration sender
 * to send or cache.
 */
package com.huawei.nce.collector.monitor;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.wlancalibration.WlanNeCalibrationTactic;
import com.huawei.nce.collector.utils.TaskMessageHelper;
import com.huawei.nce.collector.wlancalibration.WlanCalibrationSender;

import java.io.IOException;

/**
 * Handles WLAN calibration task messages and passes the tactic to the calibration sender
 */
class WlanCalibrationHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(WlanCalibrationHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        LOGGER.info("[CloudRRM] start: WlanCalibrationHandler, taskId:{}", message.getTaskId());
        try {
            WlanNeCalibrationTactic neOptimizationTactic = TaskMessageHelper.getMessageMapper()
                    .readValue(message.getContent(), WlanNeCalibrationTactic.class);
            WlanCalibrationSender.getInstance().sendOrCache(neOptimizationTactic);
        } catch (JsonMappingException e) {
            LOGGER.error("Cannot resolve task message for json mapping", e);
        } catch (IOException e) {
            LOGGER.error("Cannot resolve task message for io", e);
        }
        // Logged whether or not parsing succeeded.
        LOGGER.info("[CloudRRM] end: WlanCalibrationHandler, taskId:{}", message.getTaskId());
    }
}

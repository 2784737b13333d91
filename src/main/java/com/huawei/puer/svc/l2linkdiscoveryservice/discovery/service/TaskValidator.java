/*
 * Static input checks for task ids and echo positions, called by the services before they reach
 * the task manager. Both methods throw ServiceException carrying the INVALID_TASKPARAM id and HTTP
 * code on bad input.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.misara.cbb.common.util.UUIDUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 任务id和查询位置数据检验类。
 *
 */
public final class TaskValidator {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskValidator.class);

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private TaskValidator() {
    }

    /**
     * 检验任务id。
     * 
     * @param taskId 任务id
     * @throws ServiceException service异常
     */
    public static void validateTaskId(String taskId) throws ServiceException {
        try {
            // Format checking is delegated to UUIDUtils.checkUuid. Its exception is re-tagged with
            // the INVALID_TASKPARAM HTTP code and id, then rethrown as the same object.
            UUIDUtils.checkUuid(taskId);
        } catch (ServiceException e) {
            String errorMsg = "Invalid task id: " + taskId;
            LOGGER.error(errorMsg, e);
            e.setHttpCode(LLCECode.INVALID_TASKPARAM.getHttpCode());
            e.setId(LLCECode.INVALID_TASKPARAM.getValue());
            throw e;
        }
    }

    /**
     * 检验位置字段。
     * 
     * @param position 位置字段
     * @throws ServiceException service异常
     */
    public static void validatePosition(String position) throws ServiceException {
        // Null or empty means no position was given and is accepted; queryStatus then starts from
        // offset 0.
        if (position == null || position.isEmpty()) {
            return;
        }
        // Java's \d matches only 0-9 here, so "12" passes while "-1", " 3" or "1a" fail. Because
        // empty input has already returned, the pattern in effect requires at least one digit.
        if (!position.matches("^\\d*$")) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Invalid position: " + position);
            }
            throw new ServiceException(LLCECode.INVALID_TASKPARAM.getValue(), LLCECode.INVALID_TASKPARAM.getHttpCode());
        }
    }
}

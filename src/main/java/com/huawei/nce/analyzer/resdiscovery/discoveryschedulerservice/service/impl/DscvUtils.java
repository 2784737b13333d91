/*
 * Static checks for discovery task request inputs. A task id must pass UUIDUtils.checkUuid, and a
 * position must be empty or parse as an integer. A failure becomes a ServiceException carrying the
 * INVALID_TASKPARAM code.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.misara.cbb.common.util.UUIDUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DscvUtils {
    private DscvUtils() {

    }

    /**
     * 检验入参是否为Uuid
     * @param input     待校验的字符串参数
     * @throws ServiceException error
     */
    public static void checkInputString(String input)
            throws ServiceException {
        try {
            // The IllegalArgumentException is wrapped, and the HTTP code and id are set from
            // INVALID_TASKPARAM so the caller sees that error.
            UUIDUtils.checkUuid(input);
        } catch (IllegalArgumentException e) {
            String errorMsg = "Invalid input string: " + input;
            ServiceException ex = new ServiceException(errorMsg, e);
            ex.setHttpCode(LLCECode.INVALID_TASKPARAM.getHttpCode());
            ex.setId(LLCECode.INVALID_TASKPARAM.getValue());
            throw ex;
        }
    }

    /**
     * 校验position参数合法性。
     * @param position path中的position参数
     * @throws ServiceException 参数非法异常
     */
    public static void checkPosition(String position)
            throws ServiceException {
        // A null or empty position is accepted, and the status customizer then reads from 0.
        if (position == null || position.isEmpty()) {
            return;
        }

        try {
            // Only parsing is checked, so any value Integer.valueOf accepts passes, negatives
            // included.
            Integer.valueOf(position);
        } catch (NumberFormatException e) {
            LOGGER.error("Invalid position.", e);
            // This exception is built through the constructor from the code's value and its HTTP
            // code as text, rather than through setters as in checkInputString.
            throw new ServiceException(LLCECode.INVALID_TASKPARAM.getValue(),
                    LLCECode.INVALID_TASKPARAM.getHttpCode() + "", e);
        }
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(DscvUtils.class);
}

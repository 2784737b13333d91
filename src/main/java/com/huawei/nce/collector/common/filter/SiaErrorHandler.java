/*
 * Handles a failed x-access-token check by logging whether the header was absent or merely
 * invalid, then answering with status 403. The token value itself is never logged. Only the status
 * and the UTF-8 character encoding are set, and no body is written here.
 */
package com.huawei.nce.collector.common.filter;

import com.huawei.cloudsop.common.tokenhelper.auth.inf.IErrorHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述：x-access-token校验失败时的错误处理器
 */
public class SiaErrorHandler implements IErrorHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(SiaErrorHandler.class);

    private static final int ERROR_STATUS_CODE = 403;

    /**
     * ErrorHandler
     *
     * @param httpServletRequest HttpServletRequest
     * @param httpServletResponse HttpServletResponse
     */
    @Override
    public void doHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        String siaTokenStr = httpServletRequest.getHeader("x-access-token");
        if (StringUtils.isEmpty(siaTokenStr)) {
            LOGGER.error("SiaErrorHandler:{x-access-token}:siaTokenStr is empty, failed");
        } else {
            LOGGER.error("SiaErrorHandler:{x-access-token}:siaTokenStr invalid, failed");
        }
        // Both branches end the same way, so the client sees 403 whether the token was missing or
        // rejected.
        httpServletResponse.setStatus(ERROR_STATUS_CODE);
        httpServletResponse.setCharacterEncoding("UTF-8");
    }
}

/*
 * Handles a failed access-token check on an HTTP request. It logs the request URI and the
 * x-request-id header, telling a missing x-access-token header apart from one that is present but
 * rejected. It then sets status 403 and UTF-8 encoding on the response and writes no body.
 */
package com.huawei.nce.tools.networkdataingestionservice.filter;

import com.huawei.cloudsop.common.tokenhelper.auth.inf.IErrorHandler;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * SIA错误处理类。
 *
 */
public class SiaErrorHandler implements IErrorHandler {
    private static final Logger LOGGER = NICLogFactory.getLogger(SiaErrorHandler.class);

    /**
     * The HTTP forbidden status that is set on every response passing through this handler.
     */
    private static final int ERROR_STATUS_CODE = 403;

    @Override
    public void doHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        String uri = httpServletRequest.getRequestURI();

        String siaTokenStr = httpServletRequest.getHeader("x-access-token");
        String requestId = httpServletRequest.getHeader("x-request-id");

        // StringUtils.isEmpty is true for both a null (absent) header and an empty string, so both
        // cases take the empty-token log branch.
        if (StringUtils.isEmpty(siaTokenStr)) {
            LOGGER.error("SiaErrorHandler:{}:{}:siaTokenStr is empty, failed", StringUtil.formatStr2Line(uri), requestId);
        } else {
            LOGGER.error("SiaErrorHandler:{}:{}:siaTokenStr invalid, failed", StringUtil.formatStr2Line(uri), requestId);
        }

        // 将http的状态码设置为 forbidden(403)
        httpServletResponse.setStatus(ERROR_STATUS_CODE);
        // Only the encoding is set here; no body is written, so the client receives just the 403
        // status.
        httpServletResponse.setCharacterEncoding("UTF-8");
    }
}

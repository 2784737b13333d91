/*
 * Handles a knowledge model upload by passing the whole request to
 * AnlyKnowledgeManagementService.importKnowledgeModel, which returns a KnowledgeResultInfo. The
 * servlet then sets the JSON content type, security and no-cache headers, and the HTTP status from
 * that result, and writes the result as UTF-8 JSON. An operation log is written afterwards, but
 * only when the result reports completion, with success meaning a status of exactly 200.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.northbound.servlet;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.AnlyKnowledgeManagementService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeResultInfo;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Knowledge Model Upload Servlet
 *
 */
public class KnowledgeModelUploadServlet extends HttpServlet {
    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeModelUploadServlet.class);

    private static final long serialVersionUID = 4649623491814788075L;

    /**
     * These I18n keys (the 013 set) name the upload operation and its success and failure detail
     * messages.
     */
    private static final String UPLOAD_OPERATION = "incident.operation.type.013";

    private static final String SUCCEED_DETAIL_MSG = "succeed.operation.type.013";

    private static final String FAILED_DETAIL_MSG = "failed.operation.type.013";

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
        // Import model info
        KnowledgeResultInfo resultInfo = SpringBeanHelper.getBean(AnlyKnowledgeManagementService.class)
            .importKnowledgeModel(req);
        // Set response result
        setResponse(req, resp, resultInfo);
    }

    private void setResponse(HttpServletRequest request,
                             HttpServletResponse response,
                             KnowledgeResultInfo resultInfo) {
        // The headers and status are set before the output stream is written, because writing can
        // commit the response.
        response.setContentType("application/json");
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        setResponseHeader(response);
        response.setStatus(resultInfo.getHttpStatus());

        HttpContext context = new HttpContext(request, response);
        Locale locale = I18nUtil.getLocale();
        LOGGER.info("Set response succeed.");
        // Try-with-resources closes the output stream even when the write fails.
        try (ServletOutputStream outputStream = response.getOutputStream()) {
            outputStream.write(JsonUtil.toJson(resultInfo).getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            LOGGER.info("Json result written into to response.");
            // Only a status of exactly 200 counts as success, so a 400 result, for example, is
            // logged as a failed upload.
            if (resultInfo.getHttpStatus() == HttpServletResponse.SC_OK) {
                writeExportLog(context, locale, true, resultInfo);
            } else {
                writeExportLog(context, locale, false, resultInfo);
            }
        } catch (IOException e) {
            LOGGER.error("Write response error.");
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            // A write error is logged as a failure whatever status the import reported.
            writeExportLog(context, locale, false, resultInfo);
        }
    }

    /**
     * Incomplete results produce no log at all, whether the request succeeded or failed.
     */
    private void writeExportLog(HttpContext context, Locale locale, boolean isSucceed, KnowledgeResultInfo resultInfo) {
        // Only write the operation log when the import result is completed
        if (resultInfo.isCompleted()) {
            OperLogUtils.writeLog(
                context,
                isSucceed,
                I18nUtil.getI18nValue(UPLOAD_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(
                    isSucceed ? SUCCEED_DETAIL_MSG : FAILED_DETAIL_MSG,
                    Collections.singletonList(resultInfo.getModelType()),
                    locale));
        }
    }

    /**
     * The Strict-Transport-Security max-age of 31536000 seconds equals 365 days and covers
     * subdomains.
     */
    private void setResponseHeader(HttpServletResponse response) {
        // Security headers
        response.setHeader("Strict-Transport-Security", "max-age=31536000; includeSubdomains");
        response.setHeader("X-Frame-Options", "SAMEORIGIN");
        response.setHeader("X-XSS-Protection", "1; mode=block");
        response.setHeader("X-Download-Options", "noopen");
        response.setHeader("Cache-Control", "no-cache,no-store,must-revalidate,private");
        response.setHeader("Pragma", "no-cache");
        response.setHeader("X-Content-Type-Options", "nosniff");
        response.setDateHeader("Expires", 0);
        // The Content-Security-Policy limits loaded content to the same origin.
        response.setHeader("Content-Security-Policy", "default-src 'self'");
    }
}

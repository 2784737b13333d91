/*
 * Handles a POST that exports network issues as a downloadable zip file. doPost first reads and
 * checks the JSON body through checkAndGetReqParam. It then asks NetworkIssueExportHandler for a
 * zip path and streams that file back with FileDownloadUtil. Each outcome writes exactly one
 * operation-log entry and sets one status: 400 for a bad request, 500 for a failed export, 200
 * after a successful download. A failure returns early, so the success log and the 200 are reached
 * only when both steps succeed.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.northbound;

import com.google.common.io.ByteStreams;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.FileDownloadUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.ExportNetworkIssuesReq;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueExportHandler;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 导出网络问题数据的servlet
 */
public class NetworkIssueExportServlet extends HttpServlet {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueExportServlet.class);

    private static final long serialVersionUID = 3608750861084589015L;

    /**
     * These are i18n keys resolved with the request locale when the operation log is written, not
     * message texts themselves.
     */
    private static final String EXPORT_OPERATION = "incident.operation.type.015";

    private static final String SUCCEED_DETAIL_MSG = "succeed.operation.type.017";

    private static final String FAILED_DETAIL_MSG = "failed.operation.type.017";

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
        // Response headers are prepared before any body or status is written, so they apply to
        // both the error and the download paths.
        FileDownloadUtil.setResponse(resp);
        HttpContext context = new HttpContext(req, resp);
        // One locale is taken up front and reused for every log text written for this request.
        Locale locale = I18nUtil.getLocale();
        ExportNetworkIssuesReq reqDto;
        try {
            // 校验参数
            // 从请求中获取参数
            reqDto = checkAndGetReqParam(req);
        } catch (ServiceException e) {
            // A parameter error ends the request with 400; the exception message is placed into
            // the failure log detail.
            FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_BAD_REQUEST);
            OperLogUtils.writeLog(context, false, I18nUtil.getI18nValue(EXPORT_OPERATION, locale),
                    I18nUtil.getI18nValue("incident.operation.source", locale),
                    I18nUtil.getI18nValue(FAILED_DETAIL_MSG, Collections.singletonList(e.getMessage()), locale));
            return;
        }
        // 导出数据并以zip文件下载
        try {
            // A new handler is built for each request; its return value is a file path that
            // zipDownload then streams to the client.
            String zipFilePath = new NetworkIssueExportHandler().exportData(reqDto);
            FileDownloadUtil.zipDownload(zipFilePath, req, resp);
        } catch (ServiceException e) {
            // The request DTO is serialized into the error log so that the failed export can be
            // matched to its parameters.
            LOGGER.error("[NetworkIssueExportServlet]exportData failed. reqDto:{}, ex:{}", JsonUtil.toJson(reqDto), e);
            FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            OperLogUtils.writeLog(context, false, I18nUtil.getI18nValue(EXPORT_OPERATION, locale),
                    I18nUtil.getI18nValue("incident.operation.source", locale),
                    I18nUtil.getI18nValue(FAILED_DETAIL_MSG, Collections.singletonList(e.getMessage()), locale));
            return;
        }
        // This is reached only when both parsing and export returned normally; the 200 status is
        // set after the zip body has been written.
        OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(EXPORT_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(SUCCEED_DETAIL_MSG, locale));
        FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_OK);
    }

    /**
     * Reads the whole request body as UTF-8 and turns it into an ExportNetworkIssuesReq. An
     * IOException while reading, or an empty body, becomes a ServiceException.
     */
    private ExportNetworkIssuesReq checkAndGetReqParam(HttpServletRequest req) throws ServiceException {
        String reqStr = null;
        try {
            reqStr = new String(ByteStreams.toByteArray(req.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Request is illegal", e);
            throw new ServiceException(null, "Request is illegal", e);
        }
        if (StringUtils.isEmpty(reqStr)) {
            LOGGER.error("Request repStr is empty");
            throw new ServiceException("Request is empty");
        }
        // JsonUtil decides how malformed JSON is treated; the checks below assume that the DTO and
        // its export type are present.
        ExportNetworkIssuesReq reqDto  = JsonUtil.fromJson(reqStr, ExportNetworkIssuesReq.class);
        LOGGER.info("exportType = {}, issueCsns = {}", reqDto.getExportType(), String.valueOf(reqDto.getIssueCsns()));
        // 请求为全量导出，无需设置issueCsns参数
        if (StringUtils.equals(ExportNetworkIssuesReq.ExportTypeEnum.ALL.name(), reqDto.getExportType().name())) {
            return reqDto;
        }else if (Objects.equals(ExportNetworkIssuesReq.ExportTypeEnum.ISSUECSNS.name(), reqDto.getExportType().name())) {
            // 请求为部分导出，必须设置 issueCsns参数，且参数非null
            if (CollectionUtils.isNotEmpty(reqDto.getIssueCsns()) && reqDto.getIssueCsns().stream().allMatch(Objects::nonNull)) {
                return reqDto;
            }
            LOGGER.error("param issueCsns is empty or illegal");
            throw new ServiceException("param issueCsns is empty or illegal");
        } else {
            // 请求非全量导出，也非部分导出，参数为非法状态
            LOGGER.error("param exportType is illegal");
            // Any export type other than ALL or ISSUECSNS is rejected here.
            throw new ServiceException("param exportType is illegal");
        }
    }
}

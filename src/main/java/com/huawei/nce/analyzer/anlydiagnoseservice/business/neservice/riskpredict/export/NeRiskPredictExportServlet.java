/*
 * Servlet endpoint for risk prediction exports: it reads a JSON body into an export request,
 * checks the type and event ids, then runs the export handler and streams the resulting zip back.
 * Bad input yields 400, export failure yields 500, and success writes 200 after the download.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.export;

import com.google.common.io.ByteStreams;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlycommon.utils.FileDownloadUtil;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.model.ExportNeRiskPredictReq;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * NE资源预测数据导出Servlet
 */
public class NeRiskPredictExportServlet extends HttpServlet {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NeRiskPredictExportServlet.class);

    private static final long serialVersionUID = -7758802096271838525L;

    /**
     * Validation errors return 400 before any download headers are set; download headers are
     * applied only once the request is accepted.
     */
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
        // 请求参数合法性验证
        ExportNeRiskPredictReq exportNeRiskPredictReq;
        try {
            exportNeRiskPredictReq = checkAndGetReqParams(req);
        } catch (ServiceException e) {
            FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        FileDownloadUtil.setResponse(resp);
        String zipFilePath;
        try {
            // A new handler is created per request; the zip path it returns is passed straight to
            // zipDownload.
            zipFilePath = new NeRiskPredictExportHandler().exportData(exportNeRiskPredictReq);
            FileDownloadUtil.zipDownload(zipFilePath, req, resp);
        } catch (ServiceException e) {
            LOGGER.error("[NeRiskPredictExportServlet]exportData failed. reqDto = {}, e = {}",
                JsonUtil.toJson(exportNeRiskPredictReq), e);
            FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }
        // Written only after zipDownload returns without a ServiceException.
        FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_OK);
    }

    /**
     * Reads the whole body as UTF-8 JSON and accepts it only if it parses with a non-null export
     * type that is ALL, or EVENTIDS with a non-empty id list.
     */
    private ExportNeRiskPredictReq checkAndGetReqParams(HttpServletRequest req)
        throws ServiceException {
        String reqStr;
        try {
            // 将请求中的参数写入字符串
            reqStr = new String(ByteStreams.toByteArray(req.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("ExportNeRiskPredictReqDto is illegal");
            throw new ServiceException("ExportNeRiskPredictReqDto is illegal");
        }
        // 检查请求参数合法性
        if (StringUtils.isEmpty(reqStr)) {
            LOGGER.error("ExportNeRiskPredictReqDto repStr is empty");
            throw new ServiceException("ExportNeRiskPredictReqDto InputStream is empty");
        }
        ExportNeRiskPredictReq reqDto = JsonUtil.fromJson(reqStr, ExportNeRiskPredictReq.class);
        // A body that fails to parse into a request, or has no export type, is rejected like an
        // unknown type.
        if (reqDto == null || reqDto.getExportType() == null) {
            LOGGER.error("param exportType is illegal");
            throw new ServiceException("param exportType is illegal");
        }
        LOGGER.info("exportType = {}, eventIds = {}", reqDto.getExportType(), reqDto.getEventIds());
        // ALL is accepted whatever eventIds holds, since the handler ignores ids for this type.
        if (StringUtils.equals(ExportNeRiskPredictReq.ExportTypeEnum.ALL.name(), reqDto.getExportType().name())) {
            return reqDto;
        } else if (Objects.equals(ExportNeRiskPredictReq.ExportTypeEnum.EVENTIDS.name(),
            reqDto.getExportType().name())) {
            if (CollectionUtils.isNotEmpty(reqDto.getEventIds())) {
                return reqDto;
            } else {
                LOGGER.error("param eventIds is empty or is illegal");
                throw new ServiceException("param eventIds is empty or is illegal");
            }
        } else {
            // Any other export type value is rejected, so the handler's fallback branch is reached
            // only when it is called from elsewhere.
            LOGGER.error("param exportType is illegal");
            throw new ServiceException("param exportType is illegal");
        }
    }
}

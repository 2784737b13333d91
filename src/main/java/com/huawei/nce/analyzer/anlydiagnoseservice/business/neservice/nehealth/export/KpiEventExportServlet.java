/*
 * Serves a POST endpoint that turns a JSON body into a KPI event export request, asks the
 * KpiEventExportHandler bean to build a zip file, and streams that file back. doPost first parses
 * the body through checkAndGetReqParam and answers 400 if that throws. Only after parsing succeeds
 * does it prepare the response for download, so a bad request never gets download headers. Export
 * failures are logged with the request and answered with 500.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.export;

import com.google.common.io.ByteStreams;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.utils.FileDownloadUtil;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.ExportKpiEventsReqDto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class KpiEventExportServlet extends HttpServlet {
    private static final OssLog LOGGER = OssLogFactory.getLogger(KpiEventExportServlet.class);
    private static final long serialVersionUID = 3608750861084589015L;

    /**
     * Exports the requested KPI events as a zip download.
     *
     * @param req req
     * @param resp resp
     */
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
        ExportKpiEventsReqDto reqDto;
        try {
            reqDto = checkAndGetReqParam(req);
            LOGGER.info("reqDto = {}", JsonUtil.toJson(reqDto.getKpiEventParam()));
        } catch (ServiceException ex) {
            FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        FileDownloadUtil.setResponse(resp);
        // The handler is looked up from the Spring context through SpringBeanHelper on each
        // request instead of being held in a field.
        KpiEventExportHandler kpiEventExportHandler = SpringBeanHelper.getBean(KpiEventExportHandler.class);
        try {
            String zipFilePath = kpiEventExportHandler.exportData(reqDto);
            FileDownloadUtil.zipDownload(zipFilePath, req, resp);
        } catch (ServiceException ex) {
            LOGGER.error("[KpiEventExportServlet]exportData failed. reqDto:{}, ex:{}", JsonUtil.toJson(reqDto), ex);
            FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }

        // Reached only after both exportData and zipDownload returned without a ServiceException.
        FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_OK);
    }

    private ExportKpiEventsReqDto checkAndGetReqParam(HttpServletRequest req) throws ServiceException {
        String reqStr;
        try {
            // The whole body is read into memory and decoded as UTF-8 before any JSON parsing.
            reqStr = new String(ByteStreams.toByteArray(req.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Request is not illegal");
            throw new ServiceException("Request is not illegal");
        }

        // A body with zero bytes gives an empty string and is rejected with a ServiceException,
        // which doPost maps to 400.
        if (StringUtils.isEmpty(reqStr)) {
            LOGGER.error("Request repStr is empty");
            throw new ServiceException("Request InputStream is empty");
        }

        ExportKpiEventsReqDto reqDto = JsonUtil.fromJson(reqStr, ExportKpiEventsReqDto.class);
        LOGGER.info("kpiEventParam = {}", JsonUtil.toJson(reqDto.getKpiEventParam()));
        return reqDto;
    }

}

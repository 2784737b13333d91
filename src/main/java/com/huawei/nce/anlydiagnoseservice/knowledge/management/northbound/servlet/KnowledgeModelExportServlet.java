/*
 * Exports a knowledge model as a zip download. doPost reads the JSON body, checks that modelId is
 * a valid UUID, and reads the model type through a Spring-looked-up
 * AnlyKnowledgeManagementService. Any ServiceException at that stage produces a 400 response. It
 * then zips the model folder, found by feature id and model id, into the upload folder under a
 * prefix derived from the feature name, and streams the zip through FileDownloadUtil. A
 * ServiceException during the export produces a 500 response, and success produces a 200. Every
 * outcome writes one operation log through writeExportLog.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.northbound.servlet;

import com.google.common.io.ByteStreams;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.util.FileDownloadUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.FileGenerateUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.AnlyKnowledgeManagementService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.KnowledgeModelExt;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.export.KnowledgeModelExportReq;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.FileUploadUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.KnowledgeCheckUtil;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * Knowledge Model Export Servlet
 *
 */
public class KnowledgeModelExportServlet extends HttpServlet {
    private static final long serialVersionUID = 4649623491814788075L;

    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeModelExportServlet.class);

    private static final String EXPORT_OPERATION = "incident.operation.type.014";

    private static final String SUCCEED_DETAIL_MSG = "succeed.operation.type.014";

    private static final String FAILED_DETAIL_MSG = "failed.operation.type.014";

    /**
     * This suffix is appended to the generated filename prefix to form the archive name.
     */
    private static final String EXPORT_FILETYPE_ZIP = ".zip";

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
        // The response is prepared before any validation, so the error statuses below go out
        // through the same helper.
        FileDownloadUtil.setResponse(resp);
        HttpContext context = new HttpContext(req, resp);
        Locale locale = I18nUtil.getLocale();

        String modelId;
        String modelType;
        // This first stage covers only request checks and the model lookup, so its failures are
        // answered as a client error (400), apart from export failures (500).
        try {
            // Check modelId param
            modelId = checkAndGetModelIdParam(req);
            // Get Model Type information
            modelType = SpringBeanHelper.getBean(AnlyKnowledgeManagementService.class)
                .getKnowledgeModelInfo(modelId).getModelType();
        } catch (ServiceException e) {
            FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_BAD_REQUEST);
            // The model type is still unknown here, so the literal "Invalid model type" fills the
            // model-type slot of the failure message.
            writeExportLog(context, locale, false, "Invalid model type");
            return;
        }
        // The service bean is fetched again, and the model info is read a second time below to get
        // the feature id and feature name.
        AnlyKnowledgeManagementService knowledgeManagementService
            = SpringBeanHelper.getBean(AnlyKnowledgeManagementService.class);
        try {
            // Get Model Extended information
            KnowledgeModelExt modelExt = knowledgeManagementService.getKnowledgeModelInfo(modelId);
            // Get Model Folder Path
            String modelFolderPath = FileUploadUtil.getUploadModelFolderPath(modelExt.getFeatureId(), modelId);
            LOGGER.info("modelFolderPath is : {}", modelFolderPath);
            // Get upload folder path for the zip file
            String zipFilePath = FileUploadUtil.getUploadFolderPath();
            // Compress model folder into zip file
            String zipFileFullPath = generateExportZipFile(modelFolderPath,
                zipFilePath, modelExt.getFeatureName());
            // Download zip file
            FileDownloadUtil.zipDownload(zipFileFullPath, req, resp, true);
            // Success is logged only after zipDownload returns without a ServiceException.
            writeExportLog(context, locale, true, modelType);
        } catch (ServiceException e) {
            LOGGER.error("[KnowledgeModelExportServlet]exportData failed. modelId:{}", modelId, e);
            FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            writeExportLog(context, locale, false, modelType);
            return;
        }
        // This is reached only when neither try block returned early.
        FileDownloadUtil.writeResponse(resp, HttpServletResponse.SC_OK);
    }

    /**
     * A single writer handles both outcomes: isSucceed chooses the log status and the detail key,
     * and modelType is substituted into the detail message.
     */
    private void writeExportLog(HttpContext context, Locale locale, boolean isSucceed, String modelType) {
        OperLogUtils.writeLog(
            context,
            isSucceed,
            I18nUtil.getI18nValue(EXPORT_OPERATION, locale),
            I18nUtil.getI18nValue("incident.operation.source", locale),
            I18nUtil.getI18nValue(
                isSucceed ? SUCCEED_DETAIL_MSG : FAILED_DETAIL_MSG,
                Collections.singletonList(modelType),
                locale));
    }

    /**
     * The whole body is read into memory as UTF-8, and each check, in order (read, empty body,
     * JSON parse, empty modelId, UUID format), ends in a ServiceException, which doPost answers
     * with 400.
     */
    private String checkAndGetModelIdParam(HttpServletRequest req) throws ServiceException {
        String reqStr;
        try {
            reqStr = new String(ByteStreams.toByteArray(req.getInputStream()),
                StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ServiceException("Illegal Request, IOException.{}", e.getMessage());
        }
        if (StringUtils.isEmpty(reqStr)) {
            throw new ServiceException("Empty Request InputStream");
        }
        KnowledgeModelExportReq reqDto;
        try {
            // A malformed body surfaces from JsonUtil as IllegalArgumentException and is converted
            // so that doPost's catch handles it.
            reqDto = JsonUtil.fromJson(reqStr, KnowledgeModelExportReq.class);
        } catch (IllegalArgumentException e) {
            throw new ServiceException("Illegal Request Body");
        }
        String modelId = reqDto.getModelId();
        if (StringUtils.isEmpty(modelId)) {
            LOGGER.error("Request modelId param is empty.");
            throw new ServiceException("ModelId param is empty");
        }
        // Only a well-formed UUID reaches the model lookup and the folder path built from it.
        if (!KnowledgeCheckUtil.checkValidUUID(modelId)) {
            LOGGER.error("Request modelId param is not valid UUID, {}.", modelId);
            throw new ServiceException("ModelId is not valid");
        }
        return modelId;
    }

    /**
     * Fails with "Model not exist" when the model folder is missing; otherwise the archive path is
     * the zip folder, the separator, the prefix and ".zip", so on Unix the folder /up with prefix
     * abc gives /up/abc.zip.
     */
    private String generateExportZipFile(String modelFolderPath, String zipFilePath, String featureName)
        throws ServiceException {
        // Confirm whether the folder exists.
        LOGGER.info("Begin to export modelData, modelPath = {}", modelFolderPath);
        File file = new File(modelFolderPath);
        if (!file.exists()) {
            LOGGER.error("[exportModelData] the directory not exist.");
            throw new ServiceException("Model not exist");
        }
        // Generate zip file prefix
        String filenamePrefix = FileGenerateUtil.generateFilenamePrefix(featureName);
        // Generate zip file full name.
        String zipFileFullPath = zipFilePath + File.separator
            + filenamePrefix + EXPORT_FILETYPE_ZIP;
        LOGGER.info("Generated zip file's full name is {}.", zipFileFullPath);
        // The archive is written to disk before its path is returned for download.
        FileGenerateUtil.zip(modelFolderPath, zipFileFullPath, false);
        LOGGER.info("[End], zip the file success.");
        return zipFileFullPath;
    }
}

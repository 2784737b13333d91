/*
 * Handles import, export and job-status requests for resource types, and checks each type against
 * the allowed set from CommonConstant before doing any work. An import first validates the upload
 * and pulls the file from the request. It then picks an analyzer and a batch service by type ("me"
 * or "topologylink"), counts real errors apart from "info" entries, writes the errors back through
 * the analyzer and stores a FINISHED JobInfo in JobInfoHolder under the key the analyzer returns.
 * importFile then splits the imported rows into success and failure by their row index and writes
 * a localized summary to the operation log. Exports are serialized on one static lock; imports and
 * status queries are not.
 */
package com.huawei.nce.analyzer.app.sbi.resource;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.sbi.constant.CommonConstant;
import com.huawei.nce.analyzer.app.sbi.model.ErrorDetail;
import com.huawei.nce.analyzer.app.sbi.model.ErrorNode;
import com.huawei.nce.analyzer.app.sbi.model.JobInfo;
import com.huawei.nce.analyzer.app.sbi.model.JobInfoHolder;
import com.huawei.nce.analyzer.app.sbi.model.MeAndTP;
import com.huawei.nce.analyzer.app.sbi.model.TopologyLink;
import com.huawei.nce.analyzer.app.sbi.service.inf.IDownloadTemplateFileService;
import com.huawei.nce.analyzer.app.sbi.service.inf.IMeService;
import com.huawei.nce.analyzer.app.sbi.service.inf.ITopologyLinkService;
import com.huawei.nce.analyzer.app.sbi.util.FileAnalysis;
import com.huawei.nce.analyzer.app.sbi.util.FileUtil;
import com.huawei.nce.analyzer.app.sbi.util.MeAndTPFileAnalysis;
import com.huawei.nce.analyzer.app.sbi.util.TopologyLinkFileAnalysis;
import com.huawei.nce.analyzer.app.service.inf.ITopolinkService;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.EncryptedDocumentException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Import,Export API SBI
 *
 */
@Service
public class ImportTemplateFileResource
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ImportTemplateFileResource.class);
    /**
     * Static, so every instance of this service shares it; exportData holds it for both the type
     * check and the export, so only one export runs at a time.
     */
    private static final Object EXPORT_LOCK = new Object();
    /**
     * Message key used as both target object and source name in the failure log entries of
     * importFile.
     */
    private static final String SYSTEM_FILE="system.file";
    /**
     * Prefix joined with an item's import type to form a message key; an import type "x" gives the
     * key "system.x".
     */
    private static final String SYSTEM="system.";
    @Autowired
    private IMeService meService;

    @Autowired
    private ITopologyLinkService topologyLinkService;

    @Autowired
    private IDownloadTemplateFileService downloadTemplateFileService;
    
    @Autowired
    private ITopolinkService service;

    private static final String INFO = "info";

    /**
     * Upper bound on how many comma-separated ids checkMaxLength accepts: 200 ids pass, 201 are
     * rejected with HTTP 400.
     */
    private static final int MAX_SIZE = 200;

    /**
     * export the data of resourceType
     *
     * @param context          httpContext
     * @param resourceTypeName resourceTypeName
     * @param filter           filter
     * @return InvResp response data of the export.
     * @throws ServiceException ServiceException
     */
    public InvResp exportData(HttpContext context,
            @PathParam("resource-type-name") String resourceTypeName, String filter)
            throws ServiceException
    {
        // The type check runs inside the lock, so even a request with an invalid type waits for
        // any export already in progress.
        synchronized (EXPORT_LOCK)
        {
            checkResourceType(resourceTypeName);
            return downloadTemplateFileService
                    .exportData(resourceTypeName, filter);
        }
    }

    /**
     * import import-data by file
     *
     * @param resourceTypeName resourceTypeName
     * @param context http context
     * @return import result of current import task, including jobId and counts
     * @throws ServiceException ServiceException
     */
    public Object importFile(
            @PathParam("resource-type-name") String resourceTypeName,
            HttpContext context) throws ServiceException
    {
        // An unknown type is rejected with HTTP 400 before the upload is read.
        checkResourceType(resourceTypeName);
        File file = null;
        Map<String,Object> key = null;
        long startTime = System.currentTimeMillis(); 
        Locale loc = SysEnvironment.getLocale();
        long costTime = System.currentTimeMillis() - startTime;
        // Every elapsed time logged in this method is measured from startTime, so each value is
        // cumulative, not the length of a single step.
        LOGGER.error("performance analysis ---------------------------------import start: {}ms ",costTime);
        
        try
        {
            // Validation runs before the file is extracted; a ServiceException from validation,
            // reading or import reaches the first catch below.
            FileUtil.assertUploadValid(context);
            file = FileUtil.getFileFromRequest(context);
            costTime = System.currentTimeMillis() - startTime;
            LOGGER.error("performance analysis ---------------------------------file check: {}ms",costTime);
            // When the request yields no file, key stays null and the method returns a map whose
            // "objects" entry is null, with no import log written.
            if (file != null)
            {
                key = readInfoFromFile(resourceTypeName, file);
                costTime = System.currentTimeMillis() - startTime;
                LOGGER.error("performance analysis ---------------------------------file template type read and import: {}ms",costTime);
            }
        }
        catch (ServiceException ex)
        {
            // The failure is recorded as a MINOR "file verify" entry, together with the tracker's
            // invalid-parameter marker, and the original exception is then rethrown.
            LogResult res = LogResult.FAILURE;
            String targetObje = ResourceUtil.getMessage(SYSTEM_FILE, loc);
            String sourceName = ResourceUtil.getMessage(SYSTEM_FILE, loc);
            String operationName = ResourceUtil.getMessage("system-mgmt.file.verify", loc);
            String details = ResourceUtil.getMessage("system-mgmt.file.error", loc);
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam", "importFile failed");
            OperationLogUtils.writeLogString(context.getHttpServletRequest(),
                    LogLevel.MINOR, targetObje, sourceName, operationName,
                    details, res);
            throw ex;
        }catch (EncryptedDocumentException ex){
            LogResult res = LogResult.FAILURE;
            String targetObje = ResourceUtil.getMessage(SYSTEM_FILE, loc);
            String sourceName = ResourceUtil.getMessage(SYSTEM_FILE, loc);
            String operationName = ResourceUtil.getMessage("system-mgmt.file.verify", loc);
            String details = ResourceUtil.getMessage("system-mgmt.file.error", loc);
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam", "importFile failed");
            OperationLogUtils.writeLogString(context.getHttpServletRequest(),
                    LogLevel.MINOR, targetObje, sourceName, operationName,
                    details, res);
            throw new ServiceException(ex);
            }
            
        // The counts and jobId from readInfoFromFile reach the client under "objects".
        Map<String,Object> result = new HashMap<>();
        result.put("objects", key);
        if(key == null){
            return result;
        }

        
        String detailInfo="";
        // This is the ErrorDetail list that readInfoFromFile stored; errorRowList collects the row
        // indexes that the log summary will mark as failed.
        List<ErrorNode> errorList = ( List<ErrorNode> ) key.get("errorList");
        List<Integer> errorRowList = new ArrayList<>(errorList.size());

            
        // For "me", only entries with a null error type mark their row as failed; typed entries
        // such as "info" leave the row in the success list. Example: entries at row 3 (type null)
        // and row 5 (type "info") give errorRowList [3].
        if ("me".equals(resourceTypeName))
        {
           
            for (ErrorNode error : errorList)
            {
                int errorIndex = error.getRowIndex();
                String type =error.getErrorType();
                if(type == null){
                    errorRowList.add(errorIndex);
                }
            }
            // Starts as FAILURE so that if building the summary throws, the finally block still
            // logs the import as failed, with an empty detail.
            LogResult logResult = LogResult.FAILURE ;
            try
            {
                List<MeAndTP>  meInfos=(List<MeAndTP>) key.get("meInfoToLog");
                detailInfo = writeMeAndTpLog(meInfos,errorRowList,loc);
                costTime = System.currentTimeMillis() - startTime;
                LOGGER.error("performance analysis ---------------------------------get loginfo: {}ms",costTime);
                logResult = LogResult.SUCCESSFUL;
            }
            finally
            {
                // Runs whether or not the summary was built, so every "me" import that reaches
                // this point leaves exactly one operation-log entry.
                writeMeAndTpImportLog(context,detailInfo,logResult);
                costTime = System.currentTimeMillis() - startTime;
                LOGGER.error("performance analysis ---------------------------------write loginfo: {}ms",costTime);
            }
            
        }
        // For topology links, every error entry marks its row as failed, whatever its type.
        if ("topologylink".equals(resourceTypeName))
        {
            for (ErrorNode error : errorList)
            {
                int errorIndex = error.getRowIndex();
                errorRowList.add(errorIndex);
            }
            LogResult logResult = LogResult.FAILURE ;
            try
            {
                List<TopologyLink>  linkInfos=(List<TopologyLink>) key.get("linkInfoToLog");
                detailInfo = writeLinkLog(linkInfos,errorRowList,loc);
                logResult = LogResult.SUCCESSFUL;
            }
            finally
            {
                // Like the "me" branch, the finally block guarantees one log entry, with result
                // FAILURE if writeLinkLog threw.
                writeTlImportLog(context,detailInfo,logResult);
            }
        }
        return result;
    }

    /**
     * get Job status
     *
     * @param resourceTypeName resourceTypeName
     * @param jobId job id
     * @param context http context
     * @return response data of Job's status
     * @throws ServiceException ServiceException
     */
    public String getJobStatus(
            @PathParam("resource-type-name") String resourceTypeName,
            @QueryParam("jobId") String jobId, HttpContext context)
            throws ServiceException
    {
        // The type is checked first and then jobId's format and count, and both throw HTTP 400
        // before the download service is asked for the task result.
        checkResourceType(resourceTypeName);
        checkParamNull(jobId);
        return downloadTemplateFileService.getTaskResult(jobId);
    }
    
    
    /**
     * Passes the request straight to the topology link service, with no resource-type check.
     */
    public InvResp getAllLinks( HttpContext context)
            throws ServiceException{
        return service.getTopolinkResp( context);	
    }
    

    /**
     * Reads the file with the analyzer for the type and imports its rows through the matching
     * batch service. Returns a map holding jobId, totalNum, successfulNum, failedNum, the copied
     * rows for logging and the error list. If the type matches neither branch, the counts stay
     * zero and the log lists stay empty.
     */
    private Map<String,Object> readInfoFromFile(String resourceTypeName,
            File file) throws ServiceException
    {
        FileAnalysis fileAnalysis = null;

        String key = null;
        // An empty default, so the final map can still call getErrorList() when neither branch
        // ran.
        ErrorDetail error = new ErrorDetail();
        List<MeAndTP> meForLog =new ArrayList<>(); 
        List<TopologyLink> linkForLog=new ArrayList<>();
        
        int infoNum = 0;
        int errorNum = 0;
        int totalNum = 0;
        int successfulNum = 0;
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if ("me".equals(resourceTypeName))
        {
            fileAnalysis = new MeAndTPFileAnalysis();
            List<MeAndTP> meInfos = fileAnalysis.readInfosFromFile(file,MeAndTP.class);
            LOGGER.error("performance analysis ---------------------------------file data read: {}",costTime);
            
            if(CollectionUtils.isNotEmpty(meInfos)){
                // The JSON round trip produces a separate set of objects, so the rows kept for
                // logging are distinct from those passed to the batch import.
                meForLog = JsonUtil.fromJson(JsonUtil.toJson(meInfos),new MeAndTPListType());
            }
            costTime = System.currentTimeMillis() - startTime;
            LOGGER.error("performance analysis ---------------------------------file data to log: {}",costTime);

            totalNum = meInfos.size();
            error = meService.batchImportMeAndTP(meInfos);
            costTime = System.currentTimeMillis() - startTime;
            LOGGER.error("performance analysis ---------------------------------file data import: {}",costTime);

            // "info" entries are notices, not failures, so they are left out of errorNum. Example:
            // 10 rows with 4 error entries, 1 of them "info", give errorNum 3 and successfulNum 7.
            if (!CollectionUtils.isEmpty(error.getErrorList()))
            {
                infoNum = 0;
                for (int num = 0; num < error.getErrorList().size(); num++){
                    if("info".equals(error.getErrorList().get(num).getErrorType())){
                        infoNum++;
                    }
                }
                errorNum = error.getErrorList().size()-infoNum;
            }
            
            successfulNum = totalNum-errorNum;
            // The analyzer writes the errors against the uploaded file and returns the key that
            // becomes the job id.
            key = fileAnalysis.writeErrorToFile(file, error);
            costTime = System.currentTimeMillis() - startTime;
            LOGGER.error("performance analysis ---------------------------------write error data to file: {}",costTime);

        }
        if ("topologylink".equals(resourceTypeName))
        {
            // Same flow as the "me" branch, using the topology link analyzer and batch service.
            fileAnalysis = new TopologyLinkFileAnalysis();
            List<TopologyLink> linkInfos = fileAnalysis.readInfosFromFile(file,TopologyLink.class);
            if(CollectionUtils.isNotEmpty(linkInfos)){
                linkForLog = JsonUtil.fromJson(JsonUtil.toJson(linkInfos),new TopologyLinkListType());
            }
            totalNum = linkInfos.size();
            error = topologyLinkService.batchImportTL(linkInfos);
            if (!CollectionUtils.isEmpty(error.getErrorList()))
            {
                infoNum = 0;
                for (int num = 0; num < error.getErrorList().size(); num++){
                    if("info".equals(error.getErrorList().get(num).getErrorType())){
                        infoNum++;
                    }
                }
                errorNum = error.getErrorList().size()-infoNum;
                successfulNum = totalNum-errorNum;
            }                    
            successfulNum = totalNum-errorNum;
            key = fileAnalysis.writeErrorToFile(file, error);
        }
        
        // The batch import has completed by this point, so the job is recorded directly as
        // FINISHED and stamped with the current epoch milliseconds.
        JobInfo job = new JobInfo();
        job.setCreationDate(String.valueOf(System.currentTimeMillis()));
        
        try
        {
            // The result is the canonical path of the uploaded file; if the path cannot be
            // resolved, the failure is only logged and the job is stored without a result.
            job.setResult(file.getCanonicalPath());
        }
        catch (IOException e)
        {
            LOGGER.error("Real file fail");
        }
        job.setStatus("FINISHED");
        // Stores the job under the same key that is returned as jobId, which links the job record
        // to the response.
        JobInfoHolder.setModelInfo(key, job);
        Map<String,Object> keyMap = new HashMap<String,Object>();
        keyMap.put("jobId", key);
        keyMap.put("totalNum", totalNum);
        keyMap.put("successfulNum", successfulNum);
        keyMap.put("failedNum", errorNum);
        keyMap.put("meInfoToLog", meForLog);
        keyMap.put("linkInfoToLog", linkForLog);
        keyMap.put("errorList", error.getErrorList());
        
        return keyMap;
    }

    /**
     * Accepts only types listed in CommonConstant.getResourceType(); otherwise it marks the
     * tracker with an invalid-parameter error and throws a ServiceException with HTTP 400 and id
     * "bad param".
     */
    private void checkResourceType(String resourceType)
            throws ServiceException
    {
        if (!CommonConstant.getResourceType().contains(resourceType))
        {
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam", "checkResourceType failed");
            throw generateSrvExp(400, "bad param");
        }
    }

    /**
     * Rejects any count above MAX_SIZE with code 1032004 and HTTP 400; a count equal to MAX_SIZE
     * passes.
     */
    private void checkMaxLength(int size) throws ServiceException
    {
        if (size > MAX_SIZE)
        {
            ServiceException e = new ServiceException(
                    "1032004", "Max Data size is " + MAX_SIZE);
            e.setHttpCode(400);
            throw e;
        }

    }

    /**
     * The parameter must be non-empty and 36 to 7400 characters of word characters, hyphens and
     * commas; the comma-separated parts are then counted against MAX_SIZE. Example: a single
     * 36-character id passes, and two such ids joined by a comma make 73 characters and a count of
     * 2.
     */
    private void checkParamNull(String param) throws ServiceException
    {
        if (StringUtils.isEmpty(param) || !param.matches("[\\w-,]{36,7400}"))
        {
            ServiceException e = new ServiceException(
                    "1032004", "param is null");
            e.setHttpCode(400);
            throw e;
        }
        else
        {
            String[] arrs = param.split(",");
            checkMaxLength(arrs.length);
        }
    }

    /**
     * Builds an exception that carries only the HTTP code and the id; it has no message.
     */
    private ServiceException generateSrvExp(int httpcode, String id)
    {
        ServiceException exp = new ServiceException();
        exp.setHttpCode(httpcode);
        exp.setId(id);
        return exp;
    }
    
    /**
     * Target, source and operation name all come from the "me.data.import" message; the detail is
     * that message, a colon, and the summary from writeMeAndTpLog.
     */
    private void writeMeAndTpImportLog(HttpContext httpContext,String detailInfo , LogResult logResult)
    {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage("me.data.import", loc);
        String sourceName = ResourceUtil.getMessage("me.data.import", loc);
        String operationName = ResourceUtil.getMessage("me.data.import", loc);
        String detail = ResourceUtil.getMessage("me.data.import", loc)+":"+detailInfo;
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(),
                LogLevel.MINOR, targetObje, sourceName, operationName,
                detail, logResult);
    }
    
    /**
     * Same layout as the "me" log, except the operation name comes from "system-mgmt.tl.import"
     * and the other fields from "system.tlMgr".
     */
    private void writeTlImportLog(HttpContext httpContext,String detailInfo , LogResult logResult)
    {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage("system.tlMgr", loc);
        String sourceName = ResourceUtil.getMessage("system.tlMgr", loc);
        String operationName = ResourceUtil.getMessage("system-mgmt.tl.import", loc);
        String detail = ResourceUtil.getMessage("system.tlMgr", loc)+":"+detailInfo;
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(),
                LogLevel.MINOR, targetObje, sourceName, operationName,
                detail, logResult);
    }
    
    
    /**
     * Puts each row in the failed list when its row index is in errorRowList and in the success
     * list otherwise, so rows with a null index count as successful. The shown row number is index
     * + 1, so a row index of 4 is shown as "(5)". Each entry ends with a line separator.
     */
    public String writeMeAndTpLog(List<MeAndTP>  metpInfos,List<Integer> errorRowList,Locale loc){
        String detailInfo="";
        String failedDetailInfo = "";
        String successDetailInfo = "";
        String spaceSeperator=System.lineSeparator();
        List<String> failedDetailInfos = new ArrayList<String>(metpInfos.size());
        List<String> successDetailInfos = new ArrayList<String>(metpInfos.size());
        // An empty list leaves detailInfo as "", so the operation log then shows only the label
        // and a colon.
        if (CollectionUtils.isNotEmpty(metpInfos))
        {
            for (MeAndTP meInfo : metpInfos)
            {
                if(meInfo.getRowIndex() != null && errorRowList.contains(meInfo.getRowIndex())){
                    failedDetailInfos.add(ResourceUtil.getMessage(SYSTEM+meInfo.getImportType(),loc)+spaceSeperator+
                            ResourceUtil.getMessage("failed.me.name",loc)+":"+meInfo.getMeshowname()+spaceSeperator+
                            ResourceUtil.getMessage("failed.tp.name",loc)+":"+meInfo.getTpshowname()+spaceSeperator+
                            ResourceUtil.getMessage("failed.row.index",loc) +"("+(meInfo.getRowIndex()+1)+")"+spaceSeperator);
                }else{
                    successDetailInfos.add(ResourceUtil.getMessage(SYSTEM+meInfo.getImportType(),loc)+spaceSeperator+
                            ResourceUtil.getMessage("success.me.name",loc)+":"+meInfo.getMeshowname()+spaceSeperator+
                            ResourceUtil.getMessage("success.tp.name",loc)+":"+meInfo.getTpshowname()+spaceSeperator+
                            ResourceUtil.getMessage("success.row.index",loc) +"("+(meInfo.getRowIndex()+1)+")"+spaceSeperator);

                }
            }
            // List.toString wraps the entries in brackets and joins them with ", "; removing
            // brackets and commas leaves the entries one after another, already split by their
            // trailing line separators.
            failedDetailInfo = ResourceUtil.getMessage("failed.list",loc)+":"+
                    failedDetailInfos.toString().replace("[", "").replace("]", "").replace(",", "");
            successDetailInfo = ResourceUtil.getMessage("success.list",loc)+":"+
                    successDetailInfos.toString().replace("[", "").replace("]", "").replace(",", "");
            // The success list comes first, then the failed list, on a new line.
            detailInfo = successDetailInfo+spaceSeperator+failedDetailInfo;
        }
        return detailInfo;
    }
    
    /**
     * Builds the same success/failure split for topology links, but each entry is a single line
     * without separators, and row numbers are also shown as index + 1.
     */
    public String writeLinkLog(List<TopologyLink>  linkInfos,List<Integer> errorRowList,Locale loc){
        String detailInfo="";
        String failedDetailInfo = "";
        String successDetailInfo = "";
        List<String> failedDetailInfos = new ArrayList<String>(linkInfos.size());
        List<String> successDetailInfos = new ArrayList<String>(linkInfos.size());
        if (CollectionUtils.isNotEmpty(linkInfos))
        {
            for (TopologyLink topologyLinkInfo : linkInfos)
            {
                if(topologyLinkInfo.getRowIndex() != null && errorRowList.contains(topologyLinkInfo.getRowIndex())){
                    failedDetailInfos.add(ResourceUtil.getMessage(SYSTEM+topologyLinkInfo.getImportType(),loc)
                            +ResourceUtil.getMessage("failed.link.name",loc)+":"+
                            topologyLinkInfo.getShowName()+ResourceUtil.getMessage("failed.row",loc)
                            +"("+(topologyLinkInfo.getRowIndex()+1)+")");
                }else{
                    successDetailInfos.add(ResourceUtil.getMessage(SYSTEM+topologyLinkInfo.getImportType(),loc)+ResourceUtil.getMessage("success.link.name",loc)+":"+
                            topologyLinkInfo.getShowName()+ResourceUtil.getMessage("success.row",loc)
                            +"("+(topologyLinkInfo.getRowIndex()+1)+")");
                }
            }
            // Only the brackets are removed here, so the entries stay separated by ", ".
            failedDetailInfo = ResourceUtil.getMessage("failed.list",loc)+":"+failedDetailInfos.toString().replace("[", "").replace("]", "");
            successDetailInfo = ResourceUtil.getMessage("success.list",loc)+":"+successDetailInfos.toString().replace("[", "").replace("]", "");
            // The two lists are joined by six spaces rather than a line break.
            detailInfo = successDetailInfo+"      "+failedDetailInfo;
        }
        return detailInfo;
    }

    /**
     * The setters replace the autowired services, so the dependencies can also be wired without
     * field injection.
     */
    public void setMeService(IMeService meService) {
        this.meService = meService;
    }

    public void setTopologyLinkService(
            ITopologyLinkService topologyLinkService) {
        this.topologyLinkService = topologyLinkService;
    }

    public void setDownloadTemplateFileService(
            IDownloadTemplateFileService downloadTemplateFileService) {
        this.downloadTemplateFileService = downloadTemplateFileService;
    }

    public void setService( ITopolinkService service )
    {
        this.service = service;
    }
    
    /**
     * These TypeReference subclasses keep the list's element type at runtime, so the JSON round
     * trip rebuilds lists of TopologyLink and MeAndTP rather than generic maps.
     */
    static class TopologyLinkListType extends
    TypeReference<List<TopologyLink>> {}
    
    static class MeAndTPListType extends
    TypeReference<List<MeAndTP>> {}
    
}

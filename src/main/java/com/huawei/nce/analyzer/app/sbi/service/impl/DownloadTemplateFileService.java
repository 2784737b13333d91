/*
 * Exports inventory data for one of three resource types by posting a JSON request to a REST
 * backend, and reads back the status of an export job. exportData picks one private helper by
 * exact, case-sensitive name. Each helper sends the filter twice, as a brace-wrapped query
 * parameter and inside a JSON body with a fixed field list. It then parses each response into a
 * map, tags it with a "type" entry and wraps the maps in an InvResp list. getTaskResult GETs a job
 * by id and stores it in JobInfoHolder under its job id once its status is FINISHED.
 */
package com.huawei.nce.analyzer.app.sbi.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.app.sbi.model.JobInfo;
import com.huawei.nce.analyzer.app.sbi.model.JobInfoHolder;
import com.huawei.nce.analyzer.app.sbi.service.inf.IDownloadTemplateFileService;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.puer.framework.base.resthelper.JsonMapperUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DownloadTemplateFileService implements IDownloadTemplateFileService {
    /**
     * The {resource-type-name} placeholder is replaced with ME, CTP or FTP by the export helpers.
     */
    private static final String URI_INV_OS = "/rest/pmeresmgmt/v1/resources/{resource-type-name}/export-objects";

    /**
     * The {job-id} placeholder is replaced with the caller's id in getTaskResult.
     */
    private static final String URI_INV_JOBID = "/rest/pmeresmgmt/v1/jobs/{job-id}";

    /**
     * A fixed endpoint with no placeholder, used only for topology link export.
     */
    private static final String URI_INV_NORMAL_LINK =
        "/rest/svc/l2linkdscv/v2/topolinks/normalLink/export";

    private static final String FILTER = "filter";

    /**
     * Key written into each parsed response map, holding a lowercase tag for its resource, such as
     * "me" or "ctp".
     */
    private static final String TYPE = "type";

    private static final Logger LOGGER = LoggerFactory.getLogger(DownloadTemplateFileService.class);

    /**
     * Shared type token that deserializes every response body into a generic String-to-Object map.
     */
    private static TypeReference<Map<String, Object>> mapTypeReference =
        new TypeReference<Map<String, Object>>() {};

    // 导出设备相关信息
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public InvResp exportData(String resourceTypeName, String filter) throws ServiceException {
        // Stays null when resourceTypeName is not "topologylink", "me" or "terminationpoint", so
        // callers get null for any other name.
        InvResp invResp = null;
        if ("topologylink".equals(resourceTypeName)) {
            invResp = exportTopologyLinkData(filter);
        } else if ("me".equals(resourceTypeName)) {
            invResp = exportMeData(filter);
        } else if ("terminationpoint".equals(resourceTypeName)) {
            invResp = exportTerminationPointData(filter);
        }
        return invResp;
    }

    /**
     * Termination points need two posts, CTP then FTP, and both reuse the same parameters.
     */
    private InvResp exportTerminationPointData(String filter) throws ServiceException {
        RestfulParametes restparametes = new RestfulParametes();
        // The query parameter wraps the filter in braces, so filter x is sent as {x}, while the
        // JSON body below carries it unwrapped.
        restparametes.put(FILTER, "{" + filter + "}");

        Map<String,String> ctpmap = new HashMap<String, String>();
        ctpmap.put("fields", "showname,description,idx,ip_addr,meid");
        ctpmap.put("filter",filter);
        restparametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        // If serialization fails, the error is logged and recorded in the tracker, but the post
        // still goes ahead without the raw body being set here.
        try {
            restparametes.setRawData(JsonMapperUtil.getMapper().writeValueAsString(ctpmap));
        } catch (IOException e) {
            LOGGER.error("Exception occuered when setting raw data!");
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR,
                "datacollect.progress.invalidParam",
                "export failed");
        }
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).post(URI_INV_OS.replace(
            "{resource-type-name}",
            "CTP"),
            restparametes);

        // The parsed result may be null. A null map is not tagged, but it is still added to the
        // list below.
        Map<String, Object> invRsp = JsonUtil.fromJson(rsp.getResponseContent(), mapTypeReference);
        if (invRsp != null) {
            invRsp.put(TYPE, "ctp");
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Reuses restparametes unchanged, so the FTP export gets the same fields and filter as
        // CTP.
        RestfulResponse ftprsp = new RestAdapter(RestfulBackendProxy.getRestful()).post(URI_INV_OS.replace(
            "{resource-type-name}",
            "FTP"),
            restparametes);
        Map<String, Object> ftpinvRsp = JsonUtil.fromJson(ftprsp.getResponseContent(), mapTypeReference);
        if (ftpinvRsp != null) {
            ftpinvRsp.put(TYPE, "ftp");
        }
        // The list always holds two entries, CTP first and FTP second, and either may be null.
        list.add(invRsp);
        list.add(ftpinvRsp);
        InvResp<Object> re = new InvResp<Object>(list);
        return re;
    }

    private InvResp exportMeData(String filter) throws ServiceException {
        RestfulParametes restparametes = new RestfulParametes();
        restparametes.put(FILTER, "{" + filter + "}");
        Map<String,String> map = new HashMap<String, String>();
        map.put("fields", "showname,os_version,manufacturer,product_version,ip_addr,ip_addr,ip_addr,ip_addr,product_name,uuid,source,last_upload_time,upload_status,upload_info");
        map.put("filter",filter);
        restparametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        try {
            restparametes.setRawData(JsonMapperUtil.getMapper().writeValueAsString(map));
        } catch (IOException e) {
            LOGGER.error("Exception occuered when setting raw data!");
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR,
                "datacollect.progress.invalidParam",
                "export failed");
        }
        RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).post(URI_INV_OS.replace(
            "{resource-type-name}",
            "ME"),
            restparametes);
        Map<String, Object> invRsp = JsonUtil.fromJson(rsp.getResponseContent(), mapTypeReference);
        // An unparseable or empty response gives an empty InvResp rather than null, so callers
        // never see null from this path.
        if (invRsp == null) {
            LOGGER.error("get me list failed ,the restfulresponse status is 204");
            List<Map<String, Object>> meList = new ArrayList<>();
            return new InvResp<Object>(meList);
        }
        invRsp.put(TYPE, "me");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(invRsp);
        InvResp<Object> re = new InvResp<>(list);
        return re;
    }

    private InvResp exportTopologyLinkData(String filter) throws ServiceException {
        RestfulParametes restparametes = new RestfulParametes();
        restparametes.put(FILTER, "{" + filter + "}");

        Map<String,String> map = new HashMap<>();
        // Unlike the ME and CTP requests, this body nests fields and filter under "exportParam",
        // as {"exportParam":{"fields":...,"filter":...}}.
        map.put("fields", "showname,linktype,aendme,aendme,aend,zendme,zendme,zend,source");
        map.put("filter", filter);
        Map<String,Map<String,String>> para = new HashMap<>();
        para.put("exportParam", map);
        restparametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        try {
            restparametes.setRawData(JsonMapperUtil.getMapper().writeValueAsString(para));
        } catch (IOException e) {
            LOGGER.error("Exception occuered when setting raw data!");
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR,
                    "datacollect.progress.invalidParam",
                    "export failed");
        }
        RestfulResponse rsp =
                new RestAdapter(RestfulBackendProxy.getRestful()).post(URI_INV_NORMAL_LINK,
                        restparametes);

        // A null result is handled below in the same way as in exportMeData.
        Map<String, Object> invRsp = (Map<String, Object>) JsonUtil.fromJson(rsp.getResponseContent(), mapTypeReference);

        if (invRsp == null) {
            LOGGER.error("get me list failed ,the restfulresponse status is 204");
            List<Map<String, Object>> meList = new ArrayList<Map<String, Object>>();
            return new InvResp<>(meList);
        }
        invRsp.put(TYPE, "topologylink");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(invRsp);
        return new InvResp<Object>(list);
    }


    @Override
    public String getTaskResult(String jobId) throws ServiceException {
        RestfulParametes restparametes = new RestfulParametes();

        // The GET sends no query parameters; the job id travels only in the path.
        RestfulResponse rsp =
            new RestAdapter(RestfulBackendProxy.getRestful()).get(URI_INV_JOBID.replace("{job-id}",
                jobId),
                restparametes);

        JobInfo job =
            com.misara.cbb.common.util.JsonUtil.fromJson(rsp.getResponseContent(), JobInfo.class);

        // Returns "" when nothing parses, which differs from a parsed job whose status is null,
        // since that returns null.
        if (job == null) {
            LOGGER.error("get me list failed ,the restfulresponse status is 204");
            return "";
        }
        // The null-safe check caches only FINISHED jobs, but every status, including unfinished
        // ones, is returned to the caller.
        if (job.getStatus() != null && job.getStatus().equals("FINISHED")){
            JobInfoHolder.setModelInfo(job.getJobID(), job);
        }
        return job.getStatus();
    }

}

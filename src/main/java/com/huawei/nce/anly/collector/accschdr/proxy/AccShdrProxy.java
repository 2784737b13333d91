/*
 * Static client for the collection scheduler: each method builds its request path through
 * SchdrURI, wraps any payload in a one-entry map under a fixed key, and sends it, mostly through
 * URICaller.sendHttpMthd. It serves two families of calls. The v2 NE and controller collection
 * calls register a scope, fetch the tasks for a collection ID, and report progress and final
 * results. The v3 collector calls fetch sub tasks, register a collector's scope and report sub
 * task progress. The class keeps no state, so calls need no set order; the reporting and collector
 * methods reject empty IDs or null payloads with IllegalArgumentException before any request is
 * made.
 */
package com.huawei.nce.anly.collector.accschdr.proxy;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.collector.accschdr.entity.CntlrInvColTasks;
import com.huawei.nce.anly.collector.accschdr.entity.ColProgress;
import com.huawei.nce.anly.collector.accschdr.entity.ColResult;
import com.huawei.nce.anly.collector.accschdr.entity.ColScope;
import com.huawei.nce.anly.collector.accschdr.entity.CollectorScope;
import com.huawei.nce.anly.collector.accschdr.entity.NEInvColTasks;
import com.huawei.nce.anly.collector.accschdr.entity.ReportObj;
import com.huawei.nce.anly.collector.accschdr.entity.SubTaskObj;
import com.huawei.nce.anly.collector.accschdr.impl.URICaller;
import com.huawei.nce.anly.collector.accschdr.uri.SchdrURI;
import com.puer.framework.base.resthelper.RESTClientKit;
import com.puer.framework.base.resthelper.RESTResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * 接入调度服务代理类，用于巡检调度管理服务。
 *
 */
public class AccShdrProxy {
    
	/** 注册超时时间 */
    private static final int REG_COUNT = 300 * 1000;
    
    /**
     * Private so the class is only used through its static methods.
     */
    private AccShdrProxy() {

    }

    /**
     * 注册巡检服务到接入调度服务
     * 
     * @param scopes 巡检范围
     * @return ColID 调度返回的巡检ID
     * @throws ServiceException
     */
    public static String registNeCol(List<ColScope> scopes) throws ServiceException {
        // The scopes list is put in as given under the key colScopes; it is not checked, so an
        // empty or null list is still sent.
        Map<String, Object> params = new HashMap<>();
        params.put("colScopes", scopes);
        // Only this call passes REG_COUNT (300 * 1000 = 300000) as the extra fifth argument;
        // registCntlrCol uses the four-argument overload. The result is cast to String, so a
        // non-String value would throw ClassCastException here.
        return (String) URICaller.sendHttpMthd(SchdrURI.getNEColsURI(), 2, params, null, REG_COUNT);
    }

    /**
     * 注册接入到接入调度服务
     * 
     * @param scopes 巡检范围
     * @return ColID
     * @throws ServiceException
     */
    public static String registCntlrCol(List<ColScope> scopes) throws ServiceException {
        Map<String, Object> params = new HashMap<>();
        params.put("colScopes", scopes);
        return (String) URICaller.sendHttpMthd(SchdrURI.getCntlrColsURI(), 2, params, null);
    }

    /**
     * 根据巡检ID获取训检对象
     * 
     * @param colID 训检ID
     * @return NEInvColTask 训检对象
     * @throws ServiceException
     */
    public static NEInvColTasks getNEInvColTasks(String colID) throws ServiceException {
        // No body is sent, and NEInvColTasks.class is given as the response type that the result
        // is cast to; colID goes into the path unchecked, e.g. c1 gives
        // /rest/svc/invcolschd/v2/necols/c1/netasks.
        return (NEInvColTasks) URICaller.sendHttpMthd(SchdrURI.getNEInvColTasksURI(colID), 0, null, NEInvColTasks.class);
    }

    /**
     * 根据巡检ID获取接入训检对象
     * 
     * @param colID 训检ID
     * @return CntlrInvColTasks 训检对象
     * @throws ServiceException
     */
    public static CntlrInvColTasks getCntlrInvColTasks(String colID) throws ServiceException {
        // Same pattern as getNEInvColTasks but with the controller path and type, e.g. c1 gives
        // /rest/svc/invcolschd/v2/cntlrcols/c1/cntlrtasks.
        return (CntlrInvColTasks) URICaller.sendHttpMthd(SchdrURI.getCntlrInvColTasksURI(colID), 0, null, CntlrInvColTasks.class);
    }

    /**
     * 通知巡检进度到接入调度服务
     * 
     * @param taskID
     * @param colID
     * @param progress
     * @throws ServiceException
     */
    public static void reportNEColTaskProgress(String taskID, String colID, ColProgress progress) throws ServiceException {
        // StringUtils.isEmpty treats null and "" as empty but lets a blank " " through; the check
        // runs before the map is built, so a bad call sends nothing.
        if (StringUtils.isEmpty(taskID) || StringUtils.isEmpty(colID) || null == progress) {
            throw new IllegalArgumentException("Invalid args input.");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("progress", progress);
        // The URI takes taskID before colID: task t1 of collection c1 goes to
        // /rest/svc/invcolschd/v2/netasks/t1/c1/progress. The returned value is ignored.
        URICaller.sendHttpMthd(SchdrURI.getNEInvColProgressURI(taskID, colID), 2, params, null);
    }

    /**
     * 通知巡检进度到接入调度服务
     * 
     * @param taskID
     * @param colID
     * @param progress
     * @throws ServiceException
     */
    public static void reportCntlrColTaskProgress(String taskID, String colID, ColProgress progress) throws ServiceException {
        if (StringUtils.isEmpty(taskID) || StringUtils.isEmpty(colID) || null == progress) {
            throw new IllegalArgumentException("Invalid args input.");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("progress", progress);
        // Controller variant with the same checks and body key, e.g.
        // /rest/svc/invcolschd/v2/cntlrtasks/t1/c1/progress.
        URICaller.sendHttpMthd(SchdrURI.getCntrlInvColProgressURI(taskID, colID), 2, params, null);
    }

    /**
     * 通知训检结果到接入调度服务
     * 
     * @param taskID
     * @param colID
     * @param result
     * @throws ServiceException
     */
    public static void reportNEColTaskResult(String taskID, String colID, ColResult result) throws ServiceException {
        if (StringUtils.isEmpty(taskID) || StringUtils.isEmpty(colID) || null == result) {
            throw new IllegalArgumentException("Invalid args input.");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        // The payload is sent under the key result, and the path ends in /finishresult instead of
        // /progress, e.g. .../netasks/t1/c1/finishresult.
        URICaller.sendHttpMthd(SchdrURI.getNEInvColResultURI(taskID, colID), 2, params, null);
    }

    /**
     * 通知巡检结果到接入调度服务
     * 
     * @param taskID
     * @param colID
     * @param result
     * @throws ServiceException
     */
    public static void reportCntlrColTaskResult(String taskID, String colID, ColResult result) throws ServiceException {
        if (StringUtils.isEmpty(taskID) || StringUtils.isEmpty(colID) || null == result) {
            throw new IllegalArgumentException("Invalid args input.");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        // Controller result path, e.g. /rest/svc/invcolschd/v2/cntlrtasks/t1/c1/finishresult.
        URICaller.sendHttpMthd(SchdrURI.getCntrlInvColResultURI(taskID, colID), 2, params, null);
    }

    /**
     * get applied sub task list from col schdr
     * @param collectorId
     */
    public static List<SubTaskObj> getTasksFromColSchdr(String collectorId)
            throws ServiceException {
        if (StringUtils.isEmpty(collectorId)) {
            throw new IllegalArgumentException("Invalid args input.");
        }

        // The anonymous subclass keeps the List<SubTaskObj> element type at runtime, so the body
        // can be read as SubTaskObj entries despite generic erasure.
        TypeReference<List<SubTaskObj>> type = new TypeReference<List<SubTaskObj>>() {
        };
        // Unlike the other methods, this one calls RESTClientKit directly with no body, on the
        // query path /rest/invcolschdr/v3/tasks?collectorid=<id>.
        RESTResponse<List<SubTaskObj>> rsp = RESTClientKit.getFrom(
                SchdrURI.getColTaskURI(collectorId), null, type,  false);
        // A failed request returns null instead of throwing, so callers must treat null as no
        // answer, not as an empty task list.
        if (rsp.isHasException()) {
            return null;
        }

        return rsp.getRspObject();
    }

    /**
     * register the collector to col scheduler
     * @param collectorId
     * @param body
     */
    public static String regCollector2ColSchdr(String collectorId,
                                               CollectorScope body)
            throws ServiceException {
        // The body goes under collectorScope to /rest/invcolschdr/v3/collectors/<id>/capabilities.
        if (StringUtils.isEmpty(collectorId) || null == body) {
            throw new IllegalArgumentException("Invalid args input.");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("collectorScope", body);
        // Method code 1 is passed here and in reportTaskProgress, where the v2 reporting calls use
        // 2; the result is cast to String and returned as is.
        return (String) URICaller.sendHttpMthd(SchdrURI.getRegCollectorURI(collectorId),
                1, params, null);
    }

    /**
     * report the sub task progress to col scheduler
     * @param collectorId
     * @param taskId
     * @param subTaskId
     * @param reportData
     */
    public static void reportTaskProgress(String collectorId, String taskId, String subTaskId,
                                          ReportObj reportData)
            throws ServiceException {
        // All three IDs and the payload must be present; any null or empty one throws before a
        // request is made.
        if (StringUtils.isEmpty(collectorId) || StringUtils.isEmpty(taskId) || StringUtils.isEmpty(subTaskId) || null
                == reportData) {
            throw new IllegalArgumentException("Invalid args input.");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("reportData", reportData);
        // The URI builder takes taskId, subTaskId, then collectorId, a different order from this
        // method's own parameters: t1, s1, k1 gives
        // /rest/invcolschdr/v3/tasks/t1/subtasks/s1?collectorid=k1.
        URICaller.sendHttpMthd(SchdrURI.getReportTaskProgressURI(taskId, subTaskId, collectorId), 1, params,
                null);
    }
}

/*
 * Wraps three calls to the perfolapservice REST endpoints for history-data exports: a POST that
 * submits an export request, a GET that reads a task's status by exportId, and a GET that fetches
 * rows from start to end for that exportId. Each call logs its request and response and maps the
 * JSON body to a model object. It catches ServiceException and JSON mapping errors, so the caller
 * gets null, or an empty data response, instead of an exception. Fetched rows arrive as UTF-8 byte
 * arrays, are decoded into strings, and are then rewritten for display by BaseStationExportUtil.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.export.olapexport;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ExportReportCondition;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel.HistoryDataCSVRsp;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel.OlapExportDataResp;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel.OlapExportStatusResp;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel.OlapExportTaskResp;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.RestTransferUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class OlapExportService {
    private static final Logger LOGGER = OssLogFactory.getLogger(OlapExportService.class);

    /**
     * Two minutes in milliseconds (2 × 60 × 1000 = 120000); only the submit POST sets this
     * timeout, and the GET calls pass no options.
     */
    private static final int REST_REQUEST_TIMEOUT = 2 * 60 * 1000;

    /**
     * 发送导出任务给历史数据查询模块
     *
     * @param newModelRequest 导出请求
     * @return OlapExportTaskResp 导出任务消息体
     */
    public OlapExportTaskResp sendExportTask(NewModelRequest newModelRequest) {
        // Returns null when the service call throws, no response comes back, or the body fails to
        // map.
        RestfulParametes restfulParametes = new RestfulParametes();
        OlapExportTaskResp rsp = null;
        try {
            // The request is serialized to JSON and sent as the raw body with a UTF-8 JSON content
            // type.
            String reqJSON = RestTransferUtil.tansferRequest(newModelRequest);
            restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            restfulParametes.setRawData(reqJSON);
            RestfulOptions restfulOptions = new RestfulOptions();
            restfulOptions.setRestTimeout(REST_REQUEST_TIMEOUT);
            // Logs the full parameters, including the JSON body, before sending.
            LOGGER.info("get export task id from PerfOlapService, request: {}", JSON.toJSONString(restfulParametes));
            RestAdapter restAdapter = new RestAdapter(RestfulBackendProxy.getRestful());
            // Same path as getExportData, but POST submits the task while GET reads its rows.
            RestfulResponse response = restAdapter.post("/rest/perfolapservice/v1/analyzer/datas/history/data/file",
                restfulParametes, restfulOptions);
            LOGGER.info("get export task id from PerfOlapService, response content: {}",
                null != response ? response.getResponseContent() : "null");
            // A null response leaves rsp null; the log line above records it as "null".
            if (null != response) {
                try {
                    rsp = JsonUtil.fromJson(response.getResponseContent(), OlapExportTaskResp.class);
                } catch (IllegalArgumentException e) {
                    LOGGER.error("Json map failed,task content is {},exception is {}", response.getResponseContent(),
                        e.getMessage());
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("[ServiceException]: get export task id from PerfOlapService failed, exception is {}",
                e.getMessage());
        }
        return rsp;
    }

    /**
     * 查询导出任务状态
     *
     * @param taskId 导出任务id
     * @return OlapExportStatusResp 导出任务状态
     */
    public OlapExportStatusResp getExportTaskStatus(String taskId) {
        // Stays null on any failure, so callers must check it before reading the status.
        OlapExportStatusResp statusResponse = null;
        RestfulParametes restfulParametes = new RestfulParametes();
        // The task id is sent as the exportId parameter, the same key getExportData uses.
        restfulParametes.put("exportId", taskId);
        try {
            LOGGER.info("getTaskStatus taskId {} restfulParametes {} ", taskId, JSON.toJSONString(restfulParametes));
            RestAdapter restAdapter = new RestAdapter(RestfulBackendProxy.getRestful());
            // No RestfulOptions are passed here, so the two-minute timeout is not applied to this
            // call.
            RestfulResponse response = restAdapter.get("/rest/perfolapservice/v1/analyzer/datas/history/data/exportstatus",
                restfulParametes);
            if (null != response) {
                LOGGER.info("getTaskStatus taskId {}, response content {}", taskId, response.getResponseContent());
                try {
                    statusResponse = JsonUtil.fromJson(response.getResponseContent(), OlapExportStatusResp.class);
                } catch (IllegalArgumentException e) {
                    LOGGER.error("Json map failed,status content is {},exception is {}", response.getResponseContent(),
                        e.getMessage());
                }
            } else {
                LOGGER.warn("getTaskStatus taskId {}, response is null", taskId);
            }
        } catch (ServiceException e) {
            LOGGER.error("[ServiceException]: get export task {} status from PerfOlapService failed, exception is {}",
                taskId, e.getMessage());
        }
        return statusResponse;
    }

    /**
     * 根据导出任务ID和数据的开始结束位置获取导出数据，并将字节数据转换为字符串
     *
     * @param taskId 导出任务ID
     * @param start 开始位置
     * @param end 结束位置
     * @param exportReportCondition 导出条件
     * @return OlapExportDataResp 转换后的导出内容
     */
    public OlapExportDataResp getExportData(String taskId, int start, int end,
        ExportReportCondition exportReportCondition) {
        // Stays null on any failure, which leads to the empty response returned below.
        HistoryDataCSVRsp historyDataCSVRsp = null;
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("exportId", taskId);
        // start and end are sent as text parameters alongside exportId.
        restfulParametes.put("start", Integer.toString(start));
        restfulParametes.put("end", Integer.toString(end));
        try {
            LOGGER.info("getExportReportCSVRecords expoerId {}, start {}, end {}", taskId, start, end);
            RestAdapter restAdapter = new RestAdapter(RestfulBackendProxy.getRestful());
            RestfulResponse response = restAdapter.get("/rest/perfolapservice/v1/analyzer/datas/history/data/file",
                restfulParametes);
            if (null != response) {
                LOGGER.info("getExportReportCSVRecords expoerId {}, start {}, end {}, response content {}", taskId,
                    start, end, response.getResponseContent());
                try {
                    historyDataCSVRsp = JsonUtil.fromJson(response.getResponseContent(), HistoryDataCSVRsp.class);
                } catch (IllegalArgumentException e) {
                    LOGGER.error("Data json map failed, exception is {}", e.getMessage());
                }
                if (historyDataCSVRsp != null) {
                    // Records how many rows came back, counting a null list as 0.
                    LOGGER.warn("getExportReportCSVRecords expoerId {}, start {}, end {}, actual data size is {}", taskId,
                        start, end, null == historyDataCSVRsp.getDatas() ? 0 : historyDataCSVRsp.getDatas().size());
                } else {
                    LOGGER.error("historyDataCSVRsp is null");
                }
            } else {
                LOGGER.warn("getExportReportCSVRecords expoerId {}, start {}, end {}, response is null", taskId, start,
                    end);
            }
        } catch (ServiceException e) {
            LOGGER.error("[ServiceException]: get export task {} data from PerfOlapService failed, exception is {}", taskId,
                e.getMessage());
        }
        // Any failure above yields a new empty OlapExportDataResp rather than null, so this method
        // never returns null.
        if (historyDataCSVRsp == null) {
            return new OlapExportDataResp();
        }
        // perfolap模块返回的导出字符串都是字节编码格式，需转换成正常字符串使用
        List<List<byte[]>> rspData = historyDataCSVRsp.getDatas();
        // Each cell is decoded from UTF-8 bytes into a String, keeping row and column order; a
        // null row list stays null, and convertNodebData then leaves the rows alone.
        List<List<String>> datas = rspData == null ? null : rspData.stream().
            map(data -> data.stream().
                map(item -> new String(item, StandardCharsets.UTF_8)).
                collect(Collectors.toList())).collect(Collectors.toList());
        OlapExportDataResp csvResponse = new OlapExportDataResp();
        csvResponse.setHeader(historyDataCSVRsp.getHeader());
        csvResponse.setStatusinfo(historyDataCSVRsp.getStatusinfo());
        // Total must be copied before conversion, because convertNodebData returns early when it
        // is below 1.
        csvResponse.setTotal(historyDataCSVRsp.getTotal());
        csvResponse.setDatas(datas);
        if (rspData != null) {
            // The decoded rows are new lists, so clearing the byte lists drops the raw copies
            // without touching datas.
            rspData.clear();
        }
        // 基站数据转换
        BaseStationExportUtil.convertNodebData(csvResponse, exportReportCondition);
        // Rows come back already converted to display columns, and sorted when the condition asks
        // for it.
        return csvResponse;
    }
}

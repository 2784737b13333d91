/*
 * Drives paged HTTP collection of IP alarms and inventory for the four item names it reports as
 * supported. init must run before start, which fetches the item's shared request list from
 * HttpRequestMgr and primes the first request. postResponse relies on the item name and list that
 * start stored. Each response is parsed, and while the server reports more data, the same first
 * request is updated with the next iterator or marker and returned as the next request to send.
 */
package com.huawei.nce.ipcollect.plugin.input.impl;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.ipcollect.plugin.input.HttpRequestMgr;
import com.huawei.nce.model.http.AlarmResponseModel;
import com.huawei.nce.model.http.InventoryQueryResult;
import com.huawei.nce.util.CollectErrorCodeEnum;
import com.huawei.nce.util.IpJsonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildHttpRequestIpInputPlugin implements IBuildHttpRequestInputPlugin {

    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(BuildHttpRequestIpInputPlugin.class);

    /**
     * 请求管理器
     */
    private HttpRequestMgr httpRequestMgr;

    /**
     * 存储 采集模板中requests 列表
     */
    private List<HttpRequest> requestList;

    /**
     * 任务名称
     */
    private String collectItemName;

    @Override
    public void init() {
        LOGGER.info("BuildHttpRequestIpInputPlugin init start");
        // Only the singleton is fetched here; its first use triggers loading of all config files.
        this.httpRequestMgr = HttpRequestMgr.getInstance();
        LOGGER.info("BuildHttpRequestIpInputPlugin init end");
    }

    @Override
    public HttpRequest start(PluginContext pluginContext) {
        LOGGER.info("BuildHttpRequestIpInputPlugin start() start");
        this.collectItemName = pluginContext.getItemName();
        LOGGER.info("current collectItemName is {}.", this.collectItemName);
        // The list is the manager's stored one, so changes made to its requests persist across
        // runs of the same item.
        this.requestList = httpRequestMgr.getHttpRequest(this.collectItemName);
        if (CollectionUtils.isEmpty(this.requestList)) {
            LOGGER.error("BuildHttpRequestIpInputPlugin start() error, no collect item {} found.", this.collectItemName);
            // An empty HttpRequest is returned when no list was loaded for the name.
            return new HttpRequest();
        }
        HttpRequest firstRequest = this.requestList.get(0);
        // Alarm runs restart from the first page with an empty iterator; inventory runs reset the
        // URL with a page size of 500 and no marker.
        if (StringUtils.contains(this.collectItemName, "ALARMS")) {
            firstRequest.setRequestBody(httpRequestMgr.getAlarmRequestBody(""));
        } else if (StringUtils.contains(this.collectItemName, "INVENTORY")) {
            // 每次开始任务需要刷新 INVENTORY 请求的分页参数
            httpRequestMgr.refreshInventoryReq(firstRequest, 500, null, this.collectItemName);
        }
        LOGGER.info("BuildHttpRequestIpInputPlugin start() end");
        return firstRequest;
    }

    @Override
    public void stop() {
        LOGGER.info("BuildHttpRequestIpInputPlugin stop() start");
        // do nothing , 暂不需处理
    }

    @Override
    public ResponseEvent postResponse(RestfulResponse restfulResponse) {
        LOGGER.info("BuildHttpRequestIpInputPlugin postRespons() start");
        ResponseEvent responseEvent = new ResponseEvent();
        // Item names containing neither _ALARM nor _INVENTORY get back an event on which no result
        // was set.
        String responseContent = restfulResponse.getResponseContent();
        // 拼接事件
        if (this.collectItemName.contains("_ALARM")) {
            assembleAlarmResEvent(responseEvent, responseContent);
        } else if (this.collectItemName.contains("_INVENTORY")) {
            assembleInventoryResEvent(responseEvent, responseContent);
        }
        LOGGER.info("BuildHttpRequestIpInputPlugin postRespons() end");
        return responseEvent;
    }

    @Override
    public String getRequestParam(String s) {
        // Always returns null; this plugin supplies no request parameters.
        return null;
    }

    @Override
    public List<String> getModelSupport() {
        // A new list of the four item names this plugin handles is built on each call.
        List<String> modelSupports = new ArrayList<>();
        modelSupports.add("IP_HISTORY_ALARMS");
        modelSupports.add("IP_INVENTORY_NE");
        modelSupports.add("IP_INVENTORY_CARD");
        modelSupports.add("IP_INVENTORY_BOARD");
        return modelSupports;
    }

    private ResponseEvent assembleInventoryResEvent(ResponseEvent responseEvent, String responseContent) {
        // http请求错误
        if (StringUtils.isEmpty(responseContent)) {
            return getErrorResponse(responseEvent,
                    CollectErrorCodeEnum.IP_INVENTORY_COLLECT_ERROR.getErrorCode());
        }
        // Empty content or a body that does not parse marks the event failed with the inventory
        // error code.
        InventoryQueryResult buildInvData = IpJsonUtil.unMarshal(responseContent, InventoryQueryResult.class);
        if (buildInvData == null) {
            return getErrorResponse(responseEvent,
                    CollectErrorCodeEnum.IP_INVENTORY_COLLECT_ERROR.getErrorCode());
        }
        LOGGER.info("inventory data isTruncated is {}; marker is {}",
                buildInvData.getIsTruncated(),
                buildInvData.getMarker());
        responseEvent.setResult(true);
        // A truncated page leads to the next one: the stored first request gets the returned
        // marker with the same page size of 500 and is handed back with continue set.
        if (buildInvData.getIsTruncated()) {
            HttpRequest request = this.requestList.get(0);
            httpRequestMgr.refreshInventoryReq(request, 500, buildInvData.getMarker(), this.collectItemName);
            responseEvent.setContinue(true);
            responseEvent.setNextHttpRequest(request);
        } else {
            responseEvent.setContinue(false);
        }
        return responseEvent;
    }

    private ResponseEvent assembleAlarmResEvent(ResponseEvent responseEvent, String responseContent) {
        // http请求错误
        if (StringUtils.isEmpty(responseContent)) {
            return getErrorResponse(responseEvent,
                    CollectErrorCodeEnum.IP_ALARM_DATA_COLLECT_ERROR.getErrorCode());
        }
        AlarmResponseModel alarmData = IpJsonUtil.unMarshal(responseContent, AlarmResponseModel.class);
        if (Objects.isNull(alarmData)) {
            return getErrorResponse(responseEvent,
                    CollectErrorCodeEnum.IP_ALARM_DATA_COLLECT_ERROR.getErrorCode());
        }
        LOGGER.info("alarm data Iterator is {}; hits size is {}",
                alarmData.getIterator(),
                alarmData.getHits().size());
        HttpRequest request = this.requestList.get(0);
        // 请求返回成功
        if (alarmData.getResCode() == 1) {
            responseEvent.setResult(true);
            // 判断是否还有数据待采集
            if (StringUtils.isNotEmpty(alarmData.getIterator())) {
                // 更新告警的请求体
                request.setRequestBody(httpRequestMgr.getAlarmRequestBody(alarmData.getIterator()));
                responseEvent.setContinue(true);
                responseEvent.setNextHttpRequest(request);
            }
        } else {
            // 职能域返回错误
            LOGGER.error("current alarm request return error. responseContent {}", responseContent);
            // The helper's error code and the server's resMsg are both put on the same event.
            getErrorResponse(responseEvent, CollectErrorCodeEnum.IP_ALARM_DATA_COLLECT_ERROR.getErrorCode());
            responseEvent.setErrorMsg(alarmData.getResMsg());
        }
        return responseEvent;
    }

    private ResponseEvent getErrorResponse(ResponseEvent responseEvent, String errorCode) {
        // Fills the given event in place and returns it, so callers can return the call directly.
        responseEvent.setResult(false);
        responseEvent.setErrorCode(errorCode);
        return responseEvent;
    }
}

/*
 * Supplies the first HTTP request for a collect item, then turns each response into an event
 * telling the framework whether to send another request. init must run first to get the manager,
 * and start must run before postResponse, because start sets the item name and request list that
 * postResponse relies on. For the script and ASON items, every request body is rewritten to carry
 * the context's user and task IDs. For alarm items, the first request gets a fresh alarm body.
 * Alarm responses that carry an iterator resend the same request with the next iterator. Config
 * responses below 100 progress continue with the second request.
 */
package com.huawei.nce.tncollect.plugin.input.impl;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tncollect.model.AlarmResponseModel;
import com.huawei.nce.tncollect.model.AsonRequestBody;
import com.huawei.nce.tncollect.model.ConfigResponseModel;
import com.huawei.nce.tncollect.plugin.input.HttpRequestMgr;
import com.huawei.nce.tncollect.util.Logger;
import com.huawei.nce.tncollect.util.NICLogFactory;
import com.huawei.nce.tncollect.util.TnJsonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.RequestBody;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * HttpRequest 请求采集插件实现
 */
public class BuildHttpRequestInputPlugin implements IBuildHttpRequestInputPlugin {
    private static final Logger LOGGER = NICLogFactory.getLogger(BuildHttpRequestInputPlugin.class);

    private static final String COLLECT_ERROR = "TNERRCODE_DATA_COLLECT_ERROR";

    /**
     * Set in init and reused by start and by the alarm paging in postResponse.
     */
    private HttpRequestMgr httpRequestMgr;

    /**
     * This is the manager's stored list, so bodies set on its requests persist across runs of the
     * same item.
     */
    private List<HttpRequest> requestList;

    /**
     * Set by start; postResponse chooses between alarm and script handling from it.
     */
    private String collectItemName;

    @Override
    public void init() {
        LOGGER.info("BuildHttpRequestInputPlugin init start");
        httpRequestMgr = HttpRequestMgr.getInstance();
    }

    @Override
    public HttpRequest start(PluginContext ctx) {
        LOGGER.info("BuildHttpRequestInputPlugin start() start");
        collectItemName = ctx.getItemName();
        requestList = httpRequestMgr.getHttpRequest(collectItemName);
        if (CollectionUtils.isEmpty(requestList)) {
            LOGGER.error("BuildHttpRequestInputPlugin start() error, no collect item {} found.", collectItemName);
            return new HttpRequest();
        }
        // Each request keeps its configured body fields when it has one, or starts from an empty
        // AsonRequestBody. The user and task IDs from the context are then set on it.
        if ("TN_SCRIPT_CONFIG".equals(collectItemName) || "TN_ASON_REROUTING".equals(collectItemName)) {
            for (HttpRequest request : requestList) {
                AsonRequestBody requestBody = new AsonRequestBody();
                if (StringUtils.isNotEmpty(request.getRequestBody())) {
                    requestBody = TnJsonUtil.unMarshal(request.getRequestBody(), AsonRequestBody.class);
                }
                // Requests earlier in the list may already have been rewritten when this returns
                // an empty request.
                if (requestBody == null) {
                    LOGGER.error("BuildHttpRequestInputPlugin start() error, can not get request body.", collectItemName);
                    return new HttpRequest();
                }
                requestBody.setUserId(ctx.getUserId());
                requestBody.setTaskId(ctx.getTaskId());
                RequestBody body = new RequestBody();
                body.setValue(TnJsonUtil.marshal(requestBody));
                request.setRequestBody(body);

            }
        }

        // Matches TN_HISTORY_ALARMS and TN_CURRENT_ALARMS. The empty iterator is used for the
        // first query of a run, replacing any iterator left on the shared request by earlier
        // paging.
        if (collectItemName.contains("ALARM")) {
            requestList.get(0).setRequestBody(httpRequestMgr.getAlarmRequestBody(""));
        }
        LOGGER.info("BuildHttpRequestInputPlugin start() end");
        // Only the first request is sent here; the second is reached only as a continuation in
        // assembleScriptRes.
        return requestList.get(0);
    }

    @Override
    public void stop() {
        LOGGER.info("BuildHttpRequestInputPlugin stop() start");
    }

    @Override
    public ResponseEvent postResponse(RestfulResponse response) {
        LOGGER.info("BuildHttpRequestInputPlugin postRespons() start");
        ResponseEvent responseEvent = new ResponseEvent();
        String responseContent = response.getResponseContent();

        // This test uses "_ALARM" where start uses "ALARM"; both supported alarm names match
        // either one.
        if (collectItemName.contains("_ALARM")) {
            assembleAlarmResEvent(responseEvent, responseContent);
        } else {
            assembleScriptRes(responseEvent, responseContent);
        }
        LOGGER.info("BuildHttpRequestInputPlugin postRespons() end");
        return responseEvent;
    }

    /**
     * Fills in the passed event; the returned reference is the same object, and postResponse
     * ignores it.
     */
    private ResponseEvent assembleScriptRes(ResponseEvent responseEvent, String responseContent) {
        if (StringUtils.isEmpty(responseContent)) {
            responseEvent.setResult(false);
            responseEvent.setErrorCode(COLLECT_ERROR);
            return responseEvent;
        }

        ConfigResponseModel responseModel = TnJsonUtil.unMarshal(responseContent, ConfigResponseModel.class);
        if (responseModel == null) {
            responseEvent.setResult(false);
            responseEvent.setErrorCode(COLLECT_ERROR);
            responseEvent.setErrorMsg("Response model is null");
            LOGGER.error("error msg: {}, error response: {}", "Response model is null", responseContent);
        } else if (responseModel.getResultCode() == 0) {
            responseEvent.setResult(true);
            // With progress 40 the event continues with requestList.get(1), so script items need
            // at least two requests. With progress 100 the result is true and collection stops.
            if (responseModel.getProgress() != 100) {
                responseEvent.setContinue(true);
                responseEvent.setNextHttpRequest(requestList.get(1));
            }
        } else {
            responseEvent.setResult(false);
            responseEvent.setErrorCode(COLLECT_ERROR);
            responseEvent.setErrorMsg(responseModel.getErrMsg());
            LOGGER.error("error code: {}, error msg: {}", responseModel.getResultCode(), responseModel.getErrMsg());
        }
        return responseEvent;
    }

    private ResponseEvent assembleAlarmResEvent(ResponseEvent responseEvent, String responseContent) {
        if (StringUtils.isEmpty(responseContent)) {
            responseEvent.setResult(false);
            responseEvent.setErrorCode(COLLECT_ERROR);
            return responseEvent;
        }
        AlarmResponseModel alarmData = TnJsonUtil.unMarshal(responseContent, AlarmResponseModel.class);
        // Returns the event without setting a result or an error code.
        if (alarmData == null) {
            LOGGER.error("alarmData response is null!");
            return responseEvent;
        }
        LOGGER.info("alarmData Iterator {}", alarmData.getIterator());
        HttpRequest request = requestList.get(0);
        // resCode 1 counts as success. If the iterator is "abc", the same request object is
        // re-sent with the alarm template body carrying "abc". An empty iterator ends the paging.
        if (alarmData.getResCode() == 1) {
            responseEvent.setResult(true);
            if (StringUtils.isNotEmpty(alarmData.getIterator())) {
                request.setRequestBody(httpRequestMgr.getAlarmRequestBody(alarmData.getIterator()));
                responseEvent.setContinue(true);
                responseEvent.setNextHttpRequest(request);
            }
        } else {
            responseEvent.setResult(false);
            responseEvent.setErrorCode(COLLECT_ERROR);
            responseEvent.setErrorMsg(alarmData.getResMsg());
            LOGGER.error("error code: {}, error msg: {}", alarmData.getResCode(), alarmData.getResMsg());
        }
        return responseEvent;
    }

    @Override
    public String getRequestParam(String requestParam) {
        // Always returns null, whatever parameter is passed.
        return null;
    }

    @Override
    public List<String> getModelSupport() {
        // The four collect item names this plugin serves.
        return Arrays.asList("TN_HISTORY_ALARMS", "TN_CURRENT_ALARMS", "TN_ASON_REROUTING", "TN_SCRIPT_CONFIG");
    }

}

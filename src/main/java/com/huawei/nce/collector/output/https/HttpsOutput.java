/*
 * Posts each collected event to a configured receiver as a JSON body over HTTP. initialize must
 * run first: it merges the plugin parameters, requires HTTPS_OUTPUT_PATH, and parses it into the
 * URI that every later process call reuses. process decodes the event body as UTF-8, pairs it with
 * the event's res_id extend-data value, marshals both into a JSON object and hands it to
 * sendRequest. sendRequest maps a 2xx status to PROCESS_SUCCESS, and any other status or
 * ServiceException to PROCESS_FAILED. start, stop and update only log.
 */
package com.huawei.nce.collector.output.https;

import static com.huawei.nce.collector.output.util.HttpsOutputConstant.HTTPS_OUTPUT_PATH;
import static com.huawei.nce.collector.output.util.HttpsOutputConstant.PROCESS_SUCCESS;
import static com.huawei.nce.collector.output.util.HttpsOutputConstant.RES_ID;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.flume.Event;

/**
 * https接口
 *
 */

public class HttpsOutput implements IOutput {
    /**
     * log
     */
    private static final Logger LOGGER = UniCollectLogFactory
        .getLogger(HttpsOutput.class);

    /**
     * HTTP请求超时时间
     */
    private static final int TIME_OUT = 5000;

    /**
     * Returned by process when the receiver could not be reached or answered with an error
     */
    private static final int PROCESS_FAILED = 2;
    /**
     * 初始化HashMap
     */
    private final Map<String, String> initializationMap
        = new HashMap<>();
    /**
     * Set only by a successful initialize and read by every process call, so process must not run
     * before initialize has succeeded.
     */
    private URI uri;

    /**
     * initialize
     *
     * @param paramMap paramMap
     * @throws TaskRunException taskException
     */
    @Override
    public void initialize(Map<String, String> paramMap)
        throws TaskRunException {
        // Parameters accumulate across calls, and a later value overwrites an earlier one for the
        // same key.
        initializationMap.putAll(paramMap);
        // The receiver path is mandatory; without it initialization fails before any URI is
        // parsed.
        if (!initializationMap.containsKey(HTTPS_OUTPUT_PATH)) {
            LOGGER.error("Https output path  is not exist");
            throw new TaskRunException("Plugin param is illegal");
        }
        LOGGER.info("HttpsOutput initialize");
        String requestUrl = initializationMap.get(HTTPS_OUTPUT_PATH);
        try {
            // Parsing happens once here, so a malformed path fails setup instead of failing on
            // every event.
            uri = new URI(requestUrl);
        } catch (URISyntaxException e){
            LOGGER.error("Create request url Object error!", e);
            throw new TaskRunException("Create request url Object error!");
        }
    }

    /**
     * start
     *
     * @throws TaskRunException taskew
     */
    @Override
    public void start() throws TaskRunException {
        LOGGER.info("HttpsOutput start");
    }

    /**
     * stop
     *
     * @throws TaskRunException taskew
     */
    @Override
    public void stop() throws TaskRunException {
        LOGGER.info("HttpsOutput stop");

    }

    /**
     * update
     *
     * @param notifyString notify
     * @throws TaskRunException taskew
     */
    @Override
    public void update(String notifyString) throws TaskRunException {
        LOGGER.info("HttpsOutput update not support yet");
    }

    /**
     * process
     *
     * @param event event
     * @return int
     * @throws TaskRunException taskew
     */
    @Override
    public int process(Event event) throws TaskRunException {
        // The cast requires every event to be a BasicEvent; any other Event implementation raises
        // ClassCastException.
        BasicEvent<?> basicEvent = (BasicEvent<?>) event;
        byte[] eventBody = basicEvent.getBody();
        String rawValue = new String(eventBody, StandardCharsets.UTF_8);
        // An event without a res_id entry yields null, which is still placed in the output map.
        String resId = basicEvent.getExtendDataMap().get(RES_ID);

        // For example, a body of bytes "42" with res_id "r1" becomes an object whose resId is r1
        // and whose metricValue is 42.
        Map<String, String> outResultMap = new HashMap<>();
        outResultMap.put("resId", resId);
        outResultMap.put("metricValue", rawValue);
        // Because of this empty default, a marshal failure still sends a request, with an empty
        // body.
        String outputResultJson = "";
        try {
            outputResultJson = JsonUtil.marshal(outResultMap);
        } catch (IOException e) {
            LOGGER.error("Trans outputResult to json error!", e);
        }
        // A marshal failure is only logged; a failed send reports PROCESS_FAILED to the caller.
        return sendRequest(uri, outputResultJson) ? PROCESS_SUCCESS : PROCESS_FAILED;
    }

    /**
     * send request to receiver
     *
     * @param subscriptionUrl receiver url
     * @param rawData request body
     * @return true if the receiver answered with a 2xx status
     */
    private boolean sendRequest(URI subscriptionUrl, String rawData) {
        RestfulParametes restParameters = new RestfulParametes();
        // This header is attached to every request this output sends.
        restParameters.putHttpContextHeader("xx-local-forward", "true");
        restParameters.setRawData(rawData);
        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setRestTimeout(TIME_OUT);
        restfulOptions.setHost(subscriptionUrl.getHost());
        // URI.getPort returns -1 when the path names no explicit port, and that value is passed on
        // unchanged.
        restfulOptions.setPort(subscriptionUrl.getPort());
        // Host and port travel in the options, so the target is only the path plus any query; for
        // example, path /collect with query a=b gives /collect?a=b, while the scheme and fragment
        // are dropped.
        String url = subscriptionUrl.getQuery() == null
            ? subscriptionUrl.getPath()
            : subscriptionUrl.getPath() + "?" + subscriptionUrl.getQuery();
        try {
            int status = RestfulUtil.getRawResponse(url, restParameters, restfulOptions, "post").getStatus();
            // Integer division groups statuses by their hundreds digit: 204/100 is 2 and succeeds,
            // while 302/100 is 3 and fails.
            if (status / 100 == 2) {
                return true;
            }
            LOGGER.error("Receiver answered with status {}", status);
        } catch (ServiceException e) {
            // Transport errors are logged and not rethrown, so the caller only sees the false
            // result.
            LOGGER.error("Fail to get response", e);
        }
        return false;
    }
}

/*
 * Replaces the alarm forward rule that calls back to a given URL with a fresh one, and runs as a
 * task on a worker thread. run first sends a DELETE for the rules tied to that URL. It then POSTs
 * a subscription that constructSubRequest builds from the static CONDITIONS and CHANGE_FIELDS plus
 * the URL. Each phase loops on its own status codes. A thrown AnlyServiceException restarts both
 * phases after pause, and an interrupt ends the task.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.SubRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 订阅告警，更新告警订阅（先删除再订阅）
 */
public class AlarmRegisterTaskForNetworkEvent implements Runnable {
    private static final OssLog LOGGER = OssLogFactory.getLogger(AlarmRegisterTaskForNetworkEvent.class);

    /**
     * The url field, which also becomes the subscription's callback, is appended here as the
     * subscribeURL query value.
     */
    private static final String UN_REGISTER_PATH_PREFIX = "/rest/fault/v2/forward-rules?subscribeURL=";

    private static final String ALARM_SUBSCRIBE_PATH = "/rest/fault/v2/forward-rules";

    /**
     * Pause in milliseconds, 6 seconds, used by both retry loops and by pause.
     */
    private static final long REPEAT_INTERVAL_TIME = 6000;

    private static final String DATA_TYPE_CURRENT = "current";

    private static final List<String> CATEGORY_CONDITION_VALUES = Arrays.asList("1", "2");

    private static final List<String> SEVERITY_CONDITION_VALUES = Arrays.asList("1", "2");

    private static final String OPERATOR_IN = "in";

    /**
     * Filled once in the static block and only read afterwards. Each entry becomes one filter
     * element in constructSubRequest. Because this is a HashMap, the two filters may appear in the
     * request in either order.
     */
    private static final Map<String, List<String>> CONDITIONS = new HashMap<>();
    static {
        CONDITIONS.put("category", CATEGORY_CONDITION_VALUES);
        CONDITIONS.put("severity", SEVERITY_CONDITION_VALUES);
    }

    private static final List<String> CHANGE_FIELDS = Collections.singletonList("category");

    /**
     * Callback address, used as the subscribeURL of the delete and as the url of the posted
     * subscription.
     */
    private final String url;

    public AlarmRegisterTaskForNetworkEvent(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        // A call that fails (the fault service, or the REST host of this program during its start,
        // not answering yet) is retried after REPEAT_INTERVAL_TIME ms, like a failure status.
        while (true) {
            try {
                // 反订阅告警
                String msg = UN_REGISTER_PATH_PREFIX + url;
                // Retries every REPEAT_INTERVAL_TIME ms (6000 ms) until the server answers 200 or 400.
                // Any other status keeps this pool thread busy for as long as it takes. An
                // AnlyServiceException starts the task over after the pause.
                while (true) {
                    LOGGER.info("begin to unregister alarm and unRegisterPath is {}", msg);

                    RestfulResponse deleteRes = HttpRestClient.delete(UN_REGISTER_PATH_PREFIX + url);
                    // A 400 also ends the loop: it is logged as an error, but the task still goes
                    // on to subscribe.
                    if (200 == deleteRes.getStatus()) {
                        break;
                    } else if (400 == deleteRes.getStatus()) {
                        LOGGER.error("delete AlarmRegister failed ,restfulResponse status is {}",
                            deleteRes.getStatus());
                        break;
                    } else {
                        LOGGER.error("delete AlarmRegister failed and something is wrong.");
                        TimeUnit.MILLISECONDS.sleep(REPEAT_INTERVAL_TIME);
                    }
                }

                // 订阅告警
                SubRequest subRequest = constructSubRequest();
                // The request is built once per pass through the whole sequence, so each post
                // retry below sends the same body.
                LOGGER.info("subRequest is {}", JsonUtil.toJson(subRequest));

                // Same pattern as the delete loop. A 200 ends it with success, and a 409 is logged
                // as an error but also ends it. Any other status sleeps and posts again.
                while (true) {
                    LOGGER.info("begin to register alarm and alarmSubscribePath is {} ", ALARM_SUBSCRIBE_PATH);
                    RestfulResponse postRes = HttpRestClient.post(ALARM_SUBSCRIBE_PATH, JsonUtil.toJson(subRequest));
                    if (200 == postRes.getStatus()) {
                        LOGGER.info("success to register alarm and callbackUrl is {}", url);
                        break;
                    } else if (409 == postRes.getStatus()) {
                        LOGGER.error("register alarmRegister failed ,restfulResponse status is {}", postRes.getStatus());
                        break;
                    } else {
                        LOGGER.error("register alarmRegister failed and something is wrong");
                        TimeUnit.MILLISECONDS.sleep(REPEAT_INTERVAL_TIME);
                    }
                }
                // Reached only after both loops have broken out, which ends the outer loop and the
                // task.
                return;
            } catch (AnlyServiceException e) {
                // Thrown in either phase. After the pause, the outer loop starts again from the
                // delete, even when it was the post that failed.
                LOGGER.error("alarmRegister failed", e);
                if (!pause()) {
                    return;
                }
            } catch (InterruptedException e) {
                // An interrupt during either retry sleep ends the task, leaving the phase in
                // progress unfinished.
                LOGGER.error("alarmRegister failed something wrong with thread", e);
                return;
            }
        }
    }

    /**
     * Returns false only when interrupted, which run takes as the signal to stop rather than
     * retry.
     */
    private static boolean pause() {
        try {
            TimeUnit.MILLISECONDS.sleep(REPEAT_INTERVAL_TIME);
            return true;
        } catch (InterruptedException e) {
            LOGGER.error("alarmRegister failed something wrong with thread", e);
            return false;
        }
    }

    /**
     * Builds one "in" filter per CONDITIONS entry, with the key used as both name and field, e.g.
     * name=field=severity, values [1, 2], operator in. It wraps the filters in a query context for
     * current data and attaches the callback url, the POST method and the changed fields.
     */
    private SubRequest constructSubRequest() {
        List<SubRequest.QFilterElement> filters = Lists.newArrayList();
        for (Map.Entry<String, List<String>> condition : CONDITIONS.entrySet()) {
            SubRequest.QFilterElement qFilterElement = new SubRequest.QFilterElement();
            qFilterElement.setName(condition.getKey());
            qFilterElement.setField(condition.getKey());
            qFilterElement.setValues(condition.getValue());
            qFilterElement.setOperator(OPERATOR_IN);
            filters.add(qFilterElement);
        }

        SubRequest.QueryContext queryContext = new SubRequest.QueryContext();
        queryContext.setFilterElements(filters);

        SubRequest.AlarmQueryParam alarmQueryParam = new SubRequest.AlarmQueryParam();
        alarmQueryParam.setQueryContext(queryContext);
        alarmQueryParam.setDataType(DATA_TYPE_CURRENT);

        SubRequest subRequest = new SubRequest();
        subRequest.setUrl(url);
        subRequest.setMethod("POST");
        subRequest.setCondition(alarmQueryParam);
        subRequest.setChangedFields(CHANGE_FIELDS);
        return subRequest;
    }
}

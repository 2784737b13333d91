/*
 * Re-registers an alarm forward rule on the fault service for one callback url, in two steps that
 * run in order. It first sends DELETE for any rule with that subscribeURL, retrying every 6000 ms
 * until status 200 or 400. It then POSTs a subscription for event data filtered by category and
 * alarmId, retrying until 200 or 409. An AnlyServiceException from either call starts both steps
 * again after a pause. An interrupt during any sleep ends the task.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.SubRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 配置变化通知注册任务实现类.
 *
 */
public class NotificationRegisterTaskForConfigChange implements Runnable {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NotificationRegisterTaskForConfigChange.class);

    /**
     * 删除订阅接口.
     */
    private static final String UN_REGISTER_PATH_PREFIX = "/rest/fault/v2/forward-rules?subscribeURL=";

    /**
     * 订阅接口.
     */
    private static final String ALARM_SUBSCRIBE_PATH = "/rest/fault/v2/forward-rules";

    /**
     * 订阅失败重复间隔秒数.
     */
    private static final long REPEAT_INTERVAL_TIME = 6000L;

    /**
     * 数据类型为事件.
     */
    private static final String DATA_TYPE_EVENT = "event";

    /**
     * 事件通知标识，为类别3.
     */
    private static final List<String> NOTI_CONDITION_VALUES = Collections.singletonList("3");

    /**
     * 告警ID筛选值.
     */
    private static final List<String> ALARM_ID_CONDITION_VALUES = Arrays.asList("2612029", "1100143");

    /**
     * 查询条件关系为包含.
     */
    private static final String OPERATOR_IN = "in";

    /**
     * 告警订阅的筛选条件.
     */
    private static final Map<String, List<String>> CONDITIONS = new HashMap<>();

    /**
     * Appended to the delete query string as it is and sent as the subscription's url.
     */
    private final String url;

    /**
     * 为告警订阅的筛选条件赋值.
     */
    static {
        CONDITIONS.put("category", NOTI_CONDITION_VALUES);
        CONDITIONS.put("alarmId", ALARM_ID_CONDITION_VALUES);
    }

    /**
     * 构造函数.
     *
     * @param url 回调地址
     */
    public NotificationRegisterTaskForConfigChange(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        // A call that fails (the fault service, or the REST host of this program during its start,
        // not answering yet) is retried after REPEAT_INTERVAL_TIME ms, like a failure status.
        while (true) {
            try {
                // 先删除已有订阅，再重新订阅
                String unRegisterPath = UN_REGISTER_PATH_PREFIX + url;
                while (true) {
                    LOGGER.info("begin to unregister alarm and unRegisterPath is {}", unRegisterPath);
                    RestfulResponse deleteRes = HttpRestClient.delete(UN_REGISTER_PATH_PREFIX + url);

                    // Both 200 and 400 end the delete loop, so the subscription is attempted even
                    // after a 400.
                    if (200 == deleteRes.getStatus()) {
                        break;
                    } else if (400 == deleteRes.getStatus()) {
                        LOGGER.error("delete AlarmRegister failed ,restfulResponse status is {}",
                                deleteRes.getStatus());
                        break;
                    } else {
                        // Any status other than 200 or 400 retries with no limit.
                        LOGGER.error("delete AlarmRegister failed and something is wrong.");
                        // Waits 6000 ms, as the alarm subscription does, before the next attempt.
                        TimeUnit.MILLISECONDS.sleep(REPEAT_INTERVAL_TIME);
                    }
                }

                // Built once before the retry loop, so every POST attempt sends the same body.
                SubRequest subRequest = constructSubRequest();
                LOGGER.info("subRequest is {}", JsonUtil.toJson(subRequest));

                // A 409 stops retrying just as 200 does, so the task can end without a new
                // subscription being confirmed. Other statuses retry every 6000 ms with no limit.
                while (true) {
                    LOGGER.info("begin to register alarm and alarmSubscribePath is {} ", ALARM_SUBSCRIBE_PATH);
                    RestfulResponse postRes = HttpRestClient.post(ALARM_SUBSCRIBE_PATH, JsonUtil.toJson(subRequest));

                    if (200 == postRes.getStatus()) {
                        LOGGER.info("success to register alarm and callbackUrl is {}", url);
                        break;
                    } else if (409 == postRes.getStatus()) {
                        LOGGER.error("register alarmRegister failed ,restfulResponse status is {}",
                                postRes.getStatus());
                        break;
                    } else {
                        LOGGER.error("register alarmRegister failed and something is wrong");
                        TimeUnit.MILLISECONDS.sleep(REPEAT_INTERVAL_TIME);
                    }
                }
                // Reached only after both loops have ended on 200/400 and then 200/409.
                return;
            } catch (AnlyServiceException e) {
                // A failed call starts the task over (delete, then subscribe) after the pause.
                LOGGER.error("alarmRegister failed", e);
                // A false result means the pause was interrupted, so the task stops instead of
                // starting over.
                if (!pause()) {
                    return;
                }
            } catch (InterruptedException e) {
                // InterruptedException can only come from the sleeps in the retry loops; the task
                // then ends with no further attempt.
                LOGGER.error("alarmRegister failed something wrong with thread", e);
                return;
            }
        }
    }

    /**
     * Returns true after a full 6000 ms wait so run loops again; returns false, after logging,
     * when the wait is interrupted.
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
     * 构造订阅参数.
     *
     * @return 订阅参数
     */
    private SubRequest constructSubRequest() {
        List<SubRequest.QFilterElement> filters = new ArrayList<>();

        // Makes one filter per CONDITIONS entry, using the key as both name and field and
        // combining the values with "in". This gives category in ["3"] and alarmId in the two
        // listed IDs.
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
        // Limits the subscription to event data, on top of the two filters.
        alarmQueryParam.setDataType(DATA_TYPE_EVENT);

        SubRequest subRequest = new SubRequest();
        // The callback url and the POST method go at the top level of the request, beside the
        // alarm query.
        subRequest.setUrl(url);
        subRequest.setMethod("POST");
        subRequest.setCondition(alarmQueryParam);

        return subRequest;
    }
}

/*
 * Routes each incoming Flume event to the interceptor manager registered for its recordId header
 * and returns the events that manager produces. Construction loads the interceptor_kpi.xml rules
 * and reads the merge topics and the flow KPI topic from the parameters. intercept only looks
 * managers up in the shared RecordInterceptorMap. Agent and task IDs are stored through
 * updateAgentTaskId for callers to read back and take no part in interception.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.InterceptorManager;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.RulesLoadManager;
import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description:转换拦截器
 *
 */
public class NormalDataInterceptor {
    private static final Logger LOGGER = LoggerFactory.getLogger(NormalDataInterceptor.class);

    /**
     * Holds the manager found by the last intercept call with a recordId; it is overwritten with
     * null when no manager is registered for that ID.
     */
    InterceptorManager interceptorManager;

    // 需要合并的数据topic
    private Set<String> needMergeTopicSet;

    // 链路指标的kafkaTopic
    private final String neFlowKpiTopic;

    private String agentId;
    private String taskId;

    /**
     * 构造转换拦截器
     *
     * @param params 配置拦截器参数
     */
    public NormalDataInterceptor(Map<String, String> params) {
        // Rules are reloaded on every construction; the loader only logs a missing or unreadable
        // file, so construction goes on without failing.
        RulesLoadManager.loadInterceptorRules("interceptor_kpi.xml");

        String needMergeTopic = params.get("needMergeTopic");
        if (StringUtils.isNotEmpty(needMergeTopic)) {
            needMergeTopicSet = new HashSet<>();
            // Example: "a,b,a" yields the set {a, b}, and "a, b" keeps the space in " b"; with an
            // absent or empty parameter the set stays null rather than empty.
            String[] topicArray = needMergeTopic.split(",");
            CollectionUtils.addAll(needMergeTopicSet, topicArray);
        }

        // The default applies only when the key is absent; an empty value given explicitly is kept
        // as is.
        neFlowKpiTopic = params.getOrDefault("neFlowKpiTopic", "RawDeviceFlowsData");
    }

    /**
     * 拦截事件
     *
     * @param event 事件
     * @return 事件列表
     * @throws TaskRunException 自定义异常
     */
    public List<Event> intercept(Event event) throws TaskRunException {
        // 根据业务标识，获取拦截器
        String recordId = event.getHeaders().get("recordId");
        // Events without a recordId header produce an empty list, so they are dropped rather than
        // passed through.
        if (StringUtils.isEmpty(recordId)) {
            return Collections.emptyList();
        }

        // A non-numeric recordId such as "abc" makes parseInt throw NumberFormatException to the
        // caller.
        int recordIdentification = Integer.parseInt(recordId);
        InterceptorManager currentManager;
        // Lookup and field update run under the lock on RecordInterceptorMap.class, so they are
        // serialized with any other code holding that same lock.
        synchronized (RecordInterceptorMap.class) {
            currentManager = RecordInterceptorMap.getInterceptorManager(recordIdentification);
            interceptorManager = currentManager;
        }
        if (currentManager == null) {
            LOGGER.error("interceptorManager is null.");
            return Collections.emptyList();
        }

        return currentManager.launchInterceptor(event);
    }

    public void updateAgentTaskId(String newAgentId, String newTaskId) {
        // 更新agentId和taskId
        agentId = newAgentId;
        taskId = newTaskId;
    }

    public Set<String> getNeedMergeTopicSet() {
        return needMergeTopicSet;
    }

    public String getNeFlowKpiTopic() {
        return neFlowKpiTopic;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getTaskId() {
        return taskId;
    }
}

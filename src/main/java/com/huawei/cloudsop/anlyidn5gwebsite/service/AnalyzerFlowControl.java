/*
 * Keeps the flow-control settings stored in ODAE in line with the local flow-control group, and
 * gives callers the local threshold and on/off switch. A job scheduled daily at 3:00 reads the
 * remote group named flow.control and the local group info, both through FlowControlOperator. When
 * the remote side is empty or differs, it writes the local values back as one group of six
 * configurations. getFlowControlThreshold and getFlowControlEnable only read through the operator
 * and never touch the remote group.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.cloudsop.anlyidn5gservice.model.GroupInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.QueryConfigsResponseModel;
import com.huawei.cloudsop.anlyidn5gservice.model.RestConfigurationModel;
import com.huawei.cloudsop.anlyidn5gservice.model.RestGroupModel;
import com.huawei.cloudsop.anlyidn5gservice.model.RestServiceModel;
import com.huawei.cloudsop.anlyidn5gwebsite.util.FlowControlOperator;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 流控服务管理
 */
@Component
@EnableScheduling
public class AnalyzerFlowControl {
    /**
     * The environment group name and the ODAE query name are the same string, so the local group
     * and the remote group are looked up under one name.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AnalyzerFlowControl.class);

    /**
     * 环境变量中流控的组名
     */
    private static final String ENV_PARAM_NAME_FLOW_CONTROL_GROUP_INFO = "flow" + "." + "control";

    /**
     * ODAE查询中流控的名字
     */
    private static final String ODAE_QUERY_FLOW_CONTROL_CONFIG_NAME = "flow" + "." + "control";

    /**
     * 限制的类型
     */
    private static final String ODAE_FLOW_CONTROL_LIMIT_TYPE = "limit" + "." + "type";

    /**
     * 限制的时间窗口
     */
    private static final String ODAE_FLOW_CONTROL_LIMIT_WINDOW = "limit" + "." + "window";

    /**
     * 流控阈值
     */
    private static final String ODAE_FLOW_CONTROL_LIMIT_THRESHOLD = "limit" + "." + "threshold";

    /**
     * 超过阈值时的忽略策略
     */
    private static final String ODAE_FLOW_CONTROL_LIMIT_IGNORE_STRATEGY = "limit" + "." + "ignore.strategy";

    /**
     * 流控的触发策略
     */
    private static final String ODAE_FLOW_CONTROL_LIMIT_TRIGGER_STRATEGY = "limit" + "." + "trigger.strategy";

    /**
     * 限制是否开启, true开启, false关闭
     */
    private static final String ODAE_FLOW_CONTROL_LIMIT_ENABLE = "limit" + "." + "enable";

    /**
     * 流控开关状态开启
     */
    private static final String ODAE_FLOW_CONTROL_ENABLE = "true";

    /**
     * 流控配置个数
     */
    private static final int ODAE_FLOW_CONTROL_CONFIG_SIZE = 6;

    @Autowired
    private FlowControlOperator flowControlOperator;


    /**
     * 获取限流的阈值
     *
     * @param domainType 网络域类型
     * @return 返回限流阈值
     */
    public Integer getFlowControlThreshold(String domainType) {
        // The threshold comes straight from the operator for the given domain type; this class
        // adds no default and no range check.
        return flowControlOperator.getAnalyzerIFITScale(domainType);
    }


    /**
     * 获取限流的开关类型
     *
     * @return 开关状态
     */
    public Integer getFlowControlEnable() {
        GroupInfo groupInfo = flowControlOperator.queryGroupInfoAndSetIfNotExist(ENV_PARAM_NAME_FLOW_CONTROL_GROUP_INFO);
        // With no local group, flow control counts as on: the method returns 1, the same as an
        // enabled group.
        if (groupInfo == null) {
            return 1;
        }

        // The match is exact and case-sensitive, so "true" gives 1, while "TRUE", "false" or a
        // null enable value all give 0.
        return StringUtils.equals(groupInfo.getEnable(), ODAE_FLOW_CONTROL_ENABLE) ? 1 : 0;
    }

    /**
     * 定时服务，每天3:00AM判断当前设置的限流数值与ODAE是否一致，不一致则刷新流控配置
     */
    @Scheduled(cron = "0 0 3 * * ?")
    public void scheduleService() {
        LOGGER.warn("scheduleService start at {}", System.currentTimeMillis());
        QueryConfigsResponseModel queryConfigsResponseModel = flowControlOperator
            .getODAEGroupInfo(ODAE_QUERY_FLOW_CONTROL_CONFIG_NAME);
        GroupInfo groupInfo = flowControlOperator.queryGroupInfoAndSetIfNotExist(
            ENV_PARAM_NAME_FLOW_CONTROL_GROUP_INFO);

        // An empty level at any depth counts as no remote setting: no data, no groups in the first
        // data entry, or no configurations in its first group. The local values are pushed if a
        // local group exists, and nothing is compared. Only the first data entry and its first
        // group are ever looked at.
        if (queryConfigsResponseModel.getData().size() == 0 ||
            queryConfigsResponseModel.getData().get(0).getGroups().size() == 0 ||
            queryConfigsResponseModel.getData().get(0).getGroups().get(0).getConfigurations().size() == 0) {
            if (groupInfo != null) {
                List<RestGroupModel> restGroupModelList = translateGroupInfoForODAE(groupInfo);
                flowControlOperator.putODAEGroupInfo(restGroupModelList);
            }
            return;
        }

        List<RestConfigurationModel> restConfigurationModels = queryConfigsResponseModel.getData().get(0).getGroups()
            .get(0).getConfigurations();
        // compareGroupInfo returns true for a null local group, so translateGroupInfoForODAE is
        // never reached here with null.
        if (!compareGroupInfo(restConfigurationModels, groupInfo)) {
            // This empties the fetched configuration list in place; what is sent is the fresh list
            // that translateGroupInfoForODAE builds, not this one.
            restConfigurationModels.clear();
            List<RestGroupModel> restGroupModelList = translateGroupInfoForODAE(groupInfo);
            flowControlOperator.putODAEGroupInfo(restGroupModelList);
        }
    }

    /**
     * Returns true when the remote settings need no rewrite. A local group with no threshold, or a
     * threshold of "0" after trimming (so " 0 " too), counts as matching whatever the remote side
     * holds. Otherwise the remote side must have exactly six entries, and four values must match:
     * threshold, ignore strategy, trigger strategy and enable. limit.type and limit.window are
     * never compared.
     */
    private boolean compareGroupInfo(List<RestConfigurationModel> restConfigurationModels, GroupInfo groupInfo) {
        if (groupInfo == null || groupInfo.getThreshold() == null || groupInfo.getThreshold().trim().equals("0")) {
            return true;
        }

        if (!validateGroupInfo(restConfigurationModels, groupInfo)) {
            return false;
        }

        // Remote entries are keyed by name, with each value turned into text by String.valueOf. If
        // names repeat, the last one wins. A missing name reads back as null, which only equals a
        // null local value.
        Map<String, String> groupInfoMap = new HashMap<>();
        restConfigurationModels
            .forEach(restConfigurationModel -> groupInfoMap
                .put(restConfigurationModel.getName(), String.valueOf(restConfigurationModel.getValue())));

        // Example: a local threshold "500" and enable "true", with the same strategies remotely, a
        // remote limit.threshold of 500 and a remote limit.enable of "true", gives true and
        // nothing is pushed. A remote threshold of 400 gives false and forces a rewrite.
        return StringUtils.equals(groupInfo.getThreshold(), groupInfoMap.get(ODAE_FLOW_CONTROL_LIMIT_THRESHOLD)) && StringUtils
            .equals(groupInfo.getIgnoreStrategy(), groupInfoMap.get(ODAE_FLOW_CONTROL_LIMIT_IGNORE_STRATEGY)) &&
            StringUtils.equals(groupInfo.getTriggerStrategy(), groupInfoMap.get(ODAE_FLOW_CONTROL_LIMIT_TRIGGER_STRATEGY)) &&
            StringUtils.equals(groupInfo.getEnable(), groupInfoMap.get(ODAE_FLOW_CONTROL_LIMIT_ENABLE));
    }

    /**
     * Six is exactly the count that translateGroupInfoForODAE writes. A group pushed by this class
     * passes the size check on the next run, while a remote group with extra or missing entries is
     * always rewritten.
     */
    private boolean validateGroupInfo(List<RestConfigurationModel> restConfigurationModels, GroupInfo groupInfo) {
        return restConfigurationModels != null
            && restConfigurationModels.size() == ODAE_FLOW_CONTROL_CONFIG_SIZE
            && groupInfo != null;
    }

    /**
     * Builds the single group sent to ODAE, named flow.control, in a fixed order: type
     * records/bytes and window 1min as constants, then threshold, ignore strategy, trigger
     * strategy and enable copied from the local group. The caller must pass a non-null group. The
     * result is a one-element list.
     */
    private List<RestGroupModel> translateGroupInfoForODAE(GroupInfo groupInfo) {
        RestConfigurationModel typeConfigModel = new RestConfigurationModel();
        typeConfigModel.setName(ODAE_FLOW_CONTROL_LIMIT_TYPE);
        typeConfigModel.setValue("records/bytes");

        RestConfigurationModel windowConfigModel = new RestConfigurationModel();
        windowConfigModel.setName(ODAE_FLOW_CONTROL_LIMIT_WINDOW);
        windowConfigModel.setValue("1min");

        RestConfigurationModel thresholdConfigModel = new RestConfigurationModel();
        thresholdConfigModel.setName(ODAE_FLOW_CONTROL_LIMIT_THRESHOLD);
        thresholdConfigModel.setValue(groupInfo.getThreshold());

        RestConfigurationModel ignoreStrategtConfigModel = new RestConfigurationModel();
        ignoreStrategtConfigModel.setName(ODAE_FLOW_CONTROL_LIMIT_IGNORE_STRATEGY);
        ignoreStrategtConfigModel.setValue(groupInfo.getIgnoreStrategy());

        RestConfigurationModel triggerStrategyConfigModel = new RestConfigurationModel();
        triggerStrategyConfigModel.setName(ODAE_FLOW_CONTROL_LIMIT_TRIGGER_STRATEGY);
        triggerStrategyConfigModel.setValue(groupInfo.getTriggerStrategy());

        RestConfigurationModel enableConfigModel = new RestConfigurationModel();
        enableConfigModel.setName(ODAE_FLOW_CONTROL_LIMIT_ENABLE);
        enableConfigModel.setValue(groupInfo.getEnable());

        RestGroupModel restGroupModel = new RestGroupModel();
        restGroupModel.setName(ODAE_QUERY_FLOW_CONTROL_CONFIG_NAME);

        List<RestConfigurationModel> restConfigurationModels = new ArrayList<>(ODAE_FLOW_CONTROL_CONFIG_SIZE);
        restConfigurationModels.add(typeConfigModel);
        restConfigurationModels.add(windowConfigModel);
        restConfigurationModels.add(thresholdConfigModel);
        restConfigurationModels.add(ignoreStrategtConfigModel);
        restConfigurationModels.add(triggerStrategyConfigModel);
        restConfigurationModels.add(enableConfigModel);

        restGroupModel.setConfigurations(restConfigurationModels);

        List<RestGroupModel> restGroupModels = new ArrayList<>(1);
        restGroupModels.add(restGroupModel);

        return restGroupModels;
    }
}

/*
 * Reads and writes the flow-control limit setting and the ODAE "limit" config group over REST,
 * using the request helpers inherited from EnvParamOperator. The limit is stored as one string
 * that joins four fields with commas: threshold, ignore strategy, trigger strategy and enable
 * flag. updateGroupInfo builds that string and queryGroupInfoAndSetIfNotExist splits it, so the
 * two must keep the same field order. When no setting exists yet, the default threshold comes from
 * getAnalyzerIFITScale, which turns a package count from the env-parameter service into a
 * threshold. getODAEGroupInfo and putODAEGroupInfo read and write config items of the ODAEGlobal
 * service.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.anlyidn5gservice.model.GroupInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.QueryConfigsResponseModel;
import com.huawei.cloudsop.anlyidn5gservice.model.RestCommonResponseModel;
import com.huawei.cloudsop.anlyidn5gservice.model.RestGroupModel;
import com.huawei.cloudsop.anlyidn5gservice.model.RestServiceModel;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AccessMethodEnum;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.pubbean.para.SysCfgPara;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class FlowControlOperator extends EnvParamOperator implements ODAEGroupInfoOperator {
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowControlOperator.class);

    /**
     * The values from here to LIMIT_ENABLE fill the ignore strategy, trigger strategy and enable
     * fields of the default limit string.
     */
    private static final String LIMIT_IGNORE_STRATEGY = "overloadDiscard";

    private static final String LIMIT_TRIGGER_TSTRATEGY = "external";

    private static final String LIMIT_ENABLE = "true";

    /**
     * Threshold formula constants: each package up to the baseline of 1000 counts 15, and each
     * package above it counts 6.
     */
    private static final int IFIT_FLOW_MULTIPLIER = 15;

    private static final int IFIT_FLOW_BASELINE_SIZE = 1000;

    private static final int E2E_FLOW_MULTIPLIER = 6;

    private static final String QUERY_ODAE_GROUP_INFO_URL = "/rest/odae/v2/configmgr/configs/{service}/{group}";

    private static final String PUT_ODAE_GROUP_INFO_URL = "/rest/odae/v2/configmgr/configs";

    private static final String GROUP_SERVICE_NAME = "ODAEGlobal";

    private static final String FLOW_CONTROL_GROUP_NAME = "limit";

    private static final int NUM_2 = 2;

    private static final int NUM_3 = 3;

    /**
     * 设置限流阈值
     *
     * @param groupName 组名
     * @param groupInfo 限流阈值
     * @return 更新结果
     */
    public boolean updateGroupInfo(String groupName, GroupInfo groupInfo) {
        // The field order here must match the indexes read in queryGroupInfoAndSetIfNotExist.
        // String.join writes a null field as the text "null".
        return updateEnvParams(
                "FLOW_CONTROL"
                , groupName
                , String.join(",", groupInfo.getThreshold()
                        , groupInfo.getIgnoreStrategy()
                        , groupInfo.getTriggerStrategy()
                        , groupInfo.getEnable())
                , "/rest/misara/svc-sysconfig/v1/paraconfig");
    }

    /**
     * 获取限流参数
     *
     * @param groupName 组名
     * @return 限流参数
     */
    public GroupInfo queryGroupInfoAndSetIfNotExist(String groupName) {
        LOGGER.warn("groupName {}", groupName);
        // A result of -1 means the scale could not be read, so the default threshold is left
        // empty, as in ",overloadDiscard,external,true". A scale of 3000 gives
        // "3000,overloadDiscard,external,true".
        int iFITScale = getAnalyzerIFITScale(null);
        List<SysCfgPara> configs =
                queryEnvParamsAndSetIfNotExist("FLOW_CONTROL", groupName,String.join(",",
                        iFITScale == -1 ? "" :String.valueOf(iFITScale),LIMIT_IGNORE_STRATEGY,LIMIT_TRIGGER_TSTRATEGY,
                        LIMIT_ENABLE), "/rest/misara/svc-sysconfig/v1/paraconfig/secname");
        if (CollectionUtils.isNotEmpty(configs)) {
            GroupInfo groupInfo = new GroupInfo();
            // Only the first config is read. Its value must have four comma-separated fields,
            // because values[3] is read without a length check.
            String[] values = configs.get(0).getValue().split(",");
            groupInfo.setThreshold(values[0]);
            groupInfo.setIgnoreStrategy(values[1]);
            groupInfo.setTriggerStrategy(values[2]);
            groupInfo.setEnable(values[3]);
            return groupInfo;
        }
        // Null means the secname query returned no config at all.
        return null;
    }

    /**
     * 获取一点通采集包规格
     *
     * @param domainType 域名
     * @return 采集包规格
     */
    public Integer getAnalyzerIFITScale(String domainType) {
        RestfulParametes restfulParametes = new RestfulParametes();
        // An empty domainType falls back to the domain type from the parent class.
        restfulParametes.put("domainType", StringUtils.isEmpty(domainType) ? getDomainType() : domainType);
        String resContent = accessUrl("/rest/misara/env-parameter/v1/env-p", restfulParametes,
                AccessMethodEnum.GET.getMethod());
        // -1 marks an empty response. The caller turns it into an empty threshold.
        if (StringUtils.isEmpty(resContent)) {
            return -1;
        }
        // The response body must be a bare JSON integer, and it is unboxed into int here.
        int flowScale = JsonUtils.fromJson(resContent, Integer.class);
        // Example: 500 packages give 15 * 500 = 7500, and 1500 packages give 1000 * 15 + 500 * 6 =
        // 18000.
        if (flowScale < IFIT_FLOW_BASELINE_SIZE) {
            return IFIT_FLOW_MULTIPLIER * flowScale;
        } else {
            return IFIT_FLOW_BASELINE_SIZE * IFIT_FLOW_MULTIPLIER + (flowScale - IFIT_FLOW_BASELINE_SIZE)
                    * E2E_FLOW_MULTIPLIER;
        }
    }

    /**
     * 查询odae组信息
     *
     * @param confignames 需要查询的配置项名称，通过配置项名称查询该配置项所在的配置项组
     * @return 配置项信息
     */
    @Override
    public QueryConfigsResponseModel getODAEGroupInfo(String confignames) {
        LOGGER.warn("confignames {}", confignames);
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("confignames", confignames);
        // Resolves to /rest/odae/v2/configmgr/configs/ODAEGlobal/limit. The confignames value is
        // sent as a query parameter.
        String flowControlUrl = QUERY_ODAE_GROUP_INFO_URL.replace("{service}", GROUP_SERVICE_NAME)
                .replace("{group}", FLOW_CONTROL_GROUP_NAME);
        String resContent = accessUrl(flowControlUrl, restfulParametes, AccessMethodEnum.GET.getMethod());
        // An empty response gives an empty model instead of null.
        return StringUtils.isEmpty(resContent) ? new QueryConfigsResponseModel()
                : JsonUtils.fromJson(resContent, QueryConfigsResponseModel.class);
    }

    /**
     * 修改odae组信息
     *
     * @param restGroupModels 配置项信息
     * @return 修改结果
     */
    @Override
    public RestCommonResponseModel putODAEGroupInfo(List<RestGroupModel> restGroupModels) {
        // restGroupModels must not be null, because size() is called before anything else.
        LOGGER.warn("restGroupModels size{}", restGroupModels.size());
        RestServiceModel restServiceModel = new RestServiceModel();
        restServiceModel.setService(GROUP_SERVICE_NAME);
        restServiceModel.setGroups(restGroupModels);
        RestfulParametes restParams = new RestfulParametes();
        restParams.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        // The PUT body is the JSON form of a RestServiceModel that wraps every given group under
        // the ODAEGlobal service.
        restParams.setRawData(JsonUtil.toJson(restServiceModel));
        String resContent = accessUrl(PUT_ODAE_GROUP_INFO_URL, restParams, AccessMethodEnum.PUT.getMethod());
        return StringUtils.isEmpty(resContent) ? new RestCommonResponseModel()
                : JsonUtils.fromJson(resContent, RestCommonResponseModel.class);
    }
}

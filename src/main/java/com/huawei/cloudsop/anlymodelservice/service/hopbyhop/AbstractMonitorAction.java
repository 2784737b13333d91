/*
 * Shared base for hop-by-hop monitoring actions: it turns flow records into device monitor
 * instances, sends them through the config adapter, stores instances as IFIT_HOPBYHOP_ENABLE
 * commands, and stops monitoring by looking those stored commands up again. getFlowInstances
 * builds the instances, doSendDeviceCommand sends the built ones and returns the successful ones
 * keyed by flow id, and doDbSave persists instances one command row each. Stored parameters are
 * comma-separated key=value text, which replaceParam edits in place. Capacity is the
 * license-derived limit, capped by the device scale-ability flow number when that is nonzero.
 * Subclasses supply the domain type, stopping by params and the flows per basestation.
 */
package com.huawei.cloudsop.anlymodelservice.service.hopbyhop;

import com.google.common.collect.Maps;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.cloudsop.anlymodelservice.model.CreateFlowInstancOutput;
import com.huawei.cloudsop.anlymodelservice.model.DeleteFlowInstancInput;
import com.huawei.cloudsop.anlymodelservice.model.DeleteFlowInstancInputInfo;
import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.LicenseInfo;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;
import com.huawei.cloudsop.anlymodelservice.model.ScaleAbilityRsp;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.CommandInterfaceParam;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstance;
import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstanceCommonParam;
import com.huawei.cloudsop.anlymodelservice.service.druid.DruidAction;
import com.huawei.cloudsop.anlymodelservice.service.impl.CommandInterfaceServiceImpl;
import com.huawei.cloudsop.anlymodelservice.service.invquerymgr.InvAction;
import com.huawei.nce.analyzer.collectoradapter.service.UniConfigAdapterService;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;
import com.huawei.nce.analyzer.inventory.query.dao.DefinedInvQueryDao;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

public abstract class AbstractMonitorAction implements IMonitorAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractMonitorAction.class);

    /**
     * License resource path queried by getCommandCapacityByLicense; its response is read as
     * LicenseInfo.
     */
    private static final String NCE5G_SVCASSU_PER_100BS =
        "/rest/plat/license/v1/resources/NCE5GSvcAssuPer100BS";
    /**
     * The three constants below feed the license formula: limit * BASESTATION_UNIT *
     * getFlowPerBasestation(), then divided by HOP_PER_FLOW only when the product reaches
     * FLOW_THRESHOLD.
     */
    private static final int BASESTATION_UNIT = 100;
    private static final int FLOW_THRESHOLD = 100000;
    private static final int HOP_PER_FLOW = 100;

    protected ReentrantLock startHopLock = new ReentrantLock();

    @Autowired
    protected CommandInterfaceServiceImpl commandService;

    @Autowired
    protected QueryDomainService queryDomainService;
    @Autowired
    protected UniConfigAdapterService uniConfigAdapterService;
    @Autowired
    protected DefinedInvQueryDao definedInvQueryDao;

    @Autowired
    protected DruidAction druidAction;

    @Autowired
    protected InvAction invAction;

    @Override
    public List<MonitorInstance> getFlowInstances(MonitorInstanceCommonParam commonParam,
                                                  List<IfitFlowMonitorInstance> flows) {
        // The result can be shorter than flows, because flows that fail isSupportIfit are skipped
        // with only a warning.
        List<MonitorInstance> createFlowInstancInputs = new ArrayList<>(flows.size());
        List<String> nodeIds = flows.stream()
            .map(IfitFlowMonitorInstance::getSrcAccessId)
            .collect(Collectors.toList());
        // Node features are fetched once for the whole batch; the set removes duplicate source
        // access ids, so flows sharing a node cause one lookup entry.
        Map<String, Map<String, Object>> nodeId2Node = invAction.getNodeFeatures(
            "MobileCarrier", new HashSet<>(nodeIds));
        flows.forEach(flow -> {
            if (!isSupportIfit(flow, nodeId2Node)) {
                LOGGER.warn("Can not support ifit,flowid:{},time:{}", flow.getFlowId(),
                    commonParam.getFlowTimestamp());
                return;
            }
            MonitorInstance monitorInstance =
                MonitorInstance.newInstance(getDomainType(), commonParam.getOptType(),
                    flow.getTriggerEventFlowType());
            // The instance is added before it is filled in; the list holds the same object, so the
            // setters below still show in the returned list.
            createFlowInstancInputs.add(monitorInstance);
            monitorInstance.setTriggerEventFlowTypeEnum(flow.getTriggerEventFlowType());
            monitorInstance.initInstanceParaByFlow(getDomainType(), flow,
                commonParam.getSolution());
            monitorInstance.setVpnName(flow.getVpn());
            String nodeId = flow.getSrcAccessId();
            monitorInstance.setNodeId(nodeId);
            String srcAccessRssUuid = flow.getSrcAccessRssUuid();
            monitorInstance.setNeId(srcAccessRssUuid);
            String srcAccessIfcRssUuid = flow.getSrcAccessIfcRssUuid();
            // Only the source access interface is bound, always as a one-element list.
            monitorInstance.setBindInterface(Collections.singletonList(srcAccessIfcRssUuid));
            monitorInstance.queryAndSetInstanceName();
            // The instance name must be set first, because the command parameter is built from the
            // filled-in instance.
            CommandInterfaceParam param = monitorInstance.createCommandInterfaceParam(commonParam);

            String paramStr = param.buildParamStr();
            LOGGER.debug("paramStr:{}", paramStr);
            monitorInstance.setParam(paramStr);
        });
        return createFlowInstancInputs;
    }

    @Override
    public AutoMonitorInstanceRsp stopHopByHopMonitor(MonitorInstanceCommonParam commonParam,
                                                      List<String> flowIds) {
        LOGGER.info("stopHopByHopMonitorByFlowIds,flowIds:{}", flowIds);
        // 1.根据flowid查询监控指令params
        List<Map<String, String>> commandInterfaceParams = commandService.queryCommands(flowIds);
        // Only IFIT_HOPBYHOP_ENABLE rows count; other commands stored for the same flows are
        // ignored.
        List<String> params = commandInterfaceParams.stream()
            .filter(command -> Objects
                .equals(command.get("commandId"),
                    "IFIT_HOPBYHOP_ENABLE"))
            .map(command -> command.get("param"))
            .collect(Collectors.toList());
        // 2.停止存量指令
        AutoMonitorInstanceRsp autoMonitorInstanceRsp = stopHopByHopMonitorByParams(params);
        // 3.记录不存在的流
        HashSet<String> allFlowIds = new HashSet<>(flowIds);
        // Flow ids are read back from the param text, so a flow counts as found only if its stored
        // param carries a flowId field. Example: flowIds [a, b, c] with params for a and c leaves
        // b, which is reported as missing.
        Set<String> ipranFlowIds = params.stream().map(
            param -> CommandInterfaceParam.getFieldValue(param, "flowId"))
            .collect(Collectors.toSet());
        allFlowIds.removeAll(ipranFlowIds);
        recordNotExistCommandFlows(allFlowIds, autoMonitorInstanceRsp);
        return autoMonitorInstanceRsp;
    }

    /**
     * Reports every flow without a stored command as one combined ResultPara whose object id lists
     * them all. An empty collection adds nothing. The response must already carry a result info
     * with a list that can be added to.
     */
    private void recordNotExistCommandFlows(Collection<String> ipranFlowIds,
                                            AutoMonitorInstanceRsp totalRsp) {
        if (AnlyCollectionUtils.isEmpty(ipranFlowIds)) {
            return;
        }
        ResultPara resultPara = new ResultPara();
        resultPara.setObjectId("flowIds:" + ipranFlowIds.toString());
        resultPara.setDesc("these ipran command doesn't exist in db.");
        LOGGER.error("desc:{},objId:{}", resultPara.getDesc(), resultPara.getObjectId());
        totalRsp.getResultInfo().getResultPara().add(resultPara);
    }

    /**
     * Nests the NE id and instance name in the inner input object, which is the shape the delete
     * request expects.
     */
    DeleteFlowInstancInput getDeleteFlowInstancInput(String neId, String instanceName) {
        DeleteFlowInstancInput deleteFlowInstancInput = new DeleteFlowInstancInput();
        DeleteFlowInstancInputInfo input = new DeleteFlowInstancInputInfo();
        deleteFlowInstancInput.setInput(input);
        input.setNeId(neId);
        input.setInstanceName(instanceName);
        return deleteFlowInstancInput;
    }

    /**
     * Returns a new list in the original order, without any flow whose id is in existFlowIds; the
     * input list is not changed.
     */
    protected List<IfitFlowMonitorInstance> removeExistFlows(List<IfitFlowMonitorInstance> flows,
                                                             Set<String> existFlowIds) {
        return flows.stream()
            .filter(flow -> !existFlowIds.contains(flow.getFlowId()))
            .collect(Collectors.toList());
    }

    Map<String, MonitorInstance> doSendDeviceCommand(AutoMonitorInstanceRsp rsp,
                                                     List<MonitorInstance> monitorInstances) {
        // Holds only instances whose send succeeded; if two instances share a flow id, the later
        // one replaces the earlier.
        Map<String, MonitorInstance> flow2MonitorInstance = Maps.newHashMapWithExpectedSize(16);
        LOGGER.info("monitorInstances size:{}", monitorInstances.size());
        // 3.下发底层
        monitorInstances.forEach(instance -> {
            // An instance that failed to build is never sent; its own ResultPara is copied into
            // the response instead.
            if (!instance.isBuildSuccess()) {
                MonitorResultHelper.addErrorInfo(rsp, instance.getResultPara());
                return;
            }
            CreateFlowInstancOutput output =
                uniConfigAdapterService.createInstances(JsonUtils.toJson(instance.getInput()),
                    getDomainType(), instance.getTriggerEventFlowTypeEnum());

            // A null adapter output is recorded as an error against the flow id alone, and the
            // instance stays out of the map.
            if (output == null) {
                MonitorResultHelper.addErrorInfo(rsp, instance.getFlowId());
            } else {
                // SDK返回结果为成功
                if (MonitorResultHelper.analyzerResult(rsp, output.getOutput().getResultInfo(),
                    instance.getFlowId())) {
                    // sendSuccess is set only when analyzerResult reports success for this flow.
                    instance.setSendSuccess(true);
                    flow2MonitorInstance.put(instance.getFlowId(), instance);
                }
            }
        });
        return flow2MonitorInstance;
    }

    /**
     * Saves one command row per instance, in iteration order. An exception from saveCommand ends
     * the loop and leaves the earlier rows saved.
     */
    void doDbSave(MonitorInstanceCommonParam commonParam,
                  Collection<MonitorInstance> instances) {
        for (MonitorInstance instance : instances) {
            CommandPm commandParam = buildCommandParam(commonParam, instance);
            commandService.saveCommand(commandParam);
        }
    }

    /**
     * The object id is the node id and the app field holds the flow id. The command id matches the
     * filter in stopHopByHopMonitor, so rows saved here are the ones found when stopping.
     */
    private CommandPm buildCommandParam(MonitorInstanceCommonParam commonParam,
                                        MonitorInstance instance) {
        CommandPm commandParam = new CommandPm();
        commandParam.setObjectId(instance.getNodeId());
        commandParam.setSolution(commonParam.getSolution());
        commandParam.setApp(instance.getFlowId());
        commandParam.setCommandId("IFIT_HOPBYHOP_ENABLE");
        commandParam.setParam(instance.getParam());
        return commandParam;
    }

    /**
     * flowTimestamp is always refreshed. createTime (ms) and activateSeconds are replaced only if
     * the new window ends later. Example: an old window of 1000 + 600 s ends at 601000; new
     * 1200 + 600 s ends at 601200, so both fields are replaced, while new 2000 + 300 s ends at
     * 302000, so the old values are kept. Both stored fields must be numeric or parseLong throws
     * NumberFormatException. If a key is absent, replaceParam yields "", and every later
     * replacement on "" also yields "".
     */
    String replaceParamByLongestActivateSeconds(String param,
                                                MonitorInstanceCommonParam commonParam) {
        String newParam = param;
        newParam =
            replaceParam(newParam, "flowTimestamp=",
                commonParam.getFlowTimestamp().toString());
        String oldCreateTime = CommandInterfaceParam
            .getFieldValue(param, "createTime");
        String oldActivateSeconds = CommandInterfaceParam
            .getFieldValue(param, "activateSeconds");
        if (Long.parseLong(oldCreateTime) + Long.parseLong(oldActivateSeconds) * 1000
            < commonParam.getCreateTime() + commonParam.getActivateSeconds() * 1000) {
            newParam =
                replaceParam(newParam, "createTime=",
                    commonParam.getCreateTime().toString());

            newParam =
                replaceParam(newParam, "activateSeconds=",
                    commonParam.getActivateSeconds().toString());
        }
        return newParam;

    }

    /**
     * Replaces the value after the first match of key, up to the next comma or the end of the
     * string. Example: "a=1,flowTimestamp=5,b=2" with key "flowTimestamp=" and value "9" gives
     * "a=1,flowTimestamp=9,b=2". A missing key logs an error and returns "".
     */
    private String replaceParam(String param, String key, String value) {
        int paramIndex = param.indexOf(key);
        // The key is plain text, so it matches the first place it occurs anywhere in the string,
        // not only at a field start.
        if (paramIndex < 0) {
            LOGGER.error("replace param filed.param:{},key:{},value:{}", param, key, value);
            return "";
        }
        // 切分字段的值
        int valueBeginIndex = paramIndex + key.length();
        String valuesBeforeThisField = param.substring(0, valueBeginIndex);
        String valuesAfterThisField = param.substring(valueBeginIndex);
        // When no comma follows, substring(length) is "", so the new value becomes the end of the
        // string.
        String valuesAfterThisFieldValue = valuesAfterThisField.substring(
            valuesAfterThisField.contains(",") ? valuesAfterThisField.indexOf(',')
                : valuesAfterThisField.length());

        // 拼接转换后结果
        return valuesBeforeThisField + value + valuesAfterThisFieldValue;
    }

    @Override
    public abstract Integer getRemainCapacity(MonitorInstanceCommonParam commonParam, int commandCapacity);

    public abstract Integer getFlowPerBasestation();

    /**
     * Falls back to the given commandCapacity on a null response, on a status other than 200 or
     * 202, or when the query or JSON parsing throws AnlyServiceException or
     * IllegalArgumentException.
     */
    int getCommandCapacityByLicense(int commandCapacity) {
        try {
            RestfulResponse restfulResponse = HttpRestClient.get(NCE5G_SVCASSU_PER_100BS);
            LOGGER.info("query license, url：{}", NCE5G_SVCASSU_PER_100BS);
            if (restfulResponse == null) {
                LOGGER.warn("response is null, url：{}", NCE5G_SVCASSU_PER_100BS);
                return commandCapacity;
            }
            if (restfulResponse.getStatus() != HttpStatus.OK.value()
                && restfulResponse.getStatus() != HttpStatus.ACCEPTED.value()) {
                LOGGER.warn("HttpStatus is not 200 or 202.status:{},responseContent：{}",
                    restfulResponse.getStatus(), restfulResponse.getResponseContent());
                return commandCapacity;
            }
            LOGGER.info("query license success, resp：{}", restfulResponse.getResponseContent());
            LicenseInfo licenseInfo =
                JsonUtils.fromJson(restfulResponse.getResponseContent(), LicenseInfo.class);
            // Example: limit 5 with 300 flows per basestation gives 150000, which reaches the
            // threshold, so the capacity is 1500. A limit of 2 gives 60000, below the threshold,
            // so the passed-in capacity is kept.
            int flowCount = licenseInfo.getLimit() * BASESTATION_UNIT * getFlowPerBasestation();
            int commandCapacityFromLicense = flowCount < FLOW_THRESHOLD ? commandCapacity
                : flowCount / HOP_PER_FLOW;
            LOGGER.info("get commandCapacity success：{}", commandCapacityFromLicense);
            return commandCapacityFromLicense;
        } catch (AnlyServiceException | IllegalArgumentException e) {
            LOGGER.warn("query license failed!");
        }
        return commandCapacity;
    }

    /**
     * The license capacity is computed before the device query, so it is also the result when the
     * device query fails or returns a status other than 200; unlike the license query, 202 is not
     * accepted here.
     */
    int getCapacity(int commandCapacity, String domainType) {
        // 1.获取license授权容量
        int capacityByLicense = getCommandCapacityByLicense(commandCapacity);
        String url = "/rest/sqmipranservice/v1/ifit/scaleability?domainType=" + domainType;
        try {
            // 2.获取设备容量
            RestfulResponse restfulResponse = HttpRestClient.get(url);
            if (restfulResponse.getStatus() == HttpStatus.OK.value()) {
                ScaleAbilityRsp rsp =
                    JsonUtils.fromJson(restfulResponse.getResponseContent(), ScaleAbilityRsp.class);
                // A flowNum of 0 means no device cap. Example: a license capacity of 1500 with
                // flowNum 800 gives 800.
                return rsp.getFlowNum() == 0 ? capacityByLicense
                    : Math.min(capacityByLicense, rsp.getFlowNum());
            } else {
                LOGGER.error("Failed to request URL:{}, response is {}", url,
                    JsonUtils.toJson(restfulResponse));
            }
        } catch (AnlyServiceException e) {
            LOGGER.warn("Query scalability failed by url {} !", url);
        }
        return capacityByLicense;
    }
}

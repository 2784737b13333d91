/*
 * Holds stateless helpers for the telemetry monitoring-instance flow: mapping numeric protocol
 * codes to NeAbility enums, building InstanceInfo records with batch-generated IDs, resolving
 * per-NE NETCONF parameters, checking sender IPs and host ports, choosing indicators or indicator
 * groups, assembling NeModel data, and splitting oversized per-NE resource lists into chunks. Many
 * checks report a rejected NE through TaskProgress.updateTaskNeStatus with status EXCEPTION and a
 * failure reason. They then return an empty string, zero or null for the caller to skip.
 * Per-resource-type behaviour is read from ConfigMgr maps keyed by resTypeId, where a missing
 * entry falls to the default branch. Several methods change their arguments in place, such as
 * neInfoList, NeModel extend data and the CreateInstanceRequest instance list.
 */
package com.misara.srv.monitorinstance.telemetry.util;

import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.NeAbility;
import com.huawei.cloudsop.performancemonitorservice.model.ResResult;
import com.huawei.cloudsop.performancemonitorservice.model.Resource;
import com.huawei.necommuparam.model.ExtendBO;
import com.huawei.necommuparam.util.NeInfoUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.IDGenerate;
import com.misara.cbb.sdk.iputil.IPv4Util;
import com.misara.cbb.util.ConfigMgr;
import com.misara.cbb.validator.Validator;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.common.ConstantValue;
import com.misara.srv.monitorinstance.model.CommonParams;
import com.misara.srv.monitorinstance.telemetry.model.CreateInstanceRequest;
import com.misara.srv.monitorinstance.unifymgr.common.TaskProgress;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;
import com.misara.srv.monitorinstance.unifymgr.model.InstanceIndicator;
import com.misara.srv.monitorinstance.unifymgr.model.NeCommParam;
import com.misara.srv.monitorinstance.unifymgr.model.OperationResult;
import com.misara.srv.monitorinstance.unifymgr.model.TaskIdModel;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.CollectRawMetric;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeModel;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResInstance;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResource;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResourceItem;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NetConfProtocolParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 业务工具类
 *
 */
@UtilityClass
@Slf4j
public class TelemetryInstanceUtil {
    /**
     * 属性-neid
     */
    public static final String NE_ID = "neId";
    /**
     * 属性-uuid
     */
    public static final String NE_UUID = "uuid";
    /**
     * 物理设备neid
     */
    public static final String PHY_NE_ID = "phyNeId";
    /**
     * 网关设备ip
     */
    public static final String GATEWAY_IP = "gatewayIp";

    /**
     * 是否是网关设备
     */
    public static final String GATEWAY_FLAG = "gateWayFlag";
    /**
     * 网关设备neID
     */
    public static final String GNEID = "gNeId";
    /**
     * 网关设备ip
     */
    public static final String GATEWAY_IPS = "gatewayIps";
    /**
     * 采集IP地址
     */
    public static final String COLLECT_IP_ADDRESS = "collectIPAddress";
    /**
     * 网络设备ne id
     */
    public static final String NE_NATIVE_ID = "neNativeId";
    /**
     * 订阅协议
     */
    public static final String SUB_PROTOCOL = "subProtocol";
    /**
     * 数据上报协议和认证方式
     */
    public static final String SEND_PROTOCOL = "sendProtocol";
    /**
     * 指标id
     */
    public static final String INDICATOR_ID = "indicator_id";
    /**
     * 场景类型T
     */
    public static final String SCENE_T = "T";

    /**
     * getSendProtocolAndAuthType decodes data report cases 1 to 4: 1 is GRPC without auth, 2 is
     * TCP without auth, 3 is TCP with two-way SSL, and 4 is GRPC with two-way SSL.
     */
    private static final int DATA_REPORT_CASE_1 = 1;
    private static final int DATA_REPORT_CASE_2 = 2;
    private static final int DATA_REPORT_CASE_3 = 3;
    private static final int DATA_REPORT_CASE_4 = 4;
    /**
     * getSubscribeProtocolEnum decodes these subscribe protocol codes, and any other value yields
     * null.
     */
    private static final int SUBSCRIBE_PROTOCOL_NETCONF = 1;
    private static final int SUBSCRIBE_PROTOCOL_QX = 2;
    /**
     * getNeModelByNeInfo removes this text from the productName before it removes spaces to form
     * the NE type.
     */
    private static final String DEV_NAME_SUFFIX_V8 = "(V8)";
    /**
     * checkIsKPI treats only these two resource type IDs as KPI types.
     */
    private static final String KPI_60000 = "60000";
    private static final String KPI_60001 = "60001";
    /**
     * 指标类型为指标组的标记值
     */
    private static final String INDICATOR_GRP_FLAG = "1";

    /**
     * 根据订阅协议编号获取订阅协议枚举
     *
     * @param subProtocol 订阅协议编号
     * @return 订阅协议，无法识别时为null
     */
    public NeAbility.SubscribeProtocolEnum getSubscribeProtocolEnum(int subProtocol) {
        log.debug("begin getSubscribeProtocolEnum method");
        log.debug("subscribe protocol: {}", subProtocol);

        // Only codes 1 and 2 are mapped. For example, 0 or 3 falls through to null, so callers
        // must handle a missing protocol.
        if (subProtocol == SUBSCRIBE_PROTOCOL_NETCONF) {
            return NeAbility.SubscribeProtocolEnum.NETCONF;
        } else if (subProtocol == SUBSCRIBE_PROTOCOL_QX) {
            return NeAbility.SubscribeProtocolEnum.QX;
        }
        return null;
    }

    /**
     * 根据数据上报场景获取上报协议和认证方式
     *
     * @param dataReportCase 数据上报场景
     * @return 包含上报协议和认证方式的网元能力
     */
    public NeAbility getSendProtocolAndAuthType(int dataReportCase) {
        log.debug("begin getSendProtocolAndAuthType method");
        log.debug("protocol and authType: {}", dataReportCase);

        // The object is created up front, so an unknown case such as 0 or 5 still returns a
        // non-null NeAbility with its protocol and auth type left unset.
        NeAbility neAbility = new NeAbility();
        if (dataReportCase == DATA_REPORT_CASE_1) {
            neAbility.setDataReportProtocol(NeAbility.DataReportProtocolEnum.GRPC);
            neAbility.setDataReportAuthType(NeAbility.DataReportAuthTypeEnum.NONE);
        } else if (dataReportCase == DATA_REPORT_CASE_2) {
            neAbility.setDataReportProtocol(NeAbility.DataReportProtocolEnum.TCP);
            neAbility.setDataReportAuthType(NeAbility.DataReportAuthTypeEnum.NONE);
        } else if (dataReportCase == DATA_REPORT_CASE_3) {
            neAbility.setDataReportProtocol(NeAbility.DataReportProtocolEnum.TCP);
            neAbility.setDataReportAuthType(NeAbility.DataReportAuthTypeEnum.TWO_WAY_SSL);
        } else if (dataReportCase == DATA_REPORT_CASE_4) {
            neAbility.setDataReportProtocol(NeAbility.DataReportProtocolEnum.GRPC);
            neAbility.setDataReportAuthType(NeAbility.DataReportAuthTypeEnum.TWO_WAY_SSL);
        }

        log.debug("end getSendProtocolAndAuthType method");

        return neAbility;
    }

    /**
     * 封装订阅信息
     *
     * @param resTypeId 资源类型ID
     * @param period    采集周期
     * @param neId      网元ID
     * @param subIdList 订阅实例
     * @return 实例信息列表
     * @throws ServiceException 获取ID时异常
     */
    public List<InstanceInfo> makeInstanceInfo(String resTypeId, long period, String neId, List<NeResourceItem> subIdList)
            throws ServiceException {
        log.debug("begin makeInstanceInfo method");

        // Each item gets one OID key built from resTypeId, its UUID and period. The same key is
        // rebuilt below to look up the generated ID, so both calls must pass identical arguments.
        List<String> oidKeys = subIdList.stream().map(neResourceItem -> CommonUtils
                .getOIdKey(resTypeId, neResourceItem.getResUUID(), period)).collect(Collectors.toList());
        // All IDs are fetched in one batch call. Items with the same UUID share a key and so
        // receive the same instance ID.
        Map<String, Long> oIds = IDGenerate.getCommonLongID(oidKeys);
        log.debug("getCommonLongID: {}", JsonUtil.toJson(oIds));

        List<InstanceInfo> instanceInfoList = subIdList.stream().map(neResourceItem -> {
            InstanceInfo instanceInfo = new InstanceInfo();
            // Both neId and each item UUID must be decimal strings. Otherwise Long.parseLong
            // throws NumberFormatException, and no list is returned.
            instanceInfo.setNeId(Long.parseLong(neId));
            instanceInfo.setResInsId(Long.parseLong(neResourceItem.getResUUID()));
            instanceInfo.setPeriod(period);
            instanceInfo.setCreateSource(1);
            instanceInfo.setInstanceId(oIds.get(CommonUtils.getOIdKey(resTypeId, neResourceItem.getResUUID(), period)));
            // A period of -1 marks the instance as unmonitored. Any other period, including 0,
            // marks it monitored.
            instanceInfo.setIsMonitored(period == -1 ? ConstantValue.UNMONITORED_FLAG : ConstantValue.MONITORED_FLAG);
            return instanceInfo;
        })
                .collect(Collectors.toList());

        return instanceInfoList;
    }

    /**
     * 封装订阅信息
     *
     * @param resTypeId 资源类型ID
     * @param period    采集周期
     * @param neId      网元ID
     * @param subIdList 订阅实例
     * @return 实例信息列表
     * @throws ServiceException 获取ID时异常
     */
    public List<InstanceInfo> makeInstanceInfoForKPI(String resTypeId, long period, String neId, List<NeResourceItem> subIdList)
            throws ServiceException {
        log.debug("begin makeInstanceInfo method");

        List<String> oidKeys = subIdList.stream().map(neResourceItem -> CommonUtils
                .getOIdKey(resTypeId, neResourceItem.getResUUID(), period)).collect(Collectors.toList());
        Map<String, Long> oIds = IDGenerate.getCommonLongID(oidKeys);
        log.debug("getCommonLongID: {}", JsonUtil.toJson(oIds));

        // Unlike makeInstanceInfo, the resource instance ID comes from a second ID batch keyed by
        // the raw UUID, so the UUID need not be numeric. The UUID itself is stored as the
        // subscriber.
        List<String> uuids = subIdList.stream().map(NeResourceItem::getResUUID).collect(Collectors.toList());
        Map<String, Long> longIds = IDGenerate.getCommonLongID(uuids);

        List<InstanceInfo> instanceInfoList = subIdList.stream().map(neResourceItem -> {
            InstanceInfo instanceInfo = new InstanceInfo();
            instanceInfo.setNeId(Long.parseLong(neId));
            instanceInfo.setResInsId(longIds.get(neResourceItem.getResUUID()));
            instanceInfo.setSubscriber(neResourceItem.getResUUID());
            instanceInfo.setPeriod(period);
            instanceInfo.setCreateSource(1);
            instanceInfo.setInstanceId(oIds.get(CommonUtils.getOIdKey(resTypeId, neResourceItem.getResUUID(), period)));
            instanceInfo.setIsMonitored(period == -1 ? ConstantValue.UNMONITORED_FLAG : ConstantValue.MONITORED_FLAG);
            return instanceInfo;
        })
                .collect(Collectors.toList());

        return instanceInfoList;
    }

    /**
     * 更新网元状态
     *
     * @param taskId       任务ID
     * @param resourceList 资源列表
     * @param description  失败原因
     * @description 更新网元状态
     */
    public void batchUpdateTaskNeStatus(String taskId, List<Resource> resourceList, String description) {
        log.debug("begin batchUpdateTaskNeStatus method");

        // One CommonParams object is reused and changed for every resource, so each
        // updateTaskNeStatus call sees the neId and period of the current resource at the time of
        // the call.
        CommonParams taskProgressCommonParams = new CommonParams();
        taskProgressCommonParams.setTaskId(taskId);

        log.debug("taskProgress: {}", JsonUtil.toJson(taskProgressCommonParams));

        resourceList.forEach(resource -> {
            taskProgressCommonParams.setNeId(resource.getResId());
            taskProgressCommonParams.setPeriod(resource.getPeriod());
            // Every resource gets the same EXCEPTION description, with one update per NE and
            // period pair.
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams, "EXCEPTION", description, false);
        });

        log.debug("end batchUpdateTaskNeStatus method");
    }

    /**
     * 获取网元协议参数
     *
     * @param requestNeResources 资源实例（请求参数中）
     * @param taskId             任务ID
     * @param neInfoList         网元信息
     * @return 协议参数Map<网元id，协议参数>
     */
    public Map<String, NetConfProtocolParam> getNetConfProtocolParamMap(List<Resource> requestNeResources, String taskId,
                                                                        List<Map<String, Object>> neInfoList) {
        log.debug("begin getNetConfProtocolParamMap method");

        // NE info maps are read with the key ipAdress, spelled as here. A missing IP becomes an
        // empty string, while a missing neId or uuid stays null.
        List<NeCommParam> neCommParams = neInfoList.stream().map(
                        neInfo ->
                                new NeCommParam(
                                        Objects.toString(neInfo.get("ipAdress"), ""),
                                        Objects.toString(neInfo.get(NE_ID), null),
                                        Objects.toString(neInfo.get(NE_UUID), null)))
                .collect(Collectors.toList());

        log.debug("neCommParams: {}", JsonUtil.toJson(neCommParams));

        Map<String, NetConfProtocolParam> neComms = UniCollectUtil.getNeComm(neCommParams);

        // The extend-data fallback runs only when the primary lookup found nothing at all. Its
        // results are keyed by device ID. It is not tried when only some NEs lack parameters.
        if (MapUtils.isEmpty(neComms)) {
            neComms = getEQXNeComm(neInfoList);
        }
        // If neither source yields parameters, every requested resource is marked failed and null
        // is returned, so callers must check for null before use.
        if (MapUtils.isEmpty(neComms)) {
            log.error("Cannot find the NetConfProtocolParam for all NE, thus jump to next NE!");
            batchUpdateTaskNeStatus(taskId, requestNeResources, ConstantValue.FAILED_REASON_NO_COMMU_PARAM);
            return null;
        }

        log.debug("neInfoList: {}", JsonUtil.toJson(neInfoList));


        // An explicit Iterator allows entries to be removed during the walk. The caller's
        // neInfoList is changed so that on return it holds only NEs whose ID is a key of the
        // returned map.
        Iterator<Map<String, Object>> iterator = neInfoList.iterator();
        while (iterator.hasNext()) {
            Map<String, Object> neInfo = iterator.next();

            String neId = Objects.toString(neInfo.get(NE_ID), null);
            String neIp = Objects.toString(neInfo.get("ipAdress"), "");
            if (!neComms.containsKey(neId)) {
                log.error("Cannot find the NetConfProtocolParam for NE {}, thus jump to next NE!", neIp);

                // This collects every period requested for the NE. For example, requests for NE 5
                // at periods 60 and 300 produce two EXCEPTION updates. An NE with no matching
                // request resource is removed with no status update.
                List<Long> periods = requestNeResources.stream()
                        .filter(resource -> resource.getResId().equals(neId))
                        .map(resource -> resource.getPeriod()).collect(Collectors.toList());


                CommonParams taskProgressCommonParams = new CommonParams();
                taskProgressCommonParams.setTaskId(taskId);
                taskProgressCommonParams.setNeId(neId);
                if (CollectionUtils.isNotEmpty(periods)) {
                    for (long period : periods) {
                        taskProgressCommonParams.setPeriod(period);
                        TaskProgress.updateTaskNeStatus(taskProgressCommonParams, "EXCEPTION",
                                ConstantValue.FAILED_REASON_NO_COMMU_PARAM, false);
                    }
                }
                iterator.remove();
            }
        }

        log.debug("neComms");
        log.debug("end getNetConfProtocolParamMap method");

        return neComms;
    }

    /**
     * 通过网元扩展信息获取EQX网元协议参数
     *
     * @param neInfoList 网元信息
     * @return 协议参数Map<设备id，协议参数>
     */
    private Map<String, NetConfProtocolParam> getEQXNeComm(List<Map<String, Object>> neInfoList) {
        Map<String, NetConfProtocolParam> neComms = new HashMap<>();
        // A missing uuid is passed on as null.
        List<String> neUuids = neInfoList.stream().map(neInfo -> Objects.toString(neInfo.get(NE_UUID), null)).collect(Collectors.toList());
        try {
            List<ExtendBO> neProtocolParams = NeInfoUtils.queryExtendBOs(neUuids);
            neComms = convertExtendBO2Param(neProtocolParams);
        } catch (ServiceException e) {
            log.error("failed to query ne protocol params");
        }
        return neComms;
    }

    /**
     * Copies port, key, user name, SSL switch and type from each ExtendBO into a
     * NetConfProtocolParam keyed by device ID. Math.toIntExact throws ArithmeticException for a
     * port outside the int range, and a repeated device ID keeps its last entry.
     */
    private Map<String, NetConfProtocolParam> convertExtendBO2Param(List<ExtendBO> neProtocolParams) {
        Map<String, NetConfProtocolParam> neComms = new HashMap<>();
        for (ExtendBO extendBO : neProtocolParams) {
            NetConfProtocolParam netConfParam = new NetConfProtocolParam();
            netConfParam.setPort(Math.toIntExact(extendBO.getPort()));
            netConfParam.setPsKey(String.valueOf(extendBO.getPsKey()));
            netConfParam.setUserName(extendBO.getUserName());
            netConfParam.setSslSwitch(extendBO.getSslSwitch());
            netConfParam.setType(extendBO.getType());
            neComms.put(extendBO.getDeviceId(), netConfParam);
        }
        return neComms;
    }

    /**
     * 网元级请求，返回的资源中不存在的网元更新状态
     *
     * @param taskId                 任务ID
     * @param resourceList           请求中的资源信息
     * @param resInstanceCollection  返回时的资源信息
     */
    public void updateNoResourceStatus(String taskId, List<Resource> resourceList,
                                       Map<String, Map<Long, NeResInstance>> resInstanceCollection) {
        log.debug("begin updateNoResourceStatus method");

        // This key set is a view of resInstanceCollection and is used only for membership tests.
        Set<String> existedNeIdSet = resInstanceCollection.keySet();
        log.debug("existedNeIdSet: {}", JsonUtil.toJson(existedNeIdSet));

        CommonParams taskProgressCommonParams = new CommonParams();
        taskProgressCommonParams.setTaskId(taskId);

        // Only request resources whose NE has no entry in the returned collection get the
        // no-resource reason. For example, requests for NEs A and B with only A returned flag B
        // once for each of its periods.
        resourceList.stream()
                .filter(resource -> !existedNeIdSet.contains(resource.getResId()))
                .forEach(resource -> {
                    taskProgressCommonParams.setNeId(resource.getResId());
                    taskProgressCommonParams.setPeriod(resource.getPeriod());
                    TaskProgress.updateTaskNeStatus(taskProgressCommonParams, "EXCEPTION",
                            ConstantValue.FAILED_REASON_NO_RESOURCE, false);
                });

        log.debug("end updateNoResourceStatus method");
    }

    /**
     * 获取有效的senderIp
     *
     * @param senderIp         入参中指定的sender ip
     * @param action           操作类型
     * @param existSenderIpMap 非本次任务的已经下发成功的sender ip列表
     * @param requestIps       本次任务的sender ip列表
     * @param commonParams     参数
     * @return 参与校验的sender ip
     */
    public String getValidSenderIp(String senderIp, String action, Map<String, String> existSenderIpMap,
                                   Set<String> requestIps, CommonParams commonParams) {
        log.debug("begin getValidSenderIp method");

        String neId = commonParams.getNeId();

        CommonParams taskProgressCommonParams = new CommonParams(commonParams);

        taskProgressCommonParams.setPeriod(commonParams.getPeriod());

        // The checks run in a fixed order: IP format, then repeats within this task, then use by
        // another task. The first failure records its reason and returns an empty string, which
        // callers treat as rejection.
        if (!IPv4Util.isIpAddress(senderIp)) {
            log.error("The input senderIp {} for NE {} is an invalid IP and process the next one!", senderIp, neId);
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                    "EXCEPTION", ConstantValue.FAILED_REASON_INVALID_SENDER_IP, false);
            // 不是ip，直接返回
            return "";
        }

        // An IP this task already holds is rejected, so a second NE asking for the same senderIp
        // in one request fails.
        if (requestIps.contains(senderIp)) {
            log.error("The input senderIp {} for NE {} is duplicate with other request and process the next one!", senderIp, neId);
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                    "EXCEPTION", ConstantValue.FAILED_REASON_SENDER_IP_USED, false);
            // 同样的senderIp，本次任务不支持
            return "";
        }

        if (existSenderIpMap.containsKey(senderIp)) {
            // Reuse is allowed only for a start action by the same NE, with both compared
            // case-insensitively. For example, an IP mapped to NE 7 passes for start by NE 7 but
            // fails for stop by NE 7 or for start by NE 8.
            if ("start".equalsIgnoreCase(action) && neId.equalsIgnoreCase(existSenderIpMap.get(senderIp))) {
                // start操作且该ip已被同一网元使用，视为有效
                log.debug("senderIp = {}", senderIp);
                return senderIp;
            }
            // 其他情况下，已经被他人使用，不参与
            log.error("The input senderIp {} for NE {} is already used and process the next one!", senderIp, neId);
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                    "EXCEPTION", ConstantValue.FAILED_REASON_SENDER_IP_USED, false);
            return "";
        }

        // An IP that is well-formed, new to this task and not used elsewhere is returned
        // unchanged.
        log.debug("senderIp = {}", senderIp);
        // 有效场景，原样返回
        return senderIp;
    }

    /**
     * 获取有效的主机端口号
     *
     * @param neId     网元ID
     * @param hostPort 主机端口号
     * @param taskId   任务ID
     * @param period   采集周期
     * @return 有效时返回主机端口号，否则返回0
     * @description 检查主机端口号
     */
    public int getValidHostPort(String neId, int hostPort, String taskId, long period) {
        log.debug("begin getValidHostPort method");

        // The status context is built before validation so that either failure path can report
        // against this NE, task and period.
        CommonParams taskProgressCommonParams = new CommonParams();
        taskProgressCommonParams.setPeriod(period);
        taskProgressCommonParams.setNeId(neId);
        taskProgressCommonParams.setTaskId(taskId);

        try {
            // A port in range is returned unchanged. Any rejection ends in the 0 below, which
            // callers read as invalid.
            if (UniCollectUtil.isHostPortInRange(hostPort)) {
                return hostPort;
            } else {
                log.error("The input hostPort is not in range for NE {}", neId);
                TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                        "EXCEPTION", ConstantValue.FAILED_REASON_HOST_PORT_OUT_OF_RANGE, false);
            }
        } catch (NumberFormatException e) {
            log.error("The input hostPort is a invalid number for NE {}", neId);
            TaskProgress.updateTaskNeStatus(taskProgressCommonParams,
                    "EXCEPTION", ConstantValue.FAILED_REASON_INVALID_HOST_PORT, false);
        }

        log.debug("end getValidHostPort method");
        return 0;
    }

    /**
     * 获取指标ID信息
     * 已参数里的指标ID为准，如果资源类型配置为按指标组部署，则指标ID会自动查询所在的指标组ID
     *
     * @param resTypeId     RESTYPEID
     * @param indicatorIDs  指标ID信息
     * @param allIndicators 全量指标信息
     * @return 全量的指标ID信息
     */
    public InstanceIndicator getInstanceIndicator(String resTypeId, Set<String> indicatorIDs, List<Map<String, Object>> allIndicators) {
        log.debug("begin getInstanceIndicator method");
        // This config value is read once per call and decides whether group IDs or plain indicator
        // IDs are deployed.
        boolean isDeployIndicatorGroup = isDeployIndicatorGroup(resTypeId);
        boolean isConfigIndicatorGrp = false;
        List<String> inputIndicatorList = new ArrayList<>(indicatorIDs.size());
        Set<String> deployIndicatorSet = new HashSet<>(indicatorIDs.size());
        // Each requested ID is compared by string value against the full indicator list, and only
        // the first match is used. IDs with no match are logged and left out of both outputs.
        for (String inputIndicatorId : indicatorIDs) {
            boolean isFound = false;
            for (Map<String, Object> collectorIndicator : allIndicators) {
                // A missing indicator_id becomes the text null, so it can only match a requested
                // ID spelled that way.
                String oneIndicatorId = Objects.toString(collectorIndicator.get(INDICATOR_ID));
                if (!inputIndicatorId.equals(oneIndicatorId)) {
                    continue;
                }
                inputIndicatorList.add(inputIndicatorId);
                if (isDeployIndicatorGroup) {
                    // 资源配置指标组的情况下，以指标组为准
                    deployIndicatorSet.add((String)collectorIndicator.get("indicator_group_id"));
                } else {
                    // 资源没有配置指标组的情况下，以指标为准
                    deployIndicatorSet.add(oneIndicatorId);
                    // 检查该指标是否配置为指标组
                    isConfigIndicatorGrp = INDICATOR_GRP_FLAG.equals(String.valueOf(collectorIndicator.get("indicator_grp_type")));
                }
                isFound = true;
                break;
            }
            if (!isFound) {
                log.error("Cannot find the indicator ID {} from DB, so ignore!", inputIndicatorId);
            }
        }
        InstanceIndicator instanceIndicator = new InstanceIndicator();
        instanceIndicator.setIndicatorList(inputIndicatorList);
        // The instance counts as a group deployment when its resource type is configured for
        // groups or when that last matched indicator has group type.
        instanceIndicator.setIndicatorGrp(isDeployIndicatorGroup || isConfigIndicatorGrp);

        // Raw metrics are appended to the list the InstanceIndicator returns, so getRawMetricList
        // must give a non-null, modifiable list.
        List<CollectRawMetric> rawMetricList = instanceIndicator.getRawMetricList();
        rawMetricList.addAll(deployIndicatorSet.stream().map(indicator -> {
            CollectRawMetric rawMetric = new CollectRawMetric();
            rawMetric.setId(indicator);
            return rawMetric;
        }).collect(Collectors.toList()));
        log.debug("instanceIndicator: {}", JsonUtil.toJson(instanceIndicator));
        log.debug("end getInstanceIndicator method");
        return instanceIndicator;
    }

    /**
     * 清除实例中的CLI参数
     *
     * @param resInstanceCollection 实例列表
     */
    public void clearSpecialData(Map<String, Map<Long, NeResInstance>> resInstanceCollection) {
        log.debug("begin clearSpecialData method");

        // A null collection or a null per-NE map is skipped. CLI parameters are cleared in place
        // on every instance that is reached.
        if (resInstanceCollection == null) {
            log.warn("resInstanceCollection is null");

            return;
        }

        for (Map<Long, NeResInstance> resInstances : resInstanceCollection.values()) {
            if (resInstances != null) {
                for (NeResInstance resInstance : resInstances.values()) {
                    resInstance.setCliParam(null);
                }
            }
        }
        log.debug("end clearSpecialData method");

    }

    /**
     * 判断是否要发送指标组
     *
     * @param resTypeId 资源类型
     * @return 是否需要部署指标组
     */
    private boolean isDeployIndicatorGroup(String resTypeId) {
        log.debug("begin isDeployIndicatorGroup method");
        // The comparison below ignores case, so GROUP or Group also selects group deployment.
        String indicatorTypeResult = ConfigMgr.getConfigMap("indicatorGrpType").get(resTypeId);
        // 对于不在名单的按单个指标部署
        boolean isDeployIndicatorGroup = "group".equalsIgnoreCase(indicatorTypeResult);
        log.warn("The isDeployIndicatorGroup for resType {} is {}", resTypeId, isDeployIndicatorGroup);

        log.debug("end isDeployIndicatorGroup method");
        return isDeployIndicatorGroup;
    }

    /**
     * 获取请求网元信息
     *
     * @param requestNeResources 资源信息
     * @return 返回值
     */
    public Map<String, List<Resource>> getRequestNeMap(List<Resource> requestNeResources) {
        // Resources are grouped by NE ID, keeping request order within each list and keeping
        // duplicates. For example, (N1,60), (N2,60), (N1,300) give N1 two entries and N2 one.
        Map<String, List<Resource>> requestNeResMap = new HashMap<>(requestNeResources.size());
        log.debug("begin getRequestNeMap method");
        requestNeResources.forEach(resource -> {
            String neId = resource.getResId();
            List<Resource> requestNeResList = requestNeResMap.get(neId);
            if (requestNeResList == null) {
                requestNeResList = new ArrayList<>();
            }
            requestNeResList.add(resource);
            requestNeResMap.put(neId, requestNeResList);
        });

        log.debug("requestNeResMap: {}", JsonUtil.toJson(requestNeResMap));

        log.debug("end getRequestNeMap method");
        return requestNeResMap;
    }

    /**
     * 获取网元ExtendData信息
     *
     * @param resTypeId           资源类型ID
     * @param neIp                网元IP
     * @param neModel             网元model
     * @param requestExtendData   网元ExtendData
     */
    public void addNeExtendData(String resTypeId, String neIp, NeModel neModel, Map<String, String> requestExtendData) {
        log.debug("begin addNeExtendData method");
        // Values are written straight into the NeModel's own extend data map, which must be
        // non-null and modifiable.
        Map<String, String> neExtendData = neModel.getExtendData();
        // Only keys configured for this resource type are copied. A type with no configured keys
        // leaves the NE data unchanged.
        Set<String> extendNeKeys = ConfigMgr.getKeysByResType("extendNeKey").get(resTypeId);
        if (CollectionUtils.isNotEmpty(extendNeKeys)) {
            extendNeKeys.forEach(extendNeKey -> {
                String extendNeValue = requestExtendData.get(extendNeKey);
                // Only senderIp falls back to the NE IP when the request omits it or sends it
                // empty. Other empty values are not written.
                if (StringUtils.isEmpty(extendNeValue) && "senderIp".equals(extendNeKey)) {
                    extendNeValue = neIp;
                }
                if (StringUtils.isNotEmpty(extendNeValue)) {
                    neExtendData.put(extendNeKey, extendNeValue);
                }
            });
        }
        log.debug("end addNeExtendData method");
    }

    /**
     * 获取资源实例ExtendData信息
     *
     * @param resTypeId         资源类型ID
     * @param requestExtendData 请求中的ExtendData信息
     * @param resInstance       资源实例model
     */
    public void addNeResInstanceExtendData(String resTypeId, Map<String, String> requestExtendData, NeResInstance resInstance) {
        log.debug("begin addNeResInstanceExtendData method");
        Set<String> extendInstanceKeys = ConfigMgr.getKeysByResType("extendInstanceKey").get(resTypeId);
        if (CollectionUtils.isNotEmpty(extendInstanceKeys)) {
            Map<String, String> extendData = resInstance.getExtendData();
            extendInstanceKeys.forEach(extendInstanceKey -> {
                String extendNeValue = requestExtendData.get(extendInstanceKey);
                // Unlike addNeExtendData, every configured key is written, so a key missing from
                // the request is stored with a null value.
                extendData.put(extendInstanceKey, extendNeValue);
            });
        }
        log.debug("end addNeResInstanceExtendData method");
    }

    /**
     * 组装网元Model信息
     *
     * @param neInfo  网元信息
     * @param neId    网元ID
     * @param neIp    网元IP
     * @param ifInfos 网元关联的接口
     * @return 返回网元信息
     */
    public NeModel getNeModelByNeInfo(Map<String, Object> neInfo, String neId, String neIp, List<Map<String, Object>> ifInfos) {
        log.debug("begin getNeModelByNeInfo method");

        NeModel neModel = new NeModel();
        neModel.setId(neId);
        neModel.setIp(neIp);
        // A missing vendor or name becomes an empty string. The version is derived from the
        // inventory data by UniCollectUtil.
        neModel.setNeVendor(Objects.toString(neInfo.get("manufacturer"), ""));
        neModel.setNeName(Objects.toString(neInfo.get("showName"), ""));
        neModel.setNeVersion(UniCollectUtil.getNeV8VersionByInvData(neInfo));
        String domainType = null;
        // The VPN instance comes from the first interface whose ipAddress equals the NE IP and
        // whose domain type is not PTN. With no such interface it stays unset, and the logged
        // domainType is that of the last interface examined.
        for (Map<String, Object> ipInterface : ifInfos) {
            domainType = String.valueOf(ipInterface.get("domainType"));
            if (StringUtils.equals(String.valueOf(ipInterface.get("ipAddress")), neIp) && !"PTN".equalsIgnoreCase(domainType)) {
                // A matching interface with no vrf still ends the search but leaves the VPN
                // instance unset.
                Optional.ofNullable(ipInterface.get("vrf")).map(Objects::toString).ifPresent(neModel::setVpnInstance);
                break;
            }
        }
        log.warn("neModel{neId={}, neIp={}, domainType='{}', vpnInstance='{}'}", neId, neIp, domainType, neModel.getVpnInstance());
        // Every (V8) occurrence is removed, then every space. For example, X 100(V8) becomes X100.
        String neType = Objects.toString(neInfo.get("productName"), "").replace(DEV_NAME_SUFFIX_V8, "");

        neType = neType.replaceAll(" ", "");

        neModel.setNeType(neType);

        log.debug("end getNeModelByNeInfo method");

        return neModel;
    }

    /**
     * 获取资源值详细信息
     *
     * @param neModel          网元信息
     * @param neResource       资源值
     * @return 资源值详细信息
     */
    public List<NeResourceItem> getNeResourceValues(NeModel neModel, NeResource neResource) {
        log.debug("begin getNeResourceValues method");
        // Null is returned both for missing inputs and for an empty value list, so callers skip
        // the NE on null rather than on an empty list.
        if (neModel == null || neResource == null) {
            log.error("Cannot get the neModel or neResource, so ignore and process the next one!");
            return null;
        }

        String neId = neModel.getId();

        List<NeResourceItem> neResourceValues = neResource.getNeResourceValues();

        if (CollectionUtils.isEmpty(neResourceValues)) {
            log.error("Cannot get the NeResourceItem detail for NE {}, so ignore and process the next one!", neId);
            return null;
        }

        log.debug("end getNeResourceValues method");

        return neResourceValues;
    }

    /**
     * 是否otn设备
     *
     * @param resTypeId 资源类型ID
     * @return 是否otn设备
     */
    public boolean isOTN(String resTypeId) {
        // Only delegates to Validator with scene T.
        return Validator.checkResTypeForScene(resTypeId, SCENE_T);
    }

    /**
     * 获取业务繁忙结果
     *
     * @param message 消息
     * @return 操作结果
     */
    public String getSBServiceBusyResult(String message) {
        // Serialises a fixed busy reply: level info, status text 409 and the given message.
        OperationResult result = new OperationResult();
        result.setLevel("info");
        result.setStatus("409");
        result.setMessage(message);
        return JsonUtil.toJson(result);
    }

    /**
     * 查询删除的资源，过滤掉不存在的接口
     *
     * @param operResourceList 删除的资源信息
     * @param operNe2IpInfMap  网元对应的接口Map
     */
    public void filterOperSubRes(List<Resource> operResourceList, Map<String, Set<String>> operNe2IpInfMap) {
        // A null list is ignored. For RES-level resources, extend data is replaced by a new map
        // holding only the keys in that NE's interface set, while other levels keep theirs.
        // operNe2IpInfMap must hold a non-null entry for every RES-level NE.
        Optional.ofNullable(operResourceList).ifPresent(operResources -> operResources.forEach(operResource -> {
            String neId = operResource.getResId();
            Map<String, String> extendData = new HashMap<>(1);
            if (operResource.getLevel() == Resource.LevelEnum.RES) {
                // 资源级时，只保留网元对应的接口
                operNe2IpInfMap.get(neId).forEach(infUuid -> {
                    if (operResource.getExtendData().containsKey(infUuid)) {
                        extendData.put(infUuid, operResource.getExtendData().get(infUuid));
                    }
                });
                operResource.setExtendData(extendData);
            }
        }));
    }

    /**
     * 删除接口级时获取网元对应的接口
     *
     * @param resourceList 资源列表
     * @return Map<网元id，网元对应的接口集合>
     */
    public Map<String, Set<String>> getOperNe2SubResMap(List<Resource> resourceList) {
        Map<String, Set<String>> ne2InfMap = new HashMap<>(1);
        // Each NE maps to the key set of its resource's extend data, which under the Map contract
        // is a view of that map. If an NE ID repeats, the last resource wins. Every resource needs
        // non-null extend data.
        Optional.ofNullable(resourceList).ifPresent(resources -> resources.forEach(resource -> ne2InfMap.put(resource.getResId(), resource.getExtendData().keySet())));
        return ne2InfMap;
    }

    /**
     * 判断指标是否为空
     *
     * @param instanceIndicator 指标服对象
     * @return 结果
     */
    public boolean isEmptyInsIndicator(InstanceIndicator instanceIndicator) {
        // The result is true when the object is null or when either the indicator list or the raw
        // metric list is null or empty.
        return null == instanceIndicator
                || CollectionUtils.isEmpty(instanceIndicator.getIndicatorList())
                || CollectionUtils.isEmpty(instanceIndicator.getRawMetricList());
    }

    /**
     * 判断资源类型是否为多周期
     *
     * @param resTypeId 资源类型ID
     * @return 是或否
     */
    public boolean isMultiPeriodResType(String resTypeId) {
        // A type missing from the map reads as false. Only the value true, in any letter case,
        // gives true.
        return ("true").equalsIgnoreCase(ConfigMgr.getConfigMap("multiplePeriodResType").get(resTypeId));
    }

    /**
     * 判断资源类型是否不是网元级实例
     *
     * @param resTypeId 资源类型ID
     * @return 不是网元级实例时为true
     */
    public boolean isNotNeLevelInstResType(String resTypeId) {
        // This check is inverted: a type with no NeLevel entry, or with any value other than true,
        // counts as not NE-level.
        return !("true").equalsIgnoreCase(ConfigMgr.getConfigMap("NeLevel").get(resTypeId));
    }

    /**
     * 检查是否使用新接口
     *
     * @param resTypeId 资源类型ID
     * @return 返回值
     */
    public boolean useV2Interface(String resTypeId) {
        // Only a true value in useV2Interface, in any letter case, selects the new interface.
        return ("true").equalsIgnoreCase(ConfigMgr.getConfigMap("useV2Interface").get(resTypeId));
    }

    /**
     * 网元实例分片
     *
     * @param createInstanceRequest 同一请求包的实例信息
     */
    public void splitNeData(CreateInstanceRequest createInstanceRequest) {
        log.debug("begin splitNeData method");
        List<NeResInstance> neResInstances = createInstanceRequest.getResInstanceList();

        // 原列表可能不可修改，复制一份再操作
        neResInstances = new ArrayList<>(neResInstances);
        // The request holds null until the rebuilt list is set at the end of the method.
        createInstanceRequest.setResInstanceList(null);

        // The original count is kept to work out how many extra task units the split adds.
        long beforeSize = neResInstances.size();
        log.warn("Before split, neResInstances size: {}.", beforeSize);

        // This is the most resource items one instance may carry. It must be positive, because
        // Guava's partition rejects a size below 1.
        int maxSendNum = UniCollectUtil.getTelemetrySendNum();
        List<NeResInstance> splitNeResInstances = new ArrayList<>();
        Iterator<NeResInstance> iterator = neResInstances.iterator();
        while (iterator.hasNext()) {
            NeResInstance neResInstance = iterator.next();
            // Every instance must carry a NeResource with a non-null value list, because its size
            // is read directly.
            List<NeResourceItem> neResourceItems = neResInstance.getNeResource().getNeResourceValues();

            log.warn("resTypeID:{}, NE({}), the neResourceItems size is {}.",
                    createInstanceRequest.getResTypeId(), neResInstance.getNeModel().getId(), neResourceItems.size());
            // Instances at or below the limit are left as they are. For example, with a limit of
            // 100, an instance of exactly 100 items is not split.
            if (neResourceItems.size() <= maxSendNum) {
                continue;
            }
            // 如果有待下发数据大于maxSendNum，则进行分片
            Lists.partition(neResourceItems, maxSendNum).forEach(subList -> {
                // neResource属性值设置为最新subResourceList
                NeResource neResource = neResInstance.getNeResource();
                // Partition yields consecutive chunks of maxSendNum items, with a shorter last
                // one. For example, 250 items and a limit of 100 give chunks of 100, 100 and 50.
                // Each chunk gets a new NeResource with the original resource type.
                NeResource tmpNeResource = new NeResource();
                tmpNeResource.setNeResourceType(neResource.getNeResourceType());
                tmpNeResource.setNeResourceValues(subList);
                // 部分属性与neResInstance相同
                NeResInstance subNeResInstance = new NeResInstance();
                // Each chunk is given the NE model, CLI parameters and extend data of the instance
                // it came from.
                subNeResInstance.setNeModel(neResInstance.getNeModel());
                subNeResInstance.setCliParam(neResInstance.getCliParam());
                subNeResInstance.setExtendData(neResInstance.getExtendData());
                subNeResInstance.setNeResource(tmpNeResource);
                splitNeResInstances.add(subNeResInstance);
            });
            // 移除初始变量
            iterator.remove();
        }
        // Chunks are appended after the unsplit instances, so they sit at the end of the list, not
        // where their source instance was.
        if (CollectionUtils.isNotEmpty(splitNeResInstances)) {
            log.warn("splitNeResInstances size: {}.", splitNeResInstances.size());
            // The task total grows by the net size change. For example, one 250-item instance
            // replaced by 3 chunks adds 2.
            neResInstances.addAll(splitNeResInstances);
            // 加入分片数量
            TaskProgress.addTaskTotalNum(createInstanceRequest.getTaskId(), neResInstances.size() - beforeSize);
        }

        // The rebuilt list replaces the request's list, so callers see the chunks after this call.
        createInstanceRequest.setResInstanceList(neResInstances);
        log.warn("After split, neResInstances size: {}.", neResInstances.size());
        log.debug("end splitNeData method");
    }

    /**
     * 该方法用于对resResult中的neId和neName属性赋值
     *
     * @param taskIdModel 任务信息
     * @param neInfoList  相关资源和订阅的网元的相关信息集合
     * @param resResult   用于设置返回对象中resResult实体信息
     * @param neId        相关网元的id号
     */
    public void setNeName(TaskIdModel taskIdModel, List<Map<String, Object>> neInfoList, ResResult resResult, String neId) {
        for (Map<String, Object> neInfo : neInfoList) {
            // The resource type check runs inside the loop. For types 7021 and 7024, neId is set
            // to the uuid of each entry visited, ending with the matching entry or, if none
            // matches, the last one.
            if ("7021".equals(taskIdModel.getResTypeId()) || "7024".equals(taskIdModel.getResTypeId())) {
                resResult.setNeId(String.valueOf(neInfo.get("uuid")));
            }
            // neId is compared with the map value by equals, so a map value that is not a String
            // never matches. The loop stops at the first entry that does match.
            if (neId.equals(neInfo.get("neId"))) {
                resResult.setNeName(String.valueOf(neInfo.get("showName")));
                break;
            }
        }
    }

    /**
     * 该方法用于设置resResult对象中的result和detail两个属性的值
     *
     * @param failed                代表任务是否全部失败了
     * @param successfully          代表任务是否全部成功了
     * @param failedDescriptionList 用于存放失败信息
     * @param resResult             用于设置返回对象中resResult实体信息  detail存放失败信息
     */
    public void setResultDetail(boolean failed, boolean successfully, List<String> failedDescriptionList,
                                ResResult resResult) {
        log.debug("failed= {}, successfully= {}", failed, successfully);
        // Only success without failure gives SUCCESS, and only failure without success gives
        // EXCEPTION. Both flags true or both false fall through to PART_SUCCESS, with the failure
        // list as JSON.
        if (successfully && !failed) {
            resResult.setResult("SUCCESS");
            resResult.setDetail("");
        } else if (!successfully && failed) {
            resResult.setResult("EXCEPTION");
            resResult.setDetail(JsonUtil.toJson(failedDescriptionList));
        } else {
            resResult.setResult("PART_SUCCESS");
            resResult.setDetail(JsonUtil.toJson(failedDescriptionList));
        }
    }

    /**
     * 重复下发防重返回
     * @param neId              网元id
     * @param period            周期
     * @param resTypeId         资源类型
     * @return                  唯一标识
     */
    public String getUniqueId(String neId, long period, String resTypeId) {
        // The key joins neId, resTypeId and period with commas, in that order. For example, neId
        // 12, type 7021 and period 300 give 12,7021,300.
        StringBuffer uniqueIdBuilder = new StringBuffer();
        uniqueIdBuilder.append(neId);
        uniqueIdBuilder.append(',');
        uniqueIdBuilder.append(resTypeId);
        uniqueIdBuilder.append(',');
        uniqueIdBuilder.append(period);
        return uniqueIdBuilder.toString();
    }

    /**
     * 判断当前资源类型是否为60000/60001，是则返回true
     *
     * @param resTypeId 资源类型ID
     * @return 是否为KPI资源类型
     */
    public Boolean checkIsKPI(String resTypeId) {
        // The match is exact and case-sensitive. A null resTypeId gives false, and the result is
        // never null.
        return KPI_60000.equals(resTypeId) || KPI_60001.equals(resTypeId);
    }
}

/*
 * Keeps the telemetry whitelist for NEs and translates incoming source addresses to NE identities.
 * NE add and delete requests arrive through updateWhiteList, which records one key per NE uuid and
 * metric group in a WhiteListCache. It also maps each NE's ip, local source IPs, a key derived
 * from its phyNeId and its subscription uuid in an IPTransformCache. For each event,
 * checkAndFillNeInfo reads both caches: filtering applies only while the configured switch is on
 * and at least one whitelist key exists, and a matched event gets its NE uuid and manager IP
 * filled in. One instance is shared through ShareCenter, so register must run before getInstance
 * is used.
 */
package com.huawei.nce.collector.whitekist;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.request.NeInfo;
import com.huawei.nce.collector.request.NeProtocolConfig;
import com.huawei.nce.collector.request.RequestItem;
import com.huawei.nce.collector.utils.CloneUtil;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.TaskMessageHelper;
import com.huawei.nce.collector.utils.TrafficStatic;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

import telemetry.HuaweiTelemetry;

/**
 * General Whitelist Manager
 */
public final class GeneralWhiteListManager {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GeneralWhiteListManager.class);

    /**
     * Holds keys of the form neUuid_metricGroupId, which the cache lower-cases; whether it is
     * empty also decides whether filtering is active.
     */
    private final WhiteListCache whiteListCache;
    /**
     * Maps NE ip, local source IPs and the phyNeId key to ip_neUuid, and maps a subscription uuid
     * to the bare NE uuid.
     */
    private final IPTransformCache ipTransformCache;

    private GeneralWhiteListManager() {
        whiteListCache = new WhiteListCache();
        ipTransformCache = new IPTransformCache();
    }

    /**
     * Returns whatever register stored in ShareCenter under this class; both caches live in that
     * one instance, so every caller works on the same state.
     */
    public static GeneralWhiteListManager getInstance() {
        return ShareCenter.getContentFromCenter(GeneralWhiteListManager.class);
    }

    /**
     * register General whiteList
     */
    public static void register() {
        GeneralWhiteListManager generalWhiteListManager = new GeneralWhiteListManager();
        ShareCenter.addContentToCenter(GeneralWhiteListManager.class, generalWhiteListManager);
    }

    /**
     * Update white list
     *
     * @param requestItem request item
     */
    public void updateWhiteList(RequestItem requestItem) {
        TaskMessageType taskMessageType = requestItem.getMessageType();
        // Message types other than NE add and NE delete are ignored.
        if (TaskMessageType.TASK_NE_DEL == taskMessageType) {
            deleteWhiteList(requestItem);
        } else if (TaskMessageType.TASK_NE_ADD == taskMessageType) {
            addWhiteList(requestItem);
        }
    }

    /**
     * Update ip transform by uuid
     * @param neList ne list
     */
    public void updateIpTransByUuid(List<NeBaseInfo> neList) {
        // For each NE, IPTransformCache drops that uuid's old ip and local source entries, points
        // its remaining entries such as the phyNeId key at the new ip, and adds the new ones;
        // nothing changes while the IP cache is empty.
        neList.forEach(neBaseInfo -> {
            ipTransformCache.updateIpByNeUuid(neBaseInfo.getIp(),
                    neBaseInfo.getLocalSrcIps(),
                    neBaseInfo.getUuid());
        });
    }

    /**
     * Add white list
     *
     * @param requestItem request item
     */
    private void addWhiteList(RequestItem requestItem) {
        try {
            // Only a deep copy has its secrets blanked and is serialized for the debug log, so the
            // caller's request keeps its credentials; an IOException from cloning or writing is
            // logged and the update still goes ahead.
            RequestItem cloneRequestItem = CloneUtil.deepClone(requestItem);
            hiddenSensitiveFields(cloneRequestItem);
            String requestItemStr = TaskMessageHelper.getMessageMapper().writeValueAsString(cloneRequestItem);
            LOGGER.debug("addWhiteList requestItemStr:{}", requestItemStr);
        } catch (IOException e) {
            LOGGER.error("RequestItem writeValueAsString error");
        }
        List<String> metricGroupIds = requestItem.getMetricGroupIds();
        List<NeInfo> neInfos = requestItem.getNeInfos();
        Map<String, String> subscriptionIdNeUuidMap = requestItem.getSubscriptionIdNeUuidMap();
        // The request is skipped when the metric groups, the NE list or the subscription map is
        // null or empty; that map is looked up by NE uuid to find each NE's subscription uuid.
        if (isFlag(metricGroupIds, neInfos, subscriptionIdNeUuidMap)) {
            return;
        }
        List<String> neUuidMetricList = new ArrayList<>();
        StringBuilder cachedNeInfo = new StringBuilder();
        for (NeInfo neInfo : neInfos) {
            // Example: uuid u1 with groups [g1, g2] adds u1_g1 and u1_g2.
            neUuidMetricList.addAll(assembleMetricList(neInfo.getBaseInfo().getUuid(), metricGroupIds));
            // An NE with an empty ip gets no IP mappings but still gets metric keys; one with an
            // empty uuid gets neither.
            ipTransformCache.addIPMap(neInfo.getBaseInfo().getIp(), neInfo.getBaseInfo().getLocalSrcIps(),
                    neInfo.getBaseInfo().getUuid(), neInfo.getBaseInfo().getPhyNeId(), subscriptionIdNeUuidMap);
            cachedNeInfo.append(MessageFormat.format("neIp:{0},localSrcIp:{1},uuid:{2},phyNeId:{3}.",
                    neInfo.getBaseInfo().getIp(),
                    neInfo.getBaseInfo().getLocalSrcIps(),
                    neInfo.getBaseInfo().getUuid(),
                    neInfo.getBaseInfo().getPhyNeId()));
        }
        LOGGER.info("ne cached added success:{}", cachedNeInfo.toString());
        // Metric keys are added in one batch after all IP mappings; from the first key on,
        // swicthStatus can turn filtering on.
        whiteListCache.addResMetrics(neUuidMetricList);
        LOGGER.info("metric cache added success: {}", neUuidMetricList);
    }

    /**
     * Returns true when any of the three inputs is null or empty, which tells both callers to skip
     * the request.
     */
    private boolean isFlag(List<String> metricGroupIds,
                           List<NeInfo> neInfos,
                           Map<String, String> subscriptionIdNeUuidMap) {
        boolean isMetricGroupIdsEmpty = CollectionUtil.isEmpty(metricGroupIds);
        boolean isNeInfosEmpty = CollectionUtil.isEmpty(neInfos);
        boolean isSubscriptionIdNeUuidMap = MapUtils.isEmpty(subscriptionIdNeUuidMap);
        if (isMetricGroupIdsEmpty || isNeInfosEmpty || isSubscriptionIdNeUuidMap) {
            LOGGER.info("isMetricGroupIdsEmpty:{}, isNeInfosEmpty:{}",
                    isMetricGroupIdsEmpty, isNeInfosEmpty);
            return true;
        }
        return false;
    }

    /**
     * Hidden sensitive fields
     * @param cloneRequestItem  the clone request item
     */
    private void hiddenSensitiveFields(RequestItem cloneRequestItem) {
        List<NeInfo> neInfos = cloneRequestItem.getNeInfos();
        if (CollectionUtils.isEmpty(neInfos)) {
            return;
        }
        for (NeInfo neInfo : neInfos) {
            List<NeProtocolConfig> protocols = neInfo.getProtocols();
            if (CollectionUtils.isNotEmpty(protocols)) {
                for (NeProtocolConfig protocol : protocols) {
                    // Empty arrays replace the passwords, key and community strings so none of
                    // them reach the serialized log line.
                    protocol.setAuthPwd(new char[0]);
                    protocol.setEncryptPwd(new char[0]);
                    protocol.setPsKey(new char[0]);
                    protocol.setReadCommunity(new char[0]);
                    protocol.setWriteCommunity(new char[0]);
                }
            }
        }
    }

    /**
     * Delete white list
     *
     * @param requestItem request item
     */
    private void deleteWhiteList(RequestItem requestItem) {
        try {
            List<NeInfo> neInfos = requestItem.getNeInfos();
            // Unlike the add path, the secrets are cleared on the passed request itself, so after
            // this call its protocol configs hold empty arrays.
            for (NeInfo neInfo : neInfos) {
                List<NeProtocolConfig> protocols = neInfo.getProtocols();
                if (CollectionUtils.isNotEmpty(protocols)) {
                    for (NeProtocolConfig neProtocolConfig : protocols) {
                        neProtocolConfig.setPsKey(new char[0]);
                        neProtocolConfig.setAuthPwd(new char[0]);
                        neProtocolConfig.setEncryptPwd(new char[0]);
                        neProtocolConfig.setReadCommunity(new char[0]);
                        neProtocolConfig.setWriteCommunity(new char[0]);
                    }
                }
            }
            String requestItemStr = TaskMessageHelper.getMessageMapper().writeValueAsString(requestItem);
            LOGGER.debug("deleteWhiteList requestItemStr:{}", requestItemStr);
        } catch (JsonProcessingException e) {
            LOGGER.error("RequestItem writeValueAsString error");
        }
        List<String> metricGroupIds = requestItem.getMetricGroupIds();
        List<NeInfo> neInfos = requestItem.getNeInfos();
        Map<String, String> subscriptionIdNeUuidMap = requestItem.getSubscriptionIdNeUuidMap();
        if (isFlag(metricGroupIds, neInfos, subscriptionIdNeUuidMap)) {
            return;
        }
        List<String> neUuidMetricList = new ArrayList<>();
        for (NeInfo neInfo : neInfos) {
            neUuidMetricList.addAll(assembleMetricList(neInfo.getBaseInfo().getUuid(), metricGroupIds));
        }
        // Metric keys are removed before the per-NE check below so that it sees only what remains.
        // Example: an NE whitelisted for g1 and g2 and deleted for g1 still has u1_g2, so its IP
        // mappings stay.
        whiteListCache.deleteResMetrics(neUuidMetricList);
        StringBuilder deletedNeInfo = new StringBuilder();
        for (NeInfo neInfo : neInfos) {
            // isExistedInCacheOfNe scans every whitelist key for the prefix uuid_, so this loop
            // costs one full scan per NE.
            if (!whiteListCache.isExistedInCacheOfNe(neInfo.getBaseInfo().getUuid())) {
                // Removes the NE's ip, phyNeId key, subscription uuid and each local source IP.
                ipTransformCache.deleteIPMap(neInfo.getBaseInfo().getIp(),
                        neInfo.getBaseInfo().getLocalSrcIps(),
                        neInfo.getBaseInfo().getPhyNeId(), subscriptionIdNeUuidMap,
                        neInfo.getBaseInfo().getUuid());
                deletedNeInfo.append(MessageFormat.format("neIp:{0},localSrcIp:{1},uuid:{2}.",
                        neInfo.getBaseInfo().getIp(),
                        neInfo.getBaseInfo().getLocalSrcIps(),
                        neInfo.getBaseInfo().getUuid()));
            }
        }
        LOGGER.info("ne cache delete success:{}", deletedNeInfo.toString());
    }

    /**
     * Assembling ne uuid and metric group
     *
     * @param neUuid          neUuid
     * @param metricGroupList metric group list
     * @return return list of ne uuid metric
     */
    private List<String> assembleMetricList(String neUuid, List<String> metricGroupList) {
        // Example: uuid u1 with groups [g1, "", g2] yields [u1_g1, u1_g2], and an empty uuid
        // yields an empty list. The group list must be non-null, which isFlag ensures for both
        // callers.
        List<String> ipMetricList = new ArrayList<>();
        if (StringUtils.isEmpty(neUuid)) {
            return ipMetricList;
        }
        for (String metricGroupId : metricGroupList) {
            if (StringUtils.isNotEmpty(metricGroupId)) {
                ipMetricList.add(neUuid + "_" + metricGroupId);
            }
        }
        return ipMetricList;
    }

    /**
     * Check whether it is in the whitelist cache
     *
     * @param neUuid        neUuid
     * @param metricGroupId metric group id
     * @return return result
     */
    public boolean isExistedInWhiteList(String neUuid, String metricGroupId) {
        if (StringUtils.isEmpty(neUuid) || StringUtils.isEmpty(metricGroupId)) {
            return false;
        }
        // Uses the same key form as assembleMetricList; the cache lower-cases it, so the match
        // ignores case.
        String ipMetric = neUuid + "_" + metricGroupId;
        return whiteListCache.isExistedInCache(ipMetric);
    }

    /**
     * Get the manager IP of MAP
     *
     * @param ip        ip
     * @param phyNeId physical neId
     * @return return map ip
     */
    public String getMapIP(String ip, String phyNeId) {
        return ipTransformCache.getMapIP(ip, phyNeId);
    }

    /**
     * get NeUuid Mapping
     *
     * @param ip               ip
     * @param phyNeId          physical neId
     * @param subscriptionUuid subscriptionUuid
     * @return return ne uuid mapping
     */
    public String getMapNeUuid(String ip, String phyNeId, String subscriptionUuid) {
        // A non-empty phyNeId decides alone; otherwise the ip is tried first and then the
        // subscription uuid, which maps straight to the NE uuid.
        return ipTransformCache.getMapNeUuid(ip, phyNeId, subscriptionUuid);
    }

    /**
     * get NeUuid Mapping
     *
     * @param ip ip
     * @return return ne uuid mapping
     */
    public String getMapNeUuid(String ip) {
        // Looks up only the ip key and returns the part after the first underscore, or null.
        return ipTransformCache.getMapNeUuid(ip);
    }

    /**
     * Obtain the whitelist function switch status.
     *
     * @return Boolean
     */
    public boolean swicthStatus() {
        Boolean whiteListSwitch = FlumeConfUtil.getInstance().getWhiteListFilterSwitch();
        boolean swicthStatus = whiteListCache.swicthStatus();
        LOGGER.debug("whiteListSwitch:{}, swicthStatus:{}", whiteListSwitch, swicthStatus);
        // Filtering is on only when the configured switch is true and the whitelist holds at least
        // one key, so an empty whitelist lets all traffic through.
        return whiteListSwitch && swicthStatus;
    }

    /**
     * White list check
     *
     * @param event      basicEvent
     * @param phyNeId physical neId
     */
    public boolean checkAndFillNeInfo(BasicEvent<HuaweiTelemetry.Telemetry> event, String phyNeId) {
        // When filtering is off, every event passes unchanged.
        if (swicthStatus()) {
            String srcIP = event.getSourceIP();
            String srcIPMapped = getMapIP(srcIP, phyNeId);
            String neUuid = getMapNeUuid(srcIP, phyNeId, event.getSubscriptionUuid());
            // This reduces to: drop the event when no NE uuid is found, or when neither a mapped
            // IP nor a subscription uuid is present. An event matched only through its
            // subscription uuid passes with srcIPMapped null.
            if ((!StringUtils.isNotEmpty(srcIPMapped) || !StringUtils.isNotEmpty(neUuid)) &&
                    (!StringUtils.isNotEmpty(event.getSubscriptionUuid()) || !StringUtils.isNotEmpty(neUuid))) {
                // Dropped events are counted as coming from an unknown NE before false is
                // returned.
                TrafficStatic.getInstance().addDiscardedPacketCountByUnknownNe(event);
                LOGGER.debug("ip filter : {} not in whitelist", srcIP);
                return false;
            }
            // The original address is kept as the local source IP before the source IP is
            // overwritten with the manager IP.
            event.setLocalSourceIP(srcIP);
            event.setSourceIP(srcIPMapped);
            event.setNeUuid(neUuid);
            LOGGER.debug("translate biz ip {} in {} data to ne manage ip {}",
                    srcIP, event.getTransportProtocol().name(), srcIPMapped);
        }
        return true;
    }
}

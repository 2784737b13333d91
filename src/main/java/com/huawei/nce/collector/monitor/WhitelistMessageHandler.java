/*
 * Loads the whitelist stored in Redis for this agent group and plugin, and pushes it either into
 * the collector's own whitelist check or into the running Flume input, chosen by plugin version.
 * handleMessage applies it unconditionally. updateWhitelist applies it only when the Redis version
 * number exceeds the one kept in the static timeStamp, and records the new number only after a
 * successful apply. One static Redis helper and one static stamp are shared by all instances, and
 * the stamp is compared and set under a static lock.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.common.model.WhitelistParam;
import com.huawei.nce.collector.common.util.JsonFormatParser;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.constants.input.CollectorWhitelist;
import com.huawei.nce.collector.constants.input.IEventDrivenInput;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.whitelist.Whitelist;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.FlumeWhitelistRedisUtil;
import com.huawei.nce.collector.utils.WhitelistMessageUtil;
import com.huawei.nce.collector.whitekist.WhitelistCheckManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * To handle whitelist message
 */
public class WhitelistMessageHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(WhitelistMessageHandler.class);
    private static final String WHITELIST_VERSION = "version";
    private static FlumeWhitelistRedisUtil whitelistRedisUtil = FlumeWhitelistRedisUtil.create();
    /**
     * Starts at 0 and is shared across instances. A missing Redis version reads as -1, which is
     * never greater, so nothing is applied until a version is stored.
     */
    private static long timeStamp;
    private static final Object LOCK = new Object();

    @Override
    public void handleMessage(TaskMessage message) {
        // The result is ignored here and the recorded stamp is left unchanged, so a later
        // updateWhitelist may apply the same whitelist again.
        applyWhitelist();
    }

    private boolean applyWhitelist() {
        Whitelist whiteList = getWhitelist();
        // When the check runs in the collector, only its set is updated and the plugin is left
        // untouched; this path always reports success.
        if (WhitelistCheckManager.getInstance().isWhiteCheckInCollector()) {
            WhitelistCheckManager.getInstance().updateWhitelist(whiteList.getWhitelistSet());
            return true;
        }
        return handleByVersion(whiteList);
    }

    private boolean handleByVersion(Whitelist whiteList) {
        // Returns false only when the plugin's updateWhitelist throws TaskRunException. An unknown
        // version, a missing plugin, or one that does not implement CollectorWhitelist all return
        // true, so the caller still records the stamp.
        switch (FlumePluginIns.getInstance().getVersion()) {
            case C00:
                if (FlumePluginIns.getInstance().getInputPlugin() != null) {
                    IEventDrivenInput input = FlumePluginIns.getInstance().getInputPlugin();
                    if (input instanceof CollectorWhitelist) {
                        try {
                            ((CollectorWhitelist) input).updateWhitelist(whiteList);
                        } catch (TaskRunException e) {
                            LOGGER.error("Update c00 version input plugin whitelist content error, error message: "
                                    + e.getMessage());
                            return false;
                        }
                    }
                }
                break;
            case C10:
                if (FlumePluginIns.getInstance().getSourceManager() != null) {
                    CollectorDataReceiver dataReceiver = FlumePluginIns.getInstance().getSourceManager().getDataReceiver();
                    if (dataReceiver instanceof CollectorWhitelist) {
                        try {
                            ((CollectorWhitelist) dataReceiver).updateWhitelist(whiteList);
                        } catch (TaskRunException e) {
                            LOGGER.error("Update c10 version data receiver whitelist content error, error message: "
                                    + e.getMessage());
                            return false;
                        }
                    }
                }
                break;
            default:
                LOGGER.warn("Unknown task version {}", FlumePluginIns.getInstance().getVersion());
                break;
        }
        return true;
    }

    public void updateWhitelist(TaskMessage message) {
        // Read before taking the lock, so the Redis call is not made while holding it; only the
        // comparison and the apply run under LOCK.
        long timeStampFromRedis = getTimeStampFromRedis();
        synchronized (LOCK) {
            // Strictly greater: an equal version, such as Redis 42 after 42 was recorded, is
            // skipped.
            if (timeStampFromRedis > timeStamp) {
                LOGGER.debug("timestamp of redis is bigger, update whitelist to flume");
                // The stamp is recorded only after the whitelist is applied. If applying fails, the
                // next call retries the same version.
                if (applyWhitelist()) {
                    setTimeStamp(timeStampFromRedis);
                }
            } else {
                LOGGER.debug("timestamp of redis is samller, can not update whitelist to flume");
            }
        }
    }

    private static void setTimeStamp(long timeStamp) {
        WhitelistMessageHandler.timeStamp = timeStamp;
    }

    private Whitelist getWhitelist() {
        FlumeConfUtil flumeConfUtil = FlumeConfUtil.getInstance();
        // The hash field is agentGroupId + "_" + pluginId; for example, group g1 and plugin p7
        // give g1_p7.
        String whitelistFromRedis = whitelistRedisUtil.getFromMap(
                        flumeConfUtil.getAgentGroupId() + "_" + flumeConfUtil.getPluginId());
            // Only leading and trailing bracket characters are removed; a null value stays null
            // and is treated as empty below.
            whitelistFromRedis = StringUtils.strip(whitelistFromRedis, "[]");
        LOGGER.info("pluginid for whitelist is {}", flumeConfUtil.getPluginId());
        LOGGER.info("agentGroupId for whitelist is {}", flumeConfUtil.getAgentGroupId());
        LOGGER.debug("whitelist from redis : {}", JsonFormatParser.parse(whitelistFromRedis));
        Set<WhitelistParam> whitelistParamSet = new HashSet<>();
        Whitelist whitelist = new Whitelist();
        if (StringUtils.isNotEmpty(whitelistFromRedis)) {
            Map<String, WhitelistParam> whitelistParamMap = WhitelistMessageUtil.getStringWhitelistParamMap(whitelistFromRedis);
            // Only the map's values are kept. Putting them in a HashSet merges params that are
            // equal, and an empty or missing Redis value yields an empty set.
            for (Map.Entry<String, WhitelistParam> whitelistParamEntry : whitelistParamMap.entrySet()) {
                whitelistParamSet.add(whitelistParamEntry.getValue());
            }
        }
        whitelist.setWhitelistSet(whitelistParamSet);
        LOGGER.info("whitelist size for update is : {}", whitelistParamSet.size());
        return whitelist;
    }

    private long getTimeStampFromRedis() {
        String versionStr = whitelistRedisUtil.getFromMap(WHITELIST_VERSION);
        if (StringUtils.isEmpty(versionStr)) {
            return -1L;
        }
        // The first and last characters are dropped before parsing, so a stored value of "[17]"
        // yields 17. A middle part that is not a long makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(StringUtils.substring(versionStr, 1, (versionStr.length() - 1)));
    }
}

/*
 * Writes log lines tagged with task, collect item and NE identity, taken either from an IContext
 * argument or from the shared ContextCache. Also logs heap usage, the device type with its agent
 * class, and free-form collect-item messages.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集打印日志公共工具类
 *
 */
public final class LoggerUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LoggerUtil.class);

    private LoggerUtil() {
    }

    // 打印任务id，采集项，网元id，网元名称，网元ip
    public static void logCommonInfo(IContext context, String flagDesc) {
        // A null context produces no log line.
        if (context == null) {
            return;
        }
        // The returned array is spread into the six placeholders of the format.
        LOGGER.info("[FAULT] task:{} collect item:{} of neId:{} neName:{} neIP:{}, {}",
                getLoggerCommonInfo(context, flagDesc, ""));
    }

    // 打印任务id，采集项，网元id，网元名称，网元ip及大小
    public static void logCommonInfoWithSize(IContext context, String flagDesc, int size) {
        if (context == null) {
            return;
        }
        // The size is passed as a string to fill the seventh placeholder.
        LOGGER.info("[FAULT] task:{} collect item:{} of neId:{} neName:{} neIP:{}, {} with size:{}",
                getLoggerCommonInfo(context, flagDesc, String.valueOf(size)));
    }

    /**
     * NE id, name and IP stay empty strings when the context has no NE info. The array has six or
     * seven elements depending on whether sizeStr is empty. The with-size caller always passes a
     * number's text, so it always gets seven.
     */
    private static Object[] getLoggerCommonInfo(IContext context, String flagDesc, String sizeStr) {
        String collectTaskId = context.getTaskId();
        String collectItemId = context.getCollectItemName();
        String neId = "";
        String neName = "";
        String neIp = "";
        NeBaseInfo neBaseInfo = context.getNeInfo();
        if (neBaseInfo != null) {
            neId = neBaseInfo.getPhyNeId();
            neName = neBaseInfo.getSysname();
            neIp = neBaseInfo.getIp();
        }
        if (StringUtils.isEmpty(sizeStr)) {
            return new Object[]{collectTaskId, collectItemId, neId, neName, neIp, flagDesc};
        }else {
            return new Object[]{collectTaskId, collectItemId, neId, neName, neIp, flagDesc, sizeStr};
        }
    }

    /**
     * 打印当前内存大小
     *
     * @param symbol 标记
     */
    public static void logMemorySize(String symbol) {
        String taskId = "";
        String neId = "";
        String itemId = "";

        // Cache identifiers are read only when context data exists; otherwise the line carries
        // empty fields.
        if (ContextCache.getInstance().getData() != null) {
            taskId = ContextCache.getInstance().getTaskId();
            neId = ContextCache.getInstance().getNeId();
            itemId = ContextCache.getInstance().getCollectItemId();
        }
        long totalByteSize = Runtime.getRuntime().totalMemory();
        // Integer division truncates, e.g. 1,572,864 bytes logs as 1 MB.
        long totalMbSize = totalByteSize / 1024 / 1024;
        // Used memory is the currently allocated heap minus its free part, not the maximum heap.
        long usedByteSize = totalByteSize - Runtime.getRuntime().freeMemory();
        long usedMbSize = usedByteSize / 1024 / 1024;
        LOGGER.info("Memory check, task:{}, ne:{}, itemId:{}, symbol:{}, current memory used:{}MB, total:{}MB", taskId,
                neId, itemId, symbol, usedMbSize, totalMbSize);
    }

    /*
     * 打印设备信息
     *
     * @param deviceType 设备类型
     * @param iNeAgent   IAgent
     */
    public static void logDeviceInfo(String deviceType, INeAgent iNeAgent) {
        LOGGER.info("[FAULT] collector start to collect log of device type:{}, with agent {}", deviceType,
                iNeAgent.getClass().getName());
    }

    /*
     * 打印采集项日志
     *
     * @param logInfo 日志信息
     */
    public static void logOfCollectItem(String logInfo) {
        // logInfo is concatenated into the format, so any "{}" it contains would take a
        // placeholder with no argument. The level check avoids reading the cache when info logging
        // is off.
        if (LOGGER.isInfoEnabled()) {
            ContextCache contextCache = ContextCache.getInstance();
            LOGGER.info("task:{}, ne:{}, collectItem:{} " + logInfo, contextCache.getTaskId(), contextCache.getNeId(),
                    contextCache.getCollectItemId());
        }
    }

    /*
     * 打印采集项日志
     *
     * @param logInfoWithParam 带参数的日志信息
     */
    public static void logOfCollectItem(String logInfoWithParam, String dynamicInfo) {
        if (LOGGER.isInfoEnabled()) {
            ContextCache contextCache = ContextCache.getInstance();
            // logInfoWithParam is expected to carry one "{}" filled by dynamicInfo after the three
            // context fields.
            LOGGER.info("task:{}, ne:{}, collectItem:{} " + logInfoWithParam, contextCache.getTaskId(), contextCache
                    .getNeId(), contextCache.getCollectItemId(), dynamicInfo);
        }
    }
}

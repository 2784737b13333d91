/*
 * Runs the two shared NE queries, one for the board list and one for the active control board, and
 * stores each parsed result in the task cache under its own name, skipping any query whose result
 * is already cached. For NE types listed as having a single control board, the control board query
 * is never sent. Instead, a result naming one board with status Good is synthesized, from the
 * first SCC board id when one is found, otherwise from the slot fixed for that type. isSendHSCCmd
 * gives the same send decision from the context held in ContextCache, and the one-argument
 * getSingleSystemControlBoard looks up board ids without a context.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cmd.CmdResultParser;
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.SendCmd;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 公共命令
 */
public final class CollectCommonCmd {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectCommonCmd.class);

    private CollectCommonCmd() {
    }

    /**
     * 公共命令
     *
     * @param context   上下文
     * @param neAgent   设备代理
     */
    public static void sendCommonCmd(IContext context, INeAgent neAgent) {
        try {
            // 判断是否已停止采集
            if (!CacheUtil.isCollectStatus(context)) {
                LOGGER.info("common cmd collect stop");
                return;
            }
            // 公共命令结果尚未缓存时，发送命令并缓存结果
            Map<String,String> boardCache = CacheUtil.getCommonCmdCacheData(context, "boardResult");
            // The board query runs before the control board query; the single-control branch of
            // sendCmd later asks for board ids tied to ":cfg-get-board".
            if (MapUtils.isEmpty(boardCache)) {
                sendCmd(context, neAgent, ":cfg-get-board");
            }
            Map<String, String> masterSlaveMachineCache = CacheUtil.getCommonCmdCacheData(context,
                    "mainControlBoardResult");
            if (MapUtils.isEmpty(masterSlaveMachineCache)) {
                sendCmd(context, neAgent, ":hsc-get-work");
            }
        } catch (OutOfCacheException e) {
            // A cache write failure ends the method, so if the board query fails to write, the
            // control board query is not attempted.
            LOGGER.error("taskid: {} ,ne id: {} ,write cache failed", context.getTaskId(),
                    context.getNeInfo().getPhyNeId());
        }
    }


    /**
     * 公共命令发送
     *
     * @param context    上下文
     * @param neAgent    设备代理
     * @param cmd        命令
     * @throws OutOfCacheException    输出缓存异常
     */
    public static void sendCmd(IContext context, INeAgent neAgent, String cmd) throws OutOfCacheException {
        // A command other than the two in getCommonCmdCacheName gets a null cache name.
        String cacheName = getCommonCmdCacheName().get(cmd);
        String productType = context.getNeInfo().getProductType();
        // Single-control types skip sending :hsc-get-work and cache a synthesized result instead;
        // e.g. a type containing "950A" with no SCC board found caches {7=Good}.
        if (StringUtils.isNotEmpty(productType) && isNotSupportHscCommand(productType) && StringUtils.equals(cmd,
                ":hsc-get-work")) {
            Map<String, String> resultMap = getSingleSystemControlBoard(context, productType);
            CacheUtil.writeCache(context, cacheName, resultMap);
            return;
        }
        // Other commands, and :hsc-get-work on other types, are sent in "cachemml" mode and parsed
        // by CmdResultParser.
        ICmdResponse sendResponse = SendCmd.sendCmd(cmd, "cachemml", neAgent);
        if (sendResponse != null && sendResponse.isStatus()) {
            // A successful send whose text contains "failed!", in any letter case, is treated as a
            // failed query, and nothing is cached for it.
            if (StringUtils.containsIgnoreCase(sendResponse.getResult(), "failed!")) {
                LOGGER.error("{} cmd query failed", cmd);
                return;
            }
            Map<String, String> resultMap = CmdResultParser.parseResult(cmd, sendResponse.getResult());
            CacheUtil.writeCache(context, cacheName, resultMap);
        } else {
            LOGGER.error("send {} failed", cmd);
        }
    }

    /**
     * Maps each shared command to its cache name; the map is rebuilt on every call.
     */
    private static Map<String, String> getCommonCmdCacheName() {
        Map<String, String> commonCmdMap = new HashMap<>(16);
        commonCmdMap.put(":hsc-get-work", "mainControlBoardResult");
        commonCmdMap.put(":cfg-get-board", "boardResult");
        return commonCmdMap;
    }

    /**
     * 判断设备类型是否为单主控设备，单主控设备不能发送:hsc-get-work命令
     *
     * @param currentDeviceType   设备类型
     * @return boolean
     */
    public static boolean isNotSupportHscCommand(String currentDeviceType) {
        // Uses a substring match, so any type containing a key counts, e.g. "380HN" matches "380",
        // "380H" and "380HN"; the first hit returns true.
        for (Map.Entry<String, String> deviceType : initSingleSystemControlNEType().entrySet()) {
            if (StringUtils.contains(currentDeviceType, deviceType.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 针对单主控设备，不支持hsc-get-work命令，默认虚拟出主控板的数据
     *
     * @param context    上下文
     * @param currentNeType   设备类型
     * @return Map
     */
    private static Map<String, String> getSingleSystemControlBoard(IContext context, String currentNeType) {
        Map<String, Map<String, String>> initSingleSystemControlBoardMap = initSingleSystemControlBoard();
        // Several keys can match one type, such as "910" and "910A", and HashMap order decides
        // which is taken; the overlapping keys in the table share the slot "1", so the result is
        // the same.
        for (Map.Entry<String, Map<String, String>> neControlBoard : initSingleSystemControlBoardMap.entrySet()) {
            if (StringUtils.contains(currentNeType, neControlBoard.getKey())) {
                // The SCC lookup applies to every matched type, not only 910; when it finds a
                // board, that board id replaces the slot from the table.
                if (StringUtils.isNotEmpty(getBidFor910R1Scc(context))) {
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put(getBidFor910R1Scc(context), "Good");
                    return resultMap;
                }
                return neControlBoard.getValue();
            }
        }
        // Reached only for types that match no key; sendCmd never gets here because it first
        // checks isNotSupportHscCommand against the same keys with the same substring test.
        return new HashMap<>();
    }

    private static String getBidFor910R1Scc(IContext context) {
        List<String> allBoardId = CommonUtil.getInvoledBoardId(context, ":cfg-get-board",
                "tnc1cxpa|tnc1cxpb|tnc1cxpg|tnc1cxph");
        // Takes the first id returned for the pattern string, or an empty string when the list is
        // null or empty.
        return CollectionUtils.isNotEmpty(allBoardId) ? allBoardId.get(0) : StringUtils.EMPTY;
    }

    /**
     * The asynchronous collection's form: the control board of a single-control NE type, the SCC
     * board found in the board cache of the current task winning when there is one.
     *
     * @param currentNeType 当前网元的类型
     * @return Map
     */
    public static Map<String, String> getSingleSystemControlBoard(String currentNeType) {
        Map<String, Map<String, String>> initSingleSystemControlBoardMap = initSingleSystemControlBoard();
        for (Map.Entry<String, Map<String, String>> neControlBoard : initSingleSystemControlBoardMap.entrySet()) {
            if (StringUtils.contains(currentNeType, neControlBoard.getKey())) {
                if (StringUtils.isNotEmpty(getBidFor910R1Scc())) {
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put(getBidFor910R1Scc(), "Good");
                    return resultMap;
                }
                return neControlBoard.getValue();
            }
        }
        return new HashMap<>();
    }

    /**
     * 判断是否需要下发HSC命令 (the NE is the one of the context cached for this thread)
     *
     * @param cmd 命令
     * @return Boolean
     */
    public static boolean isSendHSCCmd(String cmd) {
        // 905/910/950A/310/320/OAU2/360/380/380H/380HN/380A/380AX/510/605/620还不支持双系统上发命令，都采取发一次
        IContext iContext = ContextCache.getInstance().getData().getIContext();
        String productType = iContext.getNeInfo().getProductType();
        // Defaults to true; only :hsc-get-work on a single-control type returns false.
        // ContextCache must hold data with an IContext and NE info, or this throws.
        Boolean isSend = true;
        if (StringUtils.isNotEmpty(productType) && isNotSupportHscCommand(productType)
            && StringUtils.equals(cmd, ":hsc-get-work")) {
            isSend = false;
        }
        return isSend;
    }

    private static String getBidFor910R1Scc() {
        // 查询910R1的SCC单板，取第一个单板id
        List<String> allBoardId = CommonUtil.getInvoledBoardId(":cfg-get-board",
            "tnc1cxpa|tnc1cxpb|tnc1cxpg|tnc1cxph");
        // Makes the same choice as the context form: the first id, or an empty string.
        return CollectionUtils.isNotEmpty(allBoardId) ? allBoardId.get(0) : StringUtils.EMPTY;
    }

    private static Map<String,Map<String, String>> initSingleSystemControlBoard() {
        Map<String,Map<String, String>> singleSystemControlBoardMap = new HashMap<>();
        for (Map.Entry<String, String> controlBoard : initSingleSystemControlNEType().entrySet()) {
            Map<String, String> singleControlBoard = new HashMap<>();
            // Each type maps to a one-entry board map, e.g. "605" becomes {2=Good}; the table is
            // rebuilt per call, so a caller changing a returned map does not alter later results.
            singleControlBoard.put(controlBoard.getValue(), "Good");
            singleSystemControlBoardMap.put(controlBoard.getKey(), singleControlBoard);
        }
        return singleSystemControlBoardMap;
    }

    private static Map<String,String> initSingleSystemControlNEType() {
        // Keys are matched as substrings of the NE product type; values are the slot ids used as
        // board keys in the synthesized control board result.
        Map<String, String> controlBoardMap = new HashMap<>();
        controlBoardMap.put("905", "1");
        controlBoardMap.put("910", "1");
        controlBoardMap.put("910A", "1");
        controlBoardMap.put("950A", "7");
        controlBoardMap.put("310", "1");
        controlBoardMap.put("320", "1");
        controlBoardMap.put("OAU2", "1");
        controlBoardMap.put("360", "1");
        controlBoardMap.put("380", "1");
        controlBoardMap.put("380H", "1");
        controlBoardMap.put("380HN", "1");
        controlBoardMap.put("380A", "1");
        controlBoardMap.put("380AX", "1");
        controlBoardMap.put("510", "1");
        controlBoardMap.put("605", "2");
        controlBoardMap.put("620", "2");
        return controlBoardMap;
    }
}

/*
 * Decides, from a network element's product type string, whether that element is a single-system
 * model that must skip the ":hsc-get-work" command, and which control board to report for such
 * models. Both decisions read one fixed table of product-type substrings mapped to a board id,
 * which is rebuilt on every call. A product type is matched when it contains a table key as a
 * substring. isSendHSCCmd reads the product type from the context held by ContextCache, so that
 * cache must be filled first. getSingleSystemControlBoard gives priority to a board id found by a
 * live board query over the table value.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 公共命令判断的工具类
 */
public final class CollectCommonCmd {
    private CollectCommonCmd() {
    }

    /**
     * isNotSupportHscCommand 不支持HSC命令
     *
     * @param currentDeviceType 单板类型
     * @return boolean
     */
    public static boolean isNotSupportHscCommand(String currentDeviceType) {
        // 该单板类型只有在单系统的情况下不支持HSC命令
        for (Map.Entry<String, String> deviceType : initSingleSystemControlNEType().entrySet()) {
            // Substring containment, not equality: a product type such as "X380AX" contains "380",
            // "380A" and "380AX", and any single hit returns true, so the order of iteration does
            // not change the result.
            if (StringUtils.contains(currentDeviceType, deviceType.getKey())) {
                return true;
            }
        }
        // 双系统都支持HSC单板类型
        return false;
    }

    /**
     * 获取单系统网元的控制板
     *
     * @param currentNeType 当前网元的类型
     * @return Map
     */
    public static Map<String, String> getSingleSystemControlBoard(String currentNeType) {
        // 如果neType包含单系统控制板的网元类型，则返回第一个匹配到的控制板；能查到910R1的SCC单板时优先返回该单板
        Map<String, Map<String, String>> initSingleSystemControlBoardMap = initSingleSystemControlBoard();
        // HashMap order decides which key is taken when several are contained in the type. The
        // overlapping keys in the table ("380" to "380AX", "910" and "910A") all carry board id
        // "1", so the returned board is the same either way.
        for (Map.Entry<String, Map<String, String>> neControlBoard : initSingleSystemControlBoardMap.entrySet()) {
            if (StringUtils.contains(currentNeType, neControlBoard.getKey())) {
                // The board query runs for every matched type, not only 910 ones. When it finds a
                // board, that id replaces the table's board id, again with status "Good".
                if (StringUtils.isNotEmpty(getBidFor910R1Scc())) {
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put(getBidFor910R1Scc(), "Good");
                    return resultMap;
                }
                // For example, a type containing "605" with no board found by the query gets {"2":
                // "Good"}.
                return neControlBoard.getValue();
            }
        }
        // A null type or a type with no matching key gets a new empty map, never null.
        return new HashMap<>();
    }

    /**
     * 判断是否需要下发HSC命令
     *
     * @param cmd 命令
     * @return Boolean
     */
    public static boolean isSendHSCCmd(String cmd) {
        // 905/910/950A/310/320/OAU2/360/380/380H/380HN/380A/380AX/510/605/620还不支持双系统上发命令，都采取发一次
        IContext iContext = ContextCache.getInstance().getData().getIContext();
        // An empty product type skips the table check, so the command is always sent.
        String productType = iContext.getNeInfo().getProductType();
        Boolean isSend = true;
        // Only the ":hsc-get-work" command is held back. For example, a type containing "950A"
        // with that command gives false, and with any other command gives true.
        if (StringUtils.isNotEmpty(productType) && CollectCommonCmd.isNotSupportHscCommand(productType) && StringUtils
                .equals(cmd, ":hsc-get-work")) {
            isSend = false;
        }
        return isSend;
    }

    private static String getBidFor910R1Scc() {
        // 查询910R1的SCC单板，取第一个单板id
        List<String> allBoardId = CommonUtil.getInvoledBoardId(":cfg-get-board",
            "tnc1cxpa|tnc1cxpb|tnc1cxpg|tnc1cxph");
        // An empty string, rather than null, signals that no board was found, and the caller tests
        // it with isNotEmpty.
        return CollectionUtils.isNotEmpty(allBoardId) ? allBoardId.get(0) : StringUtils.EMPTY;
    }

    /**
     * Wraps each board id in its own one-entry map marked "Good", keyed by the same product-type
     * substring.
     */
    private static Map<String, Map<String, String>> initSingleSystemControlBoard() {
        Map<String, Map<String, String>> singleSystemControlBoardMap = new HashMap<>();
        for (Map.Entry<String, String> controlBoard : initSingleSystemControlNEType().entrySet()) {
            Map<String, String> singleControlBoard = new HashMap<>();
            singleControlBoard.put(controlBoard.getValue(), "Good");
            singleSystemControlBoardMap.put(controlBoard.getKey(), singleControlBoard);
        }
        return singleSystemControlBoardMap;
    }

    /**
     * Keys are product-type substrings and values are control board ids. Callers get a new mutable
     * map each time.
     */
    private static Map<String, String> initSingleSystemControlNEType() {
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

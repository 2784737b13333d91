/*
 * Static helpers for collected command output. They parse a JSON array into MsgData objects, join
 * a command and its device response into one echo text, and neutralize a leading formula character
 * before text goes into a spreadsheet.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;

import java.io.IOException;
import java.util.List;

/**
 * 采集结果转换工具
 *
 */
public final class CollectResultUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectResultUtils.class);

    private CollectResultUtils() {
    }

    /**
     * 采集结果转换
     *
     * @param collectResult 采集项返回的结果
     * @return List<MsgData> 列表返回结果
     */
    public static List<MsgData> traverseResult2MsgData(String collectResult) {
        // Stays null if parsing throws IOException, so callers get null rather than an empty list
        // and must check for it.
        List<MsgData> msgDatas = null;
        try {
            msgDatas = JsonUtil.unMarshal(collectResult, new TypeReference<List<MsgData>>() {
            });
        } catch (IOException e) {
            LOGGER.error("traverseResult2MsgData -> deserialization msgData fail {}", e.getMessage());
        }
        return msgDatas;
    }

    public static String assembleCmdEcho(String command, String deviceResp) {
        // Uses the platform line separator and string concatenation, so null parts appear as
        // "null"; on Unix, "show ver" and "ok" give "show ver\nok\n".
        return command + System.getProperty("line.separator") + deviceResp + System.getProperty("line.separator");
    }

    /**
     * Excel特殊字符转义
     *
     * @param originalStr 原始字符串
     * @return 转义字符串
     */
    public static String strFilter(String originalStr) {
        if (originalStr == null) {
            return null;
        }
        // -、=、+、@ ：为Excel的公式 、\t为分隔符
        return originalStr.replaceAll("(^[-=+@])", "\t$1");
    }
}

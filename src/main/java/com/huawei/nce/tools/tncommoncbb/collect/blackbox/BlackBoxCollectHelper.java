/*
 * Static helpers that act on the network element currently held in ContextCache. They query its
 * versions, online boards and ASON support, and trigger log backups, by sending MML commands and
 * parsing the replies with regular expressions. Each public method declares StopCollectExceptiopn,
 * passed up from the send and collect utilities, which aborts the collection.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxCmdSendUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxRegexUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.AsonCheckUtil;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 故障用户模式 工具辅助类
 *
 */
public final class BlackBoxCollectHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxCollectHelper.class);

    private BlackBoxCollectHelper() {

    }

    /**
     * Used only to tag error log lines with the current element's id.
     */
    private static String getNeId() {
        return ContextCache.getInstance().getNeId();
    }

    /**
     * 获取平台版本
     *
     * @return int 平台版本
     * @throws StopCollectExceptiopn 中止信息收集
     */
    public static int queryPlatformVersion() throws StopCollectExceptiopn {

        // The pattern's only capture group is the third dot-separated number; for example, in
        // "Platform V1.2.37.b1" the group captures "37".
        final String platformVer = BlackBoxLogCollectUtil.getVersion(
                "Platform*[^0-9]*[0-9]+\\.[0-9]+\\.([0-9]+)\\.[0-9a-z]+");
        // -1 stands for an unknown version when the result is empty, and is also returned after a
        // parse failure below.
        if (StringUtils.isEmpty(platformVer)) {
            return -1;
        }

        try {
            // A value beyond int range also raises NumberFormatException and ends as -1.
            return Integer.parseInt(platformVer);
        } catch (NumberFormatException e) {
            LOGGER.error("Ne:{} query platform version failed with match result {}", getNeId(), platformVer);
        }

        return -1;
    }


    /**
     * 获取NE版本
     *
     * @return String NE版本
     * @throws StopCollectExceptiopn 中止信息收集
     */
    public static String queryNeSoftVersion() throws StopCollectExceptiopn {
        // Here the capture group spans the whole four-part version, for example "5.1.20.c2".
        return BlackBoxLogCollectUtil.getVersion("NeSoft[^0-9]*([0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9a-z]+)");
    }

    /**
     * 获取NE板卡信息
     *
     * @return List onlineBoardList NE板卡信息
     * @throws StopCollectExceptiopn 中止信息收集
     */
    public static List<String> queryOnlineBoard() throws StopCollectExceptiopn {
        final String phyBdInfo = BlackBoxCmdSendUtil.getMMLCmdResult(":dmm-get-phybd:0", StringUtils.EMPTY);
        if (StringUtils.isEmpty(phyBdInfo)) {
            LOGGER.error("Ne:{} query online board failed with empty result", getNeId());
            return Collections.emptyList();
        }
        // In this pattern, group 2 is the second field of the line: a number or dash range that is
        // followed by spaces and '['. For example, "3 12-1 [" matches with group 2 "12-1".
        return BlackBoxRegexUtil.getMatchedResultByReg(phyBdInfo, "\\d+(-\\d+)?\\s+(\\d+(-\\d+)?)\\s+\\[", false,
                2);
    }

    /**
     * 查询智动光网是否支持
     *
     * @return boolean true/false
     * @throws StopCollectExceptiopn 中止信息收集
     */
    public static boolean queryAsonSupported() throws StopCollectExceptiopn {
        // The reply is passed on without an emptiness check; AsonCheckUtil alone decides the
        // result.
        final String itgInfo = BlackBoxCmdSendUtil.getMMLCmdResult(":cfg-get-itgattrib", StringUtils.EMPTY);
        return AsonCheckUtil.isAsonSupported(itgInfo);
    }

    /**
     * 备份日志
     *
     * @param deviceType 设备型号
     * @throws StopCollectExceptiopn 中止信息收集
     */
    public static void queryAsonLog(String deviceType) throws StopCollectExceptiopn {
        // The device-type match is a case-insensitive substring test.
        if (StringUtils.containsIgnoreCase(deviceType, "OPTIXOSN9560")) {
            // 导出全部日志
            BlackBoxCmdSendUtil.sendMMLCommand(":cfg-gsp-test:\"exportalllog\"");
        } else {
            // 备份智动光网日志
            BlackBoxCmdSendUtil.sendMMLCommand(":show-asonlog:2");
            // The result of each of these two sends is ignored, so a failed backup does not stop
            // the debug-mode steps.
            BlackBoxCmdSendUtil.sendMMLCommand(":cfg-get-asonlog:2");
            // 打开调试模式后导出全部日志
            if (BlackBoxCmdSendUtil.sendMMLCommand(":nbb-set-debug-mode:open")) {
                // Export and close are sent only when opening debug mode returned true, and the
                // export's own result is ignored. If a send throws, the commands after it,
                // including the close, are not sent.
                BlackBoxCmdSendUtil.sendMMLCommand(":nbb-export-alllog");
                // 收集完之后 关闭调试模式
                BlackBoxCmdSendUtil.sendMMLCommand(":nbb-set-debug-mode:close");
            }
        }

    }

    /**
     * 执行单板备份
     *
     * @param bid 槽位
     * @throws StopCollectExceptiopn 中止信息收集
     */
    public static void executeSingleBackUp(String bid) throws StopCollectExceptiopn {
        // The slot string is passed on unchanged.
        BlackBoxLogCollectUtil.executeSingleBackUp(bid);
    }
}

/*
 * Builds and parses MML command text of the form ":name" or ":name:param". Sends commands through
 * CmdSender, logging success or failure, and judges responses. Reads NE version strings from
 * CommonNeBaseCache keyed by the current task id. The sending and version methods depend on
 * ContextCache already holding data for the current task.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * mml命令执行工具类
 *
 */
public final class MMLCmdUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MMLCmdUtil.class);

    /**
     * Holds the ContextCache singleton from class load; sendCmd and the version getters call
     * getInstance() again instead.
     */
    private static final ContextCache CONTEXT_CACHE = ContextCache.getInstance();

    private static final String MML_CMD_SEP = ":";

    private MMLCmdUtil() {
    }

    /**
     * 构建mml命令，例如":lst-dmap"
     *
     * @param cmdName mml命令名
     * @return String
     */
    public static String generateMMLCmd(String cmdName) {
        // Null gives "" rather than throwing; "lst-dmap" gives ":lst-dmap".
        if (cmdName == null) {
            return "";
        }
        if (!cmdName.startsWith(":")) {
            return ":" + cmdName;
        }
        return cmdName;
    }

    /**
     * 构建mml命令，例如":lst-dmap:p1"
     *
     * @param cmdName mml命令名
     * @param paramValue mml参数
     * @return String
     */
    public static String generateMMLCmd(String cmdName, String paramValue) {
        // Either argument null gives ""; ("lst-dmap", "p1") gives ":lst-dmap:p1".
        if (cmdName == null || paramValue == null) {
            return "";
        }
        if (!cmdName.startsWith(":")) {
            return ":" + cmdName + ":" + paramValue;
        }
        return cmdName + ":" + paramValue;
    }

    /**
     * 获取mml命令名称
     *
     * @param cmd mml命令
     * @return String
     */
    public static String getMMLCmdName(String cmd) {
        // ":lst-dmap:p1" gives "lst-dmap". Input without a leading colon gives "", and ":lst-dmap"
        // gives "lst-dmap".
        String cmdName = "";
        if (StringUtils.isEmpty(cmd) || !cmd.startsWith(":")) {
            return cmdName;
        }
        cmdName = cmd.substring(1);
        int index = cmdName.indexOf(":");
        if (index < 0) {
            return cmdName;
        } else {
            return cmdName.substring(0, index);
        }
    }

    /**
     * 发送mml命令
     *
     * @param cmd        MML命令
     * @param cmdTypeEnum 发送命令类型
     * @param iNeAgent iNeAgent
     * @return ICmdResponse
     * @throws StopCollectExceptiopn 中断采集异常
     */
    public static ICmdResponse sendCmd(String cmd, CmdTypeEnum cmdTypeEnum, INeAgent iNeAgent)
        throws StopCollectExceptiopn {
        // A failed response is only logged and still returned, so callers must check isStatus or
        // use isCmdSuccess. StopCollectExceptiopn from CmdSender passes through unchanged.
        ICmdResponse cmdResponse = CmdSender.sendCmd(cmd, cmdTypeEnum, iNeAgent);
        if (!cmdResponse.isStatus()) {
            String errorMsg = cmdResponse.getErrorMsg();
            String errorCode = cmdResponse.getErrorCode();
            LOGGER.error("ne:{} send cmd <{}> fail, error code is {}, msg is {}",
                ContextCache.getInstance().getNeId(), cmd, errorCode, errorMsg);
        } else {
            LOGGER.info("ne:{} send cmd <{}> success.", ContextCache.getInstance().getNeId(), cmd);
        }
        return cmdResponse;
    }

    /**
     * 发送mml命令
     *
     * @param cmd        MML命令
     * @return ICmdResponse
     * @throws StopCollectExceptiopn 中断采集异常
     */
    public static ICmdResponse sendMMLCmd(String cmd)
        throws StopCollectExceptiopn {
        // Uses the agent of the current context, so ContextCache data must be set first.
        return sendCmd(cmd, CmdTypeEnum.MML, CONTEXT_CACHE.getData().getINeAgent());
    }

    /**
     * 获取网元版本号
     *
     * @return String
     */
    public static String getNeVersion() {
        // Returns the software version stored for the current task's NE base info.
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        return neBaseInfoMode.getNeSoftVer();
    }

    /**
     * cmd响应结果是否成功
     *
     * @param cmdResponse cmdResponse
     * @return boolean
     */
    public static boolean isCmdSuccess(ICmdResponse cmdResponse) {
        // Needs both a true status and a result without "failed!" in any letter case. For example,
        // status true with a result containing "Command Failed!" returns false.
        boolean status = cmdResponse.isStatus();
        if (!status) {
            return false;
        }
        // 命令状态成功时, 结果中仍可能包含failed!
        String cmdResult = cmdResponse.getResult();
        if (StringUtils.containsIgnoreCase(cmdResult, "failed!")) {
            return false;
        }
        return true;
    }

    /**
     * 获取网元RC版本号
     *
     * @return String
     */
    public static String getNeRCVersion() {
        // Same lookup as getNeVersion but returns the VRC version field.
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        return neBaseInfoMode.getNeVRCVer();
    }
}

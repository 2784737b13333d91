/*
 * Sends configured MML or eqx commands to a network element, one configuration row at a time.
 * startExecuteCollect checks the collection status before each row and skips rows with an
 * unsupported command type or a parameter that fails CheckParamUtil. sendMMLCmdByInvolved then
 * picks a path by board type, by involved command or by neither. The involved-command paths build
 * parameter lists from data cached in the context under the involved command as key, or from a
 * fresh device query that is then written back. loopSenMMLCmd and sendMMlCmd join each command to
 * its parameters with a colon and send it, logging only the response status.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.cmd.TableHeadParser;
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.nce.collector.rtn.util.CheckParamUtil;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.SendCmd;
import com.huawei.nce.collector.rtn.util.csv.CommandInvolvedHandleUtil;
import com.huawei.nce.collector.rtn.util.csv.InvolvedCmdUtil;
import com.huawei.nce.collector.rtn.util.csv.ReplaceStringUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Has no fields but the logger; the private constructor means instances can only be created inside
 * this class, while the static methods serve callers directly.
 */
public final class MMLCmdUtil implements ExecutionCollect {
    private MMLCmdUtil() {
    }

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MMLCmdUtil.class);

    /**
     *获取任务执行结果
     *
     * @param iContext context
     * @param iNeAgent 代理类
     * @return ScriptResponse
     */
    public static ScriptResponse executeCollect(IContext iContext, INeAgent iNeAgent) {
        // The whole task run is delegated to CommonUtil.startExcute; nothing in this class is
        // called here directly.
        return CommonUtil.startExcute(iContext, iNeAgent);
    }

    @Override
    public void startExecuteCollect(IContext iContext, INeAgent iNeAgent, List<CmdCsvBean> mmlCmdCsvBeanList) {
        // Rows are handled in list order, and each row's commands are all sent before the next row
        // starts.
        for (CmdCsvBean cmdCsvBean: mmlCmdCsvBeanList) {
            // Checked before every row, so a stop takes effect between rows and returns without
            // touching the remaining rows.
            if (!CacheUtil.isCollectStatus(iContext)) {
                LOGGER.info("common collect stop");
                return;
            }
            // A null command type also lands here, since it matches neither allowed value.
            if (isNotSupportCommandType(cmdCsvBean.getCommandType())) {
                LOGGER.error("ne: {} send cmd type is error:{} type is not exist, error cmd:{}",
                    iContext.getNeInfo().getPhyNeId(), cmdCsvBean.getCommandType(), cmdCsvBean.getCommand());
                continue;
            }
            // A bad parameter skips only this row; the loop carries on with the next one.
            if (!CheckParamUtil.isExistMacOrPortId(cmdCsvBean.getParameter())) {
                LOGGER.error("error param,cmd:{},param: {}", cmdCsvBean.getCommand(), cmdCsvBean.getParameter());
                continue;
            }
            sendMMLCmdByInvolved(iContext, iNeAgent, cmdCsvBean);
        }
    }

    public static boolean isNotSupportCommandType(String commandType) {
        // The match is case-sensitive, so "MML" or "EQX" count as unsupported.
        return !StringUtils.equalsAny(commandType, "mml", "eqx");
    }

    /**
     * 根据文本配置，获取对应的发送命令方法
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param iNeAgent agent代理类
     * @param cmdCsvBean 单条配置文本信息
     */
    public static void sendMMLCmdByInvolved(IContext iContext, INeAgent iNeAgent, CmdCsvBean cmdCsvBean) {
        String senCmdType = cmdCsvBean.getCommandType();
        // Board type is checked first, so a ControlBoard or MainControlBoard row takes the
        // control-board path even when it also names an involved command.
        if (StringUtils.equals("ControlBoard", cmdCsvBean.getBoardType())) {
            // 处理控制单板命令
            sendMMLCmdByControlBoard(iContext, iNeAgent, cmdCsvBean, senCmdType);
        } else if (StringUtils.equals("MainControlBoard", cmdCsvBean.getBoardType())) {
            // 处理主控单板命令
            sendMMLCmdByMainControlBoard(iContext, iNeAgent, cmdCsvBean, senCmdType);
        } else if (StringUtils.isNotEmpty(cmdCsvBean.getInvolvedCommand())) {
            // 处理依赖命令
            sendMMLCmdByInvolvedCommand(iContext, iNeAgent, cmdCsvBean, senCmdType);
        } else {
            // 无依赖命令，直接发送命令
            sendNotInvolvedMMLCmd(iContext, iNeAgent, cmdCsvBean, senCmdType);
        }
    }

    /**
     * 处理控制板依赖命令
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param iNeAgent agent代理类
     * @param cmdCsvBean 单条配置文本信息
     * @param senCmdType 命令类型
     */
    public static void sendMMLCmdByControlBoard(IContext iContext, INeAgent iNeAgent,
                                                CmdCsvBean cmdCsvBean, String senCmdType) {
        // Same steps as sendMMLCmdByMainControlBoard: the parameter list comes from
        // CommonUtil.splitControlCmd and each entry is sent as command:parameter.
        List<String> controlParamList = CommonUtil.splitControlCmd(iContext, cmdCsvBean);
        loopSenMMLCmd(iContext, iNeAgent, cmdCsvBean.getCommand(), controlParamList, senCmdType);
    }

    /**
     * 处理主控板依赖命令
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param iNeAgent agent代理类
     * @param cmdCsvBean 单条配置文本信息
     * @param senCmdType 命令类型
     */
    public static void sendMMLCmdByMainControlBoard(IContext iContext, INeAgent iNeAgent,
                                                    CmdCsvBean cmdCsvBean, String senCmdType) {
        List<String> mainControlParamList = CommonUtil.splitControlCmd(iContext, cmdCsvBean);
        loopSenMMLCmd(iContext, iNeAgent, cmdCsvBean.getCommand(), mainControlParamList, senCmdType);
    }

    /**
     * 处理命令依赖命令
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param iNeAgent agent代理类
     * @param cmdCsvBean 单条配置文本信息
     * @param senCmdType 命令类型
     */
    public static void sendMMLCmdByInvolvedCommand(IContext iContext, INeAgent iNeAgent,
                                                   CmdCsvBean cmdCsvBean, String senCmdType) {
        // The involved command is normalized by CommonUtil.checkCmdOfColonsIsExist first, so it is
        // compared in the colon-prefixed form used below; any other involved command falls to
        // sendMMLCmdByOtherCmd.
        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getInvolvedCommand());
        if (StringUtils.equals(cmd, ":cfg-get-board")) {
            sendMMLCmdByBoardCmd(iContext, iNeAgent, cmdCsvBean, senCmdType);
        } else if (StringUtils.equals(cmd, ":cfg-get-devicetype")) {
            sendMMLCmdByDeviceType(iContext, iNeAgent, cmdCsvBean, senCmdType);
        } else {
            sendMMLCmdByOtherCmd(iContext, iNeAgent, cmdCsvBean, senCmdType);
        }
    }

    /**
     * 处理依赖单板查询命令的命令，按每个单板号发送
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param iNeAgent agent代理类
     * @param cmdCsvBean 单条配置文本信息
     * @param senCmdType 命令类型
     */
    public static void sendMMLCmdByBoardCmd(IContext iContext, INeAgent iNeAgent, CmdCsvBean cmdCsvBean,
                                            String senCmdType) {
        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getCommand());
        List<String> allBoardId = CommonUtil.getInvoledBoardId(iContext, cmdCsvBean.getInvolvedCommand(),
            cmdCsvBean.getBoardType());
        // One round per board ID; an empty board list sends nothing for this row.
        for (String boardIds : allBoardId) {
            // Only the ":optp" command gets its board ID converted to hexadecimal before it goes
            // into the parameter.
            if (StringUtils.equals(cmd, ":optp")) {
                // optp命令需要十六进制的单板号
                boardIds = CommonUtil.decimalTohexadecimal(boardIds);
            }
            // The row parameter is expanded for this board ID through
            // ReplaceStringUtil.loopReplace with "," and "$tmp", then further expanded per port
            // number.
            List<String> paramterList = ReplaceStringUtil.loopReplace(cmdCsvBean.getParameter(), boardIds,
                ",", "$tmp");
            List<String> newParamterByPortNumber = ReplaceStringUtil.getNewParamterByPortNumber(paramterList);
            loopSenMMLCmd(iContext, iNeAgent, cmd, newParamterByPortNumber, senCmdType);
        }
    }

    /**
     * 处理获取当前设备类型依赖的命令
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param iNeAgent agent代理类
     * @param cmdCsvBean 单条配置文本信息
     * @param sendCmdType 命令类型
     */
    public static void sendMMLCmdByDeviceType(IContext iContext, INeAgent iNeAgent,
                                              CmdCsvBean cmdCsvBean, String sendCmdType) {
        String subDeviceType;
        String involvedCmd = cmdCsvBean.getInvolvedCommand();
        // The cache entry for this involved command stores the device type under that same key, so
        // a non-empty map avoids another query to the device.
        Map<String, String> involvedDataByCmd = CacheUtil.getInvolvedDataByCmd(iContext, involvedCmd);
        if (MapUtils.isNotEmpty(involvedDataByCmd)) {
            subDeviceType = involvedDataByCmd.get(involvedCmd);
        } else {
            // On a cache miss the device is queried; a blank answer ends this row without sending
            // anything and without caching.
            subDeviceType = CommonUtil.getSubDeviceType(iNeAgent, cmdCsvBean.getInvolvedCommand(), sendCmdType);
            if (StringUtils.isBlank(subDeviceType)) {
                LOGGER.error("subDeviceType is not exist");
                return;
            }
            Map<String, String> cacheMap = new HashMap<>();
            cacheMap.put(involvedCmd, subDeviceType);
            // A failed cache write is only logged; the command is still sent with the value just
            // fetched, and the next row will query again.
            try {
                CacheUtil.writeCache(iContext, involvedCmd, cacheMap);
            } catch (OutOfCacheException e) {
                LOGGER.error("cache data failed");
            }
        }
        String boardType = cmdCsvBean.getBoardType();
        // The row is sent once, with no parameters, only when its board type column equals the
        // device type.
        if (StringUtils.equals(boardType, subDeviceType)) {
            sendMMlCmd(iContext, cmdCsvBean.getCommand(), cmdCsvBean.getCommandType(), iNeAgent);
        }
    }

    /**
     * 处理其他依赖配置
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param iNeAgent agent代理类
     * @param cmdCsvBean 文本配置信息
     * @param senCmdType 命令类型
     */
    public static void sendMMLCmdByOtherCmd(IContext iContext, INeAgent iNeAgent,
                                            CmdCsvBean cmdCsvBean, String senCmdType) {
        LOGGER.info("{} involved command is exist", cmdCsvBean.getCommand());
        // The row goes on only if it names table heads for its involved command or its involved
        // command is the literal "hasInvolved".
        if (StringUtils.isEmpty(cmdCsvBean.getListHeadOfInvolvedCommand())
            && !"hasInvolved".equals(cmdCsvBean.getInvolvedCommand())) {
            LOGGER.info("{} involved command is not exist", cmdCsvBean.getCommand());
            return;
        }
        List<String> paramterList;
        if (cmdCsvBean.getParameter().contains("@field")) {
            paramterList = InvolvedCmdUtil.getParamsInvolvedData(iContext, cmdCsvBean, senCmdType, iNeAgent);
        } else {
            Map<String, String> involvedDataByCmd = CacheUtil.getInvolvedDataByCmd(iContext,
                cmdCsvBean.getInvolvedCommand());
            // A cache map whose single entry is a non-empty "cache" key ends this row without
            // sending anything.
            if (StringUtils.isNotEmpty(involvedDataByCmd.get("cache")) && involvedDataByCmd.size() == 1) {
                return;
            }
            Map<String, String> involvedHeadMap = CommandInvolvedHandleUtil
                .handleListHeadOfInvolvedCommand(cmdCsvBean.getListHeadOfInvolvedCommand());
            // The device is queried again when the cache has no "cache" entry or lacks data for
            // the wanted heads; the fresh rows are cached and then used.
            if (StringUtils.isEmpty(involvedDataByCmd.get("cache")) || !InvolvedCmdUtil
                .haveInvolvedData(involvedHeadMap, involvedDataByCmd)) {
                List<Map<String, String>> involvedCommandData = getInvolvedCommandData(iNeAgent, cmdCsvBean,
                    senCmdType, involvedHeadMap);
                try {
                    CacheUtil.writeCache(iContext, cmdCsvBean.getInvolvedCommand(),
                        MMLCmdCommonUtil.listToMap(involvedCommandData));
                } catch (OutOfCacheException e) {
                    // The parameters are still built from the fresh data even when the cache write
                    // fails.
                    LOGGER.error("{} cache data failed {}", involvedCommandData, e.getMessage());
                }
                paramterList = ReplaceStringUtil.replacParamByInvolvedCommandData(cmdCsvBean.getParameter(),
                    involvedHeadMap, involvedCommandData);
            } else {
                // Cache hit: the cached map is turned back into a list of rows with
                // MMLCmdCommonUtil.mapToList before filling the parameters.
                paramterList = ReplaceStringUtil.replacParamByInvolvedCommandData(cmdCsvBean.getParameter(),
                    involvedHeadMap, MMLCmdCommonUtil.mapToList(involvedDataByCmd));
            }
        }
        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getCommand());
        List<String> newParamterList = ReplaceStringUtil.getNewParamterByPortNumber(paramterList);
        loopSenMMLCmd(iContext, iNeAgent, cmd, newParamterList, senCmdType);
    }

    /**
     * 循环发送MML命令
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param iNeAgent agent代理
     * @param cmd mml命令格式
     * @param paramList 命令参数
     * @param senCmdType 命令类型
     */
    public static void loopSenMMLCmd(IContext iContext, INeAgent iNeAgent,
                                     String cmd, List<String> paramList, String senCmdType) {
        // Normalizes the command again so callers may pass it raw; if the normalized command is
        // ":abc", a parameter "1,2" is sent as ":abc:1,2", and an empty list sends nothing.
        String newCmd = CommonUtil.checkCmdOfColonsIsExist(cmd);
        for (String newParam : paramList) {
            String cmdParam = newCmd + ":" + newParam;
            sendMMlCmd(iContext, cmdParam, senCmdType, iNeAgent);
        }
    }

    /**
     * 获取依赖命令的执行结果
     *
     * @param iNeAgent agent代理类，包含设备信息
     * @param cmdCsvBean 命令文件配置信息
     * @param senCmdType 命令类型（mml,eqx）
     * @param involvedHeadMap 表头对应键值对
     * @return 解析后的依赖命令数据
     */
    public static List<Map<String, String>> getInvolvedCommandData(INeAgent iNeAgent, CmdCsvBean cmdCsvBean,
                                                                   String senCmdType, Map<String, String> involvedHeadMap) {
        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getInvolvedCommand());
        cmd = CommandInvolvedHandleUtil.handleParameter(cmd);
        // The query uses the same command type as the row it serves.
        ICmdResponse iCmdResponse = SendCmd.sendCmd(cmd, senCmdType, iNeAgent);
        // A null or failed response gives an empty list, so the caller builds its parameters from
        // no data.
        if (iCmdResponse == null || !iCmdResponse.isStatus()) {
            LOGGER.error("send {} failed", cmd);
            return new ArrayList<>();
        }
        // A result text containing "failed!" in any case counts as a failure even when the status
        // is true.
        if (StringUtils.containsIgnoreCase(iCmdResponse.getResult(), "failed!")) {
            LOGGER.error("{} cmd query failed", cmd);
            return new ArrayList<>();
        }
        // The result table is cut into rows keyed by the head map built from the row's table-head
        // column.
        return TableHeadParser.parserResultByListHeadOfInvolvedCommand(involvedHeadMap, iCmdResponse.getResult());
    }

    /**
     * Handles rows with no involved command; the parameter is split by
     * ReplaceStringUtil.splitCommonDataByUnderline and each piece is sent as cmd:param, while an
     * empty parameter sends the bare command once.
     */
    public static void sendNotInvolvedMMLCmd(IContext iContext, INeAgent iNeAgent,
                                             CmdCsvBean cmdCsvBean, String senCmdType) {
        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getCommand());
        if (StringUtils.isNotEmpty(cmdCsvBean.getParameter())) {
            List<String> paramList = ReplaceStringUtil.splitCommonDataByUnderline(cmdCsvBean.getParameter());
            for (String param : paramList) {
                String newcmd = cmd + ":" + param;
                sendMMlCmd(iContext, newcmd, senCmdType, iNeAgent);
            }
        } else {
            sendMMlCmd(iContext, cmd, senCmdType, iNeAgent);
        }
    }

    /**
     * 下发命令
     *
     * @param iContext 配置文件上下文，包含设备信息
     * @param cmd mml命令内容
     * @param senCmdType 命令类型
     * @param iNeAgent agent代理
     */
    private static void sendMMlCmd(IContext iContext, String cmd, String senCmdType, INeAgent iNeAgent) {
        LOGGER.info("send cmd:{},cmdType:{}", cmd, senCmdType);
        // 下发命令，并拿到执行结果
        ICmdResponse iCmdResponse = SendCmd.sendCmd(cmd, senCmdType, iNeAgent);
        // The response is only logged, never returned or kept; a null response is logged with
        // status "false".
        LOGGER.info("ne: {} send {} cmd complete. status:{}",
            iContext.getNeInfo().getPhyNeId(), cmd, iCmdResponse == null ? "false" : iCmdResponse.isStatus());
    }
}

/*
 * Provides a template collection script that subclasses complete with prepareCollection and
 * startCollection. run registers per-item context data, validates parameters, calls the subclass
 * hook and sends the common NE-level commands. It then probes directory-map support and hands
 * control to startCollection, whose response it returns. The common commands come from
 * ConfigManager: keys without "%s" are sent as they are, and keys with "%s" are sent once per
 * active board after the board list is parsed from the static results. Every result is saved at NE
 * level in CmdResultCache. Sending is skipped when this task and NE already have base info, cached
 * boards or shelves, or an NE-level cache item. The finally block writes the finished note, clears
 * this item's cached results and removes the context data.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script.common;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultProvider;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultSaver;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.CmdResultCacheItem;
import com.huawei.nce.tools.tncommoncbb.collect.util.BoardInfoUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.script.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 基础采集任务抽象命令
 */
public abstract class BaseCollectScript implements ICollectScript {
    private static final Logger LOGGER =
        UniCollectLogFactory.getLogger(BaseCollectScript.class);

    private static ContextCache contextCache = ContextCache.getInstance();

    /**
     * Shared singleton; run clears this item's entries in its finally block.
     */
    private static CmdResultCache cmdResultCache = CmdResultCache.getInstance();

    @Override
    public ScriptResponse run(IContext context, INeAgent neAgent, IUtil util) {
        LoggerUtil.logCommonInfo(context, "start");
        TaskCache.getInstance().clearCurrentCollectItem(context.getTaskId(),
            context.getNeInfo().getPhyNeId(), context.getCollectItemName());
        // 初始化context cache
        ContextCacheData contextCacheData = new ContextCacheData(context, neAgent, util);
        // This must come before the next line, which reads the result saver from the data just
        // added.
        contextCache.addData(contextCacheData);

        CmdResultSaver cmdResultSaver = contextCache.getData().getCmdResultSaver();
        cmdResultSaver.saveCustomizedInfo(
            "Collect item : " + context.getCollectItemName() + " collect started");

        ScriptResponse blackBoxResponse = new ScriptResponse();
        // Invalid parameters return OTHER_FAIL with the invalid-param key before any command is
        // sent.
        if (!ParamUtil.validateCollectItemParam(context, neAgent, util)) {
            blackBoxResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            blackBoxResponse.setErrorMsg("WDM_I18N_INVALID_PARAM");
            LoggerUtil.logCommonInfo(context, "failed");
            return blackBoxResponse;
        }

        // The subclass hook runs through initCollection; false returns SCRIPT_INTERNAL_EXCEPTION
        // with the prepare-failed key, and startCollection is never called.
        boolean prepareResult = initCollection(context);
        if (!prepareResult) {
            blackBoxResponse.setErrorCode(EnumScriptErrorCode.SCRIPT_INTERNAL_EXCEPTION);
            blackBoxResponse.setErrorMsg(
                "WDM_I18N_BLACKBOX_COLLECT_PREPAR_FAILED");
            return blackBoxResponse;
        }
        LoggerUtil.logCommonInfo(context, "prepared");

        try {
            // 统一发送通用命令
            sendCommonCmd(neAgent);
            // 统一查询是否支持全量目录传输
            ICmdResponse cmdResponse = CmdSender
                .sendCmd(":cfg-set-dir-map:", CmdTypeEnum.MML, neAgent);
            // Support is true only when the command succeeds and its output contains "Missing
            // para"; for example, status true with output "Error: Missing para" gives true, and
            // status false gives false whatever the output.
            contextCacheData.setSupportDirMap(cmdResponse.isStatus() && StringUtils
                .contains(cmdResponse.getResult(), "Missing para"));
            LoggerUtil.logCommonInfo(context, "end");
            // The subclass response is returned directly; the finally block still runs after it.
            return startCollection(neAgent);
        } catch (StopCollectExceptiopn stopCollectExceptiopn) {
            return CollectScriptUtil.getStopResponse(stopCollectExceptiopn, context);
        } finally {
            cmdResultSaver.saveCustomizedInfo(
                "Collect item : " + context.getCollectItemName() + " collect finished");
            //清除缓存
            cmdResultCache.clearByTaskNeAllCollectId(contextCache.getTaskId(),
                contextCache.getNeId(), contextCache.getCollectItemId());
            contextCache.removeData();
        }
    }

    /**
     * 统一发送公共静态或动态命令<br>
     * 静态命令 N 元组命令列表<br>
     * 动态命令 1 元组命令列表
     *
     * @param neAgent MML三方API
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    private void sendCommonCmd(INeAgent neAgent) throws StopCollectExceptiopn {
        // Reads from the context cache, so this must run while run's context data is registered.
        String taskId = ContextCache.getInstance().getTaskId();

        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance()
            .getNeBaseInfoMode(taskId);
        // A non-empty software version means another item of this task already has the NE base
        // info.
        boolean onlyOneTaskForAll = (neBaseInfoMode != null && StringUtils
            .isNotEmpty(neBaseInfoMode.getNeSoftVer()));
        // 已有网元基础信息时不再下发
        if (onlyOneTaskForAll) {
            return;
        }

        String neId = ContextCache.getInstance().getNeId();
        // Cached boards, cached shelves or an existing NE-level cache item each mean an earlier
        // item already collected this NE, so later items reuse those results and send nothing.
        List<BoardInfo> cachedBoardList = CommonDataCacheUtil.getCachedBoardItem(taskId, neId);
        if (CollectionUtils.isNotEmpty(cachedBoardList)) {
            return;
        }
        List<ShelfInfo> cachedShelfList = CommonDataCacheUtil.getCachedShelfItem(taskId, neId);
        if (CollectionUtils.isNotEmpty(cachedShelfList)) {
            return;
        }
        CmdResultCacheItem cmdResultCacheItem = CmdResultCache.getInstance()
            .getNeLevelCmdResultCacheItem(taskId, neId);
        if (cmdResultCacheItem != null) {
            return;
        }

        String collectItemId = ContextCache.getInstance().getCollectItemId();
        // 初始化cmdResultCache
        CmdResultCache.getInstance().init(taskId, neId, collectItemId, true);
        // 获取general配置
        Map<String, List<String>> cmdTitleMap = ConfigManager.getInstance().getCommonCmdCfgMap();
        List<String> dynamicCmds = new ArrayList<>();
        Map<String, CmdResult> cmd2ResultMap = new HashMap<>();
        // Static commands go first, because the board list for the dynamic commands is parsed from
        // their results; this call also fills dynamicCmds.
        sendStaticCmd(neAgent, cmdTitleMap, dynamicCmds, cmd2ResultMap);
        // 通过通用命令获取物理/逻辑单板
        List<BoardInfo> phyBoardList = BoardInfoUtil
            .getPhyBoardListFromResult(cmd2ResultMap, cmdTitleMap);
        List<BoardInfo> logicBoardList = BoardInfoUtil
            .getLogicBoardListFromResult(cmd2ResultMap, cmdTitleMap);
        // The merged physical and logical boards decide which slots the dynamic commands are sent
        // to.
        List<BoardInfo> allBoardList = BoardInfoUtil
            .combinePhyLogicBoardList(phyBoardList, logicBoardList);
        sendDynamicCmd(neAgent, dynamicCmds, allBoardList);
    }

    private void sendDynamicCmd(INeAgent neAgent, List<String> dynamicCmds,
        List<BoardInfo> allBoardList) throws StopCollectExceptiopn {
        if (CollectionUtils.isEmpty(dynamicCmds)) {
            return;
        }
        for (String dynamicCmd : dynamicCmds) {
            // Only these two templates are expanded, with case-insensitive matching; other dynamic
            // keys are ignored.
            if (dynamicCmd.equalsIgnoreCase(":cfg-get-bdinfo:%s")
                || dynamicCmd
                .equalsIgnoreCase(":cfg-get-bdverinfo:%s")) {
                if (CollectionUtils.isEmpty(allBoardList)) {
                    continue;
                }
                for (BoardInfo boardInfo : allBoardList) {
                    // Boards whose state is false are skipped, so no command is sent for their
                    // slot.
                    if (!boardInfo.isBoardState()) {
                        continue;
                    }
                    // The slot id fills the template; for example, slot 3 gives
                    // ":cfg-get-bdinfo:3". Locale.ENGLISH keeps the formatting independent of the
                    // default locale.
                    String formatCmd = String.format(Locale.ENGLISH, dynamicCmd,
                        boardInfo.getSlotId());
                    ICmdResponse cmdResponse =
                        CmdSender.sendCmd(formatCmd, CmdTypeEnum.MML, neAgent);

                    CmdResult cmdResult = CmdResultProvider
                        .formatCmdResultFromResponse(formatCmd, cmdResponse);
                    // Each formatted command is cached under its own text, one entry per slot.
                    CmdResultCache.getInstance().saveNeLevelCmdResult(formatCmd, cmdResult);
                }
            }
        }
    }

    private void sendStaticCmd(INeAgent neAgent, Map<String, List<String>> cmdTitleMap,
        List<String> dynamicCmds, Map<String, CmdResult> cmd2ResultMap)
        throws StopCollectExceptiopn {
        // An empty or null map sends nothing and leaves dynamicCmds empty, so no dynamic command
        // follows.
        if (MapUtils.isEmpty(cmdTitleMap)) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : cmdTitleMap.entrySet()) {
            String cmd = entry.getKey();
            // 动态命令，需按单板格式化后再发送
            if (cmd.contains("%s")) {
                dynamicCmds.add(cmd);
                continue;
            }

            ICmdResponse cmdResponse = CmdSender.sendCmd(cmd, CmdTypeEnum.MML, neAgent);
            CmdResult cmdResult = CmdResultProvider
                .formatCmdResultFromResponse(cmd, cmdResponse);

            // Only these three board queries are kept for board parsing, stored under the
            // lowercase key whatever case is configured; every static result is still cached
            // below.
            if (StringUtils.equalsIgnoreCase(cmd, ":cfg-get-phybd")) {
                cmd2ResultMap.put(":cfg-get-phybd", cmdResult);
            } else if (StringUtils.equalsIgnoreCase(cmd,
                ":cfg-get-phyboard:0")) {
                cmd2ResultMap.put(":cfg-get-phyboard:0", cmdResult);
            } else if (StringUtils.equalsIgnoreCase(cmd, ":cfg-get-board")) {
                cmd2ResultMap.put(":cfg-get-board", cmdResult);
            } else {
                LOGGER.info("cmd :{} not handled", cmd);
            }
            CmdResultCache.getInstance().saveNeLevelCmdResult(cmd, cmdResult);
        }
    }

    /**
     * 停止当前任务
     *
     * @param context 上下文
     * @return ScriptResponse 停止响应
     */
    @Override
    public ScriptResponse stop(IContext context) {
        return CollectScriptUtil.stopCollection(context);
    }

    /**
     * 准备采集
     *
     * @param context 上下文
     * @return 是否准备成功<br/>
     * true：成功<br/>
     * false：失败
     */
    public boolean initCollection(IContext context) {
        // Delegates to the abstract hook; a subclass can override this to add steps around
        // preparation.
        return prepareCollection(context);
    }

    /**
     * Returning false aborts run before any common command is sent.
     */
    public abstract boolean prepareCollection(IContext context);

    /**
     * 开始采集
     *
     * @param neAgent MML三方API
     * @return ScriptResponse 返回结果
     * @throws StopCollectExceptiopn 采集被停止
     */
    public abstract ScriptResponse startCollection(INeAgent neAgent)
        throws StopCollectExceptiopn;
}

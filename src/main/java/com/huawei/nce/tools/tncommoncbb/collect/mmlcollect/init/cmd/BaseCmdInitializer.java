/*
 * Drives one collection atom on one board through a small state machine. init builds an optional
 * custom-parameter initializer. getSendCmd returns that initializer's commands until it is
 * FINISHED, then builds the atom's own command list once. handleCmdResult routes each result batch
 * to whichever stage is active. init must run before getSendCmd or handleCmdResult, since both
 * read the custom initializer. Successful results of commands that other atoms depend on are
 * written to the shared CmdResultCache.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdPreparer;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.exception.ScriptParamException;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CmdProducerInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.IAsyncCmdInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.UniCustomInitializerProducer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.param.AbstractCustomParamInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * 基于单个采集原子的命令初始化器，每个CollectAtomCfg对应一个BaseCmdInitializer
 *
 */
public class BaseCmdInitializer implements IAsyncCmdInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BaseCmdInitializer.class);

    /**
     * 当前采集原子的配置信息
     */
    private final CollectAtomCfg collectCmdCfg;

    /**
     * 执行当前命令的单板信息
     */
    private final BoardInfo collectBoard;

    /**
     * 可能出现重复采集的命令，key为命令名称
     */
    private final Map<String, Set<String>> mayRepeatCmdMap;

    /**
     * 存放被其他原子依赖的命令及其下发的命令列表
     */
    private final Map<String, List<String>> cmdToSendCmdListMap;

    /**
     * 被其他原子依赖的命令集合
     */
    private final Set<String> beDependedCmdSet;

    /**
     * CMD 类型
     */
    private final CmdTypeEnum cmdTypeEnum;

    /**
     * 已经下发的命令数量
     */
    private int sendCmdSize;

    /**
     * 已经返回的命令数量
     */
    private int receivedCmdSize;

    /**
     * 自定义参数初始化器
     */
    private IAsyncCmdInitializer customParamInitializer;

    /**
     * 自定义参数值列表
     */
    private List<Map<String, String>> customParamValueList = new ArrayList<>();

    /**
     * 初始化命令实例的当前状态
     */
    private EnumInitializerState initializerState = EnumInitializerState.NEW;

    /**
     * 构造函数
     *
     * @param curExecutingCmdCfg                   正在执行的命令的配置信息
     * @param boardInfo                            命令对应的单板信息
     * @param mayRepeatCmdMapParam                 存放可能会出现重复采集指令的map
     * @param dependCmdMap                         存放原子被其他原子依赖的cmd对应的SendCmd的map
     * @param cmdType                              CMD类型
     */
    public BaseCmdInitializer(CollectAtomCfg curExecutingCmdCfg, BoardInfo boardInfo,
        Map<String, Set<String>> mayRepeatCmdMapParam, Map<String, List<String>> dependCmdMap, CmdTypeEnum cmdType) {
        // The two maps are held by reference, so entries that CmdPreparer saves into
        // cmdToSendCmdListMap are seen by the caller and by anything else holding the same map.
        collectCmdCfg = curExecutingCmdCfg;
        collectBoard = boardInfo;
        mayRepeatCmdMap = mayRepeatCmdMapParam;
        cmdToSendCmdListMap = dependCmdMap;
        // Filled only in getFormatSendCmdList when the atom is depended on; while it is empty,
        // handleCmdResult caches nothing.
        beDependedCmdSet = new HashSet<>();
        cmdTypeEnum = cmdType;
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // The producer may hand back the IAsyncCmdInitializer.EMPTY_INITIALIZER sentinel, which is
        // compared by identity and is not initialised here.
        customParamInitializer = UniCustomInitializerProducer
            .generateCPPInitializer(collectCmdCfg, collectBoard, cmdToSendCmdListMap);
        if (customParamInitializer != IAsyncCmdInitializer.EMPTY_INITIALIZER) {
            customParamInitializer.init();
        }
        // The state is set even when a custom stage is still pending, because getSendCmd checks
        // the custom initializer first and reaches this state only after that stage has FINISHED.
        initializerState = EnumInitializerState.INITIALIZED;
    }

    /**
     * 获取要下发的命令列表
     *
     * @return 下发的命令列表
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // While the custom-parameter stage is unfinished its commands go out instead, so the
        // atom's own commands are built only after customParamValueList has been filled.
        if (customParamInitializer.getState() != EnumInitializerState.FINISHED) {
            return customParamInitializer.getSendCmd();
        }
        // Any state other than INITIALIZED means the list was already built once, so a repeated
        // call while results are still arriving yields an empty map instead of resending.
        if (initializerState != EnumInitializerState.INITIALIZED) {
            LoggerUtil.logOfCollectItem("cmd {} result not all received but get next cmd request, executing next cmd",
                getCollectCmdCfg().getMmlCmd());
            return Collections.emptyMap();
        }
        Map<CmdTypeEnum, List<String>> cmdType2CmdListMap = new HashMap<>();
        List<String> sendCmdList = getFormatSendCmdList();
        if (CollectionUtils.isNotEmpty(sendCmdList)) {
            cmdType2CmdListMap.put(cmdTypeEnum, sendCmdList);
            initializerState = EnumInitializerState.WAIT_CMD_RESULT;
            // sendCmdSize is how many results handleCmdResult must see; for example, with 3
            // commands sent the atom finishes after results totalling 3, whether they arrive as
            // one batch or as 2 then 1.
            sendCmdSize = sendCmdList.size();
        } else {
            // Nothing to send, including after a parameter error, so the atom finishes at once and
            // the caller can move on.
            initializerState = EnumInitializerState.FINISHED;
        }
        return cmdType2CmdListMap;
    }

    /**
     * 命令结果处理方法
     *
     * @param cmdResults 结果列表
     */
    @Override
    public void handleCmdResult(List<CmdResult> cmdResults) {
        // Results belong to the custom-parameter stage while it runs; once it reports FINISHED its
        // values are copied so getFormatSendCmdList can expand the atom's commands with them.
        if (customParamInitializer != IAsyncCmdInitializer.EMPTY_INITIALIZER
            && customParamInitializer.getState() != EnumInitializerState.FINISHED) {
            customParamInitializer.handleCmdResult(cmdResults);
            if (customParamInitializer.getState() == EnumInitializerState.FINISHED) {
                // 获取自定义初始化参数的值
                customParamValueList =
                    ((AbstractCustomParamInitializer)customParamInitializer).getCustomParamValueList();
            }
            // Returning here keeps custom-stage results from being counted against sendCmdSize.
            return;
        }

        // 结果缓存
        ContextCache contextCache = ContextCache.getInstance();
        for (CmdResult cmdResult : cmdResults) {
            String sendCmd = cmdResult.getCommand();
            // Only successful results of commands recorded in beDependedCmdSet are cached, keyed
            // by task, NE, collect item and the exact sent command.
            if (beDependedCmdSet.contains(sendCmd) && cmdResult.getSendState() == EnumCmdSendState.SUCCESS) {
                CmdResultCache.getInstance().saveCmdResult(contextCache.getTaskId(), contextCache.getNeId(),
                    contextCache.getCollectItemId(), sendCmd, cmdResult.getResult());
            }
        }
        // Counts add up across calls and are compared with >=, so a batch larger than expected
        // still finishes the atom.
        receivedCmdSize += cmdResults.size();
        if (receivedCmdSize >= sendCmdSize) {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 获取当前状态
     *
     * @return 状态
     */
    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }

    /**
     * 获取下发的命令
     *
     * @return 命令列表
     */
    private List<String> getFormatSendCmdList() {
        BoardInfo curExecutingBoard = null;
        // The feature-board flag is compared by identity and becomes a null board for CmdPreparer.
        if (collectBoard != CmdProducerInitializer.FEATURE_BOARD_FLAG) {
            curExecutingBoard = collectBoard;
        }

        try {
            List<String> sendCmdList =
                CmdPreparer.getCollectCmd(collectCmdCfg, curExecutingBoard, cmdToSendCmdListMap, customParamValueList);
            // The atom's send commands are saved to the shared map before the empty check, so the
            // entry is written even when the list is empty.
            CmdPreparer.saveCmdToSendCmdMap(collectCmdCfg, sendCmdList, cmdToSendCmdListMap);

            if (CollectionUtils.isEmpty(sendCmdList)) {
                LOGGER.error("collect atom has not mml cmd. atom id:{}, cmd name:{}", collectCmdCfg.getCollectAtomId(),
                    collectCmdCfg.getMmlCmd());
                return sendCmdList;
            }

            // 可能重复采集的命令目前只记录日志，尚未做去重处理
            String originalCmd = collectCmdCfg.getMmlCmd();
            if (mayRepeatCmdMap.containsKey(originalCmd)) {
                LoggerUtil.logOfCollectItem("cmd {} may repeat but not repeated handled yet", originalCmd);
            }

            // 如果这个原子cmd被其他原子依赖，则记录下发的每个命令，以便缓存其结果
            if (collectCmdCfg.isDependState()) {
                beDependedCmdSet.addAll(sendCmdList);
            }

            return sendCmdList;
        } catch (ScriptParamException exception) {
            // A parameter error yields an empty list, which makes getSendCmd mark the atom
            // FINISHED rather than stopping the whole collection.
            LoggerUtil.logOfCollectItem("prepare cmd failed since exception:{}", exception.getMessage());
            return Collections.emptyList();
        }
    }

    public CollectAtomCfg getCollectCmdCfg() {
        return collectCmdCfg;
    }
}

/*
 * Runs one asynchronous collection of a collect item on one network element. It sends commands in
 * batches and feeds the results back into an ordered chain of initializers until no commands
 * remain. init must run before startCollection: it rebuilds the per-run context data and the
 * initializer chain, and startCollection sends the first batch with this object as the callback.
 * onSuccess and onFailed gather the results. Once the current batch is fully received, or during
 * command production the pending results reach the memory threshold, the executing initializer
 * handles them and the next batch is fetched; an empty batch reports success. The counters and
 * result lists are shared across callbacks under lockObj, and the thread-local context caches are
 * set before and cleared after each piece of work.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.as.util.Pair;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.clean.UniCacheCleaner;
import com.huawei.nce.tools.tncommoncbb.collect.cache.helper.ContextCacheInitHelper;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultProvider;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSendExceptionHandler;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.UniCmdResultManager;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.UniCmdSendHandler;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.UniCmdSendLimiter;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCollectionState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.CollectItemPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CmdProducerInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CmdResultCacheInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CollectAtomPreCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CollectItemConfigInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CommonBoardInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CommonNeModelInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.CommonShelfInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.IAsyncCmdInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.PipelineCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.cmd.CmdBlackListConfigItem;
import com.huawei.nce.tools.tncommoncbb.collect.script.inf.IAsyncCollectScript;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.context.PipelineContextUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 通用异步采集入口脚本
 */
public class CommonAsyncCollectScript implements IAsyncCollectScript, SendCommandCallback {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonAsyncCollectScript.class);
    // 缓存清理阈值
    private static final long MEM_CLEAR_THRESHOLD = 2 * 1024 * 1024;
    /**
     * Fallback timeout of 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes. sendCurCmdList adds it
     * to the current time on every send, and getMillisTimeout returns the sum.
     */
    private static final long ASYNC_CMD_TIME_OUT_POINT = 30 * 60 * 1000;
    /**
     * The first-frame timeout counter is cleared only by onSuccess, so the tenth first-frame
     * timeout since the last success fails the whole collection.
     */
    private static final int MAX_FIRST_FRAME_TIME_OUT_TIMES = 10;
    /**
     * Same rule for asynchronous echo timeouts, but the third one since the last success stops the
     * collection.
     */
    private static final int MAX_ASYNC_ECHO_TIME_OUT_TIMES = 3;
    // 脚本同步锁
    private final Object lockObj = new Object();
    // 脚本运行状态
    private EnumCollectionState collectionState = EnumCollectionState.NEW;
    // mq脚本上下文数据
    private PipelineCacheData pipelineCacheData;
    // 私有化脚本上下文数据
    private ContextCacheData contextCacheData;
    // 脚本执行时串行初始化对象列表
    private List<IAsyncCmdInitializer> cmdInitializerList = new ArrayList<>();
    // 当前脚本执行的初始化对象
    private IAsyncCmdInitializer curExecutingInitializer;
    // 内置中文脚本回调引擎函数
    private IBuiltInPluginCallback builtInPluginCallback;
    // 脚本所有命令结果缓存
    private final List<CmdResult> allCmdResultList = new ArrayList<>();
    // 当前脚本执行的命令结果缓存列表
    private final List<CmdResult> curReceiveCmdResultList = new ArrayList<>();
    // 当前脚本命令获取限制策略
    private UniCmdSendLimiter curSendCmdLimiter;
    // 当前正在执行的命令发送结果个数
    private int curReceiveCmdResultSize;
    // 当前正在执行的命令发送个数
    private int curSendingCmdListSize;
    // 当前正在执行的命令超时点时间戳
    private long curSendingCmdTimeOutPoint;
    // 异步命令超时次数
    private int asyncEchoTimeOutTimes;
    // 一帧超时次数
    private int firstFrameTimeOutTimes;

    /**
     * Clears this item's task cache entries and builds the pipeline and script context data. It
     * publishes both to the thread-local caches so the helpers and the pre-check can read them. If
     * the category check fails it throws before the initializer chain is built, and the state
     * stays NEW.
     */
    @Override
    public void init(PipelinePluginContext pipelineContext, ScriptContext scriptContext,
                     INeAgent neAgent) throws PipelineTaskRunException {
        // 清理当前采集项缓存数据
        TaskCache.getInstance().clearCurrentCollectItem(scriptContext.getTaskId(),
                scriptContext.getNeInfo().getPhyNeId(), scriptContext.getCollectItemName());
        // Used only in the error log below; the item name for all later logs comes from the script
        // context.
        String collectItemId = pipelineContext.getCollectionMetricGroup();
        // 初始化mq脚本上下文数据
        pipelineCacheData = PipelineContextUtil.initHfsRemoteDirFromContext(pipelineContext);
        // 初始化私有化脚本上下文数据
        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);
        // The ContextCacheData built here is the one object that later setThreadLocalData calls
        // republish, so every callback thread sees the same NE agent and script context.
        contextCacheData = new ContextCacheData(scriptContext, neAgent, scriptUtil);
        // 缓存平台类型
        ContextCacheInitHelper.cacheProductFamily(contextCacheData);
        // 缓存网元功能模块
        ContextCacheInitHelper.cacheFunctionModule(contextCacheData);
        // 缓存脚本上下文
        setThreadLocalData();
        // 检查当前采集项类别是否一致
        if (!CollectItemPreChecker.checkCollectItemCategoryUniformity()) {
            PipelineNeInfo neBaseInfo = pipelineContext.getNeInfo();
            LOGGER.error("The collection item:{} not supported on device type:{} of ne:{}",
                    collectItemId, neBaseInfo.getProductType(), neBaseInfo.getPhyNeId());
            // 512 is the generic error code also used by the failure feedback paths.
            throw new PipelineTaskRunException("512", "WDM_I18N_NE_DEVICE_TYPE_NOT_SUPPORT");
        }
        // 填充命令生成初始化对象链
        cmdInitializerList = new ArrayList<>();
        // Order matters: getNextSendCmd walks this list front to back and uses the first
        // unfinished initializer that yields commands. Later initializers therefore only send once
        // earlier ones report FINISHED. CmdProducerInitializer is also the only one that triggers
        // the 2 MB early flush in checkAndUpdateCurCmdResultList.
        cmdInitializerList.add(new CmdResultCacheInitializer());
        cmdInitializerList.add(new CollectItemConfigInitializer());
        cmdInitializerList.add(new CommonNeModelInitializer());
        cmdInitializerList.add(new CommonBoardInitializer());
        cmdInitializerList.add(new CommonShelfInitializer());
        cmdInitializerList.add(new CollectAtomPreCheckInitializer());
        cmdInitializerList.add(new CmdProducerInitializer());
        // INIT is only set here; startCollection moves it to COLLECTING, and the feedback methods
        // move it to SUCCESS or FAILED.
        collectionState = EnumCollectionState.INIT;
    }

    /**
     * Stores the engine callback and pulls the first batch. If no initializer produces commands,
     * sendCurCmdList reports success right away. Any throwable becomes an NE-level failure with
     * code 512.
     */
    @Override
    public void startCollection(IBuiltInPluginCallback pluginCallback) {
        final IContext context = contextCacheData.getIContext();
        try {
            this.builtInPluginCallback = pluginCallback;
            collectionState = EnumCollectionState.COLLECTING;
            this.sendCurCmdList(getNextSendCmd());
            // Reached only on the normal path; on the exception path feedbackCollectionFailed does
            // its own set and clear of the thread-local data.
            clearThreadLocalData();
        } catch (Throwable e) {
            // 任何异常都做网元级采集失败处理
            LOGGER.error("neId:{} collect item:{} start collection exception:{}",
                context.getNeInfo().getPhyNeId(), context.getCollectItemName(), e.toString());
            // 通用异常中文脚本上报的错误码：512，错误信息：插件内部进程异常
            this.feedbackCollectionFailed("512", "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR");
        }
    }

    /**
     * Any successful response proves the link is alive, so both consecutive-timeout counters are
     * reset before the result is converted and counted toward the current batch.
     */
    @Override
    public void onSuccess(String cmd, CmdResponse cmdResponse) {
        IContext context = contextCacheData.getIContext();
        try {
            LOGGER.info("neId:{} collect item:{} cmd:{} received success state cmd result!",
                context.getNeInfo().getPhyNeId(), context.getCollectItemName(), cmd);
            // 清零属于一帧超时和连续异步接收超时的次数
            this.checkAndUpdateTimeOutTimes(EnumConnectorErrorCode.FIRST_FRAME_TIMEOUT, true);
            this.checkAndUpdateTimeOutTimes(EnumConnectorErrorCode.RECEIVE_ASYNC_ECHO_TIMEOUT,
                true);
            // 格式化转换命令结果为内部通用对象
            CmdResult cmdResult = CmdResultProvider.formatCmdResultFromResponse(cmd, cmdResponse);
            // Marked SUCCESS so the initializer treats it as usable output.
            cmdResult.setSendState(EnumCmdSendState.SUCCESS);
            Pair<CmdTypeEnum, List<String>> nextSendCmdPair = this.handleSingleCmdResult(
                cmdResult);
            // 收到命令结果后根据命令发送结果判断是否要继续发送命令
            if (nextSendCmdPair != null && collectionState != EnumCollectionState.FAILED) {
                // A non-null pair means the whole batch has now been received (or flushed) and
                // handled; the FAILED check stops sending once handling has reported a failure.
                sendCurCmdList(nextSendCmdPair);
            }
        } catch (Throwable e) {
            // 任何异常都做网元级采集失败处理
            LOGGER.error("neId:{} collect item:{} cmd:{}, handle success cmd result exception:{}",
                context.getNeInfo().getPhyNeId(), context.getCollectItemName(), cmd, e.toString());
            // 通用异常中文脚本上报的错误码：512，错误信息：插件内部进程异常
            this.feedbackCollectionFailed("512", "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR");
        }
    }

    /**
     * Handles a failed response in one of three ways. An inter-frame timeout is kept as a
     * successful partial result. A timeout that crosses its threshold, or an error code that is
     * collection-level, fails the whole NE. Any other code becomes a failed single-command result,
     * which still counts toward the batch.
     */
    @Override
    public void onFailed(String cmd, CmdResponse cmdResponse, String errorCode, String errorMsg) {
        IContext context = contextCacheData.getIContext();
        try {
            LOGGER.info("neId:{} collect item:{} cmd:{} received failed state cmd result! "
                    + "errorCode:{}, errorMsg:{}", context.getNeInfo().getPhyNeId(),
                context.getCollectItemName(), cmd, errorCode, errorMsg);
            EnumConnectorErrorCode enumConnectorErrorCode =
                EnumConnectorErrorCode.valueOfErrorCode(errorCode);
            // 帧间超时错误码特殊处理
            if (enumConnectorErrorCode == EnumConnectorErrorCode.INTER_FRAME_TIMEOUT) {
                // The response already holds the frames received before the gap, so it is
                // processed like onSuccess, except that the timeout counters are left unchanged.
                CmdResult cmdResult =
                    CmdResultProvider.formatCmdResultFromResponse(cmd, cmdResponse);
                cmdResult.setSendState(EnumCmdSendState.SUCCESS);
                Pair<CmdTypeEnum, List<String>> nextSendCmdPair =
                    this.handleSingleCmdResult(cmdResult);
                // 收到命令结果后根据命令发送结果判断是否要继续发送命令
                if (nextSendCmdPair != null && collectionState != EnumCollectionState.FAILED) {
                    this.sendCurCmdList(nextSendCmdPair);
                }
                return;
            }
            // 判断当前错误码是否需要停止采集, checkAndUpdateTimeOutTimes会做条件更新
            if (this.checkAndUpdateTimeOutTimes(enumConnectorErrorCode, false)
                || CmdSendExceptionHandler.checkCollectionErrorCode(enumConnectorErrorCode)) {
                // checkAndUpdateTimeOutTimes runs first and always bumps its counter. The handler
                // check only runs when no threshold was crossed. Returning here skips the batch
                // bookkeeping, so this command never counts as received.
                this.feedbackCollectionFailed(errorCode, errorMsg);
                return;
            }
            // 非网元级错误码默认为单条命令错误码，格式化显示错误信息后封装为命令结果处理
            CmdResult cmdResult = CmdResultProvider.formatCmdResultFromFailedResponse(cmd,
                errorCode, errorMsg);
            // Built from the error code and message and given no SUCCESS send state. It still
            // increments the received count, so the batch can complete despite the error.
            Pair<CmdTypeEnum, List<String>> nextSendCmdPair = this.handleSingleCmdResult(
                cmdResult);
            // 收到命令结果后根据命令发送结果判断是否要继续发送命令
            if (nextSendCmdPair != null && collectionState != EnumCollectionState.FAILED) {
                sendCurCmdList(nextSendCmdPair);
            }
        } catch (Throwable e) {
            // 任何异常都做网元级采集失败处理
            LOGGER.error("neId:{} collect item:{} cmd:{}, handle failed cmd result exception:{}",
                context.getNeInfo().getPhyNeId(), context.getCollectItemName(), cmd, e.toString());
            // 通用异常中文脚本上报的错误码：512，错误信息：插件内部进程异常
            this.feedbackCollectionFailed("512", "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR");
        }
    }

    /**
     * 方法简述:判断当前发送命令结果的错误码，一帧超时达到10次或异步接收超时达到3次时停止采集
     * 方法功能详述:判断当前发送命令结果的错误码，一帧超时达到10次或异步接收超时达到3次时停止采集
     *
     * @param enumConnectorErrorCode 命令发送状态码
     * @param isReset 是否重置超时次数
     * @return boolean 是否需要直接做网元级失败处理
     */
    private boolean checkAndUpdateTimeOutTimes(EnumConnectorErrorCode enumConnectorErrorCode,
                                               boolean isReset) {
        // 检测连续超时次数，可能会存在同时底层上报超时状态码，添加同步锁保护次数统计
        synchronized (lockObj) {
            // 清空连续超时次数
            if (isReset) {
                // A reset touches only the counter that matches the given code and always returns
                // false. Any other code is a no-op.
                if (enumConnectorErrorCode == EnumConnectorErrorCode.FIRST_FRAME_TIMEOUT) {
                    firstFrameTimeOutTimes = 0;
                }
                if (enumConnectorErrorCode == EnumConnectorErrorCode.RECEIVE_ASYNC_ECHO_TIMEOUT) {
                    asyncEchoTimeOutTimes = 0;
                }
                return false;
            }
            // 更新超时次数，判断是否需要直接做网元级失败处理
            boolean isStopCollection = false;
            // Example: nine earlier first-frame timeouts leave the counter at 9; this call makes
            // it 10, and 10 >= 10 returns true. Codes that are neither timeout leave both counters
            // untouched and return false.
            if (enumConnectorErrorCode == EnumConnectorErrorCode.FIRST_FRAME_TIMEOUT) {
                firstFrameTimeOutTimes++;
                isStopCollection = firstFrameTimeOutTimes >= MAX_FIRST_FRAME_TIME_OUT_TIMES;
            }
            if (enumConnectorErrorCode
                == EnumConnectorErrorCode.RECEIVE_ASYNC_ECHO_TIMEOUT) {
                asyncEchoTimeOutTimes++;
                isStopCollection = asyncEchoTimeOutTimes >= MAX_ASYNC_ECHO_TIME_OUT_TIMES;
            }
            // 缓存当前网元失败错误码
            if (isStopCollection) {
                // Records why this NE failed in the task-level cache, keyed by task and physical
                // NE id, before the caller reports the failure.
                String taskId = contextCacheData.getIContext().getTaskId();
                String neId = contextCacheData.getIContext().getNeInfo().getPhyNeId();
                TaskCache.getInstance().cacheNeFailedErrorCode(taskId, neId,
                        enumConnectorErrorCode);
            }
            return isStopCollection;
        }
    }

    /**
     * 方法简述:处理单条命令结果，根据并发配置判断是否可以继续发送命令
     * 方法功能详述:单条命令具体处理入口
     *
     * @param cmdResult 单条命令执行结果
     * @return Pair<CmdTypeEnum, List<String>> 可继续发送的命令列表
     */
    private Pair<CmdTypeEnum, List<String>> handleSingleCmdResult(CmdResult cmdResult) {
        // 更新脚本线程上下文引用
        setThreadLocalData();
        // Stays null unless the result completes or flushes a batch. A null return tells the
        // callers not to send anything.
        Pair<CmdTypeEnum, List<String>> nextSendCmdPair = null;
        // The monitor is re-entrant, so the nested synchronized blocks in the helpers on lockObj
        // are fine. Holding it across handleCmdResult means only one thread at a time runs an
        // initializer and fetches the next batch.
        synchronized (lockObj) {
            List<CmdResult> overLimitResultList = checkAndUpdateCurCmdResultList(cmdResult);
            // 根据是否当前接收命令超过并发限制数调度后续命令处理
            if (CollectionUtils.isNotEmpty(overLimitResultList)) {
                nextSendCmdPair = handleCmdResult(overLimitResultList);
            }
        }
        // 缓存大小检测和结果持久化
        if (collectionState != EnumCollectionState.SUCCESS) {
            // Once the run has succeeded, late results are no longer added to allCmdResultList,
            // since its final save has already happened.
            checkSaveClearCmdResultSize(cmdResult);
        }
        // 清理脚本线程上下文引用
        clearThreadLocalData();
        // The thread-local data is already cleared here, so a later sendCurCmdList sets it again
        // itself.
        return nextSendCmdPair;
    }

    /**
     * 方法简述:判断当前接收命令结果是否超过并发限制数
     * 方法功能详述:判断当前接收命令结果是否超过并发限制数
     *
     * @param cmdResult 单条命令执行结果
     * @return List<CmdResult> 需要调度处理的命令列表
     */
    private List<CmdResult> checkAndUpdateCurCmdResultList(CmdResult cmdResult) {
        // 判断当前接收命令列表命令素是否超过并发限制，可能会存在同时底层上报数据的时候
        List<CmdResult> overLimitSizeCmdList = new ArrayList<>();
        synchronized (lockObj) {
            // Example: a batch of 10 commands sets curSendingCmdListSize to 10. The tenth result
            // brings the received count to 10, and all ten pending results are moved out in one
            // list.
            curReceiveCmdResultList.add(cmdResult);
            curReceiveCmdResultSize++;
            // Measured before any clear, so the memory rule below can fire even if the size rule
            // already emptied the pending list; in that case it adds nothing.
            long curResultMemSize = CmdResultProvider.getCmdResultByteSize(
                curReceiveCmdResultList);
            if (curReceiveCmdResultSize >= curSendingCmdListSize) {
                overLimitSizeCmdList.addAll(curReceiveCmdResultList);
                curReceiveCmdResultList.clear();
            }
            // 命令生成阶段当前命令结果列表超过2M时强制处理全部命令结果
            if (curExecutingInitializer instanceof CmdProducerInitializer
                && curResultMemSize >= MEM_CLEAR_THRESHOLD) {
                // Only during command production: once the pending results reach 2 * 1024 * 1024 =
                // 2,097,152 bytes, they are handed over early even though the batch is incomplete.
                // The received count is kept, so the batch still finishes only when every result
                // arrives.
                overLimitSizeCmdList.addAll(curReceiveCmdResultList);
                curReceiveCmdResultList.clear();
            }
        }
        return overLimitSizeCmdList;
    }

    @Override
    public long getMillisTimeout() {
        // This is an absolute epoch timestamp rather than a duration. It is 0 until the first
        // send.
        return curSendingCmdTimeOutPoint;
    }

    /**
     * Returns the next slice from the current limiter if it still has commands. Otherwise it
     * rebuilds the limiter from the next initializer that yields commands. An empty second element
     * means nothing is left, and the callers treat that as success.
     */
    public Pair<CmdTypeEnum, List<String>> getNextSendCmd() {
        Pair<CmdTypeEnum, List<String>> cmdType2ListPair = new Pair<>();
        // 分批获取当前执行命令
        if (curSendCmdLimiter != null) {
            cmdType2ListPair = curSendCmdLimiter.getSendCmdList();
        }
        // 当前命令执行还未完成
        if (CollectionUtils.isNotEmpty(cmdType2ListPair.second())) {
            return cmdType2ListPair;
        }
        // 按照初始化对象顺序在最近的一个符合条件的对象中获取所有符合条件的发送命令列表
        Map<CmdTypeEnum, List<String>> needSendCmdListMap = new HashMap<>();
        // Cleared so that, if every initializer is finished or yields nothing, handleCmdResult has
        // no initializer to feed.
        curExecutingInitializer = null;
        for (IAsyncCmdInitializer cmdInitializer : cmdInitializerList) {
            // 当前初始化对象已获取完全部命令
            if (cmdInitializer.getState() == EnumInitializerState.FINISHED) {
                continue;
            }
            // 初始化还没有进行，开始初始化
            if (cmdInitializer.getState() == EnumInitializerState.NEW) {
                // Initializers are initialized lazily on first reach; one can finish during init
                // itself, for example when it has nothing to do, and is then skipped.
                cmdInitializer.init();
                if (cmdInitializer.getState() == EnumInitializerState.FINISHED) {
                    continue;
                }
            }
            // Overwritten on every iteration, so if the last initializer examined returns an empty
            // map, the limiter is built empty and the run ends.
            needSendCmdListMap = cmdInitializer.getSendCmd();
            if (MapUtils.isNotEmpty(needSendCmdListMap)) {
                this.curExecutingInitializer = cmdInitializer;
                break;
            }
        }
        // 获取当前执行命令在黑名单列表里的限制
        int limitMaxSize = getLimitMaxSize(needSendCmdListMap);
        // 每次发送命令前都实例化限制器，重置限制器的关卡
        curSendCmdLimiter = new UniCmdSendLimiter(needSendCmdListMap, limitMaxSize);
        // The first slice is taken at once; later slices of the same map come from the non-null
        // limiter branch at the top.
        return curSendCmdLimiter.getSendCmdList();
    }

    /**
     * 方法简述: 获取当前执行命令在黑名单里的限制
     * 方法功能详述:获取当前执行命令在黑名单里的限制
     *
     * @param needSendCmdListMap needSendCmdListMap
     * @return int 黑名单限制的最大命令条数
     */
    private int getLimitMaxSize(Map<CmdTypeEnum, List<String>> needSendCmdListMap) {
        // Builds a set of trimmed command names from the "CMD" blacklist entries. If any MML
        // command in the batch matches by name, the limit drops from 10 to 1. Example: a batch
        // holding one blacklisted command is sent one command at a time.
        Map<String, List<CmdBlackListConfigItem>> cmdBlackListCfgMap =
            ConfigManager.getInstance().getCmdBlackListCfgMap();
        List<CmdBlackListConfigItem> cmdBlackList = cmdBlackListCfgMap.get("CMD");
        Set<String> blackListCmdSet = new HashSet<>();
        for (CmdBlackListConfigItem cmdBlackListConfigItem : cmdBlackList) {
            String itemName = cmdBlackListConfigItem.getItemName().trim();
            blackListCmdSet.add(itemName);
        }
        List<String> cmdList =
            needSendCmdListMap.getOrDefault(CmdTypeEnum.MML, Collections.emptyList());
        // Default per-slice limit when no blacklisted command is present. Commands of other types
        // are never checked.
        int limitMaxSize = 10;
        for (String cmd : cmdList) {
            String cmdName = MMLCmdUtil.getMMLCmdName(cmd);
            if (blackListCmdSet.contains(cmdName)) {
                limitMaxSize = 1;
                break;
            }
        }
        return limitMaxSize;
    }

    /**
     * 方法简述:发送当前命令列表
     * 方法功能详述:发送当前命令列表
     *
     * @param type2CmdListPair 待发送命令列表
     * @return void
     */
    private void sendCurCmdList(Pair<CmdTypeEnum, List<String>> type2CmdListPair) {
        // 每次发送命令都需要更新上下文
        setThreadLocalData();
        // An empty list or missing type ends the run as a success. Otherwise the method stamps a
        // new timeout point, adds the list size to the expected result count, and hands the
        // commands to the asynchronous sender with this object as the callback.
        final CmdTypeEnum cmdTypeEnum = type2CmdListPair.first();
        final List<String> sendCmdList = type2CmdListPair.second();
        if (cmdTypeEnum == null || CollectionUtils.isEmpty(sendCmdList)) {
            // 当前已无命令可发送，判定单次采集成功
            feedbackCollectionSuccess();
            return;
        }
        try {
            // 设置半小时后的超时点，异步命令兜底
            curSendingCmdTimeOutPoint = System.currentTimeMillis() + ASYNC_CMD_TIME_OUT_POINT;
            // Read from the thread-local ContextCache, which is why setThreadLocalData must run
            // first on the calling thread.
            INeAgent neAgent = ContextCache.getInstance().getData().getINeAgent();
            synchronized (lockObj) {
                // Accumulates rather than assigns: slices sent while a batch is still open add to
                // the expected count. The count is reset to 0 only when handleCmdResult sees
                // everything received.
                curSendingCmdListSize += sendCmdList.size();
            }
            UniCmdSendHandler.asyncSendCmd(sendCmdList, cmdTypeEnum, neAgent, this);
        } catch (StopCollectExceptiopn e) {
            // The reported code is always 512. The exception's message replaces the generic "task
            // stopped" text only when the exception carries a non-empty error code.
            String errorCode = e.getErrorCode();
            // 通用兜底错误码：任务停止
            String errorMessage = "WDM_I18N_TASK_STOPPED";
            if (StringUtils.isNotEmpty(errorCode)) {
                errorMessage = e.getMessage();
            }
            feedbackCollectionFailed("512", errorMessage);
        }
    }

    /**
     * 方法简述:处理命令结果的具体逻辑
     * 方法功能详述:处理命令结果的具体逻辑
     *
     * @param cmdResultList 单批命令结果列表
     * @return Pair<CmdTypeEnum, List<String>> 继续发送的命令
     */
    private Pair<CmdTypeEnum, List<String>> handleCmdResult(List<CmdResult> cmdResultList) {
        // Feeds one list of results to the executing initializer, then fetches the next batch only
        // if every expected result has arrived. A flush caused by the 2 MB rule therefore returns
        // null and waits.
        Pair<CmdTypeEnum, List<String>> nextSendCmdPair = null;
        try {
            // 存在执行中的初始化对象时才处理结果
            if (curExecutingInitializer != null) {
                // 处理当前命令结果
                LoggerUtil.logOfCollectItem(" {} received all cmd finished, start handle results",
                    curExecutingInitializer.getClass().getName());
                curExecutingInitializer.handleCmdResult(cmdResultList);
                LoggerUtil.logOfCollectItem(" {} received all cmd finished, end handle results",
                    curExecutingInitializer.getClass().getName());
                if (curExecutingInitializer.getState() == EnumInitializerState.FINISHED) {
                    // Dropping a finished initializer means later results of the same batch are
                    // not passed to it; the next getNextSendCmd will skip it.
                    curExecutingInitializer = null;
                }
            }
            // 进行调度资源清理补偿，并且获取下一批发送命令
            if (this.isCurSendingCmdAllReceived()) {
                // Both counters return to zero together, so the next batch's expected count starts
                // fresh in sendCurCmdList.
                synchronized (lockObj) {
                    curSendingCmdListSize = 0;
                    curReceiveCmdResultSize = 0;
                }
                nextSendCmdPair = getNextSendCmd();
            }
            return nextSendCmdPair;
        } catch (Throwable e) {
            // A throwable from an initializer or from fetching the next batch becomes an NE-level
            // failure, and null is returned so nothing more is sent.
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("neId:" + ContextCache.getInstance().getNeId() + " collectItem:"
                    + ContextCache.getInstance().getCollectItemId() + "executing failed since "
                    + "exception:{}", e.toString());
            }
            this.feedbackCollectionFailed("512", "WDM_I18N_PLUGIN_INNER_PROGRESS_ERROR");
            return nextSendCmdPair;
        }
    }

    /**
     * Both conditions are needed. Example: 5 sent, 3 received and flushed by the memory rule; the
     * pending list is empty but 3 < 5, so it returns false.
     */
    private boolean isCurSendingCmdAllReceived() {
        boolean isAllReceived;
        synchronized (lockObj) {
            isAllReceived = CollectionUtils.isEmpty(curReceiveCmdResultList)
                && curReceiveCmdResultSize >= curSendingCmdListSize;
        }
        return isAllReceived;
    }

    /**
     * 方法简述:反馈中文脚本采集成功
     * 方法功能详述:反馈中文脚本采集成功
     *
     * @return void
     */
    private void feedbackCollectionSuccess() {
        // Runs at most once: a second call after SUCCESS or STOPPED only logs. It saves the
        // remaining results, builds the result event, and clears every cache before notifying the
        // engine.
        String neId = contextCacheData.getIContext().getNeInfo().getPhyNeId();
        String collectItemId = contextCacheData.getIContext().getCollectItemName();
        if (collectionState == EnumCollectionState.STOPPED
            || collectionState == EnumCollectionState.SUCCESS) {
            LOGGER.info(
                "already stop or success, ignored!, neId:{}, collectItem:{}", neId,
                collectItemId);
            return;
        }
        // 采集成功后需要将所有命令结果交给命令结果管理器保存
        synchronized (lockObj) {
            // Saves only what is left, since earlier chunks were already saved and dropped in
            // checkSaveClearCmdResultSize whenever they reached 2 MB.
            UniCmdResultManager.saveCmdResult(allCmdResultList);
        }
        // The message data is keyed by the NE uuid. It is set from an empty result list and then
        // serialized into a map keyed by the collect item name.
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance()
            .getMsgDataMgr(contextCacheData.getIContext().getNeInfo().getUuid());
        msgDataMgr.setMsgDatas(CmdResultProvider.formatCmdResultToMsgData(
            Collections.emptyList()));
        // 单网元全部执行完成调用中文脚本回调方法
        Map<String, String> collectItemResult = new HashMap<>();
        collectItemResult.put(collectItemId, JSON.toJSONString(msgDataMgr.getMsgDatas()));
        CommonDataEvent inputDataEvent = new CommonDataEvent();
        inputDataEvent.setRawCmdResponse(collectItemResult);
        // Safe to clear now because the JSON string has already been built into the event map.
        msgDataMgr.clearMsgDatas();
        // 从脚本上下文移除采集项的缓存数据
        clearCmdResultCache();
        UniCacheCleaner.clearCollectItemLvCacheData();
        // Removes this run's ContextCacheData from ContextCache, after UniCacheCleaner has cleared
        // the item-level data.
        ContextCache.getInstance().removeData();
        // 清空脚本上下文
        clearThreadLocalData();
        // 设置当前采集状态
        collectionState = EnumCollectionState.SUCCESS;
        LOGGER.error("feedback collection success state, neId:{}, collectItem:{}",
            neId, collectItemId);
        // The state is set to SUCCESS before the engine is notified, so late callbacks reaching
        // the feedback methods are ignored.
        builtInPluginCallback.onSuccess(inputDataEvent);
    }

    /**
     * 方法简述:反馈中文脚本采集失败
     * 方法功能详述:所有步骤如果采集失败调用本方法，回调网元采集失败接口
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @return void
     */
    private void feedbackCollectionFailed(String errorCode, String errorMsg) {
        String neId = contextCacheData.getIContext().getNeInfo().getPhyNeId();
        String collectItemId = contextCacheData.getIContext().getCollectItemName();
        // Any terminal state makes this a no-op, so only the first failure, or a failure before
        // success, reaches the engine.
        if (collectionState == EnumCollectionState.STOPPED
            || collectionState == EnumCollectionState.FAILED
            || collectionState == EnumCollectionState.SUCCESS) {
            LOGGER.info(
                "already stop or failed, ignored!, neId:{}, collectItem:{}, errorMsg:{}",
                neId, collectItemId, errorMsg);
            return;
        }
        // UniCacheCleaner works on the thread-local context, so it is set just for the clean-up
        // and cleared straight after.
        setThreadLocalData();
        // 从脚本上下文移除采集项的缓存数据
        UniCacheCleaner.clearCollectItemLvCacheData();
        clearThreadLocalData();
        // 清理本地缓存的命令结果
        clearCmdResultCache();
        collectionState = EnumCollectionState.FAILED;
        LOGGER.error("feedback collection failed state, neId:{}, collectItem:{}, errorMsg:{}",
            neId, collectItemId, errorMsg);
        // The error code and message go to the engine unchanged; callers pass either a connector
        // code or 512 with a message key.
        builtInPluginCallback.onFailed(errorCode, errorMsg);
    }

    private void setThreadLocalData() {
        // Both caches are thread-local holders. They must be refreshed on every callback thread
        // before any helper that reads ContextCache or PipelineContextCache runs.
        PipelineContextCache.getInstance().setCacheData(this.pipelineCacheData);
        ContextCache.getInstance().addData(this.contextCacheData);
    }

    private void clearThreadLocalData() {
        PipelineContextCache.getInstance().clearCacheData();
        ContextCache.getInstance().clearCacheData();
    }

    /**
     * 方法简述:存储单条命令结果
     * 方法功能详述:存储单条命令结果
     *
     * @param cmdResult 单条命令结果
     * @return void
     */
    private void checkSaveClearCmdResultSize(CmdResult cmdResult) {
        // Example: results are appended until their total byte size reaches 2,097,152; that whole
        // list is saved and emptied, and counting starts again. What remains at the end is saved
        // by feedbackCollectionSuccess.
        synchronized (lockObj) {
            allCmdResultList.add(cmdResult);
            long curAllCmdResultSize = CmdResultProvider.getCmdResultByteSize(
                allCmdResultList);
            if (curAllCmdResultSize >= MEM_CLEAR_THRESHOLD) {
                UniCmdResultManager.saveCmdResult(allCmdResultList);
                allCmdResultList.clear();
            }
        }
    }

    /**
     * 方法简述:清理缓存的命令结果列表
     * 方法功能详述:清理缓存的命令结果列表
     *
     * @return void
     */
    private void clearCmdResultCache() {
        // Only the lists are emptied; the counters and the limiter are left as they are.
        synchronized (lockObj) {
            curReceiveCmdResultList.clear();
            allCmdResultList.clear();
        }
    }
}

/*
 * Runs a pre-collection check for one network element: it validates the script parameters, sends
 * the MML command ":sm-get-alluser" and checks from its result that the device user is authorized.
 * The synchronous run path registers a ContextCacheData in ContextCache for the duration of the
 * check, then runs NeTaskInfoCacheInitializer once authorization passes. The asynchronous path,
 * asyncRun, sends the same command with this object as the SendCommandCallback, so the outcome
 * arrives later in onSuccess or onFailed, which report to the pipeline's plugin callback. The
 * fields pluginCallback, pipelineCacheData and contextCacheData are filled by asyncRun and read by
 * those callbacks. The caches are set around the send and set again around result saving, because
 * asyncRun clears them right after sending.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultProvider;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultSaver;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.UniCmdResultManager;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.UniCmdSendHandler;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.NeTaskInfoCacheInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.SyncInitializerExecutor;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.PipelineCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.CollectPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.context.PipelineContextUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.script.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 不启用与UNI的交互如EMS的版本，设备用户鉴权验证 脚本
 */
public class PreCheckItemScript implements ICollectScript, SendCommandCallback {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PreCheckItemScript.class);

    /**
     * Shared singleton; run adds this item's data here and removes it in its finally block.
     */
    private static ContextCache contextCache = ContextCache.getInstance();

    /**
     * Set by asyncRun; onSuccess and onFailed report the final outcome through it.
     */
    private IBuiltInPluginCallback pluginCallback;

    private PipelineCacheData pipelineCacheData;

    /**
     * Set by run and by asyncRun; the callbacks read the IContext from it, so asyncRun must run
     * before any callback fires.
     */
    private ContextCacheData contextCacheData;

    /**
     * Absolute deadline in epoch milliseconds, not a duration; it stays 0 until asyncRun sends.
     */
    private long curSendingCmdTimeOutPoint;

    /**
     * 采集脚本执行入口
     *
     * @param context 脚本上下文，包含命令列表、采集对象、任务信息等
     * @param neAgent CLI调用组件，提供命令执行、设置命令超时等操作
     * @param util    工具组件，提供配置文件、xml解析、radius认证等功能
     * @return 脚本响应
     */
    @Override
    public ScriptResponse run(IContext context, INeAgent neAgent, IUtil util) {
        LoggerUtil.logCommonInfo(context, "start");
        // Clears the state that TaskCache holds for this task, physical NE and item name before a
        // new check starts.
        TaskCache.getInstance().clearCurrentCollectItem(context.getTaskId(),
                context.getNeInfo().getPhyNeId(), context.getCollectItemName());
        // 初始化context cache
        contextCacheData = new ContextCacheData(context, neAgent, util);
        // This must come before the next line, which reads the result saver from the data just
        // added.
        contextCache.addData(contextCacheData);

        CmdResultSaver cmdResultSaver = contextCache.getData().getCmdResultSaver();
        cmdResultSaver.saveCustomizedInfo(
                "Collect item : " + context.getCollectItemName() + " collect started");
        LOGGER.info("Task {}, NE {}. PreCheck Item start", context.getTaskId(),
                context.getNeInfo().getPhyNeId());
        ScriptResponse scriptResponse = new ScriptResponse();
        // Invalid parameters end the check with OTHER_FAIL and the invalid-param i18n key, and no
        // command is sent.
        if (!CollectPreChecker.isParamValidate(context, neAgent, util)) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_INVALID_PARAM");
            LOGGER.error("Task {}, NE : {} has invalid param", context.getTaskId(),
                    context.getNeInfo().getPhyNeId());
            return scriptResponse;
        }

        try {
            // 通过":sm-get-alluser"确认设备用户鉴权
            CmdResult cmdResult = UniCmdSendHandler.syncSendCmd(":sm-get-alluser", CmdTypeEnum.MML);
            // isUserAuthorized writes the error code and message into scriptResponse when the
            // check fails, so that response is returned unchanged.
            if (!CollectPreChecker.isUserAuthorized(scriptResponse, cmdResult)) {
                LOGGER.error("Task {}, NE : {} interact with ne abnormal msg {}",
                        context.getTaskId(), context.getNeInfo().getPhyNeId(), scriptResponse.getErrorMsg());
                return scriptResponse;
            }

            // 启动不与EMS交互的同异步任务，如果有失败的返回失败错误码
            SyncInitializerExecutor.syncExecute(new NeTaskInfoCacheInitializer());
        } catch (StopCollectExceptiopn exception) {
            // A stop raised by either the send or the initializer becomes the standard stop
            // response.
            return CollectScriptUtil.getStopResponse(exception, context);
        } finally {
            // The finally block runs on every exit from the try (authorization failure, stop or
            // normal end), so the finished note is always saved and the context data removed.
            cmdResultSaver.saveCustomizedInfo(
                    "Collect item : " + context.getCollectItemName() + " collect finished");
            contextCache.removeData();
        }
        // SUCCESS is set only when the try block finishes without returning.
        scriptResponse.setErrorCode(EnumScriptErrorCode.SUCCESS);
        LOGGER.info("Task {}, NE {}. PreCheck Item end", context.getTaskId(),
                context.getNeInfo().getPhyNeId());
        return scriptResponse;
    }

    /**
     * 停止采集入口
     *
     * @param context 脚本上下文，包含命令列表、采集对象、任务信息等
     * @return 脚本响应
     */
    @Override
    public ScriptResponse stop(IContext context) {
        return CollectScriptUtil.stopCollection(context);
    }

    /**
     * 内置插件异步采集脚本执行入口
     *
     * @param inPluginContext 内置插件脚本上下文
     * @param context 脚本上下文，包含命令列表、采集对象、任务信息等
     * @param neAgent CLI调用组件，提供命令执行、设置命令超时等操作
     * @param pluginCallbackIn 内置插件异步回调接口
     */
    public void asyncRun(PipelinePluginContext inPluginContext, ScriptContext context,
            INeAgent neAgent, IBuiltInPluginCallback pluginCallbackIn) {
        TaskCache.getInstance().clearCurrentCollectItem(context.getTaskId(),
                context.getNeInfo().getPhyNeId(), context.getCollectItemName());
        this.pluginCallback = pluginCallbackIn;
        // The pipeline cache data is built from the plugin context and is later placed in
        // PipelineContextCache by setThreadLocalData.
        this.pipelineCacheData = PipelineContextUtil.initHfsRemoteDirFromContext(inPluginContext);
        // A new ScriptUtil bound to the context supplies the IUtil that run receives from its
        // caller.
        ScriptUtil util = new ScriptUtil();
        util.setContext(context);
        this.contextCacheData = new ContextCacheData(context, neAgent, util);
        // The metric group name is used only to label the log lines.
        String collectItemId = inPluginContext.getCollectionMetricGroup();
        LOGGER.info("collectItemId {}, NE {}. PreCheck Item start", collectItemId,
                context.getNeInfo().getPhyNeId());
        if (!CollectPreChecker.isParamValidate(context, neAgent, util)) {
            LOGGER.error("collectItemId {}, NE : {} has invalid param", collectItemId,
                    context.getNeInfo().getPhyNeId());
            // The failure is reported through the callback with the same i18n key that run uses,
            // and no command is sent.
            pluginCallback.onFailed("512", "WDM_I18N_INVALID_PARAM");
            return;
        }

        // 将本次采集task的静态数据列表设置到线程变量中
        setThreadLocalData();
        try {
            // The deadline is two minutes from now (120000 ms) and is set before the send, so
            // getMillisTimeout reports the deadline of this send.
            curSendingCmdTimeOutPoint = System.currentTimeMillis() + 120000L;
            // Passing this as the callback means the result comes back through onSuccess or
            // onFailed, not as a return value.
            UniCmdSendHandler.asyncSendCmd(":sm-get-alluser", CmdTypeEnum.MML,
                    neAgent, this);
        } catch (StopCollectExceptiopn e) {
            // An exception with an empty error code is reported with the generic stopped key; any
            // other exception is reported with its own message.
            String errorCode = e.getErrorCode();
            String errorMessage = "WDM_I18N_PRECHECKITEM_STOPPED";
            if (StringUtils.isNotEmpty(errorCode)) {
                errorMessage = e.getMessage();
            }
            pluginCallback.onFailed("512", errorMessage);
        }
        // 清除线程变量
        clearThreadLocalData();
    }

    /** 设置线程变量 */
    private void setThreadLocalData() {
        // Pipeline data is set first, then context data; clearThreadLocalData clears both caches.
        PipelineContextCache.getInstance().setCacheData(this.pipelineCacheData);
        ContextCache.getInstance().addData(this.contextCacheData);
    }

    /** 清除线程变量 */
    private void clearThreadLocalData() {
        PipelineContextCache.getInstance().clearCacheData();
        ContextCache.getInstance().clearCacheData();
    }

    /**
     * 发送异步命令成功，回调接口
     *
     * @param cmd 发送成功的命令
     * @param cmdResponse 命令返回信息
     */
    public void onSuccess(String cmd, CmdResponse cmdResponse) {
        // Reads the context stored by asyncRun, because no context is passed to the callback.
        IContext context = contextCacheData.getIContext();
        ScriptResponse scriptResponse = new ScriptResponse();
        // 将cmdResponse对象赋值给CmdResult对象，打印结果
        CmdResult cmdResult = CmdResultProvider.formatCmdResultFromResponse(cmd, cmdResponse);
        // Even a successful send fails the check when the user list shows no authorization; the
        // error message comes from scriptResponse.
        if (!CollectPreChecker.isUserAuthorized(scriptResponse, cmdResult)) {
            LOGGER.error(
                    "ne:{} send cmd {} success with check result:{}, feedBack onFailed()",
                    context.getNeInfo().getPhyNeId(), cmd, false);
            pluginCallback.onFailed("512", scriptResponse.getErrorMsg());
        } else {
            // The send state is marked SUCCESS before saving, so the stored result is recorded as
            // successful.
            cmdResult.setSendState(EnumCmdSendState.SUCCESS);
            // 处理这条命令的结果
            handleSingleCmdResult(cmdResult);
            LOGGER.info("ne:{} send cmd {} success with check result:{} feedBack onSuccess()",
                    context.getNeInfo().getPhyNeId(), cmd, true);
            // An empty CommonDataEvent is the success signal to the pipeline.
            pluginCallback.onSuccess(new CommonDataEvent());
        }
    }

    /**
     * Wraps the single result in a list for saveCmdResult and restores the caches around the call,
     * because asyncRun cleared them after sending.
     */
    private void handleSingleCmdResult(CmdResult cmdResult) {
        setThreadLocalData();
        List<CmdResult> allCmdResultList = new ArrayList<>();
        allCmdResultList.add(cmdResult);
        UniCmdResultManager.saveCmdResult(allCmdResultList);
        clearThreadLocalData();
    }

    /**
     * 发送异步命令失败，回调接口
     *
     * @param cmd 发送失败的命令
     * @param cmdResponse 命令返回信息
     * @param errorCode 失败原因码
     * @param errorMsg 失败原因
     */
    public void onFailed(String cmd, CmdResponse cmdResponse, String errorCode,
            String errorMsg) {
        IContext context = contextCacheData.getIContext();
        LOGGER.error("ne:{} send cmd {} failed with errCode:{} errMsg:{}",
                context.getNeInfo().getPhyNeId(), cmd, errorCode, errorMsg);
        EnumConnectorErrorCode enumConnectorErrorCode =
                EnumConnectorErrorCode.valueOfErrorCode(errorCode);
        // An inter-frame timeout is treated as success: the partial response goes through
        // onSuccess, including the authorization check. Any other result is forwarded unchanged.
        if (enumConnectorErrorCode == EnumConnectorErrorCode.INTER_FRAME_TIMEOUT) {
            // 帧间超时按成功处理已返回的内容
            onSuccess(cmd, cmdResponse);
        } else {
            pluginCallback.onFailed(errorCode, errorMsg);
        }
    }

    /**
     * 异步采集命令获取命令超时时间
     *
     * @return 返回long类型的命令超时时间
     */
    public long getMillisTimeout() {
        // Returns the absolute time computed in asyncRun, not a remaining interval.
        return curSendingCmdTimeOutPoint;
    }
}

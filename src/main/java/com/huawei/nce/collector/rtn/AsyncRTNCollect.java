/*
 * Runs one asynchronous command collection for a single NE and collect item, in rounds chosen by a
 * chain of command initializers. init builds the context and the initializer order, and
 * startCollection sends the first batch. Each send callback goes through handleSingleCmdResult,
 * which holds results until the whole batch has answered; handleCmdResult then feeds the active
 * initializer and sends the next batch. An empty batch ends with feedbackCollectSuccess, while
 * stop errors and repeated timeouts end with feedbackCollectionFailed. Counters, result lists and
 * timeout counts are shared under lockObj, and collectionState lets only the first terminal
 * outcome reach the plugin callback.
 */
package com.huawei.nce.collector.rtn;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.collector.rtn.bean.CmdResultBean;
import com.huawei.nce.collector.rtn.cache.CmdResultCache;
import com.huawei.nce.collector.rtn.cache.CommonBoardBaseCache;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cache.ContextCacheData;
import com.huawei.nce.collector.rtn.cache.TaskCache;
import com.huawei.nce.collector.rtn.cmd.CmdResultParser;
import com.huawei.nce.collector.rtn.cmd.CmdSendExceptionHandler;
import com.huawei.nce.collector.rtn.constant.FilePathConst;
import com.huawei.nce.collector.rtn.enumeration.EnumCmdSendState;
import com.huawei.nce.collector.rtn.enumeration.EnumCollectionState;
import com.huawei.nce.collector.rtn.enumeration.EnumConnectorErrorCode;
import com.huawei.nce.collector.rtn.enumeration.EnumInitializerState;
import com.huawei.nce.collector.rtn.exception.StopCollectException;
import com.huawei.nce.collector.rtn.init.CmdAtomCacheInitializer;
import com.huawei.nce.collector.rtn.init.CmdInvolvedCacheInitializer;
import com.huawei.nce.collector.rtn.init.CmdPreSendCacheInitializer;
import com.huawei.nce.collector.rtn.init.IAsyncCmdInitializer;
import com.huawei.nce.collector.rtn.util.IAsyncCollectScript;
import com.huawei.nce.collector.rtn.util.SendCmd;
import com.huawei.nce.collector.rtn.util.collect.ResultChangeUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

public class AsyncRTNCollect implements IAsyncCollectScript, SendCommandCallback
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AsyncRTNCollect.class);
    /**
     * Task, NE, agent and script helper for this collection; it is installed into ContextCache
     * before code that reads from there, and it supplies the NE and item ids used in logs.
     */
    private ContextCacheData contextCacheData;
    /**
     * Initializers asked in list order for commands, so a later one is reached only when every
     * earlier one is finished or has nothing to send right now.
     */
    private List<IAsyncCmdInitializer> cmdInitializerList;
    /**
     * Initializer whose commands form the batch in flight; it receives that batch's results and is
     * dropped once it reports FINISHED.
     */
    private IAsyncCmdInitializer curExecutingInitializer;
    private IBuiltInPluginCallback builtInPluginCallback;
    /**
     * Every result of the whole collection in arrival order; it becomes the success payload and is
     * cleared on either terminal outcome.
     */
    private final List<CmdResultBean> allCmdResultList;
    /**
     * Results of the current batch not yet handed on; it is emptied by the callback that completes
     * the batch.
     */
    private final List<CmdResultBean> curReceiveCmdResultList;
    /**
     * Commands sent in the current batch, summed over all command types; it is reset to zero
     * together with curReceiveCmdResultSize before the next batch is chosen.
     */
    private int curSendingCmdListSize;
    /**
     * Callbacks counted for the current batch: successes, recorded failures and inter-frame
     * timeouts, but not failures that stop the collection.
     */
    private int curReceiveCmdResultSize;
    /**
     * Set here to NEW, INIT, COLLECTING, SUCCESS or FAILED; both feedback methods treat STOPPED,
     * SUCCESS and FAILED as terminal.
     */
    private EnumCollectionState collectionState;

    /**
     * Guards the batch counters, both result lists and the timeout counts, which the send
     * callbacks and the sending code share.
     */
    private final Object lockObj = new Object();
    /**
     * Absolute deadline in epoch milliseconds, not a duration; it stays 0 until the first send.
     */
    private long curSendingCmdTimeOutPoint;

    public AsyncRTNCollect()
    {
        collectionState = EnumCollectionState.NEW;
        cmdInitializerList = new ArrayList<>();
        allCmdResultList = new ArrayList<>();
        curReceiveCmdResultList = new ArrayList<>();
    }

    @Override
    public void init(PipelinePluginContext pipelineContext, ScriptContext scriptContext, INeAgent neAgent)
        throws PipelineTaskRunException
    {
        // Clears what TaskCache holds for this task, NE and collect item before the new run's
        // context is built.
        TaskCache.getInstance()
            .clearCurrentCollectItem(scriptContext.getTaskId(), scriptContext.getNeInfo().getPhyNeId(),
                scriptContext.getCollectItemName());
        ScriptUtil scriptUtil = new ScriptUtil();
        scriptUtil.setContext(scriptContext);
        contextCacheData = new ContextCacheData(scriptContext, neAgent, scriptUtil);
        // The context stays installed for startCollection, whose first sendCurCmdList reads the
        // agent from ContextCache without installing it again.
        setThreadLocalData();

        // A fresh list on each init; the add order is the order getNextSendCmd walks: pre-send,
        // atom, then involved.
        cmdInitializerList = new ArrayList<>();
        cmdInitializerList.add(new CmdPreSendCacheInitializer());
        cmdInitializerList.add(new CmdAtomCacheInitializer());
        cmdInitializerList.add(new CmdInvolvedCacheInitializer());

        collectionState = EnumCollectionState.INIT;
    }

    @Override
    public void startCollection(IBuiltInPluginCallback pluginCallback)
    {
        // Stored before sending because an empty first batch reports success through this callback
        // straight away.
        this.builtInPluginCallback = pluginCallback;
        collectionState = EnumCollectionState.COLLECTING;
        sendCurCmdList(getNextSendCmd());
        // Removes the context installed during init; callbacks install it again in
        // handleCmdResult.
        clearThreadLocalData();
    }

    /**
     * 一帧正常数据上报
     */
    public void onSuccess(String cmd, CmdResponse cmdResponse)
    {
        IContext context = contextCacheData.getIContext();
        LOGGER.info("neId:{} collect item:{} cmd:{} received success state cmd result!",
            context.getNeInfo().getPhyNeId(), context.getCollectItemName(), cmd);
        // A successful frame resets both timeout counts, so the limits count only timeouts with no
        // success between them.
        checkAndUpdateTimeOutTimes(EnumConnectorErrorCode.FIRST_FRAME_TIMEOUT, true);
        checkAndUpdateTimeOutTimes(EnumConnectorErrorCode.RECEIVE_ASYNC_ECHO_TIMEOUT, true);

        CmdResultBean result = new CmdResultBean(FilePathConst.MML_COLLECT_FILE_PATH, cmd, cmdResponse);
        result.setSendState(EnumCmdSendState.SUCCESS);
        handleSingleCmdResult(result);
    }

    /**
     * 发送失败，连接组件上报的发送失败帧：
     * 如果是帧间超时，则按成功处理，保留已收到的响应；
     * 如果是第一帧超时或异步回显超时，则累计超时次数，次数过多则停止采集任务通知调用者；
     * 如果是需要停止采集的错误码，则停止采集任务通知调用者；
     * 其他的错误码直接记录为失败结果
     */
    public void onFailed(String cmd, CmdResponse cmdResponse, String errorCode, String errorMsg)
    {
        CmdResultBean data = new CmdResultBean();
        data.setSendState(EnumCmdSendState.FAILED);
        data.setCommand(cmd);

        IContext context = contextCacheData.getIContext();
        LOGGER.info("neId:{} collect item:{} cmd:{} received failed state cmd result! errorCode:{}, errorMsg:{}",
            context.getNeInfo().getPhyNeId(), context.getCollectItemName(), cmd, errorCode, errorMsg);

        EnumConnectorErrorCode enumConnectorErrorCode = EnumConnectorErrorCode.valueOfErrorCode(errorCode);
        // An inter-frame timeout keeps the frames already received in cmdResponse and counts as an
        // answer for the batch.
        if (enumConnectorErrorCode == EnumConnectorErrorCode.INTER_FRAME_TIMEOUT)
        {
            data.setSendState(EnumCmdSendState.SUCCESS);
            data.setCmdResponse(cmdResponse);
            handleSingleCmdResult(data);
        }
        else if (!checkAndUpdateTimeOutTimes(enumConnectorErrorCode, false)
            && !CmdSendExceptionHandler.checkCollectionErrorCode(enumConnectorErrorCode))
        {
            // Reached after checkAndUpdateTimeOutTimes has already counted this failure, so a
            // timeout below its limit is still counted and is recorded here as a failed result
            // unless checkCollectionErrorCode marks the code as fatal.
            data.setErrorCode(errorCode);
            data.setStateInfo(errorMsg);
            handleSingleCmdResult(data);
        }
        else
        {
            // Fatal path: this command gets no result entry and the batch counters stay as they
            // are, so the current batch never completes.
            feedbackCollectionFailed(CmdSendExceptionHandler.getUniErrorCodeMsg(enumConnectorErrorCode));
        }
    }

    /**
     * With isReset, zeroes the count named by the code and returns false. Otherwise adds one to
     * the first-frame or async-echo count and returns true once it reaches its limit, 10 or 3,
     * after caching the code as the NE's failure in TaskCache. Other codes change nothing and
     * return false. Example: three async-echo timeouts with no success between give counts 1, 2
     * and 3, and only the third returns true.
     */
    private boolean checkAndUpdateTimeOutTimes(EnumConnectorErrorCode enumConnectorErrorCode, boolean isReset)
    {
        synchronized (lockObj)
        {
            if (isReset)
            {
                if (enumConnectorErrorCode == EnumConnectorErrorCode.FIRST_FRAME_TIMEOUT)
                {
                    firstFrameTimeOutTimes = 0;
                }
                if (enumConnectorErrorCode == EnumConnectorErrorCode.RECEIVE_ASYNC_ECHO_TIMEOUT)
                {
                    asyncEchoTimeOutTimes = 0;
                }
                return false;
            }
            boolean isStopCollection = false;
            if (enumConnectorErrorCode == EnumConnectorErrorCode.FIRST_FRAME_TIMEOUT)
            {
                firstFrameTimeOutTimes++;
                isStopCollection = (firstFrameTimeOutTimes >= 10);
            }
            if (enumConnectorErrorCode == EnumConnectorErrorCode.RECEIVE_ASYNC_ECHO_TIMEOUT)
            {
                asyncEchoTimeOutTimes++;
                isStopCollection = (asyncEchoTimeOutTimes >= 3);
            }
            if (isStopCollection)
            {
                String taskId = contextCacheData.getIContext().getTaskId();
                String neId = contextCacheData.getIContext().getNeInfo().getPhyNeId();
                TaskCache.getInstance().cacheNeFailedErrorCode(taskId, neId, enumConnectorErrorCode);
            }
            return isStopCollection;
        }
    }

    /**
     * Timeout counts since the last successful frame, guarded by lockObj.
     */
    private int firstFrameTimeOutTimes;
    private int asyncEchoTimeOutTimes;

    /**
     * Returns the deadline point, the time of the latest send plus 30 minutes, not a remaining
     * duration.
     */
    public long getMillisTimeout()
    {
        return curSendingCmdTimeOutPoint;
    }

    /**
     * Each callback stores its result in both lists, but only the callback that brings the
     * received count up to the sent count takes the batch out and calls handleCmdResult, outside
     * the lock. Example: with 3 commands sent, the first two callbacks only store, and the third
     * passes all three on.
     */
    private void handleSingleCmdResult(CmdResultBean cmdResult)
    {
        List<CmdResultBean> cmdList = new ArrayList<>();
        synchronized (lockObj)
        {
            curReceiveCmdResultSize++;
            // 将收到的命令结果放入列表中
            allCmdResultList.add(cmdResult);
            //将收到的命令结果，放入当前执行的命令结果列表中
            curReceiveCmdResultList.add(cmdResult);
            // 判断当前发送命令下发的命令是否全部收到，
            if (curReceiveCmdResultSize >= curSendingCmdListSize)
            {
                // 收到当前发送命令的所有结果后，取出结果交给后续处理
                cmdList.addAll(curReceiveCmdResultList);
                // 将当前的命令结果列表清空，用于后续的命令结果存放使用
                curReceiveCmdResultList.clear();
            }
        }

        // Empty unless this call completed the batch.
        if (CollectionUtils.isNotEmpty(cmdList))
        {
            handleCmdResult(cmdList);
        }
    }

    private void handleCmdResult(List<CmdResultBean> cmdResultList)
    {
        // Replies after a reported failure are dropped, so they fill no cache that was cleared.
        if (collectionState == EnumCollectionState.FAILED)
        {
            return;
        }
        // Installs the context because sendCurCmdList and the feedback methods read the agent and
        // the ids from ContextCache.
        setThreadLocalData();
        Map<String, List<String>> sendCmdList = null;

        if (curExecutingInitializer != null)
        {
            // The active initializer gets the whole batch at once; once it reports FINISHED, it
            // receives no more results.
            curExecutingInitializer.handleCmdResult(cmdResultList);
            if (curExecutingInitializer.getState() == EnumInitializerState.FINISHED)
            {
                curExecutingInitializer = null;
            }
        }

        // Counters are zeroed before the next batch is chosen, so sendCurCmdList adds its new
        // total to zero.
        if (isCurSendingCmdAllReceived())
        {
            synchronized (lockObj)
            {
                curSendingCmdListSize = 0;
                curReceiveCmdResultSize = 0;
            }
            // An empty map here means no initializer has more to send, and sendCurCmdList turns it
            // into success.
            sendCmdList = getNextSendCmd();
        }

        // A collection that has failed meanwhile sends nothing more.
        if (sendCmdList != null && collectionState != EnumCollectionState.FAILED)
        {
            sendCurCmdList(sendCmdList);
        }

        clearThreadLocalData();
    }

    /**
     * 按顺序从各命令初始化器中获取下一批需要下发的命令
     */
    public Map<String, List<String>> getNextSendCmd()
    {
        // 从各命令初始化器初始化命令接口中获取需要下发的命令
        Map<String, List<String>> needSendCmdListMap = new HashMap<>();
        // Asked again on every round: an unfinished initializer that returns no commands is passed
        // over now but asked again next time.
        for (IAsyncCmdInitializer cmdInitializer : cmdInitializerList)
        {
            if (cmdInitializer.getState() == EnumInitializerState.FINISHED)
            {
                continue;
            }

            if (cmdInitializer.getState() == EnumInitializerState.NEW)
            {
                // Initialised on first reach, and it may report FINISHED at once, in which case it
                // is skipped.
                cmdInitializer.init();
                if (cmdInitializer.getState() == EnumInitializerState.FINISHED)
                {
                    continue;
                }
            }

            // The first non-empty map becomes the batch. If none appears, the result is the last
            // initializer's answer, or the empty starting map when every initializer was finished.
            needSendCmdListMap = cmdInitializer.getSendCmd();
            if (MapUtils.isNotEmpty(needSendCmdListMap))
            {
                curExecutingInitializer = cmdInitializer;
                break;
            }
        }
        IContext context = contextCacheData.getIContext();
        if (curExecutingInitializer != null)
        {
            LOGGER.info("task:{} ne:{} collectItem:{} current executing:{}",
                context.getTaskId(), context.getNeInfo().getPhyNeId(), context.getCollectItemName(),
                curExecutingInitializer.getClass().getName());
        }
        LOGGER.info("task:{} ne:{} send next cmd:{}",
            context.getTaskId(), context.getNeInfo().getPhyNeId(), JSON.toJSONString(needSendCmdListMap));

        return needSendCmdListMap;
    }

    private boolean isCurSendingCmdAllReceived()
    {
        synchronized (lockObj)
        {
            // The list is emptied only by the callback that completed the batch, and the count
            // must have reached the sent total.
            return CollectionUtils.isEmpty(curReceiveCmdResultList)
                    && curReceiveCmdResultSize >= curSendingCmdListSize;
        }
    }

    private void sendCurCmdList(Map<String, List<String>> cmdListMap)
    {
        // A non-empty map is sent one command type at a time with this object as the callback; an
        // empty map means the collection is complete.
        if (!cmdListMap.isEmpty())
        {
            try
            {
                // Reads the agent from the context installed by setThreadLocalData.
                INeAgent neAgent = ContextCache.getInstance().getData().getINeAgent();
                synchronized (lockObj)
                {
                    // The count grows before any send so that a callback arriving during the
                    // sends compares against a total that already includes every list.
                    for (List<String> typeCmdList : cmdListMap.values())
                    {
                        curSendingCmdListSize += typeCmdList.size();
                    }
                }
                for (Map.Entry<String, List<String>> singleTypeCmdListEntry : cmdListMap.entrySet())
                {
                    String cmdTypeEnum = singleTypeCmdListEntry.getKey();
                    List<String> sendCmdList = singleTypeCmdListEntry.getValue();
                    // Each send moves the deadline, so after the loop it lies 30 minutes (1800000
                    // ms) after the last type's send.
                    curSendingCmdTimeOutPoint = System.currentTimeMillis() + 1800000L;
                    SendCmd.asyncSendCmd(sendCmdList, cmdTypeEnum, neAgent, "", this);
                }
            }
            catch (StopCollectException e)
            {
                // Counts already added for lists not yet sent stay in place; the state becomes
                // FAILED, so later results are not processed.
                feedbackCollectionFailed("RTN_I18N_TASK_STOPPED");
            }
        }
        else
        {
            feedbackCollectSuccess();
        }
    }

    private void feedbackCollectSuccess()
    {
        String neId = contextCacheData.getIContext().getNeInfo().getPhyNeId();
        String collectItemId = contextCacheData.getIContext().getCollectItemName();
        // Completion is reported only once. Late callbacks after success, failure or stop are ignored.
        if (collectionState == EnumCollectionState.STOPPED || collectionState == EnumCollectionState.SUCCESS
                || collectionState == EnumCollectionState.FAILED)
        {
            LOGGER.info("already stop or success, ignored!, neId:{}, collectItem:{}", neId, collectItemId);
            return;
        }
        // Message data is kept per NE uuid. It is filled from allCmdResultList under the lock,
        // given the MML save prefix, and serialised as JSON under the collect item name.
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance()
            .getMsgDataMgr(contextCacheData.getIContext().getNeInfo().getUuid());
        synchronized (lockObj)
        {
            msgDataMgr.setMsgDatas(CmdResultParser.formatCmdResultToMsgData(allCmdResultList));
        }
        Map<String, String> collectItemResult = new HashMap<>();
        ResultChangeUtil.addMmlSavePreix(msgDataMgr, contextCacheData.getIContext());
        collectItemResult.put(collectItemId, JSON.toJSONString(msgDataMgr.getMsgDatas()));
        CommonDataEvent inputDataEvent = new CommonDataEvent();
        inputDataEvent.setRawCmdResponse(collectItemResult);

        // Cleared only after the JSON string has been built, so the event keeps its content.
        msgDataMgr.clearMsgDatas();
        LOGGER.info("end AsyncCollection success state, neId:{}, collectItem:{}", neId, collectItemId);
        // Lists, caches and context are cleared and the state is set to SUCCESS before the plugin
        // callback runs, so any later success or failure report is ignored.
        clearCmdResultCache();
        clearCacheData();
        clearThreadLocalData();
        collectionState = EnumCollectionState.SUCCESS;
        builtInPluginCallback.onSuccess(inputDataEvent);
    }

    private void feedbackCollectionFailed(String errorMsg)
    {
        String neId = contextCacheData.getIContext().getNeInfo().getPhyNeId();
        String collectItemId = contextCacheData.getIContext().getCollectItemName();
        // As for success, only the first terminal state is reported.
        if (collectionState == EnumCollectionState.STOPPED || collectionState == EnumCollectionState.FAILED ||
                collectionState == EnumCollectionState.SUCCESS)
        {
            LOGGER.info("already stop or failed, ignored!, neId:{}, collectItem:{}, errorMsg:{}", neId, collectItemId, errorMsg);
            return;
        }

        // clearCacheData reads the task, NE and collect item ids from ContextCache, so the context
        // must be installed first.
        setThreadLocalData();
        clearCacheData();
        clearThreadLocalData();
        clearCmdResultCache();
        collectionState = EnumCollectionState.FAILED;
        LOGGER.error("feedback collection failed state, neId:{}, collectItem:{}, errorMsg:{}", neId, collectItemId, errorMsg);
        // The plugin always receives code 512 here, with either a unified message from
        // CmdSendExceptionHandler or the task-stopped key as errorMsg.
        builtInPluginCallback.onFailed("512", errorMsg);
    }

    private void setThreadLocalData()
    {
        ContextCache.getInstance().addData(contextCacheData);
    }

    private void clearThreadLocalData()
    {
        ContextCache.getInstance().clearCacheData();
    }

    private void clearCacheData()
    {
        ContextCache contextCache = ContextCache.getInstance();
        // Clears the command-result cache for this task, NE and collect item, and the board cache
        // for the whole task and NE. The ids are read before removeData drops the context.
        CmdResultCache.getInstance()
            .clearByTaskNeCollectId(contextCache.getTaskId(), contextCache.getNeId(), contextCache.getCollectItemId());
        CommonBoardBaseCache.clearByTaskNeCollectId(contextCache.getTaskId(), contextCache.getNeId());
        contextCache.removeData();
    }

    private void clearCmdResultCache()
    {
        // Clears only the lists; the batch counters and timeout counts are left unchanged.
        synchronized (lockObj)
        {
            curReceiveCmdResultList.clear();
            allCmdResultList.clear();
        }
    }
}

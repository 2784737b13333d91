/*
 * Runs as a worker that polls the scheduler's get-request queue and sends each polled parameter as
 * a single-request netconf get, tagged with its metric group. Replies are handled by
 * NetconfGetServiceImpl timers, so this loop never waits for them. When the queue has stayed empty
 * for more than two hours, the loop ends and a FAULT task status is reported to the task monitor.
 */
package com.huawei.nce.collector.netconf.service;

import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.heartbeat.TaskObject;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.netconf.model.NetconfGetReqParam;
import com.huawei.nce.collector.netconf.model.NetconfTaskScheduler;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 消费netconf get请求队列的线程，逐个下发netconf请求；长时间空闲后通知agent停止flume
 *
 */
public class NetconfTaskProcessor implements Runnable
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfTaskProcessor.class);

    /**
     * Built here around the given parser connector and shared by every request this processor
     * sends.
     */
    private final NetconfGetServiceImpl netconfService;

    private final NetconfTaskScheduler netconfTaskScheduler;

    public NetconfTaskProcessor(DataParserPoolConnector dataParserPoolConnector,
                                NetconfTaskScheduler netconfTaskScheduler)
    {
        this.netconfService = new NetconfGetServiceImpl(dataParserPoolConnector);
        this.netconfTaskScheduler = netconfTaskScheduler;
    }

    @Override
    public void run()
    {
        // Idle clock, reset whenever a request is polled; the time elapsed since it decides when
        // the loop quits.
        long spareTime = System.currentTimeMillis(); // 程序启动后最初的空闲时间
        boolean isReadRequestQueue = true;
        while (isReadRequestQueue && !Thread.currentThread().isInterrupted())
        {
            // poll returns null on an empty queue, which leads to the idle check instead of
            // blocking.
            NetconfGetReqParam netconfGetReqParam = (NetconfGetReqParam) netconfTaskScheduler.getAllGetRequestParam().poll();
            if (netconfGetReqParam != null)
            {
                spareTime = System.currentTimeMillis(); // 重置空闲时间
                NetconfReqParam netconfReqParam = netconfGetReqParam.getNetconfReqParam();
                List<NetconfReqParam> allReq = new ArrayList<>(1);
                allReq.add(netconfReqParam);
                // 调用netconf请求的服务获取真实的结果
                try
                {
                    // A NetconfException is logged, and the loop goes on with the next request.
                    netconfService.doNetconfOperTask(allReq, true, netconfGetReqParam.getMetricGroupName());
                }
                catch (NetconfException e)
                {
                    LOGGER.error("doNetconfOperTask error", e);
                }
            }
            else
            {
                // Worked example: with the last request at 0 ms, an empty poll at 7200001 ms gives
                // 7200001 > 7200000, so the loop stops after this pass. At exactly 7200000 ms it
                // keeps polling.
                long currentTime = System.currentTimeMillis();
                // 如果空闲时间超过2小时，将发出信号，让agent去停flume
                if (currentTime - spareTime > 7200000L)
                {
                    isReadRequestQueue = false;
                    notifyAgentStopFlume();
                }
            }
        }
    }

    /**
     * Reports the TaskObject singleton with status FAULT as a TASK_DESCRIPTION message for the
     * current task id. The status change stays on that singleton.
     */
    private void notifyAgentStopFlume()
    {
        TaskMessage message = new TaskMessage();
        String taskId = FlumeConfUtil.getInstance().getTaskId();
        message.setTaskId(taskId);
        message.setMessageType(TaskMessageType.TASK_DESCRIPTION);
        TaskObject taskObject = TaskObject.getInstance();
        taskObject.setTaskStatus("FAULT");
        try
        {
            message.setContent(JacksonUtils.marshal(taskObject).getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            LOGGER.error("fail to convert taskObject to json.", e);
        }
        TaskMessageReporter.getInstance().sendTaskMessage(message);
    }
}

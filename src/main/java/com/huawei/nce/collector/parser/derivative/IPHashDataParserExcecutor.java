package com.huawei.nce.collector.parser.derivative;

import com.huawei.nce.collector.TaskConfig;
import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.util.UniCollectAlarmUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.source.DataParserExecutor;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.ChannelFullException;

/**
 * replace for data parser executor
 */
public class IPHashDataParserExcecutor extends DataParserExecutor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IPHashDataParserExcecutor.class);
    private static final String ALARM_MODULE = "Run";

    // The claimed number is this executor's queue key. The increment also raises the divisor
    // IPHashConnector uses to pick a queue. Both happen when the executor is built, so start()
    // has every key registered and the divisor final before its receiver starts.
    private final Integer threadNum = TaskConfig.getInstance().getThreadCount().getAndIncrement();

    public IPHashDataParserExcecutor() {
        ParserIPHashTaskExecutorPool.getInstance().addParseTaskByKey(threadNum);
    }

    @Override
    public void run() {
        // The thread is renamed so log lines show which executor thread produced them.
        Thread.currentThread().setName("IPHashDataParser-" + Thread.currentThread().getId());
        // The loop polls without blocking and backs off 10 ms when the queue is empty. It ends
        // only when isExit() is true.
        while (true) {
            if (isExit()) {
                // This clears the queues of every executor thread, discarding all of their pending
                // tasks, not just this thread's. Each leaving executor gives its number back, so a
                // later start numbers its executors from 0 again.
                ParserIPHashTaskExecutorPool.getInstance().clearParsers();
                TaskConfig.getInstance().getThreadCount().decrementAndGet();
                LOGGER.info("Stop IPHashDataParserExcecutor Thread!");
                return;
            }
            CollectorDataParser parseTask = ParserIPHashTaskExecutorPool.getInstance().getParseTask(threadNum);
            if (parseTask == null) {
                logError();
                continue;
            }
            try {
                parseTask.doParse();
            } catch (ChannelFullException e) {
                LOGGER.error("Channel capacity is full {}", e);
                String taskId = FlumeConfUtil.getInstance().getTaskId();
                String alarmMessage = "AlarmMessage=Channel capacity is full,TaskId=" + taskId;
                String errorMessage = UniCollectAlarmUtil.getInstance()
                        .alarm(UnicollectAlarmEnum.CHANNEL_FULL_ALARM, alarmMessage, ALARM_MODULE, ALARM_MODULE);
                // alarm returns "success" when it worked; any other text is an error message and
                // is logged.
                if (!StringUtils.equals("success", errorMessage)) {
                    LOGGER.error(errorMessage);
                }
            } catch (TaskRunException e) {
                LOGGER.error("Do parse error {}", e);
                String taskId = FlumeConfUtil.getInstance().getTaskId();
                String alarmMessage = "AlarmMessage=Data parsing error,TaskId=" + taskId;
                String errorMessage = UniCollectAlarmUtil.getInstance().alarm(
                        UnicollectAlarmEnum.DATA_PARSING_ERROR_ALARM, alarmMessage, ALARM_MODULE, ALARM_MODULE);
                if (!StringUtils.equals("success", errorMessage)) {
                    LOGGER.error(errorMessage);
                }
            }
        }
    }

    // waits briefly when no parse task is queued
    private void logError() {
        try {
            TimeUnit.MILLISECONDS.sleep(10L);
        } catch (InterruptedException e) {
            LOGGER.error("Executor sleep error {}", e);
            Thread.currentThread().interrupt();
        }
    }

}

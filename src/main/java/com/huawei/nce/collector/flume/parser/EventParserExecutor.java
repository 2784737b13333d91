/*
 * Runs a consumer loop that pulls events from the shared EventDataPool and hands each to one
 * EventDataPaser until exitThread is called. A failure on one event never ends the loop. A
 * TaskRunException from parsing is only logged. A ChannelFullException raises a channel-full
 * alarm, and any other exception raises a data-parsing alarm, each tagged with the task id from
 * FlumeConfUtil.
 */
package com.huawei.nce.collector.flume.parser;

import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.util.UniCollectAlarmUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.ChannelFullException;
import org.apache.flume.Event;

/**
 * 解析器执行线程
 */
public class EventParserExecutor implements Runnable {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EventParserExecutor.class);

    private final EventDataPaser dataParser;
    /**
     * 运行时告警模块
     */
    private static final String ALARM_MODULE = "Run";
    /**
     * volatile, so a call to exitThread from another thread is seen by the loop.
     */
    private volatile boolean exit;

    public EventParserExecutor(EventDataPaser dataParser) {
        this.dataParser = dataParser;
    }

    @Override
    public void run() {

        // The flag is checked only between events; while blocked in getParseTask the thread keeps
        // waiting until an event arrives or it is interrupted.
        while (!exit) {
            try {
                Event event = EventDataPool.getInstance().getParseTask();
                // null comes back when the wait was interrupted and is skipped.
                if (null != event) {
                    try {
                        dataParser.doParse(event);
                    } catch (TaskRunException e) {
                        LOGGER.error("Do parse error", e);
                    }
                }
            } catch (ChannelFullException e) {
                LOGGER.error("Channel capacity is full {}", e);

                String taskId = FlumeConfUtil.getInstance().getTaskId();
                String alarmMessage = "AlarmMessage=Channel capacity is full,TaskId=" + taskId;
                String alarmResult = UniCollectAlarmUtil.getInstance()
                        .alarm(UnicollectAlarmEnum.CHANNEL_FULL_ALARM, alarmMessage,
                                ALARM_MODULE, ALARM_MODULE);
                // Any result other than "success" is logged as the error text, and the loop
                // continues.
                if (!StringUtils.equals("success", alarmResult)) {
                    LOGGER.error(alarmResult);
                }
            } catch (Exception e) {
                LOGGER.error("Do parse error", e);

                String taskId = FlumeConfUtil.getInstance().getTaskId();
                String alarmMessage = "AlarmMessage=Data parsing error,TaskId=" + taskId;
                String alarmResult = UniCollectAlarmUtil.getInstance()
                        .alarm(UnicollectAlarmEnum.DATA_PARSING_ERROR_ALARM, alarmMessage,
                                ALARM_MODULE, ALARM_MODULE);
                if (!StringUtils.equals("success", alarmResult)) {
                    LOGGER.error(alarmResult);
                }
            }
        }
        LOGGER.info("Stop DataParserExecutor Thread!");
    }

    public void exitThread() {
        this.exit = true;
    }

    protected boolean isExit() {
        return exit;
    }
}

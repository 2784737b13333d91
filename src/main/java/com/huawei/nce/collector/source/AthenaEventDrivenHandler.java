/*
 * Receives events pushed by an event-driven input plugin and forwards those that pass traffic
 * limiting and the shared filter chain to the Flume channel processor. Both append paths record
 * each received BasicEvent in TrafficStatic before any drop, discard according to
 * TrafficLimitHelper, then filter through FilterChain. Events that MaintSwitchHelper selects are
 * also copied to the maintenance channel as a task message. As an action processor it ends the
 * chain: doProcess routes into append, and there is no next processor.
 */
package com.huawei.nce.collector.source;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.action.IActionProcessor;
import com.huawei.nce.collector.filter.FilterChain;
import com.huawei.nce.collector.flume.utils.TrafficLimitHelper;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.utils.MaintSwitchHelper;
import com.huawei.nce.collector.utils.TaskMessageHelper;
import com.huawei.nce.collector.utils.TrafficStatic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.flume.Event;
import org.apache.flume.channel.ChannelProcessor;
import org.apache.flume.instrumentation.SourceCounter;

/**
 * gpb处理类
 *
 */
public class AthenaEventDrivenHandler implements IEventHandler, IActionProcessor {
    private final ChannelProcessor cProcessor;

    /**
     * registSourceCounter starts the counter it installs; the constructor stores its counter
     * without starting it.
     */
    private SourceCounter sourceCounter;

    private final MaintSwitchHelper maintSwitchHelper = MaintSwitchHelper.getInstance();

    @Override
    public void append(Event event) {
        sourceCounter.incrementEventReceivedCount();
        // An event that is not a BasicEvent is counted as received but is never accepted or
        // forwarded.
        if (!(event instanceof BasicEvent<?>)) {
            return;
        }
        // 收到的报文数和报文量都加到这里,包含后面的流量控制和过滤
        TrafficStatic.getInstance().addParsedPackage(((BasicEvent<?>) event).getSensorPath());
        TrafficStatic.getInstance().addReceivedPacketCount((BasicEvent<?>) event);

        // 按照流量要求丢包
        if (TrafficLimitHelper.getInstance().isNeedDiscardPacket()) {
            TrafficStatic.getInstance().addDiscardedPacketCountByTrafficLimit((BasicEvent<?>) event);
            return;
        }

        if (!FilterChain.getInstance().filterEvent((BasicEvent<?>) event)) {
            return;
        }

        // The event goes to the channel before the maintenance copy; if processEvent throws, the
        // accepted count is not incremented.
        cProcessor.processEvent(event);
        if (maintSwitchHelper.isNeedSend(event)) {
            sendGpbData2OpsMaint((BasicEvent<?>) event);
        }
        sourceCounter.incrementEventAcceptedCount();
    }

    public void append(List<Event> events) {
        // Every event in the list counts as received up front, before any discard or filtering.
        sourceCounter.addToEventReceivedCount(events.size());
        List<BasicEvent<?>> basicEvents = new ArrayList<BasicEvent<?>>(events.size());
        for (Event event : events) {
            if (!(event instanceof BasicEvent<?>)) {
                return;
            }
            BasicEvent<?> basicEvent = (BasicEvent<?>) event;

            // 收到的报文数和报文量都加到这里,包含后面的流量控制和过滤
            TrafficStatic.getInstance().addParsedPackage(basicEvent.getSensorPath());
            TrafficStatic.getInstance().addReceivedPacketCount(basicEvent);

            // 按照流量要求丢包
            if (TrafficLimitHelper.getInstance().isNeedDiscardPacket()) {
                TrafficStatic.getInstance().addDiscardedPacketCountByTrafficLimit((BasicEvent<?>) event);
            } else {
                basicEvents.add(basicEvent);
            }
        }
        // Unlike the single-event path, the filter answers for the whole batch: when it returns
        // false, nothing from the batch is forwarded.
        if (!FilterChain.getInstance().filterEvents(basicEvents)) {
            return;
        }
        for (BasicEvent<?> basicEvent : basicEvents) {
            if (maintSwitchHelper.isNeedSend(basicEvent)) {
                sendGpbData2OpsMaint(basicEvent);
            }
        }

        // The caller's list is overwritten in place with the survivors. Example: 10 events with 3
        // discarded by traffic limiting and a passing filter leave 7 in the list, so received
        // grows by 10 and accepted by 7.
        events.clear();
        events.addAll(basicEvents);
        cProcessor.processEventBatch(events);
        sourceCounter.addToEventAcceptedCount(events.size());
    }

    /**
     * 发送gpb数据给运维通道
     *
     */
    private void sendGpbData2OpsMaint(BasicEvent<?> basicEvent) {
        // The task message is keyed by the lower-cased id of the metric group mapped to the
        // event's sensor path; Locale.ENGLISH keeps lower-casing independent of the default
        // locale.
        NeMetricMappingExt metricMappingExt =
            NeMetricMgr.getInstance().getMappingExtByXpath(basicEvent.getSensorPath());
        String neMetricGroupId = metricMappingExt.getMetricGroup().getId().toLowerCase(Locale.ENGLISH);
        String deviceIp = basicEvent.getSourceIP();
        // Headers are copied into a new map, so adding timestamp and sourceIP leaves the event's
        // own headers unchanged; header entries with those names are overwritten in the copy.
        HashMap<String, String> gpbData = new HashMap<String, String>(basicEvent.getHeaders());
        gpbData.put("timestamp", String.valueOf(basicEvent.getTimestamp()));
        gpbData.put("sourceIP", deviceIp);
        TaskMessageReporter.getInstance().sendTaskMessage(
            TaskMessageHelper.createMaintGpbDataMessage(neMetricGroupId, deviceIp, basicEvent.getSensorPath(), gpbData));
    }

    /**
     * 注册采集器统计对象
     *
     * @param newSourceCounter 新的采集器统计对象
     */
    public void registSourceCounter(SourceCounter newSourceCounter) {
        // The new counter is started before it replaces the current one, so append never sees an
        // unstarted replacement.
        newSourceCounter.start();
        this.sourceCounter = newSourceCounter;
    }

    /**
     * 停止采集器统计对象
     */
    public void unregisterSourceCounter() {
        this.sourceCounter.stop();
    }

    @Override
    public void doProcess(BasicEvent<?> event) {
        append(event);
    }

    @Override
    public void setNextProcessor(IActionProcessor nextProcessor) {
    }

    @Override
    public IActionProcessor getNextProcessor() {
        return null;
    }

    @Override
    public void stopProcessor() {
    }

    @Override
    public void stopEventHandler() {
    }

    public AthenaEventDrivenHandler(ChannelProcessor cProcessor, SourceCounter sourceCounter) {
        super();
        this.cProcessor = cProcessor;
        this.sourceCounter = sourceCounter;
    }
}

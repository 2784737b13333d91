/*
 * Flume event-driven source that forwards configure, start and stop to an
 * EventDrivenSourceManagerAdaptor.
 */
package com.huawei.nce.collector.source;

import org.apache.flume.Context;
import org.apache.flume.EventDrivenSource;
import org.apache.flume.conf.Configurable;
import org.apache.flume.source.AbstractSource;

/**
 * 事件模式开源,作为代理类,实现插件配置和启动停止动作
 */
public class EventDrivenSourceManager extends AbstractSource
        implements EventDrivenSource, Configurable {
    private final EventDrivenSourceManagerAdaptor eventDrivenSourceManagerAdpator;

    public EventDrivenSourceManager() {
        super();
        //创建事件驱动适配器对象
        this.eventDrivenSourceManagerAdpator = new EventDrivenSourceManagerAdaptor();
    }

    @Override
    public synchronized void start() {
        // The adaptor gets the channel processor before it starts, and this source changes its
        // lifecycle state only after the adaptor has started.
        eventDrivenSourceManagerAdpator.setChannelProcessor(getChannelProcessor());
        eventDrivenSourceManagerAdpator.start();

        super.start();
    }

    @Override
    public synchronized void stop() {
        // The adaptor is stopped before this source is marked stopped.
        eventDrivenSourceManagerAdpator.stop();
        super.stop();
    }

    public void configure(Context context) {
        //set name first to complete it with source name
        eventDrivenSourceManagerAdpator.setName(getName());
        eventDrivenSourceManagerAdpator.configure(context);
    }
}

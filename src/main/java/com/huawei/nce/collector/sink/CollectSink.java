/*
 * Flume sink named in the agent configuration that does no work of its own. Configure, start, stop
 * and every process call are forwarded to one CollectSinkAdaptor, which loads the output plugin
 * and sends the events downstream.
 */
package com.huawei.nce.collector.sink;

import org.apache.flume.Context;
import org.apache.flume.EventDeliveryException;
import org.apache.flume.Sink;
import org.apache.flume.conf.Configurable;
import org.apache.flume.sink.AbstractSink;

/**
 * Plugins 包件下面的sink文件夹中配置了sink.Sink类通过加载插件的Plugins/XXX/param.json 配置的插件名来往下游发数据
 *
 */
public class CollectSink extends AbstractSink implements Configurable {
    private final CollectSinkAdaptor collectSinkAdaptor = new CollectSinkAdaptor();

    /**
     * 处理数据，发往Plugins下加载的插件。
     *
     * @return 返回sink状态
     * @throws EventDeliveryException 相关异常
     */
    @Override
    public Status process() throws EventDeliveryException {
        return collectSinkAdaptor.process();
    }

    @Override
    public void start() {
        // The channel has to be handed over before the adaptor starts, because the adaptor's
        // process method takes events from its own channel reference.
        collectSinkAdaptor.setChannel(getChannel());
        collectSinkAdaptor.start();
        super.start();
    }

    @Override
    public void stop() {
        collectSinkAdaptor.stop();
        super.stop();
    }

    /**
     * 配置文件调用该<br/>
     * <code>
     * agent1.sinks.k1.type=com.huawei.nce.collector.sink.CollectSink<br/>
     * agent1.sinks.k1.fileName=/app/logs/flume.log<br/>
     * </code>
     *
     * @param context Context
     */
    @Override
    public void configure(Context context) {
        // The name is copied first because the adaptor builds its SinkCounter from getName()
        // during configure.
        collectSinkAdaptor.setName(getName());
        collectSinkAdaptor.configure(context);
    }

    /**
     * index for const
     */
    public static class Constants {
        /**
         * Key names used in the sink configuration.
         */
        public static final String PLUGIN = "plugin";
        public static final String PARAM = "param";
        public static final String BATCHSIZE = "batchSize";
    }
}

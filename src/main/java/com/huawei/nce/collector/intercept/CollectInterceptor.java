/*
 * Flume interceptor that hands event filtering to an IInterceptor plugin whose class name comes
 * from the interceptor configuration. Flume calls Builder.configure, then build, which loads and
 * initializes the plugin by reflection and registers it with FlumePluginIns so other components
 * can reach it. Single events and batches both go through intercept. There, TaskEvent instances
 * skip the plugin, and every other event is replaced by whatever the plugin returns.
 */
package com.huawei.nce.collector.intercept;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.intercept.IInterceptor;
import com.huawei.nce.collector.event.TaskEvent;
import com.huawei.nce.collector.heartbeat.HeartBeatAgent;
import com.huawei.nce.collector.utils.FlumePluginIns;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.interceptor.Interceptor;

public class CollectInterceptor implements Interceptor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectInterceptor.class);

    private IInterceptor handler;

    /**
     * Load and initialize failures never escape the constructor: they are logged and reported as
     * faults, and handler stays null if loading or instantiation failed. The plugin is registered
     * before initialize, so it stays registered even when initialize throws.
     */
    public CollectInterceptor(final String inPlugin, final Map<String, String> inParaMap) {
        try {
            Class<?> handleClass = Class.forName(inPlugin);
            this.handler = (IInterceptor) handleClass.newInstance();
            FlumePluginIns.getInstance().setFilterPlugin(this.handler);
            this.handler.initialize(inParaMap);
        } catch (ClassNotFoundException ec) {
            LOGGER.error("interceptor ClassNotFound:", ec);
            HeartBeatAgent.getInstance().reportFault(ec.getMessage());
        } catch (TaskRunException et) {
            LOGGER.error("interceptor initialize exception:", et);
            HeartBeatAgent.getInstance().reportFault(et.getMessage());
        } catch (IllegalAccessException | InstantiationException e) {
            LOGGER.error("interceptor exception:", e);
            HeartBeatAgent.getInstance().reportFault(e.getMessage());
        }
    }

    public void init() {
    }

    /**
     * Returns null when no plugin was loaded or the plugin throws, and the batch intercept treats
     * null as dropping the event.
     */
    private Event handleSimpleEvent(final Event event) {
        Event msgEvent;
        if (handler == null) {
            return null;
        }
        try {
            msgEvent = handler.intercept(event);
        } catch (TaskRunException e) {
            LOGGER.error("interceptor intercept exception:", e);
            HeartBeatAgent.getInstance().reportFault(e.getMessage());
            return null;
        }
        return msgEvent;
    }

    public Event intercept(final Event event) {
        if (null == event) {
            return null;
        }
        if (event instanceof TaskEvent) {
            return event;
        }
        return handleSimpleEvent(event);
    }

    /**
     * Builds a new list in input order holding only the non-null results; for example, if the
     * plugin returns null for the second of three events, the result holds two events.
     */
    public List<Event> intercept(final List<Event> events) {
        List<Event> eventList = new CopyOnWriteArrayList<>();

        for (Event event : events) {
            Event newEvent = intercept(event);
            if (newEvent != null) {
                eventList.add(newEvent);
            }
        }

        return eventList;
    }

    public void initialize() {
    }

    public void close() {
    }

    public static class Builder implements Interceptor.Builder {
        private String plugin;

        private Map<String, String> paraMap;

        public Interceptor build() {
            return new CollectInterceptor(plugin, paraMap);
        }

        /**
         * The plugin key names the IInterceptor class, and the full parameter map, including that
         * key, is later handed to the plugin's initialize.
         */
        public void configure(final Context context) {
            plugin = context.getString(Constants.PLUGIN);
            paraMap = context.getParameters();
        }
    }

    public static final class Constants {
        public static final String PLUGIN = "plugin";

        public static final String PARAM = "param";

        private Constants() {
        }
    }
}

// Stand-in for the unified collector's pipeline engine that runs built-in input command plugins
// (outside code: the engine is in no part). As the data receiver of a collector agent (setting
// dataReceiver of its Flume source), it takes the dynamic plugin instances that the agent's
// pipeline requests become (PluginTaskMessageHandler), loads each input plugin named in the
// request's plugin models through the pipeline's PluginLoader (<app root>/extendedlib), runs it for
// every NE and metric group with the NE's command channels (ConnectorCommandSender for MML, EQX, CLI
// over SSH and files over SFTP: the HW transport connector service of this program; SnmpChannelSender
// for SNMP), and hands the raw command responses of each data event on to the agent's parsers as
// events and the data event itself to the request's output plugins (plugin models of type "output",
// loaded the same way).
package com.huawei.nce.collector.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.dynamicplugin.DynamicPluginNeInfo;
import com.huawei.nce.collector.dynamicplugin.DynamicPluginTaskInstance;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.spi.input.builtin.AsyncBuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;


public class BuiltinPluginReceiver implements CollectorDataReceiver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BuiltinPluginReceiver.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final AtomicLong events = new AtomicLong();

    private final AtomicLong failures = new AtomicLong();

    private final List<ICollectionPlugin> running = Collections.synchronizedList(new ArrayList<>());

    private ExecutorService workers;

    private DataParserPoolConnector parsers;

    @Override
    public void initialize(Map<String, String> param, DataParserPoolConnector parsePoolHandle) {
        this.parsers = parsePoolHandle;
    }

    @Override
    public void start() {
        workers = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "builtin-plugin-collect");
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void stop() {
        synchronized (running) {
            for (ICollectionPlugin plugin : running) {
                try {
                    plugin.stop();
                } catch (RuntimeException | PipelineTaskRunException e) {
                    LOGGER.warn("stopping plugin failed: {}", e.getMessage());
                }
            }
            running.clear();
        }
        if (workers != null) {
            workers.shutdownNow();
        }
    }

    @Override
    public Map<String, Long> getStatistics() {
        Map<String, Long> statistics = new HashMap<>();
        statistics.put("events", events.get());
        statistics.put("failures", failures.get());
        return statistics;
    }

    @Override
    public <T> void update(T param) throws TaskRunException {
        if (!(param instanceof DynamicPluginTaskInstance)) {
            LOGGER.info("no plugin instance in update: {}", param == null ? null : param.getClass().getSimpleName());
            return;
        }
        DynamicPluginTaskInstance instance = (DynamicPluginTaskInstance) param;
        List<String> plugins = inputPlugins(instance.getExtendData());
        if (plugins.isEmpty()) {
            throw new TaskRunException("request " + instance.getAgentRequestId() + " names no input plugin");
        }
        List<DynamicPluginNeInfo> nes = instance.getNeInfos() == null ? new ArrayList<>() : instance.getNeInfos();
        List<String> groups = instance.getMetricGroupIds() == null ? new ArrayList<>() : instance.getMetricGroupIds();
        for (String pluginName : plugins) {
            for (DynamicPluginNeInfo ne : nes) {
                for (String group : groups) {
                    workers.execute(() -> collect(pluginName, instance, ne, group));
                }
            }
        }
    }

    /**
     * The names of the request's input plugins, from its plugin models (extend data "pluginModels")
     */
    static List<String> inputPlugins(Map<String, String> extendData) {
        List<String> names = new ArrayList<>();
        String models = extendData == null ? null : extendData.get("pluginModels");
        if (models == null) {
            return names;
        }
        try {
            for (JsonNode model : MAPPER.readTree(models)) {
                String type = model.path("pluginType").asText("");
                if ((type.isEmpty() || "input".equalsIgnoreCase(type)) && model.hasNonNull("pluginName")) {
                    names.add(model.get("pluginName").asText());
                }
            }
        } catch (IOException e) {
            LOGGER.error("plugin models can not be read: {}", e.getMessage());
        }
        return names;
    }

    private void collect(String pluginName, DynamicPluginTaskInstance instance, DynamicPluginNeInfo ne,
        String group) {
        ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName(pluginName);
        if (plugin == null) {
            failures.incrementAndGet();
            LOGGER.error("input plugin {} is not installed", pluginName);
            return;
        }
        PipelinePluginContext context = context(instance, ne, group);
        Map<EnumProtocol, CommandSender> senders = new EnumMap<>(EnumProtocol.class);
        for (EnumProtocol protocol : new EnumProtocol[] {EnumProtocol.MML, EnumProtocol.HFCP, EnumProtocol.SSH,
            EnumProtocol.EQX, EnumProtocol.SFTP, EnumProtocol.HFTP}) {
            senders.put(protocol, new ConnectorCommandSender(protocol, ne.getUuid(), ne.getIp()));
        }
        senders.put(EnumProtocol.SNMP, new SnmpChannelSender(ne.getUuid(), ne.getIp()));
        running.add(plugin);
        try {
            plugin.initialize(new HashMap<String, Object>(extendData(instance)));
            plugin.start();
            if (plugin instanceof BuiltinInputCmdPlugin) {
                emit(((BuiltinInputCmdPlugin) plugin).onCollection(context, senders), ne, group, instance);
                finish(plugin, senders);
            } else if (plugin instanceof AsyncBuiltinInputCmdPlugin) {
                ((AsyncBuiltinInputCmdPlugin) plugin).onCollection(context, senders,
                    new Callback(plugin, ne, group, instance, senders));
            } else {
                LOGGER.error("plugin {} is no built-in input command plugin", pluginName);
                finish(plugin, senders);
            }
        } catch (Exception e) {
            failures.incrementAndGet();
            LOGGER.error("collection of {} on {} by {} failed: {}", group, ne.getIp(), pluginName, e.getMessage());
            finish(plugin, senders);
        }
    }

    private void finish(ICollectionPlugin plugin, Map<EnumProtocol, CommandSender> senders) {
        running.remove(plugin);
        for (CommandSender sender : senders.values()) {
            if (sender instanceof ConnectorCommandSender) {
                ((ConnectorCommandSender) sender).close();
            } else if (sender instanceof SnmpChannelSender) {
                ((SnmpChannelSender) sender).close();
            }
        }
    }

    /**
     * Each raw command response of the data event goes to the parsers as one event.
     */
    private void emit(DataEvent dataEvent, DynamicPluginNeInfo ne, String group, DynamicPluginTaskInstance instance) {
        if (!(dataEvent instanceof CommonDataEvent) || ((CommonDataEvent) dataEvent).getRawCmdResponse() == null) {
            return;
        }
        for (Map.Entry<String, String> response : ((CommonDataEvent) dataEvent).getRawCmdResponse().entrySet()) {
            Map<String, String> headers = new HashMap<>();
            headers.put("neUuid", ne.getUuid());
            headers.put("neIp", ne.getIp());
            headers.put("metricGroup", group);
            headers.put("item", response.getKey());
            headers.put("requestId", instance.getAgentRequestId());
            BasicEvent<byte[]> event = new BasicEvent<>();
            event.setHeaders(headers);
            event.setBody(response.getValue() == null ? new byte[0]
                : response.getValue().getBytes(StandardCharsets.UTF_8));
            event.setSourceIP(ne.getIp());
            event.setNeUuid(ne.getUuid());
            event.setTimestamp(System.currentTimeMillis());
            events.incrementAndGet();
            if (parsers != null) {
                parsers.addParseTask(event);
            }
        }
        output(dataEvent, ne, group, instance);
    }

    /**
     * The data event of an input goes to each output plugin of the request, in the order of its
     * plugin models
     */
    private void output(DataEvent dataEvent, DynamicPluginNeInfo ne, String group, DynamicPluginTaskInstance instance) {
        for (String pluginName : outputPlugins(instance.getExtendData())) {
            ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName(pluginName);
            if (!(plugin instanceof AbstractCollectionOutput)) {
                failures.incrementAndGet();
                LOGGER.error("output plugin {} is not installed", pluginName);
                continue;
            }
            try {
                plugin.initialize(new HashMap<String, Object>(extendData(instance)));
                plugin.start();
                ((AbstractCollectionOutput) plugin).process(context(instance, ne, group), dataEvent);
                plugin.stop();
            } catch (RuntimeException | PipelineTaskRunException e) {
                failures.incrementAndGet();
                LOGGER.error("output of {} on {} by {} failed: {}", group, ne.getIp(), pluginName, e.getMessage());
            }
        }
    }

    /**
     * The names of the request's output plugins, from its plugin models (extend data "pluginModels")
     */
    static List<String> outputPlugins(Map<String, String> extendData) {
        List<String> names = new ArrayList<>();
        String models = extendData == null ? null : extendData.get("pluginModels");
        if (models == null) {
            return names;
        }
        try {
            for (JsonNode model : MAPPER.readTree(models)) {
                if ("output".equalsIgnoreCase(model.path("pluginType").asText("")) && model.hasNonNull("pluginName")) {
                    names.add(model.get("pluginName").asText());
                }
            }
        } catch (IOException e) {
            LOGGER.error("plugin models can not be read: {}", e.getMessage());
        }
        return names;
    }

    private static Map<String, String> extendData(DynamicPluginTaskInstance instance) {
        return instance.getExtendData() == null ? new HashMap<>() : instance.getExtendData();
    }

    private static PipelinePluginContext context(DynamicPluginTaskInstance instance, DynamicPluginNeInfo ne,
        String group) {
        PipelineNeInfo neInfo = new PipelineNeInfo();
        neInfo.setUuid(ne.getUuid());
        neInfo.setGroupId(ne.getGroupId());
        neInfo.setPhyNeId(ne.getPhyNeId());
        neInfo.setIp(ne.getIp());
        neInfo.setVendor(ne.getVendor());
        neInfo.setProductType(ne.getProductType());
        neInfo.setProductVersion(ne.getProductVersion());
        neInfo.setSysname(ne.getSysName());
        neInfo.setConnectors(ne.getConnectors());
        neInfo.setGateWayFlag(ne.getGateWayFlag());
        Map<String, String> runtime = new HashMap<>(extendData(instance));
        runtime.put("neIp", ne.getIp());
        runtime.put("sysName", ne.getSysName());
        runtime.put("neUuid", ne.getUuid());
        ICacheService cache = new MemoryCache();
        return new PipelinePluginContext() {
            @Override
            public PipelineNeInfo getNeInfo() {
                return neInfo;
            }

            @Override
            public String getNeVendor() {
                return neInfo.getVendor();
            }

            @Override
            public String getNeType() {
                return neInfo.getProductType();
            }

            @Override
            public String getNeVersion() {
                return neInfo.getProductVersion();
            }

            @Override
            public String getCollectionObjetType() {
                return instance.getMetricResType();
            }

            @Override
            public String getCollectionMetricGroup() {
                return group;
            }

            @Override
            public Map<String, String> getRuntimeParams() {
                return runtime;
            }

            @Override
            public ICacheService getCacheService() {
                return cache;
            }
        };
    }

    /**
     * The task's key-value cache, in memory
     */
    static final class MemoryCache implements ICacheService {
        private final Map<String, String> values = new ConcurrentHashMap<>();

        @Override
        public void createCache(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void deleteCache(String key) {
            values.remove(key);
        }

        @Override
        public void updateCache(String key, String value) {
            values.put(key, value);
        }

        @Override
        public String queryCache(String key) {
            return values.get(key);
        }

        @Override
        public String query(String key) {
            return values.get(key);
        }

        @Override
        public void expire(String key, int time) {
            // entries live as long as the task's cache
        }
    }

    /**
     * The engine's callback of an asynchronous plugin
     */
    private final class Callback implements IBuiltInPluginCallback {
        private final ICollectionPlugin plugin;

        private final DynamicPluginNeInfo ne;

        private final String group;

        private final DynamicPluginTaskInstance instance;

        private final Map<EnumProtocol, CommandSender> senders;

        private volatile long timeout;

        Callback(ICollectionPlugin plugin, DynamicPluginNeInfo ne, String group, DynamicPluginTaskInstance instance,
            Map<EnumProtocol, CommandSender> senders) {
            this.plugin = plugin;
            this.ne = ne;
            this.group = group;
            this.instance = instance;
            this.senders = senders;
        }

        @Override
        public void onSuccess(DataEvent dataEvent) {
            emit(dataEvent, ne, group, instance);
            finish(plugin, senders);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            failures.incrementAndGet();
            LOGGER.error("collection of {} on {} failed: {} {}", group, ne.getIp(), errorCode, errorMessage);
            finish(plugin, senders);
        }

        @Override
        public long getTimeoutMillions() {
            return timeout;
        }

        @Override
        public void setTimeoutMillions(long timeoutMillions) {
            timeout = timeoutMillions;
        }
    }
}

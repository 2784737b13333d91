// Stand-in for the unified collector's pipeline engine that runs built-in input command plugins
// (outside code: the engine is in no part). As the data receiver of a collector agent (setting
// dataReceiver of its Flume source), it takes the dynamic plugin instances that the agent's
// pipeline requests become (PluginTaskMessageHandler), loads each input plugin named in the
// request's plugin models through the pipeline's PluginLoader (<app root>/extendedlib), runs it for
// every NE and metric group with the NE's command channels (ConnectorCommandSender for MML, EQX, CLI
// over SSH and files over SFTP: the HW transport connector service of this program; SnmpChannelSender
// for SNMP), and hands the raw command responses of each data event on to the agent's parsers as
// events and the data event itself to the request's output plugins (plugin models of type "output",
// loaded the same way). A request that names no input plugin (a pull of the collector manager) runs
// the installed input plugin that serves its metric group (its model support, and where several claim
// the group, the one whose jar lists it among its collect_script_items), with the output of the same
// plugin family (pipeline-plugin-output-X for pipeline-plugin-input-X) when that is installed. The end
// of each NE's metric group is reported as the request state (REQUEST_STATUS_REPORT: FINISHED, or
// FAULT with the reason) to the agent that hosts this pipeline in its process, through the client stub
// that the pipeline's ServerReportProxy loads for a pipeline task.
package com.huawei.nce.collector.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.model.CollectStatusEnum;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.request.CollectRequestItem;
import com.huawei.nce.collector.common.model.request.CollectRequestSet;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.dynamicplugin.DynamicPluginNeInfo;
import com.huawei.nce.collector.dynamicplugin.DynamicPluginTaskInstance;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.flume.monitor.ServerReportProxy;
import com.huawei.nce.collector.flume.monitor.Stub;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.CommonDataEvent;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.pipeline.spi.input.builtin.AsyncBuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltIn;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;
import com.huawei.nce.collector.pipeline.util.PluginLoader;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.jar.JarFile;

import org.apache.commons.lang3.StringUtils;


public class BuiltinPluginReceiver implements CollectorDataReceiver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BuiltinPluginReceiver.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final AtomicLong events = new AtomicLong();

    private final AtomicLong failures = new AtomicLong();

    private final List<ICollectionPlugin> running = Collections.synchronizedList(new ArrayList<>());

    private ExecutorService workers;

    private DataParserPoolConnector parsers;

    private Stub agent;

    @Override
    public void initialize(Map<String, String> param, DataParserPoolConnector parsePoolHandle) {
        this.parsers = parsePoolHandle;
    }

    @Override
    public void start() {
        // the Flume agent "collector" of the program runs as the pipeline task of that id in the agent's process
        String previous = ShareCenter.CURRENT_TASK_ID.get();
        ShareCenter.CURRENT_TASK_ID.set(
            StringUtils.defaultIfEmpty(FlumeConfUtil.getInstance().getTaskId(), "collector"));
        try {
            agent = new ServerReportProxy().getClientStub();
        } finally {
            ShareCenter.CURRENT_TASK_ID.set(previous);
        }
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
            // the input plugin that serves each metric group
            plugins.add(null);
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

    /**
     * The installed input plugin (&lt;app root&gt;/extendedlib/&lt;name&gt;) whose model support lists the
     * metric group; of several, first one whose jar lists the group among its collect items
     */
    private static String servingPlugin(DynamicPluginTaskInstance instance, DynamicPluginNeInfo ne, String group) {
        File root = new File(EnvsUtil.getInstance().getServiceAppRoot(), "extendedlib");
        File[] dirs = root.listFiles(File::isDirectory);
        List<String> serving = new ArrayList<>();
        for (File dir : dirs == null ? new File[0] : dirs) {
            ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName(dir.getName());
            try {
                CollectionModelSupport support = plugin instanceof IBuiltIn
                    ? ((IBuiltIn) plugin).getModelSupport(context(instance, ne, group)) : null;
                if (support != null && support.getSupportedMetricGroups(instance.getMetricResType()).contains(group)) {
                    serving.add(dir.getName());
                }
            } catch (RuntimeException e) {
                LOGGER.warn("model support of plugin {} not read: {}", dir.getName(), e.getMessage());
            }
        }
        serving.sort(Comparator.comparing(name -> !listsItem(new File(root, name), group)));
        return serving.isEmpty() ? null : serving.get(0);
    }

    private static boolean listsItem(File dir, String group) {
        File[] jars = dir.listFiles(file -> file.isFile() && file.getName().startsWith(dir.getName()));
        if (jars == null || jars.length == 0) {
            return false;
        }
        try (JarFile jar = new JarFile(jars[0])) {
            return jar.stream().filter(entry -> entry.getName().startsWith("collect_script_items/")).anyMatch(entry -> {
                try {
                    return new String(jar.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8)
                        .contains("\"" + group + "\"");
                } catch (IOException e) {
                    return false;
                }
            });
        } catch (IOException e) {
            return false;
        }
    }

    private void collect(String named, DynamicPluginTaskInstance instance, DynamicPluginNeInfo ne, String group) {
        String pluginName = named != null ? named : servingPlugin(instance, ne, group);
        ICollectionPlugin plugin = pluginName == null ? null
            : PluginLoader.getInstance().getInputPluginByPluginName(pluginName);
        if (plugin == null) {
            failures.incrementAndGet();
            LOGGER.error("input plugin {} for {} is not installed", pluginName, group);
            report(ne, group, "no input plugin for " + group + " is installed");
            return;
        }
        List<String> outputs = outputPlugins(instance.getExtendData());
        String family = pluginName.replace("-input-", "-output-");
        if (named == null && PluginLoader.getInstance().getInputPluginByPluginName(family)
            instanceof AbstractCollectionOutput) {
            outputs.add(family);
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
                String error = emit(((BuiltinInputCmdPlugin) plugin).onCollection(context, senders), ne, group,
                    instance, outputs);
                finish(plugin, senders, ne, group, error);
            } else if (plugin instanceof AsyncBuiltinInputCmdPlugin) {
                ((AsyncBuiltinInputCmdPlugin) plugin).onCollection(context, senders,
                    new Callback(plugin, ne, group, instance, senders, outputs));
            } else {
                LOGGER.error("plugin {} is no built-in input command plugin", pluginName);
                finish(plugin, senders, ne, group, "plugin " + pluginName + " is no built-in input command plugin");
            }
        } catch (Exception e) {
            failures.incrementAndGet();
            LOGGER.error("collection of {} on {} by {} failed: {}", group, ne.getIp(), pluginName, e.getMessage());
            finish(plugin, senders, ne, group, "collection by " + pluginName + " failed: " + e.getMessage());
        }
    }

    private void finish(ICollectionPlugin plugin, Map<EnumProtocol, CommandSender> senders, DynamicPluginNeInfo ne,
        String group, String error) {
        running.remove(plugin);
        report(ne, group, error);
        for (CommandSender sender : senders.values()) {
            if (sender instanceof ConnectorCommandSender) {
                ((ConnectorCommandSender) sender).close();
            } else if (sender instanceof SnmpChannelSender) {
                ((SnmpChannelSender) sender).close();
            }
        }
    }

    /**
     * The end of the collection of a metric group on an NE, as the request state the pipeline reports
     * (by NE and metric group): FINISHED, or FAULT with the reason
     */
    private void report(DynamicPluginNeInfo ne, String group, String error) {
        CollectRequestItem item = new CollectRequestItem();
        item.setNeUuid(ne.getUuid());
        item.setMetricGroupId(group);
        item.setStatus(error == null ? CollectStatusEnum.FINISHED : CollectStatusEnum.FAULT);
        // the pipeline's request error codes: 100 success, 102 failed
        item.setErrorCode(error == null ? "100" : "102");
        item.setErrorMsg(error == null ? "Successful." : error);
        item.setSuccessRounds(error == null ? 1 : 0);
        item.setFailedRounds(error == null ? 0 : 1);
        CollectRequestSet requests = new CollectRequestSet();
        requests.setCollectRequestItemList(Collections.singletonList(item));
        TaskMessage message = new TaskMessage();
        message.setTaskId(FlumeConfUtil.getInstance().getTaskId());
        message.setMessageType(TaskMessageType.REQUEST_STATUS_REPORT);
        try {
            message.setContent(MAPPER.writeValueAsBytes(requests));
        } catch (IOException e) {
            LOGGER.error("state of {} on {} not written: {}", group, ne.getIp(), e.getMessage());
            return;
        }
        if (agent == null) {
            LOGGER.warn("state of {} on {} not reported: no agent hosts the pipeline", group, ne.getIp());
            return;
        }
        agent.sendTaskMessage(message);
    }

    /**
     * Each raw command response of the data event goes to the parsers as one event.
     *
     * @return why an output failed, or null
     */
    private String emit(DataEvent dataEvent, DynamicPluginNeInfo ne, String group, DynamicPluginTaskInstance instance,
        List<String> outputs) {
        if (!(dataEvent instanceof CommonDataEvent) || ((CommonDataEvent) dataEvent).getRawCmdResponse() == null) {
            return null;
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
        return output(dataEvent, ne, group, instance, outputs);
    }

    /**
     * The data event of an input goes to each output plugin of the request, in the order of its
     * plugin models
     *
     * @return why an output failed, or null
     */
    private String output(DataEvent dataEvent, DynamicPluginNeInfo ne, String group,
        DynamicPluginTaskInstance instance, List<String> outputs) {
        String error = null;
        for (String pluginName : outputs) {
            ICollectionPlugin plugin = PluginLoader.getInstance().getInputPluginByPluginName(pluginName);
            if (!(plugin instanceof AbstractCollectionOutput)) {
                failures.incrementAndGet();
                LOGGER.error("output plugin {} is not installed", pluginName);
                error = "output plugin " + pluginName + " is not installed";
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
                error = "output by " + pluginName + " failed: " + e.getMessage();
            }
        }
        return error;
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

        private final List<String> outputs;

        private volatile long timeout;

        Callback(ICollectionPlugin plugin, DynamicPluginNeInfo ne, String group, DynamicPluginTaskInstance instance,
            Map<EnumProtocol, CommandSender> senders, List<String> outputs) {
            this.plugin = plugin;
            this.ne = ne;
            this.group = group;
            this.instance = instance;
            this.senders = senders;
            this.outputs = outputs;
        }

        @Override
        public void onSuccess(DataEvent dataEvent) {
            finish(plugin, senders, ne, group, emit(dataEvent, ne, group, instance, outputs));
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            failures.incrementAndGet();
            LOGGER.error("collection of {} on {} failed: {} {}", group, ne.getIp(), errorCode, errorMessage);
            finish(plugin, senders, ne, group, errorCode + " " + errorMessage);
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

/*
 * Sets up a Flume source that takes in collected data through a receiver class and parses it on a
 * pool of parser threads. In configure, it reads the receiver and parser class names from the
 * context and chooses a connector: IP hash, statistic or whitelist. It then creates the receiver
 * and hands the parser class to one of two task builders, both by reflection. In start, it
 * launches the parser threads with an event handler built from the channel processor, counter and
 * action models, and only then starts the counter and receiver. In stop, it shuts down the
 * receiver first, then the parser threads, counter, event handler and traffic timer. configure
 * must run before start, because start depends on sourceCounter, dataReceiver and needIpHash,
 * which configure sets.
 */
package com.huawei.nce.collector.source;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.TaskConfig;
import com.huawei.nce.collector.action.ActionModel;
import com.huawei.nce.collector.action.EnumActionId;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.flume.parser.EventDataPool;
import com.huawei.nce.collector.flume.parser.EventParserExecutor;
import com.huawei.nce.collector.flume.parser.EventTaskBuilder;
import com.huawei.nce.collector.flume.utils.TrafficLimitHelper;
import com.huawei.nce.collector.heartbeat.HeartBeatAgent;
import com.huawei.nce.collector.heartbeat.TaskObject;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.parser.ParseTaskBuilder;
import com.huawei.nce.collector.parser.derivative.IPHashConnector;
import com.huawei.nce.collector.parser.derivative.IPHashDataParserExcecutor;
import com.huawei.nce.collector.parser.derivative.NoPoolConnector;
import com.huawei.nce.collector.parser.derivative.ParserIPHashTaskExecutorPool;
import com.huawei.nce.collector.pipeline.config.IConfigurable;
import com.huawei.nce.collector.pipeline.source.AbstractSource;
import com.huawei.nce.collector.utils.CollectorVersion;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.MaintSwitchHelper;
import com.huawei.nce.collector.utils.ReflectHelper;
import com.huawei.nce.collector.utils.TaskUtil;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;
import com.huawei.nce.collector.whitekist.WhitelistCheckManager;
import com.huawei.nce.collector.whitekist.WhitelistHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Context;
import org.apache.flume.FlumeException;
import org.apache.flume.instrumentation.SourceCounter;

/**
 * Event dirven mode source manager
 *
 */
public class EventDrivenSourceManagerAdaptor extends AbstractSource implements IConfigurable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EventDrivenSourceManagerAdaptor.class);

    /**
     * No parser thread pool switcher
     */
    private static final boolean NO_PARSER_THREAD_POOL_SWITCHER = false;

    /**
     * Max number of thread
     */
    private static final int MAX_PARSE_THREAD_NUM = 8;

    /**
     * Shared by all instances and used only to turn the metricMap parameter into metric groups.
     */
    private static ObjectMapper objMapper = new ObjectMapper();

    /**
     * Holds the executors started on the IP hash path. stop tells each one to exit and then clears
     * the list.
     */
    private final List<DataParserExecutor> dataParserExecutorList = new ArrayList<>();

    /**
     * Holds the executors started on the event path, handled in stop in the same way as
     * dataParserExecutorList.
     */
    private final List<EventParserExecutor> eventParserExecutorList = new ArrayList<>();

    /**
     * Data receiver
     */
    private CollectorDataReceiver dataReceiver;

    /**
     * Data count
     */
    private SourceCounter sourceCounter;

    /**
     * Resouce ID
     */
    private String resouceId;

    /**
     * Data parse task pool, is IP hash task pool or statistic task pool
     */
    private DataParserPoolConnector connector;

    /**
     * Data parse thread pool
     */
    private ExecutorService dataParseService;

    private int processorNum;

    /**
     * configure overwrites this value. It decides both which builder gets the parser class and
     * which start path runs, so the two always agree.
     */
    private boolean needIpHash = true;

    /**
     * Received action models from parser plugin.
     */
    private List<ActionModel> actionModels = new ArrayList<>();

    /**
     * Traffic register
     */
    private TrafficStatic register;

    /**
     * Constructor
     *
     */
    public EventDrivenSourceManagerAdaptor() {
    }

    /**
     * Get data receiver
     *
     * @return Data receiver
     */
    public CollectorDataReceiver getDataReceiver() {
        return dataReceiver;
    }

    @Override
    public synchronized void start() {
        try {
            LOGGER.info("start data receiver");
            // The pool uses the smaller of the core count and 8. For example, 16 cores give 8
            // parser threads and 4 cores give 4.
            int parseTaskProcessorNum = Math.min(Runtime.getRuntime().availableProcessors(), MAX_PARSE_THREAD_NUM);
            // The IP hash executors rely on ParseTaskBuilder and the other path relies on
            // EventTaskBuilder, matching the builder chosen in initializeDataParser.
            if (needIpHash) {
                startIPHashDataParseProcess(parseTaskProcessorNum);
            } else {
                startDataParseProcess(parseTaskProcessorNum);
            }
            // The parser threads start before the counter and the receiver.
            sourceCounter.start();
            dataReceiver.start();
            LOGGER.info("data receiver start successfully,processor num={}", parseTaskProcessorNum);
        } catch (TaskRunException e) {
            LOGGER.error("start error {}", e);
            // The error is rethrown as a FlumeException, so super.start() is skipped and the
            // source never reaches the started state.
            throw new FlumeException(e.getMessage());
        }
        // The lifecycle state is set only after the parsers, counter and receiver have all
        // started.
        super.start();
    }

    @Override
    public synchronized void stop() {
        try {
            LOGGER.info("stop source manager");
            // The receiver stops first, so no new data comes in while the parser pool is closing.
            dataReceiver.stop();
            if (dataParseService != null) {
                // shutdown() only blocks new submissions and lets running tasks continue, so each
                // executor is then asked to leave through exitThread.
                dataParseService.shutdown();
                stopDataParserExecutors();
            }
            sourceCounter.stop();
            // The IP hash path sets its handler on ParseTaskBuilder rather than EventTaskBuilder,
            // so the builder or its handler may be absent here.
            if (EventTaskBuilder.getBuilder() != null && EventTaskBuilder.getBuilder().getEventHandler() != null) {
                EventTaskBuilder.getBuilder().getEventHandler().stopEventHandler();
            }
        } catch (TaskRunException e) {
            // The error is only logged, so the traffic timer and super.stop() still run.
            LOGGER.error("stop source manager error {}", e);
        }

        LOGGER.info("stop source manager successfully");
        // Stop sending traffic report timer threads
        if (register != null) {
            // register is set only in registerToShareCenter, which runs for pipeline tasks, so it
            // is null for any other task.
            register.stopTimer();
        }
        super.stop();
    }

    /**
     * initialize data receiver and data data parser
     *
     * @param context Flume context
     */
    public synchronized void configure(Context context) {
        // This runs first, so the per-task singletons it registers exist before the getInstance
        // calls below use them.
        registerToShareCenter(context);
        // assemble white list param
        EventDrivenSourceService.assembleWhiteListParam(context);

        String dataReceiverName = context.getString("dataReceiver");
        String dataParserName = context.getString("dataParser");
        needIpHash = EventDrivenSourceService.isNeedIpHash(dataReceiverName, context);
        boolean whitelist = Boolean.parseBoolean(context.getString("whitelist", "false"));
        WhitelistCheckManager.getInstance().setWhitelistSwitch(whitelist);
        // The connector must be chosen before initializeDataReceiver, which passes it to the
        // receiver.
        iniConnector(needIpHash, whitelist);

        // With the whitelist on, the check happens in the collector only for receivers that
        // WhitelistHelper reports as configured.
        if (whitelist) {
            WhitelistCheckManager.getInstance()
                .setWhiteCheckInCollector(WhitelistHelper.getInstance().isConfig(dataReceiverName));
        }

        // A missing name is only logged and configuration continues. The reflection lookups below
        // then log their own failure and leave the receiver or parser unset.
        if ((dataReceiverName == null) || (dataParserName == null)) {
            LOGGER.error("fail to initialize data receiver and data parser");
        }

        // The parameters are copied into a map this class owns, so noPool can be added without
        // changing the context's parameters.
        Map<String, String> sourceParams = context.getParameters();
        Map<String, String> alterableSourceParams = new HashMap<>();
        if (null != sourceParams) {
            for (Map.Entry<String, String> sourceParam : sourceParams.entrySet()) {
                alterableSourceParams.put(sourceParam.getKey(), sourceParam.getValue());
            }
        }
        // Every receiver and parser built below sees noPool as "false".
        alterableSourceParams.put("noPool", String.valueOf(NO_PARSER_THREAD_POOL_SWITCHER));
        // Only a non-empty value is parsed. A value that is not a number makes context.getInteger
        // throw from configure.
        if ((alterableSourceParams.get("processorNum") != null)
            && (alterableSourceParams.get("processorNum").length() != 0)) {
            synchronized (this) {
                processorNum = context.getInteger("processorNum");
                LOGGER.info("processorNum={}", processorNum);
            }
        }
        // The counter is created here, so start and stop work only after configure has run.
        sourceCounter = new SourceCounter(getName());
        initializeDataParser(dataParserName, alterableSourceParams);
        initializeDataReceiver(dataReceiverName, alterableSourceParams);
        initialMappingGenerator(alterableSourceParams);
        TrafficStatic.getInstance().init();
        TrafficStatic.getInstance().initPacketStatisticReportTimer();
        initializeDataMetricMapper(alterableSourceParams);
        // This stays null if resourceId is absent.
        setResouceId(alterableSourceParams.get("resourceId"));

        // Initialize the ResourceIdMappingTable.
        EventDrivenSourceService.iniResIdMappingRelation(alterableSourceParams);
        FlumePluginIns.getInstance().setVersion(CollectorVersion.C10);
        FlumePluginIns.getInstance().setSourceManager(this);
        initActionModels(alterableSourceParams);
        LOGGER.info("initialize source manager successfully");
    }

    private void initActionModels(final Map<String, String> alterableSourceParams) {
        // StringUtils.contains returns false for a null value, so a missing dataParser also
        // returns early. actionModels then stays empty, and getEventHandler uses the plain
        // handler.
        if (!StringUtils.contains(alterableSourceParams.get("dataParser"), "NetStreamParser")) {
            LOGGER.info("only dataParser {} need actions.", "NetStreamParser");
            return;
        }

        if (alterableSourceParams.containsKey("actions")) {
            final String actionsString = alterableSourceParams.get("actions");
            LOGGER.info("parserPlugin param contains actions: {}", actionsString);
            try {
                // If parsing fails, the fallback list holds a METRICFILTER action followed by a
                // TOPN action, in that order.
                actionModels = JacksonUtils.unMarshalList(actionsString, ActionModel.class);
                LOGGER.info("unMarshal actionsString successfully, actions: {}", actionModels);
            } catch (IOException e) {
                LOGGER.error("IOException when unMarshal actions: ", e);
                final ActionModel filterActionModel = new ActionModel();
                filterActionModel.setActionId(EnumActionId.METRICFILTER);
                final ActionModel topNActionModel = new ActionModel();
                topNActionModel.setActionId(EnumActionId.TOPN);
                actionModels = new ArrayList<>();
                actionModels.add(filterActionModel);
                actionModels.add(topNActionModel);
                LOGGER.info("use default actions: {}", actionModels);
            }
        } else {
            // actionModels stays the empty list set at field creation.
            LOGGER.info("parserPlugin param does not contain actions.");
        }
    }

    /**
     * The whitelist takes priority. ipHash true and whitelist false gives IPHashConnector, both
     * false gives StatisticConnector, and whitelist true gives WhitelistConnector whatever ipHash
     * is.
     */
    private void iniConnector(boolean isNeedIpHash, boolean isNeedWhitelist) {
        if (isNeedIpHash) {
            connector = isNeedWhitelist ? WhitelistConnector.getInstance() : IPHashConnector.getInstance();
        } else {
            connector = isNeedWhitelist ? WhitelistConnector.getInstance() : StatisticConnector.getInstance();
        }
    }

    /**
     * Update parse task
     *
     * @param notifyString Notify string
     */
    public void updateParserConfig(String notifyString) {
        ParseTaskBuilder.getBuilder().updateParseTaskConfig(notifyString);
    }

    /**
     * Update receiver
     *
     * @param notifyString Notify string
     */
    public void updateReceiver(String notifyString) {
        // A TaskRunException from the receiver is logged and not passed to the caller.
        try {
            getDataReceiver().update(notifyString);
        } catch (TaskRunException e) {
            LOGGER.error("updateReceiver error, TaskRunException = {}", e);
        }

    }

    /**
     * The handler is set and iniParser is called before any thread is created, because each
     * executor is built from getEventParser() at construction.
     */
    private void startDataParseProcess(int parseTaskProcessorNum) {
        EventTaskBuilder.getBuilder()
            .setEventHandler(EventDrivenSourceService.getEventHandler(getChannelProcessor(), sourceCounter,
                actionModels));
        EventTaskBuilder.getBuilder().iniParser();
        dataParseService = Executors.newFixedThreadPool(parseTaskProcessorNum);
        for (int i = 0; i < parseTaskProcessorNum; i++) {
            EventParserExecutor parserExecutor =
                new EventParserExecutor(EventTaskBuilder.getBuilder().getEventParser());
            dataParseService.execute(parserExecutor);
            eventParserExecutorList.add(parserExecutor);
        }
        LOGGER.info("start data parser processor successfully");
    }

    /**
     * Here the handler goes on ParseTaskBuilder, and the executors take no constructor arguments.
     */
    private void startIPHashDataParseProcess(int parseTaskProcessorNum) {
        ParseTaskBuilder.getBuilder()
            .setEventHandler(EventDrivenSourceService.getEventHandler(getChannelProcessor(), sourceCounter,
                actionModels));
        dataParseService = Executors.newFixedThreadPool(parseTaskProcessorNum);
        for (int i = 0; i < parseTaskProcessorNum; i++) {
            DataParserExecutor parserExecutor = new IPHashDataParserExcecutor();
            dataParseService.execute(parserExecutor);
            dataParserExecutorList.add(parserExecutor);
        }
        LOGGER.info("start data parser processor successfully");
    }

    /**
     * A failed class lookup or failed instantiation is logged and returns, leaving dataReceiver
     * unset. A failed initialize is only logged and keeps the new instance.
     */
    private void initializeDataReceiver(String dataReceiverName, Map<String, String> params) {
        Class<?> dataReceiverClazz = null;
        try {
            dataReceiverClazz = ReflectHelper.getClassByName(dataReceiverName);
        } catch (ClassNotFoundException e) {
            LOGGER.error("Find class error, error message", e);
        }

        if (dataReceiverClazz == null) {
            LOGGER.error("Data receiver class is null, data receiver name {}", dataReceiverName);
            return;
        }

        try {
            // newInstance needs a no-argument constructor the code can reach. The result must also
            // implement CollectorDataReceiver, or the cast fails.
            dataReceiver = (CollectorDataReceiver) dataReceiverClazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("create data receiver error {}", e);
            return;
        }
        try {
            // The receiver gets the connector chosen earlier in iniConnector.
            dataReceiver.initialize(params, this.connector);
            LOGGER.info("data receiver initialize successfully");
        } catch (TaskRunException e) {
            LOGGER.error("data receiver initializer error {}", e);
        }
    }

    private void initializeDataParser(String dataParserName, Map<String, String> params) {
        Class<?> dataParserClazz = null;
        try {
            dataParserClazz = ReflectHelper.getClassByName(dataParserName);
        } catch (ClassNotFoundException e) {
            LOGGER.error("Find parser class error, error message {}", e);
        }

        if (dataParserClazz == null) {
            return;
        }

        // needIpHash decides which builder gets the class and params. start later reads from that
        // same builder.
        if (needIpHash) {
            ParseTaskBuilder.getBuilder().setParseTaskClazz(dataParserClazz);
            ParseTaskBuilder.getBuilder().setParams(params);
        } else {
            EventTaskBuilder.getBuilder().setParseTaskClazz(dataParserClazz);
            EventTaskBuilder.getBuilder().setParams(params);
        }

        LOGGER.info("initialize data parser builder successfully");
    }

    private void initializeDataMetricMapper(Map<String, String> params) {
        String doMetricMappingSwitcher = params.get("doMetricMappingSwitcher");
        // If the key is absent, the mapper's switch is left unchanged. Otherwise parseBoolean
        // gives true only for "true" in any case, so for example "yes" turns it off.
        if (null == doMetricMappingSwitcher) {
            return;
        }
        boolean mapingSwitcher = Boolean.parseBoolean(doMetricMappingSwitcher);
        DataMetricMapper.getInstance().setMappingSwitcher(mapingSwitcher);
    }

    private void initialMappingGenerator(Map<String, String> params) {
        String metricMapStr = params.get("metricMap");
        // Without metricMap, the default groups are used. Invalid JSON is logged and returns
        // without initializing any groups. A valid value looks like {"g":["a","b"]}, which maps
        // group g to a and b.
        if (null == metricMapStr) {
            NeMetricMgr.getInstance().initMetricGroups();
            return;
        }

        Map<String, List<String>> metricGroupMap;
        try {
            metricGroupMap = objMapper.readValue(metricMapStr, new MetricStaticTypeReference());
        } catch (IOException ioe) {
            LOGGER.error("IO Exception", ioe);
            return;
        }
        NeMetricMgr.getInstance().initAndGetMetricGroups(metricGroupMap);
    }

    /**
     * Because it is a subclass, the full Map<String, List<String>> type survives at run time,
     * which Jackson needs to build typed lists.
     */
    private static class MetricStaticTypeReference extends TypeReference<Map<String, List<String>>> {
        MetricStaticTypeReference() {
        }
    }

    /**
     * Get resourec ID
     *
     * @return resourec ID
     */
    public String getResouceId() {
        return resouceId;
    }

    /**
     * Set resourec ID
     *
     * @param resouceId resourec ID
     */
    public void setResouceId(String resouceId) {
        this.resouceId = resouceId;
    }

    private void registerToShareCenter(Context context) {
        // Only pipeline tasks register the shared instances below. For other tasks nothing is
        // registered and register stays null.
        if (!TaskUtil.isPipeLineTask()) {
            return;
        }
        LOGGER.info("This is pipeline task and register to share center");
        TaskConfig.register();
        TaskConfig.getInstance().setAgentId(context.getString("agent_id"));
        TaskConfig.getInstance().setTaskId(context.getString("taskid"));
        // The task's thread count is reset to 0 at registration.
        TaskConfig.getInstance().getThreadCount().set(0);

        FlumeConfUtil.register();
        FlumeConfUtil.getInstance().setTaskId(context.getString("taskid"));
        FlumeConfUtil.getInstance().setAgentId(context.getString("agent_id"));
        FlumeConfUtil.getInstance().setTaskType(context.getString("task_type"));
        ParseTaskBuilder.register();
        NeMetricMgr.register();
        TrafficLimitHelper.register();
        FlumePluginIns.register();
        MaintSwitchHelper.register();
        // The returned instance is kept so stop can end its report timer.
        register = TrafficStatic.register();
        ParserIPHashTaskExecutorPool.register();
        NoPoolConnector.register();
        IPHashConnector.register();
        ResourceIDMgr.register();
        DataMetricMapper.register();
        StatisticConnector.register();
        WhitelistConnector.register();
        DataParserTaskPool.register();
        TaskObject.register();
        HeartBeatAgent.register();
        GeneralWhiteListManager.register();
        WhitelistCheckManager.register();
        EventTaskBuilder.register();
        EventDataPool.register();
    }

    /**
     * Both lists are walked whichever start path ran. The one for the path that did not run is
     * empty, and both are empty at the end.
     */
    private void stopDataParserExecutors() {
        for (DataParserExecutor dataParserExecutor : dataParserExecutorList) {
            dataParserExecutor.exitThread();
        }
        dataParserExecutorList.clear();
        for (EventParserExecutor eventParserExecutor : eventParserExecutorList) {
            eventParserExecutor.exitThread();
        }
        eventParserExecutorList.clear();
    }
}

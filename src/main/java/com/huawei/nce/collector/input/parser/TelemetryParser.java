/*
 * Turns telemetry protobuf payloads carried by Flume events into per-row field maps, then hands
 * the assembled events to the configured handler. doParse gets a Telemetry object either already
 * decoded on a BasicEvent or by parsing the raw body. parseData then resolves a cached
 * Message.Builder and a metric mapping for the sensor path, merges each GPB row into a message and
 * extracts its fields. appendToChannel turns every field map into a BasicEvent stamped with the
 * collection period and start time, drops those lacking res_id, and sendEvents forwards the batch.
 * initialize must run first so the interval and handler are set, and the two xPath caches are
 * static, so all parser instances share them.
 */
package com.huawei.nce.collector.input.parser;

import com.google.common.collect.Lists;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collect.filter.FilterManager;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.util.UniCollectAlarmUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.TimerLogFactory;
import com.huawei.nce.collector.common.util.log.TimerLogger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.constants.input.telemetryparser.assembler.BasicEventAssembler;
import com.huawei.nce.collector.constants.input.telemetryparser.assembler.EventAssemblerFactory;
import com.huawei.nce.collector.constants.input.telemetryparser.util.MessageBuilderManager;
import com.huawei.nce.collector.constants.input.telemetryparser.util.TelemetryValidator;
import com.huawei.nce.collector.flume.parser.EventDataPaser;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.TrafficStatic;
import com.huawei.nce.collector.yang.getter.IHuaweiFieldsGetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;

import telemetry.HuaweiTelemetry.Telemetry;
import telemetry.HuaweiTelemetry.TelemetryRowGPB;

/**
 * Telemetry数据的解析类
 */
public class TelemetryParser implements CollectorDataParser, EventDataPaser {
    /**
     * 普通日志
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TelemetryParser.class);
    /**
     * 限频日志
     */
    private static final TimerLogger TIMER_LOGGER = TimerLogFactory.getLogger(TelemetryParser.class);
    /**
     * Shared singleton that serves both the builder lookup by match key and the fields getter
     * registered under that same key.
     */
    private static MessageBuilderManager messageBuilderManagerInstance = MessageBuilderManager.getInstance();
    /**
     * 保存xPath与MessageBuilder的映射缓存，避免每次解析数据都重新匹配查找.
     */
    private static Map<String, Message.Builder> xPath2MessageBuildCacheMap = new HashMap<String, Message.Builder>();
    /**
     * 保存xPath与匹配到的xPath key的映射缓存
     */
    private static Map<String, String> xPath2MatchedXpathKeyCacheMap = new HashMap<String, String>();
    /**
     * 需要解析的Event
     */
    private Event event;

    /**
     * Period used instead of the telemetry's own period for sensor paths on the i-fit filter
     * whitelist; it stays a string and is parsed with Integer.parseInt once per message in
     * appendToChannel.
     */
    private String interval;

    /**
     * Receiver of assembled events; while it is null, sendEvents drops every batch.
     */
    private IEventHandler eventHandler;

    @Override
    public void initialize(Map<String, String> parameter, IEventHandler iEventHandler) throws TaskRunException {
        // Falls back to "1000" when the parameter map has no interval entry.
        this.interval = parameter.getOrDefault("interval", "1000");
        this.eventHandler = iEventHandler;
    }

    @Override
    public void setParserData(Event data) throws TaskRunException {
        // Read only by the no-argument doParse; the overload that takes an Event ignores this
        // field.
        this.event = data;
    }

    @Override
    public void doParse() throws TaskRunException {
        // Delegates so both entry points share the same decoding, null checks and parsing path.
        doParse(this.event);
    }

    /**
     * @param event Event
     * @throws TaskRunException throws TaskRunException
     */
    @Override
    public void doParse(Event event) throws TaskRunException {
        Telemetry telemetry = null;
        String sourceIP = null;
        String neUuid = null;
        // A BasicEvent already carries its decoded Telemetry plus the source IP and NE UUID used
        // later for validation; for raw events these two stay null.
        if (event instanceof BasicEvent) {
            telemetry = (Telemetry)((BasicEvent) event).getDeserializedDataObject();
            sourceIP = ((BasicEvent) event).getSourceIP();
            neUuid = ((BasicEvent) event).getNeUuid();
        } else {
            //首先检查body是否为空
            if (event.getBody() == null || event.getBody().length == 0) {
                // An empty body is skipped with a rate-limited warning and no exception, so one
                // bad event does not stop the caller.
                TIMER_LOGGER.warn( "The Body in event is empty, empty event.", new ArrayList<>());
                return;
            }
            try {
                // A malformed payload throws InvalidProtocolBufferException, which is logged
                // before the event is dropped.
                telemetry = Telemetry.parseFrom(event.getBody());
            } catch (InvalidProtocolBufferException e) {
                TIMER_LOGGER.error("Parse data from event body to Telemetry object error, "
                    + "error message : {}", Lists.newArrayList(e));
                return;
            }
        }
        //检查防止空指针。
        if (telemetry == null || telemetry.getSensorPath() == null || messageBuilderManagerInstance == null
                || messageBuilderManagerInstance.getMessageBuilderMap() == null) {
            TIMER_LOGGER.warn("Telemetry message or xPath or MessageBuilderManager or "
                + "MessageBuilderMap is null, please check", new ArrayList<>());
            return;
        }
        //输出pb数据头部字段
        printDeviceInfo(telemetry);
        // neUuid and sourceIP reach TelemetryValidator as they are, null for non-BasicEvent input.
        parseData(telemetry, neUuid, sourceIP, event);
    }

    /**
     * 输出pb数据头部字段
     *
     * @param telemetry Telemetry对象
     */
    private void printDeviceInfo(Telemetry telemetry) {
        // Debug level is checked on the plain logger, but the header line is written through the
        // rate-limited one; the check avoids building the argument list when debug is off.
        if (LOGGER.isDebugEnabled()) {
            String printDeviceInfo = "SubscriptionIdStr : {}, SensorPath : {}, CollectionID : {}, "
                + "CollectionStartTime : {}, CollectionEndTime : {}, MsgTimestamp : {}, CurrentPeriod : {}, "
                + "Exception : {}";
            TIMER_LOGGER.debug(printDeviceInfo,
                Lists.newArrayList(telemetry.getSubscriptionIdStr(), telemetry.getSensorPath(),
                    telemetry.getCollectionId(), telemetry.getCollectionStartTime(), telemetry.getCollectionEndTime(),
                    telemetry.getMsgTimestamp(), telemetry.getCurrentPeriod(), telemetry.getExceptDesc()));
        }
    }

    /**
     * 通知配置更新，此处不做处理
     *
     * @param configQw 配置通知内容
     * @throws TaskRunException 任务运行异常
     */
    @Override
    public void updateParserConfig(String configQw) throws TaskRunException {
    }

    /**
     * 解析teleMetry数据
     *
     * @param telemetry Telemetry对象
     * @param event     事件
     */
    private void parseData(final Telemetry telemetry, final String neUuid, final String sourceIP, Event event) {
        // The sensor path keys both the builder lookup and the metric mapping lookup.
        String xPath = telemetry.getSensorPath();
        Message.Builder messageBuilder = getMessageBuilder(xPath);
        NeMetricMappingExt mappingExt = NeMetricMgr.getInstance().getMappingExtByXpath(xPath);
        // If either lookup fails, the data matches no configured task, so an alarm is raised and
        // nothing is emitted for this message.
        if (messageBuilder == null || mappingExt == null) {
            uploadAlarm(xPath);
            return;
        }
        // 校验IP与metricGroup的ID
        String metricGroupId = mappingExt.getMetricGroup().getId();
        // A failed IP or metric-group check drops the whole message without further logging here.
        if (!TelemetryValidator.validateIpAndMetricGroupId(neUuid, sourceIP, metricGroupId, event)) {
            return;
        }
        // getMessageBuilder writes this key together with the builder cache, so the fields getter
        // is looked up under the same key that selected the builder.
        String matchedXpathKey = xPath2MatchedXpathKeyCacheMap.get(xPath);
        if (StringUtils.isEmpty(matchedXpathKey)) {
            return;
        }
        IHuaweiFieldsGetter fieldsGetter = (IHuaweiFieldsGetter) messageBuilderManagerInstance.getFieldsGetterMap()
            .get(matchedXpathKey);
        // Fails fast with a NullPointerException carrying this message if no getter is registered
        // for the matched key.
        Objects.requireNonNull(fieldsGetter, "fieldsGetter should not be null");
        List<Map<String, String>> allEventList = new ArrayList<>();
        long parseTotalStartTime = System.nanoTime();
        List<TelemetryRowGPB> telemetryRowGpbArray = telemetry.getDataGpb().getRowList();
        for (TelemetryRowGPB telemetryRowGpb : telemetryRowGpbArray) {
            try {
                long startTime = System.nanoTime();
                // 首先将rowGpb解析到message对象中
                Message messageObject = messageBuilder.mergeFrom(telemetryRowGpb.getContent()).build();
                printLog("merge Message cost nanos: ", startTime);
                long parseStartTime = System.nanoTime();
                // 然后从message里面拿到相关字段
                List<Map<String, String>> eventList = fieldsGetter.parse(messageObject, xPath, "time_id",
                    String.valueOf(telemetryRowGpb.getTimestamp()));
                allEventList.addAll(eventList);
                printLog("parse Message cost nanos:", parseStartTime);
            } catch (InvalidProtocolBufferException e) {
                // A row that fails to merge is logged and skipped, and the remaining rows are
                // still parsed.
                TIMER_LOGGER.warn("Exception while parsing the gpb row data to message, error message {}",
                    Lists.newArrayList(e));
            } finally {
                messageBuilder.clear();
            }
        }
        long parseTotalEndTime = System.nanoTime();
        TrafficStatic trafficStatic = TrafficStatic.getInstance();
        //如果实例对象为空或打印计时日志的开关没打开，则不打印日志
        if (isNullOrLightSwitcher(trafficStatic)) {
            recordlog(parseTotalStartTime, parseTotalStartTime, parseTotalEndTime);
        }

        // Runs even when no row produced data; an empty list then leads sendEvents to send
        // nothing.
        appendToChannel(allEventList, mappingExt.getMetricGroup(), xPath, event, getCommonHeader(telemetry));

        if (isNullOrLightSwitcher(trafficStatic)) {
            long cost = System.nanoTime() - parseTotalEndTime;
            TIMER_LOGGER.info("[appendToChannel] {}", Lists.newArrayList(cost));
        }
    }

    /**
     * Carries period and start time as strings; appendToChannel parses them back with
     * Integer.parseInt and Long.parseLong.
     */
    private Map<String, String> getCommonHeader(Telemetry telemetry) {
        int currentPeriod = telemetry.getCurrentPeriod();
        long collectionStartTime = telemetry.getCollectionStartTime();
        Map<String, String> map = new HashMap<>();
        map.put("currentPeriod", String.valueOf(currentPeriod));
        map.put("collectionStartTime", String.valueOf(collectionStartTime));
        return map;
    }

    /**
     * Returns true only when the instance is non-null and its event-life switch is on; a null
     * instance gives false.
     */
    private boolean isNullOrLightSwitcher(TrafficStatic trafficStatic) {
        return trafficStatic != null && trafficStatic.isEventLifeLightSwitcher();
    }

    private void recordlog(long parseStartTime, long parseTotalStartTime, long parseTotalEndTime) {
        // Both costs are end minus a start, e.g. start 100 and end 350 give 250; parseData passes
        // the same start twice, so both logged costs are equal.
        long parseTotalCost = parseTotalEndTime - parseTotalStartTime;
        long parseCost = parseTotalEndTime - parseStartTime;
        TIMER_LOGGER.info("[for parse time] cost: {}", Lists.newArrayList(parseTotalCost));
        TIMER_LOGGER.info("[parse time] start time: {}, end time: {}, cost time: {}",
            Lists.newArrayList(parseStartTime, parseTotalEndTime, parseCost));
    }

    /**
     * Tries up to three keys cut from the sensor path, widest first: for "mod:x/y/z" it tries
     * "x/y/z", then "x/y", then "x", and caches the first hit under the full path.
     */
    private Message.Builder getMessageBuilder(String xPath) {
        // 根据xPath获取到对应的Message.Builder，clone该Builder用来解析数据；
        Message.Builder messageBuilder = xPath2MessageBuildCacheMap.get(xPath);
        if (messageBuilder != null) {
            // The cached builder is a shared prototype, so every caller gets a clone and merging
            // rows never alters the cache.
            return messageBuilder.clone();
        }
        // 取第一个冒号后面的值作为第一次匹配的key
        String firstMatchKey = xPath.split(":")[1];
        if (StringUtils.isEmpty(firstMatchKey)) {
            TIMER_LOGGER.warn("Cannot find the message builder by the sensor path, the sensor path {}",
                Lists.newArrayList(xPath));
            return null;
        }
        TIMER_LOGGER.debug("First match xpath key is {}", Lists.newArrayList(firstMatchKey));
        messageBuilder = messageBuilderManagerInstance.getMessageBuilder(firstMatchKey);
        if (messageBuilder != null) {
            // Both caches are written together and keyed by the full sensor path, so later calls
            // skip matching and parseData can find the matched key.
            xPath2MatchedXpathKeyCacheMap.put(xPath, firstMatchKey);
            xPath2MessageBuildCacheMap.put(xPath, messageBuilder);
            return messageBuilder.clone();
        }
        // The shorter fallbacks are tried only when the first key has a slash; a key without one
        // goes straight to the final warning.
        if (firstMatchKey.contains("/")) {
            String[] xpathSplitArray = firstMatchKey.split("/");
            // 取前两段作为第二次匹配的key
            String secondMatchKey = xpathSplitArray[0] + "/" + xpathSplitArray[1];
            TIMER_LOGGER.debug("Second match xpath key is {}", Lists.newArrayList(secondMatchKey));
            messageBuilder = messageBuilderManagerInstance.getMessageBuilder(secondMatchKey);
            if (messageBuilder != null) {
                xPath2MatchedXpathKeyCacheMap.put(xPath, secondMatchKey);
                xPath2MessageBuildCacheMap.put(xPath, messageBuilder);
                return messageBuilder.clone();
            }
            // 取第一段作为第三次匹配的key
            String thirdMatchKey = xpathSplitArray[0];
            TIMER_LOGGER.debug("Third match xpath key is {}", Lists.newArrayList(thirdMatchKey));
            messageBuilder = messageBuilderManagerInstance.getMessageBuilder(thirdMatchKey);
            if (messageBuilder != null) {
                xPath2MatchedXpathKeyCacheMap.put(xPath, thirdMatchKey);
                xPath2MessageBuildCacheMap.put(xPath, messageBuilder);
                return messageBuilder.clone();
            }
        }
        // A miss is not cached, so the same path is matched again on every later message.
        TIMER_LOGGER.warn("Cannot find the message builder by the sensor path, the sensor path {}",
            Lists.newArrayList(xPath));
        return null;
    }

    private void uploadAlarm(String xPath) {
        // The task id from the Flume configuration identifies which task received the unexpected
        // data.
        String taskId = FlumeConfUtil.getInstance().getTaskId();
        // 如{AlarmMessage=收到的数据与任务不匹配,
        // RecivedXpath=/ANY/huawei-ifm:ifm/interfaces1/interface/ifDynamicInfo, TaskId=ABC}
        String alarmMessage = "AlarmMessage=The data received does not match the task," + "ReceivedXpath=" + xPath
                + "," + "TaskId=" + taskId;
        String errorMessage = UniCollectAlarmUtil.getInstance()
            .alarm(UnicollectAlarmEnum.RECEIVED_DATA_DOES_NOT_MATCH_TASK_ALARM, alarmMessage, "ParseData",
                "ParseData");
        // The alarm utility returns "success" when the alarm is raised; any other result is
        // treated as error text and logged.
        if (!StringUtils.equals("success", errorMessage)) {
            TIMER_LOGGER.error(errorMessage, new ArrayList<>());
        }
    }

    private void printLog(String msg, long nanoTime) {
        // Skipped unless TrafficStatic exists and its event-life switch is on, the same rule as
        // isNullOrLightSwitcher.
        if (TrafficStatic.getInstance() == null || !TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
            return;
        }
        long currentTime = System.nanoTime();
        // Elapsed nanoseconds are appended to the message, e.g. start 1000 and now 1600 give
        // "merge Message cost nanos: 600".
        String timeIntervalMsg = msg + (currentTime - nanoTime);
        TIMER_LOGGER.info(timeIntervalMsg, new ArrayList<>());
    }

    private void appendToChannel(List<Map<String, String>> allEventList, NeMetricGroup neMetricGroup, String xPath,
        Event event, Map<String, String> map) {
        LOGGER.debug("allEventList is:{}", allEventList);
        // The assembler is chosen per sensor path, so different paths may build their events
        // differently.
        BasicEventAssembler basicEventAssembler = EventAssemblerFactory.createAssembler(xPath);
        // The telemetry's current period applies by default.
        int period = Integer.parseInt(map.get("currentPeriod"));
        // 如果在i-fit的白名单，采集周期设置为配置的interval
        if (FilterManager.getInstance().isIFitAndEsqmXPath(xPath)) {
            // For whitelisted paths the configured interval overrides it, e.g. a telemetry period
            // of 10000 becomes 1000 under the default interval.
            period = Integer.parseInt(interval);
        }

        // Sized for the best case where no map is dropped for a missing res_id.
        List<Event> result = new ArrayList<>(allEventList.size());
        for (Map<String, String> metaDataMap : allEventList) {
            BasicEvent<?> basicEvent = basicEventAssembler
                .assemble(neMetricGroup, xPath, event, period, metaDataMap);
            // An event whose res_id extension is empty is logged and dropped instead of being
            // sent.
            if (StringUtils.isEmpty(basicEvent.getExtendDataItemValue("res_id"))) {
                printLog4NoResId(basicEvent);
                continue;
            }
            String collectionStartTime = map.get("collectionStartTime");
            // The start time is stored three ways, as the event field, a header and extend data,
            // and all three get the same value.
            basicEvent.setCollectionStartTime(Long.parseLong(collectionStartTime));
            basicEvent.getHeaders().put("collectionStartTime", collectionStartTime);
            basicEvent.addExtendData("collectionStartTime", collectionStartTime);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Collection start time to parse: {}", basicEvent.getCollectionStartTime());
            }
            result.add(basicEvent);
        }
        sendEvents(result);
    }

    private void printLog4NoResId(BasicEvent<?> basicEvent) {
        // Logs at info through the rate-limited logger, so repeated drops from one source do not
        // flood the log.
        TIMER_LOGGER.info("resId is empty, discard data ip = {}, xpath = {}", Lists.newArrayList(
            basicEvent.getSourceIP(), basicEvent.getSensorPath()));
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("resId is empty, basicEvent getExtendDataMap:{}", basicEvent.getExtendDataMap().toString());
            LOGGER.debug("resId is empty, basicEvent getHeaders:{}", basicEvent.getHeaders().toString());
        }
    }

    private void sendEvents(List<Event> basicEvents) {
        // Nothing is sent when no handler is set or when every event was dropped.
        if (eventHandler != null && !CollectionUtil.isEmpty(basicEvents)) {
            eventHandler.append(basicEvents);
        }
    }
}

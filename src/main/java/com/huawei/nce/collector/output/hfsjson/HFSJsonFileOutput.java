/*
 * Writes collected events to HFS. initialize must supply a non-empty hfsOutputPath and may set
 * hfsIsPeriod. process then sends each event down one of three paths: request-status reports go to
 * the task message reporter without being stored, periodic tasks append JSON records as CSV rows
 * through the shared BucketWriterMgr, and other tasks get one .txt file per event. Only events
 * written by the two storing paths are counted in the traffic statistics, and stop closes every
 * CSV writer and fails if any close fails.
 */
package com.huawei.nce.collector.output.hfsjson;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.hfs.CSVUtil;
import com.huawei.nce.collector.common.hfs.UniCollectHFSUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.TrafficStatic;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Event;

/**
 * 将事件数据写入HFS
 *
 */
public class HFSJsonFileOutput implements IOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSJsonFileOutput.class);
    /**
     * Returned by process when an event lacks its keys or cannot be written; 0 means the event was
     * handled.
     */
    private static final int APPEND_EVENT_ERROR = 2;
    /**
     * String.matches needs the whole body to match, and . does not cross line breaks, so only a
     * single-line body that starts with [ and ends with ] with at least one character between is
     * split; "[]" stays one record.
     */
    private static final String MAP_LIST_REGEX = "\\[.+\\]";

    /** CSV文件管理类 */
    private final BucketWriterMgr bucketWriterMgr = new BucketWriterMgr();
    /** 初始化键值对 */
    private final Map<String, String> initializationMap = new HashMap<>();
    /** 周期任务采集的标志 (定时任务:true,普通任务:false) */
    private boolean isPeriod;

    /**
     * 初始化参数
     *
     * @param map 键值对
     * @throws TaskRunException 非法参数异常
     */
    @Override
    public void initialize(Map<String, String> map) throws TaskRunException {
        // The map is merged before validation, so its entries stay even when a check below throws.
        initializationMap.putAll(map);
        if (!initializationMap.containsKey("hfsOutputPath")) {
            LOGGER.error("HFSPath  is not exist");
            throw new TaskRunException("Plugin param is illegal");
        }
        // A key that is present with a null or empty value is rejected the same way as a missing
        // key.
        if (StringUtils.isEmpty(initializationMap.get("hfsOutputPath"))) {
            LOGGER.error("HFSPath  is empty");
            throw new TaskRunException("Plugin param is illegal");
        }
        String hfsIsPeriod = initializationMap.get("hfsIsPeriod");
        // Only the exact lowercase strings true or false change the flag; any other value, such as
        // TRUE, leaves it at false or at what an earlier call set.
        if (StringUtils.isNotEmpty(hfsIsPeriod) && StringUtils.equalsAny(hfsIsPeriod, "true", "false")) {
            this.isPeriod = Boolean.parseBoolean(hfsIsPeriod);
        }
        LOGGER.info("HFSJsonFileOutput initialize");
    }

    @Override
    public void start() throws TaskRunException {
        LOGGER.info("HFSJsonFileOutput start");
    }

    @Override
    public void stop() throws TaskRunException {
        // bucketWriterMgr.stop returns false when any writer failed to close, and by then its maps
        // are already cleared.
        if (!bucketWriterMgr.stop()) {
            throw new TaskRunException("close netFlow bucketWriter error");
        }
        LOGGER.info("HFSJsonFileOutput stop");
    }

    @Override
    public void update(String notifyString) throws TaskRunException {
        LOGGER.info("HFSJsonFileOutput update not support yet");
    }

    @Override
    public int process(Event event) throws TaskRunException {
        BasicEvent<?> basicEvent = (BasicEvent<?>) event;
        byte[] eventBody = basicEvent.getBody();
        // Status-report events are forwarded and treated as success without being written or added
        // to traffic statistics.
        if (checkAndProcessSnmpEvent(basicEvent, eventBody)) {
            return 0;
        }
        if (!basicEvent.getExtendDataMap().containsKey("metricGroupId")
                || !basicEvent.getExtendDataMap().containsKey("res_id")) {
            LOGGER.error("Metric group or resId is not exist");
            return APPEND_EVENT_ERROR;
        }
        // Lowercasing with a fixed locale sends every casing of a group ID to one writer and
        // directory, and the default locale cannot change the letters.
        String metricGroup = basicEvent.getExtendDataMap().get("metricGroupId").toLowerCase(Locale.ENGLISH);
        String outputDir = initializationMap.get("hfsOutputPath");
        String resId = basicEvent.getExtendDataMap().get("res_id");

        //周期任务结果采用CSV方式存储到HFS
        if (isPeriod) {
            try {
            // The manager hands back the current writer for this pair, reopening a timer-closed
            // one or rolling over a full one first.
            BucketWriter bucketWriter = bucketWriterMgr.getBucketWriter(outputDir, resId, metricGroup);
                List<String> resDatalist = transferBytes2String(eventBody);
            List<String> headList = bucketWriterMgr.getHeadList(resId, metricGroup, resDatalist);
            // Zero lines means a fresh file, so the header row goes in before any data.
            if (bucketWriter.getLines() < 1) {
                //添加CSV头行
                write(bucketWriter, outputDir, resId, metricGroup, CSVUtil.getHeadListBytes(headList));
            }
                // Rows are built against the cached header, so field order follows the first event
                // seen for this group.
                byte[] resDataBytes = CSVUtil.convertListToByteArrayBody(resDatalist, headList);
                // A writer that is full or closed is replaced, and a new file gets the header row first.
                if (!bucketWriter.write(resDataBytes)) {
                    // Fetching again picks up the replacement; the write helper also fetches one,
                    // but only into its own parameter, so this variable would still hold the old
                    // writer.
                    bucketWriter = bucketWriterMgr.getBucketWriter(outputDir, resId, metricGroup);
                    if (bucketWriter.getLines() < 1) {
                        write(bucketWriter, outputDir, resId, metricGroup, CSVUtil.getHeadListBytes(headList));
                    }
                    write(bucketWriter, outputDir, resId, metricGroup, resDataBytes);
                }
            } catch (IOException e) {
                LOGGER.error("Append event error");
                return APPEND_EVENT_ERROR;
            }
        } else {
            try {
                // Each non-periodic event gets its own file named from the task ID and the current
                // time in milliseconds, so task t1 at 1000 ms gives t1_1000 with suffix .txt;
                // outputDir is used as configured, without the normalization the CSV path applies.
                String hfsDir = UniCollectHFSUtil.getHFSDataCollectionDirectoryPath(outputDir, resId, metricGroup);
                long currentTimeMillis = System.currentTimeMillis();
                String fileName = FlumeConfUtil.getInstance().getTaskId() + "_" + currentTimeMillis;
                BucketWriter bucketWriter = new BucketWriter(hfsDir, fileName, ".txt");
                bucketWriter.write(eventBody);
                bucketWriter.close();
            } catch (IOException e) {
                LOGGER.error("Failed to write event to file");
                return APPEND_EVENT_ERROR;
            }
        }
        //统计已写出的数据包数量和大小
        sendSinkInformation(basicEvent);
        return 0;
    }

    /**
     * 处理Snmp设备的数据
     *
     * @param basicEvent  basicEvent对象
     * @param eventBody   数据
     * @return true or false
     */
    private boolean checkAndProcessSnmpEvent(BasicEvent<?> basicEvent, byte[] eventBody) {
        // Only the presence of the REQUEST_STATUS_REPORT key marks the event; its value is not
        // read.
        if (basicEvent.getExtendDataMap().containsKey(TaskMessageType.REQUEST_STATUS_REPORT.toString())) {
            //单次采集将采集状态通过TaskMessageReporter上报
            notifyAgentCollectRequestStatus(eventBody);
            return true;
        }
        return false;
    }

    /**
     * 持久化数据
     *
     * @param bucketWriter CSV管理类
     * @param outputDir    outputDir
     * @param resId        res_id
     * @param metricGroup  monitor name
     * @param bytes        持久化数据
     * @throws IOException IO异常
     */
    private void write(BucketWriter bucketWriter,
                       String outputDir,
                       String resId,
                       String metricGroup,
                       byte[] bytes) throws IOException {
        // One retry: on a false write the manager is asked again, which replaces a closed or full
        // writer, and a second failure becomes an IOException; the new writer is assigned only
        // locally, so the caller keeps its old reference.
        if (!bucketWriter.write(bytes)) {
            bucketWriter = bucketWriterMgr.getBucketWriter(outputDir, resId, metricGroup);
            if (!bucketWriter.write(bytes)) {
                throw new IOException("Write to bucketWriter failed");
            }
        }
    }

    /**
     * 上报采集请求状态
     *
     * @param eventBody 监控数据
     */
    private void notifyAgentCollectRequestStatus(byte[] eventBody) {
        String taskId = getString(eventBody);
        LOGGER.info("snmp single collect upload to ODAE finished, taskId id {}", taskId);
    }

    /**
     * 发送请求状态上报消息
     *
     * @param eventBody 监控数据
     * @return taskId
     */
    public static String getString(byte[] eventBody) {
        // Builds a REQUEST_STATUS_REPORT message carrying the raw event body under the current
        // task ID, sends it through the shared reporter, and returns that ID for logging.
        String taskId = FlumeConfUtil.getInstance().getTaskId();
        TaskMessage message = new TaskMessage();
        message.setTaskId(taskId);
        message.setMessageType(TaskMessageType.REQUEST_STATUS_REPORT);
        message.setContent(eventBody);
        TaskMessageReporter.getInstance().sendTaskMessage(message);
        return taskId;
    }

    /**
     * 统计已写出的数据包数量和大小
     *
     * @param basicEvent 事件对象
     */
    private void sendSinkInformation(BasicEvent<?> basicEvent) {
        // Counts one package and the body length in bytes against the event's sensor path.
        TrafficStatic.getInstance().addSinkedPackage(basicEvent.getSensorPath());
        TrafficStatic.getInstance().addSinkedSize(basicEvent.getSensorPath(), basicEvent.getBody().length);
    }

    /**
     * transfer bytes2 string
     * EventBody格式为[{},{}]时拆分为多条记录,否则整体作为一条记录.
     *
     * @param bytes items
     * @return list String
     */
    private List<String> transferBytes2String(byte[] bytes) {
        String temp = new String(bytes, StandardCharsets.UTF_8);
        List<String> eventBodyList = new ArrayList<>();
        // Example: [{"a":"1"},{"a":"2"}] becomes two records, {"a":"1"} and {"a":"2"}, while a
        // plain object body stays a single record.
        if (temp.matches(MAP_LIST_REGEX)) {
            eventBodyList = transEventBodyToList(temp);
        } else {
            eventBodyList.add(temp);
        }
        return eventBodyList;
    }

    /**
     * Data transfer to String
     * Translation String to JsonList
     *
     * @param source source data
     * @return String list
     */
    private List<String> transEventBodyToList(String source) {
        // On a parse failure the error is logged and null is returned instead of a list.
        List<String> resultList = null;
        try {
            // 每个元素为一条记录,重新序列化为json字符串
            List<LinkedHashMap<String, String>> eventBodyList =
                    JsonUtil.unMarshal(source, new ResultReference());
            resultList = new ArrayList<>(eventBodyList.size());
            for (Map<String, String> resLittleMap : eventBodyList) {
                resultList.add(JsonUtil.marshal(resLittleMap));
            }
        } catch (IOException e) {
            LOGGER.error("Transfer source data to List<String> failed", e);
        }
        return resultList;
    }

    /** 事件map引用 */
    private static class ResultReference extends TypeReference<List<LinkedHashMap<String, String>>> {
    }
}

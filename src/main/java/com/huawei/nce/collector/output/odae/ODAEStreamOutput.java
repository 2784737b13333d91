/*
 * Sends each event body to a stream dataset, using connections from ODAEConnectionUtil. It keeps a
 * consecutive-failure counter and an on/off send switch for each dataset. process first sends
 * status-report events to TaskMessageReporter. For other events it picks the dataset and key
 * through overridable methods, checks the switch, and calls sendEvent, which sends with a
 * StreamCallback. A thrown ServerException or DatasetNotFoundException returns 1. After more than
 * MAXRETRYTIME straight failures, the calling thread sleeps, the switch is closed, and 2 is
 * returned. A failure reported to the callback also closes the switch. While a switch is closed,
 * process returns 2 at once, until a daemon timer task reopens it CLOSE_SEND_DATA_TIME later.
 */
package com.huawei.nce.collector.output.odae;

import com.huawei.cloudsop.odaehelper.api.conn.stream.IEventMetadata;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamCallback;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.output.odae.util.ODAEConnectionUtil;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.TrafficStatic;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Context;
import org.apache.flume.Event;

/**
 * <pre>
 * IOutputStream for ODAEStreamOutput
 * function :
 * Write data into ODAE Stream by odae-helper api
 * </pre>
 *
 */
public class ODAEStreamOutput implements IOutput {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ODAEStreamOutput.class);

    private static final String ALARM_MODULE_PROCESS = "Process";

    private static final String ALARM_MODULE_COMPLETION = "OnCompletion";

    /**
     * The counter is incremented before it is compared, so the fourth straight failure for a
     * dataset is the one that triggers the wait and the closed switch.
     */
    private static final int MAXRETRYTIME = 3;

    /**
     * Time in seconds that the failing calling thread sleeps before the switch is closed.
     */
    private static final int WAIT_TIME = 6;

    /**
     * Time in milliseconds (five minutes) before a closed dataset switch is reopened.
     */
    private static final Long CLOSE_SEND_DATA_TIME = 300000L;

    private final ODAEConnectionUtil odaeConnectionUtil = new ODAEConnectionUtil();

    /**
     * Set by initialize from the "topic" parameter, or "default-odae-topic" when it is missing.
     * Used whenever getDatasetName finds no dataset in the event.
     */
    private String defaultDatasetName;

    /**
     * Count of consecutive sendEvent exceptions for each dataset. It goes back to 0 after a call
     * that does not throw, and after the wait that follows too many failures.
     */
    private final Map<String, AtomicInteger> datasetName2RetryTimeMap = new ConcurrentHashMap<>();

    /**
     * A true value means sending is allowed. An entry is created as true the first time process
     * sees a dataset, and no shown code removes entries.
     */
    private volatile Map<String, AtomicBoolean> datasetName2SwitchMap = new ConcurrentHashMap<>();

    /**
     * A single daemon thread that runs the reopen tasks one at a time. Being a daemon, it does not
     * keep the JVM alive.
     */
    private final Timer timer = new Timer("sendDataSwitch", true);

    /**
     * Set up parameter
     *
     * @param paramsMap input parameter map
     */
    @Override
    public void initialize(Map<String, String> paramsMap) throws TaskRunException {
        String datasetNameStr = paramsMap.get("topic");
        if (datasetNameStr != null && !datasetNameStr.isEmpty()) {
            LOGGER.info("Using the static topic {}. This may be overridden by event headers",
                    datasetNameStr);
        } else {
            datasetNameStr = "default-odae-topic";
            LOGGER.warn("Topic was not specified. Using {} as the topic.", datasetNameStr);
        }
        defaultDatasetName = datasetNameStr;
        // The whole parameter map is also handed to the connection helper as stream configuration,
        // wrapped in a Flume Context.
        Context context = new Context(paramsMap);
        this.odaeConnectionUtil.setStreamConfig(context);
        LOGGER.debug("Kafka producer properties: {}", this.odaeConnectionUtil.getStreamConfig());
    }

    /**
     * Start sink
     */
    @Override
    public synchronized void start() {
        LOGGER.info("ODAEStreamOutput start");
    }

    /**
     * Stop sink and clear the connections
     */
    @Override
    public synchronized void stop() {
        LOGGER.info("ODAEStreamOutput stop");
        this.odaeConnectionUtil.clearConnections();
    }

    /**
     * update  task
     *
     * @param taskConfig taskConfig
     */
    @Override
    public void update(String taskConfig) throws TaskRunException {
        LOGGER.info("ODAEStreamOutput update not support yet");
    }

    /**
     * process event
     *
     * @param event basic event from sink
     */
    @Override
    public int process(Event event) throws TaskRunException {
        // The event must be a BasicEvent. Any other Event type throws ClassCastException here.
        BasicEvent<?> basicEvent = (BasicEvent<?>) event;

        byte[] eventBody = basicEvent.getBody();
        // Status-report events are passed to the task monitor instead of being sent, and they
        // count as handled (0).
        if (isSingleSnmpOrStatusReport(basicEvent, eventBody)) {
            return 0;
        }

        String datasetName = getDatasetName(basicEvent);
        String eventKey = getEventKey(basicEvent);

        // Events rejected by the check are dropped with a return value of 0, the same value as a
        // successful send.
        if (!checkDatasetNameAndEventKey(datasetName, eventKey)) {
            LOGGER.error("empty eventKey:{} or datasetName:{}", eventKey, datasetName);
            return 0;
        }
        // putIfAbsent runs first, so the get below always finds an entry.
        datasetName2SwitchMap.putIfAbsent(datasetName, new AtomicBoolean(true));
        boolean isSend = datasetName2SwitchMap.get(datasetName).get();
        // A closed switch rejects the event with 2 and makes no connection attempt.
        if (!isSend) {
            return 2;
        }
        return sendEvent(basicEvent, eventBody, datasetName, eventKey);
    }

    private int sendEvent(BasicEvent<?> basicEvent, byte[] eventBody, String datasetName, String eventKey) {
        LOGGER.debug("output odae data is:{}", basicEvent.getHeaders());
        long startTime = System.currentTimeMillis();
        StreamEvent<String, byte[]> record = new StreamEvent<>(eventKey, eventBody);
        IStreamDatasetConn<String, byte[]> streamDatasetConn = null;
        // The counter is shared by all threads sending to the same dataset.
        AtomicInteger retryTimes = datasetName2RetryTimeMap.computeIfAbsent(datasetName, k -> new AtomicInteger(0));
        try {
            streamDatasetConn = this.odaeConnectionUtil.getStreamDatasetConn(datasetName);
            // sendEvent not throwing resets the failure count. Errors reported later reach
            // StreamCallback.onCompletion instead.
            streamDatasetConn.sendEvent(record,
                    new StreamCallback(record, startTime, TrafficStatic.getInstance(), basicEvent));
            retryTimes.set(0);
            return 0;
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("sendEvent failed, will reconnect!", e);
            // streamDatasetConn is still null here if getStreamDatasetConn itself threw.
            this.odaeConnectionUtil.closeConn(datasetName, streamDatasetConn);
            // Example: failures 1 to 3 each return 1. On the fourth the count reaches 4, which is
            // more than 3, so the thread sleeps 6 s, the count resets, the switch closes, and 2 is
            // returned.
            if (retryTimes.incrementAndGet() > MAXRETRYTIME) {
                LOGGER.error("dataset name :{} already retry {} times,will wait for {} second and discard the data", datasetName, MAXRETRYTIME, WAIT_TIME);
                waitDefaultTime();
                retryTimes.set(0);
                // The callback may already have closed the switch. In that case this step is
                // skipped and no second timer is scheduled.
                if (datasetName2SwitchMap.get(datasetName).get()) {
                    closeSendDataSwitch(datasetName);
                }
                return 2;
            }
            return 1;
        }

    }

    /**
     * A report is recognised only by the REQUEST_STATUS_REPORT key in the extend data map,
     * whatever the protocol.
     */
    private boolean isSingleSnmpOrStatusReport(BasicEvent<?> basicEvent, byte[] eventBody) {
        if (basicEvent.getExtendDataMap().containsKey(TaskMessageType.REQUEST_STATUS_REPORT.toString())) {
            notifyAgentCollectRequestStatus(eventBody);
            return true;
        }
        return false;
    }

    /**
     * Default that accepts any pair, including null values. Subclasses may be stricter.
     */
    protected boolean checkDatasetNameAndEventKey(String datasetName, String eventKey) {
        return true;
    }

    /**
     * Reads "key" from the extend data map and may return null.
     */
    protected String getEventKey(BasicEvent<?> event) {
        return event.getExtendDataMap().get("key");
    }

    /**
     * Only GRPC, NETCONF, UDP and TCP events can name their own dataset through "datasetName".
     * Other protocols always use defaultDatasetName. A null protocol throws NullPointerException
     * in the switch.
     */
    protected String getDatasetName(BasicEvent<?> event) {
        String datasetName;
        BasicEvent.ProtocolEnum transportProtocol = event.getTransportProtocol();
        switch (transportProtocol) {

            case GRPC:
            case NETCONF:
            case UDP:
            case TCP:
                datasetName = event.getExtendDataMap().get("datasetName");
                if (StringUtils.isEmpty(datasetName)) {
                    datasetName = defaultDatasetName;
                }
                break;
            default:
                datasetName = defaultDatasetName;
        }
        return datasetName;
    }

    private void notifyAgentCollectRequestStatus(byte[] eventBody) {
        // The event body is forwarded unchanged as the message content, tagged with the agent's
        // task id.
        String taskId = FlumeConfUtil.getInstance().getTaskId();
        TaskMessage message = new TaskMessage();
        message.setTaskId(taskId);
        message.setMessageType(TaskMessageType.REQUEST_STATUS_REPORT);
        message.setContent(eventBody);
        TaskMessageReporter.getInstance().sendTaskMessage(message);
        LOGGER.info("snmp single collect upload to ODAE finished, taskId id {}", taskId);
    }

    /**
     * Blocks the sending thread. If interrupted, it restores the interrupt flag, and the caller
     * still returns 2.
     */
    private void waitDefaultTime() {
        try {
            TimeUnit.SECONDS.sleep(WAIT_TIME);
        } catch (InterruptedException e) {
            LOGGER.error("interrupt while waiting odae service.");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Receives the outcome of one send. On success it updates the traffic counts, and on failure
     * it closes the dataset's switch.
     */
    private class StreamCallback extends IStreamCallback<String, byte[]> {
        private final long startTime;

        private final BasicEvent<?> basicEvent;

        private final TrafficStatic trafficStatic;

        StreamCallback(StreamEvent<String, byte[]> event, long startTime, TrafficStatic trafficStatic,
                BasicEvent<?> basicEvent) {
            super(event);
            this.startTime = startTime;
            this.basicEvent = basicEvent;
            this.trafficStatic = trafficStatic;
        }

        @Override
        public void onCompletion(IEventMetadata iEventMetadata, Exception e,
                StreamEvent<String, byte[]> streamEvent) {
            if (e != null) {
                // The dataset is worked out again from the event, using the same overridable rule
                // that process used.
                String datasetName = getDatasetName(basicEvent);

                LOGGER.error("sendEvent failed, will reconnect!", e);
                // The retry counter is not changed here. Only the switch is closed, and only if
                // its entry exists and is open.
                if (datasetName2SwitchMap.get(datasetName) != null && datasetName2SwitchMap.get(datasetName).get()) {
                    closeSendDataSwitch(datasetName);
                }
            } else {
                // Counts are kept per sensor path: one package, plus the body length in bytes.
                if (trafficStatic != null) {
                    trafficStatic.addSinkedPackage(basicEvent.getSensorPath());
                    trafficStatic.addSinkedSize(basicEvent.getSensorPath(), basicEvent.getBody().length);
                }
            }
            long eventElapsedTime = System.currentTimeMillis() - startTime;
            LOGGER.debug("Acked message partition:{} ofset:{}", iEventMetadata.partition(), iEventMetadata.offset());
            LOGGER.debug("Elapsed time for send: {}", eventElapsedTime);
        }
    }

    /**
     * Precondition: an entry for datasetName exists. compareAndSet lets only the caller that moves
     * the switch from true to false schedule a reopen, so threads racing here add just one timer
     * task.
     */
    private void closeSendDataSwitch(String datasetName) {
        LOGGER.warn("odae server can not connect. operate dataSetNameSwitch : datasetName = {}, DataSetSwitch = {} ",
                datasetName, datasetName2SwitchMap.get(datasetName));
        boolean closeResult = datasetName2SwitchMap.get(datasetName).compareAndSet(true, false);
        if (closeResult) {
            LOGGER.warn("close sendDataSwitch success. datasetName = {}", datasetName);
            // reopen the switch after CLOSE_SEND_DATA_TIME milliseconds
            TimerTask timerTask = new TimerTask() {
                // The field initialiser runs when the task is created, so this records the thread
                // that closed the switch, not the timer thread.
                String timerThreadName = Thread.currentThread().getName();



                @Override
                public void run() {

                    AtomicBoolean datasetSwitcher = datasetName2SwitchMap.get(datasetName);
                    boolean openResult;

                    if (datasetSwitcher != null) {
                        // This reopens only a switch that is still false, and logs the result
                        // either way.
                        openResult = datasetName2SwitchMap.get(datasetName).compareAndSet(false, true);
                    } else {
                        LOGGER.error("can't get the datasetSwitcher by datesetName, datasetName :{}", datasetName);
                        openResult = false;
                    }

                    LOGGER.warn("open sendDataSwitch.datasetName ={}, threadName ={} , timerThreadName ={}, "
                                    + "openResult ={} ", datasetName, timerThreadName, openResult);
                    if (openResult) {
                        LOGGER.warn("open sendDataSwitch success. datasetName = {}", datasetName);
                    }
                }

            };

            // Runs once, CLOSE_SEND_DATA_TIME ms from now, on the timer's single thread.
            timer.schedule(timerTask, CLOSE_SEND_DATA_TIME);

        }

    }
}

/*
 * Drains a Flume channel in batches and hands each event to a loaded IOutput plugin on a fixed
 * pool of 16 worker threads. configure must run before start: it loads the plugin class, first
 * from the classpath and otherwise from a plugins directory, and creates the handler and the
 * SinkCounter. Each process call begins a channel transaction, puts the events held in the
 * fallback queue back into the channel, then takes up to 100 events; a TaskEvent triggers a
 * heartbeat message and ends the batch. Events that the plugin asks to retry, or that the pool
 * rejects, wait in the fallback queue until the next call.
 */
package com.huawei.nce.collector.sink;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.event.TaskEvent;
import com.huawei.nce.collector.heartbeat.HeartBeatAgent;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.pipeline.config.IConfigurable;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.pipeline.sink.AbstractSink;
import com.huawei.nce.collector.utils.ClassLoaderUtils;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.MaintSwitchHelper;
import com.huawei.nce.collector.utils.TaskMessageHelper;
import com.huawei.nce.collector.utils.TrafficStatic;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.flume.Channel;
import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.EventDeliveryException;
import org.apache.flume.FlumeException;
import org.apache.flume.Sink;
import org.apache.flume.Transaction;
import org.apache.flume.instrumentation.SinkCounter;

/**
 * sink适配，将数据异步发往下游。
 *
 */
public class CollectSinkAdaptor extends AbstractSink implements IConfigurable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectSinkAdaptor.class);
    /**
     * Used as both core and maximum size, so the pool keeps exactly 16 threads.
     */
    private static final int SINK_THREAD_NUM = 16;
    /**
     * Bound of the pool's work queue. Once 16 tasks are running and 100000 are waiting, execute
     * throws RejectedExecutionException, which process turns into a fallback and a BACKOFF.
     */
    private static final int QUEUE_CAPACITY = 100000;
    private static final int COUNT_GETEVENTONCE = 100;
    private static final int SLEEP_TIME = 3;
    /**
     * Return code from handler.process for a failed send. Such events are counted per sensor path
     * and not retried, unlike the BACKOFF code.
     */
    private static final int SEND_FAILED_FLAG = 2;
    private final FlumeConfUtil util = FlumeConfUtil.getInstance();
    /**
     * Output plugin created by configure; start and stop are forwarded to it and every SinkTask
     * calls it.
     */
    private IOutput handler;
    private SinkCounter sinkCounter;
    private final MaintSwitchHelper maintSwitchHelper = MaintSwitchHelper.getInstance();
    private final ThreadPoolExecutor sinkThreadsPool = new ThreadPoolExecutor(SINK_THREAD_NUM,
            SINK_THREAD_NUM, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(QUEUE_CAPACITY),
            new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                    (t, e) -> LOGGER.error("unexpected exceptions: ", e))
                    .setNameFormat("sinkThreads").build());
    /**
     * Unbounded, so put does not block here; worker threads add to it and the process thread
     * drains it.
     */
    private final BlockingQueue<Event> needFallBackEventQueue = new LinkedBlockingQueue<Event>();

    /**
     * Runs one event through the plugin on a pool thread. Every exception is caught here, so a
     * failure becomes a FAULT message instead of reaching the pool's uncaught-exception handler.
     */
    private final class SinkTask implements Runnable {
        private final Event event;

        /**
         * CONSTRUCTOR
         *
         * @param event Event
         */
        private SinkTask(Event event) {
            this.event = event;
        }

        @Override
        public void run() {
            try {
                LOGGER.debug("start handle sink task");
                // add controller for debuglevel
                long t = 0;
                // Timing is taken and logged only when the event-lifecycle switch is on.
                if (TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
                    t = System.nanoTime();
                    LOGGER.info("ODAE.Sink start: {}", t);
                }
                // process处理结果[0:success,1:error,2:error,other:success
                int status = handler.process(event);
                if (TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
                    long e = System.nanoTime();
                    long timeInterval = e - t;
                    LOGGER.info("ODAE.Sink end :{};cost :{}", e, timeInterval);
                }
                // Flume's Sink.Status declares READY then BACKOFF, so ordinal 1 means the plugin
                // asked for a retry; the event returns to the channel on the next process call.
                if (status == Sink.Status.BACKOFF.ordinal()) {
                    addEventToFallbackQueue(event);
                    return;
                }
                // A failed send is dropped after being counted, and the sensor path is counted
                // only for a BasicEvent.
                if (status == SEND_FAILED_FLAG) {
                    if (event instanceof BasicEvent) {
                        String sensorPath = ((BasicEvent) event).getSensorPath();
                        TrafficStatic.getInstance().addFailedSinkedPackage(sensorPath);
                    }
                    return;
                }
                // Only events the plugin accepted reach this point, and they are mirrored to
                // maintenance only when the switch is on and the helper selects the event.
                if (maintSwitchHelper.isMaintSwitch() && maintSwitchHelper.isNeedSend(event)) {
                    sendSchemaData2OpsMaint((BasicEvent)event);
                }
            } catch (TaskRunException e) {
                handleException("task:{} sink process TaskRunException:", e);
            } catch (Exception e) {
                handleException("task:{} sink process exception:", e);
            }
        }

        /**
         * Reports the fault with the current task id and the exception message.
         */
        private void handleException(String format, Exception e) {
            LOGGER.error(format, util.getTaskId(), e);
            TaskMessage message = TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage());
            TaskMessageReporter.getInstance().sendTaskMessage(message);
        }
    }

    /**
     * Returns BACKOFF when the first take finds the channel empty or the pool rejects an event,
     * and READY otherwise. For example, 30 events followed by null give READY and an underflow
     * count, while a TaskEvent as the third event stops the batch after two submitted events.
     * Events are only submitted to the pool, so the transaction is committed without waiting for
     * the worker tasks.
     */
    public Sink.Status process() throws EventDeliveryException {
        Sink.Status result = Sink.Status.READY;
        Channel channel = getChannel();
        Transaction transaction = null;
        transaction = channel.getTransaction();
        Event event = null;
        try {
            if (null != transaction) {
                // Begins the transaction, then puts the fallback events back in that same
                // transaction before the batch is taken.
                transactionBegin(transaction);
                // 将回退队列中的event放回channel
                fallbackTheEvent(channel);
                long processedEvents = 0;
                int num = 0;

                // 从channel拉去event，默认100个
                for (processedEvents = 0; processedEvents < COUNT_GETEVENTONCE; processedEvents++) {
                    event = channel.take();
                    if (event == null) {
                        // A null take ends the batch, and getStatus decides between BACKOFF and
                        // READY from how many events were taken.
                        result = getStatus(result,  processedEvents);
                        break;
                    }
                    // 针对 TaskEvent 直接跳出前一次循环体，给发送心跳消息
                    if (event instanceof TaskEvent) {
                        // The TaskEvent is not passed to the plugin and is not counted in num.
                        checkEvent(event);
                        // 针对 TaskEvent 直接跳出此次循环
                        break;
                    } else {
                        try {
                            sinkThreadsPool.execute(new SinkTask(event));
                        } catch (RejectedExecutionException ree) {
                            LOGGER.warn("sink pool is full, event will be retried", ree);
                            // The rejected event has already been taken from the channel, so it is
                            // held in the fallback queue and put back on the next call.
                            addEventToFallbackQueue(event);
                            result = Sink.Status.BACKOFF;
                            break;
                        }
                        num++;
                    }
                }
                // Counts only the events submitted to the pool, not TaskEvents or rejected events.
                sinkCounter.addToEventDrainSuccessCount(num);
            } else {
                LOGGER.warn("fail to get flume transaction");
            }
        } catch (Error e) {
            LOGGER.error("Failed to publish events", e);
            LOGGER.error("Failed to commit transaction.Transaction rolled back.", e);
            // Only the last taken event is requeued; events submitted earlier in the batch are
            // left with the pool.
            if (event != null) {
                // 需要添加回队列
                addEventToFallbackQueue(event);
            }
            // Waits 3 seconds before returning READY so the runner does not retry at once; an
            // interrupt cuts the wait short and restores the flag.
            try {
                // 退避处理，休眠 3s
                TimeUnit.SECONDS.sleep(SLEEP_TIME);
            } catch (InterruptedException ie) {
                LOGGER.error("failed to sleep thread ", e);
                Thread.currentThread().interrupt();
            }
        } finally {
            // Commit and close run on every path, including after an Error.
            closeTransaction(transaction);
        }
        return result;
    }

    /**
     * Only the exact message for an already open transaction is tolerated, so a transaction left
     * open is reused. Any other IllegalStateException propagates out of process, and the finally
     * block still commits.
     */
    private void transactionBegin(Transaction transaction) {
        try {
            transaction.begin();
        } catch (IllegalStateException ie) {
            logWarn(ie);
        }
    }

    private void logWarn(IllegalStateException ie) {
        if ("begin() called when transaction is OPEN!".equals(ie.getMessage())) {
            // 已经是打开状态，不用再begin了
            LOGGER.warn("don't need to begin state because it is opened");
        } else {
            throw ie;
        }
    }

    /**
     * The heartbeat is sent only while the agent is not marked dead, and the event is stamped with
     * the agent id first.
     */
    private void checkEvent(Event event) {
        if (!util.isAgentIsDead()) {
            ((TaskEvent) event).setAgengId(util.getAgentId());
            // 发心跳消息
            TaskMessage message = TaskMessageHelper.createTaskHeartbeatMessage();
            TaskMessageReporter.getInstance().sendTaskMessage(message);
            LOGGER.info(event.toString());
        }
    }

    /**
     * The transaction is null when getTransaction returned null, and then nothing is committed.
     */
    private void closeTransaction(Transaction transaction) {
        if (transaction != null) {
            transaction.commit();
            transaction.close();
        }
    }

    /**
     * Zero events taken means the channel was empty, which gives BACKOFF and an empty-batch count.
     * A partial batch keeps the incoming status and counts an underflow.
     */
    private Sink.Status getStatus(Sink.Status result, long processedEvents) {
        Sink.Status res = result;
        if (processedEvents == 0) {
            res = Sink.Status.BACKOFF;
            sinkCounter.incrementBatchEmptyCount();
        } else {
            sinkCounter.incrementBatchUnderflowCount();
        }
        return res;
    }

    /**
     * Without a handler a FAULT message is sent and super.start() is skipped, so the sink does not
     * enter the started state. A TaskRunException from handler.start is only reported, and the
     * sink still starts.
     */
    @Override
    public synchronized void start() {
        LOGGER.info("CollectSink start");
        sinkCounter.start();
        if (handler == null) {
            LOGGER.error("sink handler is null，task:{} sink start exception:", util.getTaskId());
            // 启动失败状态需要反馈任务状态
            TaskMessage message = TaskMessageHelper.createTaskDescriptionMessage("FAULT", "sink handler is null");
            TaskMessageReporter.getInstance().sendTaskMessage(message);
            return;
        }
        try {
            handler.start();
        } catch (TaskRunException e) {
            LOGGER.error("task:{} sink start exception:", util.getTaskId(), e);
            // 启动失败状态需要反馈任务状态
            TaskMessage message = TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage());
            TaskMessageReporter.getInstance().sendTaskMessage(message);
        }
        super.start();
    }

    /**
     * The plugin is stopped before the pool is shut down. Shutdown lets tasks already queued run
     * but accepts no new ones.
     */
    @Override
    public synchronized void stop() {
        LOGGER.info("CollectSink Sink {} stopped.");
        try {
            handler.stop();
        } catch (TaskRunException e) {
            LOGGER.error("task:{} sink stop exception:", util.getTaskId(), e);
            // 停止失败状态需要反馈任务状态
            TaskMessage message = TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage());
            TaskMessageReporter.getInstance().sendTaskMessage(message);
        }
        sinkCounter.stop();
        sinkThreadsPool.shutdown();
        super.stop();
    }

    /**
     * Must run before start and process, since it sets up the handler and the SinkCounter that
     * both of them use.
     */
    public void configure(Context context) {
        // 加载param.json 配置的Sink实现类
        String plugin = context.getString("plugin");
        util.setMonitorPeriod(context.getString("monitorPeriod"));
        // The plugin's initialize receives this copy of every sink parameter.
        Map<String, String> paraMap = new HashMap<>(context.getParameters());

        // Created only once, so a later configure call keeps the same counter.
        if (null == sinkCounter) {
            sinkCounter = new SinkCounter(getName());
        }
        // 判断是否是嵌入式模式
        util.setEmbbedSource(context.getString("embbedsource") != null);
        // SingleTask处理：param.json中的period为0
        if (0 == util.getTaskPeriod()) {
            // A period of 0 marks a single run, and task.period=0 tells the plugin to process
            // synchronously.
            paraMap.put("task.period", "0");
            LOGGER.info("single task period,output plugin will process synchronize!");
        }

        // 调用各种Sink
        Class<?> handleClass = null;
        // The sink's own class loader is tried first; only a ClassNotFoundException falls back to
        // the plugins directory.
        try {
            // 优先从classPath获取
            handleClass = Class.forName(plugin, true, this.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            handleClass = getClass(plugin);
        }
        if (handleClass == null) {
            throw new FlumeException("handleClass is null");
        }
        try {
            // The plugin class needs an accessible no-argument constructor. It is registered with
            // FlumePluginIns before initialize, so it stays registered even if initialize fails.
            handler = (IOutput) handleClass.newInstance();
            FlumePluginIns.getInstance().setOutputPlugin(handler);
            handler.initialize(paraMap);
        } catch (TaskRunException tre) {
            // An initialization failure is reported through the heartbeat agent and then aborts
            // configuration.
            HeartBeatAgent.getInstance().reportFault(tre.getMessage());
            throw new FlumeException("TaskRunException:", tre);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new FlumeException("Configure Exception", e);
        }
    }

    /**
     * Every file in the plugin directory is added as a URL, and one class loader over all of them
     * resolves the class. Any lookup failure stops the traffic timer, clears the shared task info
     * and is rethrown as a FlumeException.
     */
    private Class<?> getClass(String plugin) {
        Class<?> handleClass = null;
        LOGGER.warn("Cannot find class in ClassPath,will search in {}!", plugin);
        // step 1 :get process current path
        String classPath = getClassPath(plugin);
        try {
            File file = FileUtils.getFile(classPath);
            if (!file.exists()) {
                throw new FlumeException("There are no Plugin JAR we can find,Please check your Jar Path! ");
            }
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                throw new FlumeException("There are no Plugin JAR we can find,Please check your Jar! ");
            }
            List<URL> list = new ArrayList<>(files.length);
            for (File f : files) {
                list.add(f.toURI().toURL());
            }
            // 插件的包统一放入到一个ClassLoader
            handleClass = ClassLoaderUtils.getInstance().createPluginClass(list, plugin);
            if (handleClass == null) {
                String exceptionMsg = String.format(Locale.ENGLISH, "Cant't find plugin:%s!", plugin);
                throw new FlumeException(exceptionMsg);
            }
            LOGGER.info("Load Class From dir:{} success!", classPath);
        } catch (MalformedURLException | FlumeException e1) {
            // 停止计时器
            TrafficStatic.getInstance().stopTimer();
            // 清理任务信息
            ShareCenter.clearTaskInfo(util.getTaskId());
            throw new FlumeException("CollectSink Configure Error: ", e1);
        }
        return handleClass;
    }

    /**
     * Copies the event headers, adds the timestamp and source IP, and sends them with the metric
     * group id. The id is lower-cased with a fixed locale, so the result does not depend on the
     * default locale.
     */
    private void sendSchemaData2OpsMaint(BasicEvent<?> basicEvent) {
        // 发送schema数据到运维
        NeMetricMappingExt metricMappingExt = NeMetricMgr.getInstance().getMappingExtByXpath(basicEvent.getSensorPath());
        String neMetricGroupId = metricMappingExt.getMetricGroup().getId().toLowerCase(Locale.ENGLISH);
        String deviceIp = basicEvent.getSourceIP();
        HashMap<String, String> schemaData = new HashMap<>(basicEvent.getHeaders());
        schemaData.put("timestamp", String.valueOf(basicEvent.getTimestamp()));
        schemaData.put("sourceIP", deviceIp);
        TaskMessageReporter.getInstance()
                .sendTaskMessage(TaskMessageHelper.createMaintSchemaDataMessage(neMetricGroupId, deviceIp, schemaData));
    }

    /**
     * Resolves <root>/plugins/<pluginName>. When this class is loaded from a jar, the resource
     * path looks like file:/a/lib/x.jar!/com/..., the text between file: and ! is the jar, and two
     * getParentFile calls give /a. If there is no jar or /a is unreadable, the app root is used
     * instead.
     */
    private String getClassPath(String pluginName) {
        String classDir = null;
        String classPath = null;
        ClassLoader classLoader = CollectSink.class.getClassLoader();
        if (null != classLoader) {
            URL url = classLoader.getResource("com/huawei/nce/collector/sink/CollectSink.class");
            if (null != url) {
                classPath = url.getPath();
            }
        }
        if (null != classPath && classPath.contains(".jar!")) {
            File root = new File(classPath.substring("file:".length(), classPath.indexOf('!')))
                    .getParentFile().getParentFile();
            if (root.canRead()) {
                classDir = assembleClassDir(pluginName, root);
            }
        }
        // 未能从jar路径获取时使用应用根目录
        String userDir = EnvsUtil.getInstance().getAppRoot();
        if (classDir == null) {
            File root = FileUtils.getFile(userDir);
            classDir = assembleClassDir(pluginName, root);
        }
        classDir = normalizeClassDir(pluginName, classDir);
        return classDir;
    }

    /**
     * Returns null when the canonical path fails. getClassPath then falls back to the app root,
     * and a second null ends in a FlumeException.
     */
    private String assembleClassDir(String pluginName, File root) {
        String classDir = null;
        try {
            classDir = root.getCanonicalPath()
                    + File.separator + "plugins" + File.separator + pluginName;
        } catch (IOException e) {
            LOGGER.error("IOException when call getCanonicalPath: {}", root.getName());
        }
        return classDir;
    }

    private String normalizeClassDir(String pluginName, String classDir) {
        if (classDir == null) {
            throw new FlumeException(String.format(Locale.ENGLISH, "Cant't find plugin : %s!", pluginName));
        }
        // NFKC folds compatibility characters in the path before it is used to open the directory.
        return Normalizer.normalize(classDir, Normalizer.Form.NFKC);
    }

    /**
     * Drains the whole queue in one call, including events that worker threads add while the loop
     * runs.
     */
    private void fallbackTheEvent(Channel channel) {
        // 从队列里面获取失败需要回退的event，放回到通道中
        while (true) {
            // 判断队列里面有没有数据，如果有数据就放入到channel中，队列为空时，则退出
            Event event = needFallBackEventQueue.poll();
            if (event == null) {
                break;
            }
            channel.put(event);
        }
    }

    /**
     * If the put is interrupted, the event is not queued and the interrupt flag is restored.
     */
    private void addEventToFallbackQueue(Event event) {
        try {
            needFallBackEventQueue.put(event);
        } catch (InterruptedException ie) {
            LOGGER.error("Transaction rollback failed", ie);
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public String toString() {
        return "CollectSink";
    }
}

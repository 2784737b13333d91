/*
 * Runs an IPeriodInput plugin on a fixed clock inside a Flume source. doConfigure must run before
 * doStart: it loads the plugin class, first from the classpath and otherwise from the jars under
 * <flume_home>/plugins/<plugin>, creates an instance, and reads the start time, period and time
 * unit. doStart initializes the plugin with a handler around the channel processor and arms a
 * single-thread timer. Each TimerRunnable tick hands the window [lastTime, currTime] to a
 * five-thread pull pool and reschedules itself for the next absolute start time.
 * PluginFutureCallback turns each finished or failed process call into a TaskEvent on the channel.
 */
package com.huawei.nce.collector.source;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.IPeriodInput;
import com.huawei.nce.collector.event.TaskEvent;
import com.huawei.nce.collector.heartbeat.HeartBeatAgent;
import com.huawei.nce.collector.utils.ClassLoaderUtils;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Context;
import org.apache.flume.FlumeException;
import org.apache.flume.conf.Configurables;
import org.apache.flume.instrumentation.SourceCounter;
import org.apache.flume.source.AbstractEventDrivenSource;

/**
 * 按配置周期定时调度 {@link IPeriodInput} 插件进行采集的source
 */
public abstract class AthenaScheduledSource extends AbstractEventDrivenSource {
    // 日志对象
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AthenaScheduledSource.class);
    /**
     * Subdirectory of the Flume home under which joinClassPath expects one folder per plugin name.
     */
    private static final String PLUGIN_CLASS_PATH = "plugins";

    // 时间相关
    private static final long SECONDSUNIT = 1000L;
    /**
     * Millisecond lengths used by genNextStartTime: 60000 is 60 × 1000, 3600000 is 60 × 60000, and
     * DAYSUNIT is 24 of those hours.
     */
    private static final long MINUTESUNIT = 60000L;
    private static final long HOURSUNIT = 3600000L;
    private static final long DAYSUNIT = 86400000L;

    // 定时拉取线程数，默认5个
    private static final int NUMBER_THREADS = 5;

    private static final int NUMBER_OF_MILLISECONDS = 1000;

    private String pluginName; // 插件名称
    private Map<String, String> paraMap; // 用户在页面输入的参数以及配置文件配置参数
    /**
     * Created in doConfigure and driven from doStart. The timer does not wait for a run to finish,
     * so up to five process calls can overlap when one run outlasts the period.
     */
    private IPeriodInput delegate; // 真正的采集类

    // 拉取任务周期和开始时间配置参数
    private String startTime; // 任务开始时间
    /**
     * Zero means a single run: doStart skips the start-time computation and TimerRunnable does not
     * reschedule.
     */
    private int period; // 任务执行周期数值（amount of time）
    /**
     * The DAYS default lasts only until doOtherConfigure, which replaces it with the configured
     * unit or SECONDS.
     */
    private TimeUnit timeUnit = TimeUnit.DAYS; // 任务执行周期时间单位

    private SourceCounter sourceCounter; // source计数器
    private ScheduledExecutorService timer; // 定时拉取线程池
    private ListeningExecutorService executor; // 任务执行线程池

    /**
     * Set by joinClassPath only when this class was loaded from a readable jar.
     * handleClassNotFound and getUrls read it.
     */
    private String classDir; // 插件存放路径

    @Override
    protected void doStart() throws FlumeException {
        sourceCounter.start();

        AthenaEventDrivenHandler eventHandler = new AthenaEventDrivenHandler(getChannelProcessor(), sourceCounter);
        // If initialize fails, the fault is reported to the heartbeat agent and no timer or pool
        // is created, so doStop finds both null.
        try {
            delegate.initialize(paraMap, eventHandler);
        } catch (TaskRunException e) {
            LOGGER.error("task source start exception", e);
            HeartBeatAgent.getInstance().reportFault(e.getMessage());
            return;
        }

        timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                .setNameFormat("schedule-source-timer thread-%d").build());
        executor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(NUMBER_THREADS, new ThreadFactoryBuilder()
                .setNameFormat("schedule-source-pull thread-%d").build()));
        long initialDelay = 0; // 首次执行 ，默认是立即执行，单位为毫秒ms
        long firstStartTime = 0; // 默认首次运行时间为当前系统时间，单位ms

        // A period of 0 keeps both values at 0, so the single run starts at once with the current
        // time.
        if (0 != period) {
            if (startTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                // If parsing fails, both values stay 0 and the task starts at once, as if no start
                // time had been set.
                try {
                    Date parse = sdf.parse(startTime);
                    firstStartTime = parse.getTime();
                    initialDelay = firstStartTime - System.currentTimeMillis();
                    // Moves a past start time forward by whole periods until it lies in the
                    // future, which keeps the configured phase. For example, start 10:00:00,
                    // period 15 MINUTES and now 10:40 step through 10:15, 10:30 and 10:45, giving
                    // a delay of 5 minutes.
                    while (initialDelay < 0) {
                        firstStartTime = genNextStartTime(firstStartTime);
                        initialDelay = firstStartTime - System.currentTimeMillis();
                    }
                } catch (ParseException e) {
                    LOGGER.error("", e);
                }
            } else {
                //须对时间向下取整，保持在整秒
                firstStartTime = System.currentTimeMillis() / SECONDSUNIT * SECONDSUNIT;
            }
        }
        //线程对象，实现run()
        TimerRunnable run = new TimerRunnable(firstStartTime);
        //按初始延时执行
        timer.schedule(run, initialDelay, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdown stops new work from being accepted but neither waits for nor interrupts process
     * calls already running.
     */
    @Override
    protected void doStop() throws FlumeException {
        sourceCounter.stop();
        if (timer != null) {
            timer.shutdown();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public void doConfigure(Context context) throws FlumeException {
        // Fails the configuration when the plugin key is missing.
        Configurables.ensureRequiredNonNull(context, AthenaSourceConfigurationConstants.CONFIG_PLUGIN_CLASS);
        pluginName = context.getString(AthenaSourceConfigurationConstants.CONFIG_PLUGIN_CLASS);// 获取plugin名称
        paraMap = context.getParameters();// 获取param参数列表

        // 插件类对象
        Class<IPeriodInput> pluginClass = null;
        // 采集器计数器对象
        if (null == sourceCounter) {
            // Created only once, so a reconfigured source keeps its counters.
            sourceCounter = new SourceCounter(getName());
        }

        FlumeException flumeException = null;

        // joinClassPath must run first because the fallback in handleClassNotFound needs classDir.
        try {
            // 加载外部插件被加载的jar依赖的类
            joinClassPath();
            pluginClass = (Class<IPeriodInput>) Class.forName(pluginName);//forName会加载类
        } catch (ClassNotFoundException e) {
            //如果在classPath中没加载到类就从自定义目录加载类
            pluginClass = handleClassNotFound();
        } catch (IOException e) {
            throw new FlumeException(e);
        } finally {
            // The finally block runs on every path, including after an IOException, so the
            // schedule settings are read even when loading failed. newInstance needs an accessible
            // no-argument constructor; its errors are kept and thrown after the block.
            try {
                if (pluginClass != null) {
                    delegate = pluginClass.newInstance();// 创建实例
                }
                doOtherConfigure(context);
            } catch (InstantiationException | IllegalAccessException e) {
                flumeException = new FlumeException(e);
            }
        }

        if (flumeException != null) {
            throw flumeException;
        }
    }

    //找不到类的时候就新建类加载器从指定目录加载类
    private Class<IPeriodInput> handleClassNotFound() {
        LOGGER.warn("Cant find class in ClassPath,will search in {}!", new Object[]{classDir});
        // 从指定的path加载
        List<URL> list = null;
        // An IOException while building the URL list is rethrown as FlumeException; a missing or
        // empty plugin directory already throws FlumeException in getUrls.
        try {
            list = getUrls();
            Class<IPeriodInput> pluginClass = ClassLoaderUtils.getInstance().createPluginClass(list, pluginName);
            LOGGER.warn("Load Class From dir:{}!", new Object[]{classDir});

            return pluginClass;
        } catch (IOException e) {
            LOGGER.error("get class url error", e);
            throw new FlumeException(e);
        }
    }

    /**
     * Every entry of classDir becomes a URL with no filter by extension, so subdirectories and
     * non-jar files also reach the plugin class loader.
     */
    private List<URL> getUrls() throws MalformedURLException {
        // 如果传入的是一个目录 ，获取该目录下的所有文件
        File file = new File(classDir);
        List<URL> list = new ArrayList<URL>();
        if (file.exists()) {
            File[] files = file.listFiles();

            if (null == files || 0 == files.length) {
                throw new FlumeException("There are no Plugin JAR we can find,Please check your Jar! ");
            }

            for (File f : files) {
                // 遍历目录下的所有文件
                list.add(f.toURI().toURL());
            }
        } else {
            throw new FlumeException("There are no Plugin JAR we can find,Please check your Jar Path! ");
        }

        return list;
    }

    private void doOtherConfigure(Context context) {
        startTime = context.getString("task.starttime");
        // The period defaults to 1 and the unit to SECONDS. TimeUnit.valueOf needs an exact enum
        // name such as MINUTES and throws IllegalArgumentException for anything else.
        period = context.getInteger(AthenaSourceConfigurationConstants.CONFIG_TASK_PERIOD, 1);
        FlumeConfUtil.getInstance().setTaskPeriod(period); //将获取到的周期配置保存到FlumeConfUtil
        String tunit = context.getString(AthenaSourceConfigurationConstants.CONFIG_TASK_TIME_UNIT, TimeUnit.SECONDS.name());
        timeUnit = TimeUnit.valueOf(tunit);
    }

    /**
     * Adds one period to lastTime in milliseconds; for example, period 2 with HOURS adds
     * 7,200,000. Every unit other than SECONDS, MINUTES and HOURS, including MILLISECONDS, takes
     * the default branch and advances by days.
     */
    private long genNextStartTime(long lastTime) {
        long nextTime = 0;
        switch (timeUnit) {
            case SECONDS:
                nextTime = lastTime + SECONDSUNIT * period;
                break;
            case MINUTES:
                nextTime = lastTime + MINUTESUNIT * period;
                break;
            case HOURS:
                nextTime = lastTime + HOURSUNIT * period;
                break;
            default:
                nextTime = lastTime + DAYSUNIT * period;
                break;
        }
        return nextTime;
    }

    /**
     * 设置插件存放路径
     */
    private void joinClassPath() throws IOException {
        URL classUrl = null;
        ClassLoader classLoader = AthenaScheduledSource.class.getClassLoader();
        if (null != classLoader) {
            // Looks up this class's own .class resource to learn whether it was loaded from a jar.
            classUrl = classLoader.getResource("com/huawei/nce/collector/source/AthenaScheduledSource.class");
        }
        if (classUrl != null) {
            // 获取资源路径
            String classPath = classUrl.getPath();
            // 如果是在jar包中，则路径形如 file:<flume_home>/lib/xxx.jar!/com/huawei/nce/collector/source/AthenaScheduledSource.class

            // 获取flume home
            if (classPath.contains(".jar!")) {
                // jar包路径为<flume_home>/lib/xxx.jar， 需要向上取到<flume_home>
                File root = new File(classPath.substring("file:".length(), classPath.indexOf('!'))).getParentFile()
                        .getParentFile();
                // For example, file:/opt/flume/lib/a.jar!/... yields /opt/flume/lib/a.jar, then
                // /opt/flume, and classDir /opt/flume/plugins/<plugin>. An unreadable root leaves
                // classDir unchanged.
                if (!root.canRead()) {
                    return;
                }
                // flume_home/plugins/pluginname
                classDir = root.getCanonicalPath() + File.separator + PLUGIN_CLASS_PATH + File.separator + pluginName;
            }
        }
    }

    /**
     * Calls the plugin once for the window from lastTime to currTime; the long constructor turns 0
     * into a null Date.
     */
    private final class PollableRunnable implements Callable<Long> {
        private Date lastTime;
        private Date currTime;

        private PollableRunnable(Date lastDate, Date currDate) {
            lastTime = lastDate;
            currTime = currDate;
        }

        private PollableRunnable(long lastMillis, long currMillis) {
            if (lastMillis != 0) {
                lastTime = new Date(lastMillis);
            }
            if (currMillis != 0) {
                currTime = new Date(currMillis);
            }
        }

        public Long call() throws TaskRunException {
            return delegate.process(lastTime, currTime); // 处理插件
        }
    }

    /**
     * The first window has equal start and end, both the first start time, or the current time
     * when 0 is passed. Each later window starts where the previous one ended.
     */
    private final class TimerRunnable implements Runnable {
        private long lastTime;
        private long currTime;

        private TimerRunnable(long time) {
            this.lastTime = time == 0 ? System.currentTimeMillis() : time;
            this.currTime = time == 0 ? System.currentTimeMillis() : time; //运行时间与下次运行一致
        }

        public void run() {
            ListenableFuture<Long> future = executor.submit(new PollableRunnable(lastTime, currTime));
            // With directExecutor, the callback runs on whichever thread completes the future,
            // normally a pull-pool thread.
            Futures.addCallback(future, new PluginFutureCallback(currTime), MoreExecutors.directExecutor());

            //计算下次执行时间
            lastTime = currTime;
            // The delay is measured to an absolute time, so a late tick does not push later ones
            // back. A negative delay makes the executor run the next tick at once.
            currTime = genNextStartTime(currTime);
            long now = System.currentTimeMillis();
            //只要不为0，就一直设置定时器下次执行
            if (0 != period) {
                timer.schedule(this, currTime - now, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * time is the scheduled end of the run's window and is reported as the event's start time.
     * totalRecords is the counter's running accepted count, not a per-run figure.
     */
    private class PluginFutureCallback implements FutureCallback<Long> {
        private final long time;

        PluginFutureCallback(long startMillis) {
            time = startMillis;
        }

        public void onSuccess(Long result) {
            String taskName = getName();
            //设置任务事件对象
            TaskEvent event = new TaskEvent();
            // Both callbacks read taskid from the configured parameters, so a missing key gives a
            // null id.
            event.setTaskId(paraMap.get("taskid"));
            event.setTaskName(taskName);
            event.setComplete(true); //设置标记位，状态位
            event.setSuccessful(true);
            event.setStartTime(time);
            event.setAgengId(FlumeConfUtil.getInstance().getAgentId());//注入采集器id
            event.setRecords(result);
            event.setTotalRecords(sourceCounter.getEventAcceptedCount()); //本次一级任务共接收到数量
            //如果插件周期是0，线程睡眠1s
            if (period == 0) {
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    LOGGER.error("Interrupted Exception", e);
                    Thread.currentThread().interrupt();//睡眠异常，恢复当前线程的中断标志
                }
            }
            getChannelProcessor().processEvent(event);//发送事件到通道
        }

        /**
         * Failures send an event that carries the throwable's message and no record count.
         */
        public void onFailure(Throwable t) {
            LOGGER.error("", t);
            String taskName = getName();
            TaskEvent event = new TaskEvent();
            event.setTaskId(paraMap.get("taskid"));
            event.setTaskName(taskName);
            event.setComplete(true);//设置标记位，状态位
            event.setSuccessful(false);
            event.setStartTime(time);
            event.setErrMsg(t.getMessage());
            event.setTotalRecords(sourceCounter.getEventAcceptedCount());
            event.setAgengId(FlumeConfUtil.getInstance().getAgentId());
            getChannelProcessor().processEvent(event);
        }
    }
}

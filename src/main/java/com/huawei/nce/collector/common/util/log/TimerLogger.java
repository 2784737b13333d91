/*
 * Throttles repeated log messages. The first occurrence of a message text is logged at once, later
 * identical texts only increase a counter, and a daemon timer reports each counter once per
 * minute. Three maps keyed by the message text hold its level, the first call's arguments and its
 * count. needIncrement registers new texts and starts the timer when it is not running. The timer
 * task reports and resets counts, drops texts that had no repeats, and cancels itself once no
 * texts remain.
 */
package com.huawei.nce.collector.common.util.log;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 重复日志每分钟输出一次，并输出1分钟之内所有相同日志重复次数
 */
public class TimerLogger {
    // 输出间隔
    private static final long PRINT_LOG_PERIOD = 60 * 1000;

    // 是否开启定时器
    private final AtomicBoolean isTimerStart = new AtomicBoolean(false);

    // 定时器
    private final Timer timer = new Timer("TimerLogger", true);

    // 日志所属类名
    private final String className;

    // 同步锁
    private final Object lockObject = new Object();

    /**
     * 重复日志key：日志内容，value：累计次数
     */
    private final ConcurrentHashMap<String, AtomicLong> logString2RecordNumMap = new ConcurrentHashMap<>();

    /**
     * 重复日志key：日志内容，value：日志等级
     */
    private final ConcurrentHashMap<String, EnumLogLevel> logString2LogLevelMap = new ConcurrentHashMap<>();
    /**
     * 重复日志key：日志内容，value：日志参数
     */
    private final ConcurrentHashMap<String, List<?>> logString2ArgsMap = new ConcurrentHashMap<>();

    /**
     * 构造函数
     *
     * @param className className
     */
    public TimerLogger(String className) {
        this.className = className;
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // 定时器逻辑
        TimerTask timerTask = new TimerTask() {
            // Runs on the timer thread every 60 seconds, concurrently with the logging methods,
            // which keep changing the same maps.
            @Override
            public void run() {
                // Iterators over a ConcurrentHashMap are weakly consistent, so entries added or
                // removed during the pass do not throw.
                Iterator<Map.Entry<String, AtomicLong>> iterator = logString2RecordNumMap.entrySet().iterator();
                // 每分钟循环监测重复log，输出对应次数
                while (iterator.hasNext()) {
                    Map.Entry<String, AtomicLong> entry = iterator.next();
                    String logString = entry.getKey();
                    AtomicLong recordNum = entry.getValue();
                    // The value is read once so that the test and the printed count agree.
                    long currRecordNum = recordNum.get();
                    EnumLogLevel logLevel = logString2LogLevelMap.get(logString);
                    List<?> args = logString2ArgsMap.get(logString);
                    String logNeedToPrint;
                    // A zero count means no repeat since the last run, so the text is forgotten in
                    // all three maps; its next occurrence counts as a first one again and is
                    // printed immediately.
                    if (currRecordNum == 0) {
                        iterator.remove();
                        logString2LogLevelMap.remove(logString);
                        logString2ArgsMap.remove(logString);
                        logNeedToPrint = "Last minute log wasn't printed: " + logString;
                        printLogByLevel(logNeedToPrint, logLevel, args);
                    } else {
                        // Example: five calls in one minute print the first at once and count
                        // four, so this prints "cached 4 times" and resets the count to 0. If the
                        // next minute has no calls, the text is dropped.
                        logNeedToPrint = "Last minute log cached " + currRecordNum + " times: " + logString;
                        printLogByLevel(logNeedToPrint, logLevel, args);
                        recordNum.set(0);
                    }
                }
                // 最后的逻辑，如果Timer中log为空，停止timer循环并且将标志位置为false
                if (logString2RecordNumMap.isEmpty()) {
                    Optional.ofNullable(UniCollectLogFactory.getLog(TimerLogger.class))
                            .ifPresent((u) -> u.info("TimerLogger already canceled"));
                    // This cancels only the current TimerTask; the Timer and its daemon thread
                    // stay available for the next startTimer.
                    cancel();
                    isTimerStart.set(false);
                }
            }
        };
        // Timer.schedule with a period uses fixed delay: the first run comes 60 seconds after
        // scheduling, then later runs follow roughly every 60 seconds.
        timer.schedule(timerTask, PRINT_LOG_PERIOD, PRINT_LOG_PERIOD);
        isTimerStart.set(true);
    }

    /**
     * 重复日志打印
     *
     * @param logNeedToPrint logNeedToPrint
     * @param logLevelParam logLevelParam
     * @param argArr argArr
     */
    private void printLogByLevel(String logNeedToPrint, EnumLogLevel logLevelParam, List<?> argArr) {
        // The output logger is looked up by class name on each print; if none is returned, the
        // message is dropped.
        Logger logger = UniCollectLogFactory.getLog(className);
        if (logger == null) {
            return;
        }
        switch (logLevelParam) {
            case INFO:
                logger.info(logNeedToPrint, argArr);
                break;
            case WARN:
                logger.warn(logNeedToPrint, argArr);
                break;
            case ERROR:
                logger.error(logNeedToPrint, argArr);
                break;
            case DEBUG:
                logger.debug(logNeedToPrint, argArr);
                break;
            default:
        }

    }

    /**
     * 判断是否需要次数累加
     *
     * @param logLevelParam logLevelParam
     * @param logStringParam logStringParam
     * @param argArrParam argArrParam
     * @return boolean
     */
    private boolean needIncrement(EnumLogLevel logLevelParam, String logStringParam, List<?> argArrParam) {
        // true means the text was already registered, so the caller increments its counter.
        boolean needIncrement = true;
        // The check runs without a lock so that already registered texts, the common case, never
        // contend for the lock.
        if (!logString2ArgsMap.containsKey(logStringParam)) {
            // 先无锁判断，已记录的日志无需加锁
            synchronized (lockObject) {
                // 双重检查
                if (logString2ArgsMap.containsKey(logStringParam)) {
                    return true;
                }
                // The args map is the registration marker tested above; level and counter entries
                // are filled in the same locked block, and the counter starts at 0.
                logString2ArgsMap.put(logStringParam, argArrParam);
                logString2LogLevelMap.put(logStringParam, logLevelParam);
                logString2RecordNumMap.computeIfAbsent(logStringParam, k -> new AtomicLong(0));
                String logNeedToPrint = "Print repeat log for the first time: " + logStringParam;
                // The first occurrence is printed immediately and is not counted, so the timer
                // reports only repeats.
                printLogByLevel(logNeedToPrint, logLevelParam, argArrParam);
                // 如果定时器已经启动，直接退出;如果未启动，启动定时器
                if (isTimerStart.get()) {
                    needIncrement = false;
                } else {
                    // Registering a text always returns false; the only difference is whether a
                    // timer must be started first.
                    Optional.ofNullable(UniCollectLogFactory.getLog(TimerLogger.class))
                            .ifPresent((u) -> u.info("TimerLogger already started"));
                    startTimer();
                    needIncrement = false;
                }
            }
        }
        return needIncrement;
    }

    /**
     * debug接口
     *
     * @param logStringParam logStringParam
     * @param args args
     * @param <T> T
     */
    public final <T> void debug(String logStringParam, List<T> args) {
        // Guava copies the caller's list, so the arguments stored for the first occurrence are not
        // changed if the caller later modifies its list.
        if (needIncrement(EnumLogLevel.DEBUG, logStringParam, Lists.newArrayList(args))) {
            // The counter can be missing when the timer has just dropped this text; the occurrence
            // is then not counted.
            Optional.ofNullable(logString2RecordNumMap.get(logStringParam)).ifPresent(AtomicLong::incrementAndGet);
        }
    }

    /**
     * info接口
     *
     * @param logStringParam logStringParam
     * @param args args
     * @param <T> T
     */
    public final <T> void info(String logStringParam, List<T> args) {
        if (needIncrement(EnumLogLevel.INFO, logStringParam, Lists.newArrayList(args))) {
            Optional.ofNullable(logString2RecordNumMap.get(logStringParam)).ifPresent(AtomicLong::incrementAndGet);
        }
    }

    /**
     * error接口
     *
     * @param logStringParam logStringParam
     * @param args args
     * @param <T> T
     */
    public final <T> void error(String logStringParam, List<T> args) {
        if (needIncrement(EnumLogLevel.ERROR, logStringParam, Lists.newArrayList(args))) {
            Optional.ofNullable(logString2RecordNumMap.get(logStringParam)).ifPresent(AtomicLong::incrementAndGet);
        }
    }

    /**
     * warn接口
     *
     * @param logStringParam logStringParam
     * @param args args
     * @param <T> T
     */
    public final <T> void warn(String logStringParam, List<T> args) {
        if (needIncrement(EnumLogLevel.WARN, logStringParam, Lists.newArrayList(args))) {
            Optional.ofNullable(logString2RecordNumMap.get(logStringParam)).ifPresent(AtomicLong::incrementAndGet);
        }
    }

  /**
   * 日志等级枚举 DEBUG, INFO, WARN, ERROR
   */
  public enum EnumLogLevel {
    /**
     * debug等级
     */
    DEBUG,
    /**
     * info等级
     */
    INFO,
    /**
     * warn等级
     */
    WARN,
    /**
     * error等级
     */
    ERROR
  }
}

/*
 * Owns the single worker thread and the bounded queue on which every PacketParseTask runs. The
 * constructor reads parseQueueSize from conf/kpi.properties under the application root and falls
 * back to ParseMonitor.PARSE_QUEUE_SIZE_MAX when the file cannot be loaded or the key is absent. A
 * value that is not an integer makes parseInt throw while the singleton is built. Because the pool
 * uses DiscardPolicy, a task submitted while the queue is full is dropped with no exception and no
 * log.
 */
package com.huawei.nce.collect.input.kpicollectorserver.protoparse;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.protobuf.Message;
import com.huawei.nce.collector.NeFlowInfo;
import com.huawei.nce.collector.common.util.EnvsUtil;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * 解析控制类
 *
 */
public final class ParseController {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParseController.class);

    private static final int CORE_POOL_SIZE = 1;

    private static final int MAXIMUM_POOL_SIZE = 1;

    private static final long KEEP_ALIVE_TIME = 0L;

    private static final ParseController INSTANCE = new ParseController();

    private final LinkedBlockingQueue<Runnable> taskQue;

    private final ExecutorService executorService;

    // 队列大小从 kpi.properties 读取
    private ParseController() {
        String kpiPropsFile = EnvsUtil.getInstance().getAppRoot() + File.separator + "conf" + File.separator
                + "kpi.properties";
        Properties kpiProps = new Properties();

        try {
            // On a load failure the empty Properties object remains in use, so the default size
            // applies.
            kpiProps = PropertiesLoaderUtils.loadProperties(new FileSystemResource(kpiPropsFile));
        } catch (IOException e) {
            LOGGER.error("load kpi.properties error");
        }
        int parseQueueSize = Integer
                .parseInt(kpiProps.getProperty("parseQueueSize", String.valueOf(ParseMonitor.PARSE_QUEUE_SIZE_MAX)));
        LOGGER.info("kpi parseQueueSize: {}", parseQueueSize);
        taskQue = new LinkedBlockingQueue<>(parseQueueSize);
        // With a core and maximum size of one, tasks run one at a time in submission order. The
        // handler logs exceptions that escape a task, so the pool can replace the thread.
        executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.MILLISECONDS, taskQue,
                new ThreadFactoryBuilder().setUncaughtExceptionHandler((t, e1) -> {
                    LOGGER.error("unexpected exceptions: ", e1);
                }).build(), new ThreadPoolExecutor.DiscardPolicy());
    }

    public static ParseController getInstance() {
        return INSTANCE;
    }

    /**
     * 返回解析队列数据量
     *
     * @return 队列数据量
     */
    public int getTaskQueSize() {
        // Counts waiting tasks only, not the one running; ParseMonitor polls it.
        return taskQue.size();
    }

    /**
     * 下发task任务
     *
     * @param message Message
     * @param neFlowInfo neFlowInfo
     */
    public void launchParseTask(Message message, NeFlowInfo neFlowInfo) {
        // One task is created per packet, each with its own merge buffer, but each shares the
        // given NeFlowInfo.
        Runnable task = new PacketParseTask(message, neFlowInfo);
        executorService.execute(task);
    }
}

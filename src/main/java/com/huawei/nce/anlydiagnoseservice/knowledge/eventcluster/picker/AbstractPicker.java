/*
 * Runs a background loop that keeps asking the subclass's pick for matured Situations and sends
 * each one, converted to a SituationMessage, through the messenger. The loop runs on a one-thread
 * pool whose threads are named from a counter. Each thread gets a handler that logs an uncaught
 * failure and calls start again to submit a fresh loop. No picking happens until start is called
 * after construction.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.picker;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.MessageService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.SituationMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于实现提取目标Situation及执行发送动作的抽象基类
 */
public abstract class AbstractPicker implements PickService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractPicker.class);

    private static final int PICKER_WORKER_NUMBER = 1;
    private static final long PICKER_ALIVE_TIME = 200L;
    private static final int PICKER_WORK_QUEUE_SIZE = 1;

    private final ExecutorService picker;
    private final MessageService<SituationMessage, EventMessage> messenger;

    public AbstractPicker(MessageService<SituationMessage, EventMessage> messenger) {
        this.messenger = messenger;
        // The pool has one core thread, one maximum thread and a queue of one task. The 200-second
        // keep-alive only applies to threads above the core size, so it has no effect here.
        picker = new ThreadPoolExecutor(PICKER_WORKER_NUMBER, PICKER_WORKER_NUMBER, PICKER_ALIVE_TIME,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(PICKER_WORK_QUEUE_SIZE), new PickerThreadFactory());
    }

    /**
     * 启动pick工作，负责调用pick方法并发送成熟的Situation
     */
    public void start() {
        LOGGER.info("Picker started.");
        picker.execute(() -> {
            // The loop never returns on its own; it only ends if an exception escapes it.
            while (true) {
                List<Situation> maturedSituations = pick();
                // An empty result makes the loop wait one second before polling again; a non-empty
                // result loops straight back to pick.
                if (maturedSituations.size() == 0) {
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException e) {
                        // The interruption is logged and the loop continues polling.
                        LOGGER.error("Error occurs when thread sleep", e);
                    }
                } else {
                    // Situations are sent in the order pick returned them. An exception from send
                    // ends the loop and goes to the thread's uncaught-exception handler.
                    maturedSituations.forEach(situation -> {
                        messenger.send(SituationMessage.from(situation));
                    });
                }
            }
        });
    }

    /**
     * 线程池的ThreadFactory
     */
    class PickerThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "Cluster-Picker-Worker-";
        /**
         * The counter starts at 1, so the first thread is named Cluster-Picker-Worker-1.
         */
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Picker using one thread with name={}.", name);
            Thread thread = new Thread(r, name);
            thread.setUncaughtExceptionHandler(new PickerExceptionHandler());
            return thread;
        }
    }

    /**
     * 线程池的ExceptionHandler，发生未捕获异常时重新启动picker
     */
    class PickerExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            LOGGER.error("UncaughtException happened in picker={}. Restart picker.", t.getName(), e);
            // Submits a new polling loop to the same executor, which runs it on a thread made by
            // this factory, so the new thread also gets this handler.
            AbstractPicker.this.start();
        }
    }
}

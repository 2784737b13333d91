/*
 * Buffers lists of RhmMsgInfo in three bounded queues, one each for PON, K4 and telemetry
 * instances, so that producers can hand off work to a consumer. The queues are static, so every
 * instance of this Spring service shares them. Each queue has the same four calls: put blocks
 * while the queue is full, poll waits a limited time, and size and empty checks report the current
 * state without blocking.
 */
package com.misara.app.monitorinstance.pon.mgr.service;

import com.misara.app.monitorinstance.pon.mgr.deployer.model.RhmMsgInfo;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 自动删除实例
 *
 */
@Service
public class AutoDeleteInstanceService {
    /**
     * 表示抽象资源层层级
     */
    public static final int RES_LEVEL = 0;

    /**
     * 表示网元预置层级
     */
    public static final int NE_LEVEL = 1;

    /**
     * The codes 0, 1 and 2 tell the three instance kinds apart, matching the three queues below.
     */
    public static final int TELEMETRY_INSTANCE_TYPE = 2;

    public static final int PON_INSTANCE_TYPE = 0;

    public static final int K4_INSTANCE_TYPE = 1;

    /**
     * 表示实例自动销毁工具类userName
     */
    public static final String AUTO_DELETE_USER = "AutoDeleteInstance";


    private static final Logger LOGGER = LoggerFactory.getLogger(AutoDeleteInstanceService.class);

    /**
     * Each queue holds at most 2000 lists; a put beyond that waits until a consumer polls.
     */
    private static final int CAPACITY_2000 = 2000;
    /**
     * Poll wait in seconds; after 10 seconds with nothing queued, the poll methods return null.
     */
    private static final int TIME_OUT = 10;
    /**
     * A static final queue created at class load, so the service's scope does not affect what is
     * queued.
     */
    private static final BlockingQueue<List<RhmMsgInfo>> PON_RHM_MSG_INFO_QUEUE =
            new LinkedBlockingQueue<>(CAPACITY_2000);

    private static final BlockingQueue<List<RhmMsgInfo>> K4_RHM_MSG_INFO_QUEUE =
            new LinkedBlockingQueue<>(CAPACITY_2000);

    private static final BlockingQueue<List<RhmMsgInfo>> TELEMETRY_RHM_MSG_INFO_QUEUE =
            new LinkedBlockingQueue<>(CAPACITY_2000);

    /**
     * 存入pon队列元素
     *
     * @param uuidsInfo 待存入资源信息
     */
    public void putPonRhmMsgInfoQueue(List<RhmMsgInfo> uuidsInfo) {
        try {
            // If the thread is interrupted while waiting for space, the list is not enqueued and
            // only an error is logged, so the caller cannot tell that the put failed.
            PON_RHM_MSG_INFO_QUEUE.put(uuidsInfo);
        } catch (InterruptedException e) {
            LOGGER.error("put PonRhmMsgInfoQueue error");
        }
    }

    /**
     * 获取队列大小
     *
     * @return 队列大小
     */
    public int sizeOfPonRhmMsgInfoQueue() {
        return PON_RHM_MSG_INFO_QUEUE.size();
    }

    /**
     * 获取队列元素
     *
     * @return 队列元素
     */
    public List<RhmMsgInfo> pollPonRhmMsgInfoQueue() {
        try {
            // Returns null either when the timeout ends or, through the catch, when the thread is
            // interrupted, so callers must check for null before using the list.
            return PON_RHM_MSG_INFO_QUEUE.poll(TIME_OUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOGGER.error("poll PonRhmMsgInfoQueue error");
            return null;
        }
    }

    /**
     * 判断队列是否为空
     *
     * @return 是否为空
     */
    public boolean isPonRhmMsgInfoQueueEmpty() {
        // The result is only a snapshot; another thread may put or poll right after it returns.
        return PON_RHM_MSG_INFO_QUEUE.isEmpty();
    }

    /**
     * 存入k4队列元素
     *
     * @param uuidsInfo 待存入资源信息
     */
    public void putK4RhmMsgInfoQueue(List<RhmMsgInfo> uuidsInfo) {
        try {
            // The put behaves like the PON queue: it blocks while 2000 lists are waiting, and on
            // interrupt the list is dropped with only a log entry.
            K4_RHM_MSG_INFO_QUEUE.put(uuidsInfo);
        } catch (InterruptedException e) {
            LOGGER.error("put K4RhmMsgInfoQueue error");
        }
    }

    /**
     * 获取队列大小
     *
     * @return 队列大小
     */
    public int sizeOfK4RhmMsgInfoQueue() {
        return K4_RHM_MSG_INFO_QUEUE.size();
    }

    /**
     * 获取队列元素
     *
     * @return 队列元素
     */
    public List<RhmMsgInfo> pollK4RhmMsgInfoQueue() {
        try {
            // The poll waits at most 10 seconds and returns null on timeout or interrupt.
            return K4_RHM_MSG_INFO_QUEUE.poll(TIME_OUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOGGER.error("poll K4RhmMsgInfoQueue error");
            return null;
        }
    }

    /**
     * 判断队列是否为空
     *
     * @return 是否为空
     */
    public boolean isK4RhmMsgInfoQueueEmpty() {
        return K4_RHM_MSG_INFO_QUEUE.isEmpty();
    }
    
    /**
     * 存入telemetry队列元素
     *
     * @param uuidsInfo 待存入资源信息
     */
    public void putTelemetryRhmMsgInfoQueue(List<RhmMsgInfo> uuidsInfo) {
        try {
            // Telemetry lists follow the same rules: a blocking put, and a list that is lost on
            // interrupt.
            TELEMETRY_RHM_MSG_INFO_QUEUE.put(uuidsInfo);
        } catch (InterruptedException e) {
            LOGGER.error("put TelemetryRhmMsgInfoQueue error");
        }
    }

    /**
     * 获取队列大小
     *
     * @return 队列大小
     */
    public int sizeOfTelemetryRhmMsgInfoQueue() {
        return TELEMETRY_RHM_MSG_INFO_QUEUE.size();
    }

    /**
     * 获取队列元素
     *
     * @return 队列元素
     */
    public List<RhmMsgInfo> pollTelemetryRhmMsgInfoQueue() {
        try {
            // The poll returns null after 10 empty seconds or on interrupt, so consumers cannot
            // tell these two cases apart from the return value.
            return TELEMETRY_RHM_MSG_INFO_QUEUE.poll(TIME_OUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOGGER.error("poll TelemetryRhmMsgInfoQueue error");
            return null;
        }
    }

    /**
     * 判断队列是否为空
     *
     * @return 是否为空
     */
    public boolean isTelemetryRhmMsgInfoQueueEmpty() {
        return TELEMETRY_RHM_MSG_INFO_QUEUE.isEmpty();
    }
}

/*
 * Process-wide holder of a fixed pool of LongIDWorker generators, one per worker id, plus a UUID
 * factory; callers obtain the singleton and then pick a generator by the current millisecond.
 */
package com.huawei.puer.svc.idgenservice.util;

import com.misara.cbb.common.util.UUIDUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述:IDWorker。
 */
public final class IDWorker {

    private static final Logger LOGGER = LoggerFactory.getLogger(IDWorker.class);

    private IDWorker() {
    }

    private static final IDWorker INSTANCE = new IDWorker();

    /**
     * ID Worker 总数
     */
    private static final int WORKER_SIZE = 32;

    /**
     * 创建ID Key:workerId value:longIdWorker.
     */
    private final Map<Integer, LongIDWorker> longIDWorkerHashMap = new HashMap<Integer, LongIDWorker>(WORKER_SIZE);

    {
        // Fills ids 0 to 31; each must fit the five worker-id bits LongIDWorker accepts, so
        // raising WORKER_SIZE above 32 would make its constructor throw.
        for (int workerId = 0; workerId < WORKER_SIZE; workerId++) {
            longIDWorkerHashMap.put(workerId, new LongIDWorker(workerId));
        }
    }

    /**
     * 功能描述:获取实例
     *
     * @return IDWorker
     */
    public static IDWorker getInstance() {
        return INSTANCE;
    }

    /**
     * 功能描述:创建一个UUID
     *
     * @param exID exID
     *            外部ID
     * @return 生成的UUID.
     */
    public String createID(String exID) {
        return UUIDUtils.createUuid();
    }

    /**
     * @return 系统时间%32作为key去集合中获取LongIdWorker实例
     */
    public LongIDWorker getLongIDWorker() {
        // The millisecond count is non-negative, so the remainder is always a key from 0 to 31
        // present in the map; at 1005 ms, for example, worker 13 is chosen.
        int workerId = (int) (System.currentTimeMillis() % WORKER_SIZE);
        LOGGER.warn("getLongIDWorker workerId {}", workerId);
        return longIDWorkerHashMap.get(workerId);
    }
}

/*
 * Clears the service's core data in the background: reset starts one task that keeps calling clean
 * until it returns true. clean flushes the Redis database behind the l2linkdiscoveryrdb cache,
 * then deletes the echo, KVP and task tables through ClearDataMapper. The task retries the Redis
 * step every 5 seconds, while the table step loops on its own every 10 seconds until all three
 * deletes pass. The data source, mapper manager and cache factory come from setters and must be
 * set before reset.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.reset;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.cbb.common.cache.api.ICache;
import com.misara.cbb.common.cache.api.ICacheFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisConnectionException;

/**
 * 提供REST接口用于主备倒换后重建核心数据
 *
 */
public class L2RestService {
    private static final Logger LOGGER = LoggerFactory.getLogger(L2RestService.class);

    private String dataSource;

    private MapperManager mapper;

    private ICacheFactory cacheFactory;

    /**
     * Once the database delete succeeds this stays false until the next reset. Later clean calls
     * before that reset then skip the database step. It is volatile because the
     * pool thread writes it.
     */
    private volatile boolean needClear = true;

    public void reset() {
        // Set before the task starts so this run repeats the table deletes even if an earlier run
        // already finished them.
        needClear = true;
        InitThread initThread = new InitThread();
        // A new single-thread pool per call; shutdown after execute still lets the queued task
        // run, then releases the thread.
        final ExecutorService resetPool = Executors.newSingleThreadExecutor();
        resetPool.execute(initThread);
        resetPool.shutdown();
    }

    public boolean clean() throws InterruptedException {
        // clearDbData runs even when the flush failed and returns only once the deletes succeed,
        // so the result reports the Redis step alone.
        boolean redisFlag = resetRedis();
        clearDbData();
        return redisFlag;
    }

    private boolean resetRedis() {
        try {
            LOGGER.warn("begin resetRedis");
            final ICache redisCache = cacheFactory.createCache("l2linkdiscoveryrdb");
            Jedis jedis = redisCache.getJedis();
            if (jedis == null) {
                LOGGER.error("failed to get jedis : jedis is null");
                return false;
            }
            try {
                jedis.flushDB();
                redisCache.returnJedis(jedis);
            } catch (final JedisConnectionException e) {
                redisCache.returnBrokenJedis(jedis);
                LOGGER.error("failed to read from cache, errmsg={}", e.getMessage());
                return false;
            }
        } finally {
            LOGGER.warn("end resetRedis");
        }
        return true;
    }

    /**
     * 清除L2LINKDISCOVERYSVC数据库中的核心数据
     *
     * @throws InterruptedException 异常
     */
    private void clearDbData() throws InterruptedException {
        // Any Throwable from the three deletes sends all three round again after 10 seconds, so
        // earlier deletes repeat; getMapper sits outside the try, so its exceptions leave clean.
        while (needClear) {
            LOGGER.warn("begin clearDbData");
            ClearDataMapper clearMapper = mapper.getMapper(ClearDataMapper.class, dataSource);
            try {
                int delEchosize = clearMapper.deleteEchoAll();
                int delKvpsize = clearMapper.deleteKvpAll();
                int delTasksize = clearMapper.deleteTaskAll();
                needClear = false;
                LOGGER.warn("delEchosize={}, delKvpsize={}, delTasksize={}", delEchosize, delKvpsize, delTasksize);
            } catch (Throwable e) {
                LOGGER.warn("wait db reconnect");
                TimeUnit.SECONDS.sleep(10);
            } finally {
                LOGGER.warn("end clearDbData");
            }
        }
    }

    /**
     * @param cacheFactory the cacheFactory to set
     */
    public void setCacheFactory(ICacheFactory cacheFactory) {
        this.cacheFactory = cacheFactory;
    }

    /**
     * @param dataSource the dataSource to set
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * @param mapper the mapper to set
     */
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    public class InitThread implements Runnable {
        /**
         * {@inheritDoc}
         *
         */
        @Override
        public void run() {
            while (true) {
                try {
                    // false means the Redis flush failed; after 5 seconds clean runs again,
                    // skipping the table step because needClear is now false. An interrupt is
                    // logged and the loop continues.
                    if (clean()) {
                        return;
                    }
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    LOGGER.warn("time error : {0}", e);
                }
            }
        }
    }
}

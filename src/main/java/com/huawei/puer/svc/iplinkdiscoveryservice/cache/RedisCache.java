/*
 * Keeps a running-task counter capped at TASK_MAX_LIMIT, a single task-status flag, and arbitrary
 * string keys in a Redis cache obtained from an injected ICacheFactory. setFactory must be called
 * first: it creates the cache, resets the counter to NONE_KEY_EXISTED (0) and deletes the status
 * key. Each operation borrows one Jedis connection. It hands that connection back with returnJedis
 * on success and with returnBrokenJedis when a JedisException occurs. The counter lives under the
 * application name, and the status flag lives under that name plus "_taskstatus". The literal
 * string "nil" stored as a value is treated as absent.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.cache;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.puer.svc.iplinkdiscoveryservice.common.Constants;
import com.misara.cbb.common.cache.api.ICache;
import com.misara.cbb.common.cache.api.ICacheFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisException;

public class RedisCache {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisCache.class);
    private ICache cache;
    private ICacheFactory factory;

    /**
     * These period keys are prefixes only; callers append their own suffix and pass the full key
     * to incrBy, getValue, setValue or remove.
     */
    public static final String PERIOD_COUNT_KEY = "iplinkperiod_count:";
    public static final String PERIOD_LAST_KEY = "iplinkperiod_last:";
    public static final String PERIOD_NULL_KEY = "nil";
    private static final String JEDISISNULL = "Failed to get jedis from pool l2linkdiscoveryrdb";
    private static final String FAILEDJEDIS = "Failed to get jedis";

    /**
     * Setting the factory also runs init, so a new factory resets the counter and clears the
     * status flag.
     */
    public void setFactory(ICacheFactory factory) {
        this.factory = factory;
        init();
    }

    private void init() {
        initCache();
        initMaxRunningTasks(Constants.NONE_KEY_EXISTED);
        initTaskStatus();
    }

    private void initCache() {
        // 建议从配置文件中读取
        this.cache = factory.createCache("l2linkdiscoveryrdb");
        if (this.cache == null) {
            LOGGER.error("failed to get Redis cache: l2linkdiscoveryrdb");
            return;
        }
        LOGGER.info("init redis success");
    }

    private void initTaskStatus() {
        if (this.cache == null) {
            return;
        }
        Jedis jedis = this.cache.getJedis();
        if (jedis == null) {
            LOGGER.error(JEDISISNULL);
            return;
        }

        try {
            // Deleting the status key at start-up clears any "Running" flag left in Redis from an
            // earlier process, so the first setTaskStatus can claim it.
            jedis.del(getTaskStatusKey());
            this.cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when init running task status from l2linkdiscoveryrdb", e);
            this.cache.returnBrokenJedis(jedis);
        }
    }


    /**
     * get task status from redis
     * @return task is running
     */
    public String getTaskStatus() {
        // The empty string is returned when no connection is available, while null is returned
        // when the key does not exist.
        String result = "";
        if (this.cache == null) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (jedis == null) {
            LOGGER.error(JEDISISNULL);
            return result;
        }

        try {
            String taskStatus = jedis.get(getTaskStatusKey());
            this.cache.returnJedis(jedis);
            result = taskStatus;
        } catch (JedisException e) {
            LOGGER.error("Exception when get tatk status from redis", e);
            this.cache.returnBrokenJedis(jedis);
        }
        return result;
    }

    /**
     * save task status into redis
     * @param status task status
     * @return whether success or not
     */
    public boolean setTaskStatus(String status) {
        boolean result = false;
        if (this.cache == null) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (jedis == null) {
            LOGGER.error(JEDISISNULL);
            return result;
        }
        try {
            // Setting "Idle" deletes the key and reports true only if a key was actually removed,
            // so idling an already idle task returns false.
            if (Constants.TASK_NOT_RUNNING_REDISVALUE.equals(status)) {
                Long longDel = jedis.del(getTaskStatusKey());
                if (longDel > 0L) {
                    result = true;
                }
            } else {
                // setnx makes the flag a lock: while the key exists, any further non-Idle status
                // is rejected and false is returned, until someone sets "Idle".
                Long longSet = jedis.setnx(getTaskStatusKey(), status);
                if (Constants.KEY_WAS_SET == longSet) {
                    result = true;
                }
            }
            this.cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when set running task status from l2linkdiscoveryrdb", e);
            this.cache.returnBrokenJedis(jedis);
        }
        return result;
    }

    /**
     * initialize max running tasks
     * @param defaultValue default value
     */
    public void initMaxRunningTasks(long defaultValue) {
        if (this.cache == null) {
            initCache();
            if (this.cache == null) {
                return;
            }
        }

        Jedis jedis = this.cache.getJedis();
        if (jedis == null) {
            LOGGER.error(JEDISISNULL);
            return;
        }

        try {
            jedis.del(getReadisKey());
            jedis.setnx(getReadisKey(), String.valueOf(defaultValue));
            this.cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when init max serial from l2linkdiscoveryrdb", e);
            this.cache.returnBrokenJedis(jedis);
        }

    }

    /**
     * add one task if you can get "token" successfully
     * @return -1:no token; others return ++num=num
     */
    public long putOneTask() {
        if (this.cache == null) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (jedis == null) {
            LOGGER.error(JEDISISNULL);
            return Constants.NONE_KEY_EXISTED - 1;
        }

        try {
            // A missing counter is created as 0 and treated as 0 for the limit check below.
            String initValue = jedis.get(getReadisKey());
            if (initValue == null) {
                initMaxRunningTasks(0);
                initValue = String.valueOf(0);
            } else if (Long.parseLong(initValue) < 0L) {
                initMaxRunningTasks(0);
            }

            // The early check avoids an increment when the counter is already at the cap, for
            // example a read of 10 with a limit of 10.
            if (Long.parseLong(initValue) >= Constants.TASK_MAX_LIMIT) {
                this.cache.returnJedis(jedis);
                return -1;
            }

            // INCRBY is atomic, so the re-check handles races. If two callers both read 9, they
            // get 10 and 11; the caller with 11 decrements back to 10 and returns -1.
            long newValue = jedis.incrBy(getReadisKey(), 1);
            if (newValue > Constants.TASK_MAX_LIMIT) {
                jedis.decrBy(getReadisKey(), 1);
                this.cache.returnJedis(jedis);
                return -1;
            }

            LOGGER.info("put max task value, currret value is:{} ", newValue);

            this.cache.returnJedis(jedis);
            return newValue;
        } catch (JedisException e) {
            LOGGER.error("Exception when get next serial from l2linkdiscoveryrdb", e);
            this.cache.returnBrokenJedis(jedis);
            return Constants.NONE_KEY_EXISTED - 1;
        }
    }


    /**
     * remove one task
     * @return -1:no this key; others not value must be larger than 0, return --num=num
     */
    public long removeTask() {
        if (this.cache == null) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (jedis == null) {
            LOGGER.error(JEDISISNULL);
            return Constants.NONE_KEY_EXISTED - 1;
        }

        try {
            String initValue = jedis.get(getReadisKey());
            if (initValue == null) {
                this.cache.returnJedis(jedis);
                return -1;
            }

            long parseLong = Long.parseLong(initValue);
            // Returning early at 0 keeps an unmatched remove from driving the counter below zero;
            // for example, 3 becomes 2 but 0 stays 0.
            if (parseLong == Constants.NONE_KEY_EXISTED) {
                this.cache.returnJedis(jedis);
                return Constants.NONE_KEY_EXISTED;
            }

            long newValue = jedis.decrBy(getReadisKey(), 1);
            if (newValue < 0) {
                // 数据不正确，重新初始化为0
                initMaxRunningTasks(0);
                this.cache.returnJedis(jedis);
                return -1;
            }
            LOGGER.info("remove one task value, currret value is:{} ", newValue);
            this.cache.returnJedis(jedis);
            return newValue;
        } catch (JedisException e) {
            LOGGER.error("Exception when remove running task from l2linkdiscoveryrdb", e);
            this.cache.returnBrokenJedis(jedis);
            return -1;
        }
    }

    /**
     * get max task value
     * @return max task num
     */
    public long getMaxRunTasks() {
        if (null == this.cache) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (null == jedis) {
            LOGGER.error(JEDISISNULL);
            return -1;
        }

        try {
            String initValue = jedis.get(getReadisKey());
            if (null == initValue) {
                // 数据不存在，重新初始化为0
                initMaxRunningTasks(0);
            }
            String value = jedis.get(getReadisKey());
            this.cache.returnJedis(jedis);
            if (null == value) {
                LOGGER.error("get max running tasks, return null");
                return 0;
            }
            return Long.parseLong(value);
        } catch (JedisException e) {
            LOGGER.error("Exception when get max running tasks from l2linkdiscoveryrdb", e);
            this.cache.returnBrokenJedis(jedis);
            return -1;
        }
    }

    private String getTaskStatusKey() {
        return DefaultEnvUtil.getAppName() + "_taskstatus";
    }

    /**
     * The counter key is the bare application name, so any other component that writes this name
     * in the same Redis shares the counter.
     */
    private String getReadisKey() {
        return DefaultEnvUtil.getAppName();
    }

    /**
     * increase the value of key with value such as: value + = int_dst
     * @param key key
     * @param intDst dest value
     * @return long
     */
    public long incrBy(String key, long intDst) {
        if (this.cache == null) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (jedis == null) {
            LOGGER.error(FAILEDJEDIS);
            return Constants.NONE_KEY_EXISTED - 1;
        }

        try {
            String initValue = jedis.get(key);
            // 如果key值为nil或为负数，则将其设为0；不存在的key由INCRBY从0开始计数
            if (PERIOD_NULL_KEY.equals(initValue) || (initValue != null && Long.parseLong(initValue) < 0L)) {
                jedis.set(key, "0");
            }
            long newValue = jedis.incrBy(key, intDst);

            this.cache.returnJedis(jedis);
            return newValue;
        } catch (JedisException e) {
            LOGGER.error("Exception when increase {}", key, e);
            this.cache.returnBrokenJedis(jedis);
            return -1;
        }
    }

    /**
     * remove data from cache
     *
     * @param key key
     */
    public void remove(String key) {
        if (this.cache == null) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (null == jedis) {
            LOGGER.error(FAILEDJEDIS);
            return;
        }
        try {
            // Deleting a key that does not exist is not an error; Redis simply removes nothing.
            jedis.del(key);
            this.cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when remove {}", key, e);
            this.cache.returnBrokenJedis(jedis);
        }
    }

    /**
     * set the value for key
     *
     * @param key   key
     * @param value value
     */
    public void setValue(String key, String value) {
        if (null == this.cache) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (null == jedis) {
            LOGGER.error(FAILEDJEDIS);
            return;
        }

        try {
            // Deleting first lets setnx write even when the key already holds a value, so the call
            // acts as an overwrite.
            jedis.del(key);
            jedis.setnx(key, value);
            this.cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when set {}", key, e);
            this.cache.returnBrokenJedis(jedis);
        }
    }


    /**
     * get the value for key
     *
     * @param key key
     * @return String
     */
    public String getValue(String key) {
        // null is returned for a missing key, for a stored "nil", for no connection and after a
        // JedisException, so callers cannot tell these cases apart.
        String ret = null;
        if (null == this.cache) {
            initCache();
        }

        Jedis jedis = this.cache.getJedis();
        if (null == jedis) {
            LOGGER.error(FAILEDJEDIS);
            return ret;
        }

        try {
            ret = jedis.get(key);
            if (PERIOD_NULL_KEY.equals(ret)) {
                ret = null;
            }

            this.cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when get {}", key, e);
            this.cache.returnBrokenJedis(jedis);
        }
        return ret;
    }

    public ICache getCache() {
        return this.cache;
    }

    public ICacheFactory getFactory() {
        return this.factory;
    }

    /**
     * Replacing the cache directly skips init, so the counter and status flag are left as they
     * are.
     */
    public void setCache(ICache cache) {
        this.cache = cache;
    }
}

/*
 * Stores and reads ID mappings in a Redis-backed cache named "anlyidgenrdb", which is built from
 * the injected factory. setFactory or setCache must run before any other method. Bulk reads use
 * MGET. Bulk writes use MSET and then give each written key a three-day expiry. Each bulk method
 * borrows one Jedis connection and hands it back in finally, through returnBrokenJedis when a
 * JedisException occurred. Errors are logged and not thrown: a read gives an empty map or null,
 * and a write just ends early.
 */
package com.huawei.puer.svc.idgenservice.cache;

import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.misara.cbb.common.cache.api.ICache;
import com.misara.cbb.common.cache.api.ICacheFactory;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisException;

public final class IDCache {
    /**
     * 60*60*24*3 = 259200 seconds, that is three days.
     */
    private static final int EXPIRE_TIME_SECOND = 60*60*24*3;
    private ICache cache;

    private ICacheFactory factory;

    public void setFactory(ICacheFactory factory) {

        this.factory = factory;
        // The cache is created here, so this call must come before any read or write unless
        // setCache supplies one.
        cache = factory.createCache("anlyidgenrdb");
    }

    private Jedis borrowJedis() {
        return cache.getJedis();
    }

    /**
     * A null connection is ignored, so finally blocks can call this even when borrowing yielded
     * null.
     */
    private void returnJedis(Jedis jedis, boolean isBrokenJedis) {
        if (null != jedis) {
            if (isBrokenJedis) {
                cache.returnBrokenJedis(jedis);
            } else {
                cache.returnJedis(jedis);
            }
        }
    }

    /**
     * MGET returns values in key order, so index i pairs a value with key i. Only non-empty values
     * are kept, so missing keys are absent from the map. Example: keys [a, b] with values [x,
     * null] give {a=x}. A null or empty list, a null connection or a failed MGET gives an empty
     * map.
     */
    public Map<String, String> getJedisValueByKey(List<String> keyList) {
        if (null == keyList || keyList.isEmpty()) {
            return new HashMap<String, String>();
        }
        Jedis jedis = borrowJedis();
        if (null == jedis) {
            LogUtil.getLogger().error("jedis is null!!!");
            return new HashMap<String, String>();
        }
        boolean isBrokenJedis = false;
        long start = System.currentTimeMillis();
        Map<String, String> result = new HashMap<String, String>();
        try {
            List<String> valueList = jedis.mget(keyList.toArray(new String[keyList.size()]));
            for (int i = 0; i < keyList.size(); i++) {
                if(StringUtils.isNotEmpty(valueList.get(i))){
                    result.put(keyList.get(i), valueList.get(i));
                }
            }
        } catch (JedisException e) {
            LogUtil.getLogger().error("exception while putExtIDs to Redis, exception.getMsg:{}", keyList, e.getMessage());
            isBrokenJedis = true;
        }finally {
            returnJedis(jedis, isBrokenJedis);
            LogUtil.getLogger().info("time-cost to get keyList.size:{} to Redis:{}ms", keyList.size(),
                    System.currentTimeMillis() - start);
        }
        return result;
    }

    /**
     * Writes two mappings per entry, uuid to the entry's JSON and longid to uuid. If a longid
     * already points to another uuid that still exists, the old uuid and longid keys are deleted
     * first, so the stale uuid record does not linger.
     */
    public void putV3ExtIDList(List<IDMapV3> ids) {
        if (null == ids || ids.isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();
        Jedis jedis = borrowJedis();
        boolean isBrokenJedis = false;
        try {
            final int two=2;
            // Each array alternates key and value for MSET, hence twice the entry count. Example:
            // two entries give [u1, json1, u2, json2].
            String[] uuid2ExIDArray = new String[ids.size() * two];
            String[] longID2UUIDArray = new String[ids.size() * two];
            int i = 0;
            List<String> keys = new ArrayList<String>(ids.size() * two);
            for (IDMapV3 id : ids) {
                if (jedis.exists(id.getLongid())) {
                    String oldUUid = jedis.get(id.getLongid());
                    // Nothing is deleted when the stored uuid equals the new one; MSET simply
                    // overwrites it.
                    if (null != oldUUid && jedis.exists(oldUUid) && !oldUUid.equals(id.getUuid())) {
                        LogUtil.getLogger().info(
                                "modify uuid oldUUid is:{}" + oldUUid + ",longid is:{}" + id.getLongid() + ",newUUid is:{}"
                                        + id.getUuid());
                        jedis.del(oldUUid);
                        jedis.del(id.getLongid());
                    }
                }
                //uuid -> exid info
                uuid2ExIDArray[i] = id.getUuid();
                uuid2ExIDArray[i + 1] = JsonUtil.toJson(id);
                keys.add(id.getUuid());
                //longID -> uuid
                longID2UUIDArray[i] = id.getLongid();
                longID2UUIDArray[i + 1] = id.getUuid();
                keys.add(id.getLongid());
                // Moves to the next key/value slot pair.
                i += two;
            }
            jedis.mset(uuid2ExIDArray);
            jedis.mset(longID2UUIDArray);
            // Expiry is set key by key after both MSETs, covering the uuid and longid keys
            // collected in the loop.
            for (String key : keys) {
                jedis.expire(key, EXPIRE_TIME_SECOND);
            }
        } catch (JedisException e) {
            LogUtil.getLogger().error("exception while putExtIDs to Redis, ids:{}, exception:{}", ids, e);
            isBrokenJedis = true;
        }finally {
            returnJedis(jedis, isBrokenJedis);
            LogUtil.getLogger().info("time-cost to put IDList.size:{} to Redis:{}ms", ids.size(),
                    System.currentTimeMillis() - start);
        }
    }

    /**
     * Writes one mapping per entry, uuid to exid, as alternating key/value pairs for MSET. Only
     * the uuid keys are written, so keys holds one key per entry and only those get the three-day
     * expiry.
     */
    public void putExtIDs(List<IDMap> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();
        Jedis jedis = borrowJedis();
        boolean isBrokenJedis = false;
        try {
            final int two=2;
            String[] uuid2ExIDArray = new String[ids.size() * two];
            List<String> keys = new ArrayList<String>(ids.size());
            int i = 0;
            for (IDMap id : ids) {
                uuid2ExIDArray[i] = id.getUuid();
                uuid2ExIDArray[i + 1] = id.getExid();
                i += two;
                keys.add(id.getUuid());
            }
            jedis.mset(uuid2ExIDArray);
            for (String key : keys) {
                jedis.expire(key, EXPIRE_TIME_SECOND);
            }
        } catch (JedisException e) {
            LogUtil.getLogger().error("exception while putExtIDs to Redis, ids:{}, exception.getMsg:{}", ids, e);
            isBrokenJedis = true;
        } finally {
            returnJedis(jedis, isBrokenJedis);
            LogUtil.getLogger().info("time-cost to put IDList.size:{} to Redis:{}ms", ids.size(),
                    System.currentTimeMillis() - start);
        }
    }

    /**
     * Reads through the ICache rather than a borrowed connection; a JedisException is logged and
     * yields null.
     */
    public String getExID(String uuid) {
        try {
            return cache.getStringValue(uuid);
        } catch (JedisException e) {
            LogUtil.getLogger().error("exception while putExtIDs to Redis, uuid:{}, exception.getMsg:{}", uuid, e);
        }
        return null;
    }

    public ICache getCache() {
        return this.cache;
    }

    public ICacheFactory getFactory() {
        return this.factory;
    }

    /**
     * Replaces the cache built by setFactory; the stored factory is left unchanged.
     */
    public void setCache(ICache cache) {
        this.cache = cache;
    }
}

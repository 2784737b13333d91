/*
 * Stores key/value pairs per task. A value of 8000 characters or more is split into several rows,
 * numbered in order through kSeq starting at 0. Inserts of more than 200 rows are sent to
 * batchInsert in chunks. updateKvpIdempotence ties the two together: it builds the split rows,
 * deletes the rows already stored for the key and task, and inserts the new ones in a single
 * transaction.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.IKvpDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.mappers.KvpMapper;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Kvp;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.KvpKey;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

public class KvpDao extends IBaseDao<KvpMapper> implements IKvpDao {

    private static final Logger LOGGER        = LoggerFactory.getLogger(KvpDao.class);

    /**
     * A value is split once its length reaches this limit. A value of exactly 8000 characters is
     * therefore stored as one full piece produced by the split path.
     */
    private static final int    KVP_PER_VALUE_LEN = 8000;

    /**
     * The maximum number of rows sent to a single batchInsert call when a list is chunked.
     */
    private static final int    BATCH_INSERT_LEN  = 200;

    private KvpMapper getMapper() {
        return super.getMapper(KvpMapper.class);
    }

    @Override
    public boolean isKvpExists(KvpKey kvpKey) {
        List<Kvp> kvps = getKvps(kvpKey);
        // A null or empty select result counts as "not existing".
        return null != kvps && !kvps.isEmpty();
    }

    @Override
    public Kvp getKvp(KvpKey kvpKey) {
        return getMapper().selectByPrimaryKey(kvpKey);
    }

    @Override
    public int addKvp(Kvp kvp) {
        return getMapper().insert(kvp);
    }

    @Override
    public int addKvp(List<Kvp> kvps) {
        // Only lists with more than 200 rows are chunked. Null, empty and smaller lists go to
        // batchInsert in a single call, and the mapper's result is returned.
        if (null != kvps && !kvps.isEmpty() && BATCH_INSERT_LEN < kvps.size()) {
            int len = kvps.size() / BATCH_INSERT_LEN;
            List<Kvp> kvps_batch;
            // With 450 rows, len is 2 and the loop sends [0,200), [200,400) and [400,450). With
            // exactly 400 rows, the last pass sends the empty sublist [400,400).
            for (int i = 0; i <= len; i++) {
                if ((i + 1) * BATCH_INSERT_LEN <= kvps.size()) {
                    kvps_batch = kvps.subList(i * BATCH_INSERT_LEN, (i + 1) * BATCH_INSERT_LEN);
                } else {
                    kvps_batch = kvps.subList(i * BATCH_INSERT_LEN, kvps.size());
                }
                getMapper().batchInsert(kvps_batch);
            }
            // The chunked path returns 1 whatever the row count, while the single-call path
            // returns the mapper's own count.
            return 1;
        } else {
            return getMapper().batchInsert(kvps);
        }
    }

    @Override
    public int updateKvp(Kvp kvp) {
        return getMapper().updateByPrimaryKeySelective(kvp);
    }

    @Override
    public int delKvp(KvpKey kvpKey) {

        return getMapper().deleteByPrimaryKey(kvpKey);
    }

    @Override
    public List<Kvp> getKvps(KvpKey kvpKey) {
        return getMapper().selectParamKvp(kvpKey);
    }

    @Override
    public int delKvpByTaskID(KvpKey kvpKey) {

        return getMapper().deleteByTaskID(kvpKey);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateKvpIdempotence(String taskID, String key, String value) {
        // The KvpKey constructor takes the key first and the task id second.
        KvpKey kvpKey = new KvpKey(key, taskID);
        List<Kvp> kvps = getKvps(kvpKey);
        // 存在则删除
        if (null != kvps && !kvps.isEmpty()) {
            kvps = getAddKvpValue(kvpKey, value);
            delKvpByTaskID(kvpKey);
            addKvp(kvps);
        } else {
            kvps = getAddKvpValue(kvpKey, value);
            addKvp(kvps);
        }

    }

    /**
     * Splits a value into rows of at most 8000 characters, numbered from 0. For 20000 characters,
     * len is 2: pieces [0,8000) and [8000,16000) are added in the loop, and the 4000-character
     * rest gets seq 2. For 16000 characters the rest is empty and no third row is added. An empty
     * or null value returns null, which addKvp passes on to batchInsert.
     */
    private List<Kvp> getAddKvpValue(KvpKey kvpKey, String addValue) {
        if (StringUtils.isEmpty(addValue)) {
            LOGGER.error("value cannt be empty");
            return null;
        }

        List<Kvp> kvps = new ArrayList<>();
        // 如果长度没有超过每条数据最大长度，直接写入
        if (KVP_PER_VALUE_LEN > addValue.length()) {
            kvps.add(generateKvp(kvpKey, addValue, 0));
        } else {
            // 剪切最大长度的字符串
            String subString = addValue.substring(0, KVP_PER_VALUE_LEN);
            // 计算满长度分段的数量
            int len = addValue.length() / KVP_PER_VALUE_LEN;
            // i is declared outside the loop because its final value, equal to len, becomes the
            // sequence number of the remainder row.
            int i = 0;
            for (i = 0; i < len; i++) {
                // 最后一个满长度分段
                if (i + 1 == len) {
                    kvps.add(generateKvp(kvpKey, subString, i));
                    subString = addValue.substring((i + 1) * KVP_PER_VALUE_LEN);
                } else {
                    kvps.add(generateKvp(kvpKey, subString, i));
                    subString = addValue.substring((i + 1) * KVP_PER_VALUE_LEN,
                        (i + 2) * KVP_PER_VALUE_LEN);
                }
            }

            // The remainder is added only when the length is not an exact multiple of 8000.
            if (!StringUtils.isEmpty(subString)) {
                kvps.add(generateKvp(kvpKey, subString, i));
            }
        }

        return kvps;
    }

    /**
     * Builds one row from the key's kKey and kTaskid, with i as its position in the split value.
     */
    private Kvp generateKvp(KvpKey kvpKey, String addValue, int i) {
        Kvp kvp = new Kvp();
        kvp.setkKey(kvpKey.getkKey());
        kvp.setkSeq(i);
        kvp.setkTaskid(kvpKey.getkTaskid());
        kvp.setkVal(addValue);

        return kvp;
    }
}

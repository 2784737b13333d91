/*
 * Decides which records to keep, using a sampling rate per key. A key combines a service id and a
 * record id as serviceId * 100 + recordId, and sampleCache maps each key to a rate N. recordSample
 * counts calls per key in sampleCount and returns true on every Nth call. The constructor sets
 * rate 1 for service and record ids 1 to 99, and updateSampleCache overwrites rates from
 * configuration, where 10000 in the service or record position applies a value to all keys or to
 * all records of one service.
 */
package com.huawei.nce.collect.input.kpicollectorserver.utils;

import com.huawei.nce.collect.input.kpicollectorserver.model.SamplePara;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SampleCheckUtil {
    private static final int SAMPLE_VALUE_LENGTH = 100;
    private static final int SERVICE_ID_10000 = 10000;
    private static final int MAX_SAMPLE_COUNT = 1000000;
    private static final Logger LOGGER = LoggerFactory.getLogger(SampleCheckUtil.class);
    private static final SampleCheckUtil INSTANCE = new SampleCheckUtil();
    private static final int INIT_RECORD_VALUE = 0;
    private static final int SAMPLE_COUNT_REMAINDE = 0;
    private static final int INIT_SAMPLE_VALUE = 1;

    private final Map<Integer, Integer> sampleCache = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> sampleCount = new ConcurrentHashMap<>();

    private SampleCheckUtil() {
        setAll(INIT_SAMPLE_VALUE);
    }

    public static SampleCheckUtil getInstance() {
        return INSTANCE;
    }

    /**
     * setAll.
     *
     * @param svalue svalue
     */
    public void setAll(int svalue) {
        // Covers keys 101 to 9999 whose last two digits are non-zero, for example 101, 199 and
        // 9901, but not 200.
        for (int i = 1; i < SAMPLE_VALUE_LENGTH; i++) {
            for (int j = 1; j < SAMPLE_VALUE_LENGTH; j++) {
                sampleCache.put(i * SAMPLE_VALUE_LENGTH + j, svalue);
            }
        }
    }

    /**
     * set specific ServiceID SampleValue.
     *
     * @param serviceid serviceid
     * @param svalue    svalue
     */
    public void setServiceValue(int serviceid, int svalue) {
        for (int i = 1; i < SAMPLE_VALUE_LENGTH; i++) {
            // For serviceid 5 this sets keys 501 to 599.
            sampleCache.put(serviceid * SAMPLE_VALUE_LENGTH + i, svalue);
        }
    }

    public int getSampleCacheHashCode() {
        return sampleCache.hashCode();
    }

    /**
     * updateSampleCache.
     *
     * @param content content
     */
    public void updateSampleCache(Set<SamplePara> content) {
        LOGGER.info("Start updating SampleCache...current sample size is {}", sampleCache.size());
        for (SamplePara sampleParam : content) {
            if (!sampleParam.parseSampleObject()) {
                LOGGER.error("parseSampleObject faild,parameter is invalid {}", sampleParam.toString());
                // One invalid entry stops the update, and the entries processed before it stay
                // applied.
                return;
            }

            if (sampleParam.getServiceid() == SERVICE_ID_10000) {
                setAll(sampleParam.getValue());
                continue;
            }

            if (sampleParam.getRecordid() == SERVICE_ID_10000) {
                setServiceValue(sampleParam.getServiceid(), sampleParam.getValue());
                continue;
            }

            Integer key = sampleParam.getServiceid() * SAMPLE_VALUE_LENGTH + sampleParam.getRecordid();
            LOGGER.info("Add one key {},value {}", key, sampleParam.getValue());
            sampleCache.put(key, sampleParam.getValue());
        }
        LOGGER.info("Finish updating SampleCache. Size is {}", sampleCache.size());
    }

    /**
     * getSampleValue.
     *
     * @param record record
     * @return int
     */
    public int getSampleValue(int record) {
        // The key must be present; a missing key unboxes null and throws NullPointerException.
        return sampleCache.get(record);
    }

    /**
     * recordSample.
     *
     * @param record record
     * @return boolean
     */
    public boolean recordSample(int record) {
        int samplevalue;
        boolean bret;

        if (!sampleCache.containsKey(record)) {
            // A key with no configured rate is always kept.
            return true;
        }
        samplevalue = sampleCache.get(record);
        if (!sampleCount.containsKey(record)) {
            sampleCount.put(record, INIT_RECORD_VALUE);
        }

        int samplecount = sampleCount.get(record);
        samplecount++;
        // With rate 3, calls 1, 2 and 3 return false, false and true, and the pattern then
        // repeats. Rate 1 keeps every call, and the rate must not be zero.
        if (samplecount % samplevalue != SAMPLE_COUNT_REMAINDE) {
            bret = false;
        } else {
            bret = true;
        }

        // With rate 3, count 999,999 is kept and 1,000,000 is rejected. The counter then wraps to
        // 0, so the next kept count is 3, four calls later instead of three.
        if (samplecount == MAX_SAMPLE_COUNT) {
            samplecount = 0;
        }

        sampleCount.put(record, samplecount);
        return bret;
    }

    public Map<Integer, Integer> getSampleCache() {
        return sampleCache;
    }
}

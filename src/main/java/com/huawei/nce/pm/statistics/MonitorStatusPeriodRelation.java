/*
 * Assigns each pair of monitor type and period one of ten column names, PERIOD0 to PERIOD9, and
 * stores each assignment in the database. Within a type, columns are handed out in the order pairs
 * are first requested. After injection, load reads the stored pairs and then the per-type counts
 * page by page into two in-memory maps. generatePeriodField returns the column name for a pair. If
 * the pair is not yet known, it first assigns one under a class-wide lock. The stored count for a
 * type is treated as the last column index used, so the maps and the table must agree.
 */
package com.huawei.nce.pm.statistics;

import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.statistics.dao.PeriodFiledCountRecord;
import com.huawei.nce.pm.statistics.dao.PeriodFiledRelationRecord;
import com.huawei.nce.pm.statistics.dao.mapper.PeriodFieldRelationMapper;
import com.huawei.nce.pure.sdk.dao.DaoMapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * period字段映射关系类
 */
public class MonitorStatusPeriodRelation {
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorStatusPeriodRelation.class);
    //最大可以监控不同的周期的个数
    private static final int PERIOD_FIELD_NUM = 10;
    //默认没有分配字段
    private static final Integer DEFAULT_INDEX = -1;
    private static final String PERIOD_FIELD = "PERIOD";
    /**
     * Filled once by the static block below with PERIOD0 through PERIOD9.
     */
    private static final String[] PERIOD_FIELDS = new String[PERIOD_FIELD_NUM];
    /**
     * Rows fetched per page by both load loops.
     */
    private static final int PAGE_NUMBER = 2000;

    /**
     * Keyed by getKey, for example type "cpu" with period 15 gives "cpu.15". It is synchronized
     * because generatePeriodField reads it outside the lock.
     */
    private final Map<String, String> typePeriod2FieldName = Collections.synchronizedMap(new HashMap<>());
    /**
     * Written only during load and inside the class lock in put, so a plain HashMap is used.
     */
    private final Map<String, Integer> type2Index = new HashMap<>();


    static {
        for (int i = 0; i < PERIOD_FIELD_NUM; i++) {
            PERIOD_FIELDS[i] = PERIOD_FIELD + i;
        }
    }

    @Autowired
    private DaoMapper mapper;

    /**
     * period字段映射在依赖注入完成后加载
     */
    public MonitorStatusPeriodRelation() {
    }

    /**
     * 加载所有的period字段映射
     */
    @PostConstruct
    private void load() {
        loadPeriodFieldRelation();
        loadPeriodFieldCount();
    }

    /**
     * 加载当前已经分配的字段最大数
     */
    private void loadPeriodFieldCount() {
        PeriodFieldRelationMapper fieldRelationMapper = getMapper();
        int startIndex = 0;
        List<PeriodFiledCountRecord> periodFiledCountRecords;
        // Paging loop: startIndex advances by the rows actually returned, and a null or empty page
        // ends it. With 4500 rows the queries start at 0, 2000 and 4000, then 4500 returns
        // nothing.
        while (true) {
            periodFiledCountRecords = fieldRelationMapper.queryAllFieldCount(startIndex, PAGE_NUMBER);
            if (periodFiledCountRecords == null || periodFiledCountRecords.isEmpty()) {
                break;
            }
            for (PeriodFiledCountRecord record : periodFiledCountRecords) {
                // If a typeId appears in more than one row, the last row read wins.
                type2Index.put(record.getTypeId(), record.getCount());
            }
            startIndex = startIndex + periodFiledCountRecords.size();
        }
    }

    /**
     * 加载所有的field name
     */
    private void loadPeriodFieldRelation() {
        PeriodFieldRelationMapper fieldRelationMapper = getMapper();
        int startIndex = 0;
        List<PeriodFiledRelationRecord> filedRelationRecords;
        while (true) {
            filedRelationRecords = fieldRelationMapper.queryAll(startIndex, PAGE_NUMBER);
            if (filedRelationRecords == null || filedRelationRecords.isEmpty()) {
                break;
            }
            for (PeriodFiledRelationRecord record : filedRelationRecords) {
                // Key built the same way as the lookups in contains and get, so loaded pairs are
                // found later.
                typePeriod2FieldName.put(getKey(record.getTypeId(), record.getPeriod()), record.getFileName());
            }
            startIndex = startIndex + filedRelationRecords.size();
        }
    }


    private PeriodFieldRelationMapper getMapper() {
        return mapper.getMapper(PeriodFieldRelationMapper.class);
    }

    /**
     * 生成field
     *
     * @param typeId 监控类型
     * @param period 周期
     * @return 监控字段名
     * @throws MonitorException 超过范围的异常
     */
    public String generatePeriodField(String typeId, int period) throws MonitorException {
        // The first check skips the lock for known pairs. The second check, under the lock, stops
        // two threads from each assigning a column to the same pair.
        if (!contains(typeId, period)) {
            // The lock is the class object, so it is shared by every instance.
            synchronized (MonitorStatusPeriodRelation.class) {
                if (!contains(typeId, period)) {
                    put(typeId, period);
                }
            }
        }
        // After a successful put the pair is mapped, because put throws instead of returning
        // without a mapping.
        return get(typeId, period);
    }

    private void put(String typeId, int period) throws MonitorException {
        // Example: a stored value of 2 becomes index 3 and column PERIOD3. A stored value of 9
        // becomes 10 and throws.
        int index = type2Index.getOrDefault(typeId, DEFAULT_INDEX);
        index++;
        if (index >= PERIOD_FIELDS.length) {
            throw new MonitorException("monitor.status.period.outOfBounds", "max period is " + PERIOD_FIELD_NUM);
        }
        // Both maps are updated before the insert. If the insert fails, memory keeps an assignment
        // the table lacks.
        type2Index.put(typeId, index);
        String periodField = PERIOD_FIELDS[index];
        typePeriod2FieldName.put(getKey(typeId, period), periodField);
        //持久化到数据库
        persistent(typeId, period, periodField);
    }

    private void persistent(String typeId, int period, String periodField) {
        PeriodFieldRelationMapper fieldRelationMapper = getMapper();
        fieldRelationMapper.insert(new PeriodFiledRelationRecord(typeId, period, periodField));
    }

    private String getKey(String typeId, int period) {
        // A char appended to a String yields a String. A null typeId gives keys such as "null.15".
        return typeId + '.' + period;
    }

    private String get(String typeId, int period) {
        // Returns an empty string when the pair has no column.
        return typePeriod2FieldName.getOrDefault(getKey(typeId, period), "");
    }

    private boolean contains(String typeId, int period) {
        return typePeriod2FieldName.containsKey(getKey(typeId, period));
    }

}

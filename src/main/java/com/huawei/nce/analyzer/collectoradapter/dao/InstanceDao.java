/*
 * Runs statements on instance tables in the analyzer instance database, where the table name is
 * supplied at runtime. Each method packs the table name and its rows or filter into a parameter
 * map, fetches InstanceInfoMapper afresh, executes the statement, and then logs the SQL that
 * SQLPrinter renders from the same map. queryInstanceCountByTables uses isInstanceTableExist to
 * skip tables that are absent.
 */
package com.huawei.nce.analyzer.collectoradapter.dao;

import com.huawei.sqm.platform.SQLPrinter;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class InstanceDao extends AbstractDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceDao.class);

    /**
     * The same database name as MetricTmplDao and NodeDao, so all three DAOs share one database.
     */
    private static final String DB_NAME = "analyzerinstancedb";

    private static final String INSTANCE_TABLE_NAME = "instanceTableName";

    /**
     * Writes the rows in insList, each a column-to-value map, into the given table. The SQL is
     * logged only after the call returns, so a failing insert leaves no SQL line.
     */
    public void insert(String instanceTableName, List<Map<String, String>> insList) {
        Map<String, Object> map = new HashMap<>();
        map.put(INSTANCE_TABLE_NAME, instanceTableName);
        map.put("insList", insList);
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        instanceInfoMapper.createInstance(map);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.createInstance", map));
    }

    public void delete(String instanceTableName, List<Map<String, String>> insList) {
        Map<String, Object> map = new HashMap<>();
        map.put(INSTANCE_TABLE_NAME, instanceTableName);
        map.put("insList", insList);
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        instanceInfoMapper.deleteInstance(map);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.deleteInstance", map));
    }

    /**
     * Takes a single filter map under insMap rather than a row list, and returns the matching rows
     * as column-to-value maps.
     */
    public List<Map<String, String>> query(String instanceTableName, Map<String, String> insMap) {
        Map<String, Object> map = new HashMap<>();
        map.put(INSTANCE_TABLE_NAME, instanceTableName);
        map.put("insMap", insMap);
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);

        List<Map<String, String>> maplist = instanceInfoMapper.queryInstance(map);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.queryInstance", map));
        return maplist;
    }

    public void update(String instanceTableName, List<Map<String, String>> insList) {
        Map<String, Object> map = new HashMap<>();
        map.put(INSTANCE_TABLE_NAME, instanceTableName);
        map.put("insList", insList);
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        // The row count reported by the mapper; it is logged so that an update matching nothing
        // shows as 0.
        int updatedsize = instanceInfoMapper.updateInstance(map);
        LOGGER.info("updatedsize:{}", updatedsize);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.updateInstance", map));
    }

    public void createInstanceTable(String instanceTableName) {
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        instanceInfoMapper.createInstanceTable(instanceTableName);
    }

    /**
     * True when the mapper's existence count is above zero.
     */
    public boolean isInstanceTableExist(String instanceTableName) {
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        int tableCount = instanceInfoMapper.instanceTableExist(instanceTableName);
        return tableCount > 0;
    }

    public List<Map<String, String>> queryMetricsAndTask(String instanceTableName, Map<String, String> insMap) {
        Map<String, Object> map = new HashMap<>();
        map.put(INSTANCE_TABLE_NAME, instanceTableName);
        map.put("insMap", insMap);
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);

        List<Map<String, String>> maplist = instanceInfoMapper.queryMetricsAndTask(map);
        // Logged at debug level, unlike the other statements in this class, which log at info.
        LOGGER.debug(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.queryMetricsAndTask", map));
        return maplist;
    }

    public String queryMetrics(String instanceTableName, Map<String, String> insMap) {
        Map<String, Object> map = new HashMap<>();
        map.put(INSTANCE_TABLE_NAME, instanceTableName);
        map.put("insMap", insMap);
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);

        List<Map<String, String>> maplist = instanceInfoMapper.queryMetrics(map);
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.queryMetrics", map));
        // Only the first row's metrics value is returned and any further rows are ignored. An
        // empty or null result gives null.
        if (CollectionUtils.isNotEmpty(maplist)) {
            return maplist.get(0).get("metrics");
        } else {
            return null;
        }
    }

    /**
     * queryInstanceCountByTables: sums the instance counts of the existing tables
     *
     * @param tables tables
     * @return int
     */
    public int queryInstanceCountByTables(List<String> tables) {
        int count = 0;
        InstanceInfoMapper instanceInfoMapper =
                mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        // An empty list gives 0. Missing tables are warned about and add nothing: for example, A
        // with 3 rows, B missing and C with 5 rows gives 8. Each existence check fetches its own
        // mapper through isInstanceTableExist.
        for (String table : tables) {
            if (isInstanceTableExist(table)) {
                int total = instanceInfoMapper.queryInstanceCount(table);
                LOGGER.info("The total instance is: {} in table: {}", total, table);
                count += total;
            } else {
                LOGGER.warn("Table: {} is not exist", table);
            }
        }

        return count;
    }
}

/*
 * Saves, deletes and looks up metric templates in the analyzer instance database by app, solution,
 * page id and type. Each method copies the DTO fields into a parameter map, logs at debug level
 * the SQL that SQLPrinter renders from it, and only then runs the InstanceInfoMapper statement.
 * Because of that order, the SQL is logged even when execution fails.
 */
package com.huawei.nce.analyzer.collectoradapter.dao;

import com.huawei.sqm.platform.SQLPrinter;
import com.huawei.cloudsop.anlymodelservice.model.MetricTmplDto;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * deal with metric template db operation
 *
 */
@Component
public class MetricTmplDao extends AbstractDao {
    /**
     * The same database as InstanceDao and NodeDao; the template statements are declared on
     * InstanceInfoMapper.
     */
    private static final String DB_NAME = "analyzerinstancedb";

    private static final Logger LOGGER = LoggerFactory.getLogger(MetricTmplDao.class);

    /**
     * save MetricTmpl to DB
     *
     * @param metricTmpl metricTmpl
     */
    public void save(MetricTmplDto metricTmpl) {
        Map<String, Object> map = new HashMap<>();
        // Save and delete both send all five fields, so the delete statement receives the metrics
        // value as well as the four key fields.
        map.put("app", metricTmpl.getApp());
        map.put("solution", metricTmpl.getSolution());
        map.put("pageId", metricTmpl.getPageId());
        map.put("type", metricTmpl.getType());
        map.put("metrics", metricTmpl.getMetrics());

        InstanceInfoMapper instanceInfoMapper = mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        LOGGER.debug(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.saveMetricTmpl", map));
        instanceInfoMapper.saveMetricTmpl(map);
    }

    /**
     * delete MetricTmpl from DB
     *
     * @param metricTmpl metricTmpl
     */
    public void delete(MetricTmplDto metricTmpl) {
        Map<String, Object> map = new HashMap<>();
        map.put("app", metricTmpl.getApp());
        map.put("solution", metricTmpl.getSolution());
        map.put("pageId", metricTmpl.getPageId());
        map.put("type", metricTmpl.getType());
        map.put("metrics", metricTmpl.getMetrics());

        InstanceInfoMapper instanceInfoMapper = mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        LOGGER.debug(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.deleteMetricTmpl", map));
        instanceInfoMapper.deleteMetricTmpl(map);
    }

    /**
     * query MetricTmpl from DB
     *
     * @param metricTmpl metricTmpl
     * @return List<Map < String, String>>
     */
    public List<Map<String, String>> query(MetricTmplDto metricTmpl) {
        // The query statement gets no metrics value, only app, solution, pageId and type. Null DTO
        // fields go into the map as null values.
        Map<String, Object> map = new HashMap<>();
        map.put("app", metricTmpl.getApp());
        map.put("solution", metricTmpl.getSolution());
        map.put("pageId", metricTmpl.getPageId());
        map.put("type", metricTmpl.getType());

        InstanceInfoMapper instanceInfoMapper = mapperMgr.getMapper(InstanceInfoMapper.class, DB_NAME);
        LOGGER.debug(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.collectoradapter.dao.InstanceInfoMapper.queryMetricTmpl", map));
        // Returns the mapper's rows unchanged, as column-to-value maps.
        return instanceInfoMapper.queryMetricTmpl(map);
    }
}

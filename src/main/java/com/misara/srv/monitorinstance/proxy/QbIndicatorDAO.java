/*
 * Persists QB indicator rows in the performancemonitordb database through QbIndicatorMapper. It
 * offers list queries filtered by an example QbIndicatorDO, plus an upsert. Each query first
 * renders its mapped SQL through SQLPrinter for a debug log, then runs the same statement through
 * a mapper fetched on each call. insertOrUpdateQbIndicators reads every stored row and splits the
 * input into new and existing rows by a resType_indicatorId key. It then sends each part to the
 * private batch insert or batch update.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.srv.monitorinstance.db.QbIndicatorMapper;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.db.model.QbIndicatorDO;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class QbIndicatorDAO {
    private static final Logger log = LogManager.getLogger(QbIndicatorDAO.class);

    private static final String DATA_BASE_NAME = "performancemonitordb";
    /**
     * Joined with a statement name so SQLPrinter can find the mapped statement, so it must stay
     * equal to the mapper interface's full name followed by a dot.
     */
    private static final String NAMESPACE_PREFIX = "com.misara.srv.monitorinstance.db.QbIndicatorMapper.";

    private MapperManager mapper;

    @Autowired
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    /**
     * Fetched from the MapperManager on every call rather than cached, always against
     * DATA_BASE_NAME.
     */
    private QbIndicatorMapper getMapper() {
        return mapper.getMapper(QbIndicatorMapper.class, DATA_BASE_NAME);
    }

    private String getNamespaceSql(String namespace, Object params) {
        return SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), NAMESPACE_PREFIX + namespace, params);
    }

    public List<QbIndicatorDO> listAllQbIndicators() {
        QbIndicatorDO param = new QbIndicatorDO();
        log.debug("listAllQbIndicators: {}", getNamespaceSql("listQbIndicators", null));

        // The example object has no filter values set, so the statement is not narrowed by type or
        // flag.
        return getMapper().listQbIndicators(param);
    }

    public List<QbIndicatorDO> listQbIndicatorsByResType(String resType) {
        QbIndicatorDO param = new QbIndicatorDO();
        // Only resType is set, so the same listQbIndicators statement narrows to that type.
        param.setResType(resType);
        log.debug("list QB indicators by resType: {}, {}", resType, getNamespaceSql("listQbIndicators", param));

        return getMapper().listQbIndicators(param);
    }

    public List<QbIndicatorDO> listUnSupportedQbIndicatorsByResType(String resType) {
        QbIndicatorDO param = new QbIndicatorDO();
        param.setResType(resType);
        param.setSupported(true);
        log.debug("list QB indicators by resType: {}, {}", resType, getNamespaceSql("listQbIndicators", param));

        return getMapper().listQbIndicators(param);
    }

    private Integer insertQbIndicators(List<QbIndicatorDO> qbIndicatorDOList) {
        log.debug("insert QB indicators {}", qbIndicatorDOList);
        // An empty or null list returns 0 without touching the database;
        // insertOrUpdateQbIndicators relies on this when one of its two partitions is empty.
        if (CollectionUtils.isEmpty(qbIndicatorDOList)) {
            return 0;
        }

        return getMapper().insertQbIndicators(qbIndicatorDOList);
    }

    private Integer updateQbIndicators(List<QbIndicatorDO> qbIndicatorDOList) {
        log.debug("update QB indicators {}", qbIndicatorDOList);
        if (CollectionUtils.isEmpty(qbIndicatorDOList)) {
            return 0;
        }

        return getMapper().updateQbIndicators(qbIndicatorDOList);
    }

    public Integer insertOrUpdateQbIndicators(List<QbIndicatorDO> qbIndicatorDOList) {
        log.debug("insert or update QB indicators {}", qbIndicatorDOList);
        if (CollectionUtils.isEmpty(qbIndicatorDOList)) {
            return 0;
        }

        // The whole table is read to learn which keys already exist before each input row is
        // routed to insert or update.
        List<QbIndicatorDO> existDOList = listAllQbIndicators();
        log.debug("existDOList: {}", existDOList);

        // The key is resType and indicatorId joined by an underscore; a null part becomes the text
        // "null" through string concatenation.
        Set<String> existDOKeySet = existDOList.stream()
                .map(qbIndicatorDO -> qbIndicatorDO.getResType() + "_" + qbIndicatorDO.getIndicatorId())
                .collect(Collectors.toSet());
        log.debug("existDOKeySet: {}", existDOKeySet);

        // Example: stored keys {A_1} and input rows A/1 and A/2 put A/2 here and A/1 in the update
        // list below.
        List<QbIndicatorDO> toInsertParam = qbIndicatorDOList.stream()
                .filter(qbIndicatorDO -> !existDOKeySet
                        .contains(qbIndicatorDO.getResType() + "_" + qbIndicatorDO.getIndicatorId()))
                .collect(Collectors.toList());
        log.debug("toInsertParam: {}", toInsertParam);
        List<QbIndicatorDO> toUpdateParam = qbIndicatorDOList.stream()
                .filter(qbIndicatorDO -> existDOKeySet
                        .contains(qbIndicatorDO.getResType() + "_" + qbIndicatorDO.getIndicatorId()))
                .collect(Collectors.toList());
        log.debug("toUpdateParam: {}", toUpdateParam);

        // The result is the sum of the two counts reported by the mapper calls, or 0 for a side
        // that was empty.
        int insertedNum = insertQbIndicators(toInsertParam);
        int updatedNum = updateQbIndicators(toUpdateParam);

        log.info("insert: {}, update: {}", insertedNum, updatedNum);
        return insertedNum + updatedNum;
    }
}

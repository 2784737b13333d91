/*
 * Reads and writes neID mappings keyed by dsrcResId in performancemonitordb through NEIDMapper.
 * queryNEID and queryMax turn a null mapper result into 0, so callers get 0 both for a missing
 * mapping and for an empty table. Each method logs the SQL at debug level, rendered with an empty
 * string as parameter instead of the real arguments, then logs its outcome or record at warn
 * level.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.srv.monitorinstance.db.NEIDMapper;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * class NEIDProxy
 */
@Component
public class NEIDProxy {
    private static final String DATA_BASE_NAME = "performancemonitordb";

    private static final Logger RUN_LOGGER = MisaraLogFactory.getRunLogger(NEIDProxy.class);

    private MapperManager mapper;

    @Autowired
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    private <T> T getMapper(Class<T> t) {
        return mapper.getMapper(t, DATA_BASE_NAME);
    }

    /**
     * query neid
     *
     * @param dsrcResId dsrcResId
     * @param ip ip
     * @return int
     */
    public int queryNEID(String dsrcResId, String ip) {
        RUN_LOGGER.debug("query neid: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.NEIDMapper.queryNEID", ""));
        // ip appears only in the log lines; the lookup uses dsrcResId alone.
        Integer neID = getMapper(NEIDMapper.class).queryNEID(dsrcResId);
        if (null == neID) {
            // mapping is null, fail to find
            RUN_LOGGER.warn("Failed to find neID mapping for dsrcResId: {}, ip: {}, will insert a record for this dsrcResId", dsrcResId, ip);
            // Returns 0 for a missing mapping, so callers can tell this case apart only if no
            // stored neID is 0.
            return 0;
        }
        RUN_LOGGER.warn("Mapping neID is: {} for dsrcResId: {}, ip: {}", neID, dsrcResId, ip);
        return neID;
    }

    /**
     * query max
     *
     * @return int
     */
    public int queryMax() {
        RUN_LOGGER.debug("query max neid: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.NEIDMapper.queryMax", ""));
        // null means the query returned no value, which is logged as an empty table and returned
        // as 0.
        Integer max = getMapper(NEIDMapper.class).queryMax();
        if (null == max) {
            RUN_LOGGER.warn("Now, table is empty");
            return 0;
        }
        RUN_LOGGER.warn("The sum of records is: {}", max);
        return max;
    }

    /**
     * insert NEID
     *
     * @param record record
     */
    public void insertNEID(Map<String, Object> record) {
        RUN_LOGGER.debug("insert a record: {}",
                SQLPrinter.getNamespaceSql(mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.NEIDMapper.insertNEID", ""));
        // The record is serialized to JSON and logged before the insert runs, so it is logged even
        // if the insert then fails.
        RUN_LOGGER.warn("insert a record: {}", JsonUtil.toJson(record));
        getMapper(NEIDMapper.class).insertNEID(record);
    }
}

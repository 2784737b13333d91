/*
 * Removes rows that share the same unique-key value in a resource table. clearRepeatData
 * translates the key property name to its column name. getRepeatUuidList then runs a grouping
 * query over status 0 rows and collects each key value that occurs more than once. The collected
 * values are handed to AnlyInvDao.delInvData. The class holds no state, so one instance can serve
 * any number of types.
 */
package com.huawei.nce.analyzer.inv.comparator.data;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.CollectionUtils;

/**
 * 异常数据处理, 清理数据库中唯一键相同的重复数据.
 *
 */
public final class ExceptionDataHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(DataDBExport.class);
    private static final int EXPORT_BATCH_READ_DB_BUFFER = 1000;

    private ExceptionDataHandler() {
    }

    /**
     * ExceptionDataHandler Create method
     *
     * @return ExceptionDataHandler class
     */
    public static ExceptionDataHandler build() {
        return new ExceptionDataHandler();
    }

    /**
     * 处理重复数据.
     *
     * @param key     唯一键
     * @param resType 资源类型
     * @throws CompException CompException
     */
    public void clearRepeatData(final String key, final InvResType resType) throws CompException {
        BidiMap<String, String> proName2TblName = ModelMgrUtil.INSTANCE.getPropertyNameToIDMap(resType);
        // 将属性名转成数据库的列名
        final String uuidName = proName2TblName.get(key);
        List<Object> uuidList = getRepeatUuidList(uuidName, resType);
        // 删除重复的数据
        if (CollectionUtils.isNotEmpty(uuidList)) {
            AnlyInvDao dao = InvCxtAware.getBean(AnlyInvDao.class);
            // The list holds duplicated key values, one per value, not identifiers of individual
            // rows.
            dao.delInvData(resType, uuidList);
        }
    }

    /**
     * Returns each key value that occurs more than once among status = 0 rows, once per value.
     * Example for column C: "select C from (select C, count(C) as countresult from T where status
     * = 0 group by C ) t where countresult > 1" (MariaDB wants the derived table named). count(C)
     * skips NULL, so a NULL key is never reported.
     */
    private List<Object> getRepeatUuidList(String uuidName, final InvResType resType) throws CompException {
        final long startTime = System.currentTimeMillis();
        // The flag is always true, so only resource tables are searched, never relation tables.
        String tableName = ModelMgrUtil.INSTANCE.buildTableName(resType, true);
        StringBuilder sql = new StringBuilder("select ");
        sql.append(uuidName)
                .append(" from (select ").append(uuidName)
                .append(", count(").append(uuidName).append(") as countresult from ")
                .append(tableName).append(" where status = 0 group by ").append(uuidName)
                .append(" ) t where countresult > 1");
        AnlyInvDao dao = InvCxtAware.getBean(AnlyInvDao.class);
        try (Connection conn = dao.getConnection();
             PreparedStatement prepareStatement = conn.prepareStatement(sql.toString())) {
            // Rows are fetched from the database 1000 at a time.
            prepareStatement.setFetchSize(EXPORT_BATCH_READ_DB_BUFFER);
            try (ResultSet retSet = prepareStatement.executeQuery()) {
                final long returnTime = System.currentTimeMillis();
                ResultSetMetaData rmd = retSet.getMetaData();
                List<Object> uuidList = Lists.newArrayList();
                int count = 0;
                if (rmd.getColumnCount() > 0) {
                    while (retSet.next()) {
                        count++;
                        // Values are read as strings whatever the column type, so the DAO receives
                        // string keys.
                        String uuid = retSet.getString(1);
                        LOGGER.info("repeat data uuid:{}", uuid);
                        uuidList.add(uuid);
                    }
                }
                // The logged cost covers only query execution, not reading the rows.
                final long timeCost = returnTime - startTime;
                LOGGER.info("query repeat data for sql:{}", sql.toString());
                LOGGER.info("query repeat data cost time:{}, return records size:{}", timeCost, count);
                return uuidList;
            }
        } catch (SQLException e) {
            LOGGER.error("execute SQL failed, sql:{}, exception {}", sql, e.getMessage());
            throw new CompException("execute SQL failed " + sql);
        }
    }
}

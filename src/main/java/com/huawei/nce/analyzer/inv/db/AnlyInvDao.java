/*
 * Keeps inventory resource rows and relation rows in versioned tables, where each row carries a
 * STATUS code plus BEGIN_TIME, UPDATE_TIME and END_TIME. An update closes the current row as
 * history and inserts a new current row. Inserts and updates use hand-built JDBC batch statements
 * on one connection with manual commit and rollback, while deletes, reads and expression updates
 * go through AnlyInvMapper calls. Table and column names come from ModelMgrUtil, which maps model
 * property names to column IDs in both directions. After each write the same rows go to
 * CarbonIncMgr for incremental sync and to SubScribeMgr for subscriber messages, and updates of
 * one table are serialised through a per-table lock object.
 */
package com.huawei.nce.analyzer.inv.db;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.invlifecycle.InventoryCleanMo;
import com.huawei.nce.analyzer.inv.odae.CarbonIncMgr;
import com.huawei.nce.analyzer.inv.subscribe.SubScribeMgr;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.analyzer.inv.util.DataLogUtil;
import com.huawei.nce.analyzer.inv.util.HashUtils;
import com.huawei.nce.analyzer.inv.util.LicenseMgrUtil;
import com.huawei.nce.analyzer.inv.util.ListSpliter;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.ResUpdateExpress;
import com.misara.cbb.common.util.JsonUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.ResultHandler;
import org.eclipse.jetty.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Data access object
 *
 */
@Component
public class AnlyInvDao {
    /**
     * Largest number of keys per batched mapper call or per UPDATE IN clause; 450 keys are split
     * into groups of 200, 200 and 50.
     */
    private static final int BATCH_CNT = 200;

    /**
     * Placeholder count for the relation insert; it must equal the thirteen columns named in
     * addRelDataToDB and the thirteen setObject calls there.
     */
    private static final int REL_COLUMN_NUMBER = 13;

    /**
     * Resource type whose adds and deletes are also reported to license usage; matched with
     * equals, so any InvResType equal to it counts.
     */
    private static final InvResType NE = new InvResType("NE");

    private static final Logger LOGGER = OssLogFactory.getLogger(AnlyInvDao.class);

    /**
     * One lock object per inventory table name, created on first use by computeIfAbsent and never
     * removed. Concurrent updateInvData calls on the same table therefore run one at a time, while
     * updates of different tables run in parallel.
     */
    private static final Map<String, Object> LOCK_MAP = new ConcurrentHashMap<>();

    /**
     * Supplies the mappers, the generic select and the raw JDBC connections used throughout this
     * class.
     */
    @Autowired
    private AnlyInvMapperMgr dao;

    /**
     * Receives upsert and delete notices only after the database write has returned without
     * throwing.
     */
    @Autowired
    private SubScribeMgr subScribeMgr;

    /**
     * Mapper from the batch-mode session, used by the delete paths that issue one status update
     * per group of 200 keys.
     */
    private AnlyInvMapper getBatchMapper() {
        return dao.getBatchMapper(AnlyInvMapper.class);
    }

    /**
     * Mapper for single statements, used by the queries, expression handling and the read inside
     * the update lock.
     */
    private AnlyInvMapper getMapper() {
        return dao.getMapper(AnlyInvMapper.class);
    }

    /**
     * 获取所有inv资源数据
     *
     * @param resType 资源名
     * @param handler 实体
     */
    public <T> void queryAllInvDatas(InvResType resType, ResultHandler<T> handler) {
        // The true flag selects the inventory table; queryAllRelDatas passes false for the
        // relation table.
        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, true);
        BidiMap<String, String> map = ModelMgrUtil.INSTANCE.getPropertyNameToIDMap(resType);
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("tblName", tblName);
        // Every model column is selected, and rows are streamed to the handler instead of being
        // collected into a list.
        paraMap.put("columns", map.values());
        dao.select("queryAllInvDatas", paraMap, handler);
    }

    /**
     * 获取所有关系资源数据
     *
     * @param resType 资源名
     * @param handler 实体
     */
    public <T> void queryAllRelDatas(InvResType resType, ResultHandler<T> handler) {
        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, false);
        Map<String, String> parameter = Collections.singletonMap("tblName", tblName);
        dao.select("queryAllRelDatas", parameter, handler);
    }

    /**
     * 添加的资源无需检查主键重复
     *
     * @param resType 资源名
     * @param datas 异步消息列表
     */
    public void addInvDataDirectly(InvResType resType, List<Map<String, Object>> datas) {
        // Null or empty input returns here, before datas.get(0) below would fail.
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.warn("[AnlyDao] Input datas is empty.");
            return;
        }

        // Only the first record is logged, and only after CommonUtil.encryptedFiled has processed
        // it.
        LOGGER.info("[AnlyDao] add inv resType: {}, data size: {}, data0: {}", resType, datas.size(),
            JsonUtil.toJson(CommonUtil.encryptedFiled(datas.get(0))));

        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, true);
        long timestamp = System.currentTimeMillis();
        Map<String, Object> defValMap = ModelMgrUtil.INSTANCE.getDefaultValueMap(resType);

        // This is a new list, but it holds the caller's own map objects, so the stamping below
        // also changes the caller's maps. The later subscriber call therefore sees the time and
        // status fields.
        List<Map<String, Object>> newDatas = new ArrayList<>(datas);
        List<Collection<Object>> values = newDatas.stream()
            .map(data -> {
                // Every new row starts as CURRENT, with BEGIN_TIME and UPDATE_TIME set to one
                // shared timestamp and END_TIME set to Long.MAX_VALUE as the open end.
                data.put("BEGIN_TIME", timestamp);
                data.put("UPDATE_TIME", timestamp);
                data.put("END_TIME", Long.MAX_VALUE);
                data.put("STATUS", DataStatus.CURRENT.status());
                if (!defValMap.isEmpty()) {
                    // Map.putIfAbsent fills only keys that are missing or mapped to null, so
                    // non-null supplied values win over defaults.
                    defValMap.forEach(data::putIfAbsent);
                }
                // The insert binds these values by position against a column list taken from the
                // first record's key set. Every record must therefore iterate the same keys in the
                // same order.
                return data.values();
            })
            .collect(Collectors.toList());
        // Property names are mapped to column IDs; names the model does not know pass through
        // unchanged.
        List<String> columns = getColumnName(resType, newDatas.get(0).keySet());
        // 直接入库
        addInvDataToDB(tblName, columns, values);
        // 仅增量存储能力订阅消息往外送
        ListSpliter.processSubList(values, 3000, subData -> CarbonIncMgr.INSTANCE.handleAddMessageToODAE(columns, tblName, subData));

        // 机箱数量变化时，重新设置使用量
        subScribeMgr.sendUpsertInvMsg(resType, datas, timestamp, "add");
        // Only the NE type updates license usage, and only after the insert has succeeded.
        if (NE.equals(resType)) {
            LicenseMgrUtil.INSTANCE.setAddEqu2License("add", datas);
        }
    }

    /**
     * 添加资源数据，自动清理无效的/重复的数据
     *
     * @param resType 资源名
     * @param datas 异步消息列表
     */
    public void addInvData(InvResType resType, List<Map<String, Object>> datas) {
        // Null or empty input is logged and ignored without touching the database.
        if (datas == null || datas.isEmpty()) {
            LOGGER.warn("[AnlyDao] Input datas is empty.");
            return;
        }

        // Records whose unique key already exists as a CURRENT row are dropped. If all of them are
        // dropped, nothing is written and no messages are sent.
        List<Map<String, Object>> newDatas = removeDupKey(resType, datas);
        if (newDatas.isEmpty()) {
            return;
        }
        addInvDataDirectly(resType, newDatas);
    }

    /**
     * Looks up the incoming unique keys among CURRENT rows and returns the input minus any record
     * whose key was found. When nothing matches, the original list object is returned unchanged.
     */
    private List<Map<String, Object>> removeDupKey(InvResType resType, List<Map<String, Object>> datas) {
        // 检查重复值
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        // Records without a key are left out of the lookup, but they survive the final filter
        // because null is never added to oldUuids.
        List<Object> uuids = datas.stream()
            .map(map -> map.get(uniqueName))
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
        // Throws when no record has a key at all, which also stops addInvData before any write.
        if (uuids.isEmpty()) {
            // key不应该为空
            throw new IllegalArgumentException(
                "No uuid found in datas error, resType: " + resType + ", data(0) = " + datas.get(0));
        }

        // queryInvData returns rows converted back to property names, so the key is read below
        // with the property-form uniqueName.
        List<Map<String, Object>> oldDatas =
            queryInvData(resType, Collections.singletonList(uniqueName), uuids,
                DataStatus.CURRENT);
        if (oldDatas == null || oldDatas.isEmpty()) {
            return datas;
        }

        // Logged at error level with the existing rows; the matching incoming records are then
        // skipped rather than rejected.
        LOGGER.error("[AnlyDao] Duplicate key found when insert data, resType: {}, data: {}", resType, oldDatas);
        Set<Object> oldUuids = oldDatas.stream()
            .map(data -> data.get(uniqueName))
            .filter(Objects::nonNull)
            .collect(Collectors.toSet());

        // Example: incoming keys a, b and c with a stored CURRENT row for b leaves the records for
        // a and c.
        return datas.stream().filter(data -> !oldUuids.contains(data.get(uniqueName))).collect(Collectors.toList());
    }

    /**
     * Maps property names to column IDs in input order. Null or empty input yields every column of
     * the model, which updateInvData relies on to read whole rows.
     */
    private List<String> getColumnName(InvResType resType, Collection<String> propNames) {
        BidiMap<String, String> map = ModelMgrUtil.INSTANCE.getPropertyNameToIDMap(resType);
        if (propNames == null || propNames.isEmpty()) {
            return new ArrayList<>(map.values());
        }
        return propNames.stream().map(name -> {
            String column = map.get(name);
            // 非datamodel字段（取消关联字段）
            if (column == null) {
                // A name unknown to the model is used as the column name itself.
                column = name;
            }
            return column;
        }).collect(Collectors.toList());
    }

    /**
     * 删除资源数据
     *
     * @param resType 资源名
     * @param uuids 异步消息列表
     */
    public void delInvData(InvResType resType, List<Object> uuids) {
        // Null or empty key lists are logged and ignored.
        if (CollectionUtils.isEmpty(uuids)) {
            LOGGER.warn("[AnlyDao] Input uuids is empty.");
            return;
        }

        LOGGER.info("[AnlyDao] del inv resType: {}, id size: {}, uuid: {}", resType, uuids.size(),
                JsonUtil.toJson(uuids));

        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, true);
        String uniqueColumnName = ModelMgrUtil.INSTANCE.getUniqueName(resType, false);
        // The batch mapper is used so the per-group status updates are sent as a batch.
        AnlyInvMapper mapper = getBatchMapper();

        // One timestamp is shared by the table update, the sync rows and the subscriber message.
        long timestamp = System.currentTimeMillis();
        // Soft delete: rows matching the keys get STATUS DELETE, with one mapper call per group of
        // 200 keys. The -1L and the two copies of timestamp fill the mapper's remaining
        // parameters.
        ListSpliter.processSubList(uuids, BATCH_CNT, subDatas -> mapper
                .updateStatus(tblName, DataStatus.DELETE.status(), -1L, timestamp, timestamp, uniqueColumnName, subDatas));

        //下面是redis和ODAE增量所需参数
        List<String> carbonColumns = new ArrayList<>();
        // Column order for the sync message is the unique column followed by three time columns,
        // and each value row below uses the same order.
        carbonColumns.add(uniqueColumnName);
        carbonColumns.add("BEGIN_TIME");
        carbonColumns.add("UPDATE_TIME");
        carbonColumns.add("END_TIME");
        List<Collection<Object>> values = new ArrayList<>();
        // Builds one four-value row per deleted key.
        for (Object o: uuids) {
            Collection<Object> oList = new ArrayList<>();
            oList.add(o);
            oList.add(timestamp);
            oList.add(timestamp);
            oList.add(Long.MAX_VALUE);
            values.add(oList);
        }
        //redis和ODAE增量同步
        CarbonIncMgr.INSTANCE.handleDelMessageToODAE(carbonColumns, tblName, values);
        // 机箱数量变化时，重新设置使用量
        subScribeMgr.sendDelInvSubscribeMsg(resType, uuids, timestamp);
        // Only NE deletions are reported to license usage.
        if (NE.equals(resType)) {
            LicenseMgrUtil.INSTANCE.setDelEqu2License("delete", uuids);
        }
    }

    /**
     * 查询资源数据
     *
     * @param resType 资源名
     * @param propList 属性名
     * @param uuids 索引
     * @param status 状态
     * @return List<Map <EN, Object>> 返回资源数据
     */
    public List<Map<String, Object>> queryInvData(InvResType resType, List<String> propList, List<Object> uuids,
        DataStatus status) {
        // An empty key list returns an immutable empty list without running a query, so callers
        // must not add to it.
        if (uuids == null || uuids.isEmpty()) {
            LOGGER.warn("[AnlyDao] Input uuids is empty.");
            return Collections.emptyList();
        }

        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, true);
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, false);
        // A null status is passed as -1, which matches none of the three DataStatus codes.
        int statusVal = status == null ? -1 : status.status();

        // Columns come from propList, or from every model column when propList is null or empty.
        // Rows are matched on the unique column.
        List<Map<String, Object>> datas =
                getMapper().queryInvData(tblName, getColumnName(resType, propList), uniqueName, statusVal, uuids);
        // A null or empty mapper result is returned as is, so callers may receive null.
        if (datas == null || datas.isEmpty()) {
            return datas;
        }
        // Column names are converted back to property names before the rows are returned.
        return convertNameEffective(resType, datas, false);
    }

    /**
     * 根据resInsIds批量查询表数据，并且只返回 UUID 与 res_ins_id 的映射关系
     *
     * @param resType   资源名
     * @param resInsIds res_ins_id
     * @param status    状态值
     * @return Map<String, Object>，key 为 res_ins_id，value 为唯一标识符
     */
    public Map<String, Object> queryUUIDByResInsId(InvResType resType, Collection<Object> resInsIds,
                                                   DataStatus status) {
        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, true);
        // Matching uses res_ins_id instead of the unique column, through the same mapper query.
        String resInsIdColumn = "res_ins_id";
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, false);
        int statusVal = status == null ? -1 : status.status();
        // Only two columns are selected. Rows keep their column names because no name conversion
        // is applied here.
        List<String> columnNameList = new ArrayList<>(2);
        columnNameList.add(resInsIdColumn);
        columnNameList.add(uniqueName);

        List<Map<String, Object>> datas = getMapper().queryInvData(tblName, columnNameList, resInsIdColumn, statusVal,
                resInsIds);
        // No match gives an empty, mutable map.
        if (CollectionUtils.isEmpty(datas)) {
            return new HashMap<>(1);
        }
        Map<String, Object> result = new HashMap<>(datas.size());
        for (Map<String, Object> data : datas) {
            Object uniqueId = data.get(uniqueName);
            Object resInsId = data.get(resInsIdColumn);
            // Rows missing either value are skipped and do not appear in the result.
            if (null == uniqueId || null == resInsId) {
                continue;
            }
            // Keys are the string form of res_ins_id, so a numeric 42 becomes "42". A later row
            // with the same res_ins_id overwrites an earlier one.
            result.put(String.valueOf(resInsId), uniqueId);
        }
        return result;
    }

    /*
     * 非属性全
     * 更新资源数据
     *
     * @param resType 资源名
     * @param datas 异步消息列表
     */
    public void updateInvData(InvResType resType, List<Map<String, Object>> datas) {
        // Null or empty input is logged and ignored.
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.warn("[AnlyDao] update datas is empty.");
            return;
        }

        LOGGER.info("[AnlyDao] update inv resType:{}, data size: {}, data0: {}", resType, datas.size(),
            JsonUtil.toJson(CommonUtil.encryptedFiled(datas.get(0))));

        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, true);
        // The property-form key name reads incoming records, while the column form on the next
        // line is used for the query, the merge and the SQL.
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        String uniqueColumnName = ModelMgrUtil.INSTANCE.getUniqueName(resType, false);
        // The per-table lock is held across read, merge, write and messaging. This stops two
        // updates on one table from both reading the same CURRENT rows and each inserting a
        // successor.
        synchronized (Objects.requireNonNull(LOCK_MAP.computeIfAbsent(tblName, key -> new Object()))) {
            AnlyInvMapper mapper = getMapper();
            // Records without a key are left out and are not updated.
            List<Object> uuids = datas.stream()
                .map(data -> data.get(uniqueName))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
            // 原有数据
            List<Map<String, Object>> curDatas = mapper.queryInvData(tblName,
                getColumnName(resType, Collections.emptyList()), uniqueColumnName,
                DataStatus.CURRENT.status(), uuids);
            // When no key has a CURRENT row, the update is dropped after logging and no messages
            // are sent. When only some keys match, only those rows are rewritten, but the
            // subscriber call still receives every input record.
            if (curDatas.isEmpty()) {
                LOGGER.error("[AnlyDao] Cannot find uuid in: {}", uuids);
                return;
            }

            // One timestamp closes the old rows and opens the new ones, so each old END_TIME
            // equals its successor's BEGIN_TIME.
            long timestamp = System.currentTimeMillis();
            // Incoming property names become column names. Unlike the add path, keys that are
            // unknown to the model are dropped here with an error log.
            List<Map<String, Object>> newDatas = convertName(resType, datas, true);
            // 以原有数据为基础，填入新数据
            fillUpdateData(timestamp, curDatas, newDatas, uniqueColumnName);

            LOGGER.info("[AnlyDao] tblName: {}, uniqueColumnName :{}, uuids size: {}", tblName, uniqueColumnName,
                    uuids.size());
            DataLogUtil.printCommonData(
                    String.format(Locale.ENGLISH, "[AnlyDao] tblName: %s, uniqueColumnName: %s", tblName,
                            uniqueColumnName), JsonUtil.toJson(uuids));
            // Each stored row now holds its full old column set overlaid with the new values. Its
            // values, in iteration order, become one insert row.
            List<Collection<Object>> values = curDatas.stream().map(Map::values).collect(Collectors.toList());
            // The insert's column order comes from the first row's key set, so every row's values
            // must iterate in that same key order.
            Collection<String> columns = curDatas.get(0).keySet();
            // Table name and key column are packed as a two-element list and read back by position
            // in updateInvDataToDB.
            List<String> names = Arrays.asList(tblName, uniqueColumnName);
            // Closes the old CURRENT rows as HISTORY and inserts the merged rows as CURRENT in one
            // transaction; a failure throws before the sync and subscriber steps run.
            updateInvDataToDB(names, columns, values, uuids, timestamp);
            // 仅增量存储能力订阅消息往外送
            ListSpliter.processSubList(values, 3000, subData -> CarbonIncMgr.INSTANCE
                .handleUpdateMessageToODAE(new ArrayList<>(columns), tblName, subData));
            // Subscribers receive the original property-form records, not the merged column rows.
            subScribeMgr.sendUpsertInvMsg(resType, datas, timestamp, "update");
        }
    }

    /**
     * Inserts all rows as one JDBC batch inside one transaction. On SQLException the transaction
     * is rolled back and an IllegalStateException is thrown in its place, so callers never see the
     * SQLException.
     */
    private void addInvDataToDB(String tableName, Collection<String> columns, List<Collection<Object>> addData) {
        String sql = genAddSql(tableName, columns);
        Connection conn = null;
        try {
            conn = getConnection();
            // Manual commit makes the whole batch all or nothing.
            conn.setAutoCommit(false);
            executeAdd(conn, sql, addData);
            conn.commit();
            // Autocommit is restored before the connection is closed; this step is skipped when
            // the batch fails.
            conn.setAutoCommit(true);
        } catch (SQLException e) {
            LOGGER.error("add data to db failed! exception: {}", e);
            if (conn != null) {
                try {
                    // 回退数据
                    conn.rollback();
                } catch (SQLException se) {
                    LOGGER.error("roll back failed, exception: {}", se);
                }
            }
            // Throwing after rollback keeps addInvDataDirectly from sending sync or subscriber
            // messages for a failed insert.
            throw new IllegalStateException("add data failed");
        } finally {
            if (conn != null) {
                try {
                    // The connection is closed on success and on failure; a close error is only
                    // logged.
                    conn.close();
                } catch (SQLException e) {
                    LOGGER.error("close jdbc connection failed, exception: {}", e);
                }
            }
        }
    }

    /**
     * Binds each row's values to placeholders 1 to n in the row's iteration order, queues the row,
     * and then runs the whole queue once. Commit is left to the caller's connection.
     */
    private void executeAdd(Connection conn, String sql, List<Collection<Object>> addData) throws SQLException {
        try (PreparedStatement statement = conn.prepareStatement(sql)) {
            for (Collection<Object> data : addData) {
                int index = 1;
                // 填充数据
                for (Object value : data) {
                    statement.setObject(index, value);
                    index++;
                }
                statement.addBatch();
            }
            statement.executeBatch();
        }
    }

    /**
     * Two-step versioning in one transaction. First, every CURRENT row for the keys becomes
     * HISTORY with UPDATE_TIME and END_TIME set to timestamp. Then the merged rows are inserted,
     * and a failure in either step rolls back both.
     */
    private void updateInvDataToDB(List<String> names, Collection<String> columns, List<Collection<Object>> addData,
        List<Object> uuids, long timestamp) {
        String tableName = names.get(0);
        String uniqueName = names.get(1);
        // Groups keep each UPDATE at 200 placeholders or fewer; 450 keys produce statements with
        // 200, 200 and 50.
        List<List<Object>> subUuids = ListUtils.partition(uuids, BATCH_CNT);
        Connection conn = null;
        try {
            conn = getConnection();
            conn.setAutoCommit(false);
            for (List<Object> subUuid : subUuids) {
                // The SQL is regenerated per group because the last group can be shorter.
                String updateSql = genUpdateSql(tableName, subUuid.size(), uniqueName, timestamp);
                try (PreparedStatement updateStatement = conn.prepareStatement(updateSql)) {
                    // JDBC parameter indexes start at 1 and list indexes at 0, hence index - 1.
                    for (int index = 1; index < subUuid.size() + 1; index++) {
                        updateStatement.setObject(index, subUuid.get(index - 1));
                    }
                    updateStatement.execute();
                }
            }
            // Inserting only after the updates matters: inserted first, the new CURRENT rows would
            // match the update and be closed as HISTORY at once.
            executeUpdate(conn, tableName, columns, addData);
            // 提交事务
            conn.commit();
            conn.setAutoCommit(true);
        } catch (SQLException e) {
            LOGGER.error("update data to db failed! exception: {}", e);
            if (conn != null) {
                try {
                    // 回退数据
                    conn.rollback();
                } catch (SQLException se) {
                    LOGGER.error("roll back failed, exception: {}", se);
                }
            }
            // Thrown after rollback so the caller skips its sync and subscriber steps.
            throw new IllegalStateException("update data failed.");
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    LOGGER.error("close jdbc connection failed, exception: {}", e);
                }
            }
        }
    }

    /**
     * Uses the same positional binding as executeAdd, on the caller's connection, so the inserts
     * join the transaction already opened for the status updates.
     */
    private void executeUpdate(Connection conn, String tableName, Collection<String> columns,
        List<Collection<Object>> addData) throws SQLException {
        try (PreparedStatement addStatement = conn.prepareStatement(genAddSql(tableName, columns))) {
            for (Collection<Object> data : addData) {
                int index = 1;
                // 填充数据
                for (Object value : data) {
                    addStatement.setObject(index, value);
                    index++;
                }
                addStatement.addBatch();
            }
            addStatement.executeBatch();
        }
    }

    /**
     * Builds an INSERT with one placeholder per column; columns A, B and C give insert into T
     * (A,B,C) values (?,?,?). Table and column names are joined into the text, and only the values
     * are bound.
     */
    private String genAddSql(String tableName, Collection<String> columns) {
        String[] addPlaceHolders = new String[columns.size()];
        Arrays.fill(addPlaceHolders, "?");
        return "insert into " + tableName + " (" + StringUtils.join(columns, ',') + ") values ("
            + StringUtils.join(addPlaceHolders, ',') + ")";
    }

    /**
     * Status codes and the timestamp are written into the SQL text, and only the key values are
     * bound. With size 2 and CURRENT 0 the tail reads where status = 0 and KEY in (?,?).
     */
    private String genUpdateSql(String tableName, int size, String uniqueName, long timestamp) {
        String[] updatePlaceHolders = new String[size];
        Arrays.fill(updatePlaceHolders, "?");
        return "update " + tableName + " set STATUS=" + DataStatus.HISTORY.status()
            + ", UPDATE_TIME=" + timestamp + ", END_TIME=" + timestamp
            + " where status = " + DataStatus.CURRENT.status() + " and " + uniqueName + " in (" + StringUtils.join(
            updatePlaceHolders, ',') + ")";
    }

    /**
     * 将data中的名字转换成有效的数据模型名字（能多不能少）
     *
     * @param resType 资源类型
     * @param datas 数据
     * @param isResToColumn 转换方向（true：datamodel属性分类转column名；false：column转datamodel属性分类名）
     * @return 互转完成后的数据
     */
    public List<Map<String, Object>> convertNameEffective(InvResType resType, List<Map<String, Object>> datas,
        boolean isResToColumn) {
        // datas must be non-empty because get(0) fails otherwise; queryInvData calls this only
        // with a non-empty list.
        int size = datas.get(0).size();
        // 有key存在校验不过的情况，用正常的转换方法
        if (datas.stream().anyMatch(data1 -> data1.size() != size)) {
            // Unequal record sizes fall back to per-key lookup, which drops unmapped keys instead
            // of keeping them.
            return convertName(resType, datas, isResToColumn);
        }
        BidiMap<String, String> nameMap = ModelMgrUtil.INSTANCE.getPropertyNameToIDMap(resType);
        // The first record's names are converted once and reused for every record. Unmapped names
        // are kept and logged, so the result can hold more keys than the model defines.
        List<String> nameList = datas.get(0).keySet().stream().map(name -> {
            String relateName = isResToColumn ? nameMap.get(name) : nameMap.getKey(name);
            if (relateName == null) {
                relateName = name;
                LOGGER.error("[AnlyDao] Cannot find relative name: {}", name);
            }
            return relateName;
        }).collect(Collectors.toList());

        List<Map<String, Object>> newDatas = new ArrayList<>(datas.size());
        for (Map<String, Object> data : datas) {
            Map<String, Object> newDataMap = new HashMap<>(data.size() << 1);
            int i = 0;
            // Values are paired with names by iteration order, so every record must list the same
            // keys in the same order as the first record.
            for (Object value : data.values()) {
                newDataMap.put(nameList.get(i++), value);
            }
            newDatas.add(newDataMap);
        }
        return newDatas;
    }

    /**
     * 将data中的名字转换成有效的数据模型名字
     *
     * @param resType 资源类型
     * @param datas 数据
     * @param isResToColumn 转换方向（true：datamodel属性分类转column名；false：column转datamodel属性分类名）
     * @return 互转完成后的数据
     */
    private List<Map<String, Object>> convertName(InvResType resType, List<Map<String, Object>> datas,
        boolean isResToColumn) {
        // Per-key lookup in the chosen direction; true maps property to column, and false maps
        // column back to property.
        BidiMap<String, String> nameMap = ModelMgrUtil.INSTANCE.getPropertyNameToIDMap(resType);
        List<Map<String, Object>> newDatas = new ArrayList<>(datas.size());
        for (Map<String, Object> data : datas) {
            Map<String, Object> newDataMap = new HashMap<>(data.size() << 1);
            // 转成模型名
            data.forEach((key, val) -> {
                String relateName = isResToColumn ? nameMap.get(key) : nameMap.getKey(key);
                // Keys with no mapping or an empty one are dropped and logged, so the result can
                // have fewer keys than the input.
                if (StringUtil.isEmpty(relateName)) {
                    LOGGER.error("[AnlyDao] ResType {} convert failed, invalid column {}", resType, key);
                    return;
                }
                newDataMap.put(relateName, val);
            });
            newDatas.add(newDataMap);
        }
        return newDatas;
    }

    /**
     * Overlays each stored row with the incoming record that has the same key, then resets its
     * time fields. A stored row with no incoming match is still given new times and is re-inserted
     * with its old values.
     */
    private void fillUpdateData(long timestamp, List<Map<String, Object>> targetDatas,
        List<Map<String, Object>> fillDatas, String uniqueName) {
        // If either list is empty, nothing is changed.
        if (targetDatas.isEmpty() || fillDatas.isEmpty()) {
            return;
        }
        // uuid -> data
        Map<Object, Map<String, Object>> map = fillDatas.stream()
            .collect(Collectors.toMap(data -> data.get(uniqueName), data -> data, (first, second) -> second));

        // When two incoming records share a key, the later one wins through the merge function of
        // toMap.
        targetDatas.forEach(data -> {
            // 先填充
            Map<String, Object> fillData = map.get(data.get(uniqueName));
            if (fillData != null) {
                // putAll lets incoming values, including nulls, replace stored ones; columns the
                // incoming record lacks keep their stored values.
                data.putAll(fillData);
            }
            // 再调整数据
            data.put("BEGIN_TIME", timestamp);
            data.put("UPDATE_TIME", timestamp);
            data.put("END_TIME", Long.MAX_VALUE);
        });
        // Logged on every call with both sizes, whether or not the sizes match.
        LOGGER.warn("[AnlyDao] Query data size need match, except fillDatas size {}, actually targetDatas size{}",
            fillDatas.size(), targetDatas.size());
    }

    /**
     * Fetches relation rows whose KEY_ID is among keyIds with the given status; status must not be
     * null, because status() is called on it.
     */
    private List<AnlyRelModelPojo> queryRelData(InvResType resType, DataStatus status, List<Object> keyIds) {
        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, false);
        return getMapper().queryRelData(tblName, status.status(), keyIds);
    }

    /**
     * The relation identity is a HashUtils.sha1 digest of source res id, destination res id,
     * destination type and service type. Other pojo fields, such as the uuids or the relation
     * text, do not change the key.
     */
    private String getRelKeyId(AnlyRelModelPojo pojo) {
        return HashUtils.sha1(pojo.getSrcResId(), pojo.getDstResId(),
                pojo.getDstResType(), pojo.getServiceType());
    }

    /**
     * Keeps only pojos whose KEY_ID is not already stored as a CURRENT row. It reads getKeyId, so
     * keys must be set first, as addRelPojo does, and two input pojos with the same key both pass.
     */
    private List<AnlyRelModelPojo> removeDupRelation(InvResType resType, List<AnlyRelModelPojo> datas) {
        // 查询数据库中是否存在关系，如果存在则不新增
        List<Object> keyIds = datas.stream().map(this::getRelKeyId).collect(Collectors.toList());
        List<AnlyRelModelPojo> pojos = queryRelData(resType, DataStatus.CURRENT, keyIds);
        if (pojos.isEmpty()) {
            return datas;
        }

        Set<String> keyIdSet = pojos.stream().map(AnlyRelModelPojo::getKeyId).collect(Collectors.toSet());
        return datas.stream().filter(data -> !keyIdSet.contains(data.getKeyId())).collect(Collectors.toList());
    }

    /**
     * 添加关系数据，自动清理无效的/重复的数据
     * 调用addRelPojoDirectly
     *
     * @param resType 资源名
     * @param datas 异步消息列表
     */
    public void addRelPojo(InvResType resType, List<AnlyRelModelPojo> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Every pojo gets a freshly computed key here, which replaces any key it already had.
        datas.forEach(pojo -> pojo.setKeyId(getRelKeyId(pojo)));

        // Only relations not yet stored as CURRENT are inserted; if none remain, nothing is
        // written or sent.
        List<AnlyRelModelPojo> newDatas = removeDupRelation(resType, datas);
        if (CollectionUtils.isNotEmpty(newDatas)) {
            addRelPojoDirectly(resType, newDatas);
        }
    }

    /**
     * 添加资源数据，接口无检查作用
     * 调用addRelDataToDB
     * 调用subScribeMgr.sendUpsertRelMsg
     *
     * @param resType 资源名
     * @param datas 异步消息列表
     */
    public void addRelPojoDirectly(InvResType resType, List<AnlyRelModelPojo> datas) {
        // Null or empty input is logged and ignored.
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.warn("[AnlyDao] add rel datas is empty.");
            return;
        }

        LOGGER.info("[AnlyDao] add rel resType:{}, rel size: {}, data0: {}", resType, datas.size(),
            JsonUtil.toJson(datas.get(0)));

        // 准备新数据
        long timestamp = System.currentTimeMillis();
        int status = DataStatus.CURRENT.status();
        datas.forEach(pojo -> {
            // build stamps status and the three times; END_TIME Long.MAX_VALUE marks the relation
            // as open.
            pojo.build(status, timestamp, timestamp, Long.MAX_VALUE);
            // A key is computed only when absent, so a key set by the caller is kept.
            if (pojo.getKeyId() == null) {
                pojo.setKeyId(getRelKeyId(pojo));
            }
        });
        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, false);
        // The insert runs before sync and subscriber messages, and a failure throws and skips
        // both.
        addRelDataToDB(tblName, datas);
        //下面是redis和ODAE增量所需参数
        List<String> carbonColumns = new ArrayList<>();
        List<Collection<Object>> values = new ArrayList<>();
        //增量存储数据的属性向量，拼装请看buildInrSyncParam方法中的carbonColumns
        buildInrSyncParam(carbonColumns, values, datas, timestamp);
        //redis和ODAE增量同步
        ListSpliter.processSubList(values, 3000, subData ->
                CarbonIncMgr.INSTANCE.handleAddMessageToODAE(carbonColumns, tblName, subData));
        // 仅增量存储能力订阅消息往外送
        subScribeMgr.sendUpsertRelMsg(resType, datas, timestamp, "add");
    }

    /**
     * Inserts relation rows with all thirteen values bound by position in the column order of the
     * SQL text. Both uuids are parsed with Long.valueOf, so a non-numeric uuid throws
     * NumberFormatException, which is not caught here.
     */
    private void addRelDataToDB(String tableName, List<AnlyRelModelPojo> datas) {
        String[] placeHolders = new String[REL_COLUMN_NUMBER];
        Arrays.fill(placeHolders, "?");
        String sql = "insert into " + tableName + " ("
            + "KEY_ID, SRC_UUID, SRCRESID, DST_RESTYPE, DST_UUID, DSTRESID, SERVICETYPE, "
            + "RELATION, DSRCID, STATUS, BEGIN_TIME, UPDATE_TIME, END_TIME"
            + ") values ("
            + StringUtils.join(placeHolders, ',') + ")";

        try (Connection conn = getConnection(); PreparedStatement statement = conn.prepareStatement(sql)) {
            // Autocommit is switched off for the batch, and there is no explicit commit call.
            conn.setAutoCommit(false);
            for (AnlyRelModelPojo data : datas) {
                int i = 1;
                statement.setObject(i++, data.getKeyId());
                statement.setObject(i++, Long.valueOf(data.getSrcUuid()));
                statement.setObject(i++, data.getSrcResId());
                statement.setObject(i++, data.getDstResType());
                statement.setObject(i++, Long.valueOf(data.getDstUuid()));
                statement.setObject(i++, data.getDstResId());
                statement.setObject(i++, data.getServiceType());
                statement.setObject(i++, data.getRelation());
                statement.setObject(i++, data.getDSrcId());
                statement.setObject(i++, data.getStatus());
                statement.setObject(i++, data.getBeginTime());
                statement.setObject(i++, data.getUpdateTime());
                statement.setObject(i, data.getEndTime());
                statement.addBatch();
            }
            statement.executeBatch();
            // Under JDBC, switching autocommit back on commits the open transaction, which is what
            // persists the batch. When executeBatch throws, this line is skipped and
            // try-with-resources still closes the statement and connection.
            conn.setAutoCommit(true);
        } catch (SQLException e) {
            LOGGER.error("add rel data to db failed! exception: {}", e);
            // The SQLException is logged and replaced, so the caller's sync and subscriber steps
            // do not run.
            throw new IllegalStateException("add rel data failed.");
        }
    }

    //构造关系入ODAE增量存储的参数
    private void buildInrSyncParam(List<String> carbonColumns, List<Collection<Object>> values,
                                   List<AnlyRelModelPojo> datas, long timestamp) {
        //增量存储数据的属性向量，对应values的name属性
        carbonColumns.add("src_uuid");
        // These twelve names follow the same order as each value row built below, so a change to
        // one list must be mirrored in the other.
        carbonColumns.add("dst_uuid");
        carbonColumns.add("dst_restype");
        carbonColumns.add("srcresid");
        carbonColumns.add("dstresid");
        carbonColumns.add("dsrcid");
        carbonColumns.add("relation");
        carbonColumns.add("servicetype");
        carbonColumns.add("status");
        carbonColumns.add("BEGIN_TIME");
        carbonColumns.add("UPDATE_TIME");
        carbonColumns.add("END_TIME");
        //增量存储数据集合，对应values的value属性
        for (AnlyRelModelPojo pojo : datas) {
            Collection<Object> value = new ArrayList<>();
            // Values follow carbonColumns one for one. STATUS and BEGIN_TIME come from the pojo,
            // while the last two slots both receive the call's timestamp.
            value.add(pojo.getSrcUuid());
            value.add(pojo.getDstUuid());
            value.add(pojo.getDstResType());
            value.add(pojo.getSrcResId());
            value.add(pojo.getDstResId());
            value.add(pojo.getDSrcId());
            value.add(pojo.getRelation());
            value.add(pojo.getServiceType());
            value.add(pojo.getStatus());
            value.add(pojo.getBeginTime());
            value.add(timestamp);//这里对齐sql是用updateTime填充ODAE增量动作的时间戳
            value.add(timestamp);//这里对齐sql是用endTime填充ODAE增量动作的时间戳
            values.add(value);
        }
    }

    /**
     * 添加关系数据
     *
     * @param resType 资源名
     * @param datas 异步消息列表
     */
    public void addRelData(InvResType resType, List<InvRelationModel> datas) {
        // Null or empty input returns without any query.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // AnlyRelModelPojo.create converts each model; keys are set afterwards in addRelPojo.
        List<AnlyRelModelPojo> pojos =
            datas.stream().map(AnlyRelModelPojo::create).collect(Collectors.toList());
        addRelPojo(resType, pojos);
    }

    /**
     * 删除关系数据
     *
     * @param resType 资源名
     * @param datas 异步消息列表
     */
    public void delRelPojo(InvResType resType, List<AnlyRelModelPojo> datas) {
        // Null or empty input is logged and ignored.
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.warn("[AnlyDao] del rel datas is empty.");
            return;
        }

        LOGGER.info("[AnlyDao] del rel resType:{}, data size: {}, data0: {}", resType, datas.size(),
            JsonUtil.toJson(datas.get(0)));

        long timestamp = System.currentTimeMillis();
        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, false);
        // The batch mapper lets the per-group status updates go out as a batch.
        AnlyInvMapper mapper = getBatchMapper();
        // Keys are recomputed from the four identity fields, so any KEY_ID already on a pojo is
        // not used here.
        List<Object> keyIds = datas.stream().map(this::getRelKeyId).collect(Collectors.toList());


        // Soft delete: matching relation rows get STATUS DELETE by KEY_ID, with one mapper call
        // per group of 200 keys.
        ListSpliter.processSubList(keyIds, BATCH_CNT, subDatas -> mapper
            .updateRelStatus(tblName, DataStatus.DELETE.status(), -1L, timestamp, timestamp, subDatas));

        //下面是redis和ODAE增量所需参数
        List<String> carbonColumns = new ArrayList<>();
        List<Collection<Object>> values = new ArrayList<>();
        //增量存储数据的属性向量，拼装请看buildInrSyncParam方法中的carbonColumns
        buildInrSyncParam(carbonColumns, values, datas, timestamp);
        //redis和ODAE增量同步
        CarbonIncMgr.INSTANCE.handleDelMessageToODAE(carbonColumns, tblName, values);
        // 仅增量存储能力订阅消息往外送
        subScribeMgr.sendUpsertRelMsg(resType, datas, timestamp, "delete");
    }

    /**
     * 删除关系数据
     *
     * @param resType 资源名
     * @param datas 异步消息列表
     */
    public void delRelData(InvResType resType, List<InvRelationModel> datas) {
        // A null list throws NullPointerException at stream(); an empty list reaches delRelPojo
        // and returns there after a warning.
        List<AnlyRelModelPojo> pojos =
            datas.stream().map(AnlyRelModelPojo::createForRelDel).collect(Collectors.toList());
        // The pojos come from createForRelDel instead of create, and delRelPojo derives its keys
        // from their identity fields.
        delRelPojo(resType, pojos);
    }

    /**
     * 处理更新表达式
     *
     * @param resType resType
     * @param expressions expressions
     */
    public void handleInvExpress(InvResType resType, List<ResUpdateExpress> expressions) {
        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, true);
        // The inventory name map is passed to each expression's render calls, while relation
        // tables get an empty map instead.
        BidiMap<String, String> nameMap = ModelMgrUtil.INSTANCE.getPropertyNameToIDMap(resType);
        handleExpress(tblName, expressions, nameMap);
    }

    /**
     * 处理更新表达式
     *
     * @param resType resType
     * @param expressions expressions
     */
    public void handleRelExpress(InvResType resType, List<ResUpdateExpress> expressions) {
        String tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, false);
        // The relation table is selected by the false flag, with no name map.
        handleExpress(tblName, expressions, Collections.emptyMap());
    }

    /**
     * Runs the expressions in list order, one mapper call each. An action other than del or update
     * throws IllegalArgumentException after the earlier expressions in the list have already been
     * sent.
     */
    private void handleExpress(String tblName, List<ResUpdateExpress> expressions, Map<String, String> nameMap) {
        AnlyInvMapper mapper = getMapper();
        expressions.forEach(express -> {
            // A null action throws NullPointerException at this switch.
            switch (express.getAction()) {
                case "del":
                    mapper.execDelete(tblName, express.getWhereExpress(nameMap));
                    break;
                case "update":
                    mapper.execUpdate(tblName, express.getUpdateExpress(nameMap), express.getWhereExpress(nameMap));
                    break;
                default:
                    throw new IllegalArgumentException("Not support action: " + express.getAction());
            }
        });
    }

    /**
     * 获取jdbc连接
     *
     * @return Connection 【jdbc连接】
     * @throws SQLException 获取连接错误
     */
    public Connection getConnection() throws SQLException {
        // The connection comes from dao, and the caller owns it and must close it, as the write
        // helpers here do.
        return dao.getConnection();
    }

    /**
     * 查询全量库存表表名（用于清理任务）
     *
     * @param param 全量库存表前缀
     * @return 全量库存表名集合
     * @throws ServiceException 服务异常
     */
    public List<String> selectAllInvTableName(String param) throws ServiceException {
        // Returns the table names the mapper finds for the given prefix, for the cleanup task.
        return getMapper().selectAllInvTableName(param);
    }

    /**
     * 查询存在的过期全量库存数据（用于清理任务）
     *
     * @param params 表名、过期保留暂停时间
     * @return 全量库存数据数量
     * @throws ServiceException 服务异常
     */
    public Integer selectExpiredInvData(InventoryCleanMo params) throws ServiceException {
        // Counts rows the mapper treats as expired for the table and retention in params.
        return getMapper().selectExpiredInvData(params);
    }

    /**
     * 删除过期全量库存数据（用于清理任务）
     *
     * @param params 表名、过期保留暂停时间
     * @throws ServiceException 服务异常
     */
    public void deleteExpiredInvData(InventoryCleanMo params) throws ServiceException {
        // Deletes, through the mapper, the expired rows described by params.
        getMapper().deleteExpiredInvData(params);
    }

    /**
     * 数据状态 0-current, 1-del, 2-history
     *
     */
    public enum DataStatus {
        /**
         * 正常
         */
        CURRENT(0),

        /**
         * 删除
         */
        DELETE(1),

        /**
         * 历史
         */
        HISTORY(2);

        /**
         * Integer code stored in each row's STATUS column and written into generated SQL.
         */
        private int status;

        /**
         * Codes are fixed per constant: CURRENT 0, DELETE 1, HISTORY 2.
         */
        DataStatus(int status) {
            this.status = status;
        }

        /**
         * 获取状态值
         *
         * @return int 【状态值】
         */
        public int status() {
            // Returns the stored code, which is what the mapper calls and the SQL text use instead
            // of the enum itself.
            return status;
        }
    }
}

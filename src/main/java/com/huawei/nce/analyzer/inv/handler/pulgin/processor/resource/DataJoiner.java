/*
 * Joins several lists of resource records by loading each list into its own table of a
 * per-instance local database and querying them with SQL. The constructor loads the primary
 * records and starts a "select distinct {} from <primary>" statement. Each leftJoin loads another
 * list and appends a join, and the on call that follows appends its condition. The execute
 * variants fill in the column list, run the accumulated statement and map column names back to
 * record keys, while select indexes one property's values by resource id. Dotted keys become
 * underscored column names, and close removes the database, leaving the instance unusable.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.resource;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.ExtRelation;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.Property;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.analyzer.inv.util.ResLocalDB;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.UUIDUtils;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;

import org.apache.commons.lang3.StringUtils;

/**
 * This class using sqlite as local DB.
 *
 */
public class DataJoiner implements AutoCloseable {
    private static final OssLog LOGGER = OssLogFactory.getLogger(DataJoiner.class);
    /**
     * JDBC index of the property column in select's two-column query; index 1 holds the resource
     * id.
     */
    private static final int MULTI_INDEX = 2;
    /**
     * Rows per multi-row insert statement, so one statement binds up to 3000 times the column
     * count of parameters; 7000 rows load as 3000, 3000 and 1000.
     */
    private static final int BATCH_CNT = 3000;
    /**
     * Builds "owner.property" names, which convertStr turns into column names such as
     * "owner_property".
     */
    private static final String STR_FORMAT = "{}.{}";
    private Connection connection;
    private final ResLocalDB localDB;
    /**
     * Shared by all tables: it maps each column name back to the original record key, and execute
     * uses it to rename result columns; a later table with the same column name overwrites the
     * entry.
     */
    private Map<String, String> columnNameMap = new HashMap<>();
    private Table primaryTable;
    /**
     * Query skeleton whose "{}" receives the column list at execute time; leftJoin and on keep
     * appending to it and nothing resets it, so every execute runs all joins added so far.
     */
    private StringBuilder sbSQL;
    /**
     * Lets on append a condition only right after a leftJoin has added a new table.
     */
    private Operation lastOperaiton;
    /**
     * Table name to table, filled by Table.create and including the primary table.
     */
    private Map<String, Table> tableMap = new HashMap<>();

    public DataJoiner(InvResType resType, List<Map<String, Object>> datas) throws MisaRaException {
        try {
            // The UUID prefix gives each instance its own database, so concurrent joiners for the
            // same type do not share tables.
            localDB = new ResLocalDB(UUIDUtils.createUuid() + resType.getResType());
            localDB.init();
            connection = localDB.getConn();
            // Creates, fills and registers the primary table; empty datas closes this joiner and
            // throws.
            primaryTable = new Table(resType, null, datas);
        } catch (SQLException | ClassNotFoundException | IOException e) {
            throw new MisaRaException(e.getMessage(), e);
        }
        // The "{}" placeholder is replaced by the selected columns in execute.
        sbSQL = new StringBuilder("select distinct {}").append(" from ");
        sbSQL.append(primaryTable.getName());
    }

    /**
     * Replaces every dot with an underscore, e.g. "A.b.c" becomes "A_b_c"; null or empty input is
     * returned unchanged.
     */
    private static String convertStr(String str) {
        if (!StrUtil.isEmpty(str)) {
            return str.replaceAll("[.]", "_");
        }
        return str;
    }

    public DataJoiner leftJoin(InvResType resType, String dstAliasResName, List<Map<String, Object>> datas)
        throws MisaRaException {
        // convert to String which can be used as a table name in SQL
        String tblName = StringUtils.isNotEmpty(dstAliasResName) ? convertStr(dstAliasResName)
            : convertStr(resType.toString());
        // A table of this name already exists, so rows are only appended: no join clause is added
        // and lastOperaiton is unchanged. Rows are bound with the existing table's columns, so
        // keys the first load did not have are not stored.
        if (tableMap.containsKey(tblName)) {
            // Insert data
            Table table = tableMap.get(tblName);
            try {
                table.batchInsertDataToDB(datas);
                return this;
            } catch (SQLException e) {
                throw new MisaRaException(e.getMessage());
            }
        }
        // Creating the table loads datas and registers it in tableMap; only then is the join
        // clause appended.
        Table table = new Table(resType, dstAliasResName, datas);
        sbSQL.append(" left join ").append(table.getName());
        lastOperaiton = Operation.LEFT_JOIN;
        return this;
    }

    public DataJoiner on(Property left, Property right) {
        // A call that does not directly follow a new leftJoin is ignored, and so is a second on
        // after one condition.
        if (!Operation.LEFT_JOIN.equals(lastOperaiton)) {
            return this;
        }
        // Both sides go in as converted, unqualified column names.
        sbSQL.append(" on ").append(convertStr(left.toString()));
        sbSQL.append('=').append(convertStr(right.toString()));
        lastOperaiton = Operation.ON;
        return this;
    }

    /**
     * Joins on dstRes.dstResId = srcRes.srcResId.
     */
    public DataJoiner on(
        String srcResTypeName,
        String dstResTypeName,
        String srcResIdName,
        String dstResIdName
    ) {
        // Same guard as the Property variant: only one condition per new join.
        if (!Operation.LEFT_JOIN.equals(lastOperaiton)) {
            return this;
        }
        // Qualifies columns with table names, e.g. src "A", dst "B", ids "x" and "y" give " on
        // B.y=A.x".
        sbSQL.append(" on ").append(StrUtil.format(STR_FORMAT,
            convertStr(dstResTypeName), convertStr(dstResIdName)));
        sbSQL.append('=').append(StrUtil.format(STR_FORMAT,
            convertStr(srcResTypeName), convertStr(srcResIdName)));
        lastOperaiton = Operation.ON;
        return this;
    }

    public List<Map<String, Object>> execute() throws MisaRaException {
        // Column name derived from the primary key property, which Table sets to the type's
        // resource id.
        String resIdColName = convertStr(primaryTable.primaryKey.toString());
        StringJoiner sjColumns = new StringJoiner(",");
        // The primary id is selected qualified by the primary table, and a same-named column of
        // any table is skipped below, so the id is listed only once.
        sjColumns.add(StrUtil.format(STR_FORMAT, primaryTable.getName(), resIdColName));
        // Other columns come in HashMap order; rows are keyed by name, so that order does not
        // matter.
        tableMap.forEach((name, table) -> {
            table.getColumnMap().values().forEach(column -> {
                if (!column.getName().equals(resIdColName)) {
                    sjColumns.add(column.getName());
                }
            });
        });
        String selectSQL = StrUtil.format(sbSQL.toString(), sjColumns.toString());
        LOGGER.debug(selectSQL);
        try (PreparedStatement statement = connection.prepareStatement(selectSQL);
             ResultSet rs = statement.executeQuery()) {
            ResultSetMetaData rsMeta = rs.getMetaData();
            int count = rsMeta.getColumnCount();
            String[] columns = new String[count];
            for (int i = 0; i < count; i++) {
                columns[i] = rsMeta.getColumnName(i + 1);
            }
            List<Map<String, Object>> datas = new ArrayList<>();
            // distinct in the skeleton removes duplicate rows that joins can produce; each row
            // keeps the select order in a LinkedHashMap.
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < count; i++) {
                    // Names found in columnNameMap revert to the original record key; others are
                    // kept as returned.
                    row.put(columnNameMap.getOrDefault(columns[i], columns[i]), rs.getObject(i + 1));
                }
                datas.add(row);
            }
            return datas;
        } catch (SQLException sqlError) {
            LOGGER.error(selectSQL);
            throw new MisaRaException(sqlError.getMessage(), sqlError);
        }
    }

    public List<Map<String, Object>> execute(
        InvResType srcResType,
        InvResType dstResType,
        String dstAliasResName,
        Set<String> properties
    ) throws MisaRaException {
        String tblName = convertStr(
                StringUtils.isNotEmpty(dstAliasResName) ? dstAliasResName : dstResType.toString());
        Map<String, Column> tblColMap = new HashMap<>();
        // Only copies the destination table's columns if that table exists; if not, every property
        // below is skipped with a warning and only the source id is selected.
        tableMap.computeIfPresent(tblName, (name, oldTable) -> {
            tblColMap.putAll(oldTable.getColumnMap());
            return oldTable;
        });
        StringJoiner sj = new StringJoiner(",");
        List<String> cols = new ArrayList<>(properties.size() + 1);
        properties.forEach(propertyName -> {
            // Properties are matched against original record keys, not converted column names.
            if (!tblColMap.containsKey(propertyName)) {
                LOGGER.warn("Have not got property({})'s data", propertyName);
                return;
            }
            String colName = convertStr(propertyName);
            sj.add(colName);
            cols.add(colName);
        });
        // e.g. type A with id x selects "A.A_x", the source table's id column.
        String srcResIdName = StrUtil.format(STR_FORMAT, srcResType, PluginAssistant.getResId(srcResType));
        String srcResIdColName = convertStr(srcResIdName);
        sj.add(StrUtil.format(STR_FORMAT, convertStr(srcResType.toString()), srcResIdColName));
        // The source id is added last in both the select list and cols, so positions in cols match
        // result-set indexes.
        cols.add(srcResIdColName);
        String selectSQL = StrUtil.format(sbSQL.toString(), sj.toString());
        LOGGER.debug(selectSQL);
        return execute(selectSQL, cols, dstResType, dstAliasResName);
    }

    private List<Map<String, Object>> execute(String selectSQL, List<String> cols,
            InvResType dstResType, String aliasResName) throws MisaRaException {
        // Rows whose destination id column is NULL are left-join rows with no matching destination
        // and are dropped; this check applies only when that column is among the requested
        // properties.
        String dstResIdColName = convertStr(
                StrUtil.format(STR_FORMAT,
                        StringUtils.isNotEmpty(aliasResName) ? aliasResName : dstResType,
                        PluginAssistant.getResId(dstResType)));
        try (PreparedStatement statement = connection.prepareStatement(selectSQL);
             ResultSet rs = statement.executeQuery()) {
            List<Map<String, Object>> datas = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                boolean isNull = false;
                for (int i = 0; i < cols.size(); i++) {
                    String colName = cols.get(i);
                    // Values are read by position, relying on cols having the same order as the
                    // select list.
                    Object value = rs.getObject(i + 1);
                    if (dstResIdColName.equals(colName) && value == null) {
                        isNull = true;
                        // Leaving early drops the partly built row, because isNull stops it from
                        // being added.
                        break;
                    }
                    row.put(columnNameMap.getOrDefault(colName, colName), value);
                }
                if (!isNull) {
                    datas.add(row);
                }
            }
            return datas;
        } catch (SQLException sqlError) {
            LOGGER.error(selectSQL);
            throw new MisaRaException(sqlError.getMessage(), sqlError);
        }
    }

    /**
     * Builds a map from each value of one property to the set of resource ids whose records hold
     * it; a multi-valued property contributes each of its elements.
     */
    public Map<Object, Set<Object>> select(
        ExtRelation relation,
        InvResType resType,
        String propertyName
    ) throws MisaRaException {
        Map<Object, Set<Object>> values = new HashMap<>();
        String fullPropertyName = StringUtils.isNotEmpty(relation.getSrcAliasResName())
                ? StrUtil.format(STR_FORMAT, relation.getSrcAliasResName(), propertyName)
                : StrUtil.format(STR_FORMAT, resType.toString(), propertyName);
        String tblName = StringUtils.isNotEmpty(relation.getSrcAliasResName())
                ? convertStr(relation.getSrcAliasResName()) : convertStr(resType.toString());
        // An unknown table or property returns an empty map instead of failing.
        if (!tableMap.containsKey(tblName)
            || !tableMap.get(tblName).getColumnMap().containsKey(fullPropertyName)) {
            return values;
        }
        boolean isMultipleValue = tableMap.get(tblName).getColumnMap().get(fullPropertyName).isMultipleValue();
        String colName = convertStr(fullPropertyName);
        String resId = StrUtil.format(STR_FORMAT, resType.toString(), PluginAssistant.getResId(resType));
        String resIdColName = StringUtils.isNotEmpty(relation.getSrcAliasResName())
            ? convertStr(StrUtil.formatPropName(resId, relation.getSrcAliasResName(), resType.toString()))
            : convertStr(resId);
        String selectSQL = StrUtil.format("select distinct {},{} from {};", resIdColName, colName, tblName);
        try (PreparedStatement statement = connection.prepareStatement(selectSQL);
             ResultSet rs = statement.executeQuery()) {
            while (rs.next()) {
                Object resIdVal = rs.getObject(1);
                if (isMultipleValue) {
                    // Multi-valued values were stored as JSON array text by batchInsert; e.g. row
                    // (r1, ["a","b"]) adds r1 under both a and b, and a NULL value parses to null
                    // and is skipped.
                    List<String> ids = JSON.parseArray(rs.getString(MULTI_INDEX), String.class);
                    if (ids == null) {
                        continue;
                    }
                    ids.forEach(id -> values.computeIfAbsent(id, key -> new HashSet<>()).add(resIdVal));
                    continue;
                }
                // A NULL single value becomes a null key, which HashMap allows.
                Object id = rs.getObject(MULTI_INDEX);
                values.computeIfAbsent(id, key -> new HashSet<>()).add(resIdVal);
            }
            return values;
        } catch (SQLException sqlError) {
            throw new MisaRaException(sqlError.getMessage());
        }
    }

    @Override
    public void close() {
        // Table also calls close when loading fails, so the joiner cannot be used after a failed
        // constructor or leftJoin.
        localDB.remove();
        // Later queries then fail with a NullPointerException on the connection.
        this.connection = null;
    }

    private enum Operation {
        LEFT_JOIN,
        ON,
        OR
    }

    private static class Column {
        private final String propertyName;
        private final String name;
        private String typeName;
        private boolean multipleValue;

        /**
         * Text such as "[a,b]" counts as multi-valued, as does any List.
         */
        private boolean checkMultiValue(Object val) {
            String value = Objects.toString(val);
            return value.startsWith("[") && value.endsWith("]");
        }

        private Column(String propertyName, Object value) {
            this.propertyName = propertyName;
            this.name = DataJoiner.convertStr(propertyName);
            this.multipleValue = false;
            // The caller filters out nulls, so value is non-null here.
            Class<?> type = value.getClass();
            if (value instanceof List || checkMultiValue(value)) {
                this.multipleValue = true;
            }
            String typeSimpleName = type.getSimpleName();
            // Integer and Long map to INTEGER, Double and Float to REAL, and anything else,
            // including Lists, to TEXT.
            if ("Integer".equalsIgnoreCase(typeSimpleName) || "Long".equalsIgnoreCase(typeSimpleName)) {
                this.typeName = "INTEGER";
            } else if ("Double".equalsIgnoreCase(typeSimpleName) || "Float".equalsIgnoreCase(typeSimpleName)) {
                this.typeName = "REAL";
            } else {
                typeName = "TEXT";
            }
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getName() {
            return name;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isMultipleValue() {
            return multipleValue;
        }
    }

    /**
     * Inner class, so it uses the outer connection, columnNameMap and tableMap and can close the
     * whole joiner.
     */
    private final class Table {
        private final InvResType resType;
        private final Property primaryKey;
        private final String name;
        private final Map<String, Column> columnMap;
        private final Map<String, String> sqliteColToResCol;

        private Table(InvResType resType, String aliasResName,
                List<Map<String, Object>> datas) throws MisaRaException {
            // Closing before throwing removes the database, including tables already loaded.
            if (datas.isEmpty()) {
                close();
                throw new MisaRaException(StrUtil.format("The data of {} is empty.", resType.toString()));
            }
            this.resType = resType;
            this.name = StringUtils.isNotEmpty(aliasResName) ? convertStr(aliasResName)
                    : convertStr(resType.toString());
            this.primaryKey = new Property();
            this.primaryKey.setResType(resType);
            this.primaryKey.setName(PluginAssistant.getResId(resType));
            this.columnMap = new HashMap<>();
            // Columns are the union of keys across all records; the first non-null value fixes a
            // column's type, and a key whose values are all null gets no column.
            datas.forEach(data -> data.forEach(
                (colName, value) -> Optional.ofNullable(value)
                    .ifPresent(val -> columnMap.computeIfAbsent(colName, key -> new Column(key, val)))));
            this.sqliteColToResCol = new HashMap<>();
            // columnNameMap is shared for renaming query results, while sqliteColToResCol belongs
            // to this table and drives its inserts.
            columnMap.forEach((key, column) -> {
                columnNameMap.put(column.getName(), key);
                sqliteColToResCol.put(column.getName(), key);
            });
            try {
                create();
                batchInsertDataToDB(datas);
            } catch (SQLException e) {
                // A failed create or load closes the whole joiner as well.
                close();
                throw new MisaRaException(e.getMessage(), e);
            }
        }

        private void create() throws SQLException {
            String strSQLFormat = "create table {} ({})";
            String columnFormt = "{} {}";
            StringJoiner sjColumns = new StringJoiner(",");
            this.columnMap.forEach(
                (key, column) -> sjColumns.add(StrUtil.format(columnFormt,
                    column.getName(), column.getTypeName())));
            String strSQL = StrUtil.format(strSQLFormat, this.name, sjColumns.toString());
            LOGGER.info(strSQL);
            exec(strSQL);
            // The table is registered only after the create statement succeeds.
            tableMap.put(this.name, this);
        }

        private void batchInsertDataToDB(List<Map<String, Object>> datas) throws SQLException {
            if (datas == null || datas.isEmpty()) {
                return;
            }
            int size = datas.size();
            // Up to 3000 rows go in one statement under auto-commit.
            if (size <= BATCH_CNT) {
                batchInsert(datas, size);
                return;
            }
            // Larger loads turn auto-commit off so batchInsert commits each chunk; the finally
            // block restores auto-commit even when an insert fails.
            DataJoiner.this.connection.setAutoCommit(false);
            int modSize = size % BATCH_CNT;
            try {
                // e.g. 7000 rows: modSize is 1000, the loop inserts rows 0-2999 and 3000-5999, and
                // the remainder covers 6000-6999.
                for (int i = 0; i < size - modSize; i += BATCH_CNT) {
                    batchInsert(datas.subList(i, i + BATCH_CNT), BATCH_CNT);
                }
                if (modSize != 0) {
                    batchInsert(datas.subList(size - modSize, size), modSize);
                }
            } finally {
                DataJoiner.this.connection.setAutoCommit(true);
            }
        }

        private void batchInsert(List<Map<String, Object>> datas, int batchSize) throws SQLException {
            // One snapshot of the column order serves both the SQL column list and the parameter
            // binding.
            List<String> columns = new ArrayList<>(sqliteColToResCol.keySet());
            List<String> args = Collections.nCopies(columns.size(), "?");
            // One "(?,...,?)" group per row, so a single statement inserts the whole batch.
            List<String> batchValues = Collections.nCopies(batchSize, "(" + String.join(",", args) + ")");
            String format = MessageFormat.format("insert into {0} ( {1}  ) values {2}",
                    this.name, String.join(",", columns), String.join(",", batchValues));
            try (PreparedStatement ps = DataJoiner.this.connection.prepareStatement(format)) {
                for (int i = 0, in = datas.size(); i < in; i++) {
                    Map<String, Object> values = datas.get(i);
                    for (int j = 0, jn = columns.size(); j < jn;) {
                        // A record lacking a column's key binds NULL.
                        Object obj = values.get(sqliteColToResCol.get(columns.get(j)));
                        // Lists are stored as JSON text, which select parses back.
                        if (obj instanceof List) { // NOSONAR
                            obj = JSON.toJSONString(obj);
                        }
                        // j advances inside the index, giving row i, column j the parameter
                        // i*jn+j+1; with three columns, row 1's first value is parameter 4.
                        ps.setObject(++j + i * jn, obj);
                    }
                    // Callers pass batchSize equal to datas.size(), so the statement runs once,
                    // after the last row is bound.
                    if ((i + 1) % batchSize == 0) {
                        ps.executeUpdate();
                        // Commits only in the large-load mode where auto-commit is off.
                        if (!DataJoiner.this.connection.getAutoCommit()) {
                            DataJoiner.this.connection.commit();
                        }
                        ps.clearParameters();
                    }
                }
            }
        }

        private void exec(String sql) throws SQLException {
            try (PreparedStatement ps = DataJoiner.this.connection.prepareStatement(sql)) {
                ps.execute();
                // Same rule as batchInsert: an explicit commit is needed only while auto-commit is
                // off.
                if (!DataJoiner.this.connection.getAutoCommit()) {
                    DataJoiner.this.connection.commit();
                }
            }
        }

        public InvResType getResType() {
            return resType;
        }

        public Property getPrimaryKey() {
            return primaryKey;
        }

        public String getName() {
            return name;
        }

        public Map<String, Column> getColumnMap() {
            return columnMap;
        }

        public Map<String, String> getSqliteColToResCol() {
            return sqliteColToResCol;
        }
    }
}

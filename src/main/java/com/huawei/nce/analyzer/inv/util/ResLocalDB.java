/*
 * Wraps one SQLite database file under /dev/shm/db that holds resource tables described by
 * ResTableInfo. A caller constructs it with a name, calls init to delete any old file and open the
 * single JDBC connection, then creates tables and indexes, loads rows with batchInsert or
 * batchUpdate, reads them back as column-to-string maps through queryAll or fullJoin, and finally
 * calls close or remove. Methods that change the database or the connection are synchronized on
 * the instance; the batch methods turn auto-commit off for their run and restore it in finally.
 * Table, column and index names are spliced into SQL text, while row values are bound as
 * parameters.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;
import com.misara.cbb.sdk.check.CheckedConsumer;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 存储资源对象的sqlite数据库封装
 *
 */
public class ResLocalDB {

    private static final OssLog LOGGER = OssLogFactory.getLogger(ResLocalDB.class);

    /**
     * Rows per multi-row insert statement, and rows per commit in the update paths.
     */
    private static final int BATCH_CNT = 100;

    /**
     * On Linux this is a memory-backed tmpfs, so the database does not survive a reboot.
     */
    private static final String TEMP_CACHE_FILE_DIR = "/dev/shm/db/";

    /**
     * Null until init and again after a successful close; every SQL method needs it open.
     */
    private Connection conn;

    private String dbPath;


    public ResLocalDB(String dbName) {
        this.dbPath = TEMP_CACHE_FILE_DIR + dbName + ".db";
    }

    /**
     * Any file left at dbPath is deleted first, so each init starts from an empty database; a file
     * that cannot be deleted aborts with IOException before any connection opens.
     */
    public synchronized void init() throws ClassNotFoundException, SQLException, IOException {
        File outputDir = new File(TEMP_CACHE_FILE_DIR);
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            LOGGER.error("create file directory failed.");
            throw new IOException("failed to create db root directory");
        }

        // 删除可能残留的db缓存文件
        File oldDBFile = new File(dbPath);
        if (oldDBFile.exists() && !oldDBFile.delete()) {
            throw new IOException(String.format(Locale.ENGLISH, "failed to delete old db file: %s", dbPath));
        }
        // 创建数据库
        Class.forName("org.sqlite.JDBC");
        conn = DriverManager.getConnection("jdbc:sqlite:" + dbPath);

        // 设置目录文件权限
        setSqliteFilePermission();
    }

    /**
     * 创建数据表
     *
     */
    public synchronized void createTable(ResTableInfo tblInfo) throws SQLException {
        String tblName = tblInfo.getTblName();
        StringBuilder sql = new StringBuilder().append("create table if not exists ")
                .append(tblName)
                .append(" (");
        String uniqueName = tblInfo.getUniqueName();
        // Columns follow the map's iteration order; e.g. {id: LONG, label: a type not listed in
        // addColumnType} with uniqueName "id" gives "create table if not exists T (id integer
        // primary key,label text)".
        tblInfo.getColumnTypeMap().forEach((name, type) -> {
            sql.append(name);
            addColumnType(type, sql);
            // 唯一键
            if (StringUtils.isNotEmpty(uniqueName) && name.equals(uniqueName)) {
                sql.append(" primary key");
            }
            sql.append(',');
        });
        sql.deleteCharAt(sql.length() - 1);
        sql.append(')');
        exec(sql.toString());
    }

    // 添加column类型为sqlite对应的类型
    private void addColumnType(ResDataType colType, StringBuilder sb) {
        // DATE and DATETIME share the integer storage class with the whole-number types, so dates
        // are stored as numbers; every type not listed falls to text.
        switch (colType) {
            case INT:
            case INTEGER:
            case LONG:
            case BIGINT:
            case DATE:
            case DATETIME:
                sb.append(" integer");
                break;
            case FLOAT:
            case DOUBLE:
            case DECIMAL:
                sb.append(" real");
                break;
            default:
                sb.append(" text");
        }
    }

    /**
     * 创建索引
     *
     */
    public synchronized void createIndex(ResTableInfo tblInfo, List<String> columnList) throws SQLException {
        String indexString = String.join(",", columnList);
        String tblName = tblInfo.getTblName();
        // Hashing the column list gives a deterministic name: the same columns in the same order
        // map to one index, which "if not exists" leaves alone, while a different order creates a
        // second index.
        String indexName = tblName + "_" + DigestUtils.sha512Hex(indexString);
        String format = MessageFormat.format("create index if not exists {0} on {1} ( {2} )", indexName, tblName, indexString);
        exec(format);
    }

    /**
     * 关闭数据连接
     */
    public synchronized void close() {
        if ( null == conn ) {
            return;
        }

        try {
            conn.close();
            // Cleared only after a successful close; on failure the reference is kept and the
            // error logged.
            conn = null;
        } catch (SQLException ex) {
            LOGGER.error("Close connection failed: " + dbPath, ex);
        }
    }

    /**
     * 删除数据库
     */
    public synchronized void remove() {
        // Closes first so the file is not deleted while the connection still holds it.
        close();

        File file = new File(dbPath);
        if (file.exists()) {
            file.delete();
        }
    }

    private synchronized void exec(String sql) throws SQLException {
        try (Statement statement = conn.createStatement()) {
            statement.execute(sql);
        }
    }

    /**
     * 复制表
     * 注意：表数据需要一致
     */
    public synchronized void copyTable(ResTableInfo srcTblInfo, ResTableInfo dstTblInfo) throws SQLException {
        // Equal infos (Lombok compares every field) name the same table, and copying would
        // re-insert the table's own rows, so this returns early.
        if (Objects.equals(srcTblInfo, dstTblInfo)) {
            return ;
        }
        // select * matches columns by position, not by name, so both tables need the same column
        // order.
        String sql = MessageFormat.format("insert into {0} select * from {1}", dstTblInfo.getTblName(),
                srcTblInfo.getTblName());
        exec(sql);
    }

    /**
     * 删除表
     */
    public synchronized void dropTable(ResTableInfo tblInfo) throws SQLException {
        exec("drop table if exists " + tblInfo.getTblName());
    }


    /**
     * 压缩
     */
    public synchronized void compress() throws SQLException {
        // SQLite refuses VACUUM inside an open transaction; the batch methods restore auto-commit
        // in finally, so calls made between them qualify.
        exec("vacuum");
    }

    /**
     * 清空表
     */
    public synchronized void clearTable(ResTableInfo tblInfo) throws SQLException {
        exec("delete from " + tblInfo.getTblName());
    }

    /**
     * 批量插入
     */
    public synchronized void batchInsert(ResTableInfo tblInfo, List<Map<String, Object>> datas) throws SQLException {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Each chunk becomes one multi-row insert; e.g. 250 rows give chunks of 100, 100 and 50,
        // each committed by the private overload because auto-commit is off here.
        List<List<Map<String, Object>>> subDataList = ListUtils.partition(datas, BATCH_CNT);
        conn.setAutoCommit(false);
        try {
            for (List<Map<String, Object>> subData : subDataList) {
                batchInsert(tblInfo, subData, subData.size());
            }
        } finally {
            // Restored even when a chunk fails, so later calls run in auto-commit mode again.
            conn.setAutoCommit(true);
        }
    }

    private void batchInsert(ResTableInfo tblInfo, List<Map<String, Object>> datas, int batchSize) throws SQLException {
        // The column list and placeholder count come from the first row, so every row in the chunk
        // needs the same keys in the same iteration order; e.g. 3 columns and batchSize 2 give
        // values (?,?,?),(?,?,?).
        List<String> args = Collections.nCopies(datas.get(0).size(), "?");
        List<String> batchValues =
                Collections.nCopies(batchSize, "(" + String.join(",", args) + ")");
        String format = MessageFormat.format("insert into {0} ( {1}  ) values {2}", tblInfo.getTblName(),
                String.join(",", datas.get(0).keySet()), String.join(",", batchValues));
        try (PreparedStatement ps = conn.prepareStatement(format)) {
            int in = datas.size();
            for (int i = 0; i < in; i++) {
                Collection<Object> values = datas.get(i).values();
                int jn = values.size();
                int j = 0;
                for (Object obj : values) {
                    j++;
                    // Parameters are numbered row by row: row i's column j lands at i*jn+j, e.g.
                    // the second row's third value with 3 columns goes to 1*3+3 = 6.
                    ps.setObject(i * jn + j, obj);
                }
                // Because batchSize equals the chunk size, this fires once, after the last row has
                // bound its values, and runs the whole statement.
                if ((i + 1) % batchSize == 0) {
                    ps.executeUpdate();
                    // Commits when called from the public batchInsert, which turned auto-commit
                    // off.
                    if (!conn.getAutoCommit()) {
                        conn.commit();
                    }
                    ps.clearParameters();
                }
            }
        }
    }

    /**
     * 批量修改，根据每条datas中按照key获取字段更新
     * 主键为tblInfo中的唯一键
     */
    public synchronized void batchUpdate(ResTableInfo tblInfo, List<Map<String, Object>> datas) throws SQLException {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        Set<String> firstColSet = datas.get(0).keySet();
        // The WHERE column comes from ModelMgrUtil for the table's resource type, not from
        // tblInfo.getUniqueName().
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(tblInfo.getResType(), true);
        // 若全部记录为统一格式的更新（更新key的列完全相同）,采用有效批量修改
        if (datas.stream().allMatch(data1 -> data1.keySet().equals(firstColSet))) {
            effectiveBatchUpdate(tblInfo, uniqueName, datas.get(0).keySet(), datas);
            return;
        }
        // 无法统一做有效批量修改的情况，则拼接update语句批量修改
        String tblName = tblInfo.getTblName();
        conn.setAutoCommit(false);
        try {
            String preSql = "update " + tblName + " set ";
            int rowCnt = 0;
            for (Map<String, Object> data : datas) {
                StringBuilder sb = new StringBuilder(preSql);
                // On this path the unique column, when present in the row, stays in the SET list
                // and is assigned its own value; a row without it binds null in WHERE and matches
                // no row.
                data.keySet().forEach(k -> {
                    sb.append(k).append(" = ? ,");
                });
                sb.deleteCharAt(sb.length() - 1);
                sb.append(" where ").append(uniqueName).append(" = ?");
                // 将所有字段赋值(索引从1开始)
                try (PreparedStatement ps = conn.prepareStatement(sb.toString())) {
                    int i = 0;
                    for (String key : data.keySet()) {
                        i++;
                        ps.setObject(i, data.get(key));
                    }
                    ps.setObject(i + 1, data.get(uniqueName));
                    ps.executeUpdate();
                }
                rowCnt++;
                // 每BATCH_CNT条提交一次
                if (rowCnt % BATCH_CNT == 0) {
                    conn.commit();
                }
            }
            // Commits the final partial group; e.g. 250 rows commit at 100, at 200 and here at
            // 250.
            if (rowCnt % BATCH_CNT != 0) {
                conn.commit();
            }
        } finally {
            conn.setAutoCommit(true);
        }
    }

    // 有效的批量修改
    private void effectiveBatchUpdate(ResTableInfo tblInfo, String uniqueName,
                                      Collection<String> colNames, List<Map<String, Object>> datas) throws SQLException {
        String tblName = tblInfo.getTblName();
        StringBuilder sb = new StringBuilder().append("update ").append(tblName).append(" set ");
        colNames.forEach(colName -> {
            // The unique column is left out of SET because it identifies the row in WHERE; e.g.
            // columns [id, name, age] with unique id give "update T set name = ? ,age = ?  where
            // id = ?", bound as name 1, age 2, id 3.
            if (!uniqueName.equals(colName)) {
                sb.append(colName).append(" = ? ,");
            }
        });
        sb.deleteCharAt(sb.length() - 1);
        sb.append(" where ").append(uniqueName).append(" = ?");
        conn.setAutoCommit(false);
        try (PreparedStatement ps = conn.prepareStatement(sb.toString())) {
            int rowCnt = 0;
            for (Map<String, Object> data : datas) {
                int i = 0;
                for (String colName : colNames) {
                    if (colName.equalsIgnoreCase(uniqueName)) {
                        continue;
                    }
                    i++;
                    ps.setObject(i, data.get(colName));
                }
                i++;
                ps.setObject(i, data.get(uniqueName));

                ps.executeUpdate();
                // Clears the bindings so each row binds afresh into the one reused prepared
                // statement.
                ps.clearParameters();
                rowCnt++;
                // 每BATCH_CNT条提交一次
                if (rowCnt % BATCH_CNT == 0) {
                    conn.commit();
                }
            }
            if (rowCnt % BATCH_CNT != 0) {
                conn.commit();
            }
        } finally {
            conn.setAutoCommit(true);
        }
    }

    /**
     * Set File permissions for Sqlite
     */
    private void setSqliteFilePermission() {
        // Adjusts every file in the parent directory, not only this database, granting read, write
        // and execute to the owner only, since the one-argument setters default to owner-only.
        File dir = new File(this.dbPath).getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            LOGGER.warn("Dir already exists: {}", dir.getPath());
        }
        File[] listFiles = dir.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                try {
                    boolean readable = file.setReadable(true, true);
                    boolean writeable = file.setWritable(true);
                    boolean executable = file.setExecutable(true);
                    LOGGER.trace("setSqliteFilePermission file.getName: {}, {}, {}, {}",
                            file.getName(), readable, writeable, executable);
                } catch (SecurityException ex) {
                    LOGGER.error("SecurityException while set permission.", ex);
                }
            }
        }
    }

    /**
     * 左右合并全连接表
     */
    public void fullJoin(ResTableInfo targetTable, ResTableInfo otherTable,
                         CheckedConsumer<Map<String, Object>> consumer) throws Exception {
        // Builds a full outer join from two left joins. Both halves list the target's columns
        // first, so UNION removes rows that both halves return.
        String sqlExpress = "select * from {0} left join {1} on {0}.{2} = {1}.{3} union " +
                "select {0}.*, {1}.* from {1} left join {0} on {0}.{2} = {1}.{3}";
        // Each table is joined on its own unique column; rows without a match get nulls for the
        // other table's columns.
        String sql = MessageFormat.format(sqlExpress, targetTable.getTblName(), otherTable.getTblName(),
                targetTable.getUniqueName(), otherTable.getUniqueName());
        try (PreparedStatement statement = conn.prepareStatement(sql);
             ResultSet rs = statement.executeQuery()) {
            ResultSetMetaData metaData = rs.getMetaData();
            while (rs.next()) {
                // Each merged row is read like queryAll. A column name that both tables have
                // keeps its first non-null value.
                Map<String, Object> map = new HashMap<>();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    String value = rs.getString(i);
                    // E.g. if column id is null from the target and "7" from the other table, the
                    // map ends with "7"; values are read with getString, so numbers arrive as
                    // text.
                    if (value != null || !map.containsKey(metaData.getColumnName(i))) {
                        map.put(metaData.getColumnName(i), value);
                    }
                }
                consumer.accept(map);
            }
        }
    }

    /**
     * 查询所有数据
     */
    public void queryAll(ResTableInfo tblInfo, CheckedConsumer<Map<String, Object>> consumer) throws Exception {
        Map<String, ResDataType> colunmMap = tblInfo.getColumnTypeMap();
        // Only the columns declared in columnTypeMap are selected, in its iteration order, and
        // each is read with getString, so integer and real columns reach the consumer as strings.
        Collection<String> columns = colunmMap.keySet();
        String sql = MessageFormat.format("select {0} from {1}", String.join(",", columns),
                tblInfo.getTblName());
        try (PreparedStatement statement = conn.prepareStatement(sql);
             ResultSet rs = statement.executeQuery()) {
            while (rs.next()) {
                Map<String, Object> map = new HashMap<>();
                for (String column : columns) {
                    map.put(column, rs.getString(column));
                }
                // An exception from the consumer stops the loop and propagates after the statement
                // and result set are closed.
                consumer.accept(map);
            }
        }
    }

    /**
     * Exposes the live connection: null before init and after close, and shared with this
     * instance's own methods.
     */
    public Connection getConn() {
        return conn;
    }

}

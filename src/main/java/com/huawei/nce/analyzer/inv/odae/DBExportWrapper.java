/*
 * Runs a prepared query and streams its rows into a UTF-8 CSV file with no header row. exportCSV
 * binds the status parameter to 0, and binds the monitor parameter to 1 if asked. It then calls
 * exportData and closes the given Connection in its finally block. exportData creates the file
 * only when the result has at least one column and restricts it to owner read/write. It writes
 * each row through writeToCSV and returns the row count. Any update_time column is replaced by the
 * time the export started.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.io.FileUtils;

public final class DBExportWrapper {

    private static final OssLog LOGGER = OssLogFactory.getLog(DBExportWrapper.class);

    // 分隔符号
    private static final char CSV_CHAR_DELIMETER = ',';

    private static final char CSV_CHAR_ENCLOSED = '"';

    private static final String TIME_COLUMN = "update_time";

    /**
     * JDBC fetch size hint, so rows are pulled in batches of 1000 rather than all at once.
     */
    private static final int BATCH_SIZE = 1000;

    // 是否监控字段索引
    private static final int IS_MONITOR_INDEX = 2;

    private DBExportWrapper() {
    }

    /**
     * 设置文件权限
     *
     * @param oPath 导出文件的路径
     * @return 设置成功返回true, 否则返回false
     */
    private static boolean setExportFilePermission(Path oPath) {
        // Returns false on null input or IOException. exportData ignores the result, so a failed
        // permission change does not stop the export.
        if (null == oPath) {
            return false;
        }
        try {
            Set<PosixFilePermission> perms = PosixFilePermissions.fromString("rw-------");
            Files.setPosixFilePermissions(oPath, perms);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 通过sql查询数据库来导出CSV文件
     *
     * @param conn    数据库的连接
     * @param querySQL 指定查询的sql语句
     * @param csvPath  导出的csv文件路径
     * @param isMonitor 是否按监控字段过滤
     * @return 查询结果的条数
     * @throws SQLException 数据库异常
     */
    public static int exportCSV(Connection conn, String querySQL, String csvPath,
            boolean isMonitor) throws SQLException {
        try (PreparedStatement prepareStatement = conn.prepareStatement(querySQL)) {
            prepareStatement.setFetchSize(BATCH_SIZE);
            prepareStatement.setInt(1, 0);
            if (isMonitor) {
                prepareStatement.setInt(IS_MONITOR_INDEX, 1);
            }
            return exportData(prepareStatement, csvPath, querySQL);
        } catch (IOException e) {
            LOGGER.error("[BigDataInvSync] failed to write to csv :{} by sql:{}, exception: {}",
                    csvPath, querySQL, e);
            // Write errors are wrapped in SQLException so callers handle a single exception type.
            throw new SQLException("faiiled to export csv " + csvPath + " by sql: " + querySQL);
        } finally {
            // The connection is closed here whatever the outcome, even though the caller opened
            // it.
            closeResource(conn);
        }
    }

    private static int exportData(PreparedStatement prepareStatement, String csvPath,
            String querySQL) throws SQLException, IOException {
        int count = 0;
        // Taken before the query runs. It is used both to time the query and as the update_time
        // value, so every row in one file gets the same value.
        long currentTime = System.currentTimeMillis();
        try (ResultSet retSet = prepareStatement.executeQuery()) {
            long returnTime = System.currentTimeMillis();
            ResultSetMetaData rmd = retSet.getMetaData();
            List<String> columnList = new ArrayList<>(rmd.getColumnCount());
            // If the result has zero columns, no file is created and 0 is returned.
            if (rmd.getColumnCount() > 0) {
                File file = new File(csvPath);
                // An existing file is reused. The stream is opened without append, so old content
                // is overwritten.
                if (!file.exists() && !file.createNewFile()) {
                    throw new IOException(
                            String.format(Locale.ENGLISH, "create csv file %s failed", csvPath));
                }
                setExportFilePermission(file.toPath());
                try (FileOutputStream fos = FileUtils.openOutputStream(file);
                        BufferedWriter writer = new BufferedWriter(
                                new OutputStreamWriter(fos, StandardCharsets.UTF_8))) {
                    for (int i = 0; i < rmd.getColumnCount(); i++) {
                        String columnName = rmd.getColumnName(i + 1);
                        columnList.add(columnName);
                    }
                    // One list is reused for every row and cleared after each write.
                    List<String> values = new ArrayList<>(columnList.size());
                    while (retSet.next()) {
                        count++;
                        for (int i = 0; i < columnList.size(); i++) {
                            // Case-insensitive match, so a column reported as UPDATE_TIME is also
                            // replaced by the export time.
                            if (columnList.get(i).equalsIgnoreCase(TIME_COLUMN)) {
                                values.add(String.valueOf(currentTime));
                            } else {
                                values.add(retSet.getString(i + 1));
                            }
                        }
                        writeToCSV(writer, values);
                        values.clear();
                    }
                    // timeCost covers executing the query only; finishTime covers reading the rows
                    // and writing the file.
                    long timeCost = returnTime - currentTime;
                    LOGGER.info("[BigDataInvSync] query time cost: {} ms, for sql:{} ", timeCost,
                            querySQL);
                    long finishTime = System.currentTimeMillis() - returnTime;
                    LOGGER.info(
                            "[BigDataInvSync] finish reading query  result cost time:{}, return records size:{}",
                            finishTime, count);
                    LOGGER.info("[BigDataInvSync] write to csv:[{}], by sql:[{}]", csvPath, querySQL);
                }
            }
        }
        return count;
    }

    /**
     * 关闭资源
     *
     * @param oCloseable 需要关闭的对象
     */
    public static void closeResource(AutoCloseable oCloseable) {
        if (oCloseable == null) {
            return;
        }

        try {
            oCloseable.close();
        } catch (Exception e) {
            LOGGER.error("failed to close object", e);
        }
    }

    /**
     * Quotes a value when it is empty or contains a comma, CR, LF or quote character. Quote
     * characters are doubled, a lone LF becomes a space, and CR or comma followed by LF collapse
     * into one space. Examples: a,b becomes "a,b"; say "hi" becomes "say ""hi"""; a CR LF b
     * becomes "a b". Null and empty values both come out as two quote characters.
     */
    private static void writeToCSV(BufferedWriter write, List<String> values) throws IOException {
        for (int index = 0; index < values.size(); index++) {
            String value = values.get(index);
            boolean bEnclosed = false;
            StringBuilder sBuilder = new StringBuilder();
            if (value != null) {
                if (value.length() == 0) {
                    bEnclosed = true;
                }
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);

                    switch (ch) {
                        case '\r':
                        case CSV_CHAR_DELIMETER:
                            bEnclosed = true;

                            if (i + 1 < value.length() && value.charAt(i + 1) == '\n') {
                                // 回车符或逗号后接换行符时替换成空格
                                sBuilder.append(' ');
                                // Skips the LF already replaced by the space, so the pair yields
                                // one character. The comma in ",\n" is dropped as well.
                                i++;
                            } else {
                                sBuilder.append(ch);
                            }
                            break;
                        case '\n':
                            // 出现换行符替换成空格
                            bEnclosed = true;
                            sBuilder.append(' ');
                            break;
                        case CSV_CHAR_ENCLOSED:
                            bEnclosed = true;
                            sBuilder.append(CSV_CHAR_ENCLOSED).append(ch);
                            break;
                        default:
                            sBuilder.append(ch);
                            break;
                    }
                }
            } else {
                sBuilder.append(CSV_CHAR_ENCLOSED).append(CSV_CHAR_ENCLOSED);
            }
            if (bEnclosed) {
                write.append(CSV_CHAR_ENCLOSED).append(sBuilder.toString())
                        .append(CSV_CHAR_ENCLOSED);
            } else {
                write.append(sBuilder.toString());
            }
            if (index < values.size() - 1) {
                write.append(CSV_CHAR_DELIMETER);
            }
        }
        // Ends the row with the platform line separator.
        write.newLine();
    }

}

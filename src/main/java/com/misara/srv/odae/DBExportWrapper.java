/*
 * Runs a query on a connection the caller hands over and writes each result row as one CSV line to
 * a file. It returns the number of rows written, or -1 if writing the file fails with an
 * IOException. exportCSV reads every column of each row as a string and passes the row to
 * writeToCSV, which quotes and escapes fields as needed. getWrite opens the target file. The
 * connection is closed in the finally block on every outcome, so it cannot be reused after the
 * call.
 */
package com.misara.srv.odae;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据查询语句，执行sql查询，查询结果写入到文件
 *
 *
 */
public final class DBExportWrapper {

    private static final OssLog LOGGER = OssLogFactory.getLog(DBExportWrapper.class);

    private static final char CSV_CHAR_DELIMETER = ',';

    private static final char CSV_CHAR_ENCLOSED = '"';

    private static final char CSV_CHAR_ESCAPE = '"';

    private DBExportWrapper(){
    }

    /**
     * 根据查询sql，从DB查询记录并导出
     *
     * @param conn
     *            DB连接
     * @param querySQL
     *            查询语句
     * @param csvpath
     *            导出路径
     * @return 查询的总条数
     */
    @SuppressWarnings("resource")
    public static Integer exportCSV(Connection conn, String querySQL, String csvpath) throws SQLException {
        long startTime = System.currentTimeMillis();
        try (PreparedStatement statement = conn.prepareStatement(querySQL);
            ResultSet retSet = statement.executeQuery();) {

            int count = 0;
            // Two timestamps are kept so the log can separate query execution time (returnTime -
            // startTime) from the time spent reading and writing rows.
            long returnTime = System.currentTimeMillis();
            int colCount;
            ResultSetMetaData rmd = retSet.getMetaData();
            List<String> columnList = new ArrayList<String>(rmd.getColumnCount());

            colCount = rmd.getColumnCount();
            // With zero columns no file is opened or created, and 0 is returned.
            if (colCount > 0) {
                try (BufferedWriter writer = getWrite(csvpath)) {
                    // 读取列名
                    for (int i = 0; i < rmd.getColumnCount(); i++) {
                        String columnName = rmd.getColumnName(i + 1);
                        columnList.add(columnName);
                    }

                    // 写值
                    while (retSet.next()) {
                        ++count;
                        List<String> values = new ArrayList<String>(columnList.size());
                        for (int i = 0; i < columnList.size(); i++) {
                            // getString returns null for SQL NULL. writeToCSV writes that as an
                            // empty unquoted field, while an empty string is written as "", so the
                            // two stay distinguishable.
                            values.add(retSet.getString(i + 1));
                        }
                        writeToCSV(writer, values);
                    }
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("query time cost: [{}]ms, for sql:[{}]", returnTime - startTime, querySQL);
                        LOGGER.info("finish reading query  result cost time:[{}], return records size:[{}]", System.currentTimeMillis() - returnTime, count);
                        LOGGER.info("write to csv:[{}], by sql:[{}]", csvpath, querySQL);
                    }
                }
            }

            return Integer.valueOf(count);
        } catch (IOException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("exportCSV: failed to write to csv " + csvpath + " by sql " + querySQL);
            }
            // Only IOException is turned into -1. A SQLException from the query or the result set
            // reaches the caller after the connection has been closed.
            return Integer.valueOf(-1);
        } finally {
            // Closes the caller's connection even on success.
            closeResource(conn);
        }
    }


    /**
     * Closing failures are logged and swallowed, so they never hide the method's return value or
     * its exception.
     */
    private static void closeResource(AutoCloseable oCloseable) {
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
     * Creates the file if it is missing. Files.newOutputStream with no options truncates an
     * existing file, so each export replaces earlier content. Output is encoded as UTF-8.
     */
    private static BufferedWriter getWrite(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            boolean flag = file.createNewFile();
            if (!flag) {
                LOGGER.error("failed to create new file.");
                throw new IOException("failed to create new file.");
            }
        }
        return new BufferedWriter(new OutputStreamWriter(Files.newOutputStream(file.toPath()), "UTF-8"));
    }

    private static void writeToCSV(BufferedWriter write, List<String> values) throws IOException {
        int length = values.size();
        for (int index = 0; index < length; index++) {
            String value = values.get(index);
            // A field is enclosed in quotes when it is an empty string or contains a comma, CR, LF
            // or double quote, and each double quote is doubled. For example, a"b,c is written as
            // "a""b,c".
            boolean bEnclosed = false;
            StringBuilder sBuilder = new StringBuilder();
            if (value != null) {
                int colLength = value.length();
                if (colLength == 0) {
                    bEnclosed = true;
                }
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);

                    switch (ch)
                    {
                        case CSV_CHAR_DELIMETER:
                        case '\n':
                        case '\r':
                            bEnclosed = true;
                            sBuilder.append(ch);
                            break;
                        case CSV_CHAR_ESCAPE:
                            bEnclosed = true;
                            sBuilder.append(CSV_CHAR_ESCAPE);
                            sBuilder.append(ch);
                            break;
                        default:
                            sBuilder.append(ch);
                            break;
                    }
                }
            }
            if(bEnclosed) {
                write.append(CSV_CHAR_ENCLOSED);
            }
            write.append(sBuilder.toString());

            if(bEnclosed) {
                write.append(CSV_CHAR_ENCLOSED);
            }
            // The delimiter goes only between fields. BufferedWriter.newLine ends the row with the
            // platform line separator.
            if (index < length - 1) {
                write.append(CSV_CHAR_DELIMETER);
            }
        }
        write.newLine();
    }



}

/*
 * Runs a parameterised SQL query and streams every row of its result into a UTF-8 CSV file, one
 * line per result row. exportCSV binds the query parameters, creates or reuses the target file and
 * limits it to owner read and write. It then opens the file for overwriting and hands the result
 * set to valueToCSV. valueToCSV gathers each row's values and passes them to writeToCSV, which
 * quotes and escapes each value through processStringToBufferWriter. exportCSV's finally block
 * closes every resource, including the caller's Connection, so that connection cannot be reused
 * after an export.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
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
import java.util.Set;

import org.apache.commons.io.FileUtils;

public final class DBExportWrapper {
    private static final OssLog LOGGER = OssLogFactory.getLog(DBExportWrapper.class);

    private static final char CSV_CHAR_DELIMETER = ',';

    private static final char CSV_CHAR_ENCLOSED = '"';

    private static final String TIME_COLUMN = "update_time";
    
    /**
     * Number of rows the driver fetches per round trip while the result set is streamed.
     */
    private static final int NUM_1000 = 1000;
    
    /**
     * Index of the second query parameter, which is bound only for monitor exports.
     */
    private static final int NUM_2 = 2;
    
    private DBExportWrapper() {

    }

    // 设置导出文件权限
    private static boolean setExportFilePermission(final Path oPath) {
        // Returns false without touching the file system when no path is given.
        if (null == oPath) {
            return false;
        }
        // "rw-------" gives only the file owner read and write access.
        Set<PosixFilePermission> perms = PosixFilePermissions.fromString("rw-------");
        try {
            // On an IOException the permissions stay as they were and false is returned instead of
            // an exception.
            Files.setPosixFilePermissions(oPath, perms);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the File for csvpath, first creating it empty if it does not exist; an existing file
     * is returned as is, and its content is replaced later when exportCSV opens it.
     */
    public static File getExistFile(Connection conn,
           String csvpath, ResultSetMetaData rmd) throws IOException, SQLException {

        File file = new File(csvpath);
    
        if (!file.exists()) {
            try {
                boolean flag = file.createNewFile();
                LOGGER.info("create result : {}", flag);
            } catch (IOException e) {
                LOGGER.error("failed to create new file:{}", csvpath);
                // A creation failure is logged and rethrown as an IOException that carries only
                // the path; exportCSV turns it into an SQLException.
                throw new IOException("failed to create new file:" + csvpath);
            }
            
        }
        return file;
    }

    /**
     * Writes each remaining row of retSet as one CSV line and returns how many rows were written,
     * e.g. 3 for a three-row result and 0 for an empty one. Columns are read by position 1 to
     * columnList.size(), so the list only fixes how many values each line has.
     */
    public static int valueToCSV(BufferedWriter writer,
                                  List<String> columnList, ResultSet retSet)
                                  throws SQLException, IOException {
        // One buffer is reused for every row and cleared after each line, so values from earlier
        // rows never leak into later ones.
        List<String> values = new ArrayList<String>(columnList.size());
        int count = 0;
        while (retSet.next()) {
            count++;
            for (int i = 0; i < columnList.size(); i++) {
                // JDBC columns are 1-based, hence i + 1; a SQL NULL comes back as null and is
                // written as two quote characters.
                values.add(retSet.getString(i + 1));
            }
            writeToCSV(writer, values);
            values.clear();
        }
        return count;
    }
  
    /**
     * Precondition: querySQL must take an int as its first parameter, and a second int when
     * isMonitor is true; the first is always bound to 0 and the second to 1. When the result has
     * no columns, no file is created or written. IOExceptions are logged and rethrown as
     * SQLException.
     */
    public static void exportCSV(Connection conn, String querySQL, String csvpath, 
                                boolean isMonitor) 
                                                   throws SQLException, ServiceException {
        long startTime = System.currentTimeMillis();
        ResultSet retSet = null;    
        BufferedWriter writer = null;
        FileOutputStream fos = null;
        // Only the statement is managed by try-with-resources; the result set, the streams and the
        // connection are closed in the finally block.
        try (PreparedStatement prepareStatement = conn.prepareStatement(querySQL)) {
            prepareStatement.setFetchSize(NUM_1000);
            prepareStatement.setInt(1, 0);
            if (isMonitor) {
                prepareStatement.setInt(NUM_2, 1);
                LOGGER.info("query sql isMonitor: {}", isMonitor);
            }
            
            // query whole data from table
            retSet = prepareStatement.executeQuery();
            long returnTime = System.currentTimeMillis();
            ResultSetMetaData rmd = retSet.getMetaData();
            List<String> columnList = new ArrayList<String>(rmd.getColumnCount());
            if (rmd.getColumnCount() > 0) {
                File file = getExistFile(conn, csvpath, rmd);
                // Permissions are narrowed before any data goes into the file.
                setExportFilePermission(file.toPath());
                // Opens the file for overwriting, so content left by an earlier export is
                // truncated rather than appended to.
                fos = FileUtils.openOutputStream(file);                
                writer = new BufferedWriter(new OutputStreamWriter(fos, StandardCharsets.UTF_8));
                for (int i = 0; i < rmd.getColumnCount(); i++) {
                    String columnName = rmd.getColumnName(i + 1);
                    columnList.add(columnName); 
                }
        
                int count = DBExportWrapper.valueToCSV(writer, columnList, retSet);
                // Query time runs from before statement preparation to the return of executeQuery;
                // writing time is measured separately, from that moment to the end of the last
                // row.
                long timeCost = returnTime - startTime;
                LOGGER.warn("[BigDataInvSync] query time cost: {} ms, for sql:{} ", 
                            timeCost, 
                            querySQL);
        
                long finshTime = System.currentTimeMillis() - returnTime;
                LOGGER.warn("[BigDataInvSync] finish write to csv:[{}], records size: {}, cost time: {}",  
                        csvpath, 
                        count, 
                        finshTime);
        
            }
        } catch (IOException e) {
            LOGGER.error("[BigDataInvSync] failed to write to csv :{} by sql:{}", csvpath, querySQL);
            throw new SQLException("faiiled to export csv " + csvpath + " by sql: " + querySQL);
        } finally {
            // Close order is result set, then writer (flushed first so buffered rows reach the
            // file), then stream, then connection. Each close logs its own failure, so one failed
            // close does not stop the rest.
            closeResource(retSet);
            safeCloseWrite(writer);
            closeResource(fos);
            closeResource(conn);
        }
    }

    /**
     * Closes any AutoCloseable, ignoring null and logging a failure instead of propagating it.
     */
    public static void closeResource(final AutoCloseable oCloseable) {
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
     * Flush and close are tried separately, so a failed flush still lets the writer be closed.
     */
    private static void safeCloseWrite(Writer writer) {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException e) {
            LOGGER.error("faile to flush write");
        }
        try {
            writer.close();
        } catch (IOException e) {
            LOGGER.error("faile to close write");
        }
    }

    /**
     * Joins the values with commas, leaving none after the last one, and ends the line with
     * newLine's platform line separator; for example, [a, b, c] becomes a,b,c.
     */
    private static void writeToCSV(BufferedWriter write, List<String> values) throws IOException {
        int length = values.size();
        for (int index = 0; index < length; index++) {
            String value = values.get(index);
            processStringToBufferWriter(write, value);
            if (index < length - 1) {
                write.append(CSV_CHAR_DELIMETER);
            }
        }
        write.newLine();
    }

    /**
     * Writes one value as a CSV field, wrapping it in double quotes when it is empty or contains a
     * comma, quote, CR or LF. Embedded quotes are doubled and line breaks become spaces, so each
     * row stays on one line: a"b is written as "a""b" and x\r\ny as "x y".
     */
    private static void processStringToBufferWriter(BufferedWriter write, String value)
            throws IOException {

        boolean bEnclosed = false;
        StringBuilder sBuilder = new StringBuilder();
        // A null value leaves bEnclosed false, so only the two quote characters built in the else
        // branch are written.
        if (value != null) {
            int colLength = value.length();
            // An empty string is quoted, so it is written as "", the same output as null.
            if (colLength == 0) {
                bEnclosed = true;
            }
            for (int i = 0; i < value.length(); i++) {
                char ch = value.charAt(i);

                switch (ch) {
                case CSV_CHAR_DELIMETER:

                    // if the next character is the End of Line. in windows
                    // platform, the new line is denoted by /r/n instead of /n
                    if (i + 1 >= value.length() || value.charAt(i + 1) != '\n') {
                        bEnclosed = true;
                        sBuilder.append(ch);
                        break;
                    }
                   
                case '\r':

                    // if the next character is the End of Line
                    if (i + 1 >= value.length() || value.charAt(i + 1) != '\n') {
                        // A CR not followed by LF is kept, and the surrounding quotes keep it
                        // inside the field.
                        bEnclosed = true;
                        sBuilder.append(ch);
                    } else {
                        // A CR LF pair collapses into one space, and the loop skips the LF.
                        bEnclosed = true;
                        sBuilder.append(' ');
                        // skip the processing of the next character
                        i++;

                    }
                    break;

                case CSV_CHAR_ENCLOSED:
                    bEnclosed = true;
                    // The quote character is written twice, the usual CSV escape.
                    sBuilder.append(CSV_CHAR_ENCLOSED).append(ch);
                    break;
                case '\n':
                    // just set the enclosed symbol,append ' ' in case
                    // \n \r order disorder
                    bEnclosed = true;
                    // An LF that was not consumed as part of a CR LF pair becomes a space.
                    sBuilder.append(' ');
                    break;

                default:
                    sBuilder.append(ch);
                    break;
                }
            }
        } else {
            // deal with null value
            sBuilder.append(CSV_CHAR_ENCLOSED).append(CSV_CHAR_ENCLOSED);
        }

        // if true, convert string with quotes
        if (bEnclosed) {
            write.append(CSV_CHAR_ENCLOSED);
        }
        write.append(sBuilder.toString());

        // if true, convert string with quotes
        if (bEnclosed) {
            write.append(CSV_CHAR_ENCLOSED);
        }
    }
}

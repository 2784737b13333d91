/*
 * Static helpers for the database init code: bcpout datetime conversion, SQL script reading with
 * DELIMITER handling, resource closing, schema naming and per-step Schema lookup, and adapting
 * object names to the instance's case rules. setInstanceSensitive stores a per-thread case flag
 * that getCaseSensitiveName later reads, so the first must run on the same thread before the
 * second. Most failures are logged and counted through ErrorCountHandler instead of thrown, and
 * the caller receives null, an empty string, false or a default flag.
 */
package com.huawei.nce.common.database.init.util;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.ConnectionBuilder;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.dict.Dict;
import com.huawei.nce.common.database.init.dict.Schema;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**  An util class used to provide query commom function for other perform of codes.
 *
 *
 * */
public final class EasyUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(EasyUtil.class);

    private static final String BCPOUT_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * A DELIMITER line is honored only when it splits into exactly this many whitespace-separated
     * tokens.
     */
    private static final int DELEMETER_PARTS_LEN = 2;
    /**
     * Exclusive upper bound of each of the two random draws in getRandomNum.
     */
    private static final int RANDOM_UP_BOUND = 1000;
    /**
     * Per-thread case flag: 1 means upper-case names, -1 lower-case names, 0 leave names
     * unchanged; a thread that never called setInstanceSensitive holds null.
     */
    private static ThreadLocal<Integer> instanceCaseSensitive = new ThreadLocal<>();

    private EasyUtil() {
    }

    /**
     * Convert the bcpout data format of datetime column into the java Timestamp object.
     * @param bcpFormatDatetime
     * @return the timestamp, or null if the text cannot be parsed
     */
    public static Timestamp convert2Timestamp(String bcpFormatDatetime) {
        // A new formatter per call shares no SimpleDateFormat state between threads; text that
        // cannot be parsed from its start with the yyyy-MM-dd HH:mm:ss pattern raises
        // ParseException and yields null.
        SimpleDateFormat dt = new SimpleDateFormat(BCPOUT_DATETIME_FORMAT, Locale.US);
        try {
            Date date = dt.parse(bcpFormatDatetime);
            return new Timestamp(date.getTime());
        } catch (ParseException e) {
            LOGGER.warn("Failed to parse bcp file datetime column data", e);
            return null;
        }
    }

    /**
     * Read file comment,delemeter,main sql statements.
     * @param filePath
     * @return
     */
    public static String readSqlScriptByLines(File filePath) {
        StringBuilder str = new StringBuilder();
        String ddlSQL = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(FileUtils.openInputStream(filePath), StandardCharsets.UTF_8));
            String tempString = reader.readLine();

            /*Save the latest delimiter, from the DELIMITER command to the end of the file*/
            String delimiterNew = "";
            // Each kept line is prefixed with a newline, so the first line gains a leading newline
            // that the trim below removes.
            while (tempString != null) {
                // A "DELIMITER <value>" line switches the delimiter and is not kept in the script
                if (tempString.toUpperCase(Locale.ENGLISH).startsWith("DELIMITER")) {
                    String[] delimeterLineParts = tempString.trim().split("\\s+");
                    if (delimeterLineParts.length == DELEMETER_PARTS_LEN) {
                        delimiterNew = delimeterLineParts[1];
                        tempString = reader.readLine();
                        continue;
                    }
                }
                str.append('\n');
                str.append(tempString);
                tempString = reader.readLine();
            }

            ddlSQL = str.toString().trim();
            // Only the last delimiter seen is stripped, and only once at the end: lines DELIMITER
            // // and CREATE ... END// give CREATE ... END, and delimiters inside the script
            // remain.
            if (!"".equals(delimiterNew) && ddlSQL.endsWith(delimiterNew)) {
                ddlSQL = ddlSQL.substring(0, ddlSQL.length() - delimiterNew.length());
            }
            return ddlSQL;

        } catch (IOException e) {
            // ddlSQL is assigned only after reading completes, so a read failure returns the empty
            // string.
            LOGGER.warn("Failed to execute readFileByLines,the file name is {}", filePath.getName());
            return ddlSQL;
        } finally {
            // If opening the stream failed, reader is still null, which close(Reader) ignores.
            close(reader);
        }
    }

    /**
     * Each close overload ignores null and logs and counts a failing close as a public error
     * instead of throwing, so it can be called from finally blocks.
     */
    public static void close(Reader res) {
        if (res != null) {
            try {
                res.close();
            } catch (IOException e) {
                LOGGER.error("Failed to close a BufferedReader resouce");
                ErrorCountHandler.addPubErrorNum();
            }
        }
    }

    public static void close(ResultSet res) {
        if (res != null) {
            try {
                res.close();
            } catch (SQLException e) {
                LOGGER.error("Failed to close a ResultSet resouce：", e);
                ErrorCountHandler.addPubErrorNum();
            }
        }
    }

    public static void close(Connection res) {
        if (res != null) {
            try {
                res.close();
            } catch (SQLException e) {
                LOGGER.error("Failed to close a Connection resouce：", e);
                ErrorCountHandler.addPubErrorNum();
            }
        }
    }

    public static void close(Statement res) {
        if (res != null) {
            try {
                res.close();
            } catch (SQLException e) {
                LOGGER.error("Failed to close a Statement resouce：", e);
                ErrorCountHandler.addPubErrorNum();
            }
        }
    }

    public static void close(Writer res) {
        if (res != null) {
            try {
                res.close();
            } catch (IOException e) {
                LOGGER.error("Failed to close a Writer resouce");
                ErrorCountHandler.addPubErrorNum();
            }
        }
    }

    public static void close(InputStream res) {
        if (res != null) {
            try {
                res.close();
            } catch (IOException e) {
                LOGGER.error("Failed to close a InputStream resouce");
                ErrorCountHandler.addPubErrorNum();
            }
        }
    }

    public static void close(OutputStream res) {
        if (res != null) {
            try {
                res.close();
            } catch (IOException e) {
                LOGGER.error("Failed to close a OutputStream resouce");
                ErrorCountHandler.addPubErrorNum();
            }
        }
    }

    /**
     * Judge two strings are equal or not.
     * @param one
     * @param another
     * @return
     */
    public static boolean isStringEqual(String one, String another) {
        // Two nulls are equal; a null and a non-null are not.
        if (one == null) {
            return (another == null);
        } else {
            return one.equals(another);
        }
    }

    /**Get cbb schema name according to fixed rules.If the rules changes, this method need to be updated accordingly.
     *
     * */
    public static String getSchemaName(SchemaTag schemaTag) {
        // A null tag returns null and counts a public error.
        if (null == schemaTag) {
            LOGGER.error("Failed to get Schema Name. The schemaTag is null.");
            ErrorCountHandler.addPubErrorNum();
            return null;
        }
        if (schemaTag.isCbbFlag()) {
            // CBB schemas are named cbbName_moduleName_schemaName, so c, m and s give c_m_s;
            // getSchema builds its lookup keys the same way.
            return schemaTag.getCbbName() + "_" + schemaTag.getModuleName() + "_" + schemaTag.getSchemaName();
        } else {
            return schemaTag.getSchemaName();
        }
    }

    /**
     * Get Schema object by jar name, module name and schema name in the schemaTag.
     * @param schemaTag
     * @param schemaType target or old
     * @return
     */
    public static Schema getSchema(SchemaTag schemaTag, String schemaType) {

        // The step index of the tag's UpgradeStep selects which per-step map is searched, so
        // schemaTag and its step must not be null.
        int idx = schemaTag.getUpgradeStep().getStepIndex();
        // schemaType is compared exactly; any value other than target or old counts an error and
        // returns null.
        if ("target".equals(schemaType)) {
            if (schemaTag.isCbbFlag()) {
                return Dict.getTargetSchemaMap(idx).get(schemaTag.getCbbName()
                        + "_" + schemaTag.getModuleName() + "_" + schemaTag.getSchemaName());
            } else {
                return Dict.getTargetSchemaMap(idx).get(schemaTag.getSchemaName());
            }
        } else if ("old".equals(schemaType)) {
            if (schemaTag.isCbbFlag()) {
                return Dict.getOldSchemaMap(idx).get(schemaTag.getCbbName()
                        + "_" + schemaTag.getModuleName() + "_" + schemaTag.getSchemaName());
            } else {
                return Dict.getOldSchemaMap(idx).get(schemaTag.getSchemaName());
            }
        } else {
            LOGGER.error("Failed to get Schema Object. The schemaType is not target or old.");
            ErrorCountHandler.addPubErrorNum();
            return null;
        }
    }

    /**
     * Read the table name case setting of the database instance into the thread-local flag:
     * 1 for upper case (zenith), -1 for lower case (mysql), 0 otherwise.
     */
    public static void setInstanceSensitive(String schemaName) {
        List<DataSourceMeta> dsMetas = DataSourceConfig.getConfigMulti(schemaName);
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        // Reset before any lookup, so a missing data source or a failed query leaves 0 rather than
        // a value from an earlier call on this thread.
        instanceCaseSensitive.set(0);

        try {

            if (null == dsMetas || dsMetas.isEmpty()) {
                return;
            }

            // Only the first data source configured for the schema is queried.
            conn = new ConnectionBuilder(dsMetas.get(0)).build();
            if ("zenith".equalsIgnoreCase(AppEnv.DB_TYPE)) {
                pstmt = conn.prepareStatement("SELECT VALUE FROM DV_PARAMETERS WHERE NAME = 'UPPER_CASE_TABLE_NAMES'");
                resultSet = pstmt.executeQuery();
                while (resultSet.next()) {
                    // Any row whose VALUE is TRUE, ignoring case, sets the upper-case flag.
                    if ("TRUE".equalsIgnoreCase(resultSet.getString("VALUE"))) {
                        instanceCaseSensitive.set(1);
                    }
                }
            } else if ("mysql".equalsIgnoreCase(AppEnv.DB_TYPE)) {
                pstmt = conn.prepareStatement("show variables like 'lower_case_table_names'");
                resultSet = pstmt.executeQuery();
                while (resultSet.next()) {
                    // Only a value of 1 sets -1; other values such as 0 or 2 leave the flag at 0.
                    if ("lower_case_table_names".equalsIgnoreCase(resultSet.getString("Variable_name"))
                            && "1".equalsIgnoreCase(resultSet.getString("Value"))) {
                        instanceCaseSensitive.set(-1);
                    }
                }
            }

        } catch (SQLException | ClassNotFoundException | CipherException e) {
            // Failures are logged as a warning without counting an error, and the flag keeps
            // whatever was set before the failure.
            LOGGER.warn("Failed to get instance case sensitive info. Cause: ", e);
        } finally {
            // Resources close in reverse order of opening, each skipped if it was never created.
            close(resultSet);
            close(pstmt);
            close(conn);
        }
    }

    /**
     * Convert an object name to the case used by the database instance.
     * Backquoted names keep their case and only lose the backquotes.
     * @param origin
     * @return
     */
    public static String getCaseSensitiveName(String origin, String type) {
        // A null name returns null without the format check.
        if (null == origin) {
            return null;
        } else if (!origin.matches("[\\w-]+|`[\\w-]+`")) {
            LOGGER.error("Load Dict Error. Cause: The objectName '{}' not match the 'objectName' or '`objectName`.'",
                    origin);
            ErrorCountHandler.addTableErrorNum();
        }
        // Any backquote keeps the name's case and only removes the quotes, so `MyTab` becomes
        // MyTab.
        if (origin.contains("`")) {
            return origin.replaceAll("`", "");
        } else if (instanceCaseSensitive.get() == 1) {
            return origin.toUpperCase(Locale.ENGLISH);
        } else if (instanceCaseSensitive.get() == -1) {
            // With flag -1 on mysql, only type table_name is lower-cased, so MyTab becomes mytab,
            // while other names are returned as given; on other database types every name is
            // lower-cased.
            if ("mysql".equalsIgnoreCase(AppEnv.DB_TYPE)) {
                if ("table_name".equalsIgnoreCase(type)) {
                    return origin.toLowerCase(Locale.ENGLISH);
                }
                return origin;
            }
            return origin.toLowerCase(Locale.ENGLISH);
        } else {
            return origin;
        }
    }

    /**
     * Add backQuote when the object name is not empty and not backquoted yet.
     * @param originName
     * @return
     */
    public static String addBackQuote(String originName) {
        // Null, empty and already quoted names, meaning any containing a backquote, come back
        // unchanged; t1 becomes `t1`.
        if (originName == null || "".equals(originName) || originName.contains("`")) {
            return originName;
        }
        return "`" + originName + "`";
    }

    /**
     * zenith with LOCAL_TEMPORARY_TABLE_ENABLED FALSE: temporary tables cannot be created, returns false;
     * zenith with LOCAL_TEMPORARY_TABLE_ENABLED TRUE or not set: temporary tables can be created, returns true;
     * other databases (mysql): temporary tables can be created, returns true.
     * The given connection is closed afterwards.
     * @param conn
     * @return
     */
    public static boolean isCannableCreateTempTable(Connection conn) {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // For a null connection or a non-zenith type no query runs and the result is true.
            if (conn != null && "zenith".equalsIgnoreCase(AppEnv.DB_TYPE)) {
                pstmt = conn.prepareStatement("SELECT VALUE FROM DV_PARAMETERS WHERE NAME = "
                                              + "'LOCAL_TEMPORARY_TABLE_ENABLED'");
                resultSet = pstmt.executeQuery();
                while (resultSet.next()) {
                    // Only an explicit FALSE value returns false; the finally block still closes
                    // everything before the method returns.
                    if ("FALSE".equalsIgnoreCase(resultSet.getString("VALUE"))) {
                        return false;
                    }
                }
            }
        } catch (SQLException e) {
            // A query failure is logged as a warning and the method falls through to return true.
            LOGGER.warn("Failed to get LOCAL_TEMPORARY_TABLE_ENABLED info. Cause: ", e);
        } finally {
            close(resultSet);
            close(pstmt);
            // The caller's connection is closed on every path, so it must not be used after this
            // call.
            close(conn);
        }
        return true;
    }

    public static long getRandomNum() {
        SecureRandom secureRandom;
        try {
            secureRandom = SecureRandom.getInstance("SHA1PRNG");
            // Product of two draws in 0 to 999, so the result lies between 0 and 998001 and is 0
            // whenever either draw is 0; the cast makes the multiplication use long.
            return ((long) secureRandom.nextInt(RANDOM_UP_BOUND)) * secureRandom.nextInt(RANDOM_UP_BOUND);
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error("Get random number failed:", e);
            ErrorCountHandler.addTableErrorNum();
            // 0 is returned only if exitDBupsWithError returns to this method.
            ErrorCountHandler.exitDBupsWithError();
            return 0;
        }
    }

    /**
     * Compare two List elements are equal or not.
     * @param one
     * @param another
     * @return
     */
    public static <E> boolean isListEqual(List<E> one, List<E> another) {
        // The comparison depends on order; neither list may be null, and elements of the first
        // list must not be null because equals is called on them.
        if (one.size() != another.size()) {
            return false;
        }

        for (int i = 0; i < one.size(); i++) {
            E oneElement = one.get(i);
            E anotherElement = another.get(i);

            if (!oneElement.equals(anotherElement)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Save the elem of inputList after invoking the trim() method.
     * @param inputList
     * @return
     */
    public static List<String> trimArrayElem(List<String> inputList) {
        // A null list returns null; otherwise a new list is built, the input stays untouched, and
        // each element must be non-null for trim.
        if (inputList == null) {
            return null;
        }
        List<String> resList = new ArrayList<>();
        for (String s : inputList) {
            resList.add(s.trim());
        }
        return resList;
    }


}

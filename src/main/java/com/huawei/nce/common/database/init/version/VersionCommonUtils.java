/*
 * Shared helpers and process-wide constants for schema version control. Scripts are found on disk
 * under a per-type directory built by getSqlRootDir and filtered by an X.Y.Z.sql name pattern.
 * getIncrementSqlList then keeps only the names that come after the newest recorded one, in
 * numeric version order. DEPLOY_TASK_ID and ITEM_CREATE_TIME are computed once when the class
 * loads, so every change-log row written in one process shares them. getExecuteItemId hands out a
 * rising counter value for each row.
 */
package com.huawei.nce.common.database.init.version;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.SchemaTag;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 公共工具类.
 */
public final class VersionCommonUtils {
    /**
     * 升级脚本路径.
     */
    public static final String PRE_UPGRADE_ITEM = "preupgrade";

    /**
     * 升级静态数据刷新脚本路径.
     */
    public static final String PRE_STATICDATA_ITEM = "prestaticdata";

    /**
     * 后置升级标签.
     */
    public static final String POST_UPGRADE_ITEM = "postupgrade";

    /**
     * 每次部署生成一个DEPLOY_TASK_ID.<br>
     * 1. 取1-6之间的正整数作为首位(首位不能为0)
     * 2. 后接由UUID哈希值生成的15位数字
     */
    public static final String DEPLOY_TASK_ID = getDeployTaskId();
    /**
     * Captured once at class load, so it records load time, not the moment each row is written.
     */
    public static final String ITEM_CREATE_TIME = getDateTime();
    /**
     * Sent as the text "1" in change-log queries and inserts. Only rows with this result are read
     * back as already executed.
     */
    public static final int EXECUTE_SUCCESS_CODE = 1;
    public static final String EXECUTE_SUCCESS_INFO = "successful";
    private static final Logger LOGGER = LoggerFactory.getLogger(VersionCommonUtils.class);
    /**
     * Name suffix of the marker file whose name carries a CBB version; getCbbVersion reads it.
     */
    private static final String CBB_VERSION_FILE_FLAG = "unzipflag.txt";
    private static final String DATABASE_DIR = "database";
    private static final String SQLSCRIPT_DIR = "sqlscript";
    private static final String UNDER_SCORE = "_";
    private static final int RANDOM_BOUND = 6;
    /**
     * The whole file name must match, with a first digit from 1 to 9. For example "1.0.3.sql" and
     * "12.4.10.sql" pass, while "0.1.2.sql" fails.
     */
    private static final String LEGAL_VERSION_SQL_FILE_PATTERN = "^[1-9]\\d*.\\d+.\\d+.sql";
    /**
     * Indexes into a file name split on dots: "1.2.3.sql" gives X=1, Y=2, Z=3.
     */
    private static final int SQL_VERSION_X = 0;
    private static final int SQL_VERSION_Y = 1;
    private static final int SQL_VERSION_Z = 2;
    /**
     * 执行项序号，每次获取时递增.
     */
    private static int executeItemId = 0;

    private VersionCommonUtils() {
        // is not used
    }

    /**
     * Pre-increments the shared counter, so the first call returns 1 and each later call one more.
     * VersionLogUpdateUtils takes one value for each row it inserts.
     */
    public static int getExecuteItemId() {
        return ++executeItemId;
    }

    /**
     * Builds a 16-character id from a head and a 15-digit part. For example, head 3 and hash 12345
     * give "3000000000012345". An int has at most ten digits, so the 15-digit part starts with
     * padding zeros.
     */
    private static String getDeployTaskId() {
        // 取1-6之间的正整数作为首位(首位不能为0)
        int head = new SecureRandom().nextInt(RANDOM_BOUND) + 1;
        int hashCode = UUID.randomUUID().toString().hashCode();

        // 有可能为负数
        hashCode = hashCode < 0 ? -hashCode : hashCode;

        // 不足15位时前面补0
        return head + String.format(Locale.ENGLISH, "%015d", hashCode);
    }

    private static String getDateTime() {
        Date currentTime = new Date();
        String formatter = "yyyy-MM-dd HH:mm:ss";
        FastDateFormat fastDateFormat = FastDateFormat.getInstance(formatter, Locale.ENGLISH);
        return fastDateFormat.format(currentTime);
    }

    /**
     * 获取CBB相关版本.
     *
     * @param cbbName  cbb名称
     * @return String  cbb相关版本
     */
    public static String getCbbVersion(String cbbName) {
        // The default is the service version, returned when the CBB directory under RTSP_PATH is
        // missing, unreadable or holds no matching marker file.
        String cbbVersion = AppEnv.SERVICE_VERSION;
        File cbbRootDir = FileUtils.getFile(Const.RTSP_PATH + File.separator + cbbName);
        if (cbbRootDir == null || !cbbRootDir.exists() || !cbbRootDir.isDirectory()) {
            return cbbVersion;
        }

        File[] files = cbbRootDir.listFiles();
        if (files == null) {
            return cbbVersion;
        }

        // Takes the first listed file whose name matches <cbbName>-<version>_unzipflag.txt. For
        // cbbName "Log", the file "Log-2.1.0_unzipflag.txt" yields "2.1.0".
        for (File file : files) {
            if (file.getName().endsWith(CBB_VERSION_FILE_FLAG)) {
                Pattern pattern = Pattern.compile(cbbName + "-(\\S*)" + UNDER_SCORE + CBB_VERSION_FILE_FLAG);
                Matcher matcher = pattern.matcher(file.getName());
                if (matcher.find()) {
                    cbbVersion = matcher.group(1);
                    break;
                }
            }
        }
        return cbbVersion;
    }

    /**
     * 获取sql脚本文件所在的根目录.
     *
     * @param itemSchemaTag 包含sql脚本文件的schemaTag信息对象
     * @param itemType      sql脚本文件对应的类型 preUpgrade,preStaticData,postUpgrade
     * @return String sql脚本根目录
     */
    public static String getSqlRootDir(SchemaTag itemSchemaTag, String itemType) {
        String reSqlRootDir;
        // CBB scripts sit under
        // RTSP_PATH/<cbbName>/database/sqlscript/<DB_TYPE>/<itemType>/<module>_<schema>. App
        // scripts sit under APP_ROOT/database/sqlscript/<DB_TYPE>/<itemType>/<schema>, with no
        // module prefix.
        if (itemSchemaTag.isCbbFlag()) {
            reSqlRootDir = Const.RTSP_PATH + File.separator + itemSchemaTag.getCbbName() + File.separator + DATABASE_DIR
                + File.separator + SQLSCRIPT_DIR + File.separator + AppEnv.DB_TYPE + File.separator
                + itemType + File.separator + itemSchemaTag.getModuleName() + UNDER_SCORE
                + itemSchemaTag.getSchemaName();
        } else {
            reSqlRootDir = AppEnv.APP_ROOT + File.separator + DATABASE_DIR + File.separator
                + SQLSCRIPT_DIR + File.separator + AppEnv.DB_TYPE + File.separator
                + itemType + File.separator + itemSchemaTag.getSchemaName();
        }
        return reSqlRootDir;
    }

    /**
     * 获取该schema下的所有合法sql升级文件.
     *
     * @param schemaVersionSqlDir schema层sql文件
     * @return List<String> sql文件名列表
     */
    public static List<String> getSchemaVersionSqlList(File schemaVersionSqlDir) {
        // Lists only direct children and returns bare names, not paths. A missing or unreadable
        // directory gives an empty list. Order follows listFiles and is not sorted here.
        List<String> result = new ArrayList<>();
        File[] files = schemaVersionSqlDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (isLegalSqlFile(file)) {
                    result.add(file.getName());
                }
            }
        }
        return result;
    }

    private static boolean isLegalSqlFile(File file) {
        String fileName = file.getName();
        return Pattern.matches(LEGAL_VERSION_SQL_FILE_PATTERN, fileName);
    }

    /**
     * 从目标sql列表中获取出需要执行的sql.
     *
     * @param targetSqlList 目标sql列表
     * @param oldSqlList    旧版本已执行的sql列表
     * @return List<String>
     */
    public static List<String> getIncrementSqlList(List<String> targetSqlList, List<String> oldSqlList) {
        // With no target scripts, the target list, possibly null, is returned as it is. With no
        // recorded scripts every target script is new, so the target list itself is returned,
        // sorted in place rather than copied.
        if (targetSqlList == null || targetSqlList.isEmpty() || oldSqlList == null || oldSqlList.isEmpty()) {
            if (targetSqlList != null && !targetSqlList.isEmpty()) {
                sqlScriptSort(targetSqlList);
            }
            return targetSqlList;
        }
        List<String> resultSqlList = new ArrayList<>();
        sqlScriptSort(targetSqlList);
        sqlScriptSort(oldSqlList);

        // After sorting, the last recorded name is the highest version run so far, and only target
        // names after an exact match of it are kept. For example, target 1.0.1, 1.0.2, 1.0.3 with
        // recorded 1.0.1, 1.0.2 gives [1.0.3.sql]. If the recorded maximum is absent from the
        // target list, the result is empty.
        String oldMaxVersionSql = oldSqlList.get(oldSqlList.size() - 1);
        boolean startFlag = false;
        for (String sqlFileName : targetSqlList) {
            // The add comes before the flag is set, so the matched name itself is not included.
            if (startFlag) {
                resultSqlList.add(sqlFileName);
            }

            if (oldMaxVersionSql.equals(sqlFileName) && !startFlag) {
                startFlag = true;
            }
        }
        sqlScriptSort(resultSqlList);
        return resultSqlList;
    }

    // 按照以下元组来排序<X, Y, Z>
    private static void sqlScriptSort(List<String> sqlList) {
        try {
            sqlList.sort((sqlFileName1, sqlFileName2) -> {
                String[] sqlVersion1 = sqlFileName1.split("\\.");
                String[] sqlVersion2 = sqlFileName2.split("\\.");

                int x1 = Integer.parseInt(sqlVersion1[SQL_VERSION_X]);
                int y1 = Integer.parseInt(sqlVersion1[SQL_VERSION_Y]);
                int z1 = Integer.parseInt(sqlVersion1[SQL_VERSION_Z]);
                int x2 = Integer.parseInt(sqlVersion2[SQL_VERSION_X]);
                int y2 = Integer.parseInt(sqlVersion2[SQL_VERSION_Y]);
                int z2 = Integer.parseInt(sqlVersion2[SQL_VERSION_Z]);

                if (x1 > x2) {
                    return 1;
                }
                if (x1 < x2) {
                    return -1;
                }
                if (y1 > y2) {
                    return 1;
                }
                if (y1 < y2) {
                    return -1;
                }
                return Integer.compare(z1, z2);
            });
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            LOGGER.warn("Sql file name format is not correct.", e);
            Collections.sort(sqlList);
        }
    }
}

/*
 * Holds process-wide error counters, one per category, that the upgrade steps raise as they fail
 * and that are summed at the end to choose the exit code. initErrorCount resets all ten counters;
 * each add method increments its counter under the class lock, while the getters read without it.
 * getExitValue returns 0 when the sum is zero and otherwise decides by AppEnv.LOG_CHECK.
 * exitDBupsWithError is the abort path: it closes all pools, compresses the logs and ends the JVM
 * with -1.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.logzip.LogFileMgr;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 统计 DBUPS 执行过程中的错误数
 *
 */
public final class ErrorCountHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorCountHandler.class);

    /**
     * Each counter starts at 0 as a static int and is set back to 0 by initErrorCount.
     */
    private static int pubErrorNum;
    private static int sqlErrorNum;
    private static int preUpgradeErrorNum;
    private static int tableErrorNum;
    private static int preStaticErrorNum;
    private static int bcpErrorNum;
    private static int settingToolErrorNum;
    private static int confErrorNum;
    private static int programErrorNum;
    private static int postUpgradeErrorNum;

    private ErrorCountHandler() {

    }

    /**
     * DBUPS执行过程中errornum 初始化
     */
    public static void initErrorCount() {
        pubErrorNum = 0;
        sqlErrorNum = 0;
        preUpgradeErrorNum = 0;
        tableErrorNum = 0;
        preStaticErrorNum = 0;
        bcpErrorNum = 0;
        settingToolErrorNum = 0;
        confErrorNum = 0;
        programErrorNum = 0;
        postUpgradeErrorNum = 0;
    }

    /**
     * DBups 运行失败，关闭数据源、压缩日志后以 -1 退出
     */
    public static void exitDBupsWithError() {
        LOGGER.error("Failed to init App database upgrading, DBups exit with -1");
        // System.exit does not return, so pool closing and log compression have to run before it.
        DataSourceMgr.closeAllDataSources();
        LogFileMgr.compressLogFiles();
        System.exit(-1);
    }

    public static int getPubErrorNum() {
        return pubErrorNum;
    }

    /**
     * Synchronized so that increments from concurrent threads are not lost; the same holds for
     * every add method below.
     */
    public static synchronized void addPubErrorNum() {
        pubErrorNum++;
    }

    public static int getSqlErrorNum() {
        return sqlErrorNum;
    }

    public static synchronized void addSqlErrorNum() {
        sqlErrorNum++;
    }

    public static int getPreUpgradeErrorNum() {
        return preUpgradeErrorNum;
    }

    public static synchronized void addPreUpgradeErrorNum() {
        preUpgradeErrorNum++;
    }

    public static int getTableErrorNum() {
        return tableErrorNum;
    }

    public static synchronized void addTableErrorNum() {
        tableErrorNum++;
    }

    public static int getPreStaticErrorNum() {
        return preStaticErrorNum;
    }

    public static synchronized void addPreStaticErrorNum() {
        preStaticErrorNum++;
    }

    public static int getBcpErrorNum() {
        return bcpErrorNum;
    }

    public static synchronized void addBcpErrorNum() {
        bcpErrorNum++;
    }

    public static int getSettingToolErrorNum() {
        return settingToolErrorNum;
    }

    public static synchronized void addSettingToolErrorNum() {
        settingToolErrorNum++;
    }

    public static int getConfErrorNum() {
        return confErrorNum;
    }

    public static synchronized void addConfErrorNum() {
        confErrorNum++;
    }

    public static int getProgramErrorNum() {
        return programErrorNum;
    }

    public static synchronized void addProgramErrorNum() {
        programErrorNum++;
    }

    public static int getPostUpgradeErrorNum() {
        return postUpgradeErrorNum;
    }

    public static synchronized void addPostUpgradeErrorNum() {
        postUpgradeErrorNum++;
    }

    /**
     * Adds all ten category counters; getExitValue uses this total both to decide and to report
     * how many errors occurred.
     */
    public static int getErrorSumNum() {
        return (pubErrorNum + sqlErrorNum + preUpgradeErrorNum + tableErrorNum + preStaticErrorNum + bcpErrorNum
                + confErrorNum + settingToolErrorNum + programErrorNum + postUpgradeErrorNum);
    }

	/**
	 * 获取返回值
	 * 
	 * @return 返回值
	 */
    public static int getExitValue() {
        int exitValue;
        // With no errors the exit value is 0 whatever LOG_CHECK holds.
        if (getErrorSumNum() == 0) {
            LOGGER.info("App database upgrading complete successfully");
            exitValue = 0;
        } else {
            LOGGER.info("App database upgrading completed. But exists {} errors. Please check error info in log file.",
                    getErrorSumNum());
            // Only the value "error", in any case, turns errors into a failing exit: LOG_CHECK
            // null or "" gives 0, "ERROR" gives -1, and any other value such as "warn" gives 0.
            if ((null == AppEnv.LOG_CHECK) || ("".equalsIgnoreCase(AppEnv.LOG_CHECK))) {
                exitValue = 0;
                LOGGER.info("Not checking errors and detecting that errors occurred, DBups will exit with {}",
                        exitValue);
            } else if ("error".equalsIgnoreCase(AppEnv.LOG_CHECK)) {
                exitValue = -1;
                LOGGER.info("Checking errors and detecting that errors occurred, DBups will exit with {}", exitValue);
            } else {
                exitValue = 0;
                LOGGER.info("The value of log.check undefined and detecting that errors occurred, DBups will exit with {}",
                        exitValue);
            }
        }
        return exitValue;

    }
}

/*
 * Creates database programmability objects listed in dict/ObjectCreationOrderList.csv under the
 * current database directory. execute finds the list and dealCSVObjList reads it line by line.
 * dealObjListByLine parses each row, applies the optional per-type option bits, and resolves the
 * SQL script and the data sources. doObjCreateAction then runs one ProgrammabilityMultiJob per
 * data source in a fixed pool and waits for all of them, so file order is creation order. Problems
 * are logged with the app root hidden and counted through ErrorCountHandler.addProgramErrorNum.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.CommonUtils;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.upgrade.UpgradeStep;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.input.BoundedInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ProgrammabilityAction extends AbstractAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProgrammabilityAction.class);

    /**
     * This is the start value for a row's option: ANDing it with the parsed fifth column keeps
     * only the low eight bits. Rows without that column skip the option check entirely.
     */
    private static final int OBJ_DEFAULT_OPTION_VAL = 0xFF;

    private static final String DICT_DIR = "dict";
    private static final String COMMON_DIR = "common";
    private static final String SQL_FILE_SUFFIX = ".sql";

    private static final int ARR_IDX_0 = 0;
    private static final int ARR_IDX_1 = 1;
    private static final int ARR_IDX_2 = 2;
    private static final int ARR_IDX_3 = 3;
    private static final int ARR_IDX_4 = 4;
    private static final int ORIGINATE_ARR_LEN_2 = 2;
    /**
     * Rows need name, type, database and originate; a fifth column adds the option.
     */
    private static final int CSV_MIN_COL_NUM_4 = 4;
    private static final int CSV_MAX_COL_NUM_5 = 5;
    private static final int LEFT_MOVE_1 = 1;
    private static final int LEFT_MOVE_2 = 2;

    private final UpgradeStep upgradeStep;

    public ProgrammabilityAction(UpgradeStep step) {
        this.upgradeStep = step;
    }

    @Override
    public void execute() {
        LOGGER.info("Start to do ProgrammabilityAction");
        //1.获取ObjectCreationOrderList.csv
        String currentDatabaseDir = upgradeStep.getCurrentDatabaseDir("", null);
        // The directory string is joined to dict with no separator added, so it must already end
        // with one.
        String objectCreationOrderListCsvFile =
                currentDatabaseDir + DICT_DIR + File.separator + "ObjectCreationOrderList.csv";
        File objListFile = FileUtils.getFile(objectCreationOrderListCsvFile);
        // Without the list file nothing is created and no error is counted, only a warning.
        if (!objListFile.exists()) {
            LOGGER.warn("the csvfile {} is not exist", CommonUtils.getFileCanonicalPath(objListFile)
                    .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            return;
        }
        //2.按行读取
        dealCSVObjList(objListFile);
    }

    private void dealCSVObjList(File objListFile) {
        BufferedReader reader = null;
        String line;
        int successNum = 0;
        try {
            InputStream inputStream = new BoundedInputStream(FileUtils.openInputStream(objListFile));
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            // Line numbers start at 1 and include blank lines, so they match the file in error
            // messages.
            int curLineNum = 0;
            while ((line = reader.readLine()) != null) {
                curLineNum++;
                // Only rows that return true add to successNum, and a failing row does not stop
                // the next one.
                if (dealObjListByLine(objListFile, line, curLineNum)) {
                    successNum++;
                }
            }
        } catch (IOException e) {
            //捕获异常仅仅记录，不能知道具体哪个对象出了问题，只知道文件有问题
            LOGGER.error("Failed to read csv file {}", objListFile.getName());
            // An IOException ends the read loop, so rows after that point are not processed.
            ErrorCountHandler.addProgramErrorNum();
        } finally {
            // The summary is logged in finally, so the count of rows done before a read failure
            // still appears.
            EasyUtil.close(reader);
            LOGGER.info("Do ProgrammabilityAction finished");
            LOGGER.info("{} objects are successfully created", successNum);
        }
    }

    private boolean dealObjListByLine(File objListFile, String line, int curLineNum) {
        // Blank or whitespace-only lines are skipped without counting an error or a success.
        if ("".equals(line.trim())) {
            return false;
        }
        // split drops trailing empty fields, so "a,b,c,d," yields four columns and no option.
        String[] lineStr = line.split(",");
        if (lineStr.length < CSV_MIN_COL_NUM_4) {
            LOGGER.error("Object record config error on line {} in {}", curLineNum,
                    CommonUtils.getFileCanonicalPath(objListFile)
                            .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addProgramErrorNum();
            return false;
        }
        String objectName = lineStr[ARR_IDX_0];
        // When isNeedCreateObj returns false nothing is created, yet true is returned, so the row
        // still adds to successNum.
        if (!isNeedCreateObj(objListFile, curLineNum, lineStr, objectName)) {
            return true;
        }

        String objectType = lineStr[ARR_IDX_1];
        String dbName = lineStr[ARR_IDX_2];
        String originate = lineStr[ARR_IDX_3];
        String cbbName = null;
        String moduleName = null;

        //拼接sql脚本路径
        File currentSqlFile;
        // An originate without the marker takes the non-CBB script path. With the marker, the
        // value must be cbb&&&&module: for example "cbb1&&&&mod1" gives cbbName cbb1 and
        // moduleName mod1.
        if (!originate.contains("&&&&")) {
            currentSqlFile = getSqlFileForMcService(objectName, objectType, dbName);
        } else {
            String[] originateStr = originate.split("&&&&");
            // "cbb1&&&&" splits to one element because the trailing empty part is dropped, so it
            // fails this check.
            if (originateStr.length != ORIGINATE_ARR_LEN_2) {
                LOGGER.error("originate config error in {}",
                        CommonUtils.getFileCanonicalPath(objListFile)
                                .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                ErrorCountHandler.addProgramErrorNum();
                return false;
            }
            cbbName = originateStr[ARR_IDX_0];
            moduleName = originateStr[ARR_IDX_1];
            currentSqlFile = getSqlFileForCBB(objectName, objectType, dbName, cbbName, moduleName);
        }

        // Both the common and the language-specific locations were tried, and this is the file
        // from the last attempt.
        if (!currentSqlFile.exists()) {
            LOGGER.error("execute sqlscript file failed: {}.Cause: the file is not exist",
                    CommonUtils.getFileCanonicalPath(currentSqlFile)
                            .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addProgramErrorNum();
            return false;
        }

        // The data source key mirrors the script choice: the plain database name, or
        // cbbName_moduleName_dbName for CBB rows.
        List<DataSourceMeta> dsMetas = getDataSourceMetas(dbName, originate, cbbName, moduleName);
        if (dsMetas == null || dsMetas.isEmpty()) {
            // With no data source, no object is created and the row is not counted as a success.
            return false;
        }
        return doObjCreateAction(objectName, objectType, currentSqlFile, dsMetas);
    }

    private boolean isNeedCreateObj(File objListFile, int curLineNum, String[] lineStr, String objectName) {
        // Rows with only four columns return true at once; option is used only when a fifth column
        // exists.
        int option = OBJ_DEFAULT_OPTION_VAL;

        if (lineStr.length >= CSV_MAX_COL_NUM_5) {
            try {
                // For example, a fifth column of 2 gives option 2, with bit 1 set and bit 0 clear.
                // The object is then created only for the second database type checked in
                // isNeedCreatedForDBType.
                option &= Integer.parseInt(lineStr[ARR_IDX_4]);
                return isNeedCreatedForDBType(objectName, option);
            } catch (NumberFormatException e) {
                LOGGER.error("Invalid option data format on line {} in {}", curLineNum,
                        CommonUtils.getFileCanonicalPath(objListFile)
                                .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT), e);
                // A non-numeric option counts an error and falls through to return false.
                ErrorCountHandler.addProgramErrorNum();
            }
            return false;
        }
        return true;
    }

    private File getSqlFileForCBB(String objectName, String objectType, String dbName, String cbbName,
                                  String moduleName) {
        // Rebuilds the originate string from its parts to ask upgradeStep for the CBB's own base
        // directory.
        String originate = cbbName + "&&&&" + moduleName;
        String currentDatabaseDir = upgradeStep.getCurrentDatabaseDir(originate, cbbName);
        // First tries dict/<DB_TYPE>/<module>_<db>/<type>/common/<name>.sql; if that is absent, it
        // tries the same path with the DB_LANG directory in place of common.
        File currentSqlFile = FileUtils.getFile(
                currentDatabaseDir + DICT_DIR + File.separator + AppEnv.DB_TYPE + File.separator + moduleName
                        + "_" + dbName + File.separator + objectType + File.separator + COMMON_DIR + File.separator
                        + objectName + SQL_FILE_SUFFIX);
        if (!currentSqlFile.exists()) {
            currentSqlFile = FileUtils.getFile(
                    currentDatabaseDir + DICT_DIR + File.separator + AppEnv.DB_TYPE + File.separator + moduleName
                            + "_" + dbName + File.separator + objectType + File.separator + AppEnv.DB_LANG
                            + File.separator + objectName + SQL_FILE_SUFFIX);
        }
        return currentSqlFile;
    }

    private File getSqlFileForMcService(String objectName, String objectType, String dbName) {
        String currentDatabaseDir = upgradeStep.getCurrentDatabaseDir("", null);
        // For example, object P1 of type proc in db1 is looked up as
        // dict/<DB_TYPE>/db1/proc/common/P1.sql, then under the DB_LANG directory instead of
        // common.
        File currentSqlFile =
                FileUtils.getFile(currentDatabaseDir + DICT_DIR + File.separator + AppEnv.DB_TYPE + File.separator
                        + dbName + File.separator + objectType + File.separator + COMMON_DIR + File.separator
                        + objectName + SQL_FILE_SUFFIX);
        if (!currentSqlFile.exists()) {
            currentSqlFile =
                    FileUtils.getFile(currentDatabaseDir + DICT_DIR + File.separator + AppEnv.DB_TYPE + File.separator
                            + dbName + File.separator + objectType + File.separator + AppEnv.DB_LANG + File.separator
                            + objectName + SQL_FILE_SUFFIX);
        }
        return currentSqlFile;
    }

    private boolean isNeedCreatedForDBType(String objectName, int option) {
        // Bit 0 of option enables creation for the first recognized type and bit 1 for the second.
        // For rows that carry an option, any other DB_TYPE returns false.
        if ("mysql".equals(AppEnv.DB_TYPE)) {
            // option 低位含义：bit1: mysql，bit2: zenith
            int flag = 1;
            if ((option & flag) == 0) {
                LOGGER.info("No need to create object {} in {}", objectName, AppEnv.DB_TYPE);
                return false;
            }
        } else if ("zenith".equals(AppEnv.DB_TYPE)) {
            int flag = 1 << LEFT_MOVE_1;
            if ((option & flag) == 0) {
                LOGGER.info("No need to create object {} in {}", objectName, AppEnv.DB_TYPE);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private boolean doObjCreateAction(String objectName, String objectType, File currentSqlFile,
                                      List<DataSourceMeta> dsMetas) {
        // A pool is used even for a single data source. invokeAll below blocks until every job
        // finishes, so rows are created one after another.
        ThreadPoolExecutor executor =
                (ThreadPoolExecutor) Executors.newFixedThreadPool(Const.MUL_THREAD_NUM);
        try {
            List<ProgrammabilityMultiJob> callables = new ArrayList<>();
            for (DataSourceMeta dsMeta : dsMetas) {
                ProgrammabilityMultiJob myCallable = new ProgrammabilityMultiJob(
                        objectName, objectType, currentSqlFile, dsMeta);
                callables.add(myCallable);
            }
            List<Future<String>> futures = executor.invokeAll(callables);
            int count = 0;
            for (Future<String> future : futures) {
                // A job counts as successful only when it returns the string "true", and the row
                // succeeds only if all its jobs do.
                if ("true".equals(future.get())) {
                    count++;
                }
            }
            return count == futures.size();
        } catch (InterruptedException | ExecutionException e) {
            // An interruption or a job's exception counts one error, and the row returns false.
            LOGGER.error("Failed to create Object {}", objectName, e);
            ErrorCountHandler.addProgramErrorNum();
        } finally {
            // Shutting down in finally releases the pool's threads for each row, whatever the
            // outcome.
            executor.shutdown();
        }
        return false;
    }

    private List<DataSourceMeta> getDataSourceMetas(String dbName, String originate, String cbbName, String moduleName) {
        List<DataSourceMeta> dsMetas;
        // cbbName and moduleName are set only when originate held the marker and split into two
        // parts, so the null checks guard the combined key.
        if (originate.contains("&&&&") && cbbName != null && moduleName != null) {
            dsMetas = DataSourceConfig.getConfigMulti(cbbName + "_" + moduleName + "_" + dbName);
        } else {
            dsMetas = DataSourceConfig.getConfigMulti(dbName);
        }
        return dsMetas;
    }
}

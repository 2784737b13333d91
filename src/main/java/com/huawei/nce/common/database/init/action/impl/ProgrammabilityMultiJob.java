/*
 * Creates one programmable database object, such as a view or procedure, on one data source. It
 * first drops any existing object of the same type and name, then runs the object's SQL script
 * file. The statement layout depends on AppEnv.DB_TYPE: MySQL gets the drop and the script in one
 * execution, while Zenith gets two executions. call reports the outcome only as the string "true"
 * or "false", and counts execution failures through ErrorCountHandler.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.action.AbstractMultiJob;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.CommonUtils;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.ScriptExecutor;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * create programmability type item class
 *
 */
public class ProgrammabilityMultiJob extends AbstractMultiJob {
    /**
     * log handle instance
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ProgrammabilityMultiJob.class);

    /**
     * sqlscript end "/"
     */
    private static final String OBJECT_END_SUFFIX = "/";

    /**
     * sql object file
     */
    private final File currentSqlFile;

    /**
     * db information
     */
    private final DataSourceMeta dsMeta;

    /**
     * object name
     */
    private final String objectName;
    /**
     * object type
     */
    private final String objectType;

    /**
     * constructor
     *
     * @param objectName object name
     * @param objectType object type
     * @param currentSqlFile sqlFile
     * @param dsMeta DataSourceMeta
     */
    public ProgrammabilityMultiJob(final String objectName, final String objectType, final File currentSqlFile,
            final DataSourceMeta dsMeta) {
        // All four values are fixed here, so one instance serves exactly one object on one data
        // source.
        super();
        this.objectName=objectName;
        this.objectType=objectType;
        this.currentSqlFile = currentSqlFile;
        this.dsMeta = dsMeta;
    }

    /**
     * override callable interface function: call
     *
     * @return <code>String</code> execution result
     */
    @Override
    public String call() {
        return doCreateProgrammablity();
    }

    private String doCreateProgrammablity() {
        try {
            // The MySQL script is the drop statement, the separator and the trimmed file text in
            // one string. For example, type "procedure" and name "p1" give "drop procedure if
            // exists p1" followed by the separator and the body.
            if ("mysql".equals(AppEnv.DB_TYPE)) {
                String sqlStr = "drop "+objectType+" if exists "+objectName
                        +Const.getSqlscriptSeparatorpMap().get(AppEnv.DB_TYPE) + EasyUtil.readSqlScriptByLines(
                        currentSqlFile).trim();
                // The separator is appended only when it is missing, so a script already ending in
                // it is not terminated twice.
                if (!sqlStr.endsWith(Const.getSqlscriptSeparatorpMap().get(AppEnv.DB_TYPE))) {
                    sqlStr = sqlStr+Const.getSqlscriptSeparatorpMap().get(AppEnv.DB_TYPE);
                }
                ScriptExecutor.execSQLJDBC(dsMeta, sqlStr);
                return "true";
            } else if ("zenith".equals(AppEnv.DB_TYPE)) {
                // Zenith runs the drop on its own before the file is read, so the old object is
                // dropped even if the create step later fails.
                ScriptExecutor.execSQLJDBC(dsMeta, "drop "+objectType+" if exists "+objectName);
                String sqlStr = EasyUtil.readSqlScriptByLines(currentSqlFile).trim();
                // A script ending in the separator or in "/" is left as is; any other ending gets
                // the separator appended.
                if (!sqlStr.endsWith(Const.getSqlscriptSeparatorpMap().get(AppEnv.DB_TYPE))
                        && !sqlStr.endsWith(OBJECT_END_SUFFIX)) {
                    sqlStr = sqlStr+Const.getSqlscriptSeparatorpMap().get(AppEnv.DB_TYPE);
                }
                // For views, the loop removes the final character while the script still ends with
                // the separator and that separator's last occurrence starts at the final position.
                if("view".equals(objectType)){
                    while (sqlStr.endsWith(Const.getSqlscriptSeparatorpMap().get("zenith"))){
                        int loc = sqlStr.lastIndexOf(Const.getSqlscriptSeparatorpMap().get("zenith"));
                        if(loc == (sqlStr.length()-1)){
                            sqlStr = sqlStr.substring(0,sqlStr.length() -1 );
                        }
                    }
                }
                ScriptExecutor.execSQLJDBC(dsMeta, sqlStr);
                return "true";
            } else {
                // An unknown database type is logged with the application root masked in the path
                // and reported as "false" without adding to an error count.
                LOGGER.error("execute sqlscript file failed: {}.Cause: not support {}",
                        CommonUtils.getFileCanonicalPath(currentSqlFile).replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT),
                        AppEnv.DB_TYPE);
                return "false";
            }
        } catch (SQLException | ClassNotFoundException | CipherException e) {
            // SQL, driver-loading and cipher failures all end here, and each adds one to the
            // programmability error count.
            LOGGER.error("execute sqlscript file failed.Cause: {}", e.toString());
            ErrorCountHandler.addProgramErrorNum();
            return "false";
        }
    }
}

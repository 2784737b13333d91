/*
 * Executes one SQL script file on one data source with the given separator and returns that
 * database's name, so a pool caller can log which instance finished.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractMultiJob;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ScriptExecutor;

/**
 * SqlMultiJob
 * <p>
 */
public class SqlMultiJob extends AbstractMultiJob {
    String sqlScriptPath;
    String separator;

    /**
     * db information
     */
    private final DataSourceMeta dsMeta;
    private boolean sendFullScript;

    public SqlMultiJob(DataSourceMeta dsMeta, String sqlScriptPath, String separator) {
        this.dsMeta = dsMeta;
        this.sqlScriptPath=sqlScriptPath;
        this.separator=separator;
    }

    @Override
    public String call() throws Exception {
        // The flag must be set through setSendFullScript before call. It defaults to false, which
        // selects ScriptExecutor.execScript.
        if(sendFullScript) {
            ScriptExecutor.execScriptWithFull(dsMeta, sqlScriptPath,separator);
        }else{
            ScriptExecutor.execScript(dsMeta, sqlScriptPath,separator);
        }
        return dsMeta.getDbName();
    }

    public void setSendFullScript(boolean sendFullScript) {
        this.sendFullScript = sendFullScript;
    }
}

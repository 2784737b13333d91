/*
 * Runs the DDL statements that an AbstractSchemaUpgrader generates, in four separate passes for
 * tables, indexes, foreign keys and unique keys. Each pass opens its own connection from the data
 * source metadata, executes its statements one by one in generation order and then closes the
 * connection. A failed statement is logged and counted through ErrorCountHandler, and the loop
 * moves on to the next one. Statements failing with error code 723 soon after they start get up to
 * two delayed retries. The class imposes no order on the passes; callers choose it.
 */
package com.huawei.nce.common.database.init.dict;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.common.ConnectionBuilder;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.ScriptExecutor;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchemaDDLHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(SchemaDDLHandler.class);

    private final DataSourceMeta dataSourceMeta;

    private final AbstractSchemaUpgrader schemaUpdater;

    public SchemaDDLHandler(AbstractSchemaUpgrader schemaUpdater, DataSourceMeta dataSourceMeta){
        this.schemaUpdater = schemaUpdater;
        this.dataSourceMeta = dataSourceMeta;
    }

    /**
     * One connection serves every table statement of this pass, so they all run on the same
     * session.
     */
    public void updateTables(){
        Connection connection = getConn();
        LOGGER.info("Begin Updating Tables!");
        for(String sql : schemaUpdater.generateTableUpdatingSqls()){
            showExecuteTimeLog(connection,sql);
        }
        EasyUtil.close(connection);
        LOGGER.info("Finished Updating Tables!");
    }

    public void updateIndexes(){
        Connection connection = getConn();
        LOGGER.info("Begin Updating Indexes!");
        for(String sql : schemaUpdater.generateIndexUpdatingSqls()){
            showExecuteTimeLog(connection,sql);
        }
        EasyUtil.close(connection);
        LOGGER.info("Finished Updating Indexes!");
    }

    public void updateForeignKeys(){
        Connection connection = getConn();
        LOGGER.info("Begin Updating ForeignKeys!");
        for(String sql : schemaUpdater.generateForKeyUpdatingSqls()){
            showExecuteTimeLog(connection,sql);
        }
        EasyUtil.close(connection);
        LOGGER.info("Finished Updating ForeignKeys!");
    }

    public void updateUniqueKeys(){
        Connection connection = getConn();
        LOGGER.info("Begin Updating UniqueKeys!");
        for(String sql : schemaUpdater.generateUniqueKeyUpdatingsqls()){
            showExecuteTimeLog(connection,sql);
        }
        EasyUtil.close(connection);
        LOGGER.info("Finished updating UniqueKeys");
    }


    /**
     * 执行sql的时间统计与日志
     * @param connection 连接
     * @param sql sql语句
     */
    private void showExecuteTimeLog(Connection connection, String sql){
        // Timing starts before the first attempt, so the debug duration below includes any retries
        // and their 5-second sleeps.
        long start = System.currentTimeMillis();
        try {
            ScriptExecutor.execSQL(connection,sql);
        } catch (CipherException | ClassNotFoundException e) {
            LOGGER.error("Error Executing {} ",sql,e);
            ErrorCountHandler.addTableErrorNum();
        } catch (SQLException e) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            // error code 723: the resource to be locked is occupied
            if(duration>=120000L || 723 != e.getErrorCode()){
                LOGGER.error("Error Executing {} ",sql,e);
                ErrorCountHandler.addTableErrorNum();
            }else{
                retryExecute(connection,sql);
            }

        }
        long end = System.currentTimeMillis();
        String duration = (end - start) + "ms";
        LOGGER.debug("Execute: {}, time used:{}",sql,duration);
    }

    /**
     * 5秒后重试执行sql
     * @param connection 连接
     * @param sql sql语句
     */
    private void retryExecute(Connection connection, String sql){
        // Makes two further attempts, each after a 5000 ms pause, and the first success ends the
        // loop. Only a failure of the second attempt is logged and counted, so a statement that
        // fails both times adds one to the error count. An interrupted sleep skips that attempt's
        // execution.
        for (int i = 1; i <= 2; i++) {
            try {
                Thread.sleep(5000L);
                LOGGER.warn("The resource to be locked was occupied, error executing {}, retry time {} ",sql,i);
                ScriptExecutor.execSQL(connection,sql);
                break;
            } catch (InterruptedException e) {
                LOGGER.warn("Failed to sleep 5s");
            } catch (ClassNotFoundException | SQLException | CipherException e) {
                if(i == 2){
                    LOGGER.error("Error Executing {} ",sql,e);
                    ErrorCountHandler.addTableErrorNum();
                }
            }
        }
    }

    /**
     * Returns null when the connection cannot be built; the failure is logged and counted rather
     * than thrown.
     */
    private Connection getConn() {
        Connection connection = null;
        try {
            connection = new ConnectionBuilder(dataSourceMeta).build();
        } catch (CipherException | SQLException | ClassNotFoundException e) {
            LOGGER.error("Failed to get connection!",e);
            ErrorCountHandler.addTableErrorNum();
        }
        return connection;
    }
}

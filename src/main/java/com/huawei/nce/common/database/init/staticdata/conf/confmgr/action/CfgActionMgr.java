/*
 * Static helpers that decide whether a configuration item is processed and then save and run the
 * SQL generated for it. checkExecType and checkSubsystem gate the work, and checkSubsystem stores
 * the subsystem in CfgitemMgr as shared state that later steps read. saveAndExecuteSQL uses
 * saveSqlToFile to write the SQL text to a timestamped file under the log directory, then runs
 * that file against the datasource named by dbName. Failures are logged and usually counted
 * through ErrorCountHandler, then reported as false rather than thrown; the one exception is an
 * empty target file name, which throws.
 */
package com.huawei.nce.common.database.init.staticdata.conf.confmgr.action;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.ScriptExecutor;
import com.huawei.nce.common.database.init.staticdata.conf.common.ConfigInfo;
import com.huawei.nce.common.database.init.staticdata.conf.common.FileMgr;
import com.huawei.nce.common.database.init.staticdata.conf.confmgr.CfgitemMgr;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CfgActionMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(CfgActionMgr.class);

    private CfgActionMgr() {

    }

    /**
     * 功能描述:检查配置项执行类型 <br>
     *
     * @param item 配置项信息
     * @return boolean true配置项，false忽略执行
     */
    public static boolean checkExecType(AbstractItem item) {
        // The match ignores case, so "CONF" also qualifies. A null type yields false because
        // equalsIgnoreCase(null) is false, and UpgradeCfgAction then skips the item.
        return "conf".equalsIgnoreCase(item.getExceType());
    }

    /**
     * 功能描述:检查配置的子系统信息 <br>
     *
     * @param configinfo 配置文件信息
     * @return boolean true子系统信息正确，false子系统信息错误
     */
    public static boolean checkSubsystem(ConfigInfo configinfo) {
        // Both null and "" count as missing. On success the value is stored in CfgitemMgr so later
        // steps, such as the upgrade's DB error log, can read it. On failure the config path is
        // logged with APP_ROOT masked and the error counter is raised.
        if (null != configinfo.getSubsystem() && !"".equals(configinfo.getSubsystem())) {
            CfgitemMgr.setSubsystem(configinfo.getSubsystem());
            return true;
        } else {
            LOGGER.error("There is no subsystem info in the config file : {}",
                    configinfo.getConfigFilePath().replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addConfErrorNum();
            return false;
        }
    }

    /**
     * 功能描述:开始执行sql语句 <br>
     *
     * @param sqlCmd 生成的SQL语句
     * @param saveSqlFileName sql文件名
     * @param dbName 数据库名称
     * @return boolean 是否执行成功
     */
    public static boolean saveAndExecuteSQL(String sqlCmd, String saveSqlFileName, String dbName) {
        // A null or empty script means there is nothing to do, so the method reports success
        // without writing a file or touching the database.
        if (null != sqlCmd && !"".equals(sqlCmd)) {
            // The file name is checked only once a non-empty script is known. Unlike the other
            // failures, this one throws instead of returning false, after counting the error.
            if (null == saveSqlFileName || "".equals(saveSqlFileName)) {
                LOGGER.error("The param saveSqlFileName should not be empty");
                ErrorCountHandler.addConfErrorNum();
                throw new IllegalArgumentException("The param saveSqlFileName should not be empty");
            }
            String filePathString = saveSqlToFile(sqlCmd, saveSqlFileName);
            if (null == filePathString) {
                LOGGER.error("filePathString is null");
                ErrorCountHandler.addConfErrorNum();
                return false;
            }
            // The SQL is saved before the datasource is looked up, so a file is written even when
            // dbName has no configured meta and nothing runs.
            DataSourceMeta dsMeta = DataSourceConfig.getConfig(dbName);
            if (null ==  dsMeta) {
                LOGGER.error("Not found datasource meta for {}.Please check init_database config.", dbName);
                return false;
            }
            // The saved file is executed rather than the in-memory string, so the on-disk copy is
            // exactly what ran. Every listed checked failure is logged, counted and mapped to
            // false.
            try {
                ScriptExecutor.execScript(dsMeta, filePathString, ";/#$#/");
            } catch (ClassNotFoundException | CipherException | SQLException | FileNotFoundException
                    | UnsupportedEncodingException e) {
                LOGGER.error(e.toString());
                ErrorCountHandler.addConfErrorNum();
                return false;
            } catch (IOException e) {
                LOGGER.error("Sql execute faild:{}", e.getMessage());
                ErrorCountHandler.addConfErrorNum();
                return false;
            }
            LOGGER.info("Sql execute end successfully.");
            return true;
        }
        return true;
    }

    /**
     *将生成的SQL保存到文件中
     * 比如：根据当前时间保存到日志下的database目录、
     *
     */
    private static String saveSqlToFile(String sqlstr, String fileName) {
        // A millisecond timestamp goes into the file name, so separate runs normally get distinct
        // files; for example, name "x" becomes x_<yyyy-MM-dd_HH-mm-ss-SSS>.sql.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US);
        String time = dateFormat.format(new Date());
        // The directory is LOG_DIR/database/confscript/<db type in lower case> and is created on
        // first use. Log lines replace LOG_DIR with a placeholder so the real path is not printed.
        String engrlogpath = AppEnv.LOG_DIR + File.separator + "database"
                + File.separator + "confscript" + File.separator
                + AppEnv.DB_TYPE.toLowerCase(Locale.ENGLISH);
        File logDir = new File(engrlogpath);
        if (!logDir.exists()) {
            LOGGER.info("engrlogpath is not exist,create it {}",
                    engrlogpath.replace(AppEnv.LOG_DIR, "$_APP_LOG_DIR"));
            FileMgr.createDir(engrlogpath);
            LOGGER.info("finish create it {}", engrlogpath.replace(AppEnv.LOG_DIR, "$_APP_LOG_DIR"));
        }
        String filePath = engrlogpath + File.separator + fileName + "_" + time + ".sql";
        LOGGER.info("Save generate SQL to file : {}", filePath.replace(AppEnv.LOG_DIR, "$_APP_LOG_DIR"));
        OutputStreamWriter outputStreamWriter = null;
        try {
            // FileUtils.openOutputStream creates missing parent directories and truncates an
            // existing file. The content is written as UTF-8.
            outputStreamWriter = new OutputStreamWriter(FileUtils.openOutputStream(
                    new File(filePath)), StandardCharsets.UTF_8);
            outputStreamWriter.write(sqlstr);
            // The finally block still closes the writer before the path reaches the caller, which
            // flushes the buffered text to disk.
            return filePath;
        } catch (IOException e) {
            LOGGER.error(e.getMessage());
            ErrorCountHandler.addConfErrorNum();
            // Null signals failure to saveAndExecuteSQL, which then returns false without
            // executing anything.
            return null;
        } finally {
            EasyUtil.close(outputStreamWriter);
        }
    }
}

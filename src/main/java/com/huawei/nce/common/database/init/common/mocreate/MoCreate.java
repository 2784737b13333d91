/*
 * Runs a configured database-creation shell script under the application root as an external
 * command via CommandExecutor. Each run overload substitutes ${OSTYPE} in the script path from the
 * environment, chooses the mode argument from the script name, and reports success unless the
 * executor returns -1; the second overload also passes a database number.
 */
package com.huawei.nce.common.database.init.common.mocreate;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.CommandExecutor;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * class for mocreate tools.
 *
 */
public final class MoCreate {
    private static final Logger LOGGER = LoggerFactory.getLogger(MoCreate.class);

    /**
     * Constructor
     */
    private MoCreate() {
    }

    /**
     * create table/procedure in DB
     *
     * @param mocreateScript mocreate scripts
     * @return execute result
     */
    public static boolean run(String mocreateScript) {
        // A null path is counted as a table error, not only logged.
        if (mocreateScript == null) {
            LOGGER.error("The mocreateScript is null. Please check the configuration in init_database.xml");
            ErrorCountHandler.addTableErrorNum();
            return false;
        }
        String mocreateScriptReal = null;
        // Substitution needs both the placeholder and a set OSTYPE; otherwise the path is used as
        // is. With OSTYPE set to linux, db/${OSTYPE}/create.sh becomes db/linux/create.sh.
        String osType = System.getenv("OSTYPE");
        if (mocreateScript.contains("${OSTYPE}") && osType != null) {
            LOGGER.info("Get environment variable ${OSTYPE} is : {}", osType);
            mocreateScriptReal = mocreateScript.replace("${OSTYPE}", osType);
            // Both logged paths replace APP_ROOT with HIDE_APP_ROOT, keeping the installation root
            // out of this log line.
            LOGGER.info("The mocreateScript {} will be convert to {}",
                    mocreateScript.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT),
                    mocreateScriptReal.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
        } else {
            mocreateScriptReal = mocreateScript;
        }

        List<String> commandList = new ArrayList<>();
        // The script path is relative to APP_ROOT and is joined to it with the platform separator.
        commandList.add(AppEnv.APP_ROOT + File.separator + mocreateScriptReal);
        // Paths containing mocreate_nmleth.sh run with upgrade; all others get install, including
        // the literal double quotes.
        if (mocreateScriptReal.contains("mocreate_nmleth.sh")) {
            commandList.add("upgrade");
        } else {
            commandList.add("\"install\"");
        }

        // Any executor result other than -1 counts as success.
        return CommandExecutor.execute(commandList) != -1;
    }

    /**
     * create table/procedure in DB
     *
     * @param moScript mocreate scripts
     * @param dbNumber number of database
     * @return execute result
     */
    public static boolean run(String moScript, String dbNumber) {
        if (moScript == null) {
            LOGGER.error("The moScript is null. Please check the configuration in init_database.xml");
            ErrorCountHandler.addTableErrorNum();
            return false;
        }
        String moScriptReal = null;
        String osType = System.getenv("OSTYPE");
        if (moScript.contains("${OSTYPE}") && osType != null) {
            LOGGER.info("Get environment variable ${OSTYPE} is : {}", osType);
            moScriptReal = moScript.replace("${OSTYPE}", osType);
            LOGGER.info("The mocreateScript {} will be convert to {}",
                    moScript.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT),
                    moScriptReal.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
        } else {
            moScriptReal = moScript;
        }

        List<String> commandList = new ArrayList<>();
        commandList.add(AppEnv.APP_ROOT + File.separator + moScriptReal);
        if (moScriptReal.contains("mocreate_nmleth.sh")) {
            commandList.add("upgrade");
        } else {
            commandList.add("\"install\"");
        }

        // The database number is the third command element, after the mode argument.
        commandList.add(dbNumber);

        return CommandExecutor.execute(commandList) != -1;
    }
}

/*
 * Builds and runs the SettingTool import command line for one data file, whose full path is
 * resolved through a SchemaTag, and reports the outcome as a boolean. Both failure paths, an empty
 * resolved path and an executor result of -1, increment the SettingTool error counter before
 * returning false.
 */
package com.huawei.nce.common.database.init.staticdata.settingtool;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.CommandExecutor;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** This is the handler of the SettingTool database file
 *The command is SettingTool -cmd import -file <filePath>.
 *
 * */
public final class SettingTool {

    private static final Logger LOGGER = LoggerFactory.getLogger(SettingTool.class);

    private SettingTool() {
    }

    /**
     *Run the SettingTool import command for the given file.
     */
    public static boolean run(String fileName, boolean i18n, SchemaTag schemaTag) {

        List<String> commandList = new ArrayList<>();
        // The path depends on the i18n flag; an empty result skips the command and falls through
        // to the failure branch below.
        String fullFilename = schemaTag.getSettingToolPath(fileName, i18n);

        if (!fullFilename.isEmpty()) {
            // The logged name has APP_ROOT replaced by HIDE_APP_ROOT, while the command itself
            // receives the full resolved path.
            LOGGER.info("Begin to run command:SettingTool -cmd import -file {}",
                fileName.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            // Arguments go one per list element in command order: the executable, -cmd import,
            // -file, then the path.
            commandList.add(Const.SETTINGTOOL_COMMAND_STRING);
            commandList.add("-cmd");
            commandList.add("import");
            commandList.add("-file");
            commandList.add(schemaTag.getSettingToolPath(fileName, i18n));
            // Only a result of exactly -1 counts as failure; any other return value is reported as
            // success.
            if (CommandExecutor.execute(commandList) == -1) {
                LOGGER.error("Failed to run SettingTool with return value -1");
                ErrorCountHandler.addSettingToolErrorNum();
                return false;
            }
            return true;
        }
        LOGGER.error("Failed to run command:SettingTool -cmd import -file, the filename is null or empty");
        ErrorCountHandler.addSettingToolErrorNum();
        return false;

    }

}

/*
 * Supplies the module-specific parts of the log upload, each chosen by the sub-shelf type looked
 * up through the module's decBid. For the first shelf pattern, both the command port and the file
 * name use 2. The second pattern uses the module's own port. All other shelves use a HISIWSS file
 * name and a command without a port.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.OAModuleCfg;

import java.util.Locale;
import java.util.regex.Matcher;

/*
 * It is oa module log upload object
 */
public class WssModuleLogUpload extends OAModuleLogUpload {
    public WssModuleLogUpload(NeInfo neInfo, ModuleInfo moduleInfo) {
        super(neInfo, moduleInfo);
    }

    @Override
    public String getModLogFileName(String logId) {
        String port = super.getModuleInfo().getDecPort();
        String shelf = super.getNeInfo().getSubShelfType().get(super.getModuleInfo().getDecBid());
        String logFileName;
        if (shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")) {
            logFileName = String.format(Locale.ENGLISH, "FILE2_%s.LOG", logId);
        } else if (shelf.matches("\\w+(9600P32|9800P32)\\w*")) {
            logFileName = String.format(Locale.ENGLISH, "FILE%s_%s.LOG", port, logId);
        } else {
            logFileName = String.format(Locale.ENGLISH, "HISIWSS%s.LOG", logId);
        }

        return logFileName;
    }

    /**
     * The command built by the base class is ignored; a complete command with the
     * ":cfg-monitor-omodinfo:" prefix is built here, and it includes the port field only for the
     * two listed shelf patterns.
     */
    @Override
    public String getLogUploadCmdForSpecialDevice(String oriCmd, String logId) {
        String port = getModPortForLogUploadCmd();
        String shelf = super.getNeInfo().getSubShelfType().get(super.getModuleInfo().getDecBid());
        String uploadCmd;
        if (shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")
                || shelf.matches("\\w+(9600P32|9800P32)\\w*")) {
            uploadCmd = String.format(Locale.ENGLISH, "%s%s,0,98,30,ff,ff,00,00,00,04,%s,00,01,%s;",
                    ":cfg-monitor-omodinfo:", super.getModuleInfo().getHexBid(), port, logId);
        } else {
            uploadCmd = String.format(Locale.ENGLISH, "%s%s,0,98,30,ff,ff,00,00,00,01,%s;",
                    ":cfg-monitor-omodinfo:", super.getModuleInfo().getHexBid(), logId);
        }

        return uploadCmd;
    }

    @Override
    public String getModPortForLogUploadCmd() {
        String modPort = super.getModuleInfo().getPort();
        // This checks the sub-shelf type, the same one used for the file name.
        String shelf = super.getNeInfo().getSubShelfType().get(super.getModuleInfo().getDecBid());
        // This is the same shelf pattern that gets the FILE2_ name in getModLogFileName, so the
        // command port and the file name both use 2.
        if (shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")) {
            modPort = "2";
        }
        return modPort;
    }

    @Override
    public boolean checkModIncludePort() {
        return true;
    }

    @Override
    public String getModPortForPcFile() {
        String modPort = super.getModuleInfo().getPort();
        Matcher patMatch = OAModuleCfg.CHECK_WSS_BD_TYPE_FIXED_PORT.matcher(super.getModuleInfo().getBdType());
        if (patMatch.find()) {
            modPort = "1";
        } else {
            modPort = Integer.toString(Integer.parseInt(modPort, 16));
        }
        return modPort;
    }
}

/*
 * Adapts the OA log upload flow to EDFA modules. It chooses the log file name and whether the
 * module carries a port, using the same board-type pattern for both so the two stay consistent. It
 * also picks the port numbers used in the upload command and in the PC-side file. It rewrites the
 * upload command for OA8006 modules and for certain subshelf types.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.OAModuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * EDFA模块采集功能
 * 
 */
public class EdfaModuleLogUpload extends OAModuleLogUpload {
    /**
     * edfa
     * @param neInfo neInfo
     * @param modinfo modinfo
     */
    public EdfaModuleLogUpload(NeInfo neInfo, ModuleInfo modinfo) {
        super(neInfo, modinfo);
    }
    
    @Override
    public String getModLogFileName(String logId) {
        // For example, logId "01" gives "OA8006_01.LOG" for a with-port board type and "RPC01.LOG"
        // otherwise.
        String logFileName;
        if (OAModuleCfg.CHECK_OA_BD_TYPE_WITH_PORT_EDFA.matcher(
                super.getModuleInfo().getBdType()).find()) {
            logFileName = String.format(Locale.ENGLISH,
                    "OA8006_%s.LOG", logId);
        } else {
            logFileName = String.format(Locale.ENGLISH,
                    "RPC%s.LOG", logId);
        }
        return logFileName;
    }
    
    @Override
    public boolean checkModIncludePort() {
        boolean isWithPort = false;
        String bdType = super.getModuleInfo().getBdType();
        if (OAModuleCfg.CHECK_OA_BD_TYPE_WITH_PORT_EDFA.matcher(bdType).find()) {
            isWithPort = true;
        }
        return isWithPort;
    }
    
    @Override
    public String getLogUploadCmdForSpecialDevice(String oriCmd, String logId) {
        // The OA8006 rewrite runs first and the subshelf rewrite runs second, so on a matching
        // shelf the "04" form with the extra "00,01" fields replaces it. When neither matches,
        // oriCmd is returned unchanged. The shelf type is looked up in the subshelf map by the
        // module's decimal board id.
        String uploadCmd = oriCmd;
        String port = getModPortForLogUploadCmd();
        if (super.getModuleInfo().getModType() == EnumModType.OA8006) {
            uploadCmd = String.format(Locale.ENGLISH,
                    "%s%s,0,98,30,ff,ff,00,02,%s,%s,00,00;",
                    ":cfg-monitor-omodinfo:",
                    super.getModuleInfo().getHexBid(),
                    port,
                    logId);
        }
        String shelf = super.getNeInfo().getSubShelfType().get(
                super.getModuleInfo().getDecBid());
        if (shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12"
                + "|9800M24)\\w*")
                || shelf.matches("\\w+(9600P32|9800P32)\\w*")) {
            uploadCmd = String.format(Locale.ENGLISH,
                    "%s%s,0,98,30,ff,ff,00,04,%s,00,01,%s,00,00;",
                    ":cfg-monitor-omodinfo:",
                    super.getModuleInfo().getHexBid(),
                    port,
                    logId);
        }
        return uploadCmd;
    }
    
    @Override
    public String getModPortForLogUploadCmd() {
        // Board types are compared ignoring case: tn97oau2 gives 4, tn97obu2 and tn97ase give 2,
        // and any other gives 1.
        String modPort = "1";
        String bdType = super.getModuleInfo().getBdType();
        if (StringUtils.equalsIgnoreCase(bdType, "tn97oau2")) {
            modPort = "4";
        } else if (StringUtils.equalsIgnoreCase(bdType, "tn97obu2")
                || StringUtils.equalsIgnoreCase(bdType, "tn97ase")) {
            modPort = "2";
        }
        return modPort;
    }
    
    @Override
    public String getModPortForPcFile() {
        // The EDFA MSA type maps to "2", and every other MSA type, including null, maps to "9".
        EnumModMsaType modMsaType = super.getModuleInfo().getModMsaType();
        String modPort;
        if (modMsaType == EnumModMsaType.OA_MOD_EDFA) {
            modPort = "2";
        } else {
            modPort = "9";
        }
        return modPort;
    }
}

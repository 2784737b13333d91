/*
 * Builds module log file names and log upload commands for one board module, choosing a format
 * from the board type, the module port and the subrack type that the NE info maps to the board's
 * decimal id. getModLogFileName and getLogUploadCmdForSpecialDevice test the same subrack patterns
 * and the same TMB1DAP check. That keeps the P-series file name FILE<port>_<id>.LOG paired with
 * the 04-format command. The command carries the raw port from getPort, while file names use the
 * decimal port.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class C96ModuleLogUpload extends OAModuleLogUpload {

    public C96ModuleLogUpload(NeInfo ne, ModuleInfo module) {
        super(ne, module);
    }

    @Override
    public String getModLogFileName(String logfileId) {
        String result;

        String boardType = super.getModuleInfo().getBdType();
        String boardId = super.getModuleInfo().getDecBid();
        String moduleBdPort = super.getModuleInfo().getDecPort();
        String boardShelf = super.getNeInfo().getSubShelfType().get(boardId);

        // The board type checks are exact and case-sensitive, and they are tested before the
        // subrack type. As a result, tn52srapxf and tnf1dap boards never reach the P-series
        // branch.
        if (StringUtils.equals(boardType, "tn52srapxf")) {
            //TN52SRAPXF单板
            if (StringUtils.equals(moduleBdPort, "12")) {
                // 12端口: SRAP%s.LOG
                result = String.format(Locale.ENGLISH, "SRAP%s.LOG", logfileId);
            } else {
                // 其他端口: OACE0_%s.LOG
                result = String.format(Locale.ENGLISH, "OACE0_%s.LOG", logfileId);
            }
        } else if (StringUtils.equals(boardType, "tnf1dap")) {
            // TNF1DAP单板
            // 单板号取'-'之后的部分，4端口: BD%s_OACE0_%s.LOG，其他端口: BD%s_OACE1_%s.LOG
            String slotId = boardId;
            // The slot is the text after the first '-', so a board id of "1-3" on port 4 gives
            // BD3_OACE0_<id>.LOG. An id with no '-' is used whole.
            int position = slotId.indexOf('-');
            if (position != -1) {
                int length = slotId.length();
                slotId = slotId.substring(position + 1, length);
            }

            if (StringUtils.equals(moduleBdPort, "4")) {
                result = String.format(Locale.ENGLISH, "BD%s_OACE0_%s.LOG", slotId, logfileId);
            } else {
                result = String.format(Locale.ENGLISH, "BD%s_OACE1_%s.LOG", slotId, logfileId);
            }
        } else if (boardShelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*") ||
                boardShelf.matches("\\w+(9600P32|9800P32)\\w*") ||
                boardShelf.matches("\\w+(908)\\w*") || super.getModuleInfo().getBdType().matches("tmb1dap|TMB1DAP")) {
            // P系列新单板及TMB1DAP: FILE<端口>_%s.LOG
            result = String.format(Locale.ENGLISH, "FILE%s_%s.LOG", moduleBdPort, logfileId);
        } else {
            // This fallback covers all other boards: port 7 maps to OACE0 and any other port maps
            // to OACE1.
            if (StringUtils.equals(moduleBdPort, "7")) {
                // 7端口: OACE0_%s.LOG
                result = String.format(Locale.ENGLISH, "OACE0_%s.LOG", logfileId);
            } else {
                // 其他端口: OACE1_%s.LOG
                result = String.format(Locale.ENGLISH, "OACE1_%s.LOG", logfileId);
            }
        }

        return result;
    }

    @Override
    public boolean checkModIncludePort() {
        return true;
    }

    @Override
    public String getLogUploadCmdForSpecialDevice(String generalCmd, String logFileId) {
        String logUploadCmd = generalCmd;
        String portId = getModPortForLogUploadCmd();
        switch (super.getModuleInfo().getModType()) {
            case OA815C:
            case OA825C:
            case OA825W:
            case OA825WV300:
                // Only the generic command format is rewritten. Any other format keeps generalCmd
                // unless the check below replaces it.
                if (super.getModuleInfo().getModCmdType() == EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC) {
                    logUploadCmd = String.format(Locale.ENGLISH, "%s%s,0,98,30,ff,ff,00,02,%s,%s,00,00;",
                            ":cfg-monitor-omodinfo:",
                            super.getModuleInfo().getHexBid(), portId, logFileId);
                }
                break;
            default:
                break;
        }

        String boardShelf = super.getNeInfo().getSubShelfType().get(super.getModuleInfo().getDecBid());
        String boardType = super.getModuleInfo().getBdType();
        // This check runs after the switch and overrides its result. Its conditions mirror the
        // FILE<port> branch of getModLogFileName, so the command and the file name agree for the
        // same module.
        if (!StringUtils.equals(boardType, "tn52srapxf") && !StringUtils.equals(boardType, "tnf1dap") &&
                (boardShelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*") ||
                boardShelf.matches("\\w+(9600P32|9800P32)\\w*") ||
                boardShelf.matches("\\w+(908)\\w*") || super.getModuleInfo().getBdType().matches("tmb1dap|TMB1DAP"))) {
            // P系列新单板及TMB1DAP使用04格式的上传命令
            logUploadCmd = String.format(Locale.ENGLISH, "%s%s,0,98,30,ff,ff,00,04,%s,00,01,%s,00,00;",
                    ":cfg-monitor-omodinfo:",
                    super.getModuleInfo().getHexBid(), portId, logFileId);
        }

        return logUploadCmd;
    }

    @Override
    public String getModPortForLogUploadCmd() {

        // Supplies the port as the module info stores it, which is what goes into the upload
        // command string.
        return super.getModuleInfo().getPort();
    }

    @Override
    public String getModPortForPcFile() {
        // Gives the decimal port, which is the same value getModLogFileName uses when it builds
        // names.
        return super.getModuleInfo().getDecPort();
    }
}

/*
 * Moves one module log from the module's board to the collector. uploadModLog checks the log
 * length when a limit or the module kind calls for it, works out where the log file is, deletes
 * any leftover copy, triggers file generation for MOD_LOG_C2, and sends the generation command. It
 * then waits by polling either a status read or the file's size, copies the file to the SCC slot,
 * pushes it through HFCP, and deletes both board copies. Each step returns DEF_VAL_ERR to stop the
 * chain early, and every step reads the module and NE info held by the base class. Subclasses
 * supply the file name, the port values, the port flag and a final rewrite of the generation
 * command.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdFileInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdFileOprCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdFileQueryCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdUploadCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.SendCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.ModuleCmdMake;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleLogInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogModel;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogUploadType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.HfcpResultSaveUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class OAModuleLogUpload extends ModuleLogUpload {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OAModuleLogUpload.class);

    public OAModuleLogUpload(NeInfo neInfo, ModuleInfo moduleInfo) {
        super(neInfo, moduleInfo);
    }

    @Override
    public EnumModLogUploadType getLogUploadType() {
        return EnumModLogUploadType.LOG_UPLOAD_80;
    }

    /**
     * Looks up per-module-type entries keyed by log-type name, such as "MOD_LOG_80" -> 0. A module
     * type missing from the parsed table gets only that zero entry, and a failed parse returns an
     * empty map. Either way uploadModLog ends up with a limit of 0 for the log.
     */
    @Override
    public Map<String, Integer> getLogUploadWaitTime(EnumCollectModLogModel dataType, EnumModLogType modLogType) {
        Map<String, Map<String, Integer>> logWaitTime = JsonParserUtil.getOaModLogSize();
        if (MapUtils.isEmpty(logWaitTime)) {
            LOGGER.error("Parse oa module log size failed!");
            return new HashMap<>();
        }
        String modType = super.getModuleInfo().getModType().toString();
        Map<String, Integer> waitTime = logWaitTime.get(modType);
        if (waitTime == null) {
            waitTime = new HashMap<>();
            waitTime.put("MOD_LOG_80", 0);
        }
        return waitTime;
    }

    @Override
    public EnumConstValue uploadModLog(INeAgent iNeAgent, ModuleLogInfo logInfo, Map<String, Integer> waitTime)
            throws PipelineTaskRunException {
        EnumModLogType logId = logInfo.getModLogType();
        // The entry for the log type is used as a maximum log size in kilobytes, and a missing
        // entry becomes 0, which turns the size limit off.
        Integer logMaxLen = waitTime.get(logId.toString());
        if (logMaxLen == null) {
            logMaxLen = 0;
        }
        EnumModMsaType modMsaType = super.getModuleInfo().getModMsaType();
        ModuleInfoCollect collect = new ModuleInfoCollect(super.getModuleInfo(), super.getNeInfo(), iNeAgent);
        String logSize = "0";
        // The length is read when a limit is set, and always for OA_MOD_RAMAN and WSS_MOD_8862,
        // because only those two kinds are later confirmed by comparing the generated file's size
        // with this length.
        if (logMaxLen > 0 || modMsaType == EnumModMsaType.OA_MOD_RAMAN || modMsaType == EnumModMsaType.WSS_MOD_8862) {
            long logLen = collect.getModuleLogLen(logId.getValue());
            // A zero length, or one over the limit, aborts. For example, a limit of 100 and a
            // length of 204800 gives 204800 / 1024 = 200 > 100, so DEF_VAL_ERR is returned. When
            // no length is read, logSize stays "0".
            if (logLen == 0 || (logMaxLen > 0 && logLen / 1024L > logMaxLen)) {
                LOGGER.error("log size is too big, log size :{}", logLen);
                return EnumConstValue.DEF_VAL_ERR;
            }
            logSize = Long.toString(logLen);
        }

        // Check the log file hwx exist and delete it
        BdFileInfo logFile = getModLogName(logId);
        // Deletion runs before generation so the later size poll can only match the newly written
        // file.
        EnumConstValue result = sendCmdBeforeUp(iNeAgent, logFile, collect, logId);
        if (result == EnumConstValue.DEF_VAL_ERR) {
            return result;
        }

        // Send the log upload cmd and monitor the status of log upload
        String waitTimes = getWaitTime(logId);
        result = executeLogUpload(iNeAgent, logInfo.getModLogType().getValue(), waitTimes, logFile, logSize);
        if (result == EnumConstValue.DEF_VAL_ERR) {
            return result;
        }

        // Upload the hwx file to the PC
        result = uploadLogFileToPc(iNeAgent, logFile);
        return result;
    }

    /**
     * Clears an existing log file and, only for MOD_LOG_C2, asks the module to generate the file
     * before the upload command; any other log type skips generation.
     */
    private EnumConstValue sendCmdBeforeUp(INeAgent iNeAgent, BdFileInfo logFile, ModuleInfoCollect collect,
            EnumModLogType modLogType) throws PipelineTaskRunException {
        EnumConstValue result = checkLogFileBefUpload(iNeAgent, logFile);
        if (result == EnumConstValue.DEF_VAL_ERR) {
            return result;
        }

        if (modLogType == EnumModLogType.MOD_LOG_C2) {
            result = collect.triggerFileGeneration();
            if (result == EnumConstValue.DEF_VAL_ERR) {
                return result;
            }
        }
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * Returns the polling budget as a string, counted in the same units the polling loops add per
     * sleep. The default is 180. WSS_MOD_8862 modules get 600, except for MOD_LOG_47, which gets
     * 3000 on OS8862V300 and 2100 on other module types.
     */
    private String getWaitTime(EnumModLogType logId) {
        String waitTimes = String.valueOf(180);
        if (super.getModuleInfo().getModMsaType() == EnumModMsaType.WSS_MOD_8862) {
            if (super.getModuleInfo().getModType() == EnumModType.OS8862V300) {
                if (logId == EnumModLogType.MOD_LOG_47) {
                    waitTimes = Integer.toString(3000);
                } else {
                    waitTimes = Integer.toString(600);
                }
            } else {
                if (logId == EnumModLogType.MOD_LOG_47) {
                    waitTimes = Integer.toString(2100);
                } else {
                    waitTimes = Integer.toString(600);
                }
            }
        }
        return waitTimes;
    }

    /**
     * The hex log id is rewritten in decimal before the subclass turns it into a file name, so a
     * value of "2f" becomes "47". A module without its own CPU keeps the file on a controller: the
     * sub-shelf SCC slot when its decBid contains '-', otherwise the NE's SCC slot. A module with
     * a CPU keeps its own decBid.
     */
    public BdFileInfo getModLogName(EnumModLogType logId) {
        String decBid = super.getModuleInfo().getDecBid();
        BdFileInfo logFile = new BdFileInfo();
        String logDir = getModLogDir();
        String logIdName = Integer.toString(Integer.parseInt(logId.getValue(), 16));
        String logFileName = getModLogFileName(logIdName);
        if (!super.getModuleInfo().isHaveCpu()) {
            int index = decBid.indexOf('-');
            if (index != -1) {
                logFile.setDecBid(super.getModuleInfo().getSubSccSlot());
            } else {
                logFile.setDecBid(super.getNeInfo().getSccSlot());
            }
        } else {
            logFile.setDecBid(super.getModuleInfo().getDecBid());
        }
        logFile.setBdFileDir(logDir);
        logFile.setBdFileName(logFileName);
        return logFile;
    }

    // Log file name differs per oa module
    public abstract String getModLogFileName(String logId);

    /**
     * Modules whose commands carry a port write to ofs1/log and the others write to ofs1/hwx. For
     * WSS_MOD_8862 the sub-shelf type looked up by decBid overrides this: ofs1/log for the two
     * listed shelf patterns and ofs1/hwx for everything else.
     */
    public String getModLogDir() {
        String logDir;
        if (checkModIncludePort()) {
            logDir = "ofs1/log";
        } else {
            logDir = "ofs1/hwx";
        }

        // For 8862
        if (super.getModuleInfo().getModMsaType() == EnumModMsaType.WSS_MOD_8862) {
            String shelf = super.getNeInfo().getSubShelfType().get(super.getModuleInfo().getDecBid());
            if (shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")
                    || shelf.matches("\\w+(9600P32|9800P32)\\w*")) {
                logDir = "ofs1/log";
            } else {
                logDir = "ofs1/hwx";
            }
        }
        return logDir;
    }

    /**
     * Any answer other than DEF_VAL_NO, including a failed query, leads to a delete attempt. The
     * delete result becomes the return value, so a failed delete stops the upload.
     */
    private EnumConstValue checkLogFileBefUpload(INeAgent iNeAgent, BdFileInfo logFile) throws PipelineTaskRunException {
        String decBid = logFile.getDecBid();
        String srcFileName = logFile.getBdFileName();
        String srcFilePath = logFile.getBdFileDir();
        EnumConstValue result = EnumConstValue.DEF_VAL_OK;

        // Check hwx file exist, if exist, then delete it.
        if (BdFileQueryCmd.checkBdFileExist(iNeAgent, decBid, srcFilePath, srcFileName) != EnumConstValue.DEF_VAL_NO) {
            result = BdFileOprCmd.delBdFile(iNeAgent, logFile, 2);
        }
        return result;
    }

    /**
     * Sends the generation command, pauses for the module to start writing, then chooses between
     * status polling and size polling.
     */
    private EnumConstValue executeLogUpload(INeAgent iNeAgent, String logId, String waitTime, BdFileInfo logFile,
            String logSize) throws PipelineTaskRunException {
        EnumConstValue result = sendLogUploadCmd(iNeAgent, logId);
        if (result == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("log upload cmd send err.");
            return result;
        }

        // Wait the equipment to write the log to the hwx
        Common.sleepTime(2);
        EnumModMsaType modMsaType = super.getModuleInfo().getModMsaType();
        String deviceType = super.getNeInfo().getNeType();
        // 8862 modules on 9600M/9800M devices and modules other than 8862 and Raman report the upload status,
        // the rest are checked by the size of the generated log file
        if ((modMsaType == EnumModMsaType.WSS_MOD_8862
                && deviceType.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*"))
                || modMsaType != EnumModMsaType.WSS_MOD_8862 && modMsaType != EnumModMsaType.OA_MOD_RAMAN) {
            result = checkLogUploadSts(iNeAgent, waitTime);
        } else {
            // This branch is reached only by WSS_MOD_8862 modules on other NE types and by
            // OA_MOD_RAMAN modules. uploadModLog always measures those two kinds, so logSize here
            // is a real length rather than "0".
            result = checkLogUploadFile(iNeAgent, logFile, logSize, waitTime);
        }
        return result;
    }

    /**
     * A reply containing CMD_EXECUTE_TIMEOUT is treated as sent and returns DEF_VAL_OK, leaving
     * the outcome to the later polling. Only an error status without that marker returns
     * DEF_VAL_ERR.
     */
    private EnumConstValue sendLogUploadCmd(INeAgent iNeAgent, String logId) throws PipelineTaskRunException {
        String cmdSend = getLogUploadCmd(logId);
        ModuleCmdResult cmdRst = SendCmd.sendModuleCmd(iNeAgent, cmdSend);
        Pattern exceptReg = Pattern.compile("CMD_EXECUTE_TIMEOUT");
        Matcher exceptMatch = exceptReg.matcher(cmdRst.getCmdOprData());
        if (exceptMatch.find()) {
            LOGGER.error("log upload cmd send timeout.");
            return EnumConstValue.DEF_VAL_OK;
        } else if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return EnumConstValue.DEF_VAL_ERR;
        }
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * Repeatedly sends one read command for the module's upload status, with 2-unit sleeps between
     * rounds, until "00 00" (done) comes back.
     */
    private EnumConstValue checkLogUploadSts(INeAgent iNeAgent, String waitTime) throws PipelineTaskRunException {
        String port = getModPortForLogUploadCmd();
        EnumModCmdType modCmdType = super.getModuleInfo().getModCmdType();
        String inputPara = String.format(Locale.ENGLISH, "%s,1,83,1,18,9b,%s,0,1;", super.getModuleInfo().getHexBid(),
                port);
        ModuleCmdResult result = ModuleCmdMake.makeModCmd(modCmdType, inputPara, EnumModCmdWRFlag.FLAG_READ);
        String cmdSend = result.getCmdOprData();
        // retry times
        int failTimes = 3;
        int maxWaitTime = Integer.parseInt(waitTime);
        EnumConstValue checkSts = EnumConstValue.DEF_VAL_ERR;
        // index counts elapsed wait and grows only on send or parse errors and on the in-progress
        // codes "00 01" and "00 02". Any other code uses up one of three tries without advancing
        // index. With waitTime "180", the loop runs at most 90 timed rounds plus 3 unexpected
        // replies, and anything short of "00 00" returns DEF_VAL_ERR.
        for (int index = 0; index < maxWaitTime && failTimes > 0;) {
            ModuleCmdResult cmdRst = SendCmd.sendModuleCmd(iNeAgent, cmdSend);
            if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                Common.sleepTime(2);
                index += 2;
                continue;
            }
            ModuleCmdResult cmdData =
                    BdUploadCmd.processOmodResult(super.getModuleInfo(), cmdRst.getCmdOprData(),
                            EnumConstValue.DEF_VAL_YES);
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                Common.sleepTime(2);
                index += 2;
                continue;
            }
            String sts = cmdData.getCmdOprData();
            if (StringUtils.equals(sts, "00 00")) {
                checkSts = EnumConstValue.DEF_VAL_OK;
                break;
            }
            if (StringUtils.equals(sts, "00 02") || StringUtils.equals(sts, "00 01")) {
                index += 2;
            } else {
                failTimes--;
            }
            Common.sleepTime(2);
        }
        return checkSts;
    }

    /**
     * Polls the file size on the module's board and fails at once if the directory has no '/'.
     */
    private EnumConstValue checkLogUploadFile(INeAgent iNeAgent, BdFileInfo logFile, String logSize, String waitTime)
            throws PipelineTaskRunException {
        int lindex = logFile.getBdFileDir().lastIndexOf("/");
        if (lindex < 0) {
            return EnumConstValue.DEF_VAL_ERR;
        }
        String logDir = logFile.getBdFileDir();
        String logName = logFile.getBdFileName();

        int retrytimes = Integer.parseUnsignedInt(waitTime);
        // retry, every 5s to check the log size, if matches return ok
        for (int i = 0; i < retrytimes; i += 5) {
            // Each round queries before sleeping, so a budget of 600 allows 120 queries, and the
            // size compared was read before the pause.
            ModuleCmdResult cmdRst = BdFileQueryCmd.getBdFileSize(iNeAgent, logFile.getDecBid(), logDir, logName);
            Common.sleepTime(5);
            if (checkLogSize(cmdRst, logSize) == EnumConstValue.DEF_VAL_OK) {
                return EnumConstValue.DEF_VAL_OK;
            }
        }
        // If log size do not meet up the previous, prove the log upload fail
        return EnumConstValue.DEF_VAL_ERR;
    }

    /**
     * A failed query gives DEF_VAL_ERR, a size at least logSize gives DEF_VAL_OK, and a smaller
     * one gives DEF_VAL_NO; the caller keeps polling on both non-OK answers. For example, a size
     * of "5120" against logSize "4096" passes.
     */
    private EnumConstValue checkLogSize(ModuleCmdResult cmdRst, String logSize) {
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return EnumConstValue.DEF_VAL_ERR;
        }
        if (Integer.parseInt(cmdRst.getCmdOprData()) >= Integer.parseInt(logSize)) {
            return EnumConstValue.DEF_VAL_OK;
        }
        return EnumConstValue.DEF_VAL_NO;
    }

    private EnumConstValue uploadLogFileToPc(INeAgent iNeAgent, BdFileInfo srcFile) throws PipelineTaskRunException {
        String destBdSlot = super.getNeInfo().getSccSlot();
        String srcFileName = srcFile.getBdFileName();
        String pcFileName = String.format(Locale.ENGLISH, "port%s_%s", getModPortForPcFile(), srcFileName);
        BdFileInfo destFile = new BdFileInfo();
        destFile.setDecBid(destBdSlot);
        destFile.setBdFileDir("ofs1/hwx");
        destFile.setBdFileName(pcFileName);
        // Deletes leftover files matching the PORT..._....LOG pattern from the SCC directory
        // before copying.
        delLogFromPath(iNeAgent, destFile.getDecBid(), destFile.getBdFileDir());

        EnumConstValue result = EnumConstValue.DEF_VAL_ERR;
        // copy log file from module to scc hwx file
        EnumConstValue copyRst = BdFileOprCmd.copyFileBdToBd(iNeAgent, srcFile, destFile, 2);
        // If the copy fails, DEF_VAL_ERR is returned at once and neither board file is deleted;
        // the final cleanup runs only after a successful copy.
        if (copyRst == EnumConstValue.DEF_VAL_ERR) {
            return result;
        }

        // For example, decBid "3", board type "X", directory "ofs1/log" and file
        // "port1_HISIWSS71.LOG" give the save path "3-X/ofs1/log/port1_HISIWSS71.LOG".
        String srcFilePath = srcFile.getBdFileDir();
        // save path "slot-board/logDir/fileName"
        String savePath = String.format(Locale.ENGLISH, "%s-%s/%s/%s",
                super.getModuleInfo().getDecBid(), super.getModuleInfo().getBdType(), srcFilePath, pcFileName);
        // Get the log from the scc hwx directory
        String destFileInfo = String.format(Locale.ENGLISH, "%s/%s", "ofs1/hwx", pcFileName);
        // A false response status is turned into IngestConnectionException so it follows the same
        // catch path; result then stays DEF_VAL_ERR and nothing is saved to HFS.
        try {
            ICmdResponse cmdResponse = SendCmd.uploadFileByHfcp(iNeAgent, destFileInfo, savePath);
            if (!cmdResponse.isStatus()) {
                throw new IngestConnectionException();
            }
            HfcpResultSaveUtil.saveLogFileToHfs(cmdResponse.getHfsFilePath(), savePath);
            result = EnumConstValue.DEF_VAL_OK;
        } catch (IngestConnectionException e) {
            LOGGER.error("Upload oa module log from scc failed!");
        }

        // Both the module's file and the SCC copy are deleted whether or not the upload worked,
        // and the results of these deletes are ignored.
        BdFileOprCmd.delBdFile(iNeAgent, srcFile, 2);
        BdFileOprCmd.delBdFile(iNeAgent, destFile, 2);
        return result;
    }

    /**
     * Lists the directory and deletes each file whose name matches the pattern, sending one delete
     * command per file.
     */
    private void delLogFromPath(INeAgent iNeAgent, String decBid, String path) throws PipelineTaskRunException {
        Map<String, String> fileList = BdFileQueryCmd.getBdFileMap(iNeAgent, decBid, path);
        String logPatern = "^PORT\\w+_\\S+\\.LOG$";
        for (String fileName : fileList.keySet()) {
            if (fileName.matches(logPatern)) {
                BdFileInfo delLog = new BdFileInfo();
                delLog.setDecBid(decBid);
                delLog.setBdFileDir(path);
                delLog.setBdFileName(fileName);
                BdFileOprCmd.delBdFile(iNeAgent, delLog, 2);
            }
        }
    }

    /**
     * Builds the parameter string from the hex board id, the optional port and the log id, using
     * the layout for the module's command format (PTP or the other). It wraps this as a
     * switch-type command and then lets the subclass rewrite or replace it.
     */
    public String getLogUploadCmd(String logId) {
        EnumModCmdType modCmdType = super.getModuleInfo().getModCmdType();
        String port = getModPortForLogUploadCmd();
        String inputPara = "";
        boolean isWithPort = checkModIncludePort();
        if (modCmdType == EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP) {
            inputPara = String.format(Locale.ENGLISH, "%s,1,83,1,98,30,%s,%s;", super.getModuleInfo().getHexBid(),
                    port, logId);
            if (!isWithPort) {
                inputPara = String.format(Locale.ENGLISH, "%s,1,83,1,98,30,%s;", super.getModuleInfo().getHexBid(),
                        logId);
            }
        } else {
            inputPara = String.format(Locale.ENGLISH, "%s,%s,98,30,ff,ff,00,01,%s,00,00;",
                    super.getModuleInfo().getHexBid(), port, logId);
            if (!isWithPort) {
                inputPara = String.format(Locale.ENGLISH, "%s,0,98,30,ff,ff,00,01,%s,00,00;",
                        super.getModuleInfo().getHexBid(), logId);
            }
        }
        ModuleCmdResult result = ModuleCmdMake.makeModCmd(modCmdType, inputPara, EnumModCmdWRFlag.FLAG_SWITCH);
        String cmdSend = result.getCmdOprData();

        cmdSend = getLogUploadCmdForSpecialDevice(cmdSend, logId);
        return cmdSend;
    }

    public abstract String getLogUploadCmdForSpecialDevice(String oriCmd, String logId);

    public abstract String getModPortForLogUploadCmd();

    // Checked whether the port domain is added in log generation command
    public abstract boolean checkModIncludePort();

    public abstract String getModPortForPcFile();
}

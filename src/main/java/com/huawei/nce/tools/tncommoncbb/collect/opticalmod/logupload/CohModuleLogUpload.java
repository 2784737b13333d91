/*
 * Uploads the log of a coherent optical module by sending module commands through the NE agent. It
 * first clears leftover log files, then asks the module to dump its log, either whole or one
 * segment at a time. It polls the dump status, copies the dumped file between boards, pulls the
 * copy over HFCP, saves it through HfcpResultSaveUtil and deletes both board copies. uploadModLog
 * picks uploadLogE0 or uploadLogNotE0. Each of these runs sendLogUploadCmd, a cycleTime sleep,
 * checkLogUploadSts and upLoadFileFromScc in that order. The waitTime map from
 * getLogUploadWaitTime supplies "cycleTime" and "delayTime" for every sleep and the polling
 * budget, and subclasses supply the segment cap and the destination file.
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
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleLogInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogModel;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogUploadType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.HfcpResultSaveUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Coherent module log upload class
 *
 */
public abstract class CohModuleLogUpload extends ModuleLogUpload {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CohModuleLogUpload.class);
    /**
     * Budget for status polls in checkLogUploadSts whose send or parse fails; each such poll
     * decrements a copy of this value, so the twentieth failure ends polling.
     */
    private static final int OTHER_FAIL_TIMES = 20;

    /**
     * Only hands the NE and module to the base class; every slot, path and board-type decision
     * below reads them back through the super getters.
     */
    public CohModuleLogUpload(NeInfo neInfo, ModuleInfo moduleInfo) {
        super(neInfo, moduleInfo);
    }

    /**
     * Upload the module LOG file
     *
     * @param iNeAgent channel
     * @param logInfo  module LOG info
     * @return EnumConstValue success:DEF_VAL_OK failure:DEF_VAL_ERR
     * @throws PipelineTaskRunException execute fault
     */
    @Override
    public EnumConstValue uploadModLog(INeAgent iNeAgent, ModuleLogInfo logInfo, Map<String, Integer> waitTime)
            throws PipelineTaskRunException {
        // check the LOG file before upload
        checkLogFileBefUpload(iNeAgent);

        // waitTime must already hold "cycleTime" and "delayTime", because checkLogUploadSts
        // unboxes both into int and a missing key throws NullPointerException.
        EnumConstValue uploadResult;
        EnumModLogUploadType uploadType = logInfo.getUploadType();
        // Only LOG_UPLOAD_E0 takes the segmented path; every other upload type sends its own type
        // value once and uploads a single file.
        if (uploadType == EnumModLogUploadType.LOG_UPLOAD_E0){
            // upload LOG file when segmentation;
            uploadResult = uploadLogE0(iNeAgent, logInfo.getCollectModLogModel(),
                    logInfo.getModLogType(), waitTime);
        } else {
            // upload LOG file without segmentation;
            uploadResult = uploadLogNotE0(iNeAgent, uploadType, logInfo.getModLogType(), waitTime);
        }
        return uploadResult;
    }

    /**
     * Upload log file without segmentation
     *
     * @param iNeAgent      channel
     * @param uploadType upload LOG type
     * @return EnumConstValue success:DEF_VAL_OK failure:DEF_VAL_ERR
     * @throws PipelineTaskRunException pipeline running
     */
    public EnumConstValue uploadLogNotE0(INeAgent iNeAgent, EnumModLogUploadType uploadType, EnumModLogType logId,
                                         Map<String, Integer> waitTime)
            throws PipelineTaskRunException {
        // send the LOG upload command
        EnumConstValue logUpload = sendLogUploadCmd(iNeAgent, uploadType.getValue(), logId.getValue());
        // Each step returns DEF_VAL_ERR at once, so a failed send never reaches status polling or
        // file copying.
        if (logUpload == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("send log upload cmd failed");
            return EnumConstValue.DEF_VAL_ERR;
        }

        // wait some time to execute command successfully
        Common.sleepTime(waitTime.get("cycleTime"));

        // check the LOG upload status
        EnumConstValue checkSts = checkLogUploadSts(iNeAgent, waitTime);
        if (checkSts == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("check log upload sts failed");
            return EnumConstValue.DEF_VAL_ERR;
        }

        // LOG_UPLOAD_84 is recorded as COH_PART and every other non-E0 type as COH_TOTAL on the
        // ModuleLogInfo handed to upLoadFileFromScc.
        EnumCollectModLogModel dataType = EnumCollectModLogModel.COH_TOTAL;
        if (uploadType == EnumModLogUploadType.LOG_UPLOAD_84) {
            dataType = EnumCollectModLogModel.COH_PART;
        }
        // upload the log file
        ModuleLogInfo logInfo = new ModuleLogInfo();
        logInfo.setCollectModLogModel(dataType);
        logInfo.setUploadType(uploadType);
        logInfo.setModLogType(logId);
        // Passing segments 0 and segment id 0 makes getSrcFile fail its "segments > 1" test, so it
        // searches the per-slot file names rather than LSRPARE0.BIN.
        return upLoadFileFromScc(iNeAgent, logInfo, 0, 0);
    }

    /**
     * Segmented upload log files
     *
     * @param iNeAgent   channel
     * @param dataType the LOG type
     * @return EnumConstValue success:DEF_VAL_OK failure:DEF_VAL_ERR
     * @throws PipelineTaskRunException pipeline running
     */
    public EnumConstValue uploadLogE0(INeAgent iNeAgent, EnumCollectModLogModel dataType,
                                      EnumModLogType logId, Map<String, Integer> waitTime)
            throws PipelineTaskRunException {
        // The collector is built per call with this NE agent so the segment query goes over the
        // same channel as the upload commands.
        ModuleInfoCollect infoCollect = new ModuleInfoCollect(super.getModuleInfo(), super.getNeInfo(), iNeAgent);
        // get the segments number of module LOG
        int segments = infoCollect.getModPartSegments(logId);
        // A count of zero is taken as a failed query, so nothing is sent and no file is touched.
        if (segments == 0) {
            LOGGER.error("get module segments failed");
            return EnumConstValue.DEF_VAL_ERR;
        }

        // get the segments number of the module LOG upload once
        int maxSegments = getModuleLogMaxSegments();
        // result starts as OK and can only be turned to ERR by a failed step in some pass.
        EnumConstValue result = EnumConstValue.DEF_VAL_OK;
        // The loop runs min(segments, maxSegments) passes, counting from 1; with 5 segments and a
        // cap of 3, passes 1 to 3 run and segments 4 and 5 are not uploaded in this call.
        for (int uploadTimes = 1; (uploadTimes <= segments) && (uploadTimes <= maxSegments); uploadTimes++) {
            EnumConstValue logUpload;
            // A single segment is requested under its own log id; with more than one, every pass
            // requests log id "E0", which matches getSrcFile looking only for LSRPARE0.BIN when
            // segments > 1.
            if (segments == 1) {
                logUpload = sendLogUploadCmd(iNeAgent, "80", logId.getValue());
            } else {
                logUpload = sendLogUploadCmd(iNeAgent, "80", "E0");
            }
            // A failed send or status check stops all later segments, whereas a failed copy below
            // only marks the result and lets the next segment proceed.
            if (logUpload == EnumConstValue.DEF_VAL_ERR) {
                LOGGER.error("send log upload cmd failed");
                result = EnumConstValue.DEF_VAL_ERR;
                break;
            }

            // wait some time to execute command successfully
            Common.sleepTime(waitTime.get("cycleTime"));

            // check the LOG upload status
            EnumConstValue checkSts = checkLogUploadSts(iNeAgent, waitTime);
            if (checkSts == EnumConstValue.DEF_VAL_ERR) {
                LOGGER.error("check log upload sts failed");
                result = EnumConstValue.DEF_VAL_ERR;
                break;
            }

            // upload the LOG file
            ModuleLogInfo logInfo = new ModuleLogInfo();
            logInfo.setCollectModLogModel(dataType);
            logInfo.setUploadType(EnumModLogUploadType.LOG_UPLOAD_E0);
            logInfo.setModLogType(logId);
            // The total count and the 1-based pass number go to getDestFile so each segment can be
            // given its own destination name.
            EnumConstValue copyRst = upLoadFileFromScc(iNeAgent, logInfo, segments, uploadTimes);

            if (copyRst == EnumConstValue.DEF_VAL_ERR) {
                result = EnumConstValue.DEF_VAL_ERR;
            }
        }
        return result;
    }

    /**
     * Subclasses cap how many segments a single uploadModLog call uploads; uploadLogE0 stops at
     * the smaller of this cap and the module's segment count.
     */
    public abstract int getModuleLogMaxSegments();

    /**
     * Builds and sends the dump request, which needs no reply data beyond success of the
     * conversion and the send.
     */
    public EnumConstValue sendLogUploadCmd(INeAgent iNeAgent, String uploadType, String logId)
            throws PipelineTaskRunException {
        // Arguments are "0,<path>,1,<uploadType>,<logId>"; with path "1", type "80" and log id
        // "E0" they become "0,1,1,80,E0". They are converted as a FLAG_SWITCH command under id
        // "18,9a".
        String cmdId = "18,9a";
        String path = getPathForPidBd(super.getModuleInfo());
        String args = "0," + path + "," + 1 + "," + uploadType + "," + logId;
        ModuleCmdResult cmdSend = BdUploadCmd.convertOmodCmd(super.getModuleInfo(),
                cmdId, args, EnumModCmdWRFlag.FLAG_SWITCH);
        LOGGER.info("sendLogUploadCmd cmd send:{}", cmdSend.getCmdOprData());
        if (cmdSend.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return EnumConstValue.DEF_VAL_ERR;
        }

        // ERR from either the conversion or the send returns DEF_VAL_ERR; any other outcome counts
        // as success.
        ModuleCmdResult cmdRst = SendCmd.sendModuleCmd(iNeAgent, cmdSend.getCmdOprData());
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return EnumConstValue.DEF_VAL_ERR;
        }
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * Polls the dump status with a read command until it reports "00 00", or until the time
     * budget, the retry count or the failure count runs out.
     */
    public EnumConstValue checkLogUploadSts(INeAgent iNeAgent, Map<String, Integer> waitTime)
            throws PipelineTaskRunException {
        String cmdId = "18,9b";
        String path = getPathForPidBd(super.getModuleInfo());
        // Arguments are "0,<path>;", so path "1" gives "0,1;"; the converted command is built once
        // and resent on every poll.
        String args = String.format(Locale.ENGLISH, "%s,%s;", String.valueOf(0), path);
        ModuleCmdResult cmdSend = BdUploadCmd.convertOmodCmd(super.getModuleInfo(), cmdId,
                args, EnumModCmdWRFlag.FLAG_READ);
        LOGGER.info("checkLogUploadSts cmd send:{}", cmdSend.getCmdOprData());
        if (cmdSend.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return EnumConstValue.DEF_VAL_ERR;
        }

        // The budget is cycleTime × delayTime; with cycleTime 10 and delayTime 30, index may
        // advance to 300 before polling stops.
        int cycleTime = waitTime.get("cycleTime");
        int totalTime = cycleTime * waitTime.get("delayTime");
        EnumConstValue checkSts = EnumConstValue.DEF_VAL_ERR;
        // retryTimes starts at 4 and the loop runs while it is ≥ 0, so a fifth unrecognised status
        // (retryTimes −1) ends polling; checkSts stays ERR unless "00 00" is read.
        int retryTimes = 4;
        int otherFailTime = OTHER_FAIL_TIMES;
        final int sleepTime = 60;
        // index has no update clause; each branch advances it by the time it sleeps, so the budget
        // measures waiting and not the number of polls.
        for (int index = 0; (index < totalTime) && (retryTimes >= 0) && (otherFailTime > 0); ) {
            ModuleCmdResult cmdRst = SendCmd.sendModuleCmd(iNeAgent, cmdSend.getCmdOprData());
            // A timed-out poll waits cycleTime + 60 and is charged that much against the budget,
            // but spends neither retries nor the failure count.
            if (Pattern.compile("CMD_EXECUTE_TIMEOUT").matcher(cmdRst.getCmdOprData()).find()) {
                index += cycleTime + sleepTime;
                Common.sleepTime(cycleTime + sleepTime);
                continue;
            }
            LOGGER.info("checkLogUploadSts cmd result:{}", cmdRst.getCmdOprData());
            ModuleCmdResult cmdData = BdUploadCmd.processOmodResult(super.getModuleInfo(),
                    cmdRst.getCmdOprData(), EnumConstValue.DEF_VAL_YES);
            // A failed send or a reply BdUploadCmd cannot process spends one failure and one
            // cycle, then polls again.
            if ((cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
                || (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)) {
                index += cycleTime;
                Common.sleepTime(cycleTime);
                otherFailTime--;
                continue;
            }

            String sts = cmdData.getCmdOprData();
            // "00 00" is the only status that yields OK; "00 02" only spends time, and any other
            // status also spends one retry.
            if (StringUtils.equals(sts, "00 00")) {
                checkSts = EnumConstValue.DEF_VAL_OK;
                break;
            } else if (StringUtils.equals(sts, "00 02")) {
                index += cycleTime;
            } else {
                retryTimes--;
                index += cycleTime;

                // status "00 04" on the last retry: query the free space of the board and give up
                if ((retryTimes == 0) && (StringUtils.equals(sts, "00 04"))) {
                    // checkSts is still DEF_VAL_ERR here, so this return reports failure without
                    // the final sleep.
                    BdFileQueryCmd.getBdFreeSpace(iNeAgent, super.getModuleInfo().getDecBid(), "ofs1");
                    return checkSts;
                }
            }
            // Reached after "00 02" and after other statuses that do not end polling, so
            // consecutive polls are spaced by cycleTime.
            Common.sleepTime(cycleTime);
        }
        return checkSts;
    }

    /**
     * Maps the per-log-type timing config to the two keys the upload code reads, returning an
     * empty map when the config or the entry for this log type is missing or empty.
     */
    @Override
    public Map<String, Integer> getLogUploadWaitTime(EnumCollectModLogModel dataType, EnumModLogType modLogType) {
        Map<String, Map<String, Integer>> logWaitTime = JsonParserUtil.getCohModLogTime();
        if (MapUtils.isEmpty(logWaitTime)) {
            LOGGER.error("Parse coherent module log wait time failed!");
            return new HashMap<>();
        }

        // Entries are keyed by modLogType.toString() and hold Total and Part variants of both
        // times.
        Map<String, Integer> waitTime = logWaitTime.get(modLogType.toString());
        if (MapUtils.isEmpty(waitTime)) {
            LOGGER.error("Get coherent module log wait time failed!");
            return new HashMap<>();
        }

        Map<String, Integer> newWaitTime = new HashMap<>();
        // COH_TOTAL takes cycleTimeTotal and delayTimeTotal; any other model takes the Part
        // values. A value absent from the entry is stored as null.
        if (dataType == EnumCollectModLogModel.COH_TOTAL) {
            newWaitTime.put("cycleTime", waitTime.get("cycleTimeTotal"));
            newWaitTime.put("delayTime", waitTime.get("delayTimeTotal"));
        } else {
            newWaitTime.put("cycleTime", waitTime.get("cycleTimePart"));
            newWaitTime.put("delayTime", waitTime.get("delayTimePart"));
        }

        // the tnf1ldca board gets ten times the delay
        if (StringUtils.equalsIgnoreCase(super.getModuleInfo().getBdType(), "tnf1ldca")) {
            // For example, a configured delayTime of 30 becomes 300, so checkLogUploadSts polls
            // ten times as long; a null delayTime would throw here on unboxing.
            int allTime = 10 * newWaitTime.get("delayTime");
            newWaitTime.put("delayTime", allTime);
        }
        return newWaitTime;
    }

    /**
     * get the source upload file list
     *
     * @param iNeAgent      channel
     * @param uploadType    upload type
     * @param modLogType log ctrl name
     * @param segments      segments
     * @return file list
     */
    public BdFileInfo getSrcFile(INeAgent iNeAgent, EnumModLogUploadType uploadType,
                                 EnumModLogType modLogType, long segments) throws PipelineTaskRunException  {
        // get the src slot
        String srcBdSlot = super.getModuleInfo().getDecBid();
        // Without a CPU the file is looked for on the NE's SCC slot, or on the sub SCC slot when
        // decBid has a '-' part; checkLogFileBefUpload makes the same choice, so it clears the
        // same place.
        if (!super.getModuleInfo().isHaveCpu()) {
            srcBdSlot = super.getNeInfo().getSccSlot();
            // If modBid is split board information
            if (super.getModuleInfo().getDecBid().indexOf('-') != -1) {
                srcBdSlot = super.getModuleInfo().getSubSccSlot();
            }
        }

        // get the src file name
        String srcSubFileName = String.format(Locale.ENGLISH, "LSRPAR%s", modLogType.getValue().toUpperCase(Locale.ENGLISH));
        String srcFileName = String.format(Locale.ENGLISH, "%s.BIN", srcSubFileName);
        List<String> srcFileNameList = new ArrayList<>();
        String srcDir = "ofs1/hwx";
        // Multi-segment E0 uploads look only for LSRPARE0.BIN, matching the "E0" log id sent by
        // uploadLogE0.
        if ((uploadType == EnumModLogUploadType.LOG_UPLOAD_E0) && (segments > 1)) {
            srcFileNameList.add("LSRPARE0.BIN");
        } else {
            // decBid "2-5" gives slaveID "2" and slotID "5", so the candidates are LSRPARE1.BIN,
            // LSRPARE1_5.BIN and LSRPARE1_517 because (2 << 8) + 5 = 517. A plain "7" keeps
            // slaveID "0" and gives _7 twice. Non-numeric parts make parseInt throw
            // NumberFormatException.
            String decBid = super.getModuleInfo().getDecBid();
            String slaveID = "0";
            String slotID = decBid;
            int index = decBid.indexOf('-');
            int length = decBid.length();
            if (index != -1) {
                slaveID = decBid.substring(0, index);
                slotID = decBid.substring(index + 1, length);
            }
            srcFileNameList.add(srcFileName);
            srcFileNameList.add(String.format(Locale.ENGLISH, "%s_%s.BIN", srcSubFileName, slotID));
            // slave id in the high byte plus the slot id
            String specSlotID = String.valueOf((Integer.parseInt(slaveID) << 8) + Integer.parseInt(slotID));
            srcFileNameList.add(String.format(Locale.ENGLISH, "%s_%s.BIN", srcSubFileName, specSlotID));

        }

        BdFileInfo bdFileInfo = new BdFileInfo();
        bdFileInfo.setDecBid(srcBdSlot);
        // query if the LOG file exists in SCC disk
        ModuleCmdResult checkFileName = BdFileQueryCmd.checkBdFileExistFromList(iNeAgent,
                srcBdSlot, srcDir, srcFileNameList);
        if (checkFileName.getCmdOprStatus() == EnumConstValue.DEF_VAL_OK) {
            bdFileInfo.setBdFileDir(srcDir);
            bdFileInfo.setBdFileName(checkFileName.getCmdOprData());
        } else {
            // An empty directory marks "not found"; upLoadFileFromScc checks it to stop before any
            // copy or delete.
            bdFileInfo.setBdFileDir("");
            bdFileInfo.setBdFileName("");
        }
        return bdFileInfo;
    }

    /**
     * get the destination upload file list
     *
     * @param iNeAgent      channel
     * @param uploadType    upload type
     * @param modLogType log ctrl name
     * @param segments      segments
     * @param segmentsId          current number of segmentation
     * @return file list
     */
    public abstract BdFileInfo getDestFile(INeAgent iNeAgent, EnumModLogUploadType uploadType,
                                           EnumModLogType modLogType, long segments, long segmentsId);

    /**
     * Upload the module LOG file from SCC BD
     *
     * @param iNeAgent channel
     * @param logInfo  module LOG info
     * @param segments segments
     * @return EnumConstValue success:DEF_VAL_OK failure:DEF_VAL_ERR
     * @throws PipelineTaskRunException file upload fault
     */
    public EnumConstValue upLoadFileFromScc(INeAgent iNeAgent, ModuleLogInfo logInfo, int segments, int segmentsId)
            throws PipelineTaskRunException {
        // result stays ERR unless the HFCP transfer reports success and the file is saved.
        EnumConstValue result = EnumConstValue.DEF_VAL_ERR;
        EnumModLogUploadType uploadType = logInfo.getUploadType();
        EnumModLogType modLogType = logInfo.getModLogType();
        // get source BD file info
        BdFileInfo srcBdFile = getSrcFile(iNeAgent, uploadType, modLogType, segments);
        // When no source file was found, nothing is deleted, so the board state is left as it was.
        if (StringUtils.isEmpty(srcBdFile.getBdFileDir())) {
            return result;
        }

        // get destination BD file info
        BdFileInfo destBdFile = getDestFile(iNeAgent, uploadType, modLogType, segments, segmentsId);
        LOGGER.info("source file: slot:{}, path{}, file:{}", srcBdFile.getDecBid(),
                srcBdFile.getBdFileDir(), srcBdFile.getBdFileName());
        LOGGER.info("destination file: slot:{}, path{}, file:{}", destBdFile.getDecBid(),
                destBdFile.getBdFileDir(), destBdFile.getBdFileName());
        // delete the destination file
        delLogFromPath(iNeAgent, destBdFile.getDecBid(), destBdFile.getBdFileDir());

        // copy module LOG file to SCC BD
        EnumConstValue copyRst = BdFileOprCmd.copyFileBdToBd(iNeAgent, srcBdFile, destBdFile, 2);
        if (copyRst == EnumConstValue.DEF_VAL_ERR) {
            return result;
        }

        // uploading files from scc BD disk to memory for centralization
        String saveFileName = String.format(Locale.ENGLISH, "%s/%s", srcBdFile.getBdFileDir(), destBdFile.getBdFileName());
        String savePath = String.format(Locale.ENGLISH, "%s-%s/%s", super.getModuleInfo().getDecBid(),
                super.getModuleInfo().getBdType(), saveFileName);
        String destFileInfo = String.format(Locale.ENGLISH, "%s/%s", destBdFile.getBdFileDir(), destBdFile.getBdFileName());
        try {
            ICmdResponse cmdResponse = SendCmd.uploadFileByHfcp(iNeAgent, destFileInfo, savePath);
            // A false status is turned into IngestConnectionException so both failure cases meet
            // in one catch, which only logs and leaves result as ERR.
            if (!cmdResponse.isStatus()) {
                throw new IngestConnectionException();
            }
            HfcpResultSaveUtil.saveLogFileToHfs(cmdResponse.getHfsFilePath(), savePath);
            result = EnumConstValue.DEF_VAL_OK;
        } catch (IngestConnectionException e) {
            LOGGER.error("Upload Coh module log from scc failed!");
        }
        // delete source and destination file from scc BD disk
        BdFileOprCmd.delBdFile(iNeAgent, srcBdFile, 2);
        BdFileOprCmd.delBdFile(iNeAgent, destBdFile, 2);
        return result;
    }

    /**
     * delete leftover LOG files before upload
     *
     * @param iNeAgent channel
     * @throws PipelineTaskRunException pipeline running
     */
    private void checkLogFileBefUpload(INeAgent iNeAgent)
            throws PipelineTaskRunException {
        // Resolves the same source slot as getSrcFile, so leftovers are cleared where the new dump
        // will be looked for.
        String srcBdSlot = super.getModuleInfo().getDecBid();
        if (!super.getModuleInfo().isHaveCpu()) {
            srcBdSlot = super.getNeInfo().getSccSlot();
            // if modBid is split board information
            if (super.getModuleInfo().getDecBid().indexOf('-') != -1) {
                srcBdSlot = super.getModuleInfo().getSubSccSlot();
            }
        }

        String srcFilePath = "ofs1/hwx";
        // delete the LOG file from SCC disk
        delLogFromPath(iNeAgent, srcBdSlot, srcFilePath);
    }

    /**
     * Lists the directory and deletes only names matching the log pattern, one delete command per
     * file; other files are left in place.
     */
    private void delLogFromPath(INeAgent iNeAgent, String decBid, String path)
            throws PipelineTaskRunException {
        // get the file list
        Map<String, String> fileList = BdFileQueryCmd.getBdFileMap(iNeAgent, decBid, path);

        // delete the LOG file from SCC disk
        String logPatern = "^(((TOTAL|PART|PORT\\w+)_\\S+)|(LSRPAR\\w{2,3}(_\\d+)?))\\.BIN$";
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

    private static String getPathForPidBd(ModuleInfo moduleIfo) {
        String path;
        // Only the listed board types, matched exactly and case-sensitively, use the module's port
        // as the path argument; every other board type uses "1".
        if (moduleIfo.getBdType().matches("^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$")) {
            path = moduleIfo.getPort();
        } else {
            path = String.valueOf(1);
        }
        return path;
    }
}

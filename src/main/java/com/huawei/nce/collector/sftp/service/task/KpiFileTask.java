/*
 * Collects KPI files from each network element of a task instance and hands them to the data
 * parser. For each NE it creates a local temp directory, opens a connection, and makes the NE save
 * its cached state to file. It then runs "dir" on every configured directory and parses the
 * timestamped .dat.zip names, keeping either the newest N files or those in a time range. Each
 * kept file is fetched, copied locally and queued as a parse event, and the newest lpustat.dat is
 * sent under a time-based name. The fields lastZipTime, sendLpuFlag and filterMode carry state
 * between these steps, so the steps must run in the order kpiFileProcess calls them.
 */
package com.huawei.nce.collector.sftp.service.task;

import com.google.common.collect.Lists;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.connector.model.ConnectorHttpResponse;
import com.huawei.nce.collector.common.model.CollectStatusEnum;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.FileUtil;
import com.huawei.nce.collector.common.util.PropertiesUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.kpifile.KpiFileTaskInstance;
import com.huawei.nce.collector.request.NeInfo;
import com.huawei.nce.collector.sftp.KpiFileRequestMgr;
import com.huawei.nce.collector.sftp.constants.KpiFileConstants;
import com.huawei.nce.collector.sftp.entity.FileListQueryResponse;
import com.huawei.nce.collector.sftp.entity.KpiFileSftpCmdParam;
import com.huawei.nce.collector.sftp.entity.KpiFileTaskResponse;
import com.huawei.nce.collector.sftp.entity.KpiFilterModeEnum;
import com.huawei.nce.collector.sftp.entity.LpuStatFile;
import com.huawei.nce.collector.sftp.entity.RequestErrorCodeEnum;
import com.huawei.nce.collector.sftp.util.CommandSenderUtil;
import com.huawei.nce.collector.sftp.util.ConnectionUtil;
import com.huawei.nce.collector.sftp.util.SFTPUtil;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds per-NE run state in mutable fields; startKpiFileTask visits NEs one at a time, and each
 * kpiFileProcess resets sendLpuFlag and filterMode before it uses them.
 */
public class KpiFileTask {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(KpiFileTask.class);

    /**
     * The dir output is split into lines, and its first 3 and last 4 lines are not file entries. A
     * listing of 7 lines therefore yields no files, and anything shorter is treated as empty.
     */
    private static final int FILE_LIST_MIN = 7;

    /**
     * With a 10-line listing, entries are indices 3 to 5, and assembleLpuFile reads index 10 - 4 =
     * 6 as the lpustat.dat line.
     */
    private static final int FILE_IDX_BEGIN = 3;

    private static final int FILE_IDX_END = 4;

    /**
     * Positions 0 to 5 in a name split on '-' or '.', e.g. "YYYY-MM-DD.hh-mm-ss.dat.zip" gives
     * year, month, day, hour, minute, second, then "dat" and "zip".
     */
    private static final int IDX_OF_YEAR = 0;

    private static final int IDX_OF_MONTH = 1;

    private static final int IDX_OF_DAY = 2;

    private static final int IDX_OF_HOUR = 3;

    private static final int IDX_OF_MINUTE = 4;

    private static final int IDX_OF_SECOND = 5;

    /**
     * The lpustat listing time splits on whitespace or ':' into month, day, year, then hour,
     * minute, second at IDX_OF_HOUR to IDX_OF_SECOND.
     */
    private static final int IDX_OF_DAT_YEAR = 2;

    private static final int IDX_OF_DAT_MONTH = 0;

    private static final int IDX_OF_DAT_DAY = 1;

    // Lines of the dir output end in CRLF as the NE sends them, or in LF as the CLI session gives them.
    private static final String LINE_SEP = "\r?\n";

    /**
     * Six tokens are needed before every index up to IDX_OF_SECOND can be read.
     */
    private static final int INFOS_LENGTH = 6;

    /**
     * Offset from the end of the column array, so the last column is used.
     */
    private static final int DAT_FILE_NUM = 1;

    /**
     * NE directories to list, read once when the class loads; file names are appended to an entry
     * with no separator added, and the entry count is compared with cmdErrorTotal.
     */
    private static final String[] KPI_FILE_PATH;

    /**
     * A month's index in this list is the zero-based month value Calendar expects.
     */
    private static final List<String> MONTH_LIST =
        Arrays.asList("JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC");

    private final KpiFileTaskInstance kpiFileTaskInstance;

    private final DataParserPoolConnector dataParserPoolConnector;

    private final String timeZone;

    /**
     * Time of the newest .dat.zip in the directory being processed; reset to 0 per path, raised by
     * parseKpiFileNameList, and read by assembleLpuFile and, after the loop, by sendLpustat.
     */
    private long lastZipTime;

    /**
     * Set true per NE; filterFile clears it when the newest selected file is not before
     * dateRangeTo, which stops the lpustat file from being sent.
     */
    private boolean sendLpuFlag;

    private KpiFilterModeEnum filterMode;

    static {
        Map<String, String> map = PropertiesUtil.getInstance().loadProperties("kpiFilePath.properties");
        KPI_FILE_PATH = map.get("kpiFilePath").split(",");
    }

    public KpiFileTask(KpiFileTaskInstance kpiFileTaskInstance, DataParserPoolConnector dataParserPoolConnector,
        String timeZone) {
        this.kpiFileTaskInstance = kpiFileTaskInstance;
        this.dataParserPoolConnector = dataParserPoolConnector;
        this.timeZone = timeZone;
    }

    /**
     * 开始采集文件任务并返回。
     *
     * @param latestFileNum 要采集最新的文件数量
     * @param dateRangeFrom 指定时间范围内的起点时间
     * @param dateRangeTo 指定时间范围内的终点时间
     * @return KpiFileTaskResponse 采集任务的响应
     */
    public KpiFileTaskResponse startKpiFileTask(int latestFileNum, long dateRangeFrom, long dateRangeTo) {
        // Status starts false and turns true once any NE finishes without an init failure and
        // without every dir command failing.
        KpiFileTaskResponse taskResponse = new KpiFileTaskResponse();
        taskResponse.setInstanceId(kpiFileTaskInstance.getInstanceID());
        taskResponse.setStatus(false);

        List<NeInfo> neInfos = kpiFileTaskInstance.getNeInfos();
        for (NeInfo neInfo : neInfos) {
            if (kpiFileProcess(neInfo, latestFileNum, dateRangeFrom, dateRangeTo)) {
                taskResponse.setStatus(true);
            }
        }
        return taskResponse;
    }

    /**
     * Returns false when initialisation fails, since initKpiFileTask has then already notified the
     * agent, or when notifyAgent reports that every dir command failed.
     */
    private boolean kpiFileProcess(NeInfo neInfo, int latestFileNum, long dateRangeFrom, long dateRangeTo) {
        sendLpuFlag = true;
        String neUuid = neInfo.getBaseInfo().getUuid();
        // Must run before sendLpustat, which reads filterMode.
        initFilterMode(latestFileNum);
        String dstPath = getDstPath(neUuid);
        if (!initKpiFileTask(neInfo, neUuid, dstPath)) {
            return false;
        }

        int cmdErrorTotal = 0;
        int kpiFileTotal = 0;
        StringBuilder resErrorMsgBuilder = new StringBuilder();
        LpuStatFile sendFile;
        try {
            List<LpuStatFile> lpuStatFiles = new ArrayList<>(KPI_FILE_PATH.length);
            List<KpiFileSftpCmdParam> kpiFileSftpCmdParams = new ArrayList<>(KPI_FILE_PATH.length);
            for (String path : KPI_FILE_PATH) {
                // Without this reset, a newer zip time from an earlier path would decide whether
                // this path's lpustat file is skipped.
                lastZipTime = 0;
                FileListQueryResponse fileListResponse = getFileListBySsh(path, neUuid, resErrorMsgBuilder);
                // Each failed dir command counts toward the total that notifyAgent compares with
                // the number of paths.
                if (!fileListResponse.getQueryStatus()) {
                    cmdErrorTotal++;
                } else {
                    // An empty listing adds neither files nor an lpustat entry for this path.
                    if (StringUtils.isEmpty(fileListResponse.getFileListQueryContent())) {
                        continue;
                    }
                    // Parsing has to come before assembleLpuFile because it sets lastZipTime for
                    // this path.
                    List<KpiFileSftpCmdParam> fileParams = parseKpiFileNameList(fileListResponse.getFileListQueryContent(),
                        path, neInfo, dstPath);
                    lpuStatFiles.add(
                        assembleLpuFile(latestFileNum, dateRangeTo, path, fileListResponse.getFileListQueryContent()));
                    kpiFileSftpCmdParams.addAll(fileParams);
                }
            }
            // Files from all paths are sorted and filtered together, so latestFileNum limits the
            // total, not the count per path.
            List<KpiFileSftpCmdParam> filterFileParams =
                filterFile(kpiFileSftpCmdParams, latestFileNum, dateRangeFrom, dateRangeTo);
            kpiFileTotal += filterFileParams.size();
            List<String> fileNames = new ArrayList<>();
            filterFileParams.forEach(fileParam -> fileNames.add(fileParam.getFileName()));
            // Names are registered before transfer; later failures are reported with
            // updateFileStatus under the uuid_name form.
            KpiFileRequestMgr.addKpiFile(neUuid, fileNames);
            sendSFTP(filterFileParams, neInfo, dstPath);
            // Relies on sendLpuFlag as left by filterFile just above.
            sendFile = sendLastLpuStatFile(dateRangeTo, neInfo.getBaseInfo(), lpuStatFiles);
        } finally {
            // The connection is closed even if a step throws, but notifyAgent then is not reached.
            ConnectionUtil.closeConnection(neInfo);
        }
        return notifyAgent(neUuid, cmdErrorTotal, kpiFileTotal, resErrorMsgBuilder.toString(), sendFile);
    }

    private void initFilterMode(int latestFileNum) {
        // For example, 5 selects the newest five files; 0 or a negative count selects by the date
        // range.
        filterMode = latestFileNum > 0 ? KpiFilterModeEnum.FILTER_MODE_LATEST_NUM : KpiFilterModeEnum.FILTER_MODE_TIME;
    }

    /**
     * Each failing step notifies the agent or logs, and the caller stops processing this NE.
     */
    private boolean initKpiFileTask(NeInfo neInfo, String neUuid, String dstPath) {
        if (!createKpiFileTmpDir(neUuid, dstPath)) {
            LOGGER.error("Create kpiFile temp dir failed!");
            return false;
        }
        ConnectorHttpResponse connectorResponse = ConnectionUtil.createConnection(neInfo);
        if (!connectorResponse.isStatus()) {
            KpiFileRequestMgr.notifyAgent(neUuid, CollectStatusEnum.FAILED, RequestErrorCodeEnum.CONNECTION_FAILED,
                connectorResponse.getErrorMsg());
            LOGGER.error("Create connection failed for:{}", connectorResponse.getErrorMsg());
            return false;
        }
        // The caller returns before its finally block, so the connection opened above has to be
        // closed here.
        if (!writeCache2LpuStateFile(neInfo.getBaseInfo())) {
            LOGGER.error("Write cache to lpustate error , uuid: {}", neUuid);
            ConnectionUtil.closeConnection(neInfo);
            return false;
        }
        return true;
    }

    /**
     * A failed send appends its error and ';' to the shared builder and sets status false; a blank
     * reply or one containing "Error:" is returned without status or content.
     */
    private FileListQueryResponse getFileListBySsh(String path, String neUuid, StringBuilder resErrorMsgBuilder) {
        FileListQueryResponse response = new FileListQueryResponse();
        String dirCmd = "dir " + path;
        ConnectorHttpResponse sshResponse = CommandSenderUtil.sendCmd(dirCmd, neUuid);
        if (!sshResponse.isStatus()) {
            LOGGER.error("Send dir cmd failed. file:{} neuuid:{}", new File(path).getName(), neUuid);
            resErrorMsgBuilder.append(sshResponse.getErrorMsg()).append(';');
            response.setQueryStatus(false);
            return response;
        }
        if (invalidCmdRes(sshResponse.getResult())) {
            LOGGER.warn("invalid dir cmd response, file:{} neuuid:{}", new File(path).getName(), neUuid);
            return response;
        }
        response.setQueryStatus(true);
        response.setFileListQueryContent(sshResponse.getResult());
        return response;
    }

    /**
     * Builds the lpustat entry for a path from the dir line at length - 4, with its modify time
     * and a "yyyy-MM-dd.HH-mm-ss" name. It returns an empty entry in time mode when dateRangeTo is
     * not after this path's newest zip, when the listing is shorter than FILE_LIST_MIN, or when
     * the time column has fewer than six tokens.
     */
    private LpuStatFile assembleLpuFile(int latestFileNum, long dateRangeTo, String path, String fileListResponse) {
        String[] fileNames = fileListResponse.split(LINE_SEP);
        if (((latestFileNum <= 0) && (dateRangeTo <= lastZipTime)) || fileNames.length < FILE_LIST_MIN) {
            return new LpuStatFile();
        }
        String lpustatFile = fileNames[fileNames.length - FILE_IDX_END].trim();
        LOGGER.info("zip lpustatFile name : {}", lpustatFile);
        lpustatFile = lpustatFile.replace("lpustat.dat", "").trim();
        // Columns are taken as separated by two spaces, so the last one is the date and time, e.g.
        // "MMM DD YYYY hh:mm:ss".
        String[] infos = lpustatFile.split("  ");
        // 取最后一列的时间，依次拆分为月、日、年、时、分、秒
        infos = infos[infos.length - DAT_FILE_NUM].trim().split("\\s|:");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        if (infos.length < INFOS_LENGTH) {
            return new LpuStatFile();
        }
        // monthStringToNumber yields the zero-based month that Calendar.set takes directly.
        calendar.set(Integer.parseInt(infos[IDX_OF_DAT_YEAR]),
            monthStringToNumber(infos[IDX_OF_DAT_MONTH]), Integer.parseInt(infos[IDX_OF_DAT_DAY]),
            Integer.parseInt(infos[IDX_OF_HOUR]),
            Integer.parseInt(infos[IDX_OF_MINUTE]),
            Integer.parseInt(infos[IDX_OF_SECOND]));
        // Calendar.getInstance carries the current milliseconds, so clearing them keeps equal
        // listings at equal times.
        calendar.set(Calendar.MILLISECOND, 0);
        // 格式化时间
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd.HH-mm-ss", Locale.US);
        sf.setTimeZone(TimeZone.getTimeZone(timeZone));
        String lpuFileName = sf.format(new Date(calendar.getTimeInMillis()));
        return LpuStatFile.builder()
            .filePath(path)
            .modifyTime(calendar.getTimeInMillis())
            .newName(lpuFileName)
            .build();
    }

    /**
     * Sorts newest first, then selects by mode and sets sendLpuFlag from the newest selected file.
     * That file is first in latest mode, and last in time mode because filterFileWithTime returns
     * oldest first.
     */
    private List<KpiFileSftpCmdParam> filterFile(List<KpiFileSftpCmdParam> fileParams, int latestFileNum,
        long dateRangeFrom, long dateRangeTo) {
        if (CollectionUtils.isEmpty(fileParams)) {
            return Lists.newArrayList();
        }
        // 按照时间从新到旧排列
        fileParams.sort((newFile, oldFile) -> {
            if (newFile.getCreateTime().equals(oldFile.getCreateTime())) {
                return 0;
            } else {
                return oldFile.getCreateTime() > newFile.getCreateTime() ? 1 : - 1;
            }
        });
        List<KpiFileSftpCmdParam> filterFileParams;
        if (latestFileNum > 0) {
            filterFileParams = filterFileWithLatestNum(fileParams, latestFileNum);
            if (CollectionUtils.isNotEmpty(filterFileParams)) {
                sendLpuFlag = filterFileParams.get(0).getCreateTime() < dateRangeTo;
            }
        } else {
            filterFileParams = filterFileWithTime(fileParams, dateRangeFrom, dateRangeTo);
            if (CollectionUtils.isNotEmpty(filterFileParams)) {
                sendLpuFlag = filterFileParams.get(filterFileParams.size() - 1).getCreateTime() < dateRangeTo;
            }
        }
        return filterFileParams;
    }

    /**
     * When there are fewer files than requested, all are returned; otherwise a subList view of the
     * sorted list is returned.
     */
    private List<KpiFileSftpCmdParam> filterFileWithLatestNum(List<KpiFileSftpCmdParam> fileParams, int latestFileNum) {
        if (fileParams.size() < latestFileNum) {
            return fileParams;
        }
        return fileParams.subList(0, latestFileNum);
    }

    /**
     * With 3 paths, 3 dir errors notify FAILED and return false. With 1 error, no files and no
     * lpustat name, it notifies FINISHED and returns true. When files were sent, no notice is sent
     * here.
     */
    private boolean notifyAgent(String neUuid, int cmdErrorTotal, int kpiFileTotal, String resErrorMsg,
        LpuStatFile sendFile) {
        boolean returnFlag = true;
        if (cmdErrorTotal != KPI_FILE_PATH.length && kpiFileTotal == 0 && StringUtils.isEmpty(sendFile.getNewName())) {
            LOGGER.warn("Collect kpi file list is empty.Task of {} is finished.", neUuid);
            KpiFileRequestMgr.notifyAgent(neUuid, CollectStatusEnum.FINISHED, RequestErrorCodeEnum.SUCCESS, null);
        }
        if (cmdErrorTotal == KPI_FILE_PATH.length) {
            KpiFileRequestMgr.notifyAgent(neUuid, CollectStatusEnum.FAILED, RequestErrorCodeEnum.SEND_CMD_FAILED,
                resErrorMsg);
            returnFlag = false;
        }
        return returnFlag;
    }

    /**
     * Sorts entries by modify time, newest first, and sends only the newest; an empty list or a
     * cleared sendLpuFlag gives an empty entry.
     */
    private LpuStatFile sendLastLpuStatFile(long dateRangeTo, NeBaseInfo neBaseInfo, List<LpuStatFile> lpuStatFiles) {
        if (CollectionUtil.isEmpty(lpuStatFiles) || !sendLpuFlag) {
            return new LpuStatFile();
        }
        lpuStatFiles.sort((o1, o2) -> {
            if (o1.getModifyTime() == o2.getModifyTime()) {
                return 0;
            }
            return o1.getModifyTime() > o2.getModifyTime() ? - 1 : 1;
        });
        LpuStatFile sendFile = lpuStatFiles.get(0);
        LOGGER.info("lpustat file name={},modify time={}", sendFile.getNewName(), sendFile.getModifyTime());
        // An empty name means the newest entry came from a path whose listing gave no usable time.
        if (StringUtils.isNotEmpty(sendFile.getNewName())) {
            sendLpustat(sendFile.getFilePath(), neBaseInfo, dateRangeTo, sendFile.getNewName());
        }
        return sendFile;
    }

    // 向网元发送命令，将缓存中的状态数据保存为kpi文件。
    private boolean writeCache2LpuStateFile(NeBaseInfo neBaseInfo) {
        // quitFlag counts the views entered, so the same number of quits leaves the session where
        // it began. For example, if system-view succeeds but diagnose fails, one quit is sent and
        // false is returned.
        String neUuid = neBaseInfo.getUuid();
        int quitFlag = 0;
        boolean saveKpiFileFlag = false;
        boolean sysViewFlag = CommandSenderUtil.sendCmd("system-view", neUuid).isStatus();
        if (sysViewFlag) {
            quitFlag++;
            boolean diagnoseFlag = CommandSenderUtil.sendCmd("diagnose", neUuid).isStatus();
            if (diagnoseFlag) {
                quitFlag++;
                saveKpiFileFlag = CommandSenderUtil.sendCmd("save kpi file", neUuid).isStatus();
            }
        }
        for (int i = 0; i < quitFlag; i++) {
            CommandSenderUtil.sendCmd("quit", neUuid);
        }
        return saveKpiFileFlag;
    }

    /**
     * createDirectories succeeds when the directory already exists; on failure the agent is
     * notified with FAILED.
     */
    private boolean createKpiFileTmpDir(String neUuid, String dstPath) {
        try {
            Files.createDirectories(Paths.get(dstPath));
            return true;
        } catch (IOException e) {
            LOGGER.error("create directories error, ne uuid={}, directory name ={}", neUuid, new File(dstPath).getName(),
                e);
            KpiFileRequestMgr.notifyAgent(neUuid, CollectStatusEnum.FAILED, RequestErrorCodeEnum.FAILED,
                "create dstPath error");
            return false;
        }
    }

    private boolean invalidCmdRes(String result) {
        return StringUtils.isBlank(result) || result.contains("Error:");
    }

    /**
     * In time mode this skips sending when dateRangeTo is not after lastZipTime. The name is
     * registered with ".dat.zip" and the NE's lpustat.dat is saved locally as uuid_name.dat. On
     * failure the status key is uuid_name, the same form getUuidFileName gives for zip files.
     */
    private void sendLpustat(String filePath, NeBaseInfo neBaseInfo, long dateRangeTo, String lpuFileName) {
        if (((filterMode == KpiFilterModeEnum.FILTER_MODE_TIME) && (dateRangeTo <= lastZipTime)) || StringUtils.isBlank(
            lpuFileName)) {
            return;
        }
        KpiFileRequestMgr.addKpiFile(neBaseInfo.getUuid(), Collections.singletonList(lpuFileName + ".dat.zip"));
        String neUuid = neBaseInfo.getUuid();
        String oldFileName = "lpustat.dat";
        String newFileName = neUuid + "_" + lpuFileName + ".dat";
        String dstPath = getDstPath(neUuid);
        try {
            ConnectorHttpResponse fileSendResponse =
                CommandSenderUtil.sendFTP(filePath + "lpustat.dat", neUuid);
            if (fileSendResponse.isStatus()) {
                boolean syncAndCopySuccess =
                    syncAndCopyFileToLocal(fileSendResponse.getTempFilePath(), oldFileName, dstPath, newFileName);
                if (syncAndCopySuccess) {
                    sendZipFile(dstPath, newFileName, neBaseInfo);
                } else {
                    KpiFileRequestMgr.updateFileStatus(neUuid + "_" + lpuFileName, false);
                }
                // The HFS temp file is cleared whether or not the copy worked; a thrown
                // IOException falls through to the failure report below.
                SFTPUtil.clearHfsFile(fileSendResponse.getTempFilePath());
                return;
            }
        } catch (IOException e) {
            LOGGER.error("Send file to parser failed.", e);
        }
        LOGGER.error("Get file {} failed. NeUuid:{}", oldFileName, neUuid);
        String fullFileName = neUuid + "_" + lpuFileName;
        KpiFileRequestMgr.updateFileStatus(fullFileName, false);
    }

    /**
     * Files go under the metric group id when one is set, otherwise under "kpiFile", with one
     * subdirectory per NE.
     */
    private String getDstPath(String neUuid) {
        String dstPath;
        if (StringUtils.isNotBlank(KpiFileRequestMgr.getMetricGroupId())) {
            dstPath = KpiFileConstants.KPIFILE_TEMP_PATH + KpiFileRequestMgr.getMetricGroupId() + File.separator
                + neUuid;
        } else {
            dstPath = KpiFileConstants.KPIFILE_TEMP_PATH + "kpiFile" + File.separator + neUuid;
        }
        return dstPath;
    }

    /**
     * Each file is handled on its own, so one failed transfer or copy marks only that file as
     * failed and the loop goes on.
     */
    private void sendSFTP(List<KpiFileSftpCmdParam> fileSftpCmdParams, NeInfo neInfo, String dstPath) {
        if (CollectionUtils.isEmpty(fileSftpCmdParams)) {
            LOGGER.warn("Zip file list is empty.");
            return;
        }
        String neUuid = neInfo.getBaseInfo().getUuid();
        for (KpiFileSftpCmdParam fileSftpCmdParam : fileSftpCmdParams) {
            String fileName = fileSftpCmdParam.getFileName();
            try {
                String neFilePath = fileSftpCmdParam.getFilePath() + fileName;
                String odaeFileName = neUuid + "_" + fileName;
                ConnectorHttpResponse fileSendResponse = CommandSenderUtil.sendFTP(neFilePath, neUuid);
                if (!fileSendResponse.isStatus()) {
                    LOGGER.error("Send cmd failed. file name={} neuuid={}", fileName, neUuid);
                    KpiFileRequestMgr.updateFileStatus(getUuidFileName(neInfo, fileName), false);
                    continue;
                }
                boolean syncAndCopySuccess =
                    syncAndCopyFileToLocal(fileSendResponse.getTempFilePath(), odaeFileName, dstPath, odaeFileName);
                if (syncAndCopySuccess) {
                    sendZipFile(dstPath, odaeFileName, neInfo.getBaseInfo());
                } else {
                    KpiFileRequestMgr.updateFileStatus(getUuidFileName(neInfo, fileName), false);
                }
                SFTPUtil.clearHfsFile(fileSendResponse.getTempFilePath());
            } catch (IOException e) {
                KpiFileRequestMgr.updateFileStatus(getUuidFileName(neInfo, fileName), false);
                LOGGER.error("Receive file {} error.", fileName, e);
            }
        }
    }

    /**
     * Files over 10485760 bytes (10 × 1024 × 1024) are dropped before syncing; a sync status other
     * than 0 or a failed copy also returns false.
     */
    private boolean syncAndCopyFileToLocal(String srcFilePath, String oldFileName, String dstFilePath,
        String newfileName) {
        if (FileUtils.sizeOf(new HFSFile(srcFilePath))
            > 10485760L) {
            LOGGER.error("The file size has exceeded {}B,will been drop!", 10485760L);
            return false;
        }
        int syncStatus = HFSUtil.syncFromServer(srcFilePath, false);
        if (syncStatus
            != 0) {
            LOGGER.error("sync kpiFile from HFS failed, fileName : {}", oldFileName);
            return false;
        }
        boolean copySuccess = false;
        try {
            copySuccess =
                FileUtil.copyFile(new HFSFile(srcFilePath).getCanonicalPath(),
                    dstFilePath + File.separator + newfileName, true);
        } catch (IOException e) {
            LOGGER.error("copy kpiFile failed, exit IOException");
            copySuccess = false;
        }
        if (!copySuccess) {
            LOGGER.error("copy kpiFile failed, dstfileName : {}", newfileName);
        }
        return copySuccess;
    }

    /**
     * The parser task receives the local directory, the NE uuid and the file name in headers, and
     * the current time in the event timestamp.
     */
    public void sendZipFile(String dstPath, String fileName, NeBaseInfo neBaseInfo) throws IOException {
        BasicEvent<Object> basicEvent = new BasicEvent<>();
        long timestamp = System.currentTimeMillis();
        basicEvent.setSourceIP(neBaseInfo.getIp());
        basicEvent.setTimestamp(timestamp);
        Map<String, String> headers = new HashMap<>();
        headers.put("filePath", dstPath);
        headers.put("neUuid", neBaseInfo.getUuid());
        headers.put("fileName", fileName);
        basicEvent.setHeaders(headers);
        dataParserPoolConnector.addParseTask(basicEvent);
    }

    /**
     * The last space-separated token of each entry line is taken as the name, and only names
     * ending in ".dat.zip" are kept, each with its time parsed from the name.
     */
    private List<KpiFileSftpCmdParam> parseKpiFileNameList(String responseResult, String filePath, NeInfo neInfo,
        String dstPath) {
        List<KpiFileSftpCmdParam> fileParamList = new ArrayList<>();
        String[] fileNames = responseResult.split(LINE_SEP);
        if (fileNames.length < FILE_LIST_MIN) {
            return fileParamList;
        }
        for (int i = FILE_IDX_BEGIN; i < (fileNames.length - FILE_IDX_END); i++) {
            String tmpFileName = fileNames[i].trim();
            String fileName = tmpFileName.substring(tmpFileName.lastIndexOf(' ') + 1);
            if (fileName.endsWith(".dat.zip")) {
                // Keeps the newest zip time seen in this path for the lpustat checks.
                lastZipTime = Math.max(lastZipTime, getFileTime(fileName));
                fileParamList.add(
                    new KpiFileSftpCmdParam(filePath, fileName, neInfo, dstPath, getFileTime(fileName)));
            }
        }
        return fileParamList;
    }

    /**
     * Month is shifted down by 1 for Calendar. A name that is not in the numeric layout throws
     * NumberFormatException or ArrayIndexOutOfBoundsException out through the caller.
     */
    private long getFileTime(String fileName) {
        String[] timeTmp = fileName.split("[-.]");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        calendar.set(Integer.parseInt(timeTmp[IDX_OF_YEAR]), Integer.parseInt(timeTmp[IDX_OF_MONTH]) - 1,
            Integer.parseInt(timeTmp[IDX_OF_DAY]), Integer.parseInt(timeTmp[IDX_OF_HOUR]),
            Integer.parseInt(timeTmp[IDX_OF_MINUTE]), Integer.parseInt(timeTmp[IDX_OF_SECOND]));
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Walks the newest-first list from oldest to newest, keeping in-range files plus the first
     * file at or after dateRangeTo. For example, times 40, 30, 20, 10 with range 15..25 give 20,
     * then 30, then stop. With times 40, 30 and range 1..5, only 30 is kept, as the oldest file.
     */
    private List<KpiFileSftpCmdParam> filterFileWithTime(List<KpiFileSftpCmdParam> fileParams, long dateRangeFrom,
        long dateRangeTo) {
        List<KpiFileSftpCmdParam> filterParams = new ArrayList<>();
        // 用于标记前一个文件的时间，初始时文件的时间大于指定时间范围的最终值
        AtomicLong prevFileTime = new AtomicLong(Long.MAX_VALUE);
        for (int i = fileParams.size() - 1; i >= 0; i--) {
            long fileTime = getFileTime(fileParams.get(i).getFileName());
            // 在要求的时间段内
            if ((fileTime >= dateRangeFrom) && (fileTime <= dateRangeTo)) {
                filterParams.add(fileParams.get(i));
                // 出要求的时间段
            } else if (fileTime >= dateRangeTo && prevFileTime.get() < dateRangeTo) {
                filterParams.add(fileParams.get(i));
                break;
            } else if (fileTime >= dateRangeTo && i == fileParams.size() - 1) {
                filterParams.add(fileParams.get(i));
            }
            prevFileTime.set(fileTime);
        }
        return filterParams;
    }

    /**
     * Gives the uuid_name status key by cutting the ".dat.zip" suffix, which every parsed name
     * has.
     */
    private static String getUuidFileName(NeInfo neInfo, String fileName) {
        return neInfo.getBaseInfo().getUuid() + "_" + fileName.substring(0,
            fileName.length() - ".dat.zip".length());
    }

    /**
     * Matches the month by prefix, ignoring case, e.g. "Mar" gives 2; no match gives -1.
     */
    private int monthStringToNumber(String monthString) {
        for (int i = 0; i < MONTH_LIST.size(); i++) {
            if (monthString.toUpperCase(Locale.ENGLISH).startsWith(MONTH_LIST.get(i))) {
                return i;
            }
        }
        return - 1;
    }
}

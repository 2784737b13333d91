/*
 * Builds the list of device log files to collect and then downloads them. getMatchFileNames runs a
 * "dir" listing for each configured absolute path, parses it into CFCardInfo rows and keeps the
 * rows that pass three checks: the rule's regex, an age window and the user's file choice. It also
 * adds the startup configuration file, queried at most once, when a cfcard root rule matches
 * vrpcfg.dat. The sorted, de-duplicated names then go to downloadFiles, which fetches each one
 * over SFTP for gateway devices and HFTP otherwise. sendInformationCmd is separate: it runs the
 * diagnostic-collection commands only when a rule and the user's choice cover the zip files they
 * produce.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.log.CollectFile;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.log.CollectUnit;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.log.LogCollectConfig;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.CFCardInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.CFCardTableUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 日志文件采集公共类
 *
 */
public final class CommonLogFile {
    /**
     * 设备分割符
     */
    public static final String DEVICE_SEP = "/";

    /**
     * Timeouts in seconds, matching CmdUtil's 30*60 = 1800 convention; 1800 is set for HFTP
     * downloads (non-gateway devices) and 300 for SFTP downloads (gateway devices).
     */
    private static final long HFTP_TIMEOUT = 30 * 60;
    private static final long SFTP_TIMEOUT = 5 * 60;

    /**
     * Set only on the SFTP path; it is shorter than the 75 used for commands in CmdUtil.
     */
    private static final long INTER_FRAME_TIMEOUT = 30;

    private static final long FIRST_FRAME_TIMEOUT = 5 * 60;

    /**
     * Listing entries dated before this year are rejected by matchCfcardFileByPeriod even when
     * they fall inside the window.
     */
    private static final int YEAR_1971 = 1971;

    private static final String CMD_COL_DIAG_INFO = "collect diagnostic information";

    private static final String CMD_RPM_DIAG_LOG_INFO = "rpm-diagnose log-collect";

    private static final String CMD_DIR_PATH = "dir {0}";

    private static final String CMD_DIS_STARTUP = "display startup";

    private static final String VRPCFG_DAT = "vrpcfg.dat";

    /**
     * Error codes of IngestConnectionException that handleException swallows so downloading
     * continues with the next file.
     */
    private static final String SEND_FAIL = "102";

    private static final String RECEIVE_ECHO_TIMEOUT = "107";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonLogFile.class);

    private CommonLogFile() {
    }

    /**
     * 采集启动配置文件，匹配到的文件加入文件列表
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param isCollectStartUp 是否已经查询过启动配置文件
     * @param fileNames 需要采集的文件列表
     * @param collectFile collectFile
     */
    public static void collectTransStartupFile(IContext iContext, INeAgent iNeAgent, boolean isCollectStartUp,
        Set<String> fileNames, CollectFile collectFile) {
        // 采集规则能匹配vrpcfg.dat时才查询启动配置文件
        if (Pattern.compile(collectFile.getPattern()).matcher(VRPCFG_DAT).find()) {
            // 仅在首次调用且路径为cfcard根目录时查询
            if (!isCollectStartUp && "cfcard:/".equals(collectFile.getAbsoPath())) {
                // Recorded like every other command, so the echo of "display startup" lands in the
                // cmd_echo evidence.
                String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_STARTUP);
                List<String> lineData = TableAnalyze.filterLineData("Startup saved-configuration file.*", result);
                // No matching line in the echo means no startup file is added.
                if (lineData.isEmpty()) {
                    return;
                }
                String[] split = TableAnalyze.getColumnBySplitBlank(lineData.get(0));
                // The last blank-separated token is taken as the file path; for example "Startup
                // saved-configuration file: cfcard:/a.cfg" yields "cfcard:/a.cfg".
                String transStartupFile = split[split.length - 1];
                // Checked as an exact full path against the user's choices, and an empty token is
                // never added.
                if (isMatchUserChoice(iContext, transStartupFile) && StringUtils.isNotEmpty(transStartupFile)) {
                    fileNames.add(transStartupFile);
                }
            }
        }
    }

    private static boolean isMatchPattern(CFCardInfo cfCardInfo, String pattern) {
        return Pattern.compile(pattern).matcher(cfCardInfo.getFileName()).find();
    }

    private static boolean isMatchTime(CollectFile collectFile, CFCardInfo cfCardInfo, int collectPeriod,
        CollectUnit unit) {
        // 忽略时间过滤，则直接匹配
        if (collectFile.isIgnoreTimeFilter()) {
            return true;
        }
        // A unit of ALL or a period of zero or less turns the time filter off.
        if (CollectUnit.ALL.equals(unit) || collectPeriod <= 0) {
            return true;
        }
        LocalDateTime now = LocalDateTime.now();
        switch (unit) {
            case MONTH:
                // For example a period of 2 with unit WEEK keeps only files dated strictly after
                // now minus 14 days.
                return matchCfcardFileByPeriod(cfCardInfo, now.minusMonths(collectPeriod));
            case WEEK:
                return matchCfcardFileByPeriod(cfCardInfo, now.minusWeeks(collectPeriod));
            case DAY:
                return matchCfcardFileByPeriod(cfCardInfo, now.minusDays(collectPeriod));
            default:
                LOGGER.warn("Unknow unit error, execute default collect all");
                return true;
        }
    }

    /**
     * 按时间段过滤cfcard目录中的文件
     *
     * @param cfCardInfo cfCardInfo
     * @param subDateTime subDateTime
     * @return True:匹配成功
     */
    private static boolean matchCfcardFileByPeriod(CFCardInfo cfCardInfo, LocalDateTime subDateTime) {
        // The date and time columns must match "MMM d yyyy HH:mm:ss" in English. Any other shape
        // throws DateTimeParseException, which escapes the filter stream and aborts
        // getMatchFileNames.
        LocalDateTime dateTime = LocalDateTime.parse(cfCardInfo.getDate() + " " + cfCardInfo.getTime(),
                DateTimeFormatter.ofPattern("MMM d yyyy HH:mm:ss", Locale.ENGLISH));
        Objects.requireNonNull(dateTime);
        return dateTime.isAfter(subDateTime) && dateTime.getYear() >= YEAR_1971;
    }

    private static List<String> getUserChoiceFiles(IContext iContext) {
        List<String> userChoiceFiles = new ArrayList<>();
        List<ResourceEntity> neLogFileList = iContext.getResources(EnumResourceType.LOG_FILE);
        if (neLogFileList == null || neLogFileList.isEmpty()) {
            return userChoiceFiles;
        }
        // Only NeLogFileInfo resources count, and the first character of each path is dropped
        // before it is stored.
        neLogFileList.stream()
                .filter(absResource -> absResource instanceof NeLogFileInfo)
                .forEach(absResource -> ((NeLogFileInfo) absResource).getFilePaths()
                        .forEach(fileName -> userChoiceFiles.add(fileName.substring(1))));
        return userChoiceFiles;
    }

    private static boolean isMatchCollectFile(CollectFile collectFile, String relativePath, String fileName) {
        // Drops everything up to and including the first colon, so "cfcard:/logfile/" becomes
        // "/logfile/" before the exact comparison. The regex may match anywhere in the file name.
        if (collectFile.getAbsoPath().substring(collectFile.getAbsoPath().indexOf(":") + 1)
                .equals(relativePath) && Pattern.compile(collectFile.getPattern()).matcher(fileName).find()) {
            return true;
        }
        return false;
    }

    /**
     * 执行采集诊断信息命令
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param logCollectConfig logCollectConfig
     */
    public static void sendInformationCmd(IContext iContext, INeAgent iNeAgent, LogCollectConfig logCollectConfig) {
        // The view is switched first because both diagnostic commands are sent in diagnose view.
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        String sspDiaRelativePath = "/";
        String diaRelativePath = "/logfile/";
        String sspDiaFile = "ssp_diagnostic_information.zip";
        String diaFile = "diagnostic_information.zip";

        List<CollectFile> cfs = new ArrayList<>();
        logCollectConfig.getAbsoPathMap().values().forEach(cfs::addAll);
        // anyMatch means each command runs at most once, however many rules cover its zip file.
        if (cfs.stream().anyMatch(collectFile -> isMatchCollectFile(collectFile, sspDiaRelativePath, sspDiaFile)
                && (collectFile.isIgnoreUserChoiceFilter()
                        || isUserChooseFile(iContext, sspDiaRelativePath, sspDiaFile)))) {
            // Sent with the 1800 s timeout and recorded as a middle result, like the second
            // command below.
            CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent, CMD_RPM_DIAG_LOG_INFO);
        }
        if (cfs.stream().anyMatch(collectFile -> isMatchCollectFile(collectFile, diaRelativePath, diaFile)
                && (collectFile.isIgnoreUserChoiceFilter()
                        || isUserChooseFile(iContext, diaRelativePath, diaFile)))) {
            CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent, CMD_COL_DIAG_INFO);
        }
    }

    /**
     * 判断是否需要对诊断日志进行执行逻辑
     *
     * @param iContext iContext
     * @param relativePath relativePath
     * @param fileName fileName
     * @return true 需要执行， false不需要执行
     */
    private static boolean isUserChooseFile(IContext iContext, String relativePath, String fileName) {
        List<String> userChoiceFiles = getUserChoiceFiles(iContext);
        // An empty choice list counts as everything chosen. Otherwise the drive prefix of each
        // choice is dropped, and the rest must equal relativePath + fileName, e.g.
        // "/logfile/diagnostic_information.zip".
        return userChoiceFiles.isEmpty() || userChoiceFiles.stream()
                .anyMatch(file -> file.substring(file.indexOf(":") + 1).equals(relativePath + fileName));
    }

    /**
     * 用户选择条件匹配
     *
     * @param iContext iContext
     * @param collectFile 采集文件配置
     * @param absoPath 绝对路径
     * @param cfCardInfo cfcard信息
     * @return True 匹配成功
     */
    private static boolean isMatchUserChoice(IContext iContext, CollectFile collectFile, String absoPath,
        CFCardInfo cfCardInfo) {
        // 忽略用户选择过滤
        if (collectFile.isIgnoreUserChoiceFilter()) {
            return true;
        }
        // Unlike isUserChooseFile, this compares the full path with drive prefix (absoPath +
        // name), and an empty choice list accepts every file.
        List<String> userChoiceFiles = getUserChoiceFiles(iContext);
        // 用户未选择任何文件
        return userChoiceFiles.isEmpty() || userChoiceFiles.stream()
                .anyMatch(file -> file.equals(absoPath + cfCardInfo.getFileName()));
    }

    /**
     * 判断某个文件，是否是用户选择的文件
     *
     * @param iContext iContext
     * @param absoFile 文件绝对路径
     * @return True 是用户选择的文件
     */
    private static boolean isMatchUserChoice(IContext iContext, String absoFile) {
        List<String> userChoiceFiles = getUserChoiceFiles(iContext);
        // 用户未选择任何文件
        return userChoiceFiles.isEmpty() || userChoiceFiles.stream().anyMatch(file -> file.equals(absoFile));
    }

    /**
     * 获取匹配的所有文件
     *
     * @param iContext[in] iNeAgent[in] config[in]
     * @return List<String>, 返回文件名称列表
     */
    public static List<String> getMatchFileNames(IContext iContext, INeAgent iNeAgent, LogCollectConfig config) {
        Map<String, List<CollectFile>> absoPathMap = config.getAbsoPathMap();
        Set<String> fileNames = new HashSet<>();
        // Set once a root rule matching the startup file has been handled, so the startup file
        // is only queried once.
        boolean isCollectStartUp = false;
        // Starts from user view so the "dir" commands run from a known view.
        CmdUtil.enterUserView(iContext, iNeAgent);
        for (Map.Entry<String, List<CollectFile>> entry : absoPathMap.entrySet()) {
            String absoPath = entry.getKey();
            List<CollectFile> collectFiles = entry.getValue();
            // Each path is listed with the 1800 s long-command timeout and recorded. A failed send
            // throws AcousticHornException and ends the whole scan.
            String result = CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent, MessageFormat.format(CMD_DIR_PATH,
                    absoPath));
            // 解析文件夹中的文件
            List<CFCardInfo> cfCardInfos = CFCardTableUtil.analyzeCFCardTable(result);
            for (CollectFile collectFile : collectFiles) {
                // Names are built from the rule's own absoPath rather than the map key, and the
                // Set drops duplicates that several rules produce.
                Set<String> collect = cfCardInfos.stream()
                        .filter(cfCardInfo -> isMatchPattern(cfCardInfo, collectFile.getPattern())
                                && isMatchTime(collectFile, cfCardInfo, config.getCollectPeriod(),
                                        config.getCollectUnit())
                                && isMatchUserChoice(iContext, collectFile, absoPath, cfCardInfo))
                        .map(cfCardInfo -> collectFile.getAbsoPath() + cfCardInfo.getFileName())
                        .collect(Collectors.toSet());
                fileNames.addAll(collect);
                // Receives the flag as it stood before this rule, so the first cfcard root rule
                // matching vrpcfg.dat triggers the query.
                collectTransStartupFile(iContext, iNeAgent, isCollectStartUp, fileNames, collectFile);
                // Because of |= the flag stays true once set, so later rules skip the startup
                // query.
                isCollectStartUp |= "cfcard:/".equals(collectFile.getAbsoPath())
                        && Pattern.compile(collectFile.getPattern()).matcher(VRPCFG_DAT).find();
            }
        }
        // Returned in ascending string order, so downloads run in a predictable sequence.
        return fileNames.stream().sorted().collect(Collectors.toList());
    }

    /**
     * 下载所有匹配的文件
     *
     * @param iContext[in] iNeAgent[in] fileList[in]
     */
    public static void downloadFiles(IContext iContext, INeAgent iNeAgent, List<String> fileList) {
        // One config object is shared by all files, and each branch resets the fields it uses
        // before sending.
        CommandConfig commandConfig = new CommandConfig();
        for (String fileName : fileList) {
            LOGGER.info("Download file: {}", fileName);
            try {
                // Throws AcousticHornException when the task is stopped. It is not caught here, so
                // the remaining files are skipped.
                CmdUtil.checkStopSignal(iContext);
                NeBaseInfo neInfo = iContext.getNeInfo();
                ICmdResponse iCmdResponse;
                if (neInfo.getGateWayFlag()) {
                    commandConfig.setTimeout(SFTP_TIMEOUT);
                    commandConfig.setInterFrameTimeout(INTER_FRAME_TIMEOUT);
                    commandConfig.setFirstFrameTimeout(FIRST_FRAME_TIMEOUT);
                    iCmdResponse = CmdUtil.sendSftp(iContext, iNeAgent, fileName, commandConfig);
                } else {
                    commandConfig.setTimeout(HFTP_TIMEOUT);
                    iCmdResponse = CmdUtil.sendHftp(iContext, iNeAgent, fileName, commandConfig);
                }
                // A failed or missing response is only logged, and the loop moves on to the next
                // file.
                if (iCmdResponse == null || !iCmdResponse.isStatus()) {
                    LOGGER.error("Download file error, {}", fileName);
                }
            } catch (IngestConnectionException ex) {
                LOGGER.error("Download file error, {} {}", fileName, ex.getMessage());
                // Returns for codes 102 and 107. Any other code is rethrown and ends the loop.
                handleException(ex);
            }
        }
        LOGGER.info("Finish getting logfile");
    }

    private static void handleException(IngestConnectionException ex) {
        // 发送失败或者接收回显超时时忽略该异常，继续下载后续文件；其他错误继续抛出
        if (RECEIVE_ECHO_TIMEOUT.equals(ex.getErrorCode()) || SEND_FAIL.equals(ex.getErrorCode())) {
            return;
        } else {
            throw ex;
        }
    }
}

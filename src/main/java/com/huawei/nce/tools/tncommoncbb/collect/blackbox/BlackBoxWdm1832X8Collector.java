/*
 * Collects black-box logs from a WDM NE by walking its physical boards and sending commands
 * through the NE agent. collectLog resolves the SCC board, optionally gathers its operation log
 * and narrows the board list to the caller's filter. It then runs three passes: a standard
 * per-board pass, a second pass over boards whose type matches WANTED_BD_1832X8, and, unless only
 * paths are wanted, a reset-log pass gated by software version. Every pass appends to one shared
 * result list, so a board can appear there more than once. The second pass rewrites main-control
 * bids 81/82 to 12/13 inside the board objects, and the reset pass sees those rewritten bids.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxCmdSendUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxPackUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxSpecificLogUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LogFileCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class BlackBoxWdm1832X8Collector implements IBlackBoxCollector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxWdm1832X8Collector.class);

    /**
     * Lower bound of the inclusive software-version window in which handleBdResetData sends no
     * commands; versions are compared with String.compareTo, so ordering goes character by
     * character.
     */
    private static final String VERSION_LIMIT_START = "5-67-05-20";

    /**
     * Upper bound of that window; for example "5-67-09-01" is greater at the first differing
     * character ('9' > '8'), so it lies outside the window and reset logs are queried.
     */
    private static final String VERSION_LIMIT_END = "5-67-08-13";

    /**
     * Raw bids of the two main-control boards as the NE reports them; convertBid maps them to 12
     * and 13.
     */
    private static final String MAIN_CONTROL_1_BID = "81";

    private static final String MAIN_CONTROL_2_BID = "82";

    /**
     * Converted bids that handleUSData and handleBdReset test to recognise the main-control
     * boards.
     */
    private static final String MAIN_CONTROL_1_CONVERT_BID = "12";

    private static final String MAIN_CONTROL_2_CONVERT_BID = "13";

    /**
     * Used with String.matches against the lower-cased board type, so the whole type must equal
     * one of these names: "em6f" qualifies, "em6f2" does not.
     */
    private static final String LOG_QUERY_WANTED_BD_03 = "efs8|ef8f|em6t|em6f";

    /**
     * Used with Matcher.find, case-insensitive, so any board type that merely contains one of
     * these names is picked for the second pass.
     */
    private static final String WANTED_BD_1832X8 = "scc|EM6F|EM6T|EF8F|egs4|efs8";

    /**
     * Copy source directory for main-control boards in the second pass, used in place of the
     * configured non-SCC paths.
     */
    private static final List<String> BLACK_BOX_COVER_SCC_BOARD_DIR = Collections.singletonList("ofs1/log");

    /**
     * Key into the log-query config map and passed to the pack check; null when built by the
     * no-argument constructor.
     */
    private String deviceType;

    private INeAgent iNeAgent;

    public BlackBoxWdm1832X8Collector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    /**
     * Yields an instance with no device type or agent; getBlackBoxCollector builds one bound to a
     * given NE.
     */
    public BlackBoxWdm1832X8Collector() {
        this(null, null);
    }

    /**
     * Returns an empty list and does nothing more when no SCC id can be resolved; otherwise
     * returns the entries gathered by all passes.
     */
    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);
        // 调用黑匣子日志收集核心逻辑
        List<BlackBoxLogFile> allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        // The SCC id comes from the full discovered list before any filter applies, so it still
        // resolves when the filter leaves the SCC board out.
        String sccId = BlackBoxLogCollectUtil.getSccId(iNeAgent, allPhyboards);

        if (StringUtils.isEmpty(sccId)) {
            LOGGER.error("Get scc Id failed");
            return Collections.emptyList();
        }

        BlackBoxLogFile sccBoard = BlackBoxLogCollectUtil.getBoardInfoByBid(sccId, allPhyboards);

        // Operation logs are taken from the SCC board only, and are skipped when the caller only
        // wants paths.
        if (!bOnlyPath) {
            // 采集操作日志
            BlackBoxSpecificLogUtil.collectOplog(sccBoard, iNeAgent);
        }

        // A non-empty caller filter replaces the discovered boards entirely; a null or empty
        // filter keeps them.
        if (CollectionUtils.isNotEmpty(filterParamList)) {
            allPhyboards = filterParamList;
        }

        if (!bOnlyPath) {
            // The cache check runs only for real collection; a path-only call keeps the list
            // unchanged.
            allPhyboards = CacheUtil.checkAndCacheLogBoard(allPhyboards);
        }
        List<NeLogFileInfo> neLogFileInfos = new ArrayList<>();
        // An empty version stops handlePhyBoards after the standard pass.
        String neVersion = BlackBoxCollectHelper.queryNeSoftVersion();

        handlePhyBoards(sccId, allPhyboards, neVersion, neLogFileInfos, bOnlyPath);
        LoggerUtil.logCommonInfoWithSize(ContextCache.getInstance().getData().getIContext(),
                "success", neLogFileInfos.size());
        return neLogFileInfos;
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_1832X8.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        return new BlackBoxWdm1832X8Collector(deviceTypeParam, iNeAgentParam);
    }

    /**
     * Runs the passes in order. The standard pass always runs. An empty version returns before the
     * business-thread and reset passes, and reset logs are also skipped for path-only calls.
     */
    private void handlePhyBoards(String sccId, List<BlackBoxLogFile> allPhyboards, String neVersion,
            List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath) throws StopCollectExceptiopn {
        // 标准流程
        handleBBLogByHFCP(sccId, allPhyboards, neLogFileInfos, bOnlyPath);

        if (StringUtils.isEmpty(neVersion)) {
            LOGGER.error("[FAULT] The softVersion of {} type's NE {} is empty", deviceType,
                    ContextCache.getInstance().getNeId());
            return;
        }

        // 抓取业务线程的错误信息
        handleUSData(sccId, allPhyboards, neLogFileInfos, bOnlyPath);

        if (!bOnlyPath) {
            // 获取指定单板复位日志
            handleBdResetData(neVersion, allPhyboards);
        }
    }

    /**
     * 标准流程
     */
    private void handleBBLogByHFCP(String sccId, List<BlackBoxLogFile> allPhyboards,
            List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath) throws StopCollectExceptiopn {
        // 逐个单板进行日志封装
        for (BlackBoxLogFile eachBoard : allPhyboards) {
            // Each board takes exactly one branch and adds exactly one entry: a packed archive
            // when packing applies, default collection when the board has no user paths, or the
            // user-listed files otherwise.
            List<String> paramFileNameList = eachBoard.getFilePaths();
            List<String> filePaths = new ArrayList<>();
            NeLogFileInfo bdLogFileInfo = new NeLogFileInfo();
            // 满足打包条件时走压缩抓取
            if ((!bOnlyPath) && BlackBoxPackUtil.checkAndPackLog(deviceType, filePaths, sccId, eachBoard)) {
                bdLogFileInfo.setFilePaths(filePaths);
                bdLogFileInfo.setBid(eachBoard.getBid());
                neLogFileInfos.add(bdLogFileInfo);
            } else if (CollectionUtils.isEmpty(paramFileNameList)) {
                // 采集日志
                handleBoard(sccId, eachBoard, neLogFileInfos, bOnlyPath);
            } else {
                // 执行用户指定采集的日志
                bdLogFileInfo =
                        BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, eachBoard, paramFileNameList);
                neLogFileInfos.add(bdLogFileInfo);
            }
        }
    }

    /**
     * A non-SCC board gets an empty NeLogFileInfo with no bid or paths. A board counts as SCC when
     * its bid equals sccId or the configured SCC regex is found anywhere in its type, and it is
     * then copied from the configured SCC log paths.
     */
    private void handleBoard(String sccId, BlackBoxLogFile boardLog, List<NeLogFileInfo> neLogFileInfos,
            boolean bOnlyPath) throws StopCollectExceptiopn {
        // 判断当前单板是否为scc
        String boardType = "NON_SCC";
        String regex = LogFileCollectUtil.getLogDir().getSccRegex();
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(boardLog.getBoardType());
        if (matcher.find()) {
            boardType = "SCC";
        }
        String bidSlot = boardLog.getBid();
        NeLogFileInfo neLogFileInfo = new NeLogFileInfo();
        if (bidSlot.equals(sccId) || "SCC".equals(boardType)) {
            // SCC单板使用COPY到指定目录方式采集日志
            List<String> sccLogPathList = LogFileCollectUtil.getLogDir().getSccLogPathList();
            neLogFileInfo = BlackBoxLogCmdUtil.queryAndCollectLogByCopy(boardLog, sccId, sccLogPathList, iNeAgent,
                    bOnlyPath);
        }
        neLogFileInfos.add(neLogFileInfo);
    }

    /**
     * 抓取业务线程的错误信息
     */
    private void handleUSData(String sccId, List<BlackBoxLogFile> allPhyboards, List<NeLogFileInfo> neLogFileInfos,
            boolean bOnlyPath) throws StopCollectExceptiopn {
        // Only boards whose type contains a WANTED_BD_1832X8 name are handled; the rest add no
        // entry in this pass.
        for (BlackBoxLogFile singleBdLogFile : allPhyboards) {
            String boardType = singleBdLogFile.getBoardType();
            Pattern compile = Pattern.compile(WANTED_BD_1832X8, Pattern.CASE_INSENSITIVE);
            Matcher matcher = compile.matcher(boardType);
            if (!matcher.find()) {
                continue;
            }
            String convertBid = convertBid(singleBdLogFile.getBid());
            // The converted bid is written back into the board object, so the reset pass and the
            // returned entries see 12 or 13 instead of 81 or 82.
            singleBdLogFile.setBid(convertBid);
            // Clearing the paths keeps control boards out of the user-path branch, so unless
            // packed they are always copied from BLACK_BOX_COVER_SCC_BOARD_DIR.
            if (MAIN_CONTROL_1_CONVERT_BID.equals(convertBid) || MAIN_CONTROL_2_CONVERT_BID.equals(convertBid)) {
                // 若为控制板，不关注配置用户指定采集的文件路径配置
                singleBdLogFile.setFilePaths(Collections.emptyList());
            }
            List<String> logFilePathes = singleBdLogFile.getFilePaths();
            NeLogFileInfo neLogFileInfo = new NeLogFileInfo();
            List<String> filePaths = new ArrayList<>();
            // Follows the same pack-first rule as the standard pass; the packed entry carries the
            // converted bid.
            if ((!bOnlyPath) && BlackBoxPackUtil.checkAndPackLog(deviceType, filePaths, sccId, singleBdLogFile)) {
                neLogFileInfo.setFilePaths(filePaths);
                neLogFileInfo.setBid(singleBdLogFile.getBid());
            } else if (CollectionUtils.isEmpty(logFilePathes)) {
                if (MAIN_CONTROL_1_CONVERT_BID.equals(convertBid) || MAIN_CONTROL_2_CONVERT_BID.equals(convertBid)) {
                    // 控制板通过COPY方式采集
                    neLogFileInfo = BlackBoxLogCmdUtil.queryAndCollectLogByCopy(singleBdLogFile, sccId,
                            BLACK_BOX_COVER_SCC_BOARD_DIR, iNeAgent, bOnlyPath);
                } else {
                    // 非控制板处理
                    List<String> nonSccLogPathList = LogFileCollectUtil.getLogDir().getNonSccLogPathList();
                    // Non-control boards use the configured non-SCC log paths.
                    neLogFileInfo = BlackBoxLogCmdUtil.nonSCCollectByMapOrCopy(iNeAgent, singleBdLogFile, sccId,
                            nonSccLogPathList, bOnlyPath);
                }
            } else {
                // 执行用户指定采集的日志
                neLogFileInfo = BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, singleBdLogFile,
                        logFilePathes);
            }
            neLogFileInfos.add(neLogFileInfo);
        }
    }

    /**
     * 获取指定单板复位日志
     */
    private void handleBdResetData(String neVersion, List<BlackBoxLogFile> allPhyboards) throws StopCollectExceptiopn {
        // A device type missing from the config yields empty maps. Control boards still get their
        // fixed commands, while wanted-type boards get an errlog fetch but no file queries.
        Map<String, Map<Integer, Map<Integer, List<String>>>> logQueryConfigMap =
                ConfigManager.getInstance().getLogQueryConfigMap();
        Map<Integer, Map<Integer, List<String>>> logQueryCategory =
                logQueryConfigMap.getOrDefault(deviceType, Collections.emptyMap());
        // 网元当前版本不在版本范围内时处理
        if (neVersion.compareTo(VERSION_LIMIT_START) < 0 || neVersion.compareTo(VERSION_LIMIT_END) > 0) {
            // One NE-wide errlog command is sent before any per-board commands.
            BlackBoxCmdSendUtil.sendErrlogCmd(":errlog", iNeAgent);
            // 遍历单板，指定类型日志
            Map<Integer, List<String>> logQueryTypeMap = logQueryCategory.getOrDefault(1, Collections.emptyMap());
            for (BlackBoxLogFile singleBd : allPhyboards) {
                // Bids may already have been converted by handleUSData; convertBid returns 12 and
                // 13 unchanged, so converting again gives the same value.
                String convertedBid = convertBid(singleBd.getBid());
                // Lower-casing lets the whole-string LOG_QUERY_WANTED_BD_03 match accept
                // upper-case types such as "EM6F".
                String boardType = singleBd.getBoardType().toLowerCase(Locale.ENGLISH);
                handleBdReset(convertedBid, boardType, logQueryTypeMap);
            }
        }
    }

    /**
     * A control board gets an errlog fetch and a query for "bb9.log". A wanted-type board gets an
     * errlog fetch plus one query per configured file. The two checks are independent, so a board
     * meeting both gets both sets.
     */
    private void handleBdReset(String bid, String boardType, Map<Integer, List<String>> logQueryTypeMap)
            throws StopCollectExceptiopn {
        // 若为控制板，无需判断类型，直接错误复位主备控制扳日志, 已经转化为12和13
        if (MAIN_CONTROL_1_CONVERT_BID.equals(bid) || MAIN_CONTROL_2_CONVERT_BID.equals(bid)) {
            String mmlCmd = ":mon-get-errlog:" + bid;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            mmlCmd = ":log-query:" + bid + ",\"bb9.log\"";
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }

        // 若为指定类型单板，查询指定单板的相关日志
        if (boardType.matches(LOG_QUERY_WANTED_BD_03)) {
            sendLogQueryByConfig(bid, logQueryTypeMap.getOrDefault(1, Collections.emptyList()));
        }
    }

    /**
     * 转化主备控制扳Bid
     */
    private String convertBid(String bid) {
        // Maps 81 to 12 and 82 to 13; any other bid, including null, is returned unchanged.
        String slotId;
        if (MAIN_CONTROL_1_BID.equals(bid)) {
            slotId = MAIN_CONTROL_1_CONVERT_BID;
        } else if (MAIN_CONTROL_2_BID.equals(bid)) {
            slotId = MAIN_CONTROL_2_CONVERT_BID;
        } else {
            slotId = bid;
        }
        return slotId;
    }

    /**
     * Sends one errlog fetch, then one log-query per name; for bid "3" and name "a.log" the second
     * command is :log-query:3,"a.log". An empty list sends only the errlog fetch.
     */
    private void sendLogQueryByConfig(String bid, List<String> logTypes) throws StopCollectExceptiopn {
        String mmlCmd = ":mon-get-errlog:" + bid;
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        for (String logType : logTypes) {
            mmlCmd = ":log-query:" + bid + "," + "\"" + logType + "\"";
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }
    }
}

/*
 * Collects black-box logs for the device behind the agent. collectLog queries all boards and finds
 * the master (scc) board id, and returns an empty list before sending anything if that id is
 * empty. Unless only paths are wanted, it collects the scc board's operation log, backs up each
 * board, and exports logs by MML. handlePhyBoards then sorts each board. Boards matching the skip
 * patterns are dropped, and listed non-CPU boards go to NoCpuBoardLogCollectUtil. All remaining
 * boards are collected by requested file paths, by packing, or by copying directories. The scc id
 * is passed to every collection call.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxCmdSendUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxPackUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxRegexUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxSpecificLogUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LogFileCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.NoCpuBoardLogCollectUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * description wdm1800 blackBox log collector
 *
 */
public class BlackBoxWdm1800Collector implements IBlackBoxCollector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxWdm1800Collector.class);
    /**
     * isNonCpuBoard checks whether an entry contains the board type, ignoring case, so upper- and
     * lower-case entries both match.
     */
    private static final String[] NON_CPU_BOARD = {"tn11mr8", "tn11mr2", "tn11mr4", "tn11mb2", "tn11cmr2",
            "tn11cmr4", "tn11acs", "tn11scs", "tn11dcm", "tn11dmr1", "tn11dcu", "tn11itl", "tn11sbm2", "tn11bmd4",
            "tn13fiu", "tn14fiu", "tn11bmd8", "tn11gfu", "tn11m08", "tn11d08", "tn52sti", "tn12fiu", "tn11ecom",
            "tn11wsmd4", "tn11wsmd2", "tn11wsm6", "tn11rdu6", "tn12va1", "tn12va4", "tn12wsm9", "tn12wsd9",
            "tn13wsm9", "tn13wsd9", "tn11hba", "tn14wsm9", "tn12dcp", "tn12itl", "tn12olp", "tn11mr8v", "tn11rdu9",
            "tn12wsmd2", "tn21mr2", "tn21mr4", "tn21mb2", "tn21cmr1", "tn21cmr2", "tn21cmr4", "tn21dmr1", "tn21dfiu",
            "tn51fcd", "tn11sfiu", "tn11wsmd2b", "tn12wsmd4", "tn11wsmd4b", "tn12wsmd4b", "tn96olp", "tn21fiu",
            "TNY1XCT1", "TNV1XCS", "TMB1ELOM", "TMB1LDX", "TMB1LDCA", "TMB1LDC", "TMB1LDCD", "TMK1MDCA"};

    /**
     * Both fields are null when built by the no-argument constructor; collectLog needs them set
     * through the other constructor or getBlackBoxCollector.
     */
    private String deviceType;
    private INeAgent iNeAgent;

    public BlackBoxWdm1800Collector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    public BlackBoxWdm1800Collector() {
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);
        // The full board list is queried even when the request names boards, because the scc id
        // and scc board are looked up in it.
        List<BlackBoxLogFile> allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        String sccId = BlackBoxLogCollectUtil.getSccId(iNeAgent, allPhyboards);
        if (StringUtils.isEmpty(sccId)) {
            LOGGER.error("Get scc Id failed");
            return Collections.emptyList();
        }
        // The scc board comes from the full list, not the request list, so it is found even when
        // the request leaves it out.
        BlackBoxLogFile sccBoard = BlackBoxLogCollectUtil.getBoardInfoByBid(sccId, allPhyboards);

        if (!bOnlyPath) {
            // The operation log is collected before the request list is applied, so it runs
            // whatever boards were requested.
            BlackBoxSpecificLogUtil.collectOplog(sccBoard, iNeAgent);
        }

        // 请求中带有单板列表时使用请求的单板，否则使用全部单板
        if (CollectionUtils.isNotEmpty(filterParamList)) {
            allPhyboards = filterParamList;
        }
        // Boards are removed in place, so the list must support Iterator.remove. When the request
        // list is in use, the caller's own list, also passed on below as filterParamList, loses
        // its boards with an empty type.
        filterNullBoards(allPhyboards);

        // 只提取路径接口不需要缓存，其余接口需要缓存
        if (!bOnlyPath) {
            // Only the boards returned by the cache check are backed up and collected below.
            allPhyboards = CacheUtil.checkAndCacheLogBoard(allPhyboards);
        }

        // 对于只提取路径的接口不需要备份
        // The interface that only extracts the path does not need to be backed up
        if (!bOnlyPath) {
            // The backup runs before any per-board collection, so dumps and copies see the
            // backed-up data.
            backupBb(allPhyboards);
        }
        List<NeLogFileInfo> neLogFileInfos = new ArrayList<>();
        handlePhyBoards(sccBoard, allPhyboards, neLogFileInfos, bOnlyPath, filterParamList);
        LoggerUtil.logCommonInfoWithSize(ContextCache.getInstance().getData().getIContext(), "success",
                neLogFileInfos.size());
        return neLogFileInfos;
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_1800.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        return new BlackBoxWdm1800Collector(deviceTypeParam, iNeAgentParam);
    }

    private void handlePhyBoards(BlackBoxLogFile sccBoard, List<BlackBoxLogFile> allPhyboards,
                                 List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath, List<BlackBoxLogFile> filterParamList)
            throws StopCollectExceptiopn {
        String sccId = sccBoard.getBid();
        for (BlackBoxLogFile eachBoard : allPhyboards) {
            String bidName = eachBoard.getBoardType();

            // 匹配跳过规则的单板不采普通日志
            // Boards matching the skip pattern do not collect normal logs
            boolean matchPattern = BlackBoxRegexUtil.isMatchPattern(bidName, "efi|piu|aux|ate|fan",
                    "11AUX|12AUX|15AUX|16AUX|21AUX|18EFI");
            if (matchPattern) {
                continue;
            }
            // Non-CPU boards never add to neLogFileInfos here; in path-only mode they are skipped
            // entirely.
            if (isNonCpuBoard(bidName)) {
                if (!bOnlyPath) {
                    NoCpuBoardLogCollectUtil.collectNoCpuBoard(eachBoard, filterParamList, iNeAgent, deviceType);
                }
                continue;
            }
            List<String> paramFileNameList = eachBoard.getFilePaths();

            // 判断请求参数中是否带有文件路径，带有则按单板单个文件下载，没带有则走整板整个文件夹下载
            // Determine whether the request carries file paths. If so, the single files of the
            // board are downloaded, otherwise the entire folder of the board is downloaded
            if (CollectionUtils.isEmpty(paramFileNameList)) {
                // With no requested paths, the whole board is collected by packing or by directory
                // copy.
                handleCpuBoard(sccId, eachBoard, neLogFileInfos, bOnlyPath);
            } else {
                // bOnlyPath is not passed here, so requested files take the same route in
                // path-only mode.
                NeLogFileInfo bdLogFileInfo = BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, eachBoard,
                        paramFileNameList);
                neLogFileInfos.add(bdLogFileInfo);
            }
        }
    }

    /**
     * 判断所采集的单板是否为非中央CPU单板
     *
     * @param bidName board name
     * @return true if the board is a non cpu board
     */
    private boolean isNonCpuBoard(String bidName) {
        // Example: type "MR8" matches entry "tn11mr8" because that entry contains it, ignoring
        // case. An empty type would match every entry, but filterNullBoards has already removed
        // those boards. A null type matches none.
        boolean nonCpuBoardFlag = false;
        for (String board : NON_CPU_BOARD) {
            if (StringUtils.containsIgnoreCase(board, bidName)) {
                nonCpuBoardFlag = true;
                break;
            }
        }
        return nonCpuBoardFlag;
    }

    /**
     * 采集CPU单板日志，主控板和16aux采集log前先向主控板发送dump命令，后续采集
     *
     * @param sccId master board id
     * @param boardLog board to collect
     * @param neLogFileInfos log file info
     * @param bOnlyPath whether only the paths are needed
     * @throws StopCollectExceptiopn if the collection is stopped
     */
    private void handleCpuBoard(String sccId, BlackBoxLogFile boardLog, List<NeLogFileInfo> neLogFileInfos,
                                boolean bOnlyPath) throws StopCollectExceptiopn {
        // 判断采集单板是scc还是非scc
        // 记录单板是否为scc SCC单板类型
        // Judging that the collected board is scc or non-scc
        String boardType = "NON_SCC";
        String bidName = boardLog.getBoardType();
        // The scc regex and both log path lists come from this one directory config.
        BlackBoxCollectDir blackBoxCollectDir = LogFileCollectUtil.getLogDir();
        String sccRegex = blackBoxCollectDir.getSccRegex();
        Pattern compile = Pattern.compile(sccRegex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compile.matcher(bidName);
        // find() accepts a match anywhere in the board type, and the pattern is case-insensitive.
        if (matcher.find()) {
            boardType = "SCC";
        }
        boolean sendDumpFlag = "SCC".equals(boardType) || StringUtils.containsIgnoreCase(bidName, "16aux");
        // The dump is sent before packing or copying, so its output can be included in the
        // collected logs.
        if (!bOnlyPath && sendDumpFlag) {
            BlackBoxCmdSendUtil.sendDumpCmd(iNeAgent, sccId);
        }

        String bidSlot = boardLog.getBid();
        NeLogFileInfo neLogFileInfo = new NeLogFileInfo();
        List<String> filePaths = new ArrayList<>();

        // 先尝试打包日志，只提取路径或打包失败时按目录拷贝采集
        // Try to pack the logs first; collect by copying the directories when only the paths
        // are needed or packing fails
        if (bOnlyPath || !BlackBoxPackUtil.checkAndPackLog(deviceType, filePaths, sccId, boardLog)) {
            // 主控板使用sccLogPathList，其余单板使用nonSccLogPathList
            if (bidSlot.equals(sccId) || "SCC".equals(boardType)) {
                List<String> sccLogPathList = blackBoxCollectDir.getSccLogPathList();
                neLogFileInfo = BlackBoxLogCmdUtil.queryAndCollectLogByCopy(boardLog, sccId, sccLogPathList, iNeAgent,
                        bOnlyPath);
            } else {
                List<String> nonSccLogPathList = blackBoxCollectDir.getNonSccLogPathList();
                neLogFileInfo = BlackBoxLogCmdUtil.queryAndCollectLogByCopy(boardLog, sccId, nonSccLogPathList,
                        iNeAgent, bOnlyPath);
            }
            neLogFileInfos.add(neLogFileInfo);
        } else {
            // On a successful pack, the entry carries the bid and the paths filled in by
            // checkAndPackLog.
            neLogFileInfo.setBid(bidSlot);
            neLogFileInfo.setFilePaths(filePaths);
            neLogFileInfos.add(neLogFileInfo);
        }
    }

    /**
     * description 备份问题定位信息
     * 使用MML命令“:mon-backup-bb:<bid>”备份各单板，然后导出日志
     *
     * @param allPhyboards 单板列表 board list
     * @throws StopCollectExceptiopn 采集被中断 if the collection is stopped
     */
    private void backupBb(List<BlackBoxLogFile> allPhyboards) throws StopCollectExceptiopn {
        // Sends one backup command per board, then the two export commands once after all boards,
        // not once per board.
        String bidSlot;
        for (BlackBoxLogFile eachBoard : allPhyboards) {
            bidSlot = eachBoard.getBid();
            String mmlCmd = ":mon-backup-bb:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }
        CmdSender.sendCmd(":cfg-gsp-test:\"asontest exportlog\"", CmdTypeEnum.MML, iNeAgent);
        CmdSender.sendCmd(":cfg-gsp-test:\"exportalllog\"", CmdTypeEnum.MML, iNeAgent);
    }

    /**
     * remove boards without board type
     *
     * @param allPhyboards all boards
     */
    private void filterNullBoards(List<BlackBoxLogFile> allPhyboards) {
        // An explicit iterator is needed because removing inside a for-each loop would throw
        // ConcurrentModificationException.
        for (Iterator<BlackBoxLogFile> iterator = allPhyboards.iterator(); iterator.hasNext(); ) {
            BlackBoxLogFile blackBoxLogFile = iterator.next();
            String boardType = blackBoxLogFile.getBoardType();
            if (StringUtils.isEmpty(boardType)) {
                iterator.remove();
            }
        }
    }
}

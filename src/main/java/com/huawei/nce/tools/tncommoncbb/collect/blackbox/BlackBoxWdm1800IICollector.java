/*
 * Collects black-box logs from a WDM 1800II network element. collectLog sends an errlog command,
 * reads the board list, finds the main control board and reads the NE software version. When not
 * in path-only mode, it first sends per-board MML log-query commands chosen by version range and
 * board type, then collects each matching board's logs into one shared list of NeLogFileInfo
 * entries. All private handlers use the deviceType and iNeAgent fields. Board ids 81 and 82 are
 * mapped to 12 and 13, and that mapped id is written back onto each collected board object.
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

/**
 * WDM 1800II 黑匣子日志采集器
 */
public class BlackBoxWdm1800IICollector implements IBlackBoxCollector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxWdm1800IICollector.class);
    /**
     * MML command prefixes; the board id is appended directly after the trailing colon, and
     * log-query adds a quoted file argument after a comma.
     */
    private static final String MMLCMD_PTC_GET_BDCHIP = ":ptc-get-bdchip:";
    private static final String MMLCMD_LOG_QUERY = ":log-query:";
    private static final String MMLCMD_MON_GET_ERRLOG = ":mon-get-errlog:";
    /**
     * Control board ids as reported (81, 82) and the ids convertBid maps them to (12, 13).
     */
    private static final String ACTIVE_CONTROL_BID = "81";
    private static final String MAIN_CONTROL_BID = "82";
    private static final String ACTIVE_CONTROL_CONVERT_BID = "12";
    private static final String MAIN_CONTROL_CONVERT_BID = "13";
    /**
     * Opens a quoted file argument starting with "bd"; sendLogQueryByBoard appends the bid, a
     * suffix and the closing quote, so bid 7 gives ,"bd7ial.log".
     */
    private static final String IAL_STR = ",\"bd";

    /**
     * Selects the log-query config for this device and is passed to packing; it is null in an
     * instance built with the no-argument constructor.
     */
    private String deviceType;

    private INeAgent iNeAgent;

    public BlackBoxWdm1800IICollector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    /**
     * Builds a prototype with null fields, used only to call getCollectRule or
     * getBlackBoxCollector, which returns a working instance.
     */
    public BlackBoxWdm1800IICollector() {
        this(null,null);
    }

    /**
     * The board list and main control id come from the NE even when a filter list is given, so the
     * control board is always found among the discovered boards.
     */
    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath) throws StopCollectExceptiopn {
        LoggerUtil.logDeviceInfo(deviceType,iNeAgent);
        // The errlog command is sent before the board list is read through the same agent.
        BlackBoxCmdSendUtil.sendErrlogCmd(":errlog", iNeAgent);
        // 通过errlog得到所有板卡信息
        List<BlackBoxLogFile> allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        // 获取主控板ID
        String sccId= BlackBoxLogCollectUtil.getSccId(iNeAgent, allPhyboards);
        // Without a main control id nothing is collected and an immutable empty list is returned.
        if (StringUtils.isEmpty(sccId)) {
            LOGGER.error("Get scc Id failed");
            return Collections.emptyList();
        }
        // Looked up before the filter replaces allPhyboards, so the control board is known even if
        // the caller's filter omits it.
        BlackBoxLogFile sccBoard=BlackBoxLogCollectUtil.getBoardInfoByBid(sccId,allPhyboards);
        String neVersion = BlackBoxCollectHelper.queryNeSoftVersion();
        // A non-empty filter replaces the discovered boards entirely rather than narrowing them.
        if (CollectionUtils.isNotEmpty(filterParamList)) {
            allPhyboards = filterParamList;
        }
        // Skipped in path-only mode, so path queries list boards that a real collection has
        // already cached.
        if (!bOnlyPath) {
            // 过滤掉已抄读的板卡
            allPhyboards=CacheUtil.checkAndCacheLogBoard(allPhyboards);
        }
        List<NeLogFileInfo> neLogFileInfos =new ArrayList<>();
        // Results are appended in place to neLogFileInfos; an empty version leaves it empty, and
        // the success log then reports size 0.
        handlePhyBoardsByVersion(neVersion,sccBoard,allPhyboards,neLogFileInfos,bOnlyPath);
        LoggerUtil.logCommonInfoWithSize(ContextCache.getInstance().getData().getIContext(),"success",neLogFileInfos.size());
        return neLogFileInfos;
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_1800II.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        return new BlackBoxWdm1800IICollector(deviceTypeParam,iNeAgentParam);
    }

    private void handlePhyBoardsByVersion(String neVersion, BlackBoxLogFile sccBoard, List<BlackBoxLogFile> allPhyboards, List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath) throws StopCollectExceptiopn {
        // An empty version stops both the reset queries and the log collection.
        if (StringUtils.isEmpty(neVersion)) {
            LOGGER.error("[FAULT] The softVersion of {} type's NE {} is empty",
                    new Object[]{deviceType, ContextCache.getInstance().getNeId()});
            return;
        }
        // Query commands are sent only in real collection mode and always before any log is copied
        // in handleLogData.
        if (!bOnlyPath) {
            handleBdResetData(neVersion,allPhyboards);
        }
        handleLogData(sccBoard,allPhyboards,neLogFileInfos,bOnlyPath);
    }

    private void handleLogData(BlackBoxLogFile sccBoard, List<BlackBoxLogFile> allPhyboards, List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath) throws StopCollectExceptiopn {
        if (!bOnlyPath) {
            // The operation log is collected once per run from the main control board, not per
            // board.
            BlackBoxSpecificLogUtil.collectOplog(sccBoard,iNeAgent);
        }
        // Read before the loop; doHandleUSData later rewrites bids on board objects, but the
        // string captured here stays as discovered.
        String sccId = sccBoard.getBid();
        for (BlackBoxLogFile singleBdLogFile :allPhyboards) {
            // Board type must be non-null. Matching below uses find, so "tn12scc" matches while
            // "ex1" is skipped.
            String boardType = singleBdLogFile.getBoardType().toLowerCase(Locale.ENGLISH);
            Pattern compile = Pattern.compile("scc|em6f|em6t|ef8f",Pattern.CASE_INSENSITIVE);
            Matcher matcher = compile.matcher(boardType);
            if (!matcher.find()) {
                continue;
            }
            // 把主控板brd log 放到list中
            String regex = LogFileCollectUtil.getLogDir().getSccRegex();
            compile = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            matcher = compile.matcher(boardType);
            if (matcher.find()) {
                handleSccBBLog(sccId,singleBdLogFile,neLogFileInfos,bOnlyPath);
            }
            // 打包或抄读单板日志
            doHandleUSData(sccId,singleBdLogFile,neLogFileInfos,bOnlyPath);
        }
    }

    private void doHandleUSData(String sccId, BlackBoxLogFile singleBdLogFile, List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath) throws StopCollectExceptiopn {

        // Mutates the board object, including elements of the caller's filter list, e.g. bid "81"
        // becomes "12".
        String convertBid = convertBid(singleBdLogFile.getBid());
        singleBdLogFile.setBid(convertBid);
        // Converted control boards have requested file paths cleared, so they are never collected
        // as assigned files; they go through packing or map/copy.
        if (ACTIVE_CONTROL_CONVERT_BID.equals(convertBid) || MAIN_CONTROL_CONVERT_BID.equals(convertBid)) {
            singleBdLogFile.setFilePaths(Collections.emptyList());
        }
        List<String> filePaths = singleBdLogFile.getFilePaths();
        // Fixed log directory for the per-board map/copy path, unlike the configured directories
        // used for scc logs.
        List<String> logDirList = Collections.singletonList("ofs1/log");
        NeLogFileInfo neLogFileInfo=new NeLogFileInfo();
        List<String> listName = new ArrayList<>();
        // Packing is tried only in real mode; when checkAndPackLog returns true the entry holds
        // the packed names it filled into listName, otherwise collection falls to map/copy (no
        // paths) or assigned files.
        if (!bOnlyPath && BlackBoxPackUtil.checkAndPackLog(deviceType,listName, sccId, singleBdLogFile)) {
            neLogFileInfo.setFilePaths(listName);
            neLogFileInfo.setBid(singleBdLogFile.getBid());
        } else if (CollectionUtils.isEmpty(filePaths)) {
            neLogFileInfo = BlackBoxLogCmdUtil.nonSCCollectByMapOrCopy(iNeAgent,singleBdLogFile, sccId,logDirList,bOnlyPath);
        } else {
            neLogFileInfo = BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, singleBdLogFile,filePaths);
        }
        neLogFileInfos.add(neLogFileInfo);
    }

    private void handleSccBBLog(String sccId, BlackBoxLogFile singleBdLogFile, List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath) throws StopCollectExceptiopn {
        List<String> filePaths = singleBdLogFile.getFilePaths();
        // An empty file path list queries and copies from the configured scc log directories; a
        // non-empty list collects exactly those files.
        List<String> logDirList = LogFileCollectUtil.getLogDir().getSccLogPathList();
        NeLogFileInfo neLogFileInfo;
        if (CollectionUtils.isEmpty(filePaths)) {
            neLogFileInfo = BlackBoxLogCmdUtil.queryAndCollectLogByCopy(singleBdLogFile, sccId, logDirList, iNeAgent,bOnlyPath);
        } else {
            neLogFileInfo= BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent,sccId,singleBdLogFile,filePaths);
        }
        neLogFileInfos.add(neLogFileInfo);
    }

    private void handleBdResetData(String neVersion, List<BlackBoxLogFile> allPhyboards) throws StopCollectExceptiopn {
        // Nested config: device type, then category (1 for the version range, 2 otherwise), then a
        // numeric group, then log type names. Missing keys give empty maps, so only the hard-coded
        // commands are sent.
        Map<String, Map<Integer, Map<Integer, List<String>>>> logQueryConfigMap = ConfigManager.getInstance().getLogQueryConfigMap();
        Map<Integer, Map<Integer, List<String>>> logQueryCategory = logQueryConfigMap.getOrDefault(deviceType, Collections.emptyMap());
        if(is1800V1R5C10Version(neVersion)) {
            Map<Integer, List<String>> logQueryTypeMap = logQueryCategory.getOrDefault(1, Collections.emptyMap());
            for (BlackBoxLogFile singleBd:allPhyboards) {
                String bid = singleBd.getBid();
                String boardType = singleBd.getBoardType().toLowerCase(Locale.ENGLISH);
                // Commands use the converted id, e.g. ":mon-get-errlog:12" for a board reported as
                // 81.
                bid=convertBid(bid);
                handleOneVersionBoards(bid, boardType, logQueryTypeMap);
            }
        } else {
            Map<Integer, List<String>> logQueryTypeMap = logQueryCategory.getOrDefault(2, Collections.emptyMap());
            for (BlackBoxLogFile singleBd:allPhyboards) {
                String bid = singleBd.getBid();
                String boardType = singleBd.getBoardType().toLowerCase(Locale.ENGLISH);
                bid=convertBid(bid);
                handleAnotherVersionBoards(bid, boardType, logQueryTypeMap);
            }
        }
    }

    private void handleAnotherVersionBoards(String bid, String boardType, Map<Integer, List<String>> logQueryTypeMap) throws StopCollectExceptiopn {
        // Control boards get errlog and a fixed bb9.log query. String.matches needs the whole type
        // to equal one name, unlike the find in handleLogData, so "tn12ef8f" sends no group-1
        // queries here.
        if (ACTIVE_CONTROL_CONVERT_BID.equals(bid) || MAIN_CONTROL_CONVERT_BID.equals(bid)) {
            String mmlCmd = MMLCMD_MON_GET_ERRLOG + bid;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);
            mmlCmd = MMLCMD_LOG_QUERY + bid + ",\"bb9.log\""; // W 主控板特殊处理
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);
        }
        if (boardType.matches("efs8|ef8f|em6t|em6f")) {
            sendLogQueryByConfig(bid,logQueryTypeMap.getOrDefault(1,Collections.emptyList()),true,false);
        }
    }

    /**
     * 处理W单板间发指令req
     */
    private void handleOneVersionBoards(String bid, String boardType, Map<Integer, List<String>> logQueryTypeMap) throws StopCollectExceptiopn {
        // An scc board gets group-1 queries without errlog. Unless its bid converts to 12 or 13,
        // it then reaches the last branch and logs the fault message.
        if ("scc".equalsIgnoreCase(boardType)) {
            sendLogQueryByConfig(bid,logQueryTypeMap.getOrDefault(1,Collections.emptyList()),false,false);
        }
        if (ACTIVE_CONTROL_CONVERT_BID.equals(bid) || MAIN_CONTROL_CONVERT_BID.equals(bid)) {
            // Control boards use group 2 and exact types efs8, ef8f, em6t, em6f and egs4 use group
            // 3, both with errlog and bdchip. Only ex1 and eg4c use fixed file names instead of
            // config.
            sendLogQueryByConfig(bid,logQueryTypeMap.getOrDefault(2,Collections.emptyList()),true,true);
        } else if (boardType.matches("efs8|ef8f|em6t|em6f|egs4")) {
            sendLogQueryByConfig(bid,logQueryTypeMap.getOrDefault(3,Collections.emptyList()),true,true);
        } else if ("ex1".equals(boardType)) {
            sendLogQueryByBoard(bid,boardType);
        } else if ("eg4c".equals(boardType)) {
            // Board type eg4c queries files named with eg4x, e.g. "bd5eg4x.log".
            sendLogQueryByBoard(bid,"eg4x");
        } else {
            LOGGER.error("[FAULT] current board {}-{} cannot match the type.", new Object[]{bid, boardType});
        }
    }

    /**
     * 板卡id 81/82 转换为 12/13，其余不变
     * @param bid 板卡id
     * @return 转换后的板卡id
     */
    private String convertBid(String bid) {
        // Any other id, including null, is returned unchanged.
        String slotId;
        if (ACTIVE_CONTROL_BID.equals(bid)) {
            slotId=ACTIVE_CONTROL_CONVERT_BID;
        } else if (MAIN_CONTROL_BID.equals(bid)) {
            slotId=MAIN_CONTROL_CONVERT_BID;
        } else {
            slotId=bid;
        }
        return slotId;
    }

    /**
     * 根据配置向网元发送指令抄读日志
     * @param bid 板卡id
     * @param logTypes 日志类型
     * @param sendErrlogCmd 是否发送errlog指令
     * @param sendBdchipCmd 是否发送bdchip指令
     * @throws StopCollectExceptiopn
     */
    private void sendLogQueryByConfig(String bid,List<String> logTypes, boolean sendErrlogCmd,boolean sendBdchipCmd) throws StopCollectExceptiopn {
        // Sends errlog, then one query per log type in list order, then bdchip; for bid 12 and
        // types [a] that is ":mon-get-errlog:12", ":log-query:12,\"a\"", ":ptc-get-bdchip:12". An
        // empty list sends only the flagged commands.
        if (sendErrlogCmd) {
            String mmlCmd = MMLCMD_MON_GET_ERRLOG + bid;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);
        }
        for (String logType :logTypes) {
            String mmlCmd = MMLCMD_LOG_QUERY + bid +",\"" + logType + "\"";
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);
        }
        if (sendBdchipCmd) {
            String mmlCmd = MMLCMD_PTC_GET_BDCHIP + bid;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);
        }
    }

    /**
     * 按板卡类型向两块主控板发送日志查询指令
     * @param bid 板卡id
     * @param boardType 板卡类型
     * @throws StopCollectExceptiopn
     */
    private void sendLogQueryByBoard(String bid, String boardType) throws StopCollectExceptiopn {
        // Targets both control boards by their unconverted ids 81 and 82, naming the queried board
        // inside the file argument. For bid 7 and ex1, four commands are sent:
        // ":log-query:81,\"bd7ial.log\"", then "bd7ex1.log", then the same two on 82.
        String partOfCmd = MMLCMD_LOG_QUERY + ACTIVE_CONTROL_BID + IAL_STR + bid;
        String mmlCmd = partOfCmd + "ial.log\"";
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);
        mmlCmd = partOfCmd + boardType + ".log\"";
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);

        partOfCmd = MMLCMD_LOG_QUERY + MAIN_CONTROL_BID + IAL_STR + bid;
        mmlCmd = partOfCmd + "ial.log\"";
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);
        mmlCmd = partOfCmd + boardType + ".log\"";
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML,iNeAgent);
    }

    // 按字符串比较softVersion，形式类似5-67-08-13
    private boolean is1800V1R5C10Version(String neVersion) {
        // Bounds are inclusive and fields compare character by character, so "5-67-07-01" falls in
        // range while "5-67-08-14" and "5-67-05-19" fall outside and use category 2. A null
        // version would throw here, but the caller returns first on empty.
        return neVersion.compareTo("5-67-05-20") >= 0 && neVersion.compareTo("5-67-08-13") <= 0;
    }
}

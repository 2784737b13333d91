/*
 * Collects logs from SCC boards on the same shelf as a given board. The file names to collect come
 * from configured rules that match that board and the device type. collectNoCpuBoard builds a
 * bid-to-paths map from the filter list, gets the physical boards from the agent, and gathers file
 * names from every matching NoCpuBoardLogCollectCfg. getCollectLogBidList then keeps the boards
 * whose type matches the configured SCC regex and whose shelf equals the given board's shelf,
 * skips those the filter gives empty path lists, and hands the rest to
 * LogFileCollectUtil.collectLog.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.NoCpuBoardLogCollectCfg;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 *
 * 无CPUBoard 采集Util类
 *
 */
public final class NoCpuBoardLogCollectUtil {
    private NoCpuBoardLogCollectUtil() {
        // do nothing
    }

    /**
     * An empty filter list or an empty physical board list ends collection before any config is
     * read.
     */
    public static void collectNoCpuBoard(BlackBoxLogFile blackBoxLogFile,
        List<BlackBoxLogFile> filterParamList, INeAgent iNeAgent, String deviceType) throws StopCollectExceptiopn {
        // 判空处理，确定是否需要进行采集
        if (CollectionUtils.isEmpty(filterParamList)) {
            return;
        }

        // 获取所有实际单板，并判断是否为空
        List<BlackBoxLogFile> allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        if (CollectionUtils.isEmpty(allPhyboards)) {
            return;
        }

        // 将过滤参数转为Map
        Map<String, List<String>> filterParamMap = new HashMap<>();
        // Null filter entries are skipped. A repeated bid keeps the last path list seen.
        for (BlackBoxLogFile filterBoard : filterParamList) {
            if (filterBoard == null) {
                continue;
            }
            String bid = filterBoard.getBid();
            filterParamMap.put(bid, filterBoard.getFilePaths());
        }

        // 获得CPUBOARD上配置的需要采集的文件名列表
        List<String> logFileNameList = getLogFileNameList(blackBoxLogFile, deviceType);


        // 获得需要采集日志的bid列表
        List<BlackBoxLogFile> boardLogFileList = getCollectLogBidList(blackBoxLogFile, allPhyboards,
            filterParamMap, logFileNameList);

        // 采集日志
        LogFileCollectUtil.collectLog(boardLogFileList);
    }

    /**
     * 获得需要采集日志的bid列表
     *
     * @param blackBoxLogFile blackBoxLogFile
     * @param allPhyboards allPhyboards
     * @param filterParamMap filterParamMap
     * @param logFileNameList logFileNameList
     * @return List<BlackBoxLogFile>
     */
    private static List<BlackBoxLogFile> getCollectLogBidList(BlackBoxLogFile blackBoxLogFile,
        List<BlackBoxLogFile> allPhyboards, Map<String, List<String>> filterParamMap, List<String> logFileNameList) {
        List<BlackBoxLogFile> boardLogFileList = new ArrayList<>();
        // If every filter entry was null, the map is empty and no board is selected, so collectLog
        // receives an empty list.
        if (MapUtils.isEmpty(filterParamMap)) {
            return boardLogFileList;
        }
        String bid = blackBoxLogFile.getBid();

        // 获得机框号
        String shelfID = CommonUtil.getShelfID(bid);

        for (BlackBoxLogFile phyBoardLogFile : allPhyboards) {
            String boardType = phyBoardLogFile.getBoardType();
            // 从采集路径文件中读出SCC单板的正则表达式
            BlackBoxCollectDir blackBoxCollectDir = LogFileCollectUtil.getLogDir();
            String sccRegex = blackBoxCollectDir.getSccRegex();
            Pattern compile = Pattern.compile(sccRegex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = compile.matcher(boardType);
            // 需要机框号相同
            String phyBoardLogFileBid = phyBoardLogFile.getBid();
            String sccShelfID = CommonUtil.getShelfID(phyBoardLogFileBid);
            // 非SCC单板
            if (!matcher.find()) {
                continue;
            }

            // 机框不同
            if (!StringUtils.equalsIgnoreCase(shelfID,
                sccShelfID)) {
                continue;
            }

            // 过滤参数中该单板的文件列表为空时不采集
            if (filterParamMap.containsKey(phyBoardLogFileBid)
                && CollectionUtils.isEmpty(filterParamMap.get(phyBoardLogFileBid))) {
                continue;
            }

            BlackBoxLogFile boardLogFile = new BlackBoxLogFile();
            boardLogFile.setBid(phyBoardLogFileBid);
            boardLogFile.setBoardType(boardType);
            // Every selected board shares the same file name list instance.
            boardLogFile.setFilePaths(logFileNameList);
            boardLogFileList.add(boardLogFile);
        }
        return boardLogFileList;
    }

    /**
     * 获得CPU上配置的文件列表
     *
     * @param blackBoxLogFile blackBoxLogFile
     * @param deviceType deviceType
     * @return List<String>
     */
    private static List<String> getLogFileNameList(BlackBoxLogFile blackBoxLogFile, String deviceType) {
        List<String> logFileNameList = new ArrayList<>();
        // 从配置文件中获得无CPUBOARD的配置并进行逐条判断是否匹配,并获取所有的需要采集的文件名列表
        List<NoCpuBoardLogCollectCfg> noCpuBoardLogCollectCfgs = ConfigManager
            .getInstance().getNoCpuBoardLogCollectCfgs();
        if (CollectionUtils.isEmpty(noCpuBoardLogCollectCfgs)) {
            return logFileNameList;
        }
        Set<String> fileNameSet = new HashSet<>();
        for (NoCpuBoardLogCollectCfg noCpuBoardLogCollectCfg : noCpuBoardLogCollectCfgs) {
            // Each rule is checked in turn, and the file names of all matching rules are merged.
            if (isConfigMached(blackBoxLogFile, deviceType, noCpuBoardLogCollectCfg)) {
                String collectLogFileName = noCpuBoardLogCollectCfg.getCollectLogFileName();
                // One rule can name several files separated by "&"; for example, "a.log&b.log"
                // adds a.log and b.log. The set removes duplicates and does not keep their order.
                String[] logFileNameArr = collectLogFileName.split("&");
                fileNameSet.addAll(Arrays.asList(logFileNameArr));
            }
        }
        return new ArrayList<>(fileNameSet);
    }

    /**
     * 依次匹配4个参数:deviceType,boardType,boardCategory,boardSubClass
     *
     * @param blackBoxLogFile blackBoxLogFile
     * @param deviceType  deviceType
     * @param noCpuBoardLogCollectCfg cfg
     * @return boolean
     */
    private static boolean isConfigMached(BlackBoxLogFile blackBoxLogFile,
        String deviceType, NoCpuBoardLogCollectCfg noCpuBoardLogCollectCfg) {

        // 判断网元类型是否匹配
        String configDevTypeReg = noCpuBoardLogCollectCfg.getDeviceType();
        // Checks short-circuit in order: device type, then board type, then category and subclass
        // together.
        if (!MatchTypeUtil.isDeviceTypeMatchReg(configDevTypeReg, deviceType)) {
            return false;
        }

        // 判断单板类型是否匹配
        String boardTypeReg = noCpuBoardLogCollectCfg.getBoardType();
        String boardType = blackBoxLogFile.getBoardType();
        if (!MatchTypeUtil.isBoardNameMatch(boardTypeReg, boardType)) {
            return false;
        }

        // 判断单板类别是否匹配
        List<BoardTypeCategoryCfg> relatedBoardTypeCategoryCfgs
            = MatchTypeUtil.findBoardCategoryByBoardName(boardType);
        String boardCategoryReg = noCpuBoardLogCollectCfg.getBoardCategory();

        // 判断单板子类是否匹配
        String boardSubClassReg = noCpuBoardLogCollectCfg.getBoardSubClass();
        return MatchTypeUtil.isBoardCategoryMatch(boardType, boardCategoryReg,
            boardSubClassReg, relatedBoardTypeCategoryCfgs);
    }
}

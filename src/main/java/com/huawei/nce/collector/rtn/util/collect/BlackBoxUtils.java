/*
 * Runs black-box log collection for a network element; collectBlackBox delegates to
 * CommonUtil.startExcute. startExecuteCollect reads the cached control-board map, whose keys serve
 * as board ids, and routes each command row. A row goes to direct folder or file upload for
 * control boards, to per-board collection through an involved command, or to device-type
 * collection. Special rows are set aside and run as one batch by SpecialCollect afterwards. Save
 * paths start from the hfcp root in FilePathConst, and all uploads are sent as "hfcp" through
 * SendCmd.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.cmd.CmdResultParser;
import com.huawei.nce.collector.rtn.constant.FilePathConst;
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.SendCmd;
import com.huawei.nce.collector.rtn.util.csv.CommandInvolvedHandleUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public final class BlackBoxUtils implements ExecutionCollect {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxUtils.class);

    private BlackBoxUtils() {

    }

    public static ScriptResponse collectBlackBox(IContext iContext, INeAgent iNeAgent) {
        return CommonUtil.startExcute(iContext, iNeAgent);
    }

    @Override
    public void startExecuteCollect(IContext iContext, INeAgent iNeAgent, List<CmdCsvBean> cmdCsvBeanList) {
        // 获取主控板缓存数据
        Map<String, String> cacheData = CacheUtil.getCommonCmdCacheData(iContext, "mainControlBoardResult");
        // Without the cached control-board map no board can be targeted, so the whole run stops
        // with an error log.
        if (MapUtils.isEmpty(cacheData)) {
            LOGGER.error("common cache data is empty.ne id:{}", iContext.getNeInfo().getPhyNeId());
            return;
        }
        List<CmdCsvBean> specialCmdList = new ArrayList<>();
        List<String> boardTypeList = new ArrayList<>();
        for (CmdCsvBean bean : cmdCsvBeanList) {
            // The status is checked before each row, so a stop request takes effect between rows,
            // and special rows already gathered are then not run either.
            if (!CacheUtil.isCollectStatus(iContext)) {
                LOGGER.info("blackbox collect stop");
                return;
            }
            // When this helper returns true the row is skipped here. The two lists it fills are
            // handed to SpecialCollect after the loop, only if both are non-empty.
            if (SpecialCollect.gatherSpecialCmdOrSupportBoardType(specialCmdList, boardTypeList, bean)) {
                continue;
            }
            collectBlackBoxLog(iContext, iNeAgent, cacheData, bean);
        }
        if (CollectionUtils.isNotEmpty(specialCmdList) && CollectionUtils.isNotEmpty(boardTypeList)) {
            SpecialCollect.specialCollect(iContext, iNeAgent, specialCmdList, boardTypeList, cacheData);
        }
    }

    private static void collectBlackBoxLog(IContext iContext, INeAgent iNeAgent, Map<String, String> cacheData,
        CmdCsvBean bean) {
        // Each cache key is passed on as the control-board id; entries whose value is "Bad" are
        // skipped, as are rows typed specialmml or specialhfcp.
        for (Map.Entry<String, String> data : cacheData.entrySet()) {
            if (StringUtils.equals(data.getValue(), "Bad") || StringUtils.equalsAny(bean.getCommandType(),
                "specialmml", "specialhfcp")) { // csv表中有special关键字的不处理，由特殊采集接口处理
                continue;
            }
            // ControlBoard rows run on every non-Bad entry, while MainControlBoard rows stop after
            // the first non-Bad entry.
            if (StringUtils.equalsAny(bean.getBoardType(),
                "ControlBoard", "MainControlBoard")) {
                sendCmdByControlBoard(iContext, iNeAgent, bean, data.getKey());
                if (StringUtils.equals(bean.getBoardType(), "MainControlBoard")) {
                    break;
                }
                continue;
            }
            // involvedCommand填充且设备类型不填充时，通过involvedCommand采集
            if (StringUtils.isNotEmpty(bean.getInvolvedCommand()) && StringUtils.isEmpty(bean.getDeviceType())) {
                sendCmdByInvolvedCommand(iContext, iNeAgent, bean, data.getKey());
            } else { // DXC接口采集
                // The first key in the cache map's iteration order is used as the main control
                // board, so that map's ordering decides the choice.
                String mainControlBoard = cacheData.keySet().toArray()[0].toString();
                sendCmdByDeviceType(iContext, iNeAgent, bean, data.getKey(), mainControlBoard);
            }
        }
    }

    private static void sendCmdByControlBoard(IContext iContext, INeAgent iNeAgent, CmdCsvBean bean,
        String controlBoard) {
        // "Folder" lists the directory on the board and uploads each file, while "File" uploads
        // the single path; any other parameter only logs an error.
        String savePath = getSavePath(iContext, controlBoard);
        if (StringUtils.equals(bean.getParameter(), "Folder")) {
            String logNameResult = BlackBoxCommonUtil.showSpecifiedDirectoryLog(iNeAgent, bean.getCommand(), controlBoard);
            Map<String, String> logNameMap = CmdResultParser.parserShowDirResult(logNameResult);
            collectLogByFolder(iNeAgent, bean.getCommand(), logNameMap, savePath);
        } else if (StringUtils.equals(bean.getParameter(), "File")) {
            collectLogByFile(iNeAgent, bean.getCommand(), savePath);
        } else {
            LOGGER.error("is not support collect");
        }
    }

    private static String getSavePath(IContext iContext, String controlBoard) {
        // The path is the root plus controlBoard, then "-" and the key of the first boardResult
        // entry whose id list contains controlBoard. For example, {"X":"1,2"} with board "2" gives
        // root + "2-X". With no match the suffix is left off, and no trailing slash is added.
        Map<String, String> cacheBoardData = CacheUtil.getCommonCmdCacheData(iContext, "boardResult");
        StringBuffer savePath = new StringBuffer(FilePathConst.HFCP_COLLECT_FILE_PATH);
        savePath.append(controlBoard);
        for (Map.Entry<String, String> boardEntry : cacheBoardData.entrySet()) {
            String bids = boardEntry.getValue();
            List<String> bidList = new ArrayList<>();
            // A value without a comma is taken as a single id; StringUtils.split drops empty
            // tokens between commas.
            if (StringUtils.contains(bids, ",")) {
                bidList = Arrays.asList(StringUtils.split(boardEntry.getValue(), ","));
            } else {
                bidList.add(bids);
            }
            if (CollectionUtils.containsAny(bidList, new String[] {controlBoard})) {
                savePath.append("-").append(boardEntry.getKey());
                break;
            }
        }
        return savePath.toString();
    }

    private static void collectLogByFolder(INeAgent iNeAgent, String cmd, Map<String, String> logNameMap,
        String savePath) {
        if (MapUtils.isEmpty(logNameMap)) {
            return;
        }
        for (Map.Entry<String, String> logNameEntry : logNameMap.entrySet()) {
            // For cmd "log" and file "a", the upload path is "/log/a" and the target is savePath +
            // "/log/a", so the folder layout is kept under the save path.
            String logPath = BlackBoxCommonUtil.spliceUploadLogPath(cmd);
            String uploadPath = logPath + logNameEntry.getKey();
            String newSavePath = savePath + uploadPath;
            SendCmd.sendCmd(uploadPath, "hfcp", iNeAgent, newSavePath);
        }
    }

    private static void collectLogByFile(INeAgent iNeAgent, String cmd, String savePath) {
        // A slash is put before cmd unchecked; for "log/a.txt" the upload is "/log/a.txt" and the
        // target is savePath + "/log/a.txt".
        String logPath = "/" + cmd;
        String newSavePath = savePath + logPath;
        SendCmd.sendCmd(logPath, "hfcp", iNeAgent, newSavePath);
    }

    private static void sendCmdByInvolvedCommand(IContext iContext, INeAgent iNeAgent, CmdCsvBean bean,
        String controlBoard) {
        String cmd = bean.getCommand();
        // The cached data maps a board type to a comma list of board ids; types with no ids are
        // skipped.
        Map<String, String> involvedData = CacheUtil.getInvolvedDataByCmd(iContext, bean.getInvolvedCommand());
        List<String> supportBoarTypeList = CommandInvolvedHandleUtil.handleDeviceTypeOrBoardType(bean.getBoardType());
        for (String boardType : supportBoarTypeList) {
            if (StringUtils.isEmpty(involvedData.get(boardType))) {
                continue;
            }
            String[] boards = StringUtils.split(involvedData.get(boardType), ",");
            sendCollectCmd(iNeAgent, controlBoard, cmd, boardType, boards);
        }
    }

    private static void sendCollectCmd(INeAgent iNeAgent, String controlBoard, String cmd, String boardType,
        String[] boards) {
        for (String bid : boards) {
            // Every $tmp in the command becomes the board id, so a template such as "log/$tmp"
            // with ids 3 and 4 lists "log/3" and then "log/4" on those boards.
            String replaceCmd = StringUtils.replace(cmd, "$tmp", bid);
            BlackBoxCommonUtil.collectLog(iNeAgent, replaceCmd, bid, controlBoard, boardType);
        }
    }

    public static void sendCmdByDeviceType(IContext iContext, INeAgent iNeAgent, CmdCsvBean bean, String controlBoard,
        String mainControlBoard) {
        // An empty device type does nothing. Types 905, 310 and 380 list the command on board "11"
        // with type DXC; 910, 950, 980 and 980L go to DXCCollect; any other type only logs an
        // error.
        String currentDeviceType = CommonUtil.getDeviceType(iContext.getNeInfo().getProductType());
        if (StringUtils.isEmpty(currentDeviceType)) {
            return;
        }
        String cmd = bean.getCommand();
        if (StringUtils.equals(currentDeviceType, "905")) {
            BlackBoxCommonUtil.collectLog(iNeAgent, cmd, "11", controlBoard, "DXC");
        } else if (StringUtils.equals(currentDeviceType, "910")) {
            DXCCollect.collectLogOfDeviceTpye910(iContext, iNeAgent, bean, controlBoard);
        } else if (StringUtils.equalsAny(currentDeviceType, "950")) {
            DXCCollect.collectLogOfDeviceTpye950(iNeAgent, cmd, controlBoard, mainControlBoard);
        } else if (StringUtils.equalsAny(currentDeviceType, "980", "980L")) {
            DXCCollect.collectLogOfDeviceTpye980(iNeAgent, cmd, controlBoard, mainControlBoard);
        } else if (StringUtils.equalsAny(currentDeviceType, "310", "380")) {
            BlackBoxCommonUtil.collectLog(iNeAgent, cmd, "11", controlBoard, "DXC");
        } else {
            LOGGER.error("{} not DXC collect", currentDeviceType);
        }
    }
}

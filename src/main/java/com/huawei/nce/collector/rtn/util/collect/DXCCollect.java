/*
 * Collects log files from a DXC board through the NE agent. Each file is copied on the device into
 * a fixed staging directory and polled until it shows up there. It is then uploaded to a folder
 * under HFCP_COLLECT_FILE_PATH named after the board id and type, and deleted from the staging
 * directory. The per-type entry points pick the board id, from cached involved-command data for
 * 910 or from the control board position for 950 and 980. Every branch except the csha/cshb/cshc
 * one of 910 also runs BlackBoxCommonUtil.collectLog before the per-file copy.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.cmd.CmdResultParser;
import com.huawei.nce.collector.rtn.constant.FilePathConst;
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.nce.collector.rtn.util.SendCmd;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * dxc板的LOG
 */
public final class DXCCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DXCCollect.class);
    /**
     * These are the six file names copied one at a time; each is appended to both the source
     * directory and the staging directory.
     */
    private static final List<String> FILE_PATH_LIST = Arrays.asList("BB0.LOG", "BB1.LOG", "BB4.LOG",
            "BB9.LOG", "ETH.LOG", "IMS.LOG");

    private DXCCollect() {
    }

    /**
     * 采集特定dxc板的LOG
     *
     * @param neAgent       物理网元代理对象
     * @param cmd        下发的命令
     * @param bid        板id
     * @param controlBoard   控制板位置
     * @param boardType  板的类型
     */
    public static void collectSpecificLog(INeAgent neAgent, String cmd, String bid, String controlBoard,
            String boardType) {
        // The commands are built once with "/mfs/cfg" as the directory and rewritten for each file
        // below.
        String copyCmd = BlackBoxCommonUtil.spliceCopyCmd(bid, controlBoard, cmd, "/mfs/cfg");
        String showCmd = BlackBoxCommonUtil.spliceShowCmd(controlBoard, "/mfs/cfg");
        String deleteCmd = BlackBoxCommonUtil.spliceDeleteCmd(controlBoard, "/mfs/cfg");
        String uploadLogPath = BlackBoxCommonUtil.spliceUploadLogPath("/mfs/cfg");
        for (String file : FILE_PATH_LIST) {
            String srcDir = cmd + "/" + file;
            String targetDir = "/mfs/cfg/" + file;
            // For cmd "/x" and BB0.LOG, "/x" in the copy command becomes "/x/BB0.LOG", then
            // "/mfs/cfg" becomes "/mfs/cfg/BB0.LOG"; every occurrence of cmd in the copy command
            // is replaced, not only the source.
            String newCopyCmd = StringUtils.replace(copyCmd, cmd, srcDir);
            newCopyCmd = StringUtils.replace(newCopyCmd, "/mfs/cfg", targetDir);
            String newUploadLogPath = uploadLogPath + file;
            ICmdResponse iCmdResponse = SendCmd.sendCmd(newCopyCmd, "mml", neAgent);
            // A rejected copy skips only this file, and the loop goes on with the next one.
            if (iCmdResponse == null || !iCmdResponse.isStatus()) {
                LOGGER.info("{} collect failed, will continue the loop logic", newCopyCmd);
                continue;
            }
            // Upload and delete run only when the copy is seen, so a file that never appears is
            // neither uploaded nor deleted. With bid "7" and type "DXC", the upload goes into
            // HFCP_COLLECT_FILE_PATH + "7-DXC/".
            if (checkFileCopyStatus(neAgent, file, showCmd)) {
                BlackBoxCommonUtil
                        .uploadLog(neAgent, newUploadLogPath, FilePathConst.HFCP_COLLECT_FILE_PATH + bid + "-"
                                + boardType + "/", file);
                String deleteLogCmd = StringUtils.replace(deleteCmd, "/mfs/cfg", targetDir);
                BlackBoxCommonUtil.deleteLog(neAgent, deleteLogCmd);
            }
        }
    }

    /**
     * 检查拷贝结果
     *
     * @param neAgent  设备代理
     * @param logName  文件名
     * @param showCmd  查看目录命令
     * @return 是否存在
     */
    public static boolean checkFileCopyStatus(INeAgent neAgent, String logName, String showCmd) {
        // Polls at most 15 times and sleeps 3 seconds before each look, so a file that never
        // appears costs about 45 seconds; an interrupt is only logged, and polling continues.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LOGGER.error("sleep failed: ", e);
            }
            String targetDirResult = BlackBoxCommonUtil.showTargetDir(neAgent, showCmd);
            Map<String, String> targetDirMap = CmdResultParser.parserShowDirResult(targetDirResult);
            // The parsed listing is keyed by file name; any non-empty entry for the name counts as
            // copied.
            if (StringUtils.isNotEmpty(targetDirMap.get(logName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 针对设备类型为910
     *
     * @param context       上下文
     * @param neAgent       物理网元代理对象
     * @param cmdCsvBean         cmd命令Bean类
     * @param controlBoard  控制板位置
     */
    public static void collectLogOfDeviceTpye910(IContext context, INeAgent neAgent, CmdCsvBean cmdCsvBean,
            String controlBoard) {
        String cmd = cmdCsvBean.getCommand();
        // 获取关联命令的缓存结果
        Map<String, String> involvedDataMap = CacheUtil.getInvolvedDataByCmd(context, cmdCsvBean.getInvolvedCommand());
        // Only the keys of the cached involved-command data are used. The first key in either
        // group decides the board id and the loop stops, so if both groups occur, the map's
        // iteration order picks one; with no matching key, nothing is collected.
        for (Map.Entry<String, String> involvedDataEntry : involvedDataMap.entrySet()) {
            if (StringUtils.equalsAny(involvedDataEntry.getKey(), "csha", "cshb", "cshc")) {
                // This branch collects only the per-file logs, without
                // BlackBoxCommonUtil.collectLog.
                collectSpecificLog(neAgent, cmd, "7", controlBoard, "DXC");
                break;
            }
            if (StringUtils.equalsAny(involvedDataEntry.getKey(), "cshd", "cshe")) {
                BlackBoxCommonUtil.collectLog(neAgent, cmd, "11", controlBoard, "DXC");
                collectSpecificLog(neAgent, cmd, "11", controlBoard, "DXC");
                break;
            }
        }
    }

    /**
     * 针对设备类型为950
     *
     * @param neAgent           物理网元代理对象
     * @param cmd       下发的命令
     * @param controlBoard  控制板位置
     * @param mainControlBoard  主控板位置
     */
    public static void collectLogOfDeviceTpye950(INeAgent neAgent, String cmd, String controlBoard,
            String mainControlBoard) {
        // 控制板7的DXC板BID值是12
        if (StringUtils.equals(controlBoard, "7")) {
            // The board id comes from controlBoard, but both calls run their commands against
            // mainControlBoard; a controlBoard other than 7 or 8 collects nothing.
            BlackBoxCommonUtil.collectLog(neAgent, cmd, "12", mainControlBoard, "DXC");
            collectSpecificLog(neAgent, cmd, "12", mainControlBoard, "DXC");
        }
        // 控制板8的DXC板BID值是13
        if (StringUtils.equals(controlBoard, "8")) {
            BlackBoxCommonUtil.collectLog(neAgent, cmd, "13", mainControlBoard, "DXC");
            collectSpecificLog(neAgent, cmd, "13", mainControlBoard, "DXC");
        }
    }

    /**
     * 针对设备类型为980
     *
     * @param neAgent           物理网元代理对象
     * @param cmd       下发的命令
     * @param controlBoard  控制板位置
     * @param mainControlBoard  主控板位置
     */
    public static void collectLogOfDeviceTpye980(INeAgent neAgent, String cmd, String controlBoard,
            String mainControlBoard) {
        // 控制板15的DXC板BID值是49
        if (StringUtils.equals(controlBoard, "15")) {
            // Follows the same pattern as the 950 form with other positions and ids; controlBoard
            // values other than 15 and 20 collect nothing.
            BlackBoxCommonUtil.collectLog(neAgent, cmd, "49", mainControlBoard, "DXC");
            collectSpecificLog(neAgent, cmd, "49", mainControlBoard, "DXC");
        }
        // 控制板20的DXC板BID值是50
        if (StringUtils.equals(controlBoard, "20")) {
            BlackBoxCommonUtil.collectLog(neAgent, cmd, "50", mainControlBoard, "DXC");
            collectSpecificLog(neAgent, cmd, "50", mainControlBoard, "DXC");
        }
    }
}

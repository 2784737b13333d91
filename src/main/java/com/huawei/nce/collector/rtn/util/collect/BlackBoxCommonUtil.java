/*
 * Builds device commands for directory listing, file copy and file delete, each using a $tmp
 * placeholder for the board, and sends them as "mml" through SendCmd, with uploads sent as "hfcp".
 * In collectLog, a directory on a board is listed first. copyLogToTargetDirectory then copies each
 * listed file into /mfs/cfg on the control board. It re-lists that directory until the copy's
 * entry matches the source entry, uploads the copy and deletes it. The polling helpers sleep 500
 * ms between listings and give up after a fixed number of tries.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.cmd.CmdResultParser;
import com.huawei.nce.collector.rtn.constant.FilePathConst;
import com.huawei.nce.collector.rtn.util.SendCmd;
import com.huawei.nce.collector.rtn.util.bean.CollectLogBean;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class BlackBoxCommonUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxCommonUtil.class);

    private BlackBoxCommonUtil() {

    }

    /**
     * 拼接拷贝日志文件指令
     *
     * @param bid 单板id,姑且简单认为日志存放位置，因为某些单板日志拷贝不一定在主控下进行
     * @param controlBoard 控制主控板
     * @param cmd 日志文件在单板文件夹下的目录
     * @param targetDirectory 日志文件拷贝至单板下的目录
     * @return 拷贝文件指令
     */
    public static String spliceCopyCmd(String bid, String controlBoard, String cmd, String targetDirectory) {
        // Example: bid "3", controlBoard "1", cmd "log", target "/mfs/cfg" builds
        // :sftm-copy-file:3,"/log",$tmp,"/mfs/cfg" and then :sftm-copy-file:3,"/log",1,"/mfs/cfg";
        // a slash is always put before cmd.
        StringBuffer mmlCmd = new StringBuffer();
        mmlCmd.append(":sftm-copy-file:").append(bid).append(",")
            .append("\"").append("/")
            .append(cmd).append("\"").append(",").append(spliceCommonCmd(targetDirectory));
        // Replaces every $tmp in the whole string, so a $tmp inside bid or cmd is also turned into
        // the control board.
        return StringUtils.replace(mmlCmd.toString(), "$tmp", controlBoard);
    }

    /**
     * 拼接show文件指令
     *
     * @param bid 单板id
     * @param showDir targetDirectory
     * @return show文件指令
     */
    public static String spliceShowCmd(String bid, String showDir) {
        // Example: bid "1" and dir "/mfs/cfg" give :sftm-show-dir:1,"/mfs/cfg".
        StringBuffer mmlCmd = new StringBuffer();
        String showCmd = mmlCmd.append(":sftm-show-dir:").append(spliceCommonCmd(showDir)).toString();
        showCmd = StringUtils.replace(showCmd, "$tmp", bid);
        return showCmd;
    }

    /**
     * 拼接delete文件指令
     *
     * @param bid 单板id
     * @param targetDirectory 将要删除的文件路径
     * @return delete文件指令
     */
    public static String spliceDeleteCmd(String bid, String targetDirectory) {
        // Example: bid "1" and "/mfs/cfg/a.txt" give :sftm-delete-file:1,"/mfs/cfg/a.txt".
        StringBuffer mmlCmd = new StringBuffer();
        String deleteCmd = mmlCmd.append(":sftm-delete-file:").append(spliceCommonCmd(targetDirectory)).toString();
        deleteCmd = StringUtils.replace(deleteCmd, "$tmp", bid);
        return deleteCmd;
    }

    /**
     * Returns the shared tail $tmp,"dir" with the placeholder unresolved; each caller must replace
     * $tmp itself.
     */
    public static StringBuffer spliceCommonCmd(String targetDirectory) {
        StringBuffer commonCmd = new StringBuffer();
        commonCmd.append("$tmp").append(",").append("\"").append(targetDirectory).append("\"");
        return commonCmd;
    }

    /**
     * The response is ignored, so a failed delete is neither retried nor reported.
     */
    public static void deleteLog(INeAgent iNeAgent, String deleteLogCmd) {
        SendCmd.sendCmd(deleteLogCmd, "mml", iNeAgent);
    }

    /**
     * 上传日志指令
     *
     * @param iNeAgent NE代理
     * @param uploadPath 日志上传路径
     * @param savePath 保存目录
     * @param logName 日志名称
     */
    public static void uploadLog(INeAgent iNeAgent, String uploadPath, String savePath, String logName) {
        // With no save path the upload uses the overload without a target. Otherwise savePath and
        // logName are joined without a separator, so savePath must end in a slash, as the one from
        // collectLog does.
        if (StringUtils.isEmpty(savePath)) {
            SendCmd.sendCmd(uploadPath, "hfcp", iNeAgent);
        } else {
            String newSavePath = savePath + logName;
            SendCmd.sendCmd(uploadPath, "hfcp", iNeAgent, newSavePath);
        }
    }

    /**
     * 拼接日志上传路径
     *
     * @param cmd 日志存放路径
     * @return 拼接后的路径
     */
    public static String spliceUploadLogPath(String cmd) {
        // Ensures exactly one leading and one trailing slash is added when missing: "mfs/cfg" and
        // "/mfs/cfg" both give "/mfs/cfg/", and "" gives "/".
        StringBuffer logPath = new StringBuffer();
        if (StringUtils.indexOf(cmd, "/") != 0) {
            logPath.append("/");
        }
        logPath.append(cmd);
        if (!StringUtils.endsWith(logPath.toString(), "/")) {
            logPath.append("/");
        }
        return logPath.toString();
    }

    /**
     * 发送文件目录指令，从而获取目录信息
     *
     * @param iNeAgent NE代理
     * @param showCmd 文件目录指令
     * @return 目录信息
     */
    public static String showTargetDir(INeAgent iNeAgent, String showCmd) {
        // A null or failed response becomes the empty string rather than null.
        ICmdResponse iCmdResponse = SendCmd.sendCmd(showCmd, "mml", iNeAgent);
        if (iCmdResponse == null || !iCmdResponse.isStatus()) {
            return "";
        }
        return iCmdResponse.getResult();
    }

    /**
     * An empty listing ends collection for this board. Otherwise files are saved under the hfcp
     * root plus "bid-boardType/"; for example, bid 3 with type DXC gives root + "3-DXC/".
     */
    public static void collectLog(INeAgent iNeAgent, String cmd, String bid, String controlBoard, String boardType) {
        String showLogResult = showSpecifiedDirectoryLog(iNeAgent, cmd, bid);
        if (StringUtils.isEmpty(showLogResult)) {
            return;
        }
        String savePath = FilePathConst.HFCP_COLLECT_FILE_PATH + bid + "-" + boardType + "/";
        copyLogToTargetDirectory(new CollectLogBean(iNeAgent, showLogResult, cmd, controlBoard, bid, savePath));
    }

    /**
     * 通过sftm-show-dir指令获取指定目录文件信息
     *
     * @param iNeAgent iNeAgent
     * @param cmd 命令
     * @param bid 单板号（主控）
     * @return 指定目录文件信息
     */
    static String showSpecifiedDirectoryLog(INeAgent iNeAgent, String cmd, String bid) {
        String showCmd = spliceShowCmd(bid, cmd);
        showCmd = StringUtils.replace(showCmd, "$tmp", bid);
        // Same null-or-failed handling as showTargetDir: the caller gets "" instead of null.
        ICmdResponse iCmdResponse = SendCmd.sendCmd(showCmd, "mml", iNeAgent);
        if (iCmdResponse == null || !iCmdResponse.isStatus()) {
            return "";
        }
        return iCmdResponse.getResult();
    }

    /**
     * 拷贝日志文件至指定目录
     *
     * @param collectLogBean 采集日志实体
     */
    public static void copyLogToTargetDirectory(CollectLogBean collectLogBean) {
        // The four commands are built once as templates aimed at /mfs/cfg and then specialised per
        // file by string replacement inside the loop.
        String controlBoard = collectLogBean.getControlBoard();
        String cmd = collectLogBean.getCmd();
        INeAgent iNeAgent = collectLogBean.getINeAgent();
        Map<String, String> logNameMap = CmdResultParser.parserShowDirResult(collectLogBean.getShowLogResult());
        String copyCmd = spliceCopyCmd(collectLogBean.getBid(), controlBoard, cmd, "/mfs/cfg");
        String showCmd = spliceShowCmd(controlBoard, "/mfs/cfg");
        String deleteCmd = spliceDeleteCmd(controlBoard, "/mfs/cfg");
        String uploadLogPath = spliceUploadLogPath("/mfs/cfg");
        for (Map.Entry<String, String> logName : logNameMap.entrySet()) {
            String srcDir = cmd + "/" + logName.getKey();
            String targetDir = "/mfs/cfg" + "/" + logName.getKey();
            // Replaces every occurrence of cmd, turning the source "/log" into "/log/a.txt" for
            // cmd "log" and file "a.txt".
            String newCopyCmd = StringUtils.replace(copyCmd, cmd, srcDir);
            // Then the target changes, so the example becomes
            // :sftm-copy-file:3,"/log/a.txt",1,"/mfs/cfg/a.txt".
            newCopyCmd = StringUtils.replace(newCopyCmd, "/mfs/cfg", targetDir);
            String newUploadLogPath = uploadLogPath + logName.getKey();
            String deleteLogCmd = StringUtils.replace(deleteCmd, "/mfs/cfg", targetDir);
            // A copy that is rejected or gets no response skips the file without sending any
            // delete.
            ICmdResponse iCmdResponse = SendCmd.sendCmd(newCopyCmd, "mml", iNeAgent);
            if (iCmdResponse == null || !iCmdResponse.isStatus()) {
                continue;
            }
            // If the copy's entry never matches the source entry within the polling window, the
            // staged copy is deleted and the file is not uploaded.
            if (!copyLogAndCopyCheck(iNeAgent, logName, showCmd)) {
                deleteLog(iNeAgent, deleteLogCmd);
                continue;
            }
            // The staged copy is deleted after the upload whatever the upload's outcome, since
            // uploadLog reports none.
            uploadLog(iNeAgent, newUploadLogPath, collectLogBean.getSavePath(), logName.getKey());
            deleteLog(iNeAgent, deleteLogCmd);
        }
    }

    /**
     * 判日志拷贝并重试功能
     *
     * @param iNeAgent NE代理
     * @param logName 日志名称
     * @param showCmd showCmd
     * @return 拷贝是否成功
     */
    public static Boolean copyLogAndCopyCheck(INeAgent iNeAgent, Map.Entry<String, String> logName, String showCmd) {
        // Up to 15 polls, each after a 500 ms sleep, so about 7.5 s of sleeping at most plus
        // command time; an interrupted sleep is logged and polling goes on.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(500); // 睡眠500毫秒
            } catch (InterruptedException e) {
                LOGGER.error("sleep failed: {}", e);
            }
            String targetDirResult = showTargetDir(iNeAgent, showCmd);
            Map<String, String> targetDirMap = CmdResultParser.parserShowDirResult(targetDirResult);
            if (isCopySuccess(logName, targetDirMap)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the target listing holds a non-empty value for the file name equal to the
     * source's value; for example, source a.txt→"1024" and target a.txt→"1024" pass, while a
     * missing or differing target entry fails.
     */
    public static boolean isCopySuccess(Map.Entry<String, String> logName, Map<String, String> targetDirMap) {
        return StringUtils.isNotEmpty(targetDirMap.get(logName.getKey()))
            && StringUtils.equals(logName.getValue(), targetDirMap.get(logName.getKey()));
    }

    /**
     * Waits until a file's listed value stops changing: it takes a baseline, then polls up to 120
     * times at 500 ms (about 60 s) and returns true after three equal readings in a row. Example:
     * baseline "10", then "20","20","20","20" gives flag 0,1,2,3, so it returns true on the fourth
     * poll. A file that stays absent compares null to null and also passes after three polls.
     */
    public static boolean checkeLogStatus(String logName, INeAgent iNeAgent, String showCmd) {
        String showLogResult = BlackBoxCommonUtil.showTargetDir(iNeAgent, showCmd);
        Map<String, String> logMap = CmdResultParser.parserShowDirResult(showLogResult);
        String logSize = logMap.get(logName);
        int flag = 0;
        for (int i = 0; i < 120; i++) {
            try {
                Thread.sleep(500); // 睡眠500毫秒
            } catch (InterruptedException e) {
                LOGGER.error("sleep failed: {}", e);
            }
            Map<String, String> newLogMap = CmdResultParser.parserShowDirResult(BlackBoxCommonUtil.showTargetDir(iNeAgent,
                showCmd));
            if (StringUtils.equals(logSize, newLogMap.get(logName))) {
                flag++;
            } else {
                flag = 0;
            }
            if (flag >= 3) {
                return true;
            }
            logSize = newLogMap.get(logName);
        }
        return false;
    }
}

package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShowDirLogFile;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Query the log file list through the DIR command and download the log file list through the hfcp command.
 *
 */
public final class BlackBoxCollectByDirUtil {
    private BlackBoxCollectByDirUtil() {
    }

    /**
     * use the DIR command to query the list of log files and obtain the associated log information.
     *
     * @param boardInfo boardInfo
     * @param sccId sccId scc id in slot
     * @param logDirList logDirList
     * @param bOnlyPath bOnlyPath
     * @return collectLogPathList
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    public static List<String> queryAndCollectLogByDir(BlackBoxLogFile boardInfo, String sccId,
                                                       List<String> logDirList, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        // The agent is read from the context cache once and reused for every directory.
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();

        // store the absolute paths of log files that have been collected successfully.
        List<String> collectLogPathList = new ArrayList<>();

        // board id in the slot.
        String bidSlot = boardInfo.getBid();
        for (String boardFileDir : logDirList) {
            // current command dir.
            String mmlCmd;
            // The SCC board lists its own directory. A non-SCC directory is listed through the
            // SCC, using the board's prefix path.
            if (StringUtils.equalsIgnoreCase(bidSlot, sccId)) {
                mmlCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", bidSlot, boardFileDir);
            } else {
                String bidPath = BlackBoxLogCollectUtil.makeBidPath(bidSlot);
                // This builds "<bidPath>/<boardFileDir>", as seen from the SCC.
                String queryLogDirPath = bidPath + "/" + boardFileDir;
                mmlCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", sccId, queryLogDirPath);
            }

            ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            boolean isCmdSuccess = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
            // A failed listing skips only that directory. The remaining directories are still
            // queried.
            if (!isCmdSuccess) {
                continue;
            }
            // get the list of log files in the specified directory.
            String cmdResult = iCmdResponse.getResult();
            List<ShowDirLogFile> fileList = BlackBoxLogCollectUtil.parseShowDirLogFile(cmdResult);

            // add the collection log results to the overall collection results.
            collectLogPathList.addAll(
                    downloadAssignedLogByDir(sccId, boardInfo, boardFileDir, fileList, bOnlyPath));
        }
        // Results follow the order of logDirList and then the listing order within each directory.
        return collectLogPathList;
    }

    /**
     * specify the log path and name to download.
     *
     * @param sccId sccId
     * @param boardInfo boardInfo
     * @param boardFileDir boardFileDir
     * @param logFileList logFileList
     * @param bOnlyPath bOnlyPath
     * @return collectLogPathList
     * @throws StopCollectExceptiopn stop
     */
    public static List<String> downloadAssignedLogByDir(String sccId, BlackBoxLogFile boardInfo, String boardFileDir,
                                                        List<ShowDirLogFile> logFileList, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        String bidSlot = boardInfo.getBid();
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
        List<String> collectLogPathList = new ArrayList<>(logFileList.size());
        for (ShowDirLogFile fileInfo : logFileList) {
            String fileName = fileInfo.getFileName();
            String hfcpPath;
            // The SCC check here is case-sensitive, while the directory query above ignores case.
            if (bidSlot.equals(sccId)) {
                // download the file from SCC.
                hfcpPath = BlackBoxLogCmdUtil.queryAndCollectSCCLog(boardInfo, boardFileDir, fileName, iNeAgent,
                        bOnlyPath);
            } else {
                // download files from non-SCC.
                hfcpPath = BlackBoxLogCmdUtil.queryAndCollectNoneSCCLog(boardInfo, boardFileDir, fileName, iNeAgent,
                        bOnlyPath);
            }
            // One entry is added per listed file, holding whatever path the helper returns.
            collectLogPathList.add(hfcpPath);
        }
        return collectLogPathList;
    }
}

package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Use scc to copy non-scc logs to transport
 */
public final class BlackBoxCollectByCopyUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxCollectByCopyUtil.class);

    private BlackBoxCollectByCopyUtil() {
    }

    /**
     * query and collect log from scc and non-scc.
     *
     * @param sccId scc id in slot
     * @param boardLog board information
     * @param boardFilePath boardFilePath
     * @param cmdResult cmdResult
     * @param bOnlyPath bOnlyPath
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     * @return List<String> result
     */
    public static List<String> queryAndCollectSingleDir(String sccId, BlackBoxLogFile boardLog,
                                                        String boardFilePath, String cmdResult, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        // get all the log information in the board DIR.
        List<List<String>> filePath = BlackBoxLogCollectUtil.getFilePathSize(cmdResult);

        // get the list of logs to be filtered.
        List<String> blackListPathList = BlackBoxBlackListUtil.getBlackListFileOfBoard(boardLog.getBoardType());

        // board id in the slot.
        String bidSlot = boardLog.getBid();

        // stores the log file paths.
        List<String> filePathList = new ArrayList<>(filePath.size());
        // Each entry holds the size at index 0 and the file name at index 1, as returned by
        // getFilePathSize.
        for (List<String> fileInfo : filePath) {
            String fileName = fileInfo.get(1);
            String hfcpPath = BlackBoxLogCollectUtil.getHfcpPath(boardFilePath, fileName);

            //  filter out the log files that do not need to be collected.
            if (BlackBoxBlackListUtil.checkBlackListFile(blackListPathList, hfcpPath)) {
                // The blacklist is compared against the full hfcp path, with one leading slash
                // ignored.
                LOGGER.info("file {} is black list log file, ignore it", hfcpPath);
                continue;
            }

            // The path is recorded before any download, so the returned list holds every
            // non-blacklisted file, including ones whose copy or download later fails.
            filePathList.add(hfcpPath);

            // when only the path is needed, or for the OPLOG directory on the SCC board,
            // ignore downloading the log file.
            boolean isIgnore = bOnlyPath || bidSlot.equals(sccId)
                    && StringUtils.containsIgnoreCase(hfcpPath, "/ofs1/log/OPLOG");
            // && binds tighter than ||, so bOnlyPath alone skips every download, while the OPLOG
            // skip applies only to the SCC board.
            if (isIgnore) {
                continue;
            }

            // the following is the collection of LOG files for DIRs not in the list of OPLOG.
            INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
            // SCC files are downloaded directly. Non-SCC files are first copied to /mfs/cfg on the
            // SCC and exported from there.
            if (bidSlot.equals(sccId)) {
                // log collection of SCC Boards
                String savePath = BlackBoxLogCollectUtil.getLogFileSavePath(boardLog, hfcpPath);
                CmdSender.sendCmd(hfcpPath, savePath, CmdTypeEnum.HFCP, iNeAgent);

                continue;
            }

            // log collection of a non-SCC Board
            boolean isSuccessCopied = copyFileToScc(iNeAgent, sccId, bidSlot, boardFilePath, fileName);
            // A failed copy skips only this file. Collection continues with the next one.
            if (!isSuccessCopied) {
                LOGGER.debug("Failed to run the command for copying {} to SCC!", fileName);
                continue;
            }

            // query the file size returned during file DIR query.
            String fileSize = fileInfo.get(0);

            // logs are copied from non-SCC boards to SCC and then exported from SCC.
            nonSccFileDownload(boardFilePath, boardLog, sccId, fileName, fileSize);
        }

        return filePathList;
    }

    /**
     * Collecting Logs on Non-SCC Boards.
     *
     * @param boardFilePath boardFilePath
     * @param boardLog boardLog
     * @param sccId sccId
     * @param fileName fileName
     * @param fileSize fileSize
     * @throws StopCollectExceptiopn stop
     */
    public static void nonSccFileDownload(String boardFilePath, BlackBoxLogFile boardLog, String sccId, String fileName,
                                          String fileSize) throws StopCollectExceptiopn {
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();

        // check whether the file is copied.
        boolean isSuccessCopied = checkCopyFile(sccId, fileName, fileSize);
        // The download and delete still run when the size check fails. The failure is only logged.
        if (!isSuccessCopied) {
            LOGGER.debug("Failed to copy {} to SCC board.", fileName);
        }

        // download SCC Board log
        String hfcpPath = String.format(Locale.ENGLISH, "/mfs/cfg/%s", fileName);
        String savePath = BlackBoxLogCollectUtil.getLogFileSavePath(boardLog, boardFilePath, fileName);
        CmdSender.sendCmd(hfcpPath, savePath, CmdTypeEnum.HFCP, iNeAgent);

        // delete files from SCC.
        String mmlCmd = String.format(Locale.ENGLISH, ":sftm-delete-file:%s,\"mfs/cfg/%s\"", sccId, fileName);
        // This removes the temporary copy from the SCC after download. The response is not
        // checked.
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
    }

    /**
     * Check whether the file is copied.
     * mfs/cfg directory.
     *
     * @param sccId sccId
     * @param fileName fileName
     * @param fileSize fileSize
     * @return true or false
     * @throws StopCollectExceptiopn stop
     */
    private static boolean checkCopyFile(String sccId, String fileName, String fileSize)
            throws StopCollectExceptiopn {
        // Wait time for each check.
        int sleepTime = 500;
        // This counts consecutive polls in which the copy size stayed unchanged.
        int queryCount = 0;
        // Zero means no size has been recorded yet, so a copy that stays at 0 bytes never counts
        // as stable.
        int preCopyFileSize = 0;

        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
        // Polling runs at most 15 times. The sleepTime passed to getCmdResponse starts at 500 and
        // grows by 500 after each successful query, giving 500, 1000, 1500 and so on.
        for (int i = 0; i < 15; i++) {
            // check whether the copied file size is consistent with the original file size.
            ICmdResponse iCmdResponse = CommonUtil.getCmdResponse(iNeAgent, sccId, sleepTime);
            if (iCmdResponse.isStatus()) {
                String cmdResult = iCmdResponse.getResult();
                List<List<String>> copyFileInfo = BlackBoxLogCollectUtil.getFilePathSize(cmdResult);

                // A size that is not numeric or exceeds the int range throws
                // NumberFormatException.
                int fileSizeInt = Integer.parseInt(fileSize);

                for (List<String> eachCopyFile : copyFileInfo) {
                    String copyFileName = eachCopyFile.get(1);
                    // File names are matched ignoring case.
                    if (!copyFileName.equalsIgnoreCase(fileName)) {
                        continue;
                    }

                    // file size obtained through DIR.
                    String copyFileSize = eachCopyFile.get(0);
                    int copyFileSizeInt = Integer.parseInt(copyFileSize);

                    // A copy at least as large as the original counts as complete.
                    if (copyFileSizeInt >= fileSizeInt) {
                        return true;
                    }

                    // if the difference is within 1K bytes, the loop is continued to check whether the file size changes.
                    if (fileSizeInt - copyFileSizeInt <= 1024) {
                        // if the size has stayed the same for enough checks, stop checking.
                        if (queryCount == 3) {
                            // Example: with an original of 10000 bytes and a copy reading 9500 on
                            // polls 1 to 3, the count reaches 3 and poll 4 returns true. Any size
                            // change resets the count to 1.
                            return true;
                        }

                        // count how many checks found the size unchanged.
                        if (preCopyFileSize == copyFileSizeInt && preCopyFileSize != 0) {
                            queryCount++;
                            continue;
                        }

                        // the first check has not been changed.
                        preCopyFileSize = copyFileSizeInt;
                        queryCount = 1;
                    }
                }

                // increase the wait time for the next query.
                sleepTime += 500;
            }
        }

        // This is reached when the file never appears in the listing or never settles within 15
        // polls.
        return false;
    }

    /**
     * copy the log file of a non-SCC board to the SCC board.
     *
     * @param iNeAgent iNeAgent
     * @param sccId sccId
     * @param bidSlot board id in the slot
     * @param boardFilePath boardFilePath
     * @param fileName fileName
     * @return whether the copy command succeeded
     * @throws StopCollectExceptiopn stop
     */
    public static boolean copyFileToScc(INeAgent iNeAgent, String sccId, String bidSlot, String boardFilePath,
                                        String fileName) throws StopCollectExceptiopn {
        String nonSccBoardFilePath = BlackBoxLogCollectUtil.getHfcpPath(boardFilePath, fileName);
        // This is the same SCC path that nonSccFileDownload downloads from and deletes. Files with
        // equal names from different directories share it.
        String copySccDir = String.format(Locale.ENGLISH, "/mfs/cfg/%s", fileName);
        String mmlCmd = String.format(Locale.ENGLISH, ":sftm-copy-file:%s,\"%s\",%s,\"%s\"", bidSlot,
            nonSccBoardFilePath, sccId, copySccDir);
        ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        boolean cmdSecceded = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
        if (!cmdSecceded) {
            return false;
        }

        // check whether the returned information reports a failure.
        String cmdResult = iCmdResponse.getResult();
        // A successful status is not enough. Any "failed!" in the text, in any case, counts as a
        // failed copy.
        return !StringUtils.containsIgnoreCase(cmdResult, "failed!");
    }
}

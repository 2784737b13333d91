/*
 * Collects black-box log files from the boards of a network element by sending MML and HFCP
 * commands through an INeAgent, and reports the paths per board as NeLogFileInfo. Whole-directory
 * collection enters through nonSCCollectByMapOrCopy. That method either runs the directory-map
 * query between a set and a clear command, or falls back to queryAndCollectLogByCopy, which lists
 * each directory with sftm-show-dir and passes the listing on for copy-based collection.
 * collectAssignedLogFiles collects only a given list of paths: it pulls them straight from the SCC
 * board, or copies each to the SCC first for other boards. Board and file blacklists are checked
 * before any command is sent.
 */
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
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class BlackBoxLogCmdUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxLogCmdUtil.class);

    private BlackBoxLogCmdUtil() {
    }

    /**
     * Lists every log directory of one board and gathers the paths returned by the per-directory
     * collection. A directory is skipped when it is blacklisted for the board type or when its
     * show-dir command does not succeed, so one failing directory does not stop the others. The
     * result always carries the board id, but a blacklisted board returns before any file path
     * list is set.
     */
    public static NeLogFileInfo queryAndCollectLogByCopy(BlackBoxLogFile boardLog, String sccId,
            List<String> logDirList, INeAgent iNeAgent, boolean bOnlyPath) throws StopCollectExceptiopn {
        NeLogFileInfo neLogFileInfo = new NeLogFileInfo();

        String bidSlot = boardLog.getBid();
        neLogFileInfo.setBid(bidSlot);

        // 禁止采集阵列黑名单单板文件
        if (BlackBoxBlackListUtil.checkBlackListBoard(bidSlot, boardLog.getBoardType())) {
            // 该单板下面的文件将不被采集
            LOGGER.info("board {} is black list board, ignore it", boardLog.getBoardType());
            return neLogFileInfo;
        }
        List<String> blackListPathList = BlackBoxBlackListUtil.getBlackListFileOfBoard(boardLog.getBoardType());

        // 用于保存采集上来的文件路径
        List<String> filePathList = new ArrayList<>();

        // 对日志目录路径列表，逐个进行查询与采集
        for (String boardFilePath : logDirList) {
            // 阵列黑名单文件将不被采集
            if (BlackBoxBlackListUtil.checkBlackListFile(blackListPathList, boardFilePath)) {
                LOGGER.info("file {} is black list log file, ignore it", boardFilePath);
                continue;
            }
            // 查文件：sftm-show-dir:762,"/var/log/cbbampu"
            String mmlCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", bidSlot, boardFilePath);
            ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);

            boolean cmdSecceeded = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
            if (!cmdSecceeded) {
                continue;
            }

            // MML命令执行的结果
            String cmdResult = iCmdResponse.getResult();

            // 查日志文件，并采集日志文件
            List<String> dirFilePathList =
                    BlackBoxCollectByCopyUtil.queryAndCollectSingleDir(sccId, boardLog, boardFilePath, cmdResult, bOnlyPath);
            filePathList.addAll(dirFilePathList);
        }
        neLogFileInfo.setFilePaths(filePathList);
        return neLogFileInfo;
    }

    // SCC单板直接用FHCP命令采集
    public static String queryAndCollectSCCLog(BlackBoxLogFile boardInfo, String boardFilePath,
            String fileName, INeAgent neAgent, boolean bOnlyPath) throws StopCollectExceptiopn {
        // 日志文件路径
        String hfcpPath = "/" + boardFilePath + "/" + fileName;
        // N31采集ofs1下的日志,单级多网元需要进行本地化采集，只将文件路径返回
        if (bOnlyPath || StringUtils.containsIgnoreCase(hfcpPath, "/ofs1/log/OPLOG")) {
            // Paths containing /ofs1/log/OPLOG, in any case, are returned without sending HFCP,
            // the same as in path-only mode.
            return hfcpPath;
        }
        // 采集日志文件
        String savePath = BlackBoxLogCollectUtil.getLogFileSavePath(boardInfo, boardFilePath, fileName);
        // 用hfcp命令进行采集，创建连接，压缩日志文件，传输日志文件
        CmdSender.sendCmd(hfcpPath, savePath, CmdTypeEnum.HFCP, neAgent);
        // The HFCP response is not read; the board-side path is returned either way.
        return hfcpPath;
    }

    // NonSCC单板，先拷贝到SCC，再用FHCP命令采集
    public static String queryAndCollectNoneSCCLog(BlackBoxLogFile boardInfo, String boardFilePath,
            String fileName, INeAgent neAgent, boolean bOnlyPath) throws StopCollectExceptiopn {
        // 单板上的日志文件路径
        String hfcpPath = "/" + boardFilePath + "/" + fileName;
        // Path-only mode returns the board-side path, while the collecting branch below returns
        // the SCC-side path, so the form of the result depends on bOnlyPath.
        if (bOnlyPath) {
            return hfcpPath;
        }
        // SCC端的路径
        String bidPath = BlackBoxLogCollectUtil.makeBidPath(boardInfo.getBid());
        // Example: bid 712, directory var/log and file a.log give bd-0-712 and then
        // /bd-0-712/var/log/a.log as the HFCP source. The save path is still built from the
        // board-side directory, giving /712-<type>/var/log/a.log.
        hfcpPath = BlackBoxLogCollectUtil.getHfcpPath(bidPath + "/" + boardFilePath, fileName);
        // 保存路径
        String savePath = BlackBoxLogCollectUtil.getLogFileSavePath(boardInfo, boardFilePath, fileName);
        // 用hfcp命令进行采集，创建连接，压缩日志文件，传输日志文件
        CmdSender.sendCmd(hfcpPath, savePath, CmdTypeEnum.HFCP, neAgent);
        return hfcpPath;
    }

    /**
     * Collects only the listed files of one board, and a blacklisted board yields an empty info
     * without a bid. Files on the SCC board are pulled directly by path. For any other board,
     * paths are grouped by directory and each directory is listed with sftm-show-dir. Each listed
     * file that was requested and is not blacklisted is copied to the SCC, then downloaded. The
     * returned info holds the bid and the requested path list as given.
     */
    public static NeLogFileInfo collectAssignedLogFiles(INeAgent neAgent, String sccId, BlackBoxLogFile boardLog,
            List<String> filePaths) throws StopCollectExceptiopn {
        String bidSlot = boardLog.getBid();

        // 禁止阵列黑名单单板采集
        if (BlackBoxBlackListUtil.checkBlackListBoard(bidSlot, boardLog.getBoardType())) {
            // 该单板下面的文件将不被采集
            LOGGER.info("board {} is black list board, ignore it", boardLog.getBoardType());
            return new NeLogFileInfo();
        }

        // SCC日志直接轮询
        if (bidSlot.equals(sccId)) {
            return collectSccLogByPath(neAgent, boardLog, filePaths);
        }

        // 获取经过归档后的路径MAP
        Map<String, List<String>> fileDir2NameMap = getFileDir2PathMap(filePaths);
        List<String> blackListPathList = BlackBoxBlackListUtil.getBlackListFileOfBoard(boardLog.getBoardType());

        // 按目录逐个查询并采集指定的文件
        for (Map.Entry<String, List<String>> entry : fileDir2NameMap.entrySet()) {
            // Directory keys have their leading slash stripped, so show-dir and the directory
            // blacklist check see var/log rather than /var/log.
            String filePath = entry.getKey();
            // 阵列黑名单文件将不被采集
            if (BlackBoxBlackListUtil.checkBlackListFile(blackListPathList, filePath)) {
                LOGGER.info("file {} is black list log file, ignore it", filePath);
                continue;
            }

            String mmlCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", bidSlot, filePath);
            ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, neAgent);

            // This loop checks the response status directly and logs the error code and message
            // before moving to the next directory.
            if (!iCmdResponse.isStatus()) {
                LOGGER.error("[FAULT] send mml cmd {} failed, error code is {}, error message is {}", mmlCmd,
                        iCmdResponse.getErrorCode(), iCmdResponse.getErrorMsg());
                continue;
            }

            // MML命令执行的结果
            String cmdResult = iCmdResponse.getResult();
            // 获取到NonSCC路径下文件名称以及大小
            List<List<String>> fileSizeAndName = BlackBoxLogCollectUtil.getFilePathSize(cmdResult);

            List<String> fileNameList = entry.getValue();
            // Each entry from getFilePathSize is [size, name], so index 1 is the file name and
            // index 0 its size.
            for (List<String> eachFileSizeAndName : fileSizeAndName) {
                String fileName = eachFileSizeAndName.get(1);
                // The per-file blacklist check uses this rebuilt full path, e.g. var/log and a.log
                // give /var/log/a.log.
                String filePathWithDir = BlackBoxLogCollectUtil.getHfcpPath(filePath, fileName);
                // 校验这个file是否在需要采集的列表，且没有被阵列黑名单直接排除
                if (fileNameList.contains(fileName) && !BlackBoxBlackListUtil.checkBlackListFile(blackListPathList,
                        filePathWithDir)) {
                    String fileSize = eachFileSizeAndName.get(0);
                    // A file is downloaded only after its copy command to the SCC reports success;
                    // a failed copy skips just that file.
                    if (!BlackBoxCollectByCopyUtil.copyFileToScc(neAgent, sccId, bidSlot, filePath, fileName)) {
                        LOGGER.debug("[FAULT] failed to run the command for copying {} to SCC!", fileName);
                        continue;
                    }
                    BlackBoxCollectByCopyUtil.nonSccFileDownload(filePath, boardLog, sccId, fileName, fileSize);
                } else {
                    // 阵列黑名单单个文件将不被采集
                    LOGGER.info("file {} is not assigned or black list log file, ignore it", filePathWithDir);
                }
            }
        }
        NeLogFileInfo bdLogFile = new NeLogFileInfo();
        bdLogFile.setBid(bidSlot);
        bdLogFile.setFilePaths(filePaths);
        return bdLogFile;
    }

    /**
     * Sends one HFCP transfer per non-blacklisted path, using the path unchanged as source and
     * /<bid>-<type>/<path> as save location. The returned info lists every requested path, skipped
     * ones included.
     */
    private static NeLogFileInfo collectSccLogByPath(INeAgent neAgent, BlackBoxLogFile boardLog,
            List<String> filePaths) throws StopCollectExceptiopn {
        List<String> blackListPathList = BlackBoxBlackListUtil.getBlackListFileOfBoard(boardLog.getBoardType());
        for (String filePath : filePaths) {
            // 阵列黑名单文件将不被采集
            if (BlackBoxBlackListUtil.checkBlackListFile(blackListPathList, filePath)) {
                LOGGER.info("file {} is black list log file, ignore it", filePath);
                continue;
            }

            String savePath = BlackBoxLogCollectUtil.getLogFileSavePath(boardLog, filePath);
            // 用hfcp命令进行采集，创建连接，压缩日志文件，传输日志文件
            CmdSender.sendCmd(filePath, savePath, CmdTypeEnum.HFCP, neAgent);
        }
        NeLogFileInfo sccLogInfo = new NeLogFileInfo();
        sccLogInfo.setBid(boardLog.getBid());
        sccLogInfo.setFilePaths(filePaths);
        return sccLogInfo;
    }

    /**
     * Splits each path at its last slash into a directory without leading slash and a file name,
     * grouping names by directory. Examples: /var/log/a.log gives var/log with a.log. Both a.log
     * and /a.log give an empty directory, the latter because StringUtils.substring(1, 0) returns
     * an empty string. Duplicate paths add the same name twice.
     */
    private static Map<String, List<String>> getFileDir2PathMap(List<String> filePaths) {
        Map<String, List<String>> dir2FileNameMap = new HashMap<>(filePaths.size());

        for (String filePath : filePaths) {
            int beginIndex = filePath.startsWith("/") ? 1 : 0;
            int lastSplitIndex = filePath.lastIndexOf("/");
            String boardFileDir;
            String fileName;
            if (lastSplitIndex == -1) {
                boardFileDir = "";
                fileName = filePath;
            } else {
                boardFileDir = StringUtils.substring(filePath, beginIndex, lastSplitIndex);
                fileName = StringUtils.substring(filePath, lastSplitIndex + 1);
            }

            List<String> fileNameList = dir2FileNameMap.get(boardFileDir);
            if (fileNameList == null) {
                fileNameList = new ArrayList<>();
                dir2FileNameMap.put(boardFileDir, fileNameList);
            }
            fileNameList.add(fileName);
        }

        return dir2FileNameMap;
    }

    /**
     * Chooses directory-map or copy collection from the ContextCache support flag. In the map
     * branch the set command must precede the per-directory query and the clear command follows
     * it; only the file path list is filled there.
     */
    public static NeLogFileInfo nonSCCollectByMapOrCopy(INeAgent iNeAgent, BlackBoxLogFile eachBid, String sccId,
            List<String> logDirList, boolean bOnlyPath) throws StopCollectExceptiopn {
        NeLogFileInfo singleBidLogInfo = new NeLogFileInfo();
        // 这个版本是否支持目录表
        if (ContextCache.getInstance().isSupportDirMap()) {
            String bidSlot = eachBid.getBid();
            // step1： 配置目录表：命令：cfg-set-dir-map:712
            String mmlCmd = ":cfg-set-dir-map:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            // step2: 遍历单板每个日志路径进行查询和采集
            List<String> filePaths = new ArrayList<>();
            filePaths.addAll(BlackBoxCollectByDirUtil.queryAndCollectLogByDir(eachBid, sccId, logDirList, bOnlyPath));
            // step3: 清理目录表：命令：cfg-clr-dir-map:712
            mmlCmd = ":cfg-clr-dir-map:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            singleBidLogInfo.setFilePaths(filePaths);
        } else {
            singleBidLogInfo = queryAndCollectLogByCopy(eachBid, sccId, logDirList, iNeAgent, bOnlyPath);
        }
        return singleBidLogInfo;
    }
}

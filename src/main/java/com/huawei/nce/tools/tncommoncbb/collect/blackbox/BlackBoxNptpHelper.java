/*
 * Collects log files from one board over the NPTP command channel and stores them in HFS.
 * collectLogByNptp turns the numeric board id into hex and checks main status, which also supplies
 * the packet size, then upload status. It then builds the list of files, leaving out blacklisted
 * ones. For each file it sends start-upload, one upload-data command per chunk, then end-upload,
 * writing the received bytes through a BucketWriter under the board's HFS directory. Every reply
 * is split by getNptpResultList into two-character hex tokens; fillCommonResult checks slot,
 * command code and error code before each status or start query reads its own fields by index.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.tncommoncbb.collect.cache.PipelineContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdCodeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ErrorCodeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult.CommonResult;
import com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult.MainStatusResult;
import com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult.StartUploadResult;
import com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult.UploadDataResult;
import com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult.UploadStatusResult;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxBlackListUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxCmdSendUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamCalculateUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 提供以Nptp方式收集日志时所需要使用的方法集合
 */
public final class BlackBoxNptpHelper {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxNptpHelper.class);

    /**
     * %s takes the board id in hex; the three NPTP command templates below also start with it.
     */
    private static final String CMD_CHECK_MAIN_STATUS = ":nptp:%s,4,51";

    private static final String CMD_CHECK_UPLOAD_STATUS = ":nptp:%s,4,55";

    /**
     * The second %s takes the comma-separated byte list built by getLogNameBytesStr.
     */
    private static final String CMD_START_UPLOAD = ":nptp:%s,4,45,%s,0";

    /**
     * Arguments after the board id are the file handle, the start offset and the packet size, each
     * in the comma form made by getCmdBytesStr.
     */
    private static final String CMD_UPLOAD_DATA = ":nptp:%s,4,46,%s,%s,%s";

    private static final String CMD_END_UPLOAD = ":nptp:%s,4,47,%s";

    /**
     * %s is filled by getCommandConfig with the number of two-character tokens the reply must end
     * with.
     */
    private static final String NPTP_RESULT_REGEX = "ncmd\\s+\\d:\\s*([a-z0-9]{2}\\s*){%s}$";

    private BlackBoxNptpHelper() {

    }

    /**
     * 通过Nptp方式收集日志
     *
     * @param sccId SCC板卡ID
     * @param boardLog 板卡对象
     * @param collectDir BlackBox收集日志目录对象
     * @param filterPathList 指定收集的文件列表
     * @param iNeAgent iNeAgent对象
     */
    public static void collectLogByNptp(String sccId, BlackBoxLogFile boardLog, BlackBoxCollectDir collectDir,
        List<String> filterPathList, INeAgent iNeAgent) throws StopCollectExceptiopn {
        String bid = boardLog.getBid();

        // bid格式校异常检查
        if (!NumberUtils.isDigits(bid)) {
            LOGGER.info("Slot id is not a number", bid);
            return;
        }
        int bidInt = Integer.parseInt(bid);
        String hexBid = Integer.toHexString(bidInt);

        // Step I. Check main status，使用查询主备板状态的命令
        MainStatusResult mainStatusResult = queryMainStatus(iNeAgent, hexBid);
        // Support is only set when the error code is success and the packet-size field is hex, so
        // a failed or malformed reply stops here before any file work.
        if (!mainStatusResult.isUploadSupported()) {
            return;
        }

        // Step II. Check uploading status
        UploadStatusResult uploadStatusResult = queryUploadStatus(iNeAgent, hexBid);
        // Support here means only that the error code was success; the uploading flag read by
        // queryUploadStatus is not consulted.
        if (!uploadStatusResult.isUploadSupported()) {
            return;
        }

        // Step III. Find need collect log without black list
        List<String> needCollectLogs = getNeedCollectLog(sccId, boardLog, collectDir, filterPathList, iNeAgent);

        // Step IV. Traversal need collect logs
        traversalFiles2Upload(iNeAgent, hexBid, mainStatusResult, needCollectLogs, boardLog);
    }

    /**
     * 遍历需要收集的日志文件列表，执行上传操作
     *
     * @param iNeAgent iNeAgent对象
     * @param hexBid 板卡ID的十六进制形式
     * @param mainStatusResult 查询主备板状态返回结果
     * @param needCollectLogs 需要收集的日志的列表
     * @param boardLog 板卡对象
     */
    private static void traversalFiles2Upload(INeAgent iNeAgent, String hexBid, MainStatusResult mainStatusResult,
        List<String> needCollectLogs, BlackBoxLogFile boardLog) throws StopCollectExceptiopn {
        // Files are handled one by one and independently: a failure to build a path, open a writer
        // or start the upload skips just that file.
        for (String needCollectLog : needCollectLogs) {
            String hfsRemoteFilePath = getHfsRemoteFilePath(boardLog, needCollectLog);
            if (StringUtils.isEmpty(hfsRemoteFilePath)) {
                continue;
            }

            BucketWriter bucketWriter = null;
            try {
                // A writer that cannot be created leaves bucketWriter null, and the check below
                // skips the file.
                bucketWriter = new BucketWriter(hfsRemoteFilePath);
            } catch (IOException e) {
                LOGGER.error("Create bucketWriter failed", e);
            }
            if (bucketWriter == null) {
                continue;
            }

            // 日志文件名转为命令中的字节串
            String logNameBytesStr = getLogNameBytesStr(needCollectLog);

            // The start-upload reply carries the file handle and length used by every later
            // command for this file.
            StartUploadResult startUploadResult = queryStartUploadResult(iNeAgent, hexBid, logNameBytesStr);
            int intFileLength = getIntFileLength(startUploadResult);
            // getIntFileLength returns -1 when no length was parsed, e.g. after a failed
            // start-upload. The file is then skipped.
            if (intFileLength < 0) {
                try {
                    bucketWriter.close();
                } catch (IOException e) {
                    LOGGER.error("bucketWriter close failed since exception:", e);
                }
                continue;
            }

            int maxUploadPacket = mainStatusResult.getMaxUploadPacket();
            // Ceiling division: length 400 with packet size 170 gives 399 / 170 + 1 = 3 packets,
            // the last being 400 - 2 * 170 = 60 bytes; a length of 0 gives one packet of size 0,
            // because -1 / 170 truncates to 0.
            int uploadTimes = (intFileLength - 1) / maxUploadPacket + 1;
            int lastPacketSize = intFileLength - (uploadTimes - 1) * maxUploadPacket;

            // 获取文件句柄
            String fileHandle = startUploadResult.getFileHandle();
            String cmdFileHandle = getCmdBytesStr(fileHandle);
            // Every packet starts at i times the packet size; only the last one uses the remainder
            // size.
            for (int i = 0; i < uploadTimes; i++) {
                int startLocation;
                int fileSize;
                if (i < uploadTimes - 1) {
                    startLocation = i * maxUploadPacket;
                    fileSize = maxUploadPacket;
                } else {
                    startLocation = i * maxUploadPacket;
                    fileSize = lastPacketSize;
                }

                // Offset 340 formats to "00000154", which getCmdBytesStr turns into "0,0,1,54".
                String hexStartLocation = String.format(Locale.ENGLISH, "%08x", startLocation);
                String cmdStartLocation = getCmdBytesStr(hexStartLocation);
                // Size 170 formats to "00aa" and becomes "0,aa"; four hex digits hold sizes up to
                // 65535.
                String hexFileSize = String.format(Locale.ENGLISH, "%04x", fileSize);
                String cmdFileSize = getCmdBytesStr(hexFileSize);
                int packetNumber = i + 1;
                LOGGER.info("Slot hex ID:{}, start upload datas of log:{}, packet number:{}, total number:{}", hexBid,
                    needCollectLog, packetNumber, uploadTimes);
                String mmlCmd =
                    String.format(Locale.ENGLISH, CMD_UPLOAD_DATA, hexBid, cmdFileHandle, cmdStartLocation, cmdFileSize);

                // 发送上传数据的命令
                uploadData(iNeAgent, bucketWriter, fileSize, mmlCmd);
            }

            // 发送结束上传的命令
            endUploadData(iNeAgent, hexBid, bucketWriter, cmdFileHandle);
        }
    }

    /**
     * 发送结束收集的命令
     *
     * @param iNeAgent iNeAgent对象
     * @param hexBid 板卡ID的十六进制形式
     * @param bucketWriter 日志记录对象
     * @param cmdFileHandle 命令中的文件句柄
     */
    private static void endUploadData(INeAgent iNeAgent, String hexBid, BucketWriter bucketWriter,
        String cmdFileHandle) throws StopCollectExceptiopn {
        // The writer is closed before the end command is sent, so it is closed even if sending
        // that command throws StopCollectExceptiopn.
        try {
            bucketWriter.close();
        } catch (IOException e) {
            LOGGER.error("bucketWriter close failed since exception:", e);
        }

        // The end reply is expected to carry 21 tokens, but its content is not read.
        CommandConfig cmdConfig = getCommandConfig(21);
        String mmlCmd = String.format(Locale.ENGLISH, CMD_END_UPLOAD, hexBid, cmdFileHandle);
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent, cmdConfig);
    }

    /**
     * 发送收集数据的命令，并写记录收集结果
     *
     * @param iNeAgent iNeAgent对象
     * @param bucketWriter 日志记录对象
     * @param fileSize 文件大小
     * @param mmlCmd 收集数据的MML命令
     */
    private static void uploadData(INeAgent iNeAgent, BucketWriter bucketWriter, int fileSize, String mmlCmd)
        throws StopCollectExceptiopn {
        // queryUploadDataResult always returns an array of exactly fileSize bytes, so the empty
        // check below only returns early for a zero-size packet.
        UploadDataResult uploadDataResult = queryUploadDataResult(iNeAgent, mmlCmd, fileSize);
        byte[] fileData = uploadDataResult.getFileData();
        if (fileData == null || fileData.length == 0) {
            return;
        }

        LOGGER.info("Save collect result per fileData length:{}", fileData.length);
        // A write failure is only logged; the caller goes on to request the next packet.
        try {
            bucketWriter.write(fileData);
        } catch (IOException e) {
            LOGGER.error("Save collect result failed since exception:", e);
        }
    }

    /**
     * 返回开始上传文件命令返回结果中的文件长度的整数形式
     *
     * @param startUploadResult 开始上传文件命令执行返回结果
     * @return 文件长度的整数形式
     */
    private static int getIntFileLength(StartUploadResult startUploadResult) {
        String fileLength = startUploadResult.getFileLength();
        // The length arrives as 8 hex characters from bytes 22 to 25 and is converted to decimal
        // text before parsing. None, as after a failed start-upload, gives -1.
        fileLength = ParamCalculateUtil.hexStr2DecStr(StringUtils.defaultString(fileLength));
        int intFileLength = -1;
        // An empty decimal string means no length; otherwise, for example, hex "0000012c" becomes
        // "300" and then 300.
        if (StringUtils.isEmpty(fileLength)) {
            return intFileLength;
        }
        intFileLength = Integer.parseInt(fileLength);
        return intFileLength;
    }

    /**
     * 创建hfs远程文件路径
     *
     * @param boardLog 板卡日志对象
     * @param needCollectLog 需要收集的日志的名称
     * @return hfs远程文件路径
     */
    private static String getHfsRemoteFilePath(BlackBoxLogFile boardLog, String needCollectLog) {
        // Builds "<hfsRemoteDir>/<bid>-<boardType>/<log path>", so with dir "/r", bid "3", type
        // "X" and log "log/a.txt" the result is "/r/3-X/log/a.txt".
        StringBuilder pathBuilder = new StringBuilder();
        String hfsRemoteFilePath = needCollectLog;
        if (!needCollectLog.startsWith("/")) {
            hfsRemoteFilePath = "/" + needCollectLog;
        }

        String hfsRemoteDir = PipelineContextCache.getInstance().getCacheData().getHfsRemoteDir();
        pathBuilder.append(hfsRemoteDir).append("/").append(boardLog.getBid()).append("-").append(
            boardLog.getBoardType()).append(hfsRemoteFilePath);

        hfsRemoteFilePath = pathBuilder.toString();

        String boardRemoteDir = hfsRemoteDir + "/" + boardLog.getBid() + "-" + boardLog.getBoardType();
        // Normalization folds ".." segments, so a log "../b" yields "/r/b", which is outside
        // "/r/3-X" and is rejected with an empty result; a log that resolves to the board
        // directory itself is rejected too.
        if (!isInsideDir(hfsRemoteDir + "/", boardRemoteDir) || !isInsideDir(boardRemoteDir, hfsRemoteFilePath)) {
            LOGGER.error("hfs remote file path is out of board dir, log:{}", needCollectLog);
            return "";
        }

        // The parent directory of the file, e.g. "/r/3-X/log" for the example above.
        String hfsRemoteFileDir = hfsRemoteFilePath.substring(0, hfsRemoteFilePath.lastIndexOf("/"));
        // The local mirror of the remote directory in the local HFS mirror.
        String hfsLocalFileDir = HFSUtil.getAbsolutePath(hfsRemoteFileDir);
        File hfsFile = new File(hfsLocalFileDir);
        // An existing local directory is assumed to be known to the server already, so no sync is
        // done.
        if (hfsFile.exists()) {
            LOGGER.info("hfs local dir is already exists");
            return hfsRemoteFilePath;
        }
        // When the local directory cannot be created the file is skipped via the empty return.
        if (!hfsFile.mkdirs()) {
            LOGGER.info("make hfs local dir fail, hfsFile:{}", hfsFile);
            return "";
        }
        // 同步远端hfs目录
        HFSUtil.syncToServer(hfsRemoteFileDir, false);
        LOGGER.info("hfs remote dir syncToServer, hfsRemoteFileDir:{}", hfsRemoteFileDir);
        return hfsRemoteFilePath;
    }

    /**
     * 发送上传数据的命令后的返回结果
     *
     * @param iNeAgent iNeAgent对象
     * @param mmlCmd 收集数据的MML命令
     * @param fileSize 文件长度
     * @return 发送上传数据的命令后的返回结果对象
     */
    private static UploadDataResult queryUploadDataResult(INeAgent iNeAgent, String mmlCmd, int fileSize)
        throws StopCollectExceptiopn {
        UploadDataResult uploadDataResult = new UploadDataResult();
        // The reply is expected to carry 19 more tokens than the packet size, of which the first
        // 15 come before the data.
        CommandConfig cmdConfig = getCommandConfig(19 + fileSize);

        // 获取命令执行结果列表
        List<String> hexBytecodeList = getNptpResultList(iNeAgent, mmlCmd, cmdConfig);

        int codeListSize = hexBytecodeList.size();

        // 前15个字节为标志，文件数据从下标15开始
        byte[] fileData = new byte[fileSize];
        // Token 15 lands in fileData[0], token 16 in fileData[1], and so on; tokens past fileSize
        // are ignored, and bytes the reply does not cover stay zero.
        for (int i = 15; i < codeListSize; i++) {
            // 空数组文件下标从0开始
            int startIndex = i - 15;
            if (startIndex >= fileSize) {
                break;
            }
            String hexBytecode = hexBytecodeList.get(i);
            // Parses a two-digit hex token such as "ff" to 255, which the byte cast stores as -1.
            fileData[startIndex] = (byte) Integer.parseInt(hexBytecode, 16);
        }
        uploadDataResult.setFileData(fileData);
        return uploadDataResult;
    }

    /**
     * True only when the normalized path lies strictly below the normalized base; equal paths and
     * strings that Paths cannot parse give false.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            Path base = Paths.get(baseDir).normalize();
            Path target = Paths.get(path).normalize();
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    /**
     * Drops the leading '0' of each two-character pair and puts a comma after each pair except the
     * last, so "00000154" becomes "0,0,1,54" and "00aa" becomes "0,aa"; input is expected to have
     * an even length.
     */
    private static String getCmdBytesStr(String bytesStr) {
        StringBuilder byteBuilder = new StringBuilder();

        char[] charArray = bytesStr.toCharArray();
        int byteslength = charArray.length;
        for (int i = 0; i < byteslength; i++) {
            if (i % 2 != 0 || charArray[i] != '0') {
                byteBuilder.append(charArray[i]);
                if (i % 2 != 0 && i < byteslength - 1) {
                    byteBuilder.append(",");
                }
            }
        }
        return byteBuilder.toString();
    }

    /**
     * Strips one leading "/", pads the name with NUL characters to at least 12 characters, and
     * lists each ISO-8859-1 byte as unpadded hex joined by commas, so "/a.log" gives
     * "61,2e,6c,6f,67" followed by seven "0" entries; longer names are not truncated.
     */
    private static String getLogNameBytesStr(String needCollectLog) {
        String needCollectLogName = needCollectLog;
        if (needCollectLog.startsWith("/")) {
            needCollectLogName = needCollectLog.substring(1);
        }
        int logPathLength = needCollectLogName.length();
        StringBuilder needCollectLogBuilder = new StringBuilder(needCollectLogName);
        if (logPathLength < 12) {
            for (int i = 0; i < 12 - logPathLength; i++) {
                needCollectLogBuilder.append("\0");
            }
        }
        byte[] collectLogBytes = needCollectLogBuilder.toString().getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder byteBuilder = new StringBuilder();
        int byteslength = collectLogBytes.length;
        for (int i = 0; i < byteslength; i++) {
            // With a Byte argument, %x prints a negative byte as its unsigned value, so a byte of
            // -1 appears as "ff".
            String byteStr = String.format(Locale.ENGLISH, "%x", collectLogBytes[i]);
            byteBuilder.append(byteStr);
            if (i < byteslength - 1) {
                byteBuilder.append(",");
            }
        }
        return byteBuilder.toString();
    }

    private static StartUploadResult queryStartUploadResult(INeAgent iNeAgent, String hexBid, String fileName)
        throws StopCollectExceptiopn {
        String mmlCmd = String.format(Locale.ENGLISH, CMD_START_UPLOAD, hexBid, fileName);
        StartUploadResult startUploadResult = new StartUploadResult();
        // 25 tokens cover the 5 common tokens plus a 12-token short name, a 4-token handle and a
        // 4-token length.
        CommandConfig cmdConfig = getCommandConfig(25);

        // 获取命令执行结果列表
        List<String> hexBytecodeList = getNptpResultList(iNeAgent, mmlCmd, cmdConfig);

        // 第1--5字节，固定格式的数据填充
        fillCommonResult(hexBytecodeList, hexBid, mmlCmd, startUploadResult, CmdCodeEnum.CMDCODE_START_UPLOAD);

        // 错误码判断
        String errCode = startUploadResult.getErrCode();
        // A missing or non-success error code returns with no file length, so the caller skips
        // the file.
        if (!StringUtils.equalsIgnoreCase(errCode, ErrorCodeEnum.ERR_SUCCESS.getErrorCode())) {
            LOGGER.error("Start upload failed, error code is:{}, message is:{}", errCode,
                ErrorCodeEnum.getEnumByCmdType(StringUtils.defaultString(errCode)));
            return startUploadResult;
        }

        // 第6--17字节，短文件名
        String shortFileName = combineResult(hexBytecodeList, 5, 16);
        startUploadResult.setShortFileName(shortFileName);

        // 第18--21字节，文件句柄
        String fileHandle = combineResult(hexBytecodeList, 17, 20);
        startUploadResult.setFileHandle(fileHandle);

        // 第22--25字节，文件大小
        String fileLength = combineResult(hexBytecodeList, 21, 24);
        startUploadResult.setFileLength(fileLength);

        return startUploadResult;
    }

    /**
     * Sends the upload-status command and marks support when the error code is success; token 5
     * sets the uploading flag when it is not "00".
     */
    private static UploadStatusResult queryUploadStatus(INeAgent iNeAgent, String hexBid)
        throws StopCollectExceptiopn {
        String mmlCmd = String.format(Locale.ENGLISH, CMD_CHECK_UPLOAD_STATUS, hexBid);
        UploadStatusResult uploadStatusResult = new UploadStatusResult();
        // The reply is expected to carry 146 tokens, though only the first six are read.
        CommandConfig cmdConfig = getCommandConfig(146);

        // 获取命令执行结果列表
        List<String> hexBytecodeList = getNptpResultList(iNeAgent, mmlCmd, cmdConfig);

        // 第1--5字节，固定格式的数据填充
        fillCommonResult(hexBytecodeList, hexBid, mmlCmd, uploadStatusResult, CmdCodeEnum.CMDCODE_CHECK_UPLOAD_STATUS);

        // 错误码判断
        String errCode = uploadStatusResult.getErrCode();
        if (!StringUtils.equalsIgnoreCase(errCode, ErrorCodeEnum.ERR_SUCCESS.getErrorCode())) {
            LOGGER.error("Check main status failed, error code is:{}, message is:{}", errCode,
                ErrorCodeEnum.getEnumByCmdType(StringUtils.defaultString(errCode)));
            return uploadStatusResult;
        }
        uploadStatusResult.setUploadSupported(true);

        // 第6个数据，beUploading
        String beUploading = hexBytecodeList.get(5);
        if (!StringUtils.equalsIgnoreCase(beUploading, "00")) {
            uploadStatusResult.setUploading(true);
        }

        return uploadStatusResult;
    }

    /**
     * Sends the main-status command, expecting 11 tokens; on success, tokens 7 and 8 form the
     * packet size as four hex digits, and tokens 9 and 10 set the downloading and uploading flags
     * when they are not "00".
     */
    private static MainStatusResult queryMainStatus(INeAgent iNeAgent, String hexBid) throws StopCollectExceptiopn {
        String mmlCmd = String.format(Locale.ENGLISH, CMD_CHECK_MAIN_STATUS, hexBid);
        MainStatusResult mainStatusResult = new MainStatusResult();
        CommandConfig cmdConfig = getCommandConfig(11);

        // 获取命令执行结果列表
        List<String> hexBytecodeList = getNptpResultList(iNeAgent, mmlCmd, cmdConfig);

        // 第1--5字节，固定格式的数据填充
        fillCommonResult(hexBytecodeList, hexBid, mmlCmd, mainStatusResult, CmdCodeEnum.CMDCODE_CHECK_MAIN_STATUS);

        // 错误码判断
        String errCode = mainStatusResult.getErrCode();
        if (!StringUtils.equalsIgnoreCase(errCode, ErrorCodeEnum.ERR_SUCCESS.getErrorCode())) {
            LOGGER.error("Check main status failed, error code is:{}, message is:{}", errCode,
                ErrorCodeEnum.getEnumByCmdType(StringUtils.defaultString(errCode)));
            return mainStatusResult;
        }

        // 第8和9个数据，maxUploadPacket
        String maxUploadPacket = hexBytecodeList.get(7) + hexBytecodeList.get(8);
        if (!maxUploadPacket.matches(RegexConst.HEX_NUM_PATTERN)) {
            LOGGER.info("maxUploadPacket:{} is not a number", maxUploadPacket);
            return mainStatusResult;
        }
        mainStatusResult.setUploadSupported(true);
        int intMaxUploadPacket = Integer.parseInt(maxUploadPacket, 16);
        // Only sizes below 180 are stored; a larger value leaves the packet size that
        // MainStatusResult already holds.
        if (intMaxUploadPacket < 180) {
            mainStatusResult.setMaxUploadPacket(intMaxUploadPacket);
        }

        // 第10个数据，beDownloading
        String beDownloading = hexBytecodeList.get(9);
        if (!StringUtils.equalsIgnoreCase(beDownloading, "00")) {
            mainStatusResult.setDownloading(true);
        }

        // 第11个数据，beUploading
        String beUploading = hexBytecodeList.get(10);
        if (!StringUtils.equalsIgnoreCase(beUploading, "00")) {
            mainStatusResult.setUploading(true);
        }

        return mainStatusResult;
    }

    /**
     * Each command gets a config whose only echo-match regex asks for count two-character tokens
     * after "ncmd <digit>:" at the end of the reply.
     */
    private static CommandConfig getCommandConfig(int count) {
        CommandConfig cmdConfig = new CommandConfig();
        List<String> echoMatchRegexs = new ArrayList<>();
        String regex = String.format(Locale.ENGLISH, NPTP_RESULT_REGEX, count);
        echoMatchRegexs.add(regex);
        cmdConfig.setEchoMatchRegexs(echoMatchRegexs);
        return cmdConfig;
    }

    /**
     * Concatenates tokens startIndex to endIndex inclusive; indexes 17 to 20 give four tokens,
     * i.e. eight hex characters such as the file handle.
     */
    private static String combineResult(List<String> hexBytecodeList, int startIndex, int endIndex) {
        StringBuilder combineBuilder = new StringBuilder();
        for (int i = startIndex; i <= endIndex; i++) {
            combineBuilder.append(hexBytecodeList.get(i));
        }
        return combineBuilder.toString();
    }

    /**
     * Fills slot id, command code and error code from tokens 0 to 4; an empty list, a slot
     * mismatch or an unexpected command code returns early and leaves the error code unset, so the
     * caller's success check fails.
     */
    private static void fillCommonResult(List<String> hexBytecodeList, String hexBid, String mmlCmd,
        CommonResult resultModel, CmdCodeEnum cmdCodeEnum) {
        if (CollectionUtils.isEmpty(hexBytecodeList)) {
            LOGGER.error("Fail to get result list of mmlCmd:{}", mmlCmd);
            return;
        }

        // checkErrorCode/slotID, valueList下标(0)的数据
        String slotId = hexBytecodeList.get(0);
        // Strips one leading '0' so that a slot token such as "0a" matches Integer.toHexString
        // output "a"; a token "1a" is kept as is.
        if (slotId.startsWith("0")) {
            slotId = slotId.substring(1);
        }
        resultModel.setSlotId(slotId);

        if (!StringUtils.equalsIgnoreCase(slotId, hexBid)) {
            LOGGER.error("The slotId:{} in cmd is not matched with the soltId:{} in result.", hexBid, slotId);
            return;
        }

        // The command code is tokens 1 and 2 joined, and the error code below is tokens 3 and 4
        // joined.
        String cmdCode = hexBytecodeList.get(1) + hexBytecodeList.get(2);
        resultModel.setCmdCode(cmdCode);

        if (!StringUtils.equalsIgnoreCase(cmdCode, cmdCodeEnum.getCmdCode())) {
            LOGGER.error("The cmdCode:{} in result is not {}.", cmdCode, cmdCodeEnum);
            return;
        }
        String errCode = hexBytecodeList.get(3) + hexBytecodeList.get(4);
        resultModel.setErrCode(errCode);
    }

    /**
     * Returns an empty list when sending fails, the result is empty or contains "failed!", or the
     * NPTP result pattern is not found, so callers see no tokens rather than an exception.
     */
    private static List<String> getNptpResultList(INeAgent iNeAgent, String mmlCmd, CommandConfig cmdConfig)
        throws StopCollectExceptiopn {
        ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent, cmdConfig);
        List<String> hexBytecodeList = new ArrayList<>();
        if (!BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse)) {
            LOGGER.error("Fail to send mmlCmd:{}", mmlCmd);
            return hexBytecodeList;
        }
        String cmdResult = iCmdResponse.getResult();
        Matcher nptpResultMatcher = RegexConst.NPTP_RESULT_PATTERN.matcher(cmdResult);
        if (StringUtils.isEmpty(cmdResult) || cmdResult.contains("failed!") || !nptpResultMatcher.find()) {
            LOGGER.error("Fail to get result of mmlCmd:{}", mmlCmd);
            return hexBytecodeList;
        }

        String nptpResultSign = nptpResultMatcher.group(1);
        // Keeps only the text after the first occurrence of the matched group, then splits it by
        // line and by whitespace into one flat list of tokens in reply order.
        cmdResult = cmdResult.substring(cmdResult.indexOf(nptpResultSign) + nptpResultSign.length()).trim();
        String[] resultLines = cmdResult.split("\\r?\\n");
        for (String resultLine : resultLines) {
            if (StringUtils.isEmpty(resultLine)) {
                continue;
            }
            String[] byteCodeArr = resultLine.trim().split("\\s+");
            hexBytecodeList.addAll(Arrays.asList(byteCodeArr));
        }
        return hexBytecodeList;
    }

    /**
     * Boards whose id equals sccId or whose type matches the SCC regex use the SCC directory list;
     * all others use the non-SCC list.
     */
    private static List<String> getNeedCollectLog(String sccId, BlackBoxLogFile boardLog,
        BlackBoxCollectDir collectDir, List<String> filterPathList, INeAgent iNeAgent) throws StopCollectExceptiopn {
        String bid = boardLog.getBid();

        List<String> collectDirList;
        // 主核心板或者单核心板
        if (StringUtils.equals(sccId, bid) || ParamUtil.isRegexMatched(boardLog.getBoardType(),
                collectDir.getSccRegex())) {
            collectDirList = collectDir.getSccLogPathList();
        } else {
            collectDirList = collectDir.getNonSccLogPathList();
        }
        List<String> filePathList = new ArrayList<>();
        List<String> blackListPathList = BlackBoxBlackListUtil.getBlackListFileOfBoard(boardLog.getBoardType());
        // 如果已传入日志文件列表，就直接使用，无需再执行文件列表命令
        if (CollectionUtils.isEmpty(filterPathList)) {
            for (String boardFilePath : collectDirList) {
                // 黑名单检查再次检查
                if (BlackBoxBlackListUtil.checkBlackListFile(blackListPathList, boardFilePath)) {
                    LOGGER.info("file {} is black list log file, ignore it", boardFilePath);
                    continue;
                }
                // Unlike the NPTP commands, this listing command takes the board id in decimal and
                // the directory in quotes.
                String mmlCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", bid, boardFilePath);
                ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
                // A directory whose listing fails is skipped and the remaining directories are
                // still listed.
                if (!BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse)) {
                    continue;
                }
                String cmdResult = iCmdResponse.getResult();
                List<List<String>> filePath = BlackBoxLogCollectUtil.getFilePathSize(cmdResult);
                for (List<String> fileInfo : filePath) {
                    // Index 1 of each parsed entry is the file name, joined with the directory by
                    // getHfcpPath before the second blacklist check.
                    String fileName = fileInfo.get(1);
                    String logPath = BlackBoxLogCollectUtil.getHfcpPath(boardFilePath, fileName);
                    // 黑名单检查再次检查
                    if (BlackBoxBlackListUtil.checkBlackListFile(blackListPathList, logPath)) {
                        LOGGER.info("file {} is black list log file, ignore it", logPath);
                        continue;
                    }
                    filePathList.add(logPath);
                }
            }
        } else {
            for (String logPath : filterPathList) {
                // 黑名单检查再次检查
                if (BlackBoxBlackListUtil.checkBlackListFile(blackListPathList, logPath)) {
                    LOGGER.info("file {} is black list log file, ignore it", logPath);
                    continue;
                }
                filePathList.add(logPath);
            }
        }
        return filePathList;
    }
}

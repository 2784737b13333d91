/*
 * Copies and deletes board files by sending sftm host commands through SendCmd, then confirms the
 * outcome with BdFileQueryCmd checks rather than relying on the command status. copyFileBdToBd
 * compares the source size with the free space under the target's top directory, then passes that
 * size to copyBdFile. copyBdFile retries the copy and accepts it only when the target file reaches
 * that size. delBdFile repeats existence checks around a delete command until the file is gone or
 * its attempts run out. Both wait with Common.sleepTime between a command and its check.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 单板文件操作命令
 *
 */
public final class BdFileOprCmd
{
    private BdFileOprCmd()
    {
    }

    /**
     * 从单板拷贝文件到单板
     * 先校验源文件大小和目的空闲空间，再执行拷贝
     *
     * @param iNeAgent iNeAgent
     * @param srcBdFile srcBdFile
     * @param destBdFile destBdFile
     * @param delayTime delayTime
     * @return 枚举
     * @throws PipelineTaskRunException异常
     */
    public static EnumConstValue copyFileBdToBd(INeAgent iNeAgent, BdFileInfo srcBdFile, BdFileInfo destBdFile,
            int delayTime) throws PipelineTaskRunException
    {
        // 查询源文件大小
        String srcFileName = srcBdFile.getBdFileName();
        String srcFilePath = srcBdFile.getBdFileDir();
        ModuleCmdResult rst = BdFileQueryCmd.getBdFileSize(iNeAgent, srcBdFile.getDecBid(), srcFilePath, srcFileName);
        if (rst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return EnumConstValue.DEF_VAL_ERR;
        }
        String fileSize = rst.getCmdOprData();
        // An empty size reply counts as failure, which also keeps Long.parseLong below from
        // getting an empty string.
        if (fileSize.isEmpty()) {
            return EnumConstValue.DEF_VAL_ERR;
        }
        String tgtFile = String.format(Locale.ENGLISH, "%s/%s", destBdFile.getBdFileDir(), destBdFile.getBdFileName());
        // 先去掉首个"/"
        String newtgtFile = tgtFile;
        // The leading slash is removed so that split gives no empty first part; the first part,
        // e.g. "ofs1" from "/ofs1/tmp/a.bin", is the directory whose free space is queried.
        if (tgtFile.charAt(0) == '/') {
            newtgtFile = tgtFile.replaceFirst("/", "");
        }
        String[] tgtFileArray = newtgtFile.split("/");
        String tgtFilePath = StringUtils.join(tgtFileArray, "/", 0, 1);
        // 查询目的空闲空间
        rst = BdFileQueryCmd.getBdFreeSpace(iNeAgent, destBdFile.getDecBid(), tgtFilePath);
        if (rst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return EnumConstValue.DEF_VAL_ERR;
        }
        // A size equal to the free space passes; both replies must be decimal numbers, or
        // Long.parseLong throws NumberFormatException.
        if (Long.parseLong(fileSize) > Long.parseLong(rst.getCmdOprData())) {
            // 空闲空间小于文件大小
            return EnumConstValue.DEF_VAL_ERR;
        }

        // The size read above is passed on so that copyBdFile can check the copied file against
        // it.
        return copyBdFile(iNeAgent, srcBdFile, destBdFile, delayTime, fileSize);
    }

    /**
     * 拷贝单板文件
     *
     * @param iNeAgent iNeAgent
     * @param srcBdFile srcBdFile
     * @param destBdFile destBdFile
     * @param delayTime delayTime
     * @param fileSize 文件大小
     * @return 枚举
     * @throws PipelineTaskRunException异常
     */
    public static EnumConstValue copyBdFile(INeAgent iNeAgent, BdFileInfo srcBdFile, BdFileInfo destBdFile,
            int delayTime, String fileSize) throws PipelineTaskRunException
    {
        // Starts as failure, so a missing source or three failed attempts return DEF_VAL_ERR.
        EnumConstValue copyRst = EnumConstValue.DEF_VAL_ERR;
        String srcFile = String.format(Locale.ENGLISH, "%s/%s", srcBdFile.getBdFileDir(), srcBdFile.getBdFileName());
        String tgtFile = String.format(Locale.ENGLISH, "%s/%s", destBdFile.getBdFileDir(), destBdFile.getBdFileName());
        // 尝试执行3次
        final int maxTime = 3;
        for (int i = 0; i < maxTime; i++) {
            String modTypeCmd = ":sftm-copy-file:" + srcBdFile.getDecBid() + "," + "\"" + srcFile + "\"" + ","
                    + destBdFile.getDecBid() + "," + "\"" + tgtFile + "\"";
            ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, modTypeCmd);
            if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                // 源文件不存在，直接返回失败
                if (cmdRst.getCmdOprData().toUpperCase(Locale.ENGLISH).contains("NSERR_SFTM_FILE_NOTEXIST")) {
                    return copyRst;
                }
                // 其他错误重试；拷贝正在执行中时等待后继续校验
                if (!cmdRst.getCmdOprData().toUpperCase(Locale.ENGLISH).contains("NSERR_SFTM_NESOFT_ISDOWNLOADING")) {
                    // This continue skips both waits, so a command that keeps failing can use up
                    // all three attempts at once.
                    continue;
                }
                // After this extra wait the flow falls through to the normal delay and size check,
                // so a copy that is already running gets checked rather than sent again.
                Common.sleepTime(10);
            }
            Common.sleepTime(delayTime);

            String newTgtFilePath = destBdFile.getBdFileDir();
            String newTgtFileName = destBdFile.getBdFileName();
            // A copy counts as done only when the target size equals the source size read earlier;
            // otherwise the copy command is sent again on the next pass.
            EnumConstValue checkRst = BdFileQueryCmd.checkBdFileSize(
                iNeAgent, destBdFile.getDecBid(), newTgtFilePath, newTgtFileName, fileSize);
            if (checkRst == EnumConstValue.DEF_VAL_OK) {
                copyRst = EnumConstValue.DEF_VAL_OK;
                break;
            }
        }
        return copyRst;
    }

    /**
     * 删除单板文件
     *
     * @param iNeAgent iNeAgent
     * @param bdFileInfo bdFileInfo
     * @param delayTime delayTime
     * @return 枚举
     * @throws PipelineTaskRunException异常
     */
    public static EnumConstValue delBdFile(INeAgent iNeAgent, BdFileInfo bdFileInfo, int delayTime)
            throws PipelineTaskRunException
    {
        // Stays DEF_VAL_ERR if all 15 passes end with the file still present or with the existence
        // check failing.
        EnumConstValue delRst = EnumConstValue.DEF_VAL_ERR;
        String path = String.format(Locale.ENGLISH, "%s/%s", bdFileInfo.getBdFileDir(), bdFileInfo.getBdFileName());
        String decBid = bdFileInfo.getDecBid();
        // 先去掉首个"/"
        String newsrcFile = path;
        if (path.charAt(0) == '/') {
            newsrcFile = path.replaceFirst("/", "");
        }
        String[] srcFileArray = newsrcFile.split("/");
        // For "/ofs1/tmp/a.bin" the parts are ofs1, tmp and a.bin. The name "a.bin" is the last
        // part, and the path "ofs1/tmp" is kept without the leading slash.
        String srcFileName = StringUtils.join(srcFileArray, "", srcFileArray.length - 1, srcFileArray.length);
        String srcFilePath = StringUtils.join(srcFileArray, "/", 0, srcFileArray.length - 1);

        // 最多尝试15次
        final int maxTime = 15;
        for (int i = 0; i < maxTime; i++) {
            EnumConstValue checkRst = BdFileQueryCmd.checkBdFileExist(iNeAgent, decBid, srcFilePath, srcFileName);
            if (checkRst == EnumConstValue.DEF_VAL_NO) {
                // 文件不存在，不需要执行删除
                delRst = EnumConstValue.DEF_VAL_OK;
                break;
            }
            if (checkRst == EnumConstValue.DEF_VAL_ERR) {
                // A failed existence check goes straight to the next pass without waiting.
                continue;
            }
            String delCmd = ":sftm-delete-file:" + decBid + "," + "\"" + path + "\"";
            // The delete reply is ignored, and only the recheck after the delay decides the
            // result; the command gets the full path with its leading slash, while the checks use
            // the split path and name.
            SendCmd.sendHostCmd(iNeAgent, delCmd);
            // 等待删除完成
            Common.sleepTime(delayTime);
            // 二次校验，校验删除是否成功
            checkRst = BdFileQueryCmd.checkBdFileExist(iNeAgent, decBid, srcFilePath, srcFileName);
            if (checkRst == EnumConstValue.DEF_VAL_NO) {
                // 文件已不存在，删除成功
                delRst = EnumConstValue.DEF_VAL_OK;
                break;
            }
        }
        return delRst;
    }
}

/*
 * Persists collected device results to HFS files in three forms: each large CLI command output to
 * its own file, the remaining CLI messages to a shared text file with a header block, and MIB
 * result models to CSV sections. A MsgData carries either inline text in cliMsg or a non-blank
 * msgPath. In the msgPath case, the path string is handed to a DefaultWriter built with two true
 * flags instead of the text. The hasSaved flag on each MsgData is the shared state:
 * saveBigCommandResult sets it and separateMsg skips flagged messages, so running the big-command
 * save first on a list keeps those outputs out of the combined text file.
 */
package com.huawei.nce.unic.output;

import com.huawei.nce.cimgr.result.csvwriter.MibResultModel;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.util.CollectResultUtils;
import com.huawei.nce.unic.output.writer.DefaultCsvOperator;
import com.huawei.nce.unic.output.writer.DefaultWriter;
import com.huawei.nce.util.FilePathUtils;
import com.huawei.nce.util.HFSOperationUtils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class DefaultResultMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultResultMgr.class);

    /**
     * CRLF separator, used only between the lines of the text header that saveTxtResult builds.
     */
    private static final String NEWLINE = "\r\n";

    private static final String COLLECT_TIME = "COLLECT TIME:";

    private static final String START_TASK_TIME = "START TASK TIME:";

    private static final String NE_IP = "NE IP:";

    private DefaultResultMgr() {
    }

    /**
     * JVM class initialization of this holder creates INSTANCE once, on the first getInstance
     * call, so no explicit locking is needed.
     */
    private static class Singleton {
        private static final DefaultResultMgr INSTANCE = new DefaultResultMgr();
    }

    public static DefaultResultMgr getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * 保存大命令结果
     * 落库类型为txt且未配置落库脚本时，每个大命令的结果单独写入一个文件
     *
     * @param msgDataList CLI的消息
     * @param filePath 保存文件路径
     * @param collectResultExtendInfo 收集结果的扩展信息
     */
    public void saveBigCommandResult(List<MsgData> msgDataList, String filePath,
        CollectResultExtendInfo collectResultExtendInfo) {
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.warn("{} saveBigCommandResult has no cli data to save", "output-plugin-hfs:");
            return;
        }

        String persistenceScript = collectResultExtendInfo.getScriptItem().getPersistenceScript();
        String persistenceType = collectResultExtendInfo.getScriptItem().getPersistenceType();

        // 大命令流式传输到HFS需要落库txt格式的情况的处理, 如果配置的是自定义的落库脚本则不处理
        if (StringUtils.isEmpty(persistenceScript)
            && persistenceType.toUpperCase(Locale.ENGLISH).equalsIgnoreCase("TXT")) {
            for (MsgData msgData : msgDataList) {
                // A message is written here only when it is flagged large, has a command to name
                // the file after, and has either inline text or a msgPath; every other message
                // stays unflagged and is left to saveTxtResult.
                if (!msgData.isLargeMsg() || StringUtils.isEmpty(msgData.getCmd())
                    || (StringUtils.isEmpty(msgData.getCliMsg()) && StringUtils.isEmpty(msgData.getMsgPath()))) {
                    continue;
                }
                // 构造保存的文件路径
                String bigCommandFilePath = buildBigCommandFilePath(collectResultExtendInfo, msgData, filePath);
                try {
                    LOGGER.info("{} start save file {}", "output-plugin-hfs:", bigCommandFilePath);
                    DefaultWriter defaultWriter;
                    // With a non-blank msgPath, the msgPath value is written through the two-flag
                    // writer. The HFS location it names, normalized by buildStandHfsFileName, is
                    // then deleted together with its directory.
                    if (StringUtils.isBlank(msgData.getMsgPath())) {
                        defaultWriter = new DefaultWriter(bigCommandFilePath);
                        defaultWriter.writeCollectResult(msgData.getCliMsg());
                    } else {
                        defaultWriter = new DefaultWriter(bigCommandFilePath, true, true);
                        defaultWriter.writeCollectResult(msgData.getMsgPath());
                        HFSOperationUtils.deleteFileAndDir(HFSOperationUtils.buildStandHfsFileName(
                                msgData.getMsgPath()));
                        LOGGER.info("{} start delete dir {}", "output-plugin-hfs:",
                                msgData.getMsgPath());
                    }
                    defaultWriter.close();
                    // Set only after a successful write and close; on IOException the flag stays
                    // false, so separateMsg will still write this message into the combined text
                    // file.
                    msgData.setHasSaved(true);
                } catch (IOException e) {
                    LOGGER.error("{} write to hfs failed {}", "output-plugin-hfs:", e.getMessage());
                }
            }
        }
    }

    /**
     * 保存txt结果到文件中，文件不存在时先写入表头信息，已保存过的消息不再写入
     *
     * @param msgDataList CLI的消息
     * @param fileNamePath 保存文件路径
     * @param collectResultExtendInfo 收集结果的扩展信息
     */
    public void saveTxtResult(List<MsgData> msgDataList, String fileNamePath,
        CollectResultExtendInfo collectResultExtendInfo) {
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.warn("{} saveTxtResult has not cli msg", "output-plugin-hfs:");
            return;
        }
        try {
            StringBuilder txtContent = new StringBuilder();

            // 判断文件存不存在，如果不存在则需要添加表头
            if (!HFSOperationUtils.isHfsFileExists(fileNamePath)) {
                // taskTime must be a decimal epoch-millisecond string. A non-numeric value makes
                // Long.parseLong throw NumberFormatException, which the IOException handler below
                // does not catch. The header shows both the raw value and its Timestamp rendering.
                String collectStartTime =
                    new Timestamp(Long.parseLong(collectResultExtendInfo.getTaskTime())).toString();
                // 添加表头信息
                txtContent.append(NEWLINE).append(NE_IP).append(collectResultExtendInfo.getDeviceInfo().getNeIp())
                    .append(NEWLINE).append(START_TASK_TIME).append(collectResultExtendInfo.getTaskTime()).append(
                    NEWLINE).append(COLLECT_TIME).append(collectStartTime).append(NEWLINE);
                if (StringUtils.isEmpty(txtContent.toString())) {
                    LOGGER.warn("{} saveTxtResult header is empty", "output-plugin-hfs:");
                }
            }
            // When the file already exists the content is empty, so separateMsg writes the
            // messages with neither header nor prompt.
            separateMsg(msgDataList, txtContent.toString(), fileNamePath);
        } catch (IOException e) {
            LOGGER.error("{} saveTxtResult to hfs fail, {}", "output-plugin-hfs:", e.getMessage());
        }
    }

    /**
     * csv文件的处理，从消息中取出mibResultModel并逐个写入落库文件，没有可保存的数据时直接返回
     *
     * @param msgDataList CLI的消息
     * @param fileNamePath 保存文件路径
     * @param collectResultExtendInfo 收集结果的扩展信息
     */
    public void saveCsvResult(List<MsgData> msgDataList, String fileNamePath,
        CollectResultExtendInfo collectResultExtendInfo) {
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.warn("{} saveCsvResult has not snmpMsg to save", "output-plugin-hfs:");
            return;
        }

        // 从消息中构造mibResultModel
        List<MibResultModel> mibResultModels = CollectResultUtils.getMibModelFromMsgData(msgDataList);
        if (CollectionUtils.isEmpty(mibResultModels)) {
            LOGGER.warn("{} saveCsvResult has no MibResultModel to save", "output-plugin-hfs:");
            return;
        }

        // Models are written in the order CollectResultUtils returns them, each as an
        // independently opened and closed section; an IOException on one is logged inside
        // writeMibResultModel and the loop continues with the next.
        for (MibResultModel mibResultModel : mibResultModels) {
            writeMibResultModel(mibResultModel, fileNamePath, collectResultExtendInfo);
        }
    }

    /**
     * Places the file in the parent directory of filePath, named after the command or after its
     * matching save rule, with the persistence type lowercased as extension. Example with no rule:
     * command "display version" and type "TXT" give the parent path plus "/display version.txt".
     * Spaces in the command stay in the name.
     */
    public String buildBigCommandFilePath(CollectResultExtendInfo collectResultExtendInfo, MsgData msgData,
            String filePath) {
        // 有些大命令需要自定义保存策略，需要根据设定好的规则给到对应的名字
        boolean hadSaveRule = StringUtils.isNotEmpty(msgData.getBigCmdSaveRule());
        String dir = FilePathUtils.getParentFilePath(filePath);
        if (!hadSaveRule){
            // 没配置那就用默认的命令的名字作为文件名
            return dir + "/" + msgData.getCmd() + "." +
                    collectResultExtendInfo.getScriptItem().getPersistenceType().toLowerCase(Locale.ENGLISH);
        }
        return dir + "/"
                + getCustomFileName(msgData.getCmd(), msgData.getBigCmdSaveRule())
                + "." + collectResultExtendInfo.getScriptItem().getPersistenceType().toLowerCase(Locale.ENGLISH);
    }

    /**
     * 获取自定义的文件名称
     *
     * @param commandName 大命令回显的命令
     * @param bigCmdSaveRule 大命令的保存规则，多条规则以“,”分隔，规则中的“?”匹配命令中的一个参数
     */
    private String getCustomFileName(String commandName, String bigCmdSaveRule) {
        // saveBigCommandResult filters out empty commands before reaching here, so this branch is
        // taken only by other callers.
        if (commandName == null || commandName.isEmpty()) {
            return null;
        }
        String[] saveRules = bigCmdSaveRule.split(",");
        for (String rule : saveRules) {
            rule = rule.trim();
            // Each "?" becomes "([ ]*[^ ]+)", one token with optional leading spaces, and
            // matches() must cover the whole trimmed command; other rule characters keep their
            // regex meaning, and the first matching rule wins. Example: rule "display interface ?"
            // matches "display interface GE0/0/1" and yields "display interface". Plain "display
            // interface" does not match, because the space before "?" is still required.
            if (commandName.trim().matches(rule.trim().replace("?", "([ ]*[^ ]+)"))) {
                // Only " ?" (a space followed by a question mark) is removed, so a "?" not
                // preceded by a space stays in the returned name.
                return rule.replace(" ?", "");
            }
        }
        // No rule matched, so the trimmed command itself becomes the file name.
        return commandName.trim();
    }

    /**
     * 拼接处理msg和prompt，单个msg落库
     *
     * @param msgDataList CLI的消息
     * @param fileContent 保存的文件内容
     * @param fileNamePath 保存文件路径
     * @throws IOException 保存过程中可能存在IOException的异常
     */
    private void separateMsg(List<MsgData> msgDataList, String fileContent,
        String fileNamePath) throws IOException {
        if(StringUtils.isEmpty(fileContent)) {
            LOGGER.warn("{} saveTxtResult content is empty", "output-plugin-hfs:");
        }
        // The header and a prompt go in front of the first message written; after that
        // write the flag and the content are cleared, so later messages are appended bare.
        boolean isNeedFirstPrompt = StringUtils.isNotEmpty(fileContent);
        String content = fileContent;
        for (MsgData msgData : msgDataList) {
            // 只要fileContent非空，需要在最前面加上一段prompt
            if (isNeedFirstPrompt) {
                 content = fileContent + msgData.getPrompt();
            }
            if (msgData.isHasSaved()) {
                continue;
            }
            if (StringUtils.isBlank(msgData.getMsgPath())) {
                DefaultWriter defaultWriter = new DefaultWriter(fileNamePath);
                writeContent(defaultWriter, content + msgData.getCliMsg());
                isNeedFirstPrompt = false;
                content = "";
            } else {
                // For a msgPath message, any pending header and prompt go out first as a separate
                // plain write, because the path-based writer receives only msgPath.
                if (StringUtils.isNotEmpty(content)) {
                    writeContent(new DefaultWriter(fileNamePath), content);
                    isNeedFirstPrompt = false;
                    content = "";
                }
                DefaultWriter defaultWriter = new DefaultWriter(fileNamePath, true, true);
                writeContent(defaultWriter, msgData.getMsgPath());
            }
        }
    }

    /**
     * Each call opens a fresh writer on the path and closes it after exactly one write.
     */
    private void writeContent(DefaultWriter defaultWriter, String collectResult) throws IOException {
        defaultWriter.writeCollectResult(collectResult);
        defaultWriter.close();
    }

    /**
     * 写mibResultModel到csv文件
     *
     * @param mibResultModel mibResultModel
     * @param fileNamePath 保存文件路径
     * @param collectResultExtendInfo 收集结果的扩展信息
     */
    private void writeMibResultModel(MibResultModel mibResultModel, String fileNamePath,
        CollectResultExtendInfo collectResultExtendInfo) {
        // Declared outside the try so the finally block can close it even when a write throws.
        // Every exit, including the early return for an empty list, passes through that finally.
        DefaultCsvOperator csvOperator = null;
        try {
            // CSV保存分两部分组成：表头，和具体的数据
            csvOperator = new DefaultCsvOperator(fileNamePath);

            // 判断文件存不存在，如果不存在则需要添加表头
            if (!HFSOperationUtils.isHfsFileExists(fileNamePath)) {
                // 构造表头的相关内容数据
                String[] header = CollectResultUtils.buildMibResModelCsvHeader(collectResultExtendInfo.getDeviceInfo());
                // 写入表头
                csvOperator.writeLine(header);
            }

            // 表格条目名称
            String ciName = mibResultModel.getCiName();
            List<List<String>> mibList = mibResultModel.getMibResultList();

            // 构造表格内容的表头
            String[] itemHeader = CollectResultUtils.buildMibResModelCsvItemHeader(ciName,
                collectResultExtendInfo.getTaskTime());

            // 写入内容表头
            csvOperator.writeLine(itemHeader);

            // 不存在内容的情况下只写个空表
            if (CollectionUtils.isEmpty(mibList)) {
                // An empty list leaves a section that has its item header but no tail line.
                LOGGER.error("{} MibResultModel has no collect result data", "output-plugin-hfs:");
                return;
            }

            // 按行写入
            for (List<String> oidResult : mibList) {
                // Each inner list becomes one CSV row, with values in list order.
                String[] line = oidResult.toArray(new String[0]);
                csvOperator.writeLine(line);
            }

            // 构造结束的分割字段
            String[] tail = CollectResultUtils.buildItemTailInfo(ciName);

            // 写入结束的分割字段
            csvOperator.writeLine(tail);

        } catch (IOException e) {
            LOGGER.error("{} write csv to hfs error {}", "output-plugin-hfs:", e.getMessage());
        } finally {
            if (csvOperator != null) {
                csvOperator.close();
            }
        }
    }

    /**
     * 将单条cli结果独立写入hfs
     *
     * @param msgData CLI的消息
     * @param fileNamePath 保存文件路径
     */
    public static void writeCliResult2Hfs(MsgData msgData, String fileNamePath) {
        // Unlike saveBigCommandResult, this neither reads msgPath nor sets hasSaved; only cliMsg
        // is written, and an IOException is just logged.
        DefaultWriter defaultWriter = null;
        try {
            defaultWriter = new DefaultWriter(fileNamePath);
            defaultWriter.writeCollectResult(msgData.getCliMsg());
            defaultWriter.close();
        } catch (IOException e) {
            LOGGER.error("{} write CliResult to hfs failed {}", "output-plugin-hfs:", e.getMessage());
        }
    }
}

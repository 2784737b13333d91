/*
 * Writes command output to a per-connection cache file under the deploy directory's cache folder
 * and reports the outcome as a two-slot string array. saveMsg checks its inputs, builds the
 * directory from COLLECT_PATH and the connection ID, and turns the command into a file name
 * through checkCmdIsEmpty and renameCmdName. It then creates the directory and file as needed and
 * writes or appends the text as UTF-8. saveMsg itself reads none of the other public constants,
 * such as the big-message block of 3072 × 1024 = 3,145,728 bytes.
 */
package com.huawei.nce.collector.protocol.eqx.ext;

import com.huawei.nce.collector.common.util.FileUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.commons.util.PathManager;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 操作消息
 */
public final class MsgOperation {
    // 保存消息的结果 success
    public static final String SUCCESS = "success";
    // 保存消息的结果 failure
    public static final String FAILURE = "failure";
    // 小消息
    public static final String MESSAGE_TYPE_SMALL = "small";
    // 缓存临时文件后缀
    public static final String TMP_FILE_POSTFIX = "_tmp";
    // 大消息
    public static final String MESSAGE_TYPE_BIG = "big";
    // 1KB
    public static final int ONE_KB = 1024;
    // 大消息块字节数
    public static final int BIG_MESSAGE_SIZE = 3072 * ONE_KB;
    // 读取10萬行数据
    public static final int READ_FILE_ROW_NUM = 100000;
    // 消息缓存目录
    public static final String COLLECT_PATH = PathManager.getInstance().getDeployDir() + File.separator + "cache"
            + File.separator;

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MsgOperation.class);

    private static final int TWO = 2;

    private static final String EMPTY_CMD = "EmptyCmd";
    /**
     * 文件名中的非法字符
     */
    private static final String[] INVALID_CHARS = {"\\\\", "/", "*", ":", ">", "<", "?", "|", "\"", "\r", "\n"};

    private static String cachenedirformat = "%s/%s";

    private static String cachepathformat = "%s/%s/%s.txt";

    /**
     * private
     */
    private MsgOperation() {
    }

    /**
     * 修改本地文件名
     *
     * @param fileName String
     * @return String
     */
    private static String renameCmdName(String fileName) {
        String tempFileName = fileName;
        for (String invalidChar : INVALID_CHARS) {
            if (tempFileName.contains(invalidChar)) {
                tempFileName = tempFileName.replace(invalidChar, "@");
            }
        }
        return tempFileName;
    }

    /**
     * 根据连接ID创建文件夹，保存命令的返回值
     *
     * @param msg       命令返回结果
     * @param connectID 连接ID
     * @param cmd       命令名称
     * @param append    是否追加
     * @return [0][成功失败][1][绝对路径]
     */
    public static String[] saveMsg(String msg, String connectID, String cmd, boolean append) {
        // Slot 0 starts as failure and slot 1 stays null, so every early return and the
        // IOException path report failure with no path.
        String[] result = new String[TWO];
        result[0] = FAILURE;
        if (cmd == null) {
            LOGGER.error("cmd is null...");
            return result;
        }

        // An empty connection ID is rejected because the format below would then point at the
        // cache root itself, mixing files from different connections.
        if (null == connectID || connectID.isEmpty()) {
            LOGGER.error("connectID is null or empty...");
            return result;
        }

        String path = String.format(cachenedirformat, COLLECT_PATH, connectID);
        // An empty command is mapped to EmptyCmd, giving EmptyCmd.txt instead of a file named only
        // .txt.
        String resCmd = checkCmdIsEmpty(cmd);
        String fileName = resCmd + ".txt";
        fileName = renameCmdName(fileName);

        File file = FileUtil.newFile(path);

        try {
            // create the file dir
            if ((!file.exists()) && !file.mkdirs()) {
                return result;
            }

            // create file
            file = FileUtil.newFile(String.format(cachenedirformat, path, fileName));

            // A failed createNewFile is only logged; the write below still runs and fails with its
            // own IOException if the file cannot be written.
            if (!file.exists() && !file.createNewFile()) {
                LOGGER.error("create file {} failed.", file.getName());
            }

            // With append true, a second call with the same connection and command adds to the end
            // of the earlier file; with false, it replaces that file's content.
            FileUtils.writeStringToFile(file, msg, "UTF-8", append);

            result[0] = SUCCESS;
            // The canonical path is reported so callers get an absolute form of the cache file
            // path, whose parts were joined with / after COLLECT_PATH.
            result[1] = file.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("saveMsg() IOException");
        }
        return result;
    }

    private static String checkCmdIsEmpty(String cmd){
        return cmd.isEmpty() ? EMPTY_CMD : cmd;
    }

}

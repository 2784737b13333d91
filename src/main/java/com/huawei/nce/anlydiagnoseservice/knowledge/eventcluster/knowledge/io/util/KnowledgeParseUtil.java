/*
 * Static checks used while loading event knowledge from files. They compare event identifiers and
 * file counts with the event identifier count of a TelComEventKnowledge, and they reject missing
 * files or directories. Identifiers are taken from file names of the form id.extension and then
 * checked to lie between zero and the knowledge's count. The two check methods log an error and
 * throw KnowledgeLoadException, while the other methods return a boolean or null and leave the
 * response to the caller.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;

import java.io.File;
import java.util.Objects;

public final class KnowledgeParseUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeParseUtil.class);

    /**
     * A file name must split on dots into exactly this many parts: a base name and one extension.
     */
    private static final int FILENAME_SIZE = 2;

    private KnowledgeParseUtil() {

    }

    /**
     * 验证事件标识符是否合法
     *
     * @param id 事件标识符
     * @param knowledge 用于验证的知识库
     * @return 合法性的布尔值
     */
    public static boolean isIdentifierValid(String id, TelComEventKnowledge knowledge) {
        int eventCount = knowledge.getEventIdentifierCount();
        try {
            // Any string that is not a plain decimal integer, including one with surrounding
            // spaces, makes valueOf throw, and the method then returns false. With a count of 5,
            // "3" is valid, while "5" and "-1" are not.
            Integer intId = Integer.valueOf(id);
            return intId.compareTo(0) >= 0 && intId.compareTo(eventCount) < 0;
        } catch (NumberFormatException exp) {
            return false;
        }
    }

    /**
     * 通过文件名获取事件标识符
     *
     * @param file 指定的文件
     * @return 事件标识符
     */
    public static String getIdentifierFromFileName(File file) {
        // For example, "12.txt" gives {"12", "txt"} and returns "12", while "a.b.txt" (three
        // parts) or "12" (one part) returns null.
        String[] elements = file.getName().split("\\.");
        if (elements.length != FILENAME_SIZE) {
            return null;
        }

        return elements[0].trim();
    }

    /**
     * 检查文件是否存在
     *
     * @param file 指定的文件
     * @throws KnowledgeLoadException 解析异常
     */
    public static void checkFileExist(File file) throws KnowledgeLoadException {
        if (!file.exists()) {
            LOGGER.error("Load knowledge failed. {} is not exist in model.", file.getName());
            throw new KnowledgeLoadException(file.getName() + " is not exist in model.");
        }
    }

    /**
     * 检查目录是否是一个有效的目录
     *
     * @param file 目录文件
     * @param knowledge 用于验证的知识库
     * @throws KnowledgeLoadException 解析异常
     */
    public static void checkDirValid(File file, TelComEventKnowledge knowledge) throws KnowledgeLoadException {
        if (!file.exists() || !file.isDirectory()) {
            LOGGER.error("Load knowledge failed. {} is not exist in model or is not directory.", file.getName());
            throw new KnowledgeLoadException(file.getName() + " is not exist in model or is not directory.");
        }

        // listFiles returns null on an I/O error. An empty directory passes, because zero never
        // exceeds the count.
        File[] files = file.listFiles();
        if (Objects.isNull(files) || !isEventIdentifierCountValid(files.length, knowledge)) {
            LOGGER.error("Load knowledge failed. The number of {} is invalid.", file.getName());
            throw new KnowledgeLoadException("The number of " + file.getName() + " is invalid.");
        }
    }

    /**
     * 验证事件标识符数量的合法性
     *
     * @param currentCount 当前的事件标识符的数量
     * @param knowledge 用于验证的知识库
     * @return 合法性的布尔值
     */
    public static boolean isEventIdentifierCountValid(int currentCount, TelComEventKnowledge knowledge) {
        // Equality counts as valid, so a directory holding exactly one entry per known identifier
        // is accepted.
        return currentCount <= knowledge.getEventIdentifierCount();
    }
}

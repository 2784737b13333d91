/*
 * Prepares an output directory for a writer that regenerates all of its files. An existing
 * directory is emptied and a missing one is created together with its parents. Either failure is
 * logged and raised as KnowledgeWriteException.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 知识库写出的辅助工具，仅应该在知识生成模块中被调用
 *
 */
public final class KnowledgeWriterUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeWriterUtil.class);

    private KnowledgeWriterUtil() {

    }

    /**
     * 更新知识存储目录，清空或创建
     *
     * @param dirPrefix 目录路径
     * @throws KnowledgeWriteException 写出异常
     */
    public static void updateLocation(String dirPrefix) throws KnowledgeWriteException {
        File dirFile = new File(dirPrefix);
        if (dirFile.exists()) {
            try {
                // cleanDirectory deletes the contents but keeps the directory itself, so files
                // from an earlier write with other identifiers do not survive.
                FileUtils.cleanDirectory(dirFile);
            } catch (IOException e) {
                LOGGER.error("Failed to clean files under {}.", dirFile.getName());

                throw new KnowledgeWriteException(dirFile.getName() + " failed to be cleaned.", e);
            }
        } else {
            // mkdirs also creates missing parent directories, and it returns false when the
            // directory could not be created.
            if (!dirFile.mkdirs()) {
                LOGGER.error("{} not exist, and create failed.", dirFile.getName());
                throw new KnowledgeWriteException(dirFile.getName() + " not exist, and create failed.");
            }
        }
    }
}

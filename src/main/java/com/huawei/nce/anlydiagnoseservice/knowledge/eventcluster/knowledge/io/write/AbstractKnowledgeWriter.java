/*
 * Base class for the file-based knowledge writers. It gives them a shared step that makes sure a
 * target file exists before the file is opened for writing, and it turns both ways that creation
 * can fail into a logged KnowledgeWriteException.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;

import java.io.File;
import java.io.IOException;

/**
 * 存储知识的抽象类，提供抽象类的一般功能支持。
 *
 */
public abstract class AbstractKnowledgeWriter implements KnowledgeWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractKnowledgeWriter.class);

    /**
     * 确保该文件存在，如若不存在则创建
     *
     * @param file 指定的文件
     * @throws KnowledgeWriteException 写出异常
     */
    protected void checkExistOrCreate(File file) throws KnowledgeWriteException {
        // An existing file is left as it is; the callers shown then open it in a mode that
        // replaces its content.
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file appeared after the exists check, and it
                // throws IOException when, for example, the parent directory is missing.
                if (!file.createNewFile()) {
                    LOGGER.error("{} not exist, and create failed.", file.getName());
                    throw new KnowledgeWriteException(file.getName() + " not exist, and create failed.");
                }
            } catch (IOException e) {
                LOGGER.error("{} not exist, and create failed.", file.getName());
                throw new KnowledgeWriteException(file.getName() + " not exist, and create failed.", e);
            }
        }
    }
}

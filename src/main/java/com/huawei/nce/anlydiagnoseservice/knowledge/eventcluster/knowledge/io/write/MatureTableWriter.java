/*
 * Writes the mature time of each event cluster to MatureTime.txt in the knowledge root, one value
 * per line in event index order. checkExistOrCreate creates the file if it is missing, and the
 * file is then opened with a writer that replaces its content.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * 负责事件聚类的稳定时间写出
 *
 */
public class MatureTableWriter extends AbstractKnowledgeWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(MatureTableWriter.class);

    private static final String RELATIVE_LOCATION = "MatureTime.txt";

    private final Map<Integer, Integer> matureTable;

    public MatureTableWriter(Map<Integer, Integer> matureTable) {
        this.matureTable = matureTable;
    }

    /**
     * {@inheritDoc}
     *
     * @param location {@inheritDoc}
     * @throws KnowledgeWriteException {@inheritDoc}
     */
    @Override
    public void write(String location) throws KnowledgeWriteException {
        LOGGER.info("begin to save mature time.");

        // Paths.get inserts the separator, so location may be given with or without a trailing
        // one.
        File file = new File(Paths.get(location, RELATIVE_LOCATION).toString());
        checkExistOrCreate(file);

        try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(file.getCanonicalPath()),
                StandardCharsets.UTF_8)) {
            for (int eventIndex = 0; eventIndex < matureTable.size(); ++eventIndex) {
                int matureTime = matureTable.get(eventIndex);
                writer.write(String.valueOf(matureTime));
                writer.newLine();
            }
        } catch (IOException e) {
            LOGGER.error("Write mature time file failed.");

            throw new KnowledgeWriteException("Write mature time file failed.", e);
        }
    }
}

/*
 * Writes the event name dictionary to IdentifierDictionary.txt under the knowledge root. The file
 * holds a count line followed by one name per identifier, in identifier order. The
 * name-to-identifier map is inverted so that names can be looked up by consecutive identifiers
 * starting at 0.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.google.common.collect.Maps;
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
 * 将事件映射字典写出。调用写出时，将事件字典中的事件名按照标识顺序写出到同一个文件中。
 *
 */
public class IdentifierDictionaryWriter extends AbstractKnowledgeWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(IdentifierDictionaryWriter.class);

    private static final String RELATIVE_LOCATION = "IdentifierDictionary.txt";

    private final Map<String, Integer> identifierDictionary;

    public IdentifierDictionaryWriter(Map<String, Integer> identifierDictionary) {
        this.identifierDictionary = identifierDictionary;
    }


    /**
     * {@inheritDoc}
     *
     * @param location {@inheritDoc}
     * @throws KnowledgeWriteException {@inheritDoc}
     */
    @Override
    public void write(String location) throws KnowledgeWriteException {
        // location is concatenated without a separator, so it must end with one.
        File file = new File(location + RELATIVE_LOCATION);
        checkExistOrCreate(file);

        try (BufferedWriter writer = Files
                .newBufferedWriter(Paths.get(file.getCanonicalPath()), StandardCharsets.UTF_8)) {
            Map<Integer, String> identifiersToWrite = Maps.newHashMap();
            // The inversion keeps one name per identifier. If two names share an identifier, only
            // one survives and the count drops.
            identifierDictionary.forEach((key, value) -> identifiersToWrite.put(value, key));

            // count is the number of distinct identifiers, and the loop reads exactly the
            // identifiers 0 to count minus one. For example, {"A":1, "B":0} writes 2, then B, then
            // A.
            int count = identifiersToWrite.size();
            writer.write(String.valueOf(count));
            writer.newLine();
            for (int i = 0; i < count; i++) {
                String identifierToWrite = identifiersToWrite.get(i);
                writer.write(identifierToWrite);
                writer.newLine();
            }
        } catch (IOException e) {
            LOGGER.error("Write identifier dictionary file failed.");
            throw new KnowledgeWriteException("Write identifier dictionary file failed.", e);
        }
    }
}

/*
 * Writes the alarm root-cause table as one text file per event under location/rootcause. write
 * first empties or creates that directory through KnowledgeWriterUtil, then passes each outer map
 * entry to writeTxtFile. writeTxtFile names the file after the entry key and writes one line per
 * inner flag. A failure on any file stops the loop with KnowledgeWriteException, and the files
 * already written stay in place.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.util.KnowledgeWriterUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * 负责告警的根源告警写出
 *
 */
public class AlarmRootCauseWriter extends AbstractKnowledgeWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmRootCauseWriter.class);

    private static final String RELATIVE_LOCATION = "rootcause";

    private static final String PRE_EVENT = "1";

    private static final String POST_EVENT = "2";

    private static final String BLANK = " ";

    /**
     * The outer key is the event identifier used as the file name. The inner map goes from a
     * consecutive index starting at 0 to the flag written on that line.
     */
    private final Map<Integer, Map<Integer, Boolean>> alarmRootCauseMap;

    public AlarmRootCauseWriter(Map<Integer, Map<Integer, Boolean>> map) {
        alarmRootCauseMap = map;
    }

    /**
     * {@inheritDoc}
     *
     * @param location {@inheritDoc}
     * @throws KnowledgeWriteException {@inheritDoc}
     */
    @Override
    public void write(String location) throws KnowledgeWriteException {
        // location is joined with File.separator, so it names the knowledge root directory itself.
        String dirPrefix = location + File.separator + RELATIVE_LOCATION;
        KnowledgeWriterUtil.updateLocation(dirPrefix);
        for (Map.Entry<Integer, Map<Integer, Boolean>> entry : alarmRootCauseMap.entrySet()) {
            writeTxtFile(entry.getKey(), entry.getValue(), dirPrefix);
        }
        LOGGER.info("write alarm root cause successfully");
    }

    /**
     * 将根源告警写出为TXT格式
     *
     * @param id 事件标识符
     * @param map 根源告警
     * @param dirPrefix 存储目录
     */
    private void writeTxtFile(int id, Map<Integer, Boolean> map, String dirPrefix) throws KnowledgeWriteException {
        File outputFile = new File(dirPrefix + File.separator + id + ".txt");
        try (BufferedWriter bf = Files
                .newBufferedWriter(Paths.get(outputFile.getCanonicalPath()), StandardCharsets.UTF_8)) {
            // Lines stop at the first missing index. For {0:true, 1:false, 3:true} the file holds
            // " 1 " and " 2 ", and index 3 is not written. An inner map without key 0 yields an
            // empty file.
            for (int index = 0; map.containsKey(index); ++index) {
                // true is written as 1 and false as 2, each padded by one space on both sides.
                bf.write(BLANK + (map.get(index) ? PRE_EVENT : POST_EVENT) + BLANK);
                bf.newLine();
            }
        } catch (IOException e) {
            LOGGER.error("write alarm root cause failed");
            throw new KnowledgeWriteException("write alarm root cause failed", e);
        }
    }
}

/*
 * Reads IdentifierDictionary.txt, whose first line gives an identifier count and whose remaining
 * lines each hold one identifier, and stores a map from identifier to its zero-based line index
 * after that header. The count must parse as a non-negative int and equal the number of identifier
 * lines read; otherwise loading fails and the knowledge is left unchanged. Other loaders, such as
 * the event category loader, read this map, so it runs first.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.util.KnowledgeParseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

/*
 * 标识加载类
 *
 */
public class IdentifierDictionaryLoader implements KnowledgeLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(IdentifierDictionaryLoader.class);
    private static final String RELATIVE_LOCATION = "IdentifierDictionary.txt";
    private final TelComEventKnowledge knowledge;

    /**
     * 构造方法
     *
     * @param knowledge 电信领域默认的知识库
     */
    public IdentifierDictionaryLoader(TelComEventKnowledge knowledge) {
        this.knowledge = knowledge;
    }

    /**
     * 执行加载方法
     *
     * @param location Knowledge的加载路径
     * @throws KnowledgeLoadException 加载过程中出错抛出此异常
     */
    @Override
    public void load(String location) throws KnowledgeLoadException {
        File file = new File(location + RELATIVE_LOCATION);
        KnowledgeParseUtil.checkFileExist(file);
        HashMap<String, Integer> identifierDictionary = Maps.newHashMap();

        try (BufferedReader br = Files.newBufferedReader(Paths.get(file.getCanonicalPath()), StandardCharsets.UTF_8)) {
            String firstLine = br.readLine();
            if (firstLine == null) {
                LOGGER.error("Load identifier dictionary failed. Identifier dictionary is empty.");
                throw new KnowledgeLoadException("Identifier dictionary is empty.");
            }
            if (!isTotalEventCountValid(firstLine.trim())) {
                LOGGER.error("Load identifier dictionary failed. The count of identifier in dictionary is invalid.");
                throw new KnowledgeLoadException("The count of identifier in dictionary is invalid.");
            }
            int totalEventCount = Integer.parseInt(firstLine.trim());

            // Example: header 3 followed by A, B and C gives {A=0, B=1, C=2}. A repeated
            // identifier keeps the index of its last occurrence, yet every line still advances
            // key, so the count check compares lines, not distinct identifiers.
            int key = 0;
            String line = br.readLine();
            while (line != null) {
                // Lines are trimmed, so a blank line becomes an empty-string identifier and still
                // counts toward the total.
                identifierDictionary.put(line.trim(), key);
                key++;
                line = br.readLine();
            }
            if (key != totalEventCount) {
                LOGGER.error("Load identifier dictionary failed. The number of lines in identifier dictionary is invalid.");
                throw new KnowledgeLoadException("The number of lines in identifier dictionary is invalid.");
            }
        } catch (IOException e) {
            // Only I/O failures reach here; the KnowledgeLoadExceptions thrown above are not
            // IOExceptions and propagate as they are.
            LOGGER.error("Parse Identifier dictionary failed.");
            throw new KnowledgeLoadException("Parse Identifier dictionary failed.", e);
        }
        knowledge.setIdentifierDictionary(identifierDictionary);
        LOGGER.info("Identifier dictionary load successfully.");
    }

    /**
     * 检查事件记录数是否合理
     *
     * @param totalEventCount 事件记录数
     * @return 检查结果
     */
    private boolean isTotalEventCountValid(String totalEventCount) {
        // A value that does not parse as an int, including one beyond int range, is invalid; zero
        // is accepted and then requires the file to have no identifier lines.
        try {
            int iTotalEventCount = Integer.parseInt(totalEventCount);
            return iTotalEventCount >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

/*
 * Reads MatureTime.txt, one non-negative integer per line, into a map keyed by zero-based line
 * number. Once the whole file is read, the row count is checked against the knowledge with
 * KnowledgeParseUtil.isEventIdentifierCountValid, so the identifier dictionary must be loaded
 * first. Any invalid line or count aborts the load before the table is stored.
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
import java.util.Map;

/*
 * 成熟时间加载类
 *
 */
public class MatureTimeLoader implements KnowledgeLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(MatureTimeLoader.class);
    private static final String RELATIVE_LOCATION = "MatureTime.txt";
    private final TelComEventKnowledge knowledge;

    /**
     * 构造方法
     *
     * @param knowledge 电信领域默认的知识库
     */
    public MatureTimeLoader(TelComEventKnowledge knowledge) {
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
        Map<Integer, Integer> matureTimeTable = Maps.newHashMap();

        try (BufferedReader br = Files.newBufferedReader(Paths.get(file.getCanonicalPath()), StandardCharsets.UTF_8)) {
            int key = 0;
            String line = br.readLine();
            while (line != null) {
                if (!isMatureTimeValid(line.trim())) {
                    LOGGER.error("Parse mature time failed. The mature time is invalid, mature time={}", line.trim());
                    throw new KnowledgeLoadException("Parse mature time failed. The mature time is invalid.");
                }
                matureTimeTable.put(key, Integer.valueOf(line.trim()));
                key++;
                line = br.readLine();
            }
            // Checked only after the whole file is read, because the row count is known only then.
            if (!KnowledgeParseUtil.isEventIdentifierCountValid(key, knowledge)) {
                LOGGER.error("Parse mature time failed. The number of mature time is invalid.");
                throw new KnowledgeLoadException("Parse mature time failed. The number of mature time is invalid.");
            }
        } catch (IOException e) {
            // The KnowledgeLoadExceptions thrown inside the try are not IOExceptions, so they
            // bypass this handler.
            LOGGER.error("Parse mature time failed.");
            throw new KnowledgeLoadException("Parse mature time failed.", e);
        }
        knowledge.setMatureTimeTable(matureTimeTable);
        LOGGER.info("Mature time table load successfully.");
    }

    /**
     * 检查成熟时间是否合理
     *
     * @param matureTime 成熟时间
     * @return 检查结果
     */
    private boolean isMatureTimeValid(String matureTime) {
        // Integer.valueOf throws NumberFormatException for blanks, non-digits and values outside
        // int range, all of which are reported as invalid; zero is allowed.
        try {
            Integer iMatureTime = Integer.valueOf(matureTime);
            return iMatureTime >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

/*
 * Loads the root-cause knowledge from a "rootcause" folder into the shared TelComEventKnowledge.
 * Each file in the folder is named after an event identifier and holds one line per event
 * identifier, where a line reading "1" marks that event as a root cause. load checks the folder,
 * then parseRootCauseTable reads every file through parseRootCause into a table keyed by event and
 * line index. While it does so, it fills the rootCauseRate field with each event's share of
 * root-cause lines. load must run the parse before handing both results to the knowledge object.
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
import java.util.Objects;

public class RootCauseLoader implements KnowledgeLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(RootCauseLoader.class);
    private static final String RELATIVE_LOCATION = "rootcause" + File.separator;
    private final TelComEventKnowledge knowledge;
    /**
     * Per-event share of lines marked as root cause; indexed by event identifier and rebuilt by
     * each parseRootCauseTable call, so it only holds data after that call.
     */
    private double[] rootCauseRate = {};

    public RootCauseLoader(TelComEventKnowledge knowledge) {
        this.knowledge = knowledge;
    }

    @Override
    public void load(String location) throws KnowledgeLoadException {
        // Plain concatenation, so location must already end with a file separator for the folder
        // to resolve.
        File file = new File(location + RELATIVE_LOCATION);
        KnowledgeParseUtil.checkDirValid(file, knowledge);
        Map<Integer, Map<Integer, Boolean>> rootCauseTable = parseRootCauseTable(file);
        knowledge.setRootCauseTable(rootCauseTable);
        // Relies on parseRootCauseTable having refilled rootCauseRate on the line above.
        knowledge.setRootCauseRate(rootCauseRate);
        LOGGER.info("Root cause table load successfully.");
    }

    private Map<Integer, Map<Integer, Boolean>> parseRootCauseTable(File file) throws KnowledgeLoadException {
        File[] files = file.listFiles();
        if (Objects.isNull(files)) {
            LOGGER.error("Parse root cause failed. No root cause file in rootcause.");
            throw new KnowledgeLoadException("No root cause file in rootcause.");
        }
        Map<Integer, Map<Integer, Boolean>> rootCauseTable = Maps.newHashMap();
        int totalIdentifierCount = knowledge.getEventIdentifierCount();
        this.rootCauseRate = new double[totalIdentifierCount];
        for (File f : files) {
            String identifier = KnowledgeParseUtil.getIdentifierFromFileName(f);
            // Any single badly named file aborts the whole load; no partial table is kept.
            if (Objects.isNull(identifier) || !KnowledgeParseUtil.isIdentifierValid(identifier, knowledge)) {
                LOGGER.error("Parse root cause failed. Root cause filename is invalid, filename={}", f.getName());
                throw new KnowledgeLoadException("Root cause filename is invalid.");
            }
            Integer iEvent = Integer.valueOf(identifier);
            Map<Integer, Boolean> rootCause = parseRootCause(f);
            rootCauseTable.put(iEvent, rootCause);
            // Counts the TRUE entries, which are the lines equal to "1". For example, 3 such lines
            // with 200 identifiers give a rate of 3 / 200 = 0.015.
            double rootCauseCount = rootCause.values().stream().filter(Boolean::booleanValue).count();
            this.rootCauseRate[iEvent.intValue()] = (rootCauseCount - 0) / totalIdentifierCount;
        }
        return rootCauseTable;
    }

    private Map<Integer, Boolean> parseRootCause(File file) throws KnowledgeLoadException {
        Map<Integer, Boolean> rootCause = Maps.newHashMap();
        try (BufferedReader br = Files
                .newBufferedReader(Paths.get(file.getCanonicalPath()), StandardCharsets.UTF_8)) {
            String line = br.readLine();
            // Line index, starting at 0, used as the map key; after the loop it equals the number
            // of lines read.
            int key = 0;
            while (line != null) {
                // Only an exact "1" after trimming counts as a root cause; blank lines, "true" or
                // "2" all become FALSE.
                if (line.trim().equals("1")) {
                    rootCause.put(key, Boolean.TRUE);
                } else {
                    rootCause.put(key, Boolean.FALSE);
                }
                line = br.readLine();
                key++;
            }
            // An empty file gives key 0 and is judged by the same line-count check.
            if (!KnowledgeParseUtil.isEventIdentifierCountValid(key, knowledge)) {
                LOGGER.error("Parse root cause failed. The number of lines in root cause file is invalid.");
                throw new KnowledgeLoadException("The number of lines in root cause file is invalid.");
            }
        } catch (IOException e) {
            LOGGER.error("Parse root cause failed.");
            throw new KnowledgeLoadException("Parse root cause failed.", e);
        }
        return rootCause;
    }
}

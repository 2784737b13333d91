/*
 * Builds statistic correlation matrices from a "correlation" folder, one file per event
 * identifier. Each file starts with a positive total occurred count, followed by one row per event
 * identifier of exactly 201 comma-separated non-negative longs. loadCorrelation checks the folder
 * and parses every file through parseCorrelationMatrixFile. That method reads the header, then
 * passes each row to parseCorrelationMatrixLine, which writes the row into the matrix. The
 * resulting StatisticCorrelation goes one of two ways: it is wrapped as a ProbabilisticCorrelation
 * for the knowledge object, or it is handed unchanged to a DefaultIncrementer.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.increment.DefaultIncrementer;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.ProbabilisticCorrelation;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.StatisticCorrelation;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.util.KnowledgeParseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;

public class StatisticCorrelationLoader implements KnowledgeLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(StatisticCorrelationLoader.class);

    private static final String RELATIVE_LOCATION = "correlation" + File.separator;

    /**
     * Every data row must split into exactly this many values, regardless of the event identifier
     * count.
     */
    private static final int LINE_SIZE = 201;

    protected final TelComEventKnowledge knowledge;

    public StatisticCorrelationLoader(TelComEventKnowledge knowledge) {
        this.knowledge = knowledge;
    }

    @Override
    public void load(String location) throws KnowledgeLoadException {
        StatisticCorrelation correlation = loadCorrelation(location);
        // The correlation must be set before loadCorrelationCache runs, since the cache is built
        // from what the knowledge object currently holds.
        knowledge.setProbabilisticCorrelation(new ProbabilisticCorrelation(correlation));
        knowledge.loadCorrelationCache();
        LOGGER.info("Probabilistic correlation load successfully.");
    }

    /**
     * Shares the parsing with load(String) but gives the raw statistics to the incrementer instead
     * of updating the knowledge object.
     */
    public void load(String location, DefaultIncrementer incrementer) throws KnowledgeLoadException {
        StatisticCorrelation correlation = loadCorrelation(location);
        incrementer.setCorrelation(correlation);
        LOGGER.info("Statistic correlation load successfully.");
    }

    private StatisticCorrelation loadCorrelation(String location) throws KnowledgeLoadException {
        // As with the other folder loaders, location must end with a file separator.
        File file = new File(location + RELATIVE_LOCATION);
        KnowledgeParseUtil.checkDirValid(file, knowledge);
        File[] files = file.listFiles();
        if (Objects.isNull(files)) {
            LOGGER.error("Parse correlation failed. No correlation matrix file in correlation.");
            throw new KnowledgeLoadException("Parse correlation failed.");
        }
        int eventIdentifierCount = knowledge.getEventIdentifierCount();
        StatisticCorrelation correlation = new StatisticCorrelation(eventIdentifierCount);
        for (File f : files) {
            // Each file adds one matrix; the first invalid file aborts the load with an exception.
            correlation.addCorrelationMatrix(parseCorrelationMatrixFile(f));
        }
        return correlation;
    }

    private StatisticCorrelation.StatisticCorrelationMatrix parseCorrelationMatrixFile(File file)
            throws KnowledgeLoadException {
        String identifier = KnowledgeParseUtil.getIdentifierFromFileName(file);
        if (Objects.isNull(identifier) || !KnowledgeParseUtil.isIdentifierValid(identifier, knowledge)) {
            LOGGER.error("Parse correlation matrix failed. Filename invalid.");
            throw new KnowledgeLoadException("Parse correlation matrix failed. Filename invalid.");
        }
        int iEvent = Integer.parseInt(identifier);
        try (BufferedReader br = Files
                .newBufferedReader(Paths.get(file.getCanonicalPath()), StandardCharsets.UTF_8)) {
            String firstLine = br.readLine();
            if (firstLine == null) {
                LOGGER.error("Parse correlation matrix failed. The correlation matrix file is empty.");
                throw new KnowledgeLoadException(
                        "Parse correlation matrix failed. The correlation matrix file is empty.");
            }
            if (isTotalOccurredCountInvalid(firstLine.trim())) {
                LOGGER.error("Parse correlation matrix failed. The total occurred count is invalid.");
                throw new KnowledgeLoadException(
                        "Parse correlation matrix failed. The total occurred count is invalid.");
            }
            // Safe to parse here because isTotalOccurredCountInvalid has already rejected
            // non-numeric or non-positive text.
            long totalOccurredCount = Long.parseLong(firstLine.trim());
            int eventIdentifierCount = knowledge.getEventIdentifierCount();
            StatisticCorrelation.StatisticCorrelationMatrix correlationMatrix =
                    new StatisticCorrelation.StatisticCorrelationMatrix(iEvent, totalOccurredCount,
                            eventIdentifierCount);
            String line = br.readLine();
            // Zero-based index of the data row (the header is not counted); it becomes the row
            // coordinate, and its final value is the row count checked below.
            int key = 0;
            while (line != null) {
                parseCorrelationMatrixLine(key, line, correlationMatrix);
                line = br.readLine();
                key++;
            }
            if (!KnowledgeParseUtil.isEventIdentifierCountValid(key, knowledge)) {
                LOGGER.error("Parse correlation matrix failed. The number of lines in Correlation matrix file "
                        + "is invalid.");
                throw new KnowledgeLoadException("Parse correlation matrix failed. The number of lines in"
                        + " Correlation matrix file is invalid.");
            }
            return correlationMatrix;
        } catch (IOException e) {
            LOGGER.error("Parse correlation matrix failed.");
            throw new KnowledgeLoadException("Parse correlation matrix failed.", e);
        }
    }

    /**
     * The parameter named iEvent is the row index from the caller, not the file's own event
     * identifier.
     */
    private void parseCorrelationMatrixLine(int iEvent, String line,
            StatisticCorrelation.StatisticCorrelationMatrix correlationMatrix) throws KnowledgeLoadException {
        // String.split drops trailing empty strings, so a row ending in a comma has fewer elements
        // and fails the size check.
        String[] elements = line.split(",");
        if (elements.length != LINE_SIZE) {
            LOGGER.error("Parse correlation matrix failed. The number of elements in line is invalid, line={}", line);
            throw new KnowledgeLoadException("Parse correlation matrix failed. The number of elements in line"
                    + " is invalid.");
        } else if (isStatisticInvalid(elements[0].trim())) {
            LOGGER.error("Parse correlation matrix failed. Line in correlation matrix is invalid, line={}", line);
            throw new KnowledgeLoadException("Parse correlation matrix failed. Line in correlation"
                    + " matrix is invalid.");
        }
        for (int i = 0; i < LINE_SIZE; i++) {
            // Each element is range-checked before parsing, so Long.parseLong below cannot throw
            // for a value that passed.
            if (isStatisticInvalid(elements[i].trim())) {
                LOGGER.error("Parse correlation matrix failed. Line in correlation matrix is invalid, line={}", line);
                throw new KnowledgeLoadException("Parse correlation matrix failed. Line in correlation"
                        + " matrix is invalid.");
            }
            long statistic = Long.parseLong(elements[i].trim());
            correlationMatrix.setCorrelation(iEvent, i, statistic);
        }
    }

    private boolean isTotalOccurredCountInvalid(String totalOccurredCount) {
        try {
            Long iTotalOccurredCount = Long.valueOf(totalOccurredCount);
            // A total of zero or below is rejected. For example, "0" and "-3" are invalid, while
            // "5" is valid.
            return iTotalOccurredCount.compareTo(0L) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private boolean isStatisticInvalid(String statistic) {
        try {
            Long iStatistic = Long.valueOf(statistic);
            // Unlike the total occurred count, zero is an allowed statistic; only negative or
            // non-numeric text is rejected.
            return iStatistic.compareTo(0L) < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}

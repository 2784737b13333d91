/*
 * Loads alarm threshold rules from CSV resources, merges them into the threshold table and pushes
 * the stored rules to AlarmThreshold2ODAE. The constructor reads every alarm_threshold CSV under
 * threshold/ into a set keyed by the entity's equality fields, before Spring has injected the DAO.
 * After injection, initRuleData syncs the table: a changed model version, or an empty table,
 * triggers a reload in which stored values win for keys still present in the files. All rows are
 * then read back and sent on, and the file records are discarded.
 */
package com.huawei.nce.analyzer.alarmmgmt.parser;

import com.huawei.nce.analyzer.alarmmgmt.db.dao.ThresholdDao;
import com.huawei.nce.analyzer.alarmmgmt.model.AlarmThresholdEntity;
import com.huawei.nce.analyzer.alarmmgmt.plugin.AlarmThreshold2ODAE;
import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.model.type.parser.util.CsvUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PathUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.stereotype.Component;

@Component
@DependsOn({"tmplParserFactory"})
public class AlarmThresholdParser extends AlarmParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmThresholdParser.class);
    private static final String THRESHOLD_CONFIG = "threshold/";
    private static final String THRESHOLD_SUFFIX = "alarm_threshold";
    private static final String FILE_SUFFIX = ".csv";
    private static final String SOLUTION_COLUMN = "Solution";
    private static final String RESOURCETYPE_COLUMN = "ResourceType";
    private static final String ANALYZER_METRICID_COLUMN = "AnalyzerMetricId";
    private static final String ALARM_PERIOD_COLUMN = "AlarmPeriod";
    private static final String LEVEL_COLUMN = "Level";
    private static final String CONDITION_COLUMN = "Condition";
    private static final String COMPARELOGIC_COLUMN = "CompareLogic";
    private static final String FORMULA_COLUMN = "Formula";
    private static final String IS_VISIBLE = "isVisiable";

    @Autowired
    private ThresholdDao dao;
    // Filled from the files in the constructor and cleared after the first sync; being a HashSet,
    // it keeps only the first row seen for each five-field key.
    private Set<AlarmThresholdEntity> thresholdRecords = new HashSet<>();

    // Field injection happens after the constructor, so dao is still null here and only the files
    // are read.
    public AlarmThresholdParser() {
        init();
    }

    // Runs once after injection; any exception is logged, so bean creation still succeeds.
    @PostConstruct
    public void initRuleData() {
        LOGGER.info("initRuleData start");
        try {
            updateRuleDataToODAE();
        } catch (Exception e) {
            LOGGER.error("updateRuleDataToODAE exception",e);
        }
        LOGGER.info("initRuleData end");
    }

    public void updateRuleDataToODAE() {
        if (dao != null) {
            try {
                compareAndSaveAlarmThreshold();
            } catch (CannotGetJdbcConnectionException e) {
                LOGGER.warn("saveAlarmThreshold failed ");
            }
            List<AlarmThresholdEntity> entities = dao.queryAlarmThresholds(Collections.emptyList());
            AlarmThreshold2ODAE.asynUpdateRuleData(entities);
            AlarmThreshold2ODAE.asynUpdateThresholdLimitData(entities);
            LOGGER.info("updateRuleDataToODAE");
        }
        // Clearing means the file rules are used once; a later call works from an empty set.
        thresholdRecords.clear();
    }

    private void init() {
        readAlarmThresholdFiles();
    }

    public void compareAndSaveAlarmThreshold() {
        String currentVersion = TypeCommonCache.instance().getModelVersion();
        String dbVersion = dao.queryThresholdVersion();
        // A different version deletes all rows before inserting; an equal version only fills an
        // empty table and otherwise leaves the stored rows alone.
        if (currentVersion.compareTo(dbVersion) != 0) {
            LOGGER.info("resetAlarmThresholdTable,currentVersion:{}", currentVersion);
            resetAlarmThresholdTable(true, currentVersion);
        } else {
            long thresholdCount = dao.queryAlarmThresholdCount();
            if(thresholdCount == 0) {
                resetAlarmThresholdTable(false, currentVersion);
            }
        }
    }

    private void resetAlarmThresholdTable(boolean clear, String newVersion) {
        List<AlarmThresholdEntity> oldEntities = dao.queryAlarmThresholds(Collections.emptyList());
        // HashSet.add keeps an existing equal element, so the file record is removed first and the
        // stored row takes its place; a file range "80,90" with a stored "70,90" for the same key
        // is inserted as "70,90".
        oldEntities.forEach(oldEntity -> {
            if(thresholdRecords.contains(oldEntity) ) {
                thresholdRecords.remove(oldEntity);
                thresholdRecords.add(oldEntity);
            }
        });
        if (clear) {
            dao.deleteAll();
        }
        // The version is updated only when at least one row was inserted; otherwise the old
        // version stays and the next sync compares against it again.
        if (dao.insertRecords(thresholdRecords) > 0) {
            dao.updateThresholdVersion(newVersion);
            LOGGER.info("update threshold version={}", newVersion);
        }
    }

    private void readAlarmThresholdFiles() {
        String path = PathUtils.getFilePathInResource(getClass(), THRESHOLD_CONFIG);
        File directory = new File(path);
        if (!directory.isDirectory()) {
            LOGGER.error("Invalid path {}", THRESHOLD_CONFIG);
            return;
        }
        List<File> fileLst = filterFileBySuffix(directory, THRESHOLD_SUFFIX, FILE_SUFFIX, true);
        for (File file : fileLst) {
            readAlarmThreshold(file);
        }
    }

    private void readAlarmThreshold(File file) {
        CsvUtils.processCsvFile(file, csvParser -> {
            String fileName = file.getName();
            csvParser.forEach(csvRecord -> {
                String solution = CsvUtils.getColumn(fileName, csvRecord, SOLUTION_COLUMN);
                String resourceType = CsvUtils.getColumn(fileName, csvRecord, RESOURCETYPE_COLUMN);
                String metricId = CsvUtils.getColumn(fileName, csvRecord, ANALYZER_METRICID_COLUMN);

                // Rows whose metric is unknown to TypeCommonCache are logged and skipped; the
                // return ends only this row's lambda.
                if(null == TypeCommonCache.instance().getMetric(solution,resourceType,metricId)) {
                    LOGGER.error("alarm metric {}.{}.{} is valid,not exist",solution,resourceType,metricId);
                    return;
                }
                AlarmThresholdEntity record = new AlarmThresholdEntity();
                record.setSolution(solution);
                record.setResourceType(resourceType);
                record.setMetricId(metricId);
                record.setAlarmPeriod(CsvUtils.getColumn(fileName, csvRecord, ALARM_PERIOD_COLUMN));

                String severity = CsvUtils.getColumn(fileName, csvRecord, LEVEL_COLUMN);
                // An empty Level is stored as null; any other value must parse as an integer.
                record.setSeverity(severity.isEmpty() ? null : Integer.parseInt(severity));

                // Underscores in Condition become commas, so "80_90" is stored as "80,90".
                record.setThresholdRange(CsvUtils.getColumn(fileName, csvRecord, CONDITION_COLUMN).replace("_", ","));

                String compareLogic = CsvUtils.getColumn(fileName, csvRecord, COMPARELOGIC_COLUMN);
                record.setCompareLogic(compareLogic.isEmpty() ? null : Integer.parseInt(compareLogic));

                record.setFormula(CsvUtils.getColumn(fileName, csvRecord, FORMULA_COLUMN));

                String columnValue = CsvUtils.getColumn(fileName, csvRecord, IS_VISIBLE);
                // Only the exact text FALSE in isVisiable gives trigger type 0; "false", an empty
                // value or anything else gives 1.
                record.setTriggerType("FALSE".equals(columnValue) ? 0 : 1);
                thresholdRecords.add(record);
            });
        }, false);
    }

    // Returns the live set, which is empty once updateRuleDataToODAE has run.
    public Set<AlarmThresholdEntity> getThresholdRecords() {
        return thresholdRecords;
    }

}

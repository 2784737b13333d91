/*
 * Reads a set of event names from the first column of a classpath CSV once, when the singleton is
 * first requested. isContinuesImpactEvent then tests exact membership in that set. There is no
 * header skip, so the first row is treated as a name too. If the file is missing or unreadable,
 * the set stays empty or partial, and unlisted names answer false.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.misara.cbb.sdk.csv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.apache.commons.compress.utils.Sets;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * 持续影响事件判断工具类
 */
public final class EventContinuesImpactChecker {
    /**
     * 日志类
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(EventContinuesImpactChecker.class);

    /**
     * 持续影响事件配置文件
     */
    private static final String ALARM_CLUSTER_CSV_NAME = "/issue/event_continues_impact.csv";

    /**
     * 持续影响事件名称集合
     */
    private Set<String> eventFeatureList;

    private EventContinuesImpactChecker() {
        loadContinuesImpactEventList();
    }

    private void loadContinuesImpactEventList() {
        // The set is created before the existence check so that lookups never see null, even when
        // the file is missing.
        eventFeatureList = Sets.newHashSet();
        Resource eventImpactResource = new ClassPathResource(ALARM_CLUSTER_CSV_NAME);
        if (!eventImpactResource.exists()) {
            LOGGER.warn("Impact event config file does not exist.");
            return;
        }
        CSVReader csvReader = null;
        try (InputStream in = eventImpactResource.getInputStream()) {
            csvReader = new CSVReader(in);
            while (csvReader.hasNext()) {
                String[] line = csvReader.readNextRecord();
                // Blank first cells are skipped. Values are stored untrimmed, so a match must
                // include any surrounding spaces exactly.
                if (StringUtils.isNotBlank(line[0])) {
                    eventFeatureList.add(line[0]);
                }
            }
            LOGGER.info("Load continues impact event list success, detail: {}", eventFeatureList);
        } catch (IOException e) {
            LOGGER.error("Load continues impact event list error.", e);
        } finally {
            if (csvReader != null) {
                try {
                    csvReader.close();
                } catch (IOException e) {
                    LOGGER.error("Close file reader error.", e);
                }
            }
        }
    }

    /**
     * 获取单例
     *
     * @return 实例
     */
    public static EventContinuesImpactChecker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 判断是否为持续影响事件
     *
     * @param alarmName 告警名称
     * @return true：是持续影响事件 false：不是持续影响事件
     */
    public boolean isContinuesImpactEvent(String alarmName) {
        // Exact, case-sensitive match; null gives false because blank cells, including null ones,
        // are never added.
        return eventFeatureList.contains(alarmName);
    }

    /**
     * The holder class defers loading until the first getInstance call and runs it once.
     */
    private static class SingletonHolder {
        private static final EventContinuesImpactChecker INSTANCE = new EventContinuesImpactChecker();
    }
}

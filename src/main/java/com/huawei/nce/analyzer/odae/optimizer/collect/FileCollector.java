/*
 * Collector for way "file". It counts the text lines in all files of a time-partitioned dataset
 * partition written during a trailing duration and returns the count as a decimal string such as
 * "42.0". Calls are throttled per dataset and partition by an optional check period through a
 * static map shared by all instances, which clean does not reset. Parameters: 2 is the dataset, 3
 * is the partition type and must be "time", 4 is the partition name, 5 is the duration, and 6 is
 * an optional check period.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.odae.optimizer.util.PipelineUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.LineIterator;

public class FileCollector extends AbstractIndicatorCollector {
    private static final Logger LOGGER = OssLogFactory.getLog(FileCollector.class);
    /**
     * Maps "dataset_partition" to the millisecond time of the last collection. It is created on
     * first use and lives for the whole JVM.
     */
    private static Map<String, Long> lastCheckTimeMap;

    private static final int PARAM_INDEX_OF_DURATION = 5;
    private static final int PARAM_INDEX_OF_CHECK_PERIOD = 6;
    private static final int PARAM_INDEX_OF_PARTITION_NAME = 4;
    private static final int PARAM_INDEX_OF_PARTITION_TYPE = 3;
    private static final int PARAM_INDEX_OF_DATASET_NAME = 2;

    public FileCollector() {
        super("file");
    }

    @Override
    public String collect(String[] parms) {
        // At least six entries are needed so that index 5, the duration, exists.
        if (null == parms || parms.length <= PARAM_INDEX_OF_DURATION) {
            return ERROR_VALUE_STR;
        }

        long duration = PipelineUtil.toSecond(parms[PARAM_INDEX_OF_DURATION]);
        String partitionType = parms[PARAM_INDEX_OF_PARTITION_TYPE].toLowerCase(Locale.ENGLISH);

        if (isReturnable(parms, duration, partitionType)) {
            return ERROR_VALUE_STR;
        }

        long checkPeriod = 0;

        if (parms.length > PARAM_INDEX_OF_CHECK_PERIOD) {
            // The check period is converted from seconds to milliseconds. When absent it stays 0,
            // so every call collects.
            checkPeriod = PipelineUtil.toSecond(parms[PARAM_INDEX_OF_CHECK_PERIOD]) * 1000;
        }

        if (checkPeriod < 0) {
            LOGGER.error("error value of checkPeriod:{}", String.join(",", parms));
            return ERROR_VALUE_STR;
        }

        String datasetName = parms[PARAM_INDEX_OF_DATASET_NAME];
        String partitionName = parms[PARAM_INDEX_OF_PARTITION_NAME];
        String key = datasetName + "_" + partitionName;

        if (null == lastCheckTimeMap) {
            lastCheckTimeMap = new HashMap<>();
        }

        // For example, with a check period of 600 s (600000 ms), a call five minutes after the
        // last one logs at info and returns ERROR_VALUE_STR. The time is stored before reading, so
        // a failed read still starts the wait.
        if (!lastCheckTimeMap.containsKey(key)
            || System.currentTimeMillis() - lastCheckTimeMap.get(key) >= checkPeriod) {
            lastCheckTimeMap.put(key, System.currentTimeMillis());

            return collectCSVRecordNum(datasetName, partitionName, duration);
        } else {
            LOGGER.info("no need to collect in this period: {}", String.join(",", parms));
            return ERROR_VALUE_STR;
        }
    }

    /**
     * Checked in order: parameter count, then a negative duration, then a partition type other
     * than "time" (compared case-insensitively).
     */
    private Boolean isReturnable(String[] parms, long duration, String partitionType) {
        Boolean response = false;

        if (null == parms || parms.length < 6) {
            response = true;
        } else if (duration < 0) {
            LOGGER.error("error value of duration:{}", String.join(",", parms));
            response = true;
        } else if (!"time".equals(partitionType)) {
            LOGGER.error("error value of partitionType:{}", String.join(",", parms));
            response = true;
        }
        return response;
    }

    private String collectCSVRecordNum(String datasetName, String partitionName, long duration) {
        double count = 0.0;
        DatasetConnHelper conn = DatasetConnHelper.getInstance();
        IFileDatasetConn fileDatasetConn = null;

        long endTimeStamp = System.currentTimeMillis();
        // The window is [now - duration seconds, now] in milliseconds.
        long startTimeStamp = endTimeStamp - duration * 1000;

        InputStream in = null;

        try {
            fileDatasetConn = conn.createFileConn(datasetName, new HashMap<>());
            List<FileEvent> fileEvents = fileDatasetConn.readEvents(partitionName, startTimeStamp, endTimeStamp);

            // Each event's stream is read as UTF-8 and its lines are added to one running total
            // across all files.
            for (FileEvent fileEvent : fileEvents) {
                in = fileEvent.getIs();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                LineIterator lineItr = new LineIterator(reader);
                while (lineItr.hasNext()) {
                    String str = lineItr.next();
                    if (str == null) {
                        break;
                    }
                    count += 1.0;
                }
                in.close();
                in = null;
                reader.close();
                lineItr.close();
            }
        } catch (ServerException | DatasetNotFoundException | IOException e) {
            LOGGER.error("read csv data error, datasetName:{}, partitionName:{}, duration:{}, errorInfo:{}",
                datasetName, partitionName, duration, e.getMessage());
            // Any read or lookup error discards the partial count; finally still closes the stream
            // and the connection.
            return ERROR_VALUE_STR;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LOGGER.error("close inputStream error {}", e.getMessage());
                }
            }
            if (fileDatasetConn != null) {
                fileDatasetConn.close();
            }
        }
        // The count is a double, so the string always carries a fraction, such as "3.0".
        return String.valueOf(count);
    }

    @Override
    public void clean() {
    }
}

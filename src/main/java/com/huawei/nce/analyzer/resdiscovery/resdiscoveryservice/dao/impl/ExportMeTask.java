/*
 * Runnable export job that reads every ME row matching filterSql page by page, turns each value
 * into a string and writes all rows to Medetail.csv inside filePath, with a header taken from
 * attrList. Callers must call every setter before handing the task to a thread, and must set the
 * status to RUNNING first. run then moves the status to FINISHED, or to FAILED when writing the
 * CSV throws IOException. Another thread reads the status and path through the getters while the
 * job runs.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.google.common.collect.ImmutableList;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant.TaskStatus;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.MeDetailMapper;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ExportMeTask implements Runnable {
    private static final Logger LOGGER = OssLogFactory.getLogger(ExportMeTask.class);

    /**
     * Rows per page. For example, a count of 2500 gives offsets 0, 1000 and 2000, which means
     * three queries, the last returning 500 rows.
     */
    private static final int BATCH_SIZE = 1000;
    private TaskStatus taskStatus;
    private String filePath;
    private String filterSql;
    private List<String> attrList;
    private MeDetailMapper meDetailMapper;

    void setMeDetailMapper(MeDetailMapper meDetailMapper) {
        this.meDetailMapper = meDetailMapper;
    }

    void setTaskStatus(TaskStatus taskStatus) {
        this.taskStatus = taskStatus;
    }

    TaskStatus getTaskStatus() {
        return this.taskStatus;
    }

    String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    void setFilterSql(String filterSql) {
        this.filterSql = filterSql;
    }

    void setAttrList(List<String> attrList) {
        this.attrList = attrList;
    }

    /**
     * 运行导出任务
     */
    @Override
    public void run() {
        // All matching rows are held in memory before the CSV file is created.
        List<Map<String, String>> resultMapList = getMeList();
        File csvFile = new File(filePath + File.separator + "Medetail.csv");
        CSVWriteEx csvWriteEx = new CSVWriteEx(csvFile);
        try {
            csvWriteEx.writeHeader(attrList.toArray(new String[0]));
            csvWriteEx.writeAllMap(resultMapList, true, 1000);
        } catch (IOException e) {
            LOGGER.error("write csv failed.", e);
            // return skips the FINISHED assignment below, so a write error leaves FAILED as the
            // final status.
            setTaskStatus(TaskStatus.FAILED);
            return;
        }
        LOGGER.warn("write csv success!");
        setTaskStatus(TaskStatus.FINISHED);
    }

    private List<Map<String, String>> getMeList() {
        List<Map<String, String>> resultMapList = new ArrayList<>();
        // The count is taken once, so the loop bound stays fixed even if rows change while the
        // pages are read.
        int totalCount = meDetailMapper.getMeCount(filterSql);
        // Passed as the sort fields so every page is ordered by resId; without a fixed order,
        // offset paging could repeat or skip rows between queries.
        ImmutableList list = ImmutableList.of("resId");
        for (int fromIndex = 0; fromIndex < totalCount; fromIndex = fromIndex + BATCH_SIZE) {
            List<Map<String, Object>> batchMapList = meDetailMapper.
                    batchSelectMe(attrList, list, filterSql, fromIndex, BATCH_SIZE);
            List<Map<String, String>> strMapList = new ArrayList<>();
            batchMapList.forEach(map -> {
                Map<String, String> tmpMap = new HashMap();
                map.forEach((k, v) -> {
                    // Null column values become empty strings, so every CSV cell is a string.
                    tmpMap.put(k, Objects.toString(v, ""));
                });
                strMapList.add(tmpMap);
            });
            resultMapList.addAll(strMapList);
        }
        LOGGER.warn("get meList success! result size:{}", resultMapList.size());
        return resultMapList;
    }
}

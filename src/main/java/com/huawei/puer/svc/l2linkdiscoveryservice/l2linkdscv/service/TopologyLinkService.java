/*
 * Serves paged queries, counts, CSV exports and deletions through TopologyDao over two link
 * tables: "topologylink" for normal links and "abnormaltopologylink" for abnormal ones.
 * getTopoLinksByDBResource turns the request strings into a column list, an IN-clause filter, a
 * sort clause and a row offset. Every column name is checked against an identifier pattern, and
 * single quotes in filter values are doubled. Exports run on one shared single-thread executor and
 * record their status per job id in a static map, which status queries read. The exporting caller
 * waits up to twenty minutes before returning the job's status.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.TopologyDao;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;
import com.misara.cbb.common.util.UUIDUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class TopologyLinkService {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopologyLinkService.class);

    /**
     * With one worker thread, concurrent exports queue and run one at a time, and each caller
     * blocks while its own job waits and runs.
     */
    private static final ExecutorService EXECUTOR_SERVICE_POOL = Executors.newSingleThreadExecutor();

    /**
     * Maps a job id to its status map (type, jobid, status); entries remain after a job ends so
     * later status queries can read them.
     */
    private static final Map<String, Map<String, String>> EXPORT_TASK_RESULT = new ConcurrentHashMap<>();

    /**
     * Ends with a separator, so export file names are appended directly.
     */
    private static final String EXPORT_FILE_PATH = SysEnvironment.getVarPath() + File.separator + "export" + File.separator;

    /**
     * Used as minutes when waiting for an export to finish.
     */
    private static final int EXPIR_TIME = 20;

    /**
     * Allows a letter or underscore followed by letters, digits or underscores; "link_id" passes,
     * while "1x" and "a.b" fail with HTTP 400.
     */
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    @Autowired
    private TopologyDao topologyDao;

    /**
     * Defaults: an empty sort means no ordering, a null pagenum means page 0, and a null pagesize
     * means 200 rows. A non-numeric page value makes parseInt throw NumberFormatException.
     */
    public List<Map<String, String>> getTopoLinksByDBResource(String dbResource, String fields, String filter, String sort, String pagesize, String pagenum) throws ServiceException {
        String _sort;
        if (StringUtils.isEmpty(sort)) {
            _sort = "";
        } else {
            _sort = sort;
        }
        int _pageNum;
        if (pagenum == null) {
            _pageNum = 0;
        } else {
            _pageNum = Integer.parseInt(pagenum);
        }
        int _pageSize;
        if (pagesize == null) {
            _pageSize = 200;
        } else {
            _pageSize = Integer.parseInt(pagesize);
        }

        List<String> _fields = new ArrayList<>();

        if (!StringUtils.isEmpty(fields)) {
            // Each field is trimmed only for the check; _fields keeps the split strings as given.
            _fields = Arrays.asList(fields.split(","));
            for (String field : _fields) {
                checkColumn(field == null ? null : field.trim());
            }
        }
        StringBuilder sb = new StringBuilder();
        String _filter = "";
        if (filter != null) {
            // The filter is a JSON object that maps a column to its allowed values, for example
            // {"type":["a","b"]}.
            Map<String, List<String>> filterMap = JSON.parseObject(filter, new MapResult());
            for (Map.Entry<String, List<String>> entry : filterMap.entrySet()) {
                sb.append(checkColumn(entry.getKey())).append(" in (");
                for (String value : entry.getValue()) {
                    // 转义单引号, 防止拼接的条件被篡改
                    String escaped = value == null ? null : value.replace("'", "''");
                    // Trace for {"type":["a","o'k"]}: the builder holds "type in ('a','o''k'," at
                    // this point.
                    sb.append("'").append(escaped).append("',");
                }
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    // Removes the comma after the last value, giving "type in ('a','o''k')".
                    sb.deleteCharAt(sb.length() - 1);
                }
                sb.append(") and ");
            }
            if (!filterMap.isEmpty()) {
                // Cuts the final " and " (5 characters), so several columns are joined as "x in
                // (...) and y in (...)".
                _filter = sb.substring(0, sb.length() - 5);
            }
        }

        String sortAttr = "";
        if (!StringUtils.isEmpty(_sort)) {
            // A leading "-" means descending: "-name" gives "name DESC" and "name" gives "name
            // ASC". The replace call removes every hyphen, not just the first.
            if (!sort.startsWith("-")) {
                sortAttr += checkColumn(_sort) + " ASC";
            } else {
                sortAttr += checkColumn(_sort.replace("-", "")) + " DESC";
            }
        }
        // Pages are zero based; for example page 2 with size 200 starts at row 400.
        int pageStart = _pageNum * _pageSize;
        List<Map<String, String>> links = topologyDao.getTopoListByFilter(dbResource, _fields,
                _filter, sortAttr, pageStart, _pageSize);
        return links;
    }

    /**
     * 查询正常拓扑链路总条数(不包括异常拓扑链路)
     **/
    public Integer getNormalTopoLinkCounts() throws ServiceException {
        // Counts every row of the normal-link table; the same holds for the abnormal table below.
        return topologyDao.getTopoMapper("topologylink").selectCount();
    }

    /**
     * 查询异常拓扑链路总条数(不包括正常拓扑链路)
     **/
    public Integer getAbnormalTopoLinkCounts() throws ServiceException {
        return topologyDao.getTopoMapper("abnormaltopologylink").selectCount();
    }

    /**
     * 查询异常拓扑链路详细信息(不包括正常拓扑链路)
     **/
    public String getAbnormalTopoLinks(String fields, String filter, String sort, String pagesize, String pagenum) throws ServiceException {
        List<Map<String, String>> links = this.getTopoLinksByDBResource("abnormaltopologylink", fields, filter, sort, pagesize, pagenum);
        return JsonUtil.toJson(links);
    }

    /**
     * 查询正常拓扑链路详细信息(不包括异常拓扑链路)
     **/
    public String getNormalTopoLinks(String fields, String filter, String sort, String pagesize, String pagenum) throws ServiceException {
        List<Map<String, String>> links = this.getTopoLinksByDBResource("topologylink", fields, filter, sort, pagesize, pagenum);
        return JsonUtil.toJson(links);
    }

    /**
     * 查询正常和异常拓扑链路详细信息
     **/
    public String getAllTopoLinks(String fields, String filter, String sort, String pagesize, String pagenum) throws ServiceException {
        Map<String, String> map = new HashMap<>();
        // The same paging and filter are applied to each table separately.
        List<Map<String, String>> normalLinks = this.getTopoLinksByDBResource("topologylink", fields, filter, sort, pagesize, pagenum);
        List<Map<String, String>> abnormalLinks = this.getTopoLinksByDBResource("abnormaltopologylink", fields, filter, sort, pagesize, pagenum);
        // Each list is serialized to a JSON string first, so the outer JSON holds these lists as
        // string values.
        map.put("normalLinks", JsonUtil.toJson(normalLinks));
        map.put("abnormalLinks", JsonUtil.toJson(abnormalLinks));
        return JsonUtil.toJson(map);
    }

    /**
     * 查询导出拓扑链路状态
     **/
    public String getExportStatusByJobid(String jobid) {
        // An unknown id gives the plain text "no exist this jobid", not JSON.
        return EXPORT_TASK_RESULT.containsKey(jobid) ? JsonUtil.toJson(EXPORT_TASK_RESULT.get(jobid)) : "no exist this jobid";
    }

    /**
     * 导出拓扑链路
     **/

    public String exportTopolinks(String linkType, String fields, String filter) {
        // Null fields return an empty string and create no job.
        if (fields == null) {
            return "";
        }
        String jobid = UUIDUtils.createUuid();
        File file = new File(EXPORT_FILE_PATH);
        // A failure to create the directory is only logged, and the export goes ahead.
        if (!file.exists() && !file.mkdirs()) {
            LOGGER.error("filePath not exist and create failed");
        }
        Map<String, String> jobResult = new HashMap<>();
        jobResult.put("type", "topolink");
        jobResult.put("jobid", jobid);
        jobResult.put("status", "RUNNING");
        // The job is registered as RUNNING before it is submitted, so status queries can see it at
        // once.
        EXPORT_TASK_RESULT.put(jobid, jobResult);
        // Any linkType other than "abnormalLink" (ignoring case), including null, selects the
        // normal-link table.
        String topolinkType = "abnormalLink".equalsIgnoreCase(linkType) ? "abnormaltopologylink" : "topologylink";
        String[] header = Arrays.stream(fields.split(",")).map(String::trim).toArray(String[]::new);
        Callable<Integer> task = () -> {
            // Exports one unsorted page of at most 10000 rows.
            List<Map<String, String>> links = this.getTopoLinksByDBResource(topolinkType, fields, filter, "", "10000", "0");
            CSVWriteEx csvWriteEx = new CSVWriteEx(new File(EXPORT_FILE_PATH + topolinkType + "_" + jobid));
            List<String[]> content = new ArrayList<>();
            content.add(header);
            for (Map<String, String> link : links) {
                String[] row = new String[header.length];
                for (int i = 0; i < header.length; i++) {
                    // Rows are read with upper-cased keys; for example the header "linkId" reads
                    // the key "LINKID".
                    row[i] = link.get(header[i].toUpperCase(Locale.US));
                }
                content.add(row);
            }
            csvWriteEx.writeAll(content, false);
            // FINISHED is set only after the file is written. If the task throws, the job is set
            // to FAILED when it is submitted below.
            this.updateResult(jobid, "FINISHED");
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("export task finished. export path is {}", TopologyLinkService.EXPORT_FILE_PATH + topolinkType + "_" + jobid);
            }
            return 1;
        };

        // The wrapper marks the job FAILED and rethrows, so rs.get then throws ExecutionException.
        Future<Integer> rs = EXECUTOR_SERVICE_POOL.submit(() -> {
            try {
                return task.call();
            } catch (Exception e) {
                this.updateResult(jobid, "FAILED");
                throw e;
            }
        });
        try {
            // Blocks the caller for up to twenty minutes. On timeout the job keeps running, and
            // the returned status still says RUNNING.
            if (rs.get(EXPIR_TIME, TimeUnit.MINUTES) != 1) {
                LOGGER.error("export failed");
            }
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // 导出任务异常时状态已置为FAILED; 超时或中断仅记录日志
            LOGGER.error("export failed. e {}", e);
        }
        // Example result: {"type":"topolink","jobid":"<id>","status":"FINISHED"}.
        return JsonUtil.toJson(TopologyLinkService.EXPORT_TASK_RESULT.get(jobid));
    }

    public String deleteLinkByNeUuid(String[] neUuids) throws ServiceException {
        // If any id fails validation, the whole request is rejected and nothing is deleted.
        if (!validateNeUuid(neUuids)) {
            LOGGER.error("neuuid is not valid. pls check {}", JsonUtil.toJson(neUuids));
            return "FAILED! param can not contain null";
        }
        for (String uuid : neUuids) {
            // Each id is removed from both link tables, normal first and then abnormal.
            topologyDao.getTopoMapper("topologylink").deleteLinkByNeUuid(uuid);
            topologyDao.getTopoMapper("abnormaltopologylink").deleteLinkByNeUuid(uuid);
        }
        return "success";
    }

    /**
     * Returns the name unchanged so callers can append it directly to SQL fragments.
     */
    private static String checkColumn(String name) throws ServiceException {
        if (name == null || !COLUMN_NAME.matcher(name).matches()) {
            ServiceException e = new ServiceException("1000006", "Invalid column name");
            e.setHttpCode(400);
            throw e;
        }
        return name;
    }

    private boolean validateNeUuid(String[] neuuids) {
        for (String uuid : neuuids) {
            // An id is rejected if it is null or empty, or if it contains a comma or a single
            // quote.
            if (uuid == null || uuid.isEmpty() || uuid.contains(",") || uuid.contains("'")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Updates the job's status map in place; an unknown job id is only logged.
     */
    public void updateResult(String jobid, String status) {
        if (EXPORT_TASK_RESULT.containsKey(jobid)) {
            EXPORT_TASK_RESULT.get(jobid).put("status", status);
        } else {
            LOGGER.error("update taskResult failed. TaskResult has no this jobid, id {}", jobid);
        }
    }

    /**
     * Captures the generic type Map<String, List<String>> so that fastjson can parse the filter
     * JSON into it.
     */
    static class MapResult extends TypeReference<Map<String, List<String>>> {

    }
}

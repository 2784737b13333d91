/*
 * Keeps short-lived alarm monitoring jobs in memory: initJob reads every alarm from the operations
 * service's alarm list page by page, turns each into a fault record, keeps those matching the
 * job's filters and stores them under a fresh job id. queryPageByAlarmMonitoringJob then serves
 * slices of that fixed record list, so alarms raised after the job started never appear in it.
 * Both public methods first drop expired jobs, so expiry happens only when one of them is called.
 * The jobs map is the only state they share.
 */
package com.huawei.nce.unicollectdataservice.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unicollectdataservice.service.delegate.AlarmMonitoringServiceDelegate;
import com.huawei.nce.unicollectdataservice.service.model.MonitoringJobContext;
import com.huawei.nce.unicollectdataservice.service.model.MonitoringJobInitParam;
import com.huawei.nce.unicollectdataservice.service.model.PageQueryResult;
import com.huawei.nce.unicollectdataservice.service.model.Record;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * Alarm monitoring jobs over the collector's alarms: a job takes, when it starts, the alarms the
 * collector's operations service holds (unicollectopsmaintservice) that match its conditions, as
 * fault records; its result is then read page by page until the job expires (30 minutes).
 */
@Component
public class AlarmMonitoringServiceDelegateImpl implements AlarmMonitoringServiceDelegate {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AlarmMonitoringServiceDelegateImpl.class);

    private static final String ALARM_LIST_URL = "/rest/unicollectopsmaintservice/v1/monitor/alarm/all-alarm";

    /**
     * Job lifetime in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private static final long JOB_LIFETIME = 30 * 60 * 1000L;

    /**
     * Used both as the page size asked of the alarm service and as the default page size when a
     * query gives no limit.
     */
    private static final int ALARM_PAGE_SIZE = 1000;

    private static final int NOT_FOUND = 404;

    private static final int BAD_GATEWAY = 502;

    /**
     * severity names of the collector's alarms, in the order of the fault records' severity 1..4
     */
    private static final List<String> SEVERITIES = Arrays.asList("CRITICAL", "MAJOR", "MINOR", "WARNING");

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Job id to job; entries are added by initJob and removed only by dropExpired.
     */
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();

    @Override
    public PageQueryResult queryPageByAlarmMonitoringJob(HttpContext context, String jobId, Integer offset,
        Integer limit, String clientId) throws ServiceException {
        // Expired jobs are removed before the lookup, so a job older than 30 minutes gives 404
        // here, not an old result.
        dropExpired();
        Job job = jobs.get(jobId);
        if (job == null) {
            throw new ServiceException("no alarm monitoring job " + jobId, NOT_FOUND);
        }
        // Offset is clamped into 0..total and the end into from..total. Example: 2500 records,
        // offset 2000, limit null gives from 2000 and to min(3000, 2500) = 2500; a negative limit
        // gives an empty page.
        int from = Math.min(offset == null ? 0 : Math.max(offset, 0), job.records.size());
        int to = Math.min(from + (limit == null ? ALARM_PAGE_SIZE : Math.max(limit, 0)), job.records.size());
        PageQueryResult result = new PageQueryResult();
        result.setJobId(jobId);
        result.setOffset(from);
        // The result carries the clamped offset but the limit as the caller sent it, which may be
        // null.
        result.setLimit(limit);
        result.setTotal(job.records.size());
        // The slice is copied, so the returned list does not stay a view over the job's shared
        // list.
        result.setRecords(new ArrayList<>(job.records.subList(from, to)));
        LOGGER.info("alarm job {} read by {}: {} to {} of {}", jobId, clientId, from, to, job.records.size());
        return result;
    }

    @Override
    public MonitoringJobContext initJob(HttpContext context, MonitoringJobInitParam param) throws ServiceException {
        dropExpired();
        List<Record> records = new ArrayList<>();
        // All alarms are fetched before any filtering, so a job's total is only known after the
        // whole alarm list has been read.
        for (JsonNode alarm : readAlarms()) {
            Record record = toRecord(alarm);
            if (matches(record, param)) {
                records.add(record);
            }
        }
        // The record list is frozen, so concurrent page reads all see the same records.
        Job job = new Job(System.currentTimeMillis(), Collections.unmodifiableList(records));
        // A random UUID with its hyphens removed, giving 32 hex characters.
        String jobId = UUID.randomUUID().toString().replace("-", "");
        jobs.put(jobId, job);
        MonitoringJobContext jobContext = new MonitoringJobContext();
        jobContext.setJobId(jobId);
        jobContext.setCreateTime(job.createTime);
        jobContext.setExpireTime(job.createTime + JOB_LIFETIME);
        jobContext.setTotal(records.size());
        return jobContext;
    }

    private List<JsonNode> readAlarms() throws ServiceException {
        List<JsonNode> alarms = new ArrayList<>();
        // Page indexes start at 1; the loop ends only through the return below or an exception.
        for (int pageIndex = 1; ; pageIndex++) {
            Map<String, Integer> pager = new LinkedHashMap<>();
            pager.put("pageIndex", pageIndex);
            pager.put("pageSize", ALARM_PAGE_SIZE);
            RestfulParametes parametes = new RestfulParametes();
            JsonNode page;
            try {
                // The request body is the pager as JSON, e.g. {"pageIndex":1,"pageSize":1000},
                // sent by POST.
                parametes.setRawData(MAPPER.writeValueAsString(pager));
                RestfulResponse response = RestfulUtil.getResponse(ALARM_LIST_URL, parametes, new RestfulOptions(),
                    RestfulUtil.TYPE_POST);
                // Any status other than 200 is reported to the caller as 502.
                if (response.getStatus() != 200) {
                    throw new ServiceException("alarms can not be read: " + response.getStatus(), BAD_GATEWAY);
                }
                page = MAPPER.readTree(response.getResponseContent());
            } catch (IOException e) {
                throw new ServiceException("alarms can not be read: " + e.getMessage(), BAD_GATEWAY);
            }
            page.path("alarm_list").forEach(alarms::add);
            // Reading stops once the collected count reaches the reported total or a page comes
            // back empty. Example: total 2300 needs pages 1, 2 and 3. If "pager.total" is missing
            // it counts as 0, so only the first page is read.
            if (alarms.size() >= page.path("pager").path("total").asInt(0) || page.path("alarm_list").size() == 0) {
                return alarms;
            }
        }
    }

    private static Record toRecord(JsonNode alarm) {
        Record record = new Record();
        // The same alarmId field supplies the numeric csn and the text alarm id.
        record.setCsn(alarm.path("alarmId").asInt());
        record.setAlarmId(alarm.path("alarmId").asText());
        record.setAlarmName(alarm.path("alarmTypeName").asText(null));
        // Severity names are matched case-insensitively against SEVERITIES: "major" gives index 1
        // and so severity 2. An unknown or missing name gives -1 and so a null severity.
        int severity = SEVERITIES.indexOf(alarm.path("severity").asText("").toUpperCase(Locale.ENGLISH));
        record.setSeverity(severity < 0 ? null : severity + 1);
        record.setAddress(alarm.path("ipAddress").asText(null));
        record.setMeName(alarm.path("sourceModule").asText(null));
        record.setMoi(alarm.path("affectedModule").asText(null));
        record.setAdditionalInformation(alarm.path("alarmDetailInfo").asText(null));
        // Both the first and the current occurrence time come from occurTime.
        record.setFirstOccurUtc(number(alarm, "occurTime"));
        record.setOccurUtc(number(alarm, "occurTime"));
        record.setLatestOccurUtc(number(alarm, "updateTime"));
        // A missing cleared flag counts as 0 and a missing count as 1.
        record.setCleared(alarm.path("cleared").asInt(0));
        record.setClearUtc(number(alarm, "clearTime"));
        record.setCount(alarm.path("count").asInt(1));
        return record;
    }

    /**
     * Reads a field as a Long whether it arrives as a JSON number or a string. It returns null
     * when the field is missing, null, empty or not a whole number, so "1.5" gives null.
     */
    private static Long number(JsonNode node, String field) {
        JsonNode value = node.get(field);
        if (value == null || value.isNull() || value.asText().isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(value.asText());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A null param matches every record. Null or empty lists and null fields add no condition, and
     * all the given conditions must hold.
     */
    private static boolean matches(Record record, MonitoringJobInitParam param) {
        if (param == null) {
            return true;
        }
        if (param.getSeverities() != null && !param.getSeverities().isEmpty()
            && !param.getSeverities().contains(record.getSeverity())) {
            return false;
        }
        if (param.getAlarmNames() != null && !param.getAlarmNames().isEmpty()
            && !param.getAlarmNames().contains(record.getAlarmName())) {
            return false;
        }
        // When cleared is given as a filter, true keeps only records whose cleared is 1, and false
        // keeps all others, including a null flag.
        if (param.getCleared() != null && param.getCleared() != (record.getCleared() != null && record.getCleared() == 1)) {
            return false;
        }
        Long occur = record.getOccurUtc();
        // The time window is inclusive at both ends. Once either bound is set, a record with no
        // occurTime is excluded.
        if (param.getStartTime() != null && (occur == null || occur < param.getStartTime())) {
            return false;
        }
        return param.getEndTime() == null || (occur != null && occur <= param.getEndTime());
    }

    private void dropExpired() {
        long now = System.currentTimeMillis();
        // A job lives while now - createTime <= JOB_LIFETIME; removeIf on the values view removes
        // the map entries themselves.
        jobs.values().removeIf(job -> now - job.createTime > JOB_LIFETIME);
    }

    /**
     * A job's creation time, which sets its expiry, and its records, which never change after
     * initJob.
     */
    private static final class Job {
        private final long createTime;

        private final List<Record> records;

        Job(long createTime, List<Record> records) {
            this.createTime = createTime;
            this.records = records;
        }
    }
}

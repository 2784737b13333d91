/*
 * Wraps a JdbcTemplate over the injected DataSource and works on three tables in MySQL-style SQL.
 * ucom_alarm holds alarm rows with an id, a cleared flag and an occurrence count. ucom_sample
 * holds sample records written with REPLACE INTO. ucom_switch holds name and value pairs. Each
 * method runs a single statement, so any sequence such as find-then-insert has to be ordered and
 * guarded by the caller, as the alarm delegate does.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.huawei.nce.collector.common.model.CollecterInfo;
import com.huawei.nce.unicollectopsmaintservice.model.AlarmDetail;
import com.huawei.nce.unicollectopsmaintservice.model.AlarmInfo;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Tables of the operations service (schema/103_unicollectopsmaintservice.sql): alarms, collector
 * sample data and switches.
 */
@Component
public class OpsMaintDao {
    private final JdbcTemplate jdbc;

    @Autowired
    public OpsMaintDao(DataSource dataSource) {
        this.jdbc = new JdbcTemplate(dataSource);
    }

    /**
     * The alarm of this type, address and modules that is not cleared yet
     *
     * @param info alarm
     * @return its id, null when there is none
     */
    public Integer findActiveAlarm(AlarmInfo info) {
        // The <=> operator is null-safe equality, so a null address or module matches a stored
        // NULL instead of matching nothing. Ordering by alarm_id picks the oldest uncleared row
        // when several exist.
        List<Integer> ids = jdbc.queryForList("SELECT alarm_id FROM ucom_alarm WHERE alarm_type = ? AND cleared = 0"
                + " AND ip_address <=> ? AND source_module <=> ? AND affected_module <=> ? ORDER BY alarm_id",
            Integer.class, info.getAlarmType(), info.getIpAddress(), info.getSourceModule(), info.getAffectedModule());
        return ids.isEmpty() ? null : ids.get(0);
    }

    /**
     * occur_time and update_time both take the report's occurrence time. alarm_count and cleared
     * are not in the column list, so they get the table's column defaults.
     */
    public void insertAlarm(AlarmInfo info, String typeName, String severity) {
        jdbc.update("INSERT INTO ucom_alarm (alarm_type, alarm_type_name, severity, ip_address, source_module,"
                + " affected_module, alarm_detail_info, occur_time, update_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            info.getAlarmType(), typeName, severity, info.getIpAddress(), info.getSourceModule(),
            info.getAffectedModule(), info.getAlarmDetailInfo(), info.getOccurTime(), info.getOccurTime());
    }

    /**
     * Counts one more occurrence of an active alarm; its detail becomes the latest one.
     */
    public void repeatAlarm(int alarmId, AlarmInfo info) {
        // occur_time keeps the first occurrence, while update_time moves to this one, which is the
        // column pageAlarms sorts on.
        jdbc.update("UPDATE ucom_alarm SET alarm_count = alarm_count + 1, update_time = ?, alarm_detail_info = ?"
            + " WHERE alarm_id = ?", info.getOccurTime(), info.getAlarmDetailInfo(), alarmId);
    }

    public int countAlarms() {
        // COUNT(*) includes cleared rows; the null check turns a missing result into 0.
        Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM ucom_alarm", Integer.class);
        return count == null ? 0 : count;
    }

    /**
     * One page of alarms, the latest first
     */
    public List<AlarmDetail> pageAlarms(int offset, int limit) {
        // The SQL places LIMIT before OFFSET, so the arguments are passed limit first. Ties on
        // update_time fall back to the higher alarm_id, which keeps the page order fixed between
        // calls.
        return jdbc.query("SELECT * FROM ucom_alarm ORDER BY update_time DESC, alarm_id DESC LIMIT ? OFFSET ?",
            (rs, row) -> {
                AlarmDetail detail = new AlarmDetail();
                detail.setAlarmId(rs.getInt("alarm_id"));
                detail.setAlarmTypeName(rs.getString("alarm_type_name"));
                detail.setSeverity(rs.getString("severity"));
                detail.setIpAddress(rs.getString("ip_address"));
                detail.setSourceModule(rs.getString("source_module"));
                detail.setAffectedModule(rs.getString("affected_module"));
                detail.setAlarmDetailInfo(rs.getString("alarm_detail_info"));
                // The times are handed out as decimal strings; getLong reads a NULL column as 0,
                // so a missing time would show as "0".
                detail.setOccurTime(String.valueOf(rs.getLong("occur_time")));
                detail.setUpdateTime(String.valueOf(rs.getLong("update_time")));
                detail.setCleared(rs.getInt("cleared"));
                // Only clear_time is checked with wasNull, so an alarm without a clear time
                // reports null rather than "0".
                long clearTime = rs.getLong("clear_time");
                detail.setClearTime(rs.wasNull() ? null : String.valueOf(clearTime));
                detail.setCount(rs.getInt("alarm_count"));
                return detail;
            }, limit, offset);
    }

    /**
     * Stores a sample record of a collector; the record of the same data set, device and xpath is
     * replaced.
     */
    public void saveSample(CollecterInfo info, long now) {
        // A null xpath is stored as an empty string, which sampleXpaths then leaves out. The now
        // argument is one timestamp shared by a whole batch.
        jdbc.update("REPLACE INTO ucom_sample (data_set_id, device_ip, x_path, agent_ip, ops_type, res_cnt,"
                + " collect_cycle, upload_cycle, update_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            info.getDateSetId(), info.getDeviceIp(), info.getXPath() == null ? "" : info.getXPath(),
            info.getAgentIp(), info.getOpsType(), info.getResCnt(), info.getCollectCycle(), info.getUploadCycle(), now);
    }

    public List<String> sampleDevices(String dataSetId) {
        return jdbc.queryForList("SELECT DISTINCT device_ip FROM ucom_sample WHERE data_set_id = ? ORDER BY device_ip",
            String.class, dataSetId);
    }

    public List<String> sampleXpaths(String dataSetId) {
        return jdbc.queryForList("SELECT DISTINCT x_path FROM ucom_sample WHERE data_set_id = ? AND x_path <> ''"
            + " ORDER BY x_path", String.class, dataSetId);
    }

    /**
     * The latest collect and upload cycle a device reported for a data set
     */
    public Map<String, Object> sampleCycle(String dataSetId, String deviceIp) {
        // Only the newest row by update_time is used; the result is null when the device never
        // sent a sample for the data set.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT collect_cycle, upload_cycle FROM ucom_sample"
            + " WHERE data_set_id = ? AND device_ip = ? ORDER BY update_time DESC LIMIT 1", dataSetId, deviceIp);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * A switch that was never set gives null.
     */
    public String getSwitch(String name) {
        List<String> values = jdbc.queryForList("SELECT switch_value FROM ucom_switch WHERE switch_name = ?",
            String.class, name);
        return values.isEmpty() ? null : values.get(0);
    }

    public void setSwitch(String name, String value) {
        // REPLACE INTO writes the value whether or not the name already has a row.
        jdbc.update("REPLACE INTO ucom_switch (switch_name, switch_value) VALUES (?, ?)", name, value);
    }

    /**
     * SELECT 1 only checks that the database answers; a failure surfaces as the JdbcTemplate's
     * DataAccessException.
     */
    public void ping() {
        jdbc.queryForObject("SELECT 1", Integer.class);
    }
}

/*
 * Collects pending create, delete and update operations for command, metric and config PM records.
 * PmMysqlMapper's batch methods for metrics and commands take this object as their parameter.
 * Commands and metrics are kept in maps keyed by the record itself, so records equal under their
 * equals collapse to one entry, and later updates append change items under that key. Configs are
 * grouped into lists by each config's table name. isChanged looks only at the nine operation maps,
 * not at the three table-name fields.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.model.base.delta.PropertyChangeItem;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;
import com.huawei.nce.analyzer.common.repository.pm.ConfigPm;
import com.huawei.nce.analyzer.common.repository.pm.MetricPm;
import com.huawei.nce.analyzer.util.AnlyMapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PmChangeRecord {
    /**
     * Each value equals its key and only the key set is read back, so this map acts as a set: an
     * equal record added later leaves the first instance as the key.
     */
    private final Map<CommandPm, CommandPm> createCommands = new HashMap<>();

    /**
     * Keyed by each config's own table name, with the configs for that table collected in a list.
     */
    private final Map<String, List<ConfigPm>> createConfigs = new HashMap<>();

    private final Map<MetricPm, MetricPm> createMetrics = new HashMap<>();

    private String commandTableName;

    private final Map<CommandPm, CommandPm> deleteCommands = new HashMap<>();

    private final Map<String, List<ConfigPm>> deleteConfigs = new HashMap<>();

    private final Map<MetricPm, MetricPm> deleteMetrics = new HashMap<>();

    private String metricTableName;

    private String configTableName;

    /**
     * Keyed by command, and each list collects the change items added for that command across
     * calls.
     */
    private final Map<CommandPm, List<PropertyChangeItem>> updateCommands = new HashMap<>();

    private final Map<String, List<ConfigPm>> updateConfigs = new HashMap<>();

    private final Map<MetricPm, List<PropertyChangeItem>> updateMetrics = new HashMap<>();

    public void addCreate(CommandPm commandPm) {
        createCommands.put(commandPm, commandPm);
    }

    public void addCreate(ConfigPm configPm) {
        // Grouping uses the config's own table name, not this record's configTableName field.
        AnlyMapUtils.putAndCreateListIfAbsent(createConfigs, configPm.getConfigTableName(), configPm);
    }

    public void addCreate(MetricPm metricPm) {
        createMetrics.put(metricPm, metricPm);
    }

    public void addDelete(CommandPm commandPm) {
        deleteCommands.put(commandPm, commandPm);
    }

    public void addDelete(ConfigPm configPm) {
        AnlyMapUtils.putAndCreateListIfAbsent(deleteConfigs, configPm.getConfigTableName(), configPm);
    }

    public void addUpdate(ConfigPm config) {
        AnlyMapUtils.putAndCreateListIfAbsent(updateConfigs, config.getConfigTableName(), config);
    }

    public void addDelete(MetricPm metricPm) {
        deleteMetrics.put(metricPm, metricPm);
    }

    /**
     * Each call appends one change item, so repeated calls for the same command build up its list.
     */
    public void addUpdate(CommandPm commandPm, PropertyChangeItem propertyChangeItems) {
        AnlyMapUtils.putAndCreateListIfAbsent(updateCommands, commandPm, propertyChangeItems);
    }

    public void addUpdate(MetricPm metricPm, PropertyChangeItem propertyChangeItems) {
        AnlyMapUtils.putAndCreateListIfAbsent(updateMetrics, metricPm, propertyChangeItems);
    }

    public List<CommandPm> getCreateCommands() {
        // Returns a fresh list of the distinct commands, ordered by HashMap iteration rather than
        // by insertion.
        return new ArrayList<>(this.createCommands.keySet());
    }

    public List<MetricPm> getCreateMetrics() {
        return new ArrayList<>(this.createMetrics.keySet());
    }

    public List<CommandPm> getDeleteCommands() {
        return new ArrayList<>(this.deleteCommands.keySet());
    }

    public List<MetricPm> getDeleteMetrics() {
        return new ArrayList<>(this.deleteMetrics.keySet());
    }

    /**
     * The config and update maps are returned directly, so changes made through them change this
     * record.
     */
    public Map<String, List<ConfigPm>> getUpdateConfigs() {
        return updateConfigs;
    }

    /**
     * A single queued operation, such as one addDelete of a metric, makes this true, while a
     * record that only has table names set reports false.
     */
    public boolean isChanged() {
        return !AnlyMapUtils.isEmpty(this.createMetrics)
            || !AnlyMapUtils.isEmpty(this.deleteMetrics)
            || !AnlyMapUtils.isEmpty(this.updateMetrics)
            || !AnlyMapUtils.isEmpty(this.createCommands)
            || !AnlyMapUtils.isEmpty(this.deleteCommands)
            || !AnlyMapUtils.isEmpty(this.updateCommands)
            || !AnlyMapUtils.isEmpty(this.createConfigs)
            || !AnlyMapUtils.isEmpty(this.updateConfigs)
            || !AnlyMapUtils.isEmpty(this.deleteConfigs);
    }

    public String getCommandTableName() {
        return this.commandTableName;
    }

    public void setCommandTableName(String commandTableName) {
        this.commandTableName = commandTableName;
    }

    public Map<String, List<ConfigPm>> getCreateConfigs() {
        return createConfigs;
    }

    public Map<String, List<ConfigPm>> getDeleteConfigs() {
        return deleteConfigs;
    }

    public String getMetricTableName() {
        return this.metricTableName;
    }

    public void setMetricTableName(String metricTableName) {
        this.metricTableName = metricTableName;
    }

    public String getConfigTableName() {
        return configTableName;
    }

    public void setConfigTableName(String configTableName) {
        this.configTableName = configTableName;
    }

    public Map<CommandPm, List<PropertyChangeItem>> getUpdateCommands() {
        return updateCommands;
    }

    public Map<MetricPm, List<PropertyChangeItem>> getUpdateMetrics() {
        return updateMetrics;
    }
}

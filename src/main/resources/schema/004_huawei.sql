-- Tables of the analysis model service (004_huawei), MariaDB.

-- Metric monitor tasks and their results (TaskMonitorMapper).
CREATE TABLE IF NOT EXISTS tbl_analyzer_monitor_task (
    task_id BIGINT NOT NULL PRIMARY KEY,
    measurable_type VARCHAR(64),
    state VARCHAR(16),
    operate_type VARCHAR(32),
    create_time BIGINT,
    finish_time BIGINT,
    result LONGTEXT
);

-- Metric templates of the app pages (InstanceInfoMapper).
CREATE TABLE IF NOT EXISTS tbl_metric_template (
    app VARCHAR(64),
    solution VARCHAR(64),
    page_id VARCHAR(64),
    type VARCHAR(64),
    metrics LONGTEXT
);

-- Alarm thresholds and the model version they were loaded for (AlarmThresholdMapper).
CREATE TABLE IF NOT EXISTS tbl_alarm_threshold (
    solution VARCHAR(64),
    resource_type VARCHAR(64),
    single_config TINYINT(1) DEFAULT 0,
    metric_id VARCHAR(128),
    alarm_period VARCHAR(16),
    severity INT,
    compare_logic INT,
    trigger_type INT,
    threshold_reach_count INT,
    threshold_range VARCHAR(256),
    formula VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS tbl_alarm_threshold_version (
    id INT NOT NULL PRIMARY KEY,
    version VARCHAR(32)
);

INSERT IGNORE INTO tbl_alarm_threshold_version (id, version) VALUES (1, '0');

-- Commands run on the monitored objects, such as the iFIT hop-by-hop enable command of a flow
-- (DefinedInvQueryMapper, MonitorInvQueryMapper, PmMysqlMapper.createCommands).
CREATE TABLE IF NOT EXISTS tbl_domain_command_interface (
    objectId VARCHAR(64),
    solution VARCHAR(64),
    commandId VARCHAR(64),
    param VARCHAR(2048),
    app VARCHAR(128)
);

-- Flows monitored by ESQM (DefinedInvQueryMapper).
CREATE TABLE IF NOT EXISTS tbl_domain_esqm_flow (
    flow_id VARCHAR(128) NOT NULL PRIMARY KEY
);

-- Config rows of the ESQM capability of nodes (NodeCfgEsqm).
CREATE TABLE IF NOT EXISTS tbl_domain_config_nodecfgesqm (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    objectId VARCHAR(64),
    ext1 VARCHAR(256),
    ext2 VARCHAR(256),
    ext3 VARCHAR(256),
    enabled TINYINT(1),
    sctp TINYINT(1),
    gtp TINYINT(1),
    tcp TINYINT(1),
    isPublicVpnEnable TINYINT(1)
);

-- Monitoring strategies of the metrics, one per solution, app and measurable type (MetricStrategyMapper).
CREATE TABLE IF NOT EXISTS tbl_analyzer_monitor_strategy (
    solution VARCHAR(64) NOT NULL,
    app VARCHAR(64) NOT NULL,
    measurable_type VARCHAR(64) NOT NULL,
    monitor_type VARCHAR(64),
    alarm_period VARCHAR(16),
    over_limit_count INT,
    clear_limit_count INT,
    PRIMARY KEY (solution, app, measurable_type)
);

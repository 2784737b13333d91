-- Tables of the diagnose service (com.huawei.nce.anlydiagnoseservice): NE data collection, diagnose tasks
-- and portraits, config anomaly analysis, network issues and events, knowledge management.

-- NE data collection
CREATE TABLE IF NOT EXISTS collect_param_config (
    data_type VARCHAR(32) NOT NULL PRIMARY KEY,
    period_value INT NOT NULL,
    period_unit VARCHAR(16) NOT NULL,
    start_time_hour INT NOT NULL,
    start_time_minute INT NOT NULL,
    end_time_hour INT NOT NULL,
    end_time_minute INT NOT NULL,
    storage_time VARCHAR(32)
);

-- The periodic collection window: every day from 05:10 to 09:00.
INSERT IGNORE INTO collect_param_config (data_type, period_value, period_unit, start_time_hour, start_time_minute,
    end_time_hour, end_time_minute, storage_time) VALUES ('ALL', 1, 'DAY', 5, 10, 9, 0, NULL);

CREATE TABLE IF NOT EXISTS config_collect_record (
    device_id VARCHAR(128) NOT NULL PRIMARY KEY,
    previous_data_date VARCHAR(64),
    previous_collect_type VARCHAR(32),
    previous_collect_time BIGINT,
    latest_data_date VARCHAR(64),
    latest_collect_type VARCHAR(32),
    latest_collect_time BIGINT,
    collect_times INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS collect_scheduled_task (
    task_name VARCHAR(32) NOT NULL PRIMARY KEY,
    init_time BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS collect_task (
    task_id VARCHAR(64) NOT NULL PRIMARY KEY,
    task_type VARCHAR(32),
    data_type VARCHAR(32),
    status VARCHAR(32),
    start_time BIGINT NOT NULL DEFAULT 0,
    end_time BIGINT NOT NULL DEFAULT 0,
    collect_frequency VARCHAR(32),
    storage_time VARCHAR(32),
    owner_id BIGINT NOT NULL DEFAULT 0,
    result MEDIUMTEXT
);

CREATE TABLE IF NOT EXISTS collect_device_connection (
    device_id VARCHAR(128) NOT NULL PRIMARY KEY,
    connection_id VARCHAR(128),
    create_time BIGINT,
    update_time BIGINT
);

-- Diagnose tasks and portraits
CREATE TABLE IF NOT EXISTS diagnose_task (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    issue_id BIGINT NOT NULL,
    issue_name VARCHAR(512),
    issue_type VARCHAR(64),
    type VARCHAR(64),
    status INT NOT NULL DEFAULT 0,
    create_time BIGINT NOT NULL DEFAULT 0,
    end_time BIGINT NOT NULL DEFAULT 0,
    failed_message MEDIUMTEXT,
    re_diagnose BOOLEAN NOT NULL DEFAULT FALSE,
    INDEX idx_diagnose_task_issue (issue_id)
);

CREATE TABLE IF NOT EXISTS diagnose_collection_task_relation (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    task_id VARCHAR(64),
    issue_id BIGINT NOT NULL DEFAULT 0,
    collection_task_id VARCHAR(64),
    rule_name VARCHAR(128),
    collect_task_status VARCHAR(32),
    collect_task_data MEDIUMTEXT,
    INDEX idx_diag_collect_task (collection_task_id)
);

CREATE TABLE IF NOT EXISTS portrait_device_task (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    task_id VARCHAR(64),
    issue_id BIGINT NOT NULL DEFAULT 0,
    device_id VARCHAR(128),
    device_name VARCHAR(256),
    data_type VARCHAR(64),
    data_param VARCHAR(1024),
    start_time BIGINT NOT NULL DEFAULT 0,
    end_time BIGINT NOT NULL DEFAULT 0,
    event_id VARCHAR(64),
    event_type VARCHAR(64),
    event_detail MEDIUMTEXT,
    event_time BIGINT NOT NULL DEFAULT 0,
    occur_utc BIGINT NOT NULL DEFAULT 0,
    occur_dst INT NOT NULL DEFAULT 0,
    INDEX idx_portrait_device_task (task_id)
);

CREATE TABLE IF NOT EXISTS config_portrait_info (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    task_id VARCHAR(64),
    issue_id BIGINT NOT NULL DEFAULT 0,
    device_id VARCHAR(128),
    device_name VARCHAR(256),
    error_config MEDIUMTEXT,
    occur_utc BIGINT NOT NULL DEFAULT 0,
    root_cause BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE IF NOT EXISTS config_change_portrait_info (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    task_id VARCHAR(64),
    issue_id BIGINT NOT NULL DEFAULT 0,
    device_id VARCHAR(128),
    device_name VARCHAR(256),
    description VARCHAR(1024),
    details MEDIUMTEXT,
    occur_utc_time BIGINT NOT NULL DEFAULT 0,
    root_cause BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE IF NOT EXISTS kpi_portrait_info (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    issue_id BIGINT NOT NULL DEFAULT 0,
    task_id VARCHAR(64),
    event_id VARCHAR(64),
    occur_utc BIGINT NOT NULL DEFAULT 0,
    device_id VARCHAR(128),
    device_name VARCHAR(256),
    chassis_id VARCHAR(32),
    slot_id VARCHAR(32),
    module_id VARCHAR(32),
    object_id VARCHAR(256),
    indicator_id VARCHAR(64),
    kpi_name VARCHAR(256),
    object_name VARCHAR(512),
    root_cause BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE IF NOT EXISTS kpi_train_collect_task (
    instance_id VARCHAR(128) NOT NULL PRIMARY KEY,
    start_collect_time BIGINT,
    end_collect_time BIGINT
);

CREATE TABLE IF NOT EXISTS kpi_train_dev_collect_result (
    device_id VARCHAR(128) NOT NULL PRIMARY KEY,
    instance_id VARCHAR(128),
    status INT NOT NULL DEFAULT 0,
    data_start_time BIGINT NOT NULL DEFAULT 0,
    data_end_time BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ne_module_enable_status (
    module_name VARCHAR(64) NOT NULL PRIMARY KEY,
    enable_status BOOLEAN NOT NULL
);

-- Config anomaly analysis (config correction)
CREATE TABLE IF NOT EXISTS config_anomaly_analysis_task (
    id BIGINT NOT NULL PRIMARY KEY,
    start_time BIGINT,
    end_time BIGINT,
    status VARCHAR(32),
    task_type VARCHAR(32),
    device_ids MEDIUMTEXT,
    device_names MEDIUMTEXT,
    device_total_num INT NOT NULL DEFAULT 0,
    result_description MEDIUMTEXT
);

CREATE TABLE IF NOT EXISTS config_correct_task_info (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    device_group_id VARCHAR(128),
    create_time BIGINT
);

CREATE TABLE IF NOT EXISTS device_config_error_info (
    device_id VARCHAR(128) NOT NULL,
    device_error_type VARCHAR(64) NOT NULL,
    device_name VARCHAR(256),
    device_ip VARCHAR(64),
    device_type VARCHAR(128),
    device_role VARCHAR(64),
    product_version VARCHAR(128),
    area1 VARCHAR(256),
    area2 VARCHAR(256),
    area3 VARCHAR(256),
    error_item_number INT NOT NULL DEFAULT 0,
    create_time BIGINT NOT NULL DEFAULT 0,
    latest_time BIGINT NOT NULL DEFAULT 0,
    PRIMARY KEY (device_id, device_error_type)
);

CREATE TABLE IF NOT EXISTS config_error_correct_info (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    device_id VARCHAR(128),
    device_name VARCHAR(256),
    error_config MEDIUMTEXT,
    error_type VARCHAR(128),
    occur_time BIGINT NOT NULL DEFAULT 0,
    latest_time BIGINT NOT NULL DEFAULT 0,
    INDEX idx_config_error_device (device_id)
);

CREATE TABLE IF NOT EXISTS func_anomaly_details (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    config_id VARCHAR(64),
    template_config MEDIUMTEXT,
    error_config_color_intervals MEDIUMTEXT,
    template_config_color_intervals MEDIUMTEXT,
    template_similarity DOUBLE NOT NULL DEFAULT 0,
    template_hot_rate INT NOT NULL DEFAULT 0,
    INDEX idx_func_anomaly_config (config_id)
);

CREATE TABLE IF NOT EXISTS value_anomaly_details (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    config_id VARCHAR(64),
    anomalous_config_line MEDIUMTEXT,
    anomalous_values MEDIUMTEXT,
    max_thresholds MEDIUMTEXT,
    min_thresholds MEDIUMTEXT,
    INDEX idx_value_anomaly_config (config_id)
);

CREATE TABLE IF NOT EXISTS consistency_anomaly_details (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    device_id VARCHAR(128),
    device_name VARCHAR(256),
    consistency_check_value MEDIUMTEXT,
    anomaly_config MEDIUMTEXT,
    template_config MEDIUMTEXT,
    anomaly_config_color_intervals MEDIUMTEXT,
    template_config_color_intervals MEDIUMTEXT,
    occur_time BIGINT NOT NULL DEFAULT 0,
    latest_time BIGINT NOT NULL DEFAULT 0,
    INDEX idx_consistency_device (device_id)
);

-- Sequence numbers handed out per module
CREATE TABLE IF NOT EXISTS module_latest_csn (
    module_name VARCHAR(64) NOT NULL PRIMARY KEY,
    current_csn BIGINT NOT NULL,
    update_time BIGINT NOT NULL
);

-- Network issues and events
CREATE TABLE IF NOT EXISTS network_event_info (
    csn BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(512),
    event_type VARCHAR(32),
    category VARCHAR(64),
    sub_category VARCHAR(64),
    fault_mode VARCHAR(64),
    status VARCHAR(32),
    arrive_time BIGINT,
    clear_time BIGINT,
    occur_time BIGINT,
    recover_time BIGINT,
    -- the event severity; sorting by severity names this column
    priority VARCHAR(32),
    source_obj_type VARCHAR(128),
    source_obj_id VARCHAR(256),
    source_obj_name VARCHAR(512),
    description MEDIUMTEXT,
    resource_details MEDIUMTEXT,
    source_system VARCHAR(64),
    source_csn BIGINT,
    raw_event_data MEDIUMTEXT,
    region_id VARCHAR(128),
    region_name VARCHAR(256),
    cluster_name VARCHAR(256),
    domain VARCHAR(32),
    source_objects MEDIUMTEXT,
    identifier VARCHAR(512),
    is_limited BOOLEAN NOT NULL DEFAULT FALSE,
    is_need_judge BOOLEAN NOT NULL DEFAULT FALSE,
    INDEX idx_network_event_source (source_system, source_csn),
    INDEX idx_network_event_obj (source_obj_id)
);

CREATE TABLE IF NOT EXISTS network_issue_info (
    csn BIGINT NOT NULL PRIMARY KEY,
    name VARCHAR(512),
    status VARCHAR(32),
    confirmed BOOLEAN NOT NULL DEFAULT FALSE,
    issue_type VARCHAR(32),
    category VARCHAR(64),
    sub_category VARCHAR(64),
    fault_mode VARCHAR(64),
    rank_type VARCHAR(32),
    create_time BIGINT,
    occur_time BIGINT,
    first_create_time BIGINT,
    first_occur_time BIGINT,
    clear_time BIGINT,
    recover_time BIGINT,
    priority VARCHAR(32),
    description MEDIUMTEXT,
    region_id VARCHAR(128),
    region_name VARCHAR(256),
    source_obj_type VARCHAR(128),
    source_obj_category VARCHAR(64),
    source_obj_id VARCHAR(256),
    source_obj_name VARCHAR(512),
    source_objects MEDIUMTEXT,
    diag_start_time BIGINT,
    diag_end_time BIGINT,
    diagnose_status VARCHAR(32),
    diagnose_result_type VARCHAR(64),
    graph_identifier VARCHAR(512),
    hash_key VARCHAR(256),
    repeat_times INT NOT NULL DEFAULT 1,
    affected_service_num INT NOT NULL DEFAULT 0,
    root_cause_coefficient DOUBLE,
    recommend_degree DOUBLE,
    recommended BOOLEAN NOT NULL DEFAULT FALSE,
    domain VARCHAR(32),
    INDEX idx_network_issue_hash (hash_key)
);

CREATE TABLE IF NOT EXISTS network_event_issue_relation (
    issue_csn BIGINT NOT NULL,
    event_csn BIGINT NOT NULL,
    root_event BOOLEAN NOT NULL DEFAULT FALSE,
    cluster_feature MEDIUMTEXT,
    create_time BIGINT,
    PRIMARY KEY (issue_csn, event_csn),
    INDEX idx_event_issue_event (event_csn)
);

CREATE TABLE IF NOT EXISTS service_issue_relation (
    issue_csn BIGINT NOT NULL,
    hash_key VARCHAR(256),
    service_issue_id VARCHAR(128) NOT NULL,
    affected_service_num INT NOT NULL DEFAULT 0,
    service_issue_code VARCHAR(64),
    PRIMARY KEY (issue_csn, service_issue_id),
    INDEX idx_service_issue_hash (hash_key)
);

CREATE TABLE IF NOT EXISTS network_issue_recommend (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    domain VARCHAR(32),
    group_tag VARCHAR(64),
    group_name VARCHAR(256),
    item_tag VARCHAR(256),
    item_name VARCHAR(512),
    create_time BIGINT
);

-- Knowledge management
CREATE TABLE IF NOT EXISTS knowledge_feature (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(128) NOT NULL,
    model_type VARCHAR(64) NOT NULL,
    description VARCHAR(1024),
    create_time BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS knowledge_model (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(256),
    feature_id VARCHAR(64) NOT NULL,
    description VARCHAR(1024),
    model_content LONGTEXT,
    active BOOLEAN NOT NULL DEFAULT FALSE,
    version INT NOT NULL DEFAULT 0,
    create_time BIGINT NOT NULL DEFAULT 0,
    latest_activation_time BIGINT NOT NULL DEFAULT 0,
    INDEX idx_knowledge_model_feature (feature_id)
);

CREATE TABLE IF NOT EXISTS preset_knowledge_model (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(256),
    feature_id VARCHAR(64) NOT NULL,
    description VARCHAR(1024),
    model_content LONGTEXT
);

CREATE TABLE IF NOT EXISTS train_task (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(128),
    feature_id VARCHAR(64) NOT NULL,
    period INT NOT NULL DEFAULT 1,
    execute_time_hour INT NOT NULL DEFAULT 0,
    execute_time_minute INT NOT NULL DEFAULT 0,
    enable_schedule BOOLEAN NOT NULL DEFAULT TRUE,
    state VARCHAR(32),
    latest_start_time BIGINT,
    latest_end_time BIGINT,
    create_time BIGINT
);

-- The two knowledge features, their training tasks and the preset models. The preset model ids
-- are the name-based UUIDs the model producer derives from the model names; their content is
-- filled from the classpath folders /knowledge/preset_*_model/<name> when those are shipped.
INSERT IGNORE INTO knowledge_feature (id, name, model_type, description, create_time) VALUES
    ('00000000-0000-0000-0000-000000000101', 'AnomalyConfigAnalysis', 'ConfigGraph',
        'Configuration anomaly analysis', 0),
    ('00000000-0000-0000-0000-000000000102', 'EventCluster', 'FaultPropagationDiagram',
        'Network event clustering', 0);

INSERT IGNORE INTO train_task (id, name, feature_id, period, execute_time_hour, execute_time_minute,
    enable_schedule, state, latest_start_time, latest_end_time, create_time) VALUES
    ('00000000-0000-0000-0000-000000000001', 'AnomalyConfigAnalysis', '00000000-0000-0000-0000-000000000101',
        7, 2, 0, FALSE, 'INITIAL', NULL, NULL, 0),
    ('00000000-0000-0000-0000-000000000002', 'EventCluster', '00000000-0000-0000-0000-000000000102',
        1, 3, 0, TRUE, 'INITIAL', NULL, NULL, 0);

INSERT IGNORE INTO preset_knowledge_model (id, name, feature_id, description, model_content) VALUES
    ('b96630f3-07e2-3910-925f-db8ae8f0d863', 'EmptyClusterModel', '00000000-0000-0000-0000-000000000102',
        'Empty event cluster model', NULL),
    ('995cda1d-c484-34ac-b3d1-bfcfbf437dcd', 'IPRANClusterModel', '00000000-0000-0000-0000-000000000102',
        'IPRAN event cluster model', NULL),
    ('76415b44-915b-3ba2-b1a6-b6ff684005bc', 'PTNClusterModel', '00000000-0000-0000-0000-000000000102',
        'PTN event cluster model', NULL),
    ('1cebe30b-67a9-37dd-84b1-a75869350b60', 'EmptyConfigModel', '00000000-0000-0000-0000-000000000101',
        'Empty configuration graph model', NULL);

-- Each feature starts with an active model without content; the model producer fills it at start
-- with the preset empty model of the feature's model type.
INSERT IGNORE INTO knowledge_model (id, name, feature_id, description, model_content, active, version, create_time,
    latest_activation_time) VALUES
    ('00000000-0000-0000-0000-000000000201', 'EmptyConfigModel', '00000000-0000-0000-0000-000000000101',
        'Empty configuration graph model', NULL, TRUE, 0, 0, 0),
    ('00000000-0000-0000-0000-000000000202', 'EmptyClusterModel', '00000000-0000-0000-0000-000000000102',
        'Empty event cluster model', NULL, TRUE, 0, 0, 0);

-- Tables of the issue service (anlyissueservice) and the diagnose service (anlydiagnoseservice),
-- read and written by the MyBatis mappers of 021_analyzer. Times are epoch milliseconds.

-- Service settings by name (AnlyIssueServiceConfigMapper), e.g. IS_REPORT_DIAGNOSE_ALARM.
CREATE TABLE IF NOT EXISTS tbl_anlyissue_service_config (
    namespace VARCHAR(64)   NOT NULL DEFAULT 'anlyissueservice',
    name      VARCHAR(128)  NOT NULL,
    value     VARCHAR(1024) NULL,
    PRIMARY KEY (namespace, name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Feature switches by module (NeModuleEnableStatusMapper), e.g. IssueNorthBound.
CREATE TABLE IF NOT EXISTS tbl_ne_module_enable_status (
    module_name   VARCHAR(64) NOT NULL,
    enable_status TINYINT(1)  NOT NULL DEFAULT 0,
    PRIMARY KEY (module_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Parameters of the algorithm lines (AlgolineMapper, AlgoParamsMapper); is_default = 1 marks
-- the parameters a user may change (issue configuration).
CREATE TABLE IF NOT EXISTS tbl_algorithm_param (
    group_name  VARCHAR(128)  NOT NULL,
    param_name  VARCHAR(128)  NOT NULL,
    param_value VARCHAR(1024) NULL,
    is_default  INT           NOT NULL DEFAULT 0,
    algorithms  VARCHAR(2048) NULL,
    PRIMARY KEY (group_name, param_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- The issue parameter that the event clustering reads: 1 drops the clustered flows whose source
-- and destination address masks are both 32 (EventClusterTaskExecutor); off by default.
INSERT IGNORE INTO tbl_algorithm_param (group_name, param_name, param_value, is_default) VALUES
    ('issueConfig', 'issue_filter_flow_by_addrMask', '0', 1);

-- Analysis tasks (TaskMapper) and their sub tasks, one per node and run (SubTaskMapper).
CREATE TABLE IF NOT EXISTS tbl_task_info (
    task_id          VARCHAR(64)   NOT NULL,
    task_name        VARCHAR(128)  NOT NULL,
    space_id         VARCHAR(64)   NULL,
    status           VARCHAR(32)   NULL,
    begin_time       BIGINT        NOT NULL DEFAULT 0,
    end_time         BIGINT        NOT NULL DEFAULT 0,
    trigger_time     BIGINT        NOT NULL DEFAULT 0,
    update_time      BIGINT        NOT NULL DEFAULT 0,
    description      VARCHAR(1024) NULL,
    offline_status   VARCHAR(32)   NULL,
    task_detail      TEXT          NULL,
    task_type        VARCHAR(32)   NULL,
    version          BIGINT        NULL,
    cron             VARCHAR(128)  NULL,
    algorithm        VARCHAR(128)  NULL,
    data_source      VARCHAR(1024) NULL,
    data_source_type VARCHAR(32)   NULL,
    addition         TEXT          NULL,
    entity_type      VARCHAR(128)  NULL,
    PRIMARY KEY (task_id),
    UNIQUE KEY uk_task_name (task_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_sub_task_info (
    sub_task_id    VARCHAR(64)   NOT NULL,
    task_id        VARCHAR(64)   NOT NULL,
    task_name      VARCHAR(128)  NULL,
    space_id       VARCHAR(64)   NULL,
    status         VARCHAR(32)   NULL,
    begin_time     BIGINT        NOT NULL DEFAULT 0,
    end_time       BIGINT        NOT NULL DEFAULT 0,
    trigger_time   BIGINT        NOT NULL DEFAULT 0,
    update_time    BIGINT        NOT NULL DEFAULT 0,
    description    VARCHAR(1024) NULL,
    offline_status VARCHAR(32)   NULL,
    task_detail    TEXT          NULL,
    task_type      VARCHAR(32)   NULL,
    version        BIGINT        NULL,
    node_name      VARCHAR(128)  NULL,
    node_ip        VARCHAR(64)   NULL,
    log            TEXT          NULL,
    PRIMARY KEY (sub_task_id),
    KEY idx_sub_task_parent (task_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Data sources of the tasks (DataSourceMapper); source_property is JSON text.
CREATE TABLE IF NOT EXISTS tbl_data_source (
    id              VARCHAR(64)  NOT NULL,
    source_name     VARCHAR(128) NOT NULL,
    source_type     VARCHAR(64)  NULL,
    source_property TEXT         NULL,
    entity          VARCHAR(128) NULL,
    cron            VARCHAR(128) NULL,
    PRIMARY KEY (id),
    UNIQUE KEY uk_data_source_name (source_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Entities of the tasks and the relations between them (EntityInfoMapper, EntityRelationMapper).
CREATE TABLE IF NOT EXISTS tbl_entity_info (
    task_id     VARCHAR(64)  NOT NULL,
    entity_id   VARCHAR(64)  NOT NULL,
    entity_name VARCHAR(256) NULL,
    entity_type VARCHAR(128) NULL,
    is_valid    INT          NOT NULL DEFAULT 1,
    unit        VARCHAR(64)  NULL,
    delay       BIGINT       NOT NULL DEFAULT 0,
    PRIMARY KEY (task_id, entity_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_entity_relation (
    task_id       VARCHAR(64)  NOT NULL,
    entity_id1    VARCHAR(64)  NOT NULL,
    entity_id2    VARCHAR(64)  NOT NULL,
    relation_type VARCHAR(64)  NULL,
    weight        VARCHAR(64)  NULL,
    event_time    BIGINT       NULL,
    KEY idx_entity_relation (task_id, entity_id1)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Issues (IssueInfoMapper); status 3: nothing to diagnose; confirmation_status 1: confirmed.
CREATE TABLE IF NOT EXISTS tbl_issue_info (
    issue_id              VARCHAR(64)   NOT NULL,
    task_id               VARCHAR(64)   NULL,
    issue_name            VARCHAR(1024) NULL,
    issue_appearance      VARCHAR(128)  NULL,
    issue_type            VARCHAR(64)   NULL,
    start_time            BIGINT        NOT NULL DEFAULT 0,
    end_time              BIGINT        NOT NULL DEFAULT 0,
    status                BIGINT        NOT NULL DEFAULT 0,
    description           VARCHAR(1024) NULL,
    cause                 VARCHAR(1024) NULL,
    fault_sub_type        VARCHAR(64)   NULL,
    actions               VARCHAR(1024) NULL,
    affect_service_num    INT           NOT NULL DEFAULT 0,
    issue_common_topo     TEXT          NULL,
    issue_appearance_desc VARCHAR(1024) NULL,
    region_name           VARCHAR(256)  NULL,
    diag_start_time       BIGINT        NOT NULL DEFAULT 0,
    service_resume_status BIGINT        NOT NULL DEFAULT 0,
    service_resume_time   BIGINT        NOT NULL DEFAULT 0,
    confirmation_status   INT           NOT NULL DEFAULT 0,
    PRIMARY KEY (issue_id),
    KEY idx_issue_start_time (start_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Events (EventInfoMapper); status 0: metric not recovered, 1: recovered.
CREATE TABLE IF NOT EXISTS tbl_event_info (
    event_id                   VARCHAR(128)  NOT NULL,
    task_id                    VARCHAR(64)   NULL,
    event_time                 BIGINT        NOT NULL DEFAULT 0,
    start_time                 BIGINT        NOT NULL DEFAULT 0,
    event_type                 VARCHAR(128)  NULL,
    resource_type              VARCHAR(64)   NULL,
    resource_id                VARCHAR(128)  NULL,
    event_value                DOUBLE        NOT NULL DEFAULT 0,
    event_data                 TEXT          NULL,
    extend_datas               TEXT          NULL,
    priority                   INT           NOT NULL DEFAULT 0,
    base_station_id            VARCHAR(128)  NULL,
    basestation_ip             VARCHAR(64)   NULL,
    basestation_name           VARCHAR(256)  NULL,
    region_id                  VARCHAR(128)  NULL,
    threshold_result_metric_id VARCHAR(128)  NULL,
    direction                  VARCHAR(32)   NULL,
    status                     INT           NOT NULL DEFAULT 0,
    ifit_query_time            BIGINT        NULL,
    instance_name              VARCHAR(256)  NULL,
    vpn_name                   VARCHAR(256)  NULL,
    vpn_type                   VARCHAR(64)   NULL,
    src_node_id                VARCHAR(128)  NULL,
    src_node_rssuuid           VARCHAR(128)  NULL,
    src_interface_id           VARCHAR(128)  NULL,
    src_interface_rssuuid      VARCHAR(128)  NULL,
    dst_node_id                VARCHAR(128)  NULL,
    dst_node_rssuuid           VARCHAR(128)  NULL,
    dst_interface_id           VARCHAR(128)  NULL,
    dst_interface_rssuuid      VARCHAR(128)  NULL,
    peer_locator_addr          VARCHAR(128)  NULL,
    locator_mask_len           VARCHAR(16)   NULL,
    manual_mode                VARCHAR(32)   NULL,
    is_needed_to_be_diagnose   TINYINT(1)    NOT NULL DEFAULT 0,
    domain_type                VARCHAR(64)   NULL,
    static_flow_type           VARCHAR(64)   NULL,
    PRIMARY KEY (event_id),
    KEY idx_event_time (event_time),
    KEY idx_event_resource (resource_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Events of each issue (EventIssueRelationMapper).
CREATE TABLE IF NOT EXISTS tbl_event_issue_relation (
    issue_id   VARCHAR(64)  NOT NULL,
    event_id   VARCHAR(128) NOT NULL,
    event_time BIGINT       NOT NULL DEFAULT 0,
    PRIMARY KEY (issue_id, event_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Base stations (flows) of each issue (IssueNodebRelationMapper); service_status 0: not
-- recovered, 2: recovered; update_time: the time text of the last status change.
CREATE TABLE IF NOT EXISTS tbl_issue_nodeb_relation (
    issue_id         VARCHAR(64)  NOT NULL,
    flow_id          VARCHAR(128) NOT NULL DEFAULT '',
    basestation_name VARCHAR(256) NULL,
    basestation_ip   VARCHAR(64)  NULL,
    service_status   INT          NOT NULL DEFAULT 0,
    update_time      VARCHAR(64)  NULL,
    PRIMARY KEY (issue_id, flow_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Diagnose results of the issues (DiagnoseInfoMapper); fault_location is JSON text.
CREATE TABLE IF NOT EXISTS tbl_diagnose_info (
    diagnose_id      VARCHAR(128)  NOT NULL,
    issue_id         VARCHAR(64)   NOT NULL,
    fault_location   TEXT          NULL,
    fault_appearance VARCHAR(256)  NULL,
    diagnose_advise  TEXT          NULL,
    start_time       BIGINT        NULL,
    end_time         BIGINT        NULL,
    fault_type       VARCHAR(64)   NULL,
    fault_sub_type   VARCHAR(64)   NULL,
    fault_reason     TEXT          NULL,
    diagnose_source  VARCHAR(64)   NULL,
    PRIMARY KEY (diagnose_id),
    KEY idx_diagnose_issue (issue_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Issue clusters (IssueCenterRelationMapper): the cluster (center) each issue belongs to.
CREATE TABLE IF NOT EXISTS tbl_issue_center_relation (
    issue_id         VARCHAR(64) NOT NULL,
    issue_cluster_id VARCHAR(64) NOT NULL,
    start_time       BIGINT      NOT NULL DEFAULT 0,
    issue_has_fault  TINYINT(1)  NOT NULL DEFAULT 0,
    PRIMARY KEY (issue_id),
    KEY idx_issue_cluster (issue_cluster_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Hop by hop measurement instances (HopInstanceMapper); hop_type e.g. SRV6 or VLL.
CREATE TABLE IF NOT EXISTS tbl_hop_instance (
    id                     VARCHAR(512) NOT NULL,
    event_id               VARCHAR(128) NULL,
    vpn_name               VARCHAR(256) NULL,
    vpn_type               VARCHAR(64)  NULL,
    direction              VARCHAR(32)  NULL,
    src_node_id            VARCHAR(128) NULL,
    src_node_rss_uuid      VARCHAR(128) NULL,
    src_interface_id       VARCHAR(128) NULL,
    src_interface_rss_uuid VARCHAR(128) NULL,
    src_interface_index    VARCHAR(64)  NULL,
    dst_node_id            VARCHAR(128) NULL,
    peer_locator_addr      VARCHAR(128) NULL,
    locator_mask_len       VARCHAR(16)  NULL,
    create_time            BIGINT       NOT NULL DEFAULT 0,
    status                 VARCHAR(32)  NULL,
    description            VARCHAR(1024) NULL,
    instance_name          VARCHAR(256) NULL,
    hop_type               VARCHAR(32)  NULL,
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Diagnose service: issues being diagnosed (IssueMapper), their fault details (FaultDetailMapper)
-- and the device alarms collected for them (AlarmInfoMapper).
CREATE TABLE IF NOT EXISTS tbl_diagnose_issue (
    issue_id         VARCHAR(64)   NOT NULL,
    issue_name       VARCHAR(1024) NULL,
    issue_appearance VARCHAR(128)  NULL,
    event_time       BIGINT        NOT NULL DEFAULT 0,
    diagnose_status  INT           NOT NULL DEFAULT 0,
    PRIMARY KEY (issue_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_diagnose_fault_detail (
    fault_id         VARCHAR(128) NOT NULL,
    issue_id         VARCHAR(64)  NOT NULL,
    domain_type      VARCHAR(64)  NULL,
    fault_location   TEXT         NULL,
    fault_appearance VARCHAR(256) NULL,
    event_time       BIGINT       NOT NULL DEFAULT 0,
    diag_end_time    BIGINT       NOT NULL DEFAULT 0,
    diagnose_result  TEXT         NULL,
    diagnose_advise  TEXT         NULL,
    diagnose_source  VARCHAR(64)  NULL,
    fault_type       VARCHAR(64)  NULL,
    fault_sub_type   VARCHAR(64)  NULL,
    interface_id     VARCHAR(128) NULL,
    interface_name   VARCHAR(256) NULL,
    PRIMARY KEY (fault_id),
    KEY idx_fault_issue (issue_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_diagnose_alarm_info (
    csn                 VARCHAR(64)  NOT NULL,
    device_id           VARCHAR(128) NULL,
    native_id           VARCHAR(128) NULL,
    rss_uuid            VARCHAR(128) NULL,
    alarm_id            VARCHAR(64)  NULL,
    alarm_time          BIGINT       NOT NULL DEFAULT 0,
    clear_time          BIGINT       NOT NULL DEFAULT 0,
    alarm_status        INT          NOT NULL DEFAULT 0,
    match_key           VARCHAR(512) NULL,
    data_collect_status INT          NOT NULL DEFAULT 0,
    platform_moi        VARCHAR(512) NULL,
    PRIMARY KEY (csn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Diagnose service: resource risk prediction events (NePredictBasicMapper); category 1:
-- abnormal, 0: normal; status 0: over the threshold, 1: cleared.
CREATE TABLE IF NOT EXISTS tbl_resource_predict_event (
    serial_number       BIGINT        NOT NULL,
    id                  VARCHAR(128)  NULL,
    category            INT           NOT NULL DEFAULT 1,
    device_id           VARCHAR(128)  NULL,
    device_name         VARCHAR(256)  NULL,
    device_ip           VARCHAR(64)   NULL,
    exception_info      VARCHAR(1024) NULL,
    chassis             VARCHAR(64)   NULL,
    slot                VARCHAR(64)   NULL,
    kpi_id              VARCHAR(64)   NULL,
    module_id           VARCHAR(64)   NULL,
    object_id           VARCHAR(128)  NULL,
    object_name         VARCHAR(256)  NULL,
    monitor_family_id   VARCHAR(64)   NULL,
    monitor_item_id     VARCHAR(64)   NULL,
    upload_time         BIGINT        NULL,
    clear_time          BIGINT        NULL,
    update_time         BIGINT        NULL,
    region_name1        VARCHAR(256)  NULL,
    region_name2        VARCHAR(256)  NULL,
    region_name3        VARCHAR(256)  NULL,
    status              INT           NOT NULL DEFAULT 0,
    priority            INT           NOT NULL DEFAULT 0,
    over_threshold_days INT           NOT NULL DEFAULT 0,
    reason_id           INT           NOT NULL DEFAULT 0,
    PRIMARY KEY (serial_number, category)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

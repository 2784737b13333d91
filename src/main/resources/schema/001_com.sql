-- Tables of the monitor instance services (001_com).

-- Automatic monitoring strategy templates and their components.
CREATE TABLE IF NOT EXISTS tbl_pm_monitor_template (
    id VARCHAR(128) NOT NULL PRIMARY KEY,
    name VARCHAR(256),
    description VARCHAR(1024),
    type VARCHAR(32),
    group_name VARCHAR(64),
    active INT NOT NULL DEFAULT 0,
    version VARCHAR(64),
    update_time BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS tbl_pm_template_index (
    seq BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    template_id VARCHAR(128) NOT NULL,
    type VARCHAR(32) NOT NULL,
    component_id VARCHAR(128) NOT NULL
);

CREATE TABLE IF NOT EXISTS tbl_pm_template_restype (
    id VARCHAR(128) NOT NULL,
    template_id VARCHAR(128) NOT NULL,
    name VARCHAR(256),
    description VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS tbl_pm_template_strategy (
    id VARCHAR(128) NOT NULL PRIMARY KEY,
    name VARCHAR(256),
    description VARCHAR(1024),
    period INT NOT NULL DEFAULT 900,
    active INT NOT NULL DEFAULT 1,
    resource_type_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS tbl_pm_template_resfilter (
    id VARCHAR(128) NOT NULL PRIMARY KEY,
    strategy_id VARCHAR(128) NOT NULL,
    name VARCHAR(256),
    description VARCHAR(1024),
    type VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS tbl_pm_template_filterrule (
    id VARCHAR(128) NOT NULL PRIMARY KEY,
    filter_id VARCHAR(128) NOT NULL,
    strategy_id VARCHAR(128) NOT NULL,
    type VARCHAR(32),
    field VARCHAR(128),
    value VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS tbl_pm_template_indgroup (
    id VARCHAR(128) NOT NULL,
    strategy_id VARCHAR(128) NOT NULL,
    name VARCHAR(256),
    description VARCHAR(1024),
    select_mode VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS tbl_pm_template_indicator (
    id VARCHAR(128) NOT NULL,
    group_id VARCHAR(128) NOT NULL,
    strategy_id VARCHAR(128) NOT NULL
);

-- Configuration entries of the monitor service.
CREATE TABLE IF NOT EXISTS tbl_pm_keyvalue (
    attr_name VARCHAR(128) NOT NULL PRIMARY KEY,
    attr_value VARCHAR(4000),
    update_time BIGINT NOT NULL DEFAULT 0
);

-- Operation history of the analyzer monitor tasks.
CREATE TABLE IF NOT EXISTS tbl_pm_oper_task (
    task_id BIGINT NOT NULL PRIMARY KEY,
    operate_node VARCHAR(256),
    operate_type VARCHAR(128),
    state VARCHAR(32),
    operate_result VARCHAR(1024),
    create_time BIGINT NOT NULL DEFAULT 0,
    finish_time BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS tbl_pm_oper_task_detail (
    seq BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    task_id BIGINT NOT NULL,
    sub_task_id BIGINT,
    ne_id BIGINT,
    interface_id BIGINT,
    monitor_type VARCHAR(128),
    ne_name VARCHAR(256),
    ne_ip VARCHAR(64),
    ne_type VARCHAR(128),
    interface_name VARCHAR(256),
    result_status VARCHAR(32),
    result_detail VARCHAR(4000),
    KEY idx_oper_task_detail (task_id)
);

-- Deleted-resource messages waiting for the automatic deletion of their monitor instances.
CREATE TABLE IF NOT EXISTS tbl_rhm_msg (
    seq BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uuid BIGINT NOT NULL,
    res_level INT NOT NULL,
    instance_type INT NOT NULL,
    UNIQUE KEY uk_rhm_msg (uuid, res_level, instance_type)
);

-- Short NE ids of the monitor instances.
CREATE TABLE IF NOT EXISTS tbl_pm_neid (
    dsrc_res_id VARCHAR(128) NOT NULL PRIMARY KEY,
    ne_id INT NOT NULL,
    ip VARCHAR(64)
);

-- The current monitor strategy (statistics_indicators: one digit per statistics indicator).
CREATE TABLE IF NOT EXISTS tbl_pm_monitor_strategy (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    is_current INT NOT NULL DEFAULT 0,
    statistics_indicators VARCHAR(64)
);

-- TopN configuration of NetStream collection.
CREATE TABLE IF NOT EXISTS tbl_pm_netstream_topn (
    metricId VARCHAR(128) NOT NULL PRIMARY KEY,
    metricType INT NOT NULL DEFAULT 0
);

-- Indicators supported per resource type.
CREATE TABLE IF NOT EXISTS tbl_pm_qb_indicator (
    res_type VARCHAR(64) NOT NULL,
    indicator_id VARCHAR(128) NOT NULL,
    supported TINYINT NOT NULL DEFAULT 1,
    gmt_create VARCHAR(32),
    gmt_modified VARCHAR(32),
    PRIMARY KEY (res_type, indicator_id)
);

-- What automatic monitoring supports.
CREATE TABLE IF NOT EXISTS tbl_pm_support_indicator (
    group_id VARCHAR(128) NOT NULL,
    indicator_id VARCHAR(128) NOT NULL,
    res_type VARCHAR(64),
    module VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS tbl_pm_support_restype (
    res_type VARCHAR(64) NOT NULL PRIMARY KEY,
    collect_type INT NOT NULL DEFAULT 0
);

-- Telemetry monitor configuration and the indicators collected per NE.
CREATE TABLE IF NOT EXISTS tbl_pm_telemetry_restype (
    inv_res_type VARCHAR(64) NOT NULL PRIMARY KEY,
    collector_res_type VARCHAR(256)
);

CREATE TABLE IF NOT EXISTS tbl_pm_telemetry_period (
    res_type VARCHAR(64) NOT NULL,
    period_id BIGINT NOT NULL,
    PRIMARY KEY (res_type, period_id)
);

CREATE TABLE IF NOT EXISTS tbl_pm_telemetry_template (
    res_type VARCHAR(64) NOT NULL PRIMARY KEY,
    property TEXT
);

CREATE TABLE IF NOT EXISTS tbl_pm_telemetry_subtemplate (
    res_type VARCHAR(64) NOT NULL PRIMARY KEY,
    property TEXT
);

CREATE TABLE IF NOT EXISTS tbl_pm_telemetry_indgroup (
    inv_res_type VARCHAR(64) NOT NULL,
    indicator_group_id VARCHAR(128) NOT NULL
);

CREATE TABLE IF NOT EXISTS tbl_pm_telemetry_indicator (
    indicator_id VARCHAR(128) NOT NULL,
    indicator_group_id VARCHAR(128),
    collector_res_type VARCHAR(256),
    period_id BIGINT,
    description VARCHAR(512) NOT NULL DEFAULT '',
    description_zh VARCHAR(512) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS tbl_pm_telemetry_collection (
    res_type VARCHAR(64) NOT NULL,
    ne_id VARCHAR(64) NOT NULL,
    period_id BIGINT NOT NULL,
    collection_inst_id VARCHAR(128),
    indicator_id VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS tbl_pm_telemetry_resindicator (
    res_type VARCHAR(64) NOT NULL,
    period VARCHAR(32) NOT NULL,
    ne_id VARCHAR(64) NOT NULL,
    res_id VARCHAR(128) NOT NULL,
    compressed_indicator_id TEXT,
    PRIMARY KEY (res_type, period, ne_id, res_id)
);

-- The tree of the unified monitor instance page and its column templates.
CREATE TABLE IF NOT EXISTS tbl_pm_unified_path (
    seq INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    path_id VARCHAR(64) NOT NULL,
    path_name VARCHAR(256),
    parent_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS tbl_pm_unified_template (
    path_id VARCHAR(64) NOT NULL PRIMARY KEY,
    instance_type VARCHAR(64),
    template TEXT
);

-- Monitor instances of NE interfaces (period: bit set of the collect periods).
CREATE TABLE IF NOT EXISTS tbl_k4monitorinstance (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    dsrcResID VARCHAR(128),
    resLongID BIGINT NOT NULL DEFAULT 0,
    showName VARCHAR(256),
    resType VARCHAR(64),
    remark VARCHAR(512),
    resSource INT NOT NULL DEFAULT 0,
    neId BIGINT NOT NULL DEFAULT 0,
    devIP VARCHAR(64),
    devName VARCHAR(256),
    devID VARCHAR(128),
    productType VARCHAR(128),
    subType VARCHAR(128),
    description VARCHAR(512),
    dsrcID VARCHAR(64),
    ifIndex VARCHAR(256),
    ismonitored INT NOT NULL DEFAULT 0,
    thirdmonitored INT NOT NULL DEFAULT 0,
    monitored INT NOT NULL DEFAULT 0,
    period INT NOT NULL DEFAULT 0,
    KEY idx_k4_dsrc (dsrcResID),
    KEY idx_k4_dev (devID)
);

-- PON monitor instances (resType: PON resource type id; collectType 0 SNMP, 1 bulk; status 0 stopped, 1
-- running, 2 deploy failed).
CREATE TABLE IF NOT EXISTS tbl_pm_poninstance (
    resUuid VARCHAR(128),
    dsrcResId VARCHAR(256),
    resLongID BIGINT NOT NULL,
    showName VARCHAR(256),
    resType INT NOT NULL,
    collectType INT NOT NULL DEFAULT 0,
    indicators VARCHAR(4000),
    dsrcID VARCHAR(64),
    mibIndex VARCHAR(256),
    formatSource VARCHAR(256),
    formatSource0x VARCHAR(256),
    onuType VARCHAR(128),
    neId BIGINT,
    neIp VARCHAR(64),
    neName VARCHAR(256),
    period INT NOT NULL,
    status INT NOT NULL DEFAULT 0,
    PRIMARY KEY (resLongID, period)
);

-- Indicators of the PON resource types.
CREATE TABLE IF NOT EXISTS tbl_pm_ponindicator (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    resType VARCHAR(32) NOT NULL,
    collectType VARCHAR(16) NOT NULL,
    period INT NOT NULL,
    indicator INT NOT NULL,
    visible TINYINT NOT NULL DEFAULT 1
);

-- The inventory as the monitor services read it: NEs and their resources (res_type: inventory resource type
-- id, or the PON resource type id for PON resources).
CREATE TABLE IF NOT EXISTS tbl_pm_inv_ne (
    res_ins_id BIGINT NOT NULL PRIMARY KEY,
    uuid VARCHAR(128) NOT NULL,
    dsrc_res_id VARCHAR(256),
    name VARCHAR(256),
    ip_address VARCHAR(64),
    product_name VARCHAR(128),
    product_version VARCHAR(128),
    manufacturer VARCHAR(128),
    description VARCHAR(512),
    gateway_ip VARCHAR(64),
    is_pon INT NOT NULL DEFAULT 0,
    status INT NOT NULL DEFAULT 0,
    begin_time BIGINT NOT NULL DEFAULT 0,
    KEY idx_inv_ne_uuid (uuid)
);

CREATE TABLE IF NOT EXISTS tbl_pm_inv_res (
    res_ins_id BIGINT NOT NULL PRIMARY KEY,
    uuid VARCHAR(128),
    res_type INT NOT NULL,
    ne_id BIGINT NOT NULL,
    name VARCHAR(256),
    description VARCHAR(512),
    sub_type VARCHAR(128),
    dsrc_id VARCHAR(64),
    if_index VARCHAR(256),
    mib_index VARCHAR(256),
    dsrc_res_id VARCHAR(256),
    format_source VARCHAR(256),
    format_source0x VARCHAR(256),
    onu_type VARCHAR(128),
    is_interface INT NOT NULL DEFAULT 0,
    is_monitored INT NOT NULL DEFAULT 0,
    status INT NOT NULL DEFAULT 0,
    res_owner VARCHAR(64),
    update_time BIGINT NOT NULL DEFAULT 0,
    KEY idx_inv_res_ne (ne_id)
);
-- the ONU id of an ONU under its PON port
ALTER TABLE tbl_pm_inv_res ADD COLUMN IF NOT EXISTS onu_id INT;

-- The inventory's resources by inventory resource type id (1010 for NEs) with their property values by property
-- id (1004 id, 1012 address, 1017 NE type, 1018/1019/1264 versions; the property that names a resource's NE is
-- configured per type as resourceRelatedNe), as the telemetry monitor instances read it.
CREATE TABLE IF NOT EXISTS tbl_pm_inv_property (
    res_type VARCHAR(16) NOT NULL,
    res_ins_id BIGINT NOT NULL,
    property_id VARCHAR(16) NOT NULL,
    value VARCHAR(1024),
    PRIMARY KEY (res_type, res_ins_id, property_id)
);

-- The IP addresses of the NEs with their VRF and domain.
CREATE TABLE IF NOT EXISTS tbl_pm_inv_ip (
    ne_id BIGINT NOT NULL,
    ip_address VARCHAR(64) NOT NULL,
    vrf VARCHAR(128),
    domain_type VARCHAR(32),
    PRIMARY KEY (ne_id, ip_address)
);

-- The IGP links and the interfaces at their two ends.
CREATE TABLE IF NOT EXISTS tbl_pm_inv_igp_link (
    res_ins_id BIGINT NOT NULL PRIMARY KEY,
    a_end_if_id BIGINT,
    z_end_if_id BIGINT
);

-- The QoS resources of interfaces.
CREATE TABLE IF NOT EXISTS tbl_pm_inv_xqos (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    inf_uuid VARCHAR(128)
);

-- Unified monitor instances, and the monitored resources per period.
CREATE TABLE IF NOT EXISTS tbl_pm_monitor_instance (
    oid BIGINT NOT NULL PRIMARY KEY,
    ne_id BIGINT,
    res_ins_id BIGINT,
    res_type BIGINT NOT NULL,
    subscriber VARCHAR(256),
    group_id VARCHAR(128),
    period_id BIGINT,
    create_time BIGINT NOT NULL DEFAULT 0,
    update_time BIGINT NOT NULL DEFAULT 0,
    is_monitored INT NOT NULL DEFAULT 0,
    create_source INT NOT NULL DEFAULT 0,
    protocol VARCHAR(64),
    collection_inst_id VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS tbl_pm_resource_instance (
    res_type BIGINT NOT NULL,
    res_ins_id BIGINT NOT NULL,
    period_id BIGINT NOT NULL,
    create_time BIGINT NOT NULL DEFAULT 0,
    update_time BIGINT NOT NULL DEFAULT 0,
    is_monitored INT NOT NULL DEFAULT 0,
    collect_protocol VARCHAR(16),
    create_source INT NOT NULL DEFAULT 0,
    dev_subscriber VARCHAR(256),
    dev_group VARCHAR(128),
    PRIMARY KEY (res_type, res_ins_id, period_id)
);

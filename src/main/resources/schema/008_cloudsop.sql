-- Tables of the IDN 5G analysis service.

-- Manual monitor starts of flows: when the monitor of a flow started, when it expires and its
-- period in minutes (StartMonitorLogMapper). Rows older than the tunnel data retention are
-- deleted by TunnelCleanTask.
CREATE TABLE IF NOT EXISTS tbl_anlyidn5g_start_monitor_log (
    flow_id VARCHAR(255) NOT NULL,
    start_time BIGINT NOT NULL,
    expire_time BIGINT NOT NULL,
    period INT NOT NULL,
    KEY idx_start_monitor_log_flow (flow_id, expire_time)
);

-- Domain inventory tables of path inference. They are the tables that the inventory collector
-- service builds for the models PathInferTableBuilder registers ("tunnelPath", "tunnelHop"):
-- the fixed columns res_ins_id, begin_time, end_time, update_time and status, then one nullable
-- column per model property. A live row has status 0 and end_time Long.MAX_VALUE.
CREATE TABLE IF NOT EXISTS tbl_domain_inv_tunnelpath (
    res_ins_id BIGINT NOT NULL,
    begin_time BIGINT NOT NULL,
    end_time BIGINT NOT NULL,
    update_time BIGINT NOT NULL,
    status SMALLINT NOT NULL,
    tunnelId NVARCHAR(255) DEFAULT NULL,
    tunnelResId NVARCHAR(255) DEFAULT NULL,
    role NVARCHAR(255) DEFAULT NULL,
    rssUuid NVARCHAR(255) DEFAULT NULL,
    PRIMARY KEY (res_ins_id, begin_time)
);

CREATE TABLE IF NOT EXISTS tbl_domain_inv_tunnelhop (
    res_ins_id BIGINT NOT NULL,
    begin_time BIGINT NOT NULL,
    end_time BIGINT NOT NULL,
    update_time BIGINT NOT NULL,
    status SMALLINT NOT NULL,
    tunnelPathId NVARCHAR(255) DEFAULT NULL,
    nodeId NVARCHAR(255) DEFAULT NULL,
    neResId NVARCHAR(255) DEFAULT NULL,
    lsrId NVARCHAR(255) DEFAULT NULL,
    hopIndex INT DEFAULT NULL,
    inIfcId NVARCHAR(255) DEFAULT NULL,
    inIfcResId NVARCHAR(255) DEFAULT NULL,
    inIfcIp NVARCHAR(255) DEFAULT NULL,
    outIfcId NVARCHAR(255) DEFAULT NULL,
    outIfcResId NVARCHAR(255) DEFAULT NULL,
    outIfcIp NVARCHAR(255) DEFAULT NULL,
    rssUuid NVARCHAR(255) DEFAULT NULL,
    PRIMARY KEY (res_ins_id, begin_time)
);

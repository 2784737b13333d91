-- Collector manager (056): the NEs and their protocols and connection states, the collection
-- requests handed to the agents, system configuration, packet statistics, and the documents of
-- agents, connectors, collection instances, pipelines, plugins, whitelists and telemetry models.
CREATE TABLE IF NOT EXISTS ucm_ne (
    ne_uuid VARCHAR(64) NOT NULL,
    ip VARCHAR(64),
    group_id VARCHAR(128),
    content MEDIUMTEXT NOT NULL,
    update_time BIGINT NOT NULL,
    PRIMARY KEY (ne_uuid),
    KEY idx_ucm_ne_ip (ip)
);

CREATE TABLE IF NOT EXISTS ucm_ne_protocol (
    ne_uuid VARCHAR(64) NOT NULL,
    protocol_kind VARCHAR(16) NOT NULL,
    content TEXT NOT NULL,
    update_time BIGINT NOT NULL,
    PRIMARY KEY (ne_uuid, protocol_kind)
);

CREATE TABLE IF NOT EXISTS ucm_ne_connection (
    ne_uuid VARCHAR(64) NOT NULL,
    protocol VARCHAR(16) NOT NULL,
    status VARCHAR(16) NOT NULL,
    error_code VARCHAR(128),
    error_msg VARCHAR(1024),
    update_time BIGINT NOT NULL,
    PRIMARY KEY (ne_uuid, protocol)
);

CREATE TABLE IF NOT EXISTS ucm_request (
    request_id VARCHAR(80) NOT NULL,
    instance_id VARCHAR(64) NOT NULL,
    ne_uuid VARCHAR(64) NOT NULL,
    metric_group_id VARCHAR(128),
    res_uuid VARCHAR(128),
    agent_id VARCHAR(128),
    protocol VARCHAR(16),
    status VARCHAR(32) NOT NULL,
    error_code VARCHAR(128),
    error_msg VARCHAR(1024),
    success_rounds INT NOT NULL DEFAULT 0,
    failed_rounds INT NOT NULL DEFAULT 0,
    missed_rounds INT NOT NULL DEFAULT 0,
    update_time BIGINT NOT NULL,
    PRIMARY KEY (request_id),
    KEY idx_ucm_request_instance (instance_id)
);

CREATE TABLE IF NOT EXISTS ucm_system_config (
    config_type VARCHAR(64) NOT NULL,
    config_key VARCHAR(255) NOT NULL,
    config_value VARCHAR(4000),
    PRIMARY KEY (config_type, config_key)
);

CREATE TABLE IF NOT EXISTS ucm_packet_statistic (
    id BIGINT NOT NULL AUTO_INCREMENT,
    group_id VARCHAR(128),
    agent_id VARCHAR(128),
    agent_ip VARCHAR(64),
    task_id VARCHAR(128),
    ne_uuid VARCHAR(64),
    ne_ip VARCHAR(64),
    metric_group VARCHAR(128),
    report_plugin VARCHAR(256),
    start_time BIGINT NOT NULL,
    end_time BIGINT NOT NULL,
    received_count INT NOT NULL DEFAULT 0,
    output_count INT NOT NULL DEFAULT 0,
    output_limit_discard_count INT NOT NULL DEFAULT 0,
    traffic_limit_discard_count INT NOT NULL DEFAULT 0,
    unknown_ne_discard_count INT NOT NULL DEFAULT 0,
    unknown_metric_discard_count INT NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_ucm_packet_time (start_time)
);

CREATE TABLE IF NOT EXISTS ucm_document (
    doc_type VARCHAR(32) NOT NULL,
    doc_id VARCHAR(255) NOT NULL,
    owner VARCHAR(255),
    content MEDIUMTEXT NOT NULL,
    update_time BIGINT NOT NULL,
    PRIMARY KEY (doc_type, doc_id),
    KEY idx_ucm_document_owner (doc_type, owner)
);

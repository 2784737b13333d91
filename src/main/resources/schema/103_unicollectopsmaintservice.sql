-- Operations and maintenance service of the collector (103): reported alarms, sample data of the
-- collectors, and its own switches.
CREATE TABLE IF NOT EXISTS ucom_alarm (
    alarm_id INT NOT NULL AUTO_INCREMENT,
    alarm_type VARCHAR(128) NOT NULL,
    alarm_type_name VARCHAR(256),
    severity VARCHAR(32),
    ip_address VARCHAR(64),
    source_module VARCHAR(128),
    affected_module VARCHAR(128),
    alarm_detail_info VARCHAR(4000),
    occur_time BIGINT,
    update_time BIGINT,
    cleared INT NOT NULL DEFAULT 0,
    clear_time BIGINT,
    alarm_count INT NOT NULL DEFAULT 1,
    PRIMARY KEY (alarm_id),
    KEY idx_ucom_alarm_key (alarm_type, ip_address, cleared)
);

CREATE TABLE IF NOT EXISTS ucom_sample (
    data_set_id VARCHAR(128) NOT NULL,
    device_ip VARCHAR(64) NOT NULL,
    x_path VARCHAR(512) NOT NULL,
    agent_ip VARCHAR(64),
    ops_type VARCHAR(64),
    res_cnt INT,
    collect_cycle INT,
    upload_cycle INT,
    update_time BIGINT,
    PRIMARY KEY (data_set_id, device_ip, x_path)
);

CREATE TABLE IF NOT EXISTS ucom_switch (
    switch_name VARCHAR(128) NOT NULL,
    switch_value VARCHAR(64) NOT NULL,
    PRIMARY KEY (switch_name)
);

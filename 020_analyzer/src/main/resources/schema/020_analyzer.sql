-- Tables of the inventory collector (020_analyzer), read by the MyBatis mappers in
-- com/huawei/nce/analyzer/inv/db/*.xml.
CREATE TABLE IF NOT EXISTS tbl_inv_adaptor_config (
    property_name VARCHAR(255) NOT NULL PRIMARY KEY,
    property_value TEXT
);

CREATE TABLE IF NOT EXISTS tbl_inv_subscribe (
    res_type VARCHAR(128) NOT NULL,
    owner VARCHAR(32) NOT NULL,
    is_res TINYINT(1) NOT NULL,
    propertys TEXT,
    PRIMARY KEY (res_type, owner, is_res)
);

CREATE TABLE IF NOT EXISTS tbl_inv_sync_task (
    task_id VARCHAR(64) NOT NULL PRIMARY KEY,
    task_type INT NOT NULL DEFAULT 0,
    status VARCHAR(32),
    progress INT NOT NULL DEFAULT 0,
    start_time BIGINT,
    end_time BIGINT
);

CREATE TABLE IF NOT EXISTS tbl_inv_sync_task_detail (
    task_id VARCHAR(64) NOT NULL,
    res_type VARCHAR(128) NOT NULL,
    status VARCHAR(32),
    progress INT NOT NULL DEFAULT 0,
    details TEXT,
    PRIMARY KEY (task_id, res_type)
);

CREATE TABLE IF NOT EXISTS tbl_inv_pub_file (
    file_name VARCHAR(255) NOT NULL PRIMARY KEY,
    detail TEXT
);

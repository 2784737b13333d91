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

CREATE TABLE IF NOT EXISTS perfinv_solution (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    publish_version VARCHAR(64),
    customized_version VARCHAR(64),
    description TEXT,
    provider VARCHAR(255),
    type INT NOT NULL DEFAULT 0,
    dependencies TEXT
);

CREATE TABLE IF NOT EXISTS perfinv_resspec (
    id INT NOT NULL PRIMARY KEY,
    solution_id INT NOT NULL,
    name VARCHAR(255),
    kind INT NOT NULL DEFAULT 0,
    owner INT NOT NULL DEFAULT 0,
    description TEXT,
    inheritance_res_spec_id VARCHAR(255),
    generation_rule TEXT,
    name_value_list TEXT
);

CREATE TABLE IF NOT EXISTS perfinv_property (
    id INT NOT NULL,
    res_spec_id INT NOT NULL,
    solution_id INT NOT NULL,
    name VARCHAR(255),
    description TEXT,
    owner INT NOT NULL DEFAULT 0,
    is_visible INT NOT NULL DEFAULT 0,
    related_res_spec_id VARCHAR(255),
    type INT NOT NULL DEFAULT 0,
    length INT NOT NULL DEFAULT 0,
    default_value VARCHAR(255),
    mandatory TINYINT(1) NOT NULL DEFAULT 0,
    multivalued TINYINT(1) NOT NULL DEFAULT 0,
    kind INT NOT NULL DEFAULT 0,
    threshold_param_type INT NOT NULL DEFAULT 0,
    range_type INT NOT NULL DEFAULT 0,
    relation_enum_type_id INT NOT NULL DEFAULT 0,
    PRIMARY KEY (res_spec_id, id)
);

CREATE TABLE IF NOT EXISTS perfinv_indicator (
    id INT NOT NULL,
    res_spec_id INT NOT NULL,
    solution_id INT NOT NULL,
    name VARCHAR(255),
    description TEXT,
    owner INT NOT NULL DEFAULT 0,
    precision_value INT NOT NULL DEFAULT 0,
    unit VARCHAR(64),
    data_type INT NOT NULL DEFAULT 0,
    aggregation_type INT NOT NULL DEFAULT 0,
    iscurrentaggr INT NOT NULL DEFAULT 0,
    calendar VARCHAR(64),
    label VARCHAR(255),
    vendor VARCHAR(255),
    solution VARCHAR(255),
    capability VARCHAR(255),
    user_field VARCHAR(255),
    function_name VARCHAR(255),
    recovery_policy INT NOT NULL DEFAULT 0,
    acrate_type INT NOT NULL DEFAULT 0,
    PRIMARY KEY (res_spec_id, id)
);

CREATE TABLE IF NOT EXISTS perfinv_indiformula (
    indicator_id INT NOT NULL,
    res_spec_id INT NOT NULL,
    solution_id INT NOT NULL,
    indicator_formula TEXT
);

CREATE TABLE IF NOT EXISTS perfinv_domainsolution (
    name VARCHAR(128) NOT NULL PRIMARY KEY,
    version VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS perfinv_domainproperty (
    res_name VARCHAR(128) NOT NULL,
    property_name VARCHAR(128) NOT NULL,
    property_type VARCHAR(32),
    PRIMARY KEY (res_name, property_name)
);

-- The performance solutions whose inventory tables are made (LJSolutionDBProxy).
CREATE TABLE IF NOT EXISTS perfinv_performancesolution (
    ID INT NOT NULL PRIMARY KEY,
    Name VARCHAR(255),
    Description TEXT,
    Provider VARCHAR(255),
    Dependencies TEXT,
    Type INT NOT NULL DEFAULT 0,
    CustomizedVersion VARCHAR(64),
    PublishVersion VARCHAR(64)
);

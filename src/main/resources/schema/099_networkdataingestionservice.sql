-- Tables of the network data ingestion service (099). Column names are the property names of the
-- service's persistent objects, so MyBatis maps them without aliases.

CREATE TABLE IF NOT EXISTS ndi_system_task (
    id VARCHAR(128) NOT NULL,
    type VARCHAR(64) NOT NULL,
    param MEDIUMTEXT,
    creator VARCHAR(128),
    status VARCHAR(32),
    createTime BIGINT NOT NULL DEFAULT 0,
    PRIMARY KEY (id, type)
);

CREATE TABLE IF NOT EXISTS ndi_global_config (
    paramKey VARCHAR(128) NOT NULL PRIMARY KEY,
    type VARCHAR(64),
    paramValue VARCHAR(2048)
);

CREATE TABLE IF NOT EXISTS ndi_plugin (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    pluginId VARCHAR(255) NOT NULL UNIQUE,
    pluginNameZh VARCHAR(255),
    pluginNameEn VARCHAR(255),
    pluginDescZh VARCHAR(1024),
    pluginDescEn VARCHAR(1024),
    resource VARCHAR(1024),
    pluginVersion VARCHAR(64),
    dependency VARCHAR(64),
    dependencyVersion VARCHAR(64),
    pluginType VARCHAR(64),
    updateTime BIGINT NOT NULL DEFAULT 0,
    extendedParam MEDIUMTEXT
);

CREATE TABLE IF NOT EXISTS ndi_sftp_config (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(64) NOT NULL UNIQUE,
    ftpIp VARCHAR(128),
    port INT NOT NULL DEFAULT 0,
    ftpUser VARCHAR(128),
    encryptFtpKey VARCHAR(1024),
    fingerprint VARCHAR(1024),
    downloadPath VARCHAR(1024),
    selected VARCHAR(8),
    connectStatus VARCHAR(32),
    createTime BIGINT NOT NULL DEFAULT 0,
    lastUpdateTime BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ndi_sftp_task (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    taskId VARCHAR(64) NOT NULL UNIQUE,
    taskName VARCHAR(255),
    sftpId VARCHAR(64),
    pushResult VARCHAR(32),
    pushFailedMsg VARCHAR(2048),
    createTime BIGINT NOT NULL DEFAULT 0,
    lastUpdateTime BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ndi_temporary_task (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(64) NOT NULL,
    neUuid VARCHAR(64),
    neNativeId VARCHAR(255),
    createTime BIGINT,
    KEY idx_ndi_temporary_task_uuid (uuid)
);

CREATE TABLE IF NOT EXISTS ndi_task_schedule (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    startTime BIGINT,
    collectPeriod BIGINT,
    collectPeriodUnit VARCHAR(32),
    endDate BIGINT,
    scheduleStatus VARCHAR(32),
    excuteTimes BIGINT,
    nextExcuteTime BIGINT,
    collectRounds BIGINT
);

CREATE TABLE IF NOT EXISTS ndi_collect_task (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(64) NOT NULL UNIQUE,
    name VARCHAR(255),
    scene VARCHAR(64),
    templateUuid VARCHAR(4096),
    collectDuration BIGINT,
    status VARCHAR(32),
    onceProcess BIGINT,
    periodProcess BIGINT,
    collectProcess BIGINT,
    createTime BIGINT,
    startTime BIGINT,
    endTime BIGINT,
    immediately TINYINT(1) NOT NULL DEFAULT 0,
    continues TINYINT(1) NOT NULL DEFAULT 0,
    manualStopped TINYINT(1) NOT NULL DEFAULT 0,
    strategyUuid VARCHAR(64),
    lastUpdatedTime BIGINT,
    userId VARCHAR(128),
    userName VARCHAR(255),
    resContent MEDIUMTEXT,
    failed TINYINT(1) NOT NULL DEFAULT 0,
    wrap TINYINT(1) NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ndi_collect_task_item (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    id BIGINT,
    collectTaskUuid VARCHAR(64) NOT NULL,
    collectItemUuid VARCHAR(64),
    neUuid VARCHAR(64),
    status VARCHAR(32),
    errorCode VARCHAR(64),
    errorMsg VARCHAR(4096),
    createTime BIGINT,
    startTime BIGINT,
    lastUpdatedTime BIGINT,
    failedRounds BIGINT,
    succeedRounds BIGINT,
    executedRounds BIGINT,
    totalRounds BIGINT,
    missedRounds BIGINT,
    failedRoundsPre BIGINT,
    succeedRoundsPre BIGINT,
    KEY idx_ndi_collect_task_item_task (collectTaskUuid),
    KEY idx_ndi_collect_task_item_ne (neUuid)
);

CREATE TABLE IF NOT EXISTS ndi_task2datasource (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    collectTaskUuid VARCHAR(64) NOT NULL,
    dataSourceType VARCHAR(64),
    dataSourceRefInfo MEDIUMTEXT,
    priority VARCHAR(32),
    status VARCHAR(32),
    KEY idx_ndi_task2datasource_task (collectTaskUuid)
);

CREATE TABLE IF NOT EXISTS ndi_task_ci_cache (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    templateUuid VARCHAR(4096),
    neUuid VARCHAR(64),
    strategyUuid VARCHAR(64) NOT NULL,
    KEY idx_ndi_task_ci_cache_strategy (strategyUuid)
);

CREATE TABLE IF NOT EXISTS ndi_collect_template (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    description VARCHAR(1024),
    scene VARCHAR(64),
    type VARCHAR(32),
    groupName VARCHAR(255),
    parentTemplateUuid VARCHAR(64),
    createTime BIGINT,
    lastUpdateTime BIGINT,
    mandatory TINYINT(1) NOT NULL DEFAULT 0,
    source VARCHAR(255),
    published TINYINT(1) NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS ndi_template_item (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(64) NOT NULL UNIQUE,
    templateUuid VARCHAR(64) NOT NULL,
    parentUuid VARCHAR(64),
    itemType VARCHAR(32),
    collectInterval INT,
    name VARCHAR(255),
    description VARCHAR(1024),
    selectionFlag TINYINT(1) NOT NULL DEFAULT 0,
    readonlyFlag TINYINT(1) NOT NULL DEFAULT 0,
    resource VARCHAR(1024),
    createTime BIGINT,
    metricGroupId BIGINT,
    collectItemUuid VARCHAR(64),
    KEY idx_ndi_template_item_template (templateUuid)
);

CREATE TABLE IF NOT EXISTS ndi_collect_item (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    itemName VARCHAR(255) NOT NULL,
    description VARCHAR(1024),
    dataSourceType VARCHAR(64),
    dataSourceParam MEDIUMTEXT,
    scene VARCHAR(64),
    priority VARCHAR(32),
    source VARCHAR(255),
    visInScenario TINYINT(1) NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS ndi_collect_script (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    collectItemUuid VARCHAR(64),
    scriptType VARCHAR(32),
    langType VARCHAR(32),
    path VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS ndi_item_param (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    collectItemUuid VARCHAR(64),
    name VARCHAR(255),
    `require` VARCHAR(16),
    regex VARCHAR(1024),
    description VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS ndi_item_param_template (
    collectItemParamUuid VARCHAR(64) NOT NULL,
    templateUuid VARCHAR(64) NOT NULL,
    value VARCHAR(4096)
);

CREATE TABLE IF NOT EXISTS ndi_item_param_task (
    collectItemParamUuid VARCHAR(64),
    collectTaskUuid VARCHAR(64) NOT NULL,
    value VARCHAR(4096)
);

CREATE TABLE IF NOT EXISTS ndi_item_group (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(255),
    description VARCHAR(1024),
    parentUuid VARCHAR(64),
    source VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ndi_item2group (
    collectItemUuid VARCHAR(64) NOT NULL,
    groupUuid VARCHAR(64) NOT NULL,
    PRIMARY KEY (collectItemUuid, groupUuid)
);

CREATE TABLE IF NOT EXISTS ndi_collect_i18n (
    `key` VARCHAR(255) NOT NULL,
    langType VARCHAR(16) NOT NULL,
    value VARCHAR(4096),
    PRIMARY KEY (`key`, langType)
);

CREATE TABLE IF NOT EXISTS ndi_ne_base (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    groupId VARCHAR(64),
    gateWayFlag TINYINT(1),
    phyNeId VARCHAR(64),
    ip VARCHAR(128),
    localSrcIps VARCHAR(2048),
    vendor VARCHAR(64),
    type VARCHAR(255),
    version VARCHAR(255),
    name VARCHAR(255),
    snmpSysName VARCHAR(255),
    gateWayUuid VARCHAR(64),
    vpnInstance VARCHAR(255),
    mgrIp VARCHAR(128),
    gatewayIps VARCHAR(2048),
    hwVersion VARCHAR(255),
    osVersion VARCHAR(255),
    subnet VARCHAR(255),
    refParentSubnet VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ndi_ne_protocol_type (
    uuid VARCHAR(64) NOT NULL PRIMARY KEY,
    type VARCHAR(32),
    manualConfig TINYINT(1) NOT NULL DEFAULT 0
);

-- The plugin update state and message are kept as existing rows that the update steps overwrite.
INSERT IGNORE INTO ndi_global_config (paramKey, type, paramValue) VALUES ('COLLECT_PLUGIN_UPDATE_STATE', 'COMMON', 'DEFAULT');
INSERT IGNORE INTO ndi_global_config (paramKey, type, paramValue) VALUES ('COLLECT_PLUGIN_UPDATE_MSG', 'COMMON', '');

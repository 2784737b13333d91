-- Tables of the resource discovery service (019_analyzer), read and written by the MyBatis mappers
-- next to their interfaces (com/huawei/nce/analyzer/resdiscovery/**/*Mapper.xml).

-- Discovery and upload schedulers: long-lived tasks, their echo lines and their named values
-- (param, status, result, extra data), a value stored in chunks numbered by k_seq.
CREATE TABLE IF NOT EXISTS tbl_task (
    t_taskid     VARCHAR(64)  NOT NULL,
    t_svcname    VARCHAR(64)  NOT NULL,
    t_category   VARCHAR(64)  NULL,
    t_createtime DATETIME(3)  NOT NULL,
    t_updatetime DATETIME(3)  NOT NULL,
    PRIMARY KEY (t_taskid),
    KEY idx_task_svc (t_svcname)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_echo (
    e_sn     BIGINT       NOT NULL AUTO_INCREMENT,
    e_taskid VARCHAR(64)  NOT NULL,
    e_val    MEDIUMTEXT   NULL,
    PRIMARY KEY (e_sn),
    KEY idx_echo_task (e_taskid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_kvp (
    k_seq    INT          NOT NULL DEFAULT 0,
    k_key    VARCHAR(128) NOT NULL,
    k_taskid VARCHAR(64)  NOT NULL,
    k_val    TEXT         NULL,
    PRIMARY KEY (k_taskid, k_key, k_seq)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Collection scheduler: collection tasks, their models and attributes, the objects of each task
-- with their assignment to a collector and error codes, the progress each collector reports, and
-- the registered collectors with the resources they serve.
CREATE TABLE IF NOT EXISTS coltask (
    taskid     VARCHAR(64) NOT NULL,
    type       TINYINT     NULL,
    createtime DATETIME(3) NULL,
    PRIMARY KEY (taskid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS coltaskmodel (
    taskid     VARCHAR(64)  NOT NULL,
    modelname  VARCHAR(128) NOT NULL,
    isfullsync TINYINT      NULL,
    PRIMARY KEY (taskid, modelname)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS coltaskattribute (
    taskid        VARCHAR(64)  NOT NULL,
    modelname     VARCHAR(128) NOT NULL,
    attributename VARCHAR(128) NOT NULL,
    PRIMARY KEY (taskid, modelname, attributename)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS coltaskassign (
    taskid     VARCHAR(64)  NOT NULL,
    objectid   VARCHAR(64)  NOT NULL,
    type       TINYINT      NULL,
    status     TINYINT      NULL,
    assigntime DATETIME(3)  NULL,
    colid      VARCHAR(64)  NULL,
    label      VARCHAR(128) NULL,
    restype    VARCHAR(128) NULL,
    retcode    VARCHAR(32)  NULL,
    endtime    DATETIME(3)  NULL,
    PRIMARY KEY (taskid, objectid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS coltaskassign_errinfo (
    taskid   VARCHAR(64)  NOT NULL,
    objectid VARCHAR(64)  NOT NULL,
    objname  VARCHAR(255) NOT NULL,
    errcode  VARCHAR(32)  NULL,
    PRIMARY KEY (taskid, objectid, objname)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS colprogress (
    taskid     VARCHAR(64) NOT NULL,
    colid      VARCHAR(64) NOT NULL,
    progress   TINYINT     NULL,
    status     TINYINT     NULL,
    resultcode VARCHAR(32) NULL,
    PRIMARY KEY (taskid, colid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS collector (
    colid      VARCHAR(64) NOT NULL,
    type       TINYINT     NULL,
    createtime DATETIME(3) NULL,
    assigntime DATETIME(3) NULL,
    PRIMARY KEY (colid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS collectorattribute (
    colid     VARCHAR(64)  NOT NULL,
    label     VARCHAR(128) NOT NULL,
    restype   VARCHAR(128) NOT NULL,
    modelname VARCHAR(128) NOT NULL,
    PRIMARY KEY (colid, label, restype, modelname)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Resource discovery service: settings, non-gateway NE logins, vendors, NE scans (record, address
-- ranges, per-address details), SNMP parameters, managed elements and their login parameters.
CREATE TABLE IF NOT EXISTS res_kv (
    k VARCHAR(255) NOT NULL,
    v TEXT         NULL,
    PRIMARY KEY (k)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS nongatewayneconfig (
    neid     VARCHAR(64)  NOT NULL,
    username VARCHAR(255) NULL,
    password VARCHAR(1024) NULL,
    PRIMARY KEY (neid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS vendor (
    id              BIGINT       NOT NULL AUTO_INCREMENT,
    description     VARCHAR(255) NULL,
    isdefault       BOOLEAN      NULL,
    messagekey      VARCHAR(255) NULL,
    name            VARCHAR(128) NOT NULL,
    enterprisecodes TEXT         NULL,
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- The vendors an NE scan recognises: the vendor of a device is the one whose enterprise code (IANA
-- private enterprise number) opens its sysObjectID after 1.3.6.1.4.1; the names are those the scan
-- parser knows (MibDataParseUtil).
INSERT IGNORE INTO vendor (id, description, isdefault, messagekey, name, enterprisecodes) VALUES
    (1, 'Huawei', TRUE, 'vendor.huawei', 'HUAWEI', '2011'),
    (2, 'Cisco', TRUE, 'vendor.cisco', 'CISCO', '9'),
    (3, 'Alcatel-Lucent', TRUE, 'vendor.alcatel', 'ALCATEL', '637,6527'),
    (4, 'Juniper', TRUE, 'vendor.juniper', 'JUNIPER', '2636'),
    (5, 'Ericsson', TRUE, 'vendor.ericsson', 'ERICSSON', '193');

CREATE TABLE IF NOT EXISTS searchrecord (
    id                 BIGINT      NOT NULL AUTO_INCREMENT,
    devsnum            INT         NULL,
    recordstatus       INT         NULL,
    searchipnum        INT         NULL,
    searchednum        INT         NULL,
    snmpprotocolparaid VARCHAR(64) NULL,
    tstamp             BIGINT      NULL,
    tstampend          BIGINT      NULL,
    searchstatus       INT         NULL,
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS searchippair (
    id                 BIGINT      NOT NULL AUTO_INCREMENT,
    startipaddress     VARCHAR(64) NULL,
    startipaddressmask INT         NULL,
    endipaddress       VARCHAR(64) NULL,
    endipaddressmask   INT         NULL,
    recordid           BIGINT      NULL,
    PRIMARY KEY (id),
    KEY idx_searchippair_record (recordid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS searchdetail (
    id                  BIGINT       NOT NULL AUTO_INCREMENT,
    devos               VARCHAR(255) NULL,
    devtype             VARCHAR(255) NULL,
    devversion          VARCHAR(255) NULL,
    manufactory         VARCHAR(255) NULL,
    name                VARCHAR(255) NULL,
    neid                VARCHAR(64)  NULL,
    nename              VARCHAR(255) NULL,
    searchinfo          TEXT         NULL,
    searchipaddress     VARCHAR(64)  NULL,
    searchipaddressmask INT          NULL,
    searchoperation     INT          NULL,
    searchresult        VARCHAR(8)   NULL,
    searchtstamp        BIGINT       NULL,
    searchrdid          BIGINT       NULL,
    PRIMARY KEY (id),
    KEY idx_searchdetail_record (searchrdid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS snmpprotocolpara (
    id              VARCHAR(64)   NOT NULL,
    effected        BOOLEAN       NULL,
    neid            VARCHAR(64)   NULL,
    port            INT           NULL,
    authpassword    VARCHAR(1024) NULL,
    authprotocal    INT           NULL,
    encryptpassword VARCHAR(1024) NULL,
    encryptprotocal INT           NULL,
    getcommunity    VARCHAR(1024) NULL,
    retrytimes      INT           NULL,
    secureusername  VARCHAR(255)  NULL,
    securitylevel   INT           NULL,
    setcommunity    VARCHAR(1024) NULL,
    timeout         INT           NULL,
    versionid       VARCHAR(16)   NULL,
    nesshkey        VARCHAR(1024) NULL,
    usersshkey      VARCHAR(1024) NULL,
    PRIMARY KEY (id),
    KEY idx_snmpprotocolpara_ne (neid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS me_detail (
    resId              VARCHAR(64)   NOT NULL,
    createTime         VARCHAR(32)   NULL,
    updateTime         VARCHAR(32)   NULL,
    lastUploadTime     VARCHAR(32)   NULL,
    exid               VARCHAR(255)  NULL,
    ipAddr             VARCHAR(64)   NULL,
    productType        VARCHAR(255)  NULL,
    devBigTypeName     VARCHAR(255)  NULL,
    productVersion     VARCHAR(255)  NULL,
    osVersion          VARCHAR(255)  NULL,
    showName           VARCHAR(255)  NULL,
    nativeShowName     VARCHAR(255)  NULL,
    location           VARCHAR(255)  NULL,
    manufacturer       VARCHAR(255)  NULL,
    source             VARCHAR(64)   NULL,
    osRoleName         VARCHAR(64)   NULL,
    osSubRoleName      VARCHAR(64)   NULL,
    solution           VARCHAR(255)  NULL,
    U2000ProductType   VARCHAR(255)  NULL,
    U2000ShowName      VARCHAR(255)  NULL,
    macAddress         VARCHAR(64)   NULL,
    owner              VARCHAR(64)   NULL,
    port               VARCHAR(16)   NULL,
    sccName            VARCHAR(255)  NULL,
    logicId            VARCHAR(64)   NULL,
    xponMode           VARCHAR(64)   NULL,
    isUpload           VARCHAR(16)   NULL,
    uploadStatus       VARCHAR(32)   NULL,
    discoveryStatus    VARCHAR(32)   NULL,
    dynamicColStatus   VARCHAR(32)   NULL,
    adminStatus        VARCHAR(32)   NULL,
    operStatus         VARCHAR(32)   NULL,
    uploadInfo         TEXT          NULL,
    description        VARCHAR(1024) NULL,
    realProductVersion VARCHAR(255)  NULL,
    PRIMARY KEY (resId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS terminal_access_param (
    uuid           VARCHAR(64)   NOT NULL,
    ip_addr        VARCHAR(64)   NULL,
    protocol       VARCHAR(32)   NULL,
    version        VARCHAR(32)   NULL,
    user_name      VARCHAR(255)  NULL,
    password       VARCHAR(1024) NULL,
    port_number    INT           NULL,
    repeat_time    VARCHAR(16)   NULL,
    overtime       VARCHAR(16)   NULL,
    safe_user      VARCHAR(255)  NULL,
    certf_protcl   VARCHAR(32)   NULL,
    safe_level     VARCHAR(32)   NULL,
    certf_passwd   VARCHAR(1024) NULL,
    encrypt_protcl VARCHAR(32)   NULL,
    encrypt_passwd VARCHAR(1024) NULL,
    community_rd   VARCHAR(1024) NULL,
    community_wr   VARCHAR(1024) NULL,
    nesshkey       VARCHAR(1024) NULL,
    usersshkey     VARCHAR(1024) NULL,
    enable_super   INT           NULL,
    super_level    INT           NULL,
    super_password VARCHAR(1024) NULL,
    super_operate  INT           NULL,
    createtime     BIGINT        NULL,
    updatetime     BIGINT        NULL,
    PRIMARY KEY (uuid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS terminal_access_template (
    uuid           VARCHAR(64)   NOT NULL,
    name           VARCHAR(255)  NULL,
    ip_addr        VARCHAR(64)   NULL,
    protocol       VARCHAR(32)   NULL,
    version        VARCHAR(32)   NULL,
    user_name      VARCHAR(255)  NULL,
    password       VARCHAR(1024) NULL,
    port_number    INT           NULL,
    repeat_time    VARCHAR(16)   NULL,
    overtime       VARCHAR(16)   NULL,
    safe_user      VARCHAR(255)  NULL,
    certf_protcl   VARCHAR(32)   NULL,
    safe_level     VARCHAR(32)   NULL,
    certf_passwd   VARCHAR(1024) NULL,
    encrypt_protcl VARCHAR(32)   NULL,
    encrypt_passwd VARCHAR(1024) NULL,
    community_rd   VARCHAR(1024) NULL,
    community_wr   VARCHAR(1024) NULL,
    nesshkey       VARCHAR(1024) NULL,
    usersshkey     VARCHAR(1024) NULL,
    enable_super   INT           NULL,
    super_level    INT           NULL,
    super_password VARCHAR(1024) NULL,
    super_operate  INT           NULL,
    createtime     BIGINT        NULL,
    updatetime     BIGINT        NULL,
    PRIMARY KEY (uuid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

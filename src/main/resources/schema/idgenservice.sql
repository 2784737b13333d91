-- Table of the ID generation service (read and written by IDGenMapper): one row per external
-- ID (exid) with its uuid, its numeric long id (v3 and later; null for rows made by v1) and
-- the creation and update times in epoch milliseconds. exid, uuid and longid are each unique;
-- they compare exactly (binary collation).
CREATE TABLE IF NOT EXISTS t_idgen (
    uuid       VARCHAR(64)   NOT NULL,
    exid       VARCHAR(1024) NOT NULL,
    longid     BIGINT        NULL,
    createtime BIGINT        NOT NULL DEFAULT 0,
    updatetime BIGINT        NOT NULL DEFAULT 0,
    PRIMARY KEY (uuid),
    UNIQUE KEY uk_idgen_exid (exid),
    UNIQUE KEY uk_idgen_longid (longid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_bin;

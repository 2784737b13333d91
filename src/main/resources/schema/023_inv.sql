-- Tables of the inventory query service (023_inv), read by the MyBatis mappers in
-- com/huawei/nce/analyzer/inv/dao/mapper/*.xml.
CREATE TABLE IF NOT EXISTS tbl_dsrc_mapping (
    dsrc VARCHAR(128) NOT NULL PRIMARY KEY,
    dsrc_id BIGINT NOT NULL,
    dsrc_type VARCHAR(64),
    solution_type VARCHAR(64),
    solution_type_id BIGINT
);

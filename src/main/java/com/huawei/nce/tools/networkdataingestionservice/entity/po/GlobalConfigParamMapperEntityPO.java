/*
 * Database row for one global configuration parameter, a key and its value grouped under a type.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import lombok.Getter;
import lombok.Setter;

/**
 * 全局配置参数数据库实体
 */
@Getter
@Setter
public class GlobalConfigParamMapperEntityPO {
    private String type;

    private String paramKey;

    private String paramValue;
}

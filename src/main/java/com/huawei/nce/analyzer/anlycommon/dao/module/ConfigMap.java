package com.huawei.nce.analyzer.anlycommon.dao.module;

import lombok.Data;

/**
 * 服务配置项: one name and value of the issue service configuration.
 */
@Data
public class ConfigMap {
    private String name;

    private String value;
}

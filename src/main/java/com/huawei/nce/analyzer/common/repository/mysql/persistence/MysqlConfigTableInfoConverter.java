/*
 * Wraps a ConfigMetaInfo in a ConfigMysqlMetaInfo and returns null when the metadata has no config
 * property infos.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.model.metadata.ConfigMetaInfo;
import com.huawei.nce.analyzer.common.repository.mysql.ConfigMysqlMetaInfo;

import org.springframework.stereotype.Component;

@Component
class MysqlConfigTableInfoConverter {
    ConfigMysqlMetaInfo toConfigTableMetaInfo(ConfigMetaInfo configMetaInfo) {
        // A null configMetaInfo throws NullPointerException at this call.
        if (configMetaInfo.getConfigPropertyInfos() == null) {
            return null;
        }

        return new ConfigMysqlMetaInfo(configMetaInfo);
    }
}

/*
 * Keeps one process-wide ConcurrentHashMap from string keys to ConnectorEntity. The getter returns
 * the live map, so callers read and change it directly.
 */
package com.huawei.nce.collector.sftp.cache;

import com.huawei.nce.collector.sftp.entity.ConnectorEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionCache {
    private static Map<String, ConnectorEntity> connectorIdMap = new ConcurrentHashMap<>();

    private ConnectionCache() {
    }

    public static Map<String, ConnectorEntity> getConnectorIdMap() {
        return connectorIdMap;
    }
}

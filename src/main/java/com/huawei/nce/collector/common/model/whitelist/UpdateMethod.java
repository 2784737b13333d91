/*
 * Names four whitelist update kinds: REFRESH, UPDATE, DELETE and UPGRADE.
 */
package com.huawei.nce.collector.common.model.whitelist;

public enum UpdateMethod {
    REFRESH, UPDATE, DELETE, UPGRADE
}

// Stand-in for the platform data-sync library's difference kinds (com.huawei.cloudsop.sync).
package com.huawei.cloudsop.sync.common;

public enum DiffType {
    ADD,
    UPDATE,
    DELETE
}

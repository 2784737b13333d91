// Stand-in for the platform data-sync library's filter kinds (com.huawei.cloudsop.sync): records
// keyed by one id (Resource) or by a source and destination id (Relation).
package com.huawei.cloudsop.sync.common;

public enum IBFTypeEnum {
    Resource,
    Relation
}

/*
 * Two flags that give a relation item's kind: Port returns true and false, Ports returns true and
 * true.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

public interface RelationItem {
    boolean isPort();

    boolean isPorts();
}

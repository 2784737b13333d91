/*
 * Subclass of RootEntity that adds no fields, only a no-argument constructor.
 */
package com.huawei.nce.analyzer.app.sbi.model;

import com.misara.app.monitorinstance.pon.mgr.inf.RootEntity;

public final class TerminationPoint extends RootEntity {


    public TerminationPoint() {
        super();
    }
}

/*
 * Stand-in for the ETL engine's running step (Pentaho Kettle, not served by Maven Central): gives a
 * row hook the transformation it runs in and that transformation's definition.
 */
package org.pentaho.di.trans.step;

import org.pentaho.di.trans.Trans;
import org.pentaho.di.trans.TransMeta;

public class BaseStep {
    private final TransMeta transMeta;

    private final Trans trans;

    public BaseStep(TransMeta transMeta, Trans trans) {
        this.transMeta = transMeta;
        this.trans = trans;
    }

    public TransMeta getTransMeta() {
        return transMeta;
    }

    public Trans getTrans() {
        return trans;
    }
}

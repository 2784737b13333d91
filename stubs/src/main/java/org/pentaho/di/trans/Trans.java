/*
 * Stand-in for the ETL engine's running transformation (Pentaho Kettle, not served by Maven
 * Central): holds its definition and the steps it runs, each with its runtime data.
 */
package org.pentaho.di.trans;

import org.pentaho.di.trans.step.StepMetaDataCombi;

import java.util.ArrayList;
import java.util.List;

public class Trans {
    private final TransMeta transMeta;

    private final List<StepMetaDataCombi> steps = new ArrayList<>();

    public Trans(TransMeta transMeta) {
        this.transMeta = transMeta;
    }

    public TransMeta getTransMeta() {
        return transMeta;
    }

    public void addStep(StepMetaDataCombi step) {
        steps.add(step);
    }

    public List<StepMetaDataCombi> getSteps() {
        return steps;
    }
}

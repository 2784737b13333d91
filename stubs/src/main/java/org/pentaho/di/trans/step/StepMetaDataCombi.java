/*
 * Stand-in for the ETL engine's step entry of a running transformation (Pentaho Kettle, not served by
 * Maven Central): the step's name and its runtime data.
 */
package org.pentaho.di.trans.step;

public class StepMetaDataCombi {
    public String stepname;

    public StepDataInterface data;

    public StepMetaDataCombi(String stepname, StepDataInterface data) {
        this.stepname = stepname;
        this.data = data;
    }
}

/*
 * Stand-in for the ETL engine's per-step runtime data type (Pentaho Kettle, not served by Maven
 * Central).
 */
package org.pentaho.di.trans.step;

public interface StepDataInterface {
}

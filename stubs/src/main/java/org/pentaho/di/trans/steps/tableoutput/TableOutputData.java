/*
 * Stand-in for the ETL engine's table output step data (Pentaho Kettle, not served by Maven
 * Central): the Database the step writes its rows through.
 */
package org.pentaho.di.trans.steps.tableoutput;

import org.pentaho.di.core.database.Database;
import org.pentaho.di.trans.step.StepDataInterface;

public class TableOutputData implements StepDataInterface {
    public Database db;
}

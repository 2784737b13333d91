/*
 * Stand-in for the ETL engine's named logging parent (Pentaho Kettle, not served by Maven Central).
 */
package org.pentaho.di.core.logging;

public class LoggingObject implements LoggingObjectInterface {
    private final String objectName;

    public LoggingObject(String objectName) {
        this.objectName = objectName;
    }

    @Override
    public String getObjectName() {
        return objectName;
    }
}

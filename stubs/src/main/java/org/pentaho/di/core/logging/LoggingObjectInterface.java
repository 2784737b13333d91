/*
 * Stand-in for the ETL engine's logging parent (Pentaho Kettle, not served by Maven Central): names
 * the object on whose behalf a Database logs.
 */
package org.pentaho.di.core.logging;

public interface LoggingObjectInterface {
    String getObjectName();
}

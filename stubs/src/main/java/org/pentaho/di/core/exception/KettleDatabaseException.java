/*
 * Stand-in for the ETL engine's database error (Pentaho Kettle, not served by Maven Central):
 * raised when a Database cannot connect.
 */
package org.pentaho.di.core.exception;

public class KettleDatabaseException extends Exception {
    private static final long serialVersionUID = 1L;

    public KettleDatabaseException(String message) {
        super(message);
    }

    public KettleDatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Stand-in for the JDK 8 Nashorn regexp engine's internal error (the Nashorn engine left the JDK in
 * Java 15): an unchecked error raised inside the engine.
 */
package jdk.nashorn.internal.runtime.regexp.joni.exception;

public class InternalException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InternalException(String message) {
        super(message);
    }
}

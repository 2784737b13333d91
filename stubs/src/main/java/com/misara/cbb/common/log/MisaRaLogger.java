/*
 * Stand-in for the common building block's MisaRaLogger (outside code): the logging interface its
 * services write through; messages use SLF4J's {} placeholders.
 */
package com.misara.cbb.common.log;

public interface MisaRaLogger {
    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);

    void error(String format, Object... args);

    boolean isDebugEnabled();

    boolean isInfoEnabled();
}

/*
 * Appends pieces to a caller-supplied StringBuilder in fluent chains. It holds no state, so one
 * instance can serve many buffers, e.g. append(sb, "pool").log(sb, "k", "v") leaves "pool, k=v".
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

public class LogBuilder {
    public LogBuilder append(StringBuilder buffer, String prefix) {
        // A null prefix adds nothing, whereas the log methods would append null as text.
        if (null != prefix) {
            buffer.append(prefix);
        }
        return this;
    }

    public LogBuilder log(StringBuilder buffer, double segment) {
        return log(buffer, String.valueOf(segment));
    }

    public LogBuilder log(StringBuilder buffer, String segment) {
        buffer.append(", ").append(segment);
        return this;
    }

    public LogBuilder log(StringBuilder buffer, String key, String value) {
        buffer.append(", ").append(key).append('=').append(value);
        return this;
    }

    public String build(StringBuilder buffer) {
        return buffer.toString();
    }
}

// Stand-in for the platform's user time-format settings (com.huawei.cloudsop.sys.util.time).
package com.huawei.cloudsop.sys.util.time;

import java.util.Locale;
import java.util.TimeZone;

public final class DateTimeFormatConfig {
    private final Locale locale;

    private final TimeZone timeZone;

    private final boolean showTimeZone;

    private final boolean showDst;

    private final boolean showDstOffset;

    private DateTimeFormatConfig(Builder builder) {
        this.locale = builder.locale;
        this.timeZone = builder.timeZone;
        this.showTimeZone = builder.showTimeZone;
        this.showDst = builder.showDst;
        this.showDstOffset = builder.showDstOffset;
    }

    public Locale getLocale() {
        return locale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public boolean isShowTimeZone() {
        return showTimeZone;
    }

    public boolean isShowDst() {
        return showDst;
    }

    public boolean isShowDstOffset() {
        return showDstOffset;
    }

    public static final class Builder {
        private Locale locale;

        private TimeZone timeZone;

        private boolean showTimeZone;

        private boolean showDst;

        private boolean showDstOffset;

        public Builder locale(Locale value) {
            this.locale = value;
            return this;
        }

        public Builder timeZone(TimeZone value) {
            this.timeZone = value;
            return this;
        }

        public Builder showTimeZone(boolean value) {
            this.showTimeZone = value;
            return this;
        }

        public Builder showDST(boolean value) {
            this.showDst = value;
            return this;
        }

        public Builder showDstOffset(boolean value) {
            this.showDstOffset = value;
            return this;
        }

        public DateTimeFormatConfig build() {
            return new DateTimeFormatConfig(this);
        }
    }
}

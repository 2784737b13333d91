/*
 * Adds MML-specific options to the ingestion timeouts: an index-check flag and a list of echo
 * match regexes. The two plain constructors use the default frame timeouts. The Builder instead
 * passes its own frame timeouts through the four-value parent constructor.
 */
package com.huawei.nce.collector.pipeline.api.builtin;

import java.util.List;

public class MMLCommandConfig extends IngestionCommandConfig {

    private final boolean useMmlIndexCheck;

    private List<String> echoMatchRegexs;

    public MMLCommandConfig(long cmdSendTimeout, long cmdExpiredTime, boolean useMmlIndexCheck,
        List<String> echoMatchRegexs) {
        super(cmdSendTimeout, cmdExpiredTime);
        this.useMmlIndexCheck = useMmlIndexCheck;
        this.echoMatchRegexs = echoMatchRegexs;
    }

    /**
     * echoMatchRegexs stays null on this path.
     */
    public MMLCommandConfig(long cmdSendTimeout, long cmdExpiredTime, boolean useMmlIndexCheck) {
        super(cmdSendTimeout, cmdExpiredTime);
        this.useMmlIndexCheck = useMmlIndexCheck;
    }

    public MMLCommandConfig(Builder builder) {
        super(builder.cmdSendTimeout, builder.firstFrameTimeoutBuilder, builder.interFrameTimeoutBuilder,
            builder.cmdExpiredTime);
        this.useMmlIndexCheck = builder.useMmlIndexCheck;
        // The list is kept by reference, not copied, so later changes by the caller show up here.
        this.echoMatchRegexs = builder.echoMatchRegexsBuilder;
    }

    public boolean isUseMmlIndexCheck() {
        return useMmlIndexCheck;
    }

    public List<String> getEchoMatchRegexs() {
        return echoMatchRegexs;
    }

    /**
     * Required values go to the Builder constructor. Frame timeouts and regexes are optional
     * setters chained before build.
     */
    public static class Builder {
        private final long cmdSendTimeout;

        private final long cmdExpiredTime;

        private final boolean useMmlIndexCheck;

        /**
         * Unset frame timeouts stay 0 rather than taking the parent defaults. A Builder given only
         * its constructor values yields first-frame 0 and inter-frame 0.
         */
        private long firstFrameTimeoutBuilder;

        private long interFrameTimeoutBuilder;

        private List<String> echoMatchRegexsBuilder;

        public Builder(long cmdSendTimeout, long cmdExpiredTime, boolean useMmlIndexCheck) {
            this.cmdSendTimeout = cmdSendTimeout;
            this.cmdExpiredTime = cmdExpiredTime;
            this.useMmlIndexCheck = useMmlIndexCheck;
        }

        public Builder firstFrameTimeout(long firstFrameTimeout) {
            this.firstFrameTimeoutBuilder = firstFrameTimeout;
            return this;
        }

        public Builder interFrameTimeout(long interFrameTimeout) {
            this.interFrameTimeoutBuilder = interFrameTimeout;
            return this;
        }

        public Builder echoMatchRegexs(List<String> echoMatchRegexs) {
            this.echoMatchRegexsBuilder = echoMatchRegexs;
            return this;
        }

        public MMLCommandConfig build() {
            return new MMLCommandConfig(this);
        }
    }
}

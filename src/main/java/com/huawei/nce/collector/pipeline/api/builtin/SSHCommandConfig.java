/*
 * Ingestion config for SSH that adds an end pattern string. The first-frame timeout always comes
 * from the parent default, while the caller sets the other three.
 */
package com.huawei.nce.collector.pipeline.api.builtin;

public class SSHCommandConfig extends IngestionCommandConfig {
    private String endPattern;

    public SSHCommandConfig(long cmdSendTimeout, long interFrameTimeout, long cmdExpiredTime, String endPattern) {
        super(cmdSendTimeout, IngestionCommandConfig.DEFAULT_FIRST_FRAME_TIMEOUT, interFrameTimeout, cmdExpiredTime);
        this.endPattern = endPattern;
    }

    public String getEndPattern() {
        return endPattern;
    }
}

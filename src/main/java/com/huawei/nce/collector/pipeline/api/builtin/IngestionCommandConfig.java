/*
 * Holds the four timeout values for sending an ingestion command: send, first frame, inter-frame
 * and whole-command expiry. The short constructor fills the two frame timeouts from the class
 * defaults, while the full constructor takes all four as given.
 */
package com.huawei.nce.collector.pipeline.api.builtin;

public class IngestionCommandConfig {

    /*
     * 默认步调超时时间
     */
    static final int DEFAULT_INTER_FRAME_TIMEOUT = 10;

    /*
     * 默认首帧超时时间
     */
    static final int DEFAULT_FIRST_FRAME_TIMEOUT = 75;

    /*
     * 命令下发超时时间
     */
    private long cmdSendTimeout;

    /*
     * 首帧超时时间
     */
    private long firstFrameTimeout;

    /*
     * 步调超时时间
     */
    private long interFrameTimeout;

    /*
     * 整个命令超时时间
     */
    private long cmdExpiredTime;

    /**
     * For example, new IngestionCommandConfig(a, b) yields a first-frame value of 75 and an
     * inter-frame value of 10, with send a and expiry b.
     */
    public IngestionCommandConfig(long cmdSendTimeout, long cmdExpiredTime) {
        this(cmdSendTimeout, DEFAULT_FIRST_FRAME_TIMEOUT, DEFAULT_INTER_FRAME_TIMEOUT, cmdExpiredTime);
    }

    public long getCmdSendTimeout() {
        return cmdSendTimeout;
    }

    public long getFirstFrameTimeout() {
        return firstFrameTimeout;
    }

    public long getInterFrameTimeout() {
        return interFrameTimeout;
    }

    public long getCmdExpiredTime() {
        return cmdExpiredTime;
    }

    /**
     * There are no range checks; values are stored exactly as passed.
     */
    public IngestionCommandConfig(long cmdSendTimeout, long firstFrameTimeout, long interFrameTimeout,
        long cmdExpiredTime) {
        this.cmdSendTimeout = cmdSendTimeout;
        this.firstFrameTimeout = firstFrameTimeout;
        this.interFrameTimeout = interFrameTimeout;
        this.cmdExpiredTime = cmdExpiredTime;
    }
}

// Stand-in for the Baize base library's unzip limits (outside platform code).
package com.huawei.baize.base.io;

public final class UnzipOption {
    /** Limit, when none is set, of the bytes that one archive may unpack to: 1 GiB. */
    static final long DEFAULT_MAX_SIZE = 1024L * 1024L * 1024L;

    private final long maxSize;

    private UnzipOption(long maxSize) {
        this.maxSize = maxSize;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getMaxSize() {
        return maxSize;
    }

    public static final class Builder {
        private long maxSize = DEFAULT_MAX_SIZE;

        public Builder maxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public UnzipOption build() {
            return new UnzipOption(maxSize);
        }
    }
}

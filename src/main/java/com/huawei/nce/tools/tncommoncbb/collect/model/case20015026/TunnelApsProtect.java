package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

/**
 * Immutable record of a pgId and four strings paired as workOut/workIn and protectOut/protectIn,
 * created only through the nested Builder because the constructor is private. Fields can be set in
 * any order before calling build, and any left unset are null. The class has getters only, so its
 * values are fixed once it is built.
 */
public final class TunnelApsProtect {
    private final String pgId;

    private final String workOut;

    private final String workIn;

    private final String protectOut;

    private final String protectIn;

    /**
     * Reads the builder's fields at this moment, so later put calls on that builder do not affect
     * this instance.
     */
    private TunnelApsProtect(Builder builder) {
        this.pgId = builder.pgId;
        this.workOut = builder.workOut;
        this.workIn = builder.workIn;
        this.protectOut = builder.protectOut;
        this.protectIn = builder.protectIn;
    }

    public String getPgId() {
        return pgId;
    }

    public String getWorkOut() {
        return workOut;
    }

    public String getWorkIn() {
        return workIn;
    }

    public String getProtectOut() {
        return protectOut;
    }

    public String getProtectIn() {
        return protectIn;
    }

    /**
     * Each put overwrites its field and returns this builder for chaining; build may be called
     * repeatedly to get separate instances.
     */
    public static class Builder {
        private String pgId;

        private String workOut;

        private String workIn;

        private String protectOut;

        private String protectIn;

        public Builder putPgId(String val) {
            pgId = val;
            return this;
        }

        public Builder putWorkOut(String val) {
            workOut = val;
            return this;
        }

        public Builder putWorkIn(String val) {
            workIn = val;
            return this;
        }

        public Builder putProtectOut(String val) {
            protectOut = val;
            return this;
        }

        public Builder putProtectIn(String val) {
            protectIn = val;
            return this;
        }

        public TunnelApsProtect build() {
            return new TunnelApsProtect(this);
        }
    }
}

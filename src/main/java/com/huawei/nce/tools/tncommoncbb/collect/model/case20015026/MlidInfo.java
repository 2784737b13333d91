package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

/**
 * Immutable holder of five strings that can only be created through the nested Builder, because
 * the constructor is private. Callers chain put calls in any order and then call build; any field
 * not set stays null. The class has getters only, so its values cannot change after build.
 */
public final class MlidInfo {
    private final String ifIndex;
    private final String mgId;
    private final String mlId;
    private final String actIfIndex;
    private final String extPara;

    /**
     * Copies the builder's current values, so later put calls on the same builder do not reach
     * this instance.
     */
    private MlidInfo(Builder builder) {
        this.ifIndex = builder.ifIndex;
        this.mgId = builder.mgId;
        this.mlId = builder.mlId;
        this.actIfIndex = builder.actIfIndex;
        this.extPara = builder.extPara;
    }

    public String getIfIndex() {
        return ifIndex;
    }

    public String getMgId() {
        return mgId;
    }

    public String getMlId() {
        return mlId;
    }

    public String getActIfIndex() {
        return actIfIndex;
    }

    public String getExtPara() {
        return extPara;
    }

    /**
     * Reusable: each build call returns a new MlidInfo holding the values set so far.
     */
    public static class Builder {
        private String ifIndex;
        private String mgId;
        private String mlId;
        private String actIfIndex;
        private String extPara;

        public Builder putIfIndex(String val) {
            ifIndex = val;
            return this;
        }

        /**
         * Sets mgId; calling it again replaces the earlier value, as every put method here does.
         */
        public Builder puttMgId(String val) {
            mgId = val;
            return this;
        }

        public Builder putMlId(String val) {
            mlId = val;
            return this;
        }

        public Builder putActIfIndex(String val) {
            actIfIndex = val;
            return this;
        }

        public Builder putExtPara(String val) {
            extPara = val;
            return this;
        }

        public MlidInfo build() {
            return new MlidInfo(this);
        }
    }
}

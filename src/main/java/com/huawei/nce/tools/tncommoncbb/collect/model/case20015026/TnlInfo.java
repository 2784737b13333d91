package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

/**
 * Immutable record of eight strings: an index and a pos, plus an inBid/inSBid/inPort group and a
 * matching outBid/outSBid/outPort group. It can only be built through the nested Builder, since
 * the constructor is private. Callers set whichever fields they have, in any order, then call
 * build; anything left unset is null. There are no setters, so an instance never changes after
 * build, and with no equals or hashCode it compares by identity.
 */
public final class TnlInfo {

    private final String index;

    private final String pos;

    private final String inBid;

    private final String inSBid;

    private final String inPort;

    private final String outBid;

    private final String outSBid;

    private final String outPort;

    /**
     * Copies all eight builder fields at once; the in group and the out group are stored
     * separately and never checked against each other.
     */
    private TnlInfo(Builder builder) {
        this.index = builder.index;
        this.pos = builder.pos;
        this.inBid = builder.inBid;
        this.inSBid = builder.inSBid;
        this.inPort = builder.inPort;
        this.outBid = builder.outBid;
        this.outSBid = builder.outSBid;
        this.outPort = builder.outPort;
    }

    public String getIndex() {
        return index;
    }

    public String getPos() {
        return pos;
    }

    public String getInBid() {
        return inBid;
    }

    public String getInSBid() {
        return inSBid;
    }

    public String getInPort() {
        return inPort;
    }

    public String getOutBid() {
        return outBid;
    }

    public String getOutSBid() {
        return outSBid;
    }

    public String getOutPort() {
        return outPort;
    }

    /**
     * One builder can produce several instances, because each build takes a snapshot of the values
     * set so far; every put call returns the same builder so calls can be chained.
     */
    public static class Builder {
        private String index;
        private String pos;
        private String inBid;
        private String inSBid;
        private String inPort;
        private String outBid;
        private String outSBid;
        private String outPort;

        public Builder putIndex(String val) {
            index = val;
            return this;
        }

        public Builder putPos(String val) {
            pos = val;
            return this;
        }

        public Builder putInBid(String val) {
            inBid = val;
            return this;
        }

        public Builder putInSBid(String val) {
            inSBid = val;
            return this;
        }

        public Builder putInPort(String val) {
            inPort = val;
            return this;
        }

        public Builder putOutBid(String val) {
            outBid = val;
            return this;
        }

        public Builder putOutSBid(String val) {
            outSBid = val;
            return this;
        }

        public Builder putOutPort(String val) {
            outPort = val;
            return this;
        }

        public TnlInfo build() {
            return new TnlInfo(this);
        }
    }
}

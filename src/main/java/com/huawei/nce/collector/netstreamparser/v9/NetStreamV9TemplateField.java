package com.huawei.nce.collector.netstreamparser.v9;

/**
 * One (field type, field length) pair of a V9 template
 */
public class NetStreamV9TemplateField {
    private final int type;

    private final int length;

    public NetStreamV9TemplateField(int type, int length) {
        this.type = type;
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public int getLength() {
        return length;
    }
}

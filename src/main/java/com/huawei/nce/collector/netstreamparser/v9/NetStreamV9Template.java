package com.huawei.nce.collector.netstreamparser.v9;

import com.google.common.collect.ImmutableList;

/**
 * A V9 data template: the template id and the fields each record of its data flowsets holds
 */
public class NetStreamV9Template {
    private final int templateId;

    private final ImmutableList<NetStreamV9TemplateField> fields;

    public NetStreamV9Template(int templateId, ImmutableList<NetStreamV9TemplateField> fields) {
        this.templateId = templateId;
        this.fields = fields;
    }

    public int getTemplateId() {
        return templateId;
    }

    public ImmutableList<NetStreamV9TemplateField> getFields() {
        return fields;
    }

    /**
     * Bytes of one record
     *
     * @return record length
     */
    public int getRecordLength() {
        return fields.stream().mapToInt(NetStreamV9TemplateField::getLength).sum();
    }
}

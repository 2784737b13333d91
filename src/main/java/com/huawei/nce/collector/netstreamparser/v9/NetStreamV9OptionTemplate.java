package com.huawei.nce.collector.netstreamparser.v9;

import com.google.common.collect.ImmutableList;

/**
 * A V9 options template: the template id, the scope fields and the option fields each record of
 * its options data flowsets holds
 */
public class NetStreamV9OptionTemplate {
    private final int templateId;

    private final ImmutableList<NetStreamV9TemplateField> scopeFields;

    private final ImmutableList<NetStreamV9TemplateField> optionFields;

    public NetStreamV9OptionTemplate(int templateId, ImmutableList<NetStreamV9TemplateField> scopeFields,
        ImmutableList<NetStreamV9TemplateField> optionFields) {
        this.templateId = templateId;
        this.scopeFields = scopeFields;
        this.optionFields = optionFields;
    }

    public int getTemplateId() {
        return templateId;
    }

    public ImmutableList<NetStreamV9TemplateField> getScopeFields() {
        return scopeFields;
    }

    public ImmutableList<NetStreamV9TemplateField> getOptionFields() {
        return optionFields;
    }

    /**
     * Bytes of one record
     *
     * @return record length
     */
    public int getRecordLength() {
        return scopeFields.stream().mapToInt(NetStreamV9TemplateField::getLength).sum()
            + optionFields.stream().mapToInt(NetStreamV9TemplateField::getLength).sum();
    }
}

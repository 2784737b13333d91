/*
 * One filter rule of a preset template, held as plain get/set fields. Its two *Comment fields
 * carry explanatory text alongside the real values.
 */
package com.huawei.nce.pm.auto.strategy.accept;

public class PresetFilterRule {
    /**
     * Default text says the current version supports only regular expressions.
     */
    private String typeComment = "当前版本只支持正则表达式";
    /**
     * Defaults to "regex" unless setType replaces it.
     */
    private String type = "regex";
    /**
     * Default text says fieldDisplayName should hold an internationalization id.
     */
    private String fieldDisplayNameComment = "这里填国际化id";
    private String fieldDisplayName;
    /**
     * fieldName and filterCondition have no default and stay null until their setters assign them.
     */
    private String fieldName;
    private String filterCondition;

    public String getTypeComment() {
        return typeComment;
    }

    public String getType() {
        return type;
    }

    public String getFieldDisplayNameComment() {
        return fieldDisplayNameComment;
    }

    public String getFieldDisplayName() {
        return fieldDisplayName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFilterCondition() {
        return filterCondition;
    }

    public void setTypeComment(String typeComment) {
        this.typeComment = typeComment;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFieldDisplayNameComment(String fieldDisplayNameComment) {
        this.fieldDisplayNameComment = fieldDisplayNameComment;
    }

    public void setFieldDisplayName(String fieldDisplayName) {
        this.fieldDisplayName = fieldDisplayName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFilterCondition(String filterCondition) {
        this.filterCondition = filterCondition;
    }
}

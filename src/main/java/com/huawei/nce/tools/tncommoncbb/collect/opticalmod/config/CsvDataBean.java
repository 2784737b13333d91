/*
 * A plain holder for one row of collect-item data, with seven string fields. They cover the module
 * type, the item name and category, an interface name with its parameters, a value parameter and
 * an expression. Every field starts null, is written only through its setter and is read back
 * unchanged. Nothing here parses, trims or checks the strings, so whoever fills the bean must
 * supply each field a reader relies on.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

/*
 * CSV数据信息的内部类
 */
public class CsvDataBean {
    /*
     * 模块类型
     */
    private String moduleType;
    /*
     * 采集项名字
     */
    private String collectAtomName;
    /*
     * 采集项所属类型
     */
    private String collectAtomCategory;
    /*
     * 接口名
     */
    private String interfaceName;
    /*
     * 接口参数
     */
    private String interfaceParams;
    /*
     * 取值参数
     */
    private String valueParam;
    /*
     * 表达式
     */
    private String expression;

    public String getModuleType() {
        return moduleType;
    }

    public String getCollectAtomName() {
        return collectAtomName;
    }

    public String getCollectAtomCategory() {
        return collectAtomCategory;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * Held as a single string; this bean does no splitting of it into separate parameters.
     */
    public String getInterfaceParams() {
        return interfaceParams;
    }

    public String getValueParam() {
        return valueParam;
    }

    /**
     * The expression is stored as plain text and is not evaluated or validated here.
     */
    public String getExpression() {
        return expression;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setCollectAtomName(String collectAtomName) {
        this.collectAtomName = collectAtomName;
    }

    public void setCollectAtomCategory(String collectAtomCategory) {
        this.collectAtomCategory = collectAtomCategory;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setInterfaceParams(String interfaceParams) {
        this.interfaceParams = interfaceParams;
    }

    public void setValueParam(String valueParam) {
        this.valueParam = valueParam;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}

package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;

/**
 * One row of a param_rule*.csv file: the rule type and rule file of a parameter (param key) in a
 * function module and product group.
 */
public class DictRules {
    private String paramKey;

    private String ruleFilePath;

    /**
     * The three enums are read from the CSV text: function module "FAULT"/"INSPECT" (any case),
     * product group "wdm"/"mstp"/"all" (any case), rule type by its exact value, e.g. "cmdDependency".
     */
    private FunctionModuleEnum functionModule;

    private ProductFamilyEnum productGroup;

    private ParamRuleType ruleType;

    public String getParamKey() {
        return paramKey;
    }

    public String getRuleFilePath() {
        return ruleFilePath;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setRuleFilePath(String ruleFilePath) {
        this.ruleFilePath = ruleFilePath;
    }

    public FunctionModuleEnum getFunctionModule() {
        return functionModule;
    }

    public ProductFamilyEnum getProductGroup() {
        return productGroup;
    }

    public ParamRuleType getRuleType() {
        return ruleType;
    }

    public void setFunctionModule(String functionModule) {
        this.functionModule = FunctionModuleEnum.getFunctionModuleEnum(functionModule);
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = ProductFamilyEnum.getProductFamilyEnum(productGroup);
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ParamRuleType.getEnumByValue(ruleType);
    }
}

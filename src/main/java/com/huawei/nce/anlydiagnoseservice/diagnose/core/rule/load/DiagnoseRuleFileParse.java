package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.model.DiagnoseDefinition;

import java.io.InputStream;
import java.util.Map;

/**
 * 
 * 定位规则解析器
 *
 */
public interface DiagnoseRuleFileParse {
    /**
     * 解析定位规则内容
     * 
     * @param ruleFileInputStream 定位规则输入流
     * @return issueSolutionMap key为solutionType,value 为对应解决方案及规则
     * @throws DiagnoseException DiagnoseException
     */
    Map<String, DiagnoseDefinition> parseDiagnoseRuleFile(InputStream ruleFileInputStream) throws DiagnoseException;
}

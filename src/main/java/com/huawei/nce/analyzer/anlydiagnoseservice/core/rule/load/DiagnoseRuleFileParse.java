package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseDefinition;

import java.io.InputStream;
import java.util.Map;

/**
 * DiagnoseRuleFileParse
 * 故障诊断规则文件解析
 *
 */
public interface DiagnoseRuleFileParse {
    /**
     * 故障诊断规则文件解析
     *
     * @param ruleFileInputStream 规则文件输入流
     * @return 诊断定义 Map<DomainDefine,DiagnoseDefinition>
     */
    Map<String, DiagnoseDefinition> parseDiagnoseRuleFile(InputStream ruleFileInputStream) throws DiagnoseException;
}

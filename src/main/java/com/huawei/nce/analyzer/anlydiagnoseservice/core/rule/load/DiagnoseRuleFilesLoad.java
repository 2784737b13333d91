package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;

import java.io.File;
import java.util.List;

/**
 * DiagnoseRuleFilesLoad
 * 故障诊断规则文件加载
 *
 */
public interface DiagnoseRuleFilesLoad {
    /**
     * 故障诊断规则文件加载
     *
     * @return List<File> 规则文件列表
     */
    List<File> loadDiagnoseRuleFiles() throws DiagnoseException;
}

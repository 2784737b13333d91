package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;

import java.io.File;
import java.util.List;

/**
 * 
 * 定位规则文件加载接口
 *
 */
public interface DiagnoseRuleFilesLoad {
    /**
     * 加载定位规则内容
     * 
     * @return List<File> 定位规则文件文件清单
     * @throws DiagnoseException DiagnoseException
     */
    List<File> loadDiagnoseRuleFiles() throws DiagnoseException;
}

/*
 * Finds the diagnose rule XML files in the rule directory on the classpath and returns them as
 * File objects. loadDiagnoseRuleFiles first resolves the directory, then lists the entries in it
 * whose names end in .xml. If either step fails, or no such entry is found, the call ends in a
 * DiagnoseException carrying LOAD_DIAGNOSE_RULE_FILES_ERROR_MESSAGE. No file is opened or parsed
 * here.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.constant.ExceptionMsgConstant;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.DiagnoseRuleFilesLoad;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

/**
 * 
 * 定位规则文件读取器实现类
 *
 */
@Component
public class DiagnoseRuleFilesLoadImpl implements DiagnoseRuleFilesLoad {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseRuleFilesLoadImpl.class);

    /**
     * ClassPathResource strips the leading slash, so this is looked up as diagnose/rule relative
     * to the classpath root.
     */
    private static final String DIAGNOSE_RULE_DIR_NAME = "/diagnose/rule";

    /**
     * SuffixFileFilter matches this suffix case-sensitively, so rules.xml is listed but rules.XML
     * is not.
     */
    private static final String DIAGNOSE_RULE_FILE_NAME = ".xml";

    /**
     * loadDiagnoseRuleFiles
     *
     * @return List<File>
     * @throws DiagnoseException DiagnoseException
     */
    @Override
    public List<File> loadDiagnoseRuleFiles() throws DiagnoseException {
        LOGGER.info("Begin to load diagnose rule files");
        File ruleDir = getDiagnoseRuleFilesDir();
        List<File> ruleFiles = getDiagnoseRuleFiles(ruleDir);
        LOGGER.info("End to load diagnose rule files");
        return ruleFiles;
    }

    /**
     * 获取定位规则文件夹
     *
     * @return File {@link File}
     * @throws DiagnoseException DiagnoseException
     */
    private File getDiagnoseRuleFilesDir() throws DiagnoseException {
        try {
            Resource resource = new ClassPathResource(DIAGNOSE_RULE_DIR_NAME);
            // getFile only succeeds when the resource resolves to a location on the file system;
            // otherwise, for example when it is packed inside a jar, it throws an IOException,
            // which the catch below wraps.
            if (!resource.getFile().isDirectory()) {
                LOGGER.error("Fail to load diagnose rule files path is not dir");
                throw new DiagnoseException(ExceptionMsgConstant.LOAD_DIAGNOSE_RULE_FILES_ERROR_MESSAGE);
            }
            return resource.getFile();
        } catch (IOException e) {
            LOGGER.error("Fail to load diagnose rule files exception = ", e);
            throw new DiagnoseException(ExceptionMsgConstant.LOAD_DIAGNOSE_RULE_FILES_ERROR_MESSAGE);
        }
    }

    /**
     * 获取定位规则文件
     *
     * @param knowledgeDir 知识目录
     * @return List<File> 定位规则文件列表
     * @throws DiagnoseException DiagnoseException
     */
    private List<File> getDiagnoseRuleFiles(File knowledgeDir) throws DiagnoseException {
        List<File> ruleFiles = null;
        // File.list returns only names, in no guaranteed order, and returns null if the directory
        // cannot be read; both null and an empty array lead to the exception below.
        String[] fileNames = knowledgeDir.list(new SuffixFileFilter(DIAGNOSE_RULE_FILE_NAME));
        if (Objects.nonNull(fileNames) && fileNames.length > 0) {
            ruleFiles = new ArrayList<>(fileNames.length);
            for (String fileName : fileNames) {
                // Joins directory and name, so a.xml in the rule directory becomes a path ending
                // in diagnose/rule/a.xml.
                Path filePath = Paths.get(knowledgeDir.toString(), fileName);
                ruleFiles.add(filePath.toFile());
            }

            return ruleFiles;
        }
        LOGGER.error("Fail to load diagnose rule files not exist");
        throw new DiagnoseException(ExceptionMsgConstant.LOAD_DIAGNOSE_RULE_FILES_ERROR_MESSAGE);
    }
}

/*
 * Finds the diagnose rule files by resolving the diagnose/rule classpath directory to a File and
 * returning, as full paths, every entry whose name ends with .xml. Any of three failures throws
 * DiagnoseException: the directory cannot be resolved, the resource is not a directory, or no
 * names match.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleFilesLoad;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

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
 * DiagnoseRuleFilesLoadImpl
 * 故障诊断规则文件加载
 *
 */
@Component
public class DiagnoseRuleFilesLoadImpl implements DiagnoseRuleFilesLoad {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseRuleFilesLoadImpl.class);

    private static final String DIAGNOSE_RULE_DIR_NAME = "/diagnose/rule";

    private static final String DIAGNOSE_RULE_FILE_NAME = ".xml";

    @Override
    public List<File> loadDiagnoseRuleFiles() throws DiagnoseException {
        LOGGER.info("Begin to load diagnose rule files");
        File ruleDir = getDiagnoseRuleFilesDir();
        List<File> ruleFiles = getDiagnoseRuleFiles(ruleDir);
        LOGGER.info("End to load diagnose rule files");
        return ruleFiles;
    }

    private File getDiagnoseRuleFilesDir() throws DiagnoseException {
        try {
            // ClassPathResource drops the leading slash, so this is looked up relative to the
            // classpath root. getFile throws an IOException when the resource is not a plain
            // file-system file, for example one inside a jar.
            Resource resource = new ClassPathResource(DIAGNOSE_RULE_DIR_NAME);
            if (!resource.getFile().isDirectory()) {
                LOGGER.error("Fail to load diagnose rule files path is not dir");
                throw new DiagnoseException("load diagnose rules file failed");
            }
            return resource.getFile();
        } catch (IOException e) {
            LOGGER.error("Fail to load diagnose rule files");
            throw new DiagnoseException("load diagnose rules file failed");
        }
    }

    private List<File> getDiagnoseRuleFiles(File knowledgeDir) throws DiagnoseException {
        List<File> ruleFiles = null;
        // The filter matches on the name only and is case-sensitive, so RULES.XML is skipped.
        // File.list returns null when the directory cannot be read, and the order of the returned
        // names is not specified.
        String[] fileNames = knowledgeDir.list(new SuffixFileFilter(DIAGNOSE_RULE_FILE_NAME));
        if (Objects.nonNull(fileNames) && fileNames.length > 0) {
            ruleFiles = new ArrayList<>(fileNames.length);
            for (String fileName : fileNames) {
                // Joins each bare name with the directory path, since File.list returns names
                // rather than paths.
                Path filePath = Paths.get(knowledgeDir.toString(), fileName);
                ruleFiles.add(filePath.toFile());
            }
            return ruleFiles;
        }
        LOGGER.error("Fail to load diagnose rule files not exist");
        throw new DiagnoseException("load diagnose rules file failed");
    }
}

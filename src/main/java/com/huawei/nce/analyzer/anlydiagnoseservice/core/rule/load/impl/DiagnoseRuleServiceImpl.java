/*
 * Loads every diagnose rule file once after construction and answers queries from memory.
 * loadDiagnoseRuleInstances asks DiagnoseRuleFilesLoad for the files and parses each one through
 * DiagnoseRuleFileParse. It merges the results into a two-level map from upper-cased domain to
 * issue to definition, while collecting the names of rules run by DROOLS. The query methods only
 * read that map and list, so they see nothing until the @PostConstruct load has run, and
 * definitions from files that failed to load are simply absent.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleFileParse;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleFilesLoad;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * DiagnoseRuleServiceImpl
 * 故障诊断规则服务实现
 *
 */
@Component
public class DiagnoseRuleServiceImpl implements DiagnoseRuleQueryService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseRuleServiceImpl.class);

    private final DiagnoseRuleFileParse diagnoseRuleFileParse;

    private final DiagnoseRuleFilesLoad diagnoseRuleFilesLoad;

    /**
     * The outer key is the upper-cased domain type and the inner key is the issue value. An issue
     * is unique within a domain, and the last loaded file wins for a repeated pair.
     */
    private final Map<String, Map<String, DiagnoseDefinition>> domainDiagnoseDefinitions;

    /**
     * Holds the rule names of every rule whose actuator is exactly DROOLS, in load order; a name
     * is added once per definition carrying it, so repeats are possible.
     */
    private final List<String> kiSessionNames;

    @Autowired
    public DiagnoseRuleServiceImpl(DiagnoseRuleFileParse diagnoseRuleFileParse, DiagnoseRuleFilesLoad diagnoseRuleFilesLoad) {
        this.diagnoseRuleFileParse = diagnoseRuleFileParse;
        this.diagnoseRuleFilesLoad = diagnoseRuleFilesLoad;
        this.domainDiagnoseDefinitions = new HashMap<>(16);
        this.kiSessionNames = new ArrayList<>(10);
    }

    /**
     * Errors are logged, not rethrown, so the bean starts with whatever loaded before the failure.
     * A DiagnoseException from listing the files stops the load, while an IOException or
     * DiagnoseException from one file skips only that file. Runtime exceptions such as
     * NumberFormatException from parsing escape and fail bean creation.
     */
    @PostConstruct
    public void loadDiagnoseRuleInstances() {
        LOGGER.info("Begin to load diagnose rule instances");
        try {
            List<File> diagnoseRuleFiles = diagnoseRuleFilesLoad.loadDiagnoseRuleFiles();
            for (File ruleFile : diagnoseRuleFiles) {
                // try-with-resources closes the stream even when parsing throws.
                try (InputStream ruleInputStream = Files.newInputStream(ruleFile.toPath())) {
                    LOGGER.info("===>Begin to parse diagnose rule file name = {}", ruleFile.getName());
                    // key:domain
                    Map<String, DiagnoseDefinition> diagnoseDomainDefinition = diagnoseRuleFileParse.parseDiagnoseRuleFile(ruleInputStream);
                    // Merging happens only after a whole file has parsed, so a rejected file adds
                    // no definitions and no session names.
                    updateDiagnoseDefinitionMap(diagnoseDomainDefinition);
                    LOGGER.info("===>End to parse diagnose rule file name = {}", ruleFile.getName());
                } catch (IOException | DiagnoseException e) {
                    LOGGER.error("Fail to load diagnose rule files");
                }
            }
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to load diagnose rule file exception = ", e);
        }
        LOGGER.info("End to load diagnose rule instances");
    }

    @Override
    public Optional<DiagnoseDefinition> getDiagnoseDefinitionByIssueTypeAndDomainType(@Nonnull String issueType,
                                                                                      @Nonnull String domain) {
        // 判断domain 和 issueType是否合法
        String domainKey = domain.toUpperCase(Locale.ENGLISH);
        // Domain matching ignores case because of the upper-casing above, but the issue type is
        // matched exactly.
        if (!domainDiagnoseDefinitions.containsKey(domainKey)) {
            LOGGER.error("===>Fail to get diagnoseDefinition by domain = {}", domainKey);
            return Optional.empty();
        }
        Map<String, DiagnoseDefinition> diagnoseDefinition = domainDiagnoseDefinitions.get(domainKey);
        try {
            // An empty or unregistered issue type is reported through a DiagnoseException, which
            // is caught here and turned into an empty result.
            checkIssueTypeValid(issueType, diagnoseDefinition);
        } catch (DiagnoseException e) {
            LOGGER.error("===>Fail to get diagnoseDefinition by issueType = {} errorMessage = {}", issueType, e.getMessage());
            return Optional.empty();
        }
        return Optional.ofNullable(diagnoseDefinition.get(issueType));
    }

    @Override
    public List<String> getAllKieSessionsName() {
        // Returns the field itself, not a copy, so a caller's changes show up in later calls.
        return this.kiSessionNames;
    }

    @Override
    public List<DiagnoseDefinition> getAllDiagnoseDefinitions() {
        List<DiagnoseDefinition> allDiagnoseDefinitions = new ArrayList<>();
        // A definition is listed once per domain it is stored under, so one issue defined for
        // three domains gives three entries; the order follows HashMap iteration.
        for (Map<String, DiagnoseDefinition> diagnoseDefinitionMap : domainDiagnoseDefinitions.values()) {
            allDiagnoseDefinitions.addAll(diagnoseDefinitionMap.values());
        }
        return allDiagnoseDefinitions;
    }

    @Override
    public Optional<String> getHandlerByIssueType(@Nonnull String issueType) {
        // All domains are flattened into one issue-keyed map. When an issue exists in several
        // domains, the entry kept comes from the domain map visited last. This matters only if
        // their handlers differ, as they can across files.
        Map<String, DiagnoseDefinition> diagnoseDefinitions = new HashMap<>(16);
        for (Map<String, DiagnoseDefinition> diagnoseDefinitionMap : domainDiagnoseDefinitions.values()) {
            diagnoseDefinitions.putAll(diagnoseDefinitionMap);
        }
        try {
            checkIssueTypeValid(issueType, diagnoseDefinitions);
            return Optional.ofNullable(diagnoseDefinitions.get(issueType).getHandler());
        } catch (DiagnoseException e) {
            LOGGER.error("===>Fail to get Handler by issueType = {} errorMessage = {}", issueType, e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * Both failures are thrown only to be caught by the callers, which log the message and return
     * Optional.empty(); a null issue type is treated like an empty one.
     */
    private void checkIssueTypeValid(String issueType, Map<String, DiagnoseDefinition> diagnoseDefinitions) throws DiagnoseException {
        if (Objects.isNull(issueType) || issueType.isEmpty()) {
            throw new DiagnoseException("IssueType is invalid");
        }
        if (!diagnoseDefinitions.containsKey(issueType)) {
            throw new DiagnoseException("IssueType does not register");
        }
    }

    private void genKiSessionNames(DiagnoseDefinition diagnoseDefinition) {
        for (DiagnoseRuleDefinition ruleDefinition : diagnoseDefinition.getRuleDefinitions()) {
            // The actuator is compared exactly, so one written as drools in a rule file is not
            // collected.
            if ("DROOLS".equals(ruleDefinition.getActuator())) {
                kiSessionNames.add(ruleDefinition.getRuleName());
            }
        }
    }

    /**
     * For each domain of one parsed file, fetches or creates that domain's inner map and stores
     * the definition under its issue. It then writes the inner map back so that a new domain gets
     * registered.
     */
    private void updateDiagnoseDefinitionMap(Map<String, DiagnoseDefinition> domainDefinition) {
        for (Map.Entry<String, DiagnoseDefinition> map : domainDefinition.entrySet()) {
            Map<String, DiagnoseDefinition> diagnoseDefinitions = domainDiagnoseDefinitions
                    .getOrDefault(map.getKey().toUpperCase(Locale.ENGLISH), new HashMap<>(16));
            diagnoseDefinitions.put(map.getValue().getIssue(), map.getValue());
            domainDiagnoseDefinitions.put(map.getKey().toUpperCase(Locale.ENGLISH), diagnoseDefinitions);
            // Session names are collected even when the put above replaced an earlier definition,
            // so the replaced definition's names remain in the list.
            genKiSessionNames(map.getValue());
        }
    }
}

/*
 * Loads diagnose rule definitions from rule files once at startup into an in-memory map, keyed
 * first by upper-cased domain and then by issue type, and answers lookups from that map.
 * DiagnoseRuleFilesLoad supplies the files, DiagnoseRuleFileParse turns each file stream into
 * definitions, and updateDiagnoseDefinitionMap merges them in. After loading, the query methods
 * only read the map: a lookup by domain and issue type, a flat list of every definition, and a
 * handler lookup by issue type alone that searches across all domains. Failed lookups are logged
 * and returned as an empty Optional rather than thrown.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.DiagnoseRuleFileParse;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.DiagnoseRuleFilesLoad;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.DiagnoseRuleQueryService;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.model.DiagnoseDefinition;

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
 * Diagnose rule service implementation
 */
@Component
public class DiagnoseRuleServiceImpl implements DiagnoseRuleQueryService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseRuleServiceImpl.class);

    private final DiagnoseRuleFileParse diagnoseRuleFileParse;

    private final DiagnoseRuleFilesLoad diagnoseRuleFilesLoad;

    /**
     * map<domainType, map<issueType, DiagnoseDefinition>> domainDiagnoseDefinitions
     * Diagnose all definitions
     */
    private final Map<String, Map<String, DiagnoseDefinition>> domainDiagnoseDefinitions;

    /**
     * Construct for Diagnose rule service implementation
     *
     * @param diagnoseRuleLoad rule file parser
     * @param filesLoad rule files loader
     */
    @Autowired
    public DiagnoseRuleServiceImpl(DiagnoseRuleFileParse diagnoseRuleLoad, DiagnoseRuleFilesLoad filesLoad) {
        this.diagnoseRuleFileParse = diagnoseRuleLoad;
        this.diagnoseRuleFilesLoad = filesLoad;
        // Filled only by loadDiagnoseRuleInstances at startup. The outer domain key is always
        // stored upper-cased with Locale.ROOT, so domain lookups ignore case, while the inner
        // issue-type key keeps its exact case.
        this.domainDiagnoseDefinitions = new HashMap<>(16);
    }

    /**
     * After properties set, load diagnose rule instances
     */
    @PostConstruct
    public void loadDiagnoseRuleInstances() {
        LOGGER.info("Begin to load diagnose rule instances");
        // A DiagnoseException from listing the rule files is caught here. It ends the load and
        // bean startup still succeeds.
        try {
            List<File> diagnoseRuleFiles = diagnoseRuleFilesLoad.loadDiagnoseRuleFiles();
            for (File ruleFile : diagnoseRuleFiles) {
                // An IOException or DiagnoseException on one file is caught per file, so that file
                // is logged and skipped and the others still load. The stream is closed either way.
                try (InputStream ruleInputStream = Files.newInputStream(ruleFile.toPath())) {
                    LOGGER.info("===>Begin to parse diagnose rule file name = {}", ruleFile.getName());
                    Map<String, DiagnoseDefinition> diagnoseDomainDefinition =
                            diagnoseRuleFileParse.parseDiagnoseRuleFile(ruleInputStream);
                    // Definitions from each file are merged as soon as that file parses, so a
                    // later file that fails leaves the definitions of earlier files in place.
                    updateDiagnoseDefinitionMap(diagnoseDomainDefinition);
                    LOGGER.info("===>End to parse diagnose rule file name = {}", ruleFile.getName());
                } catch (IOException | DiagnoseException e) {
                    LOGGER.error("Fail to load diagnose rule file name = {} exception = ", ruleFile.getName(), e);
                }
            }
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to load diagnose rule file exception = ", e);
        }
        LOGGER.info("End to load diagnose rule instances");
    }

    /**
     * Get diagnose definition by issue type and domain type
     *
     * @param issueType issue type
     * @param domain domain type
     * @return DiagnoseDefinition
     */
    @Override
    public Optional<DiagnoseDefinition> getDiagnoseDefinitionByIssueTypeAndDomainType(@Nonnull String issueType,
        @Nonnull String domain) {
        // Only the domain is upper-cased: domain "wlan" and "WLAN" both find key "WLAN", but issue
        // types "linkDown" and "LINKDOWN" are different keys.
        final String domainKey = domain.toUpperCase(Locale.ROOT);
        if (!domainDiagnoseDefinitions.containsKey(domainKey)) {
            LOGGER.error("===>Fail to get diagnoseDefinition by domain = {}", domainKey);
            return Optional.empty();
        }
        final Map<String, DiagnoseDefinition> diagnoseDefinition = domainDiagnoseDefinitions.get(domainKey);
        try {
            // Throws for a null or empty issue type, or one not registered under this domain. Both
            // cases are logged below and become an empty Optional, so the get after this only runs
            // for a key that is present.
            checkIssueTypeValid(issueType, diagnoseDefinition);
            return Optional.ofNullable(diagnoseDefinition.get(issueType));
        } catch (DiagnoseException e) {
            LOGGER.error("===>Fail to get diagnoseDefinition by issueType = {} errorMessage = {}", issueType,
                e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * Get all diagnose definitions
     *
     * @return List<DiagnoseDefinition>
     */
    @Override
    public List<DiagnoseDefinition> getAllDiagnoseDefinitions() {
        // Builds a new list on each call, so adding to or removing from it does not change the
        // stored map. Definitions come in HashMap iteration order, not load order.
        final List<DiagnoseDefinition> allDiagnoseDefinitions = new ArrayList<>();
        for (Map<String, DiagnoseDefinition> diagnoseDefinitionMap : domainDiagnoseDefinitions.values()) {
            allDiagnoseDefinitions.addAll(diagnoseDefinitionMap.values());
        }
        return allDiagnoseDefinitions;
    }

    /**
     * Get handler by issue type
     *
     * @param issueType issue type
     * @return handler
     */
    @Override
    public Optional<String> getHandlerByIssueType(@Nonnull String issueType) {
        // Flattens every domain into one issue-type map. If two domains register the same issue
        // type, the one put last in HashMap iteration order wins, so in that case the handler
        // returned is not chosen by domain.
        final Map<String, DiagnoseDefinition> diagnoseDefinitions = new HashMap<>(16);
        for (Map<String, DiagnoseDefinition> diagnoseDefinitionMap : domainDiagnoseDefinitions.values()) {
            diagnoseDefinitions.putAll(diagnoseDefinitionMap);
        }
        try {
            checkIssueTypeValid(issueType, diagnoseDefinitions);
            // The check above guarantees the key exists, and a null handler yields an empty
            // Optional.
            return Optional.ofNullable(diagnoseDefinitions.get(issueType).getHandler());
        } catch (DiagnoseException e) {
            LOGGER.error("===>Fail to get Handler by issueType = {} errorMessage = {}", issueType, e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * Shared precondition for both issue-type lookups. It signals failure by throwing
     * DiagnoseException, which each caller catches and turns into an empty Optional, so the
     * exception never escapes the public methods.
     */
    private void checkIssueTypeValid(String issueType, Map<String, DiagnoseDefinition> diagnoseDefinitions)
        throws DiagnoseException {
        if (Objects.isNull(issueType) || issueType.isEmpty()) {
            throw new DiagnoseException("IssueType is invalid");
        }
        if (!diagnoseDefinitions.containsKey(issueType)) {
            throw new DiagnoseException("IssueType does not register");
        }
    }

    /**
     * Each entry's key is taken as the domain and its value's getIssue() as the issue type. An
     * existing domain map is reused and extended; otherwise a new one is created. A definition
     * with the same domain and issue type as one already loaded replaces it, so if two files both
     * give domain "wlan" and issue "x", only the one merged last is kept.
     */
    private void updateDiagnoseDefinitionMap(Map<String, DiagnoseDefinition> domainDefinition) {
        for (Map.Entry<String, DiagnoseDefinition> map : domainDefinition.entrySet()) {
            Map<String, DiagnoseDefinition> diagnoseDefinitions =
                    domainDiagnoseDefinitions.getOrDefault(map.getKey().toUpperCase(Locale.ROOT), new HashMap<>(16));
            diagnoseDefinitions.put(map.getValue().getIssue(), map.getValue());
            // The put is needed when getOrDefault handed out a fresh map that is not yet stored.
            // For an existing domain it stores the same map again.
            domainDiagnoseDefinitions.put(map.getKey().toUpperCase(Locale.ROOT), diagnoseDefinitions);
        }
    }
}

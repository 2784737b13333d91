package com.huawei.nce.analyzer.inv.util;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.pub.IPubFileHandler;
import com.huawei.nce.anly.inv.cbb.EquNeAndDomainMgr;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * EquNeAndDomainUtil
 */
@Component
public class EquNeAndDomainUtil implements IPubFileHandler {

    /**
     * LOGGER
     */
    public static final Logger LOGGER = OssLogFactory.getLogger(EquNeAndDomainUtil.class);

    /**
     * DEFAULT_EQUIVALENT_NE
     */
    public static final String DEFAULT_EQUIVALENT_NE = "1";

    /**
     * equNe and time domain  public mode file
     */
    private static final String EQU_MODE = "EquNE.json";

    /**
     * tempDomainMap
     */
    private final Map<String, Set<String>> tempDomainMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Maps product type to its equivalent-NE weight. Unlike tempDomainMap it is never cleared, so
     * product types from earlier loads keep their last weight.
     */
    private final Map<String, Double> equMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * return DomainMap
     *
     * @return DomainMap(product,domainType)
     */
    public Map<String, Set<String>> getDomainMap() {
        // Read-only view backed by the live map, so later updates show through to holders of this
        // view.
        return Collections.unmodifiableMap(tempDomainMap);
    }

    /**
     * return equMap
     *
     * @return equMap
     */
    public Map<String, Double> getEquMap() {
        return Collections.unmodifiableMap(equMap);
    }

    /**
     * every domain has own equipment type which it treat as equivalent ne while Count.other
     * equipment type is treated as lone ne.so product is no use while count.
     *
     * @param equFiles equ/domain file
     */
    public void updateEquAndDomainType(Collection<String> equFiles) {
        // Domains are rebuilt only from the files passed to this call.
        tempDomainMap.clear();
        equFiles.forEach(equFileName -> {
            File file = new File(equFileName);
            Map<String, Object> equModels = null;
            try {
                equModels = JsonUtil.fromFile(file, Map.class);
            } catch (Throwable e) {
                LOGGER.error("Fail to parse collectors.json({}), the reason is {}", equFileName,
                    e.getMessage());
                // A file that fails to parse is skipped and the remaining files still load.
                return;
            }

            // A missing "solution" key becomes the literal string "null".
            String domainType = String.valueOf(equModels.get("solution"));
            Map<String, Object> values = (Map<String, Object>) equModels.get("devTypes");

            values.forEach((k, v) -> {
                String productType = String.valueOf(k);
                // A product type listed in several files collects every file's solution as a
                // domain.
                Set<String> domains = tempDomainMap.get(productType);
                if (CollectionUtils.isEmpty(domains)) {
                    domains = new HashSet<>();
                }
                domains.add(domainType);
                tempDomainMap.put(productType, domains);

                // A null weight falls back to 1.0. A non-numeric value throws
                // NumberFormatException, which stops loading of the remaining files.
                Double equ = Double.parseDouble(Objects.toString(v, DEFAULT_EQUIVALENT_NE));
                equMap.put(productType, equ);
            });
        });

        LOGGER.info("tempDomainMap:{}", tempDomainMap);
        EquNeAndDomainMgr.getInstance().updateProductAndDomain(tempDomainMap);
    }

    @Override
    public void execute(Map<String, String> fileMap) {

        // Filter files collection of default domain type.
        Collection<String> equAndDomainFiles = filterFiles(fileMap.keySet(), EQU_MODE);
        // With no matching files, both maps keep their current content.
        if (!equAndDomainFiles.isEmpty()) {
            updateEquAndDomainType(equAndDomainFiles);
        }
    }

    /**
     * filter file for public
     *
     * @param fileList  list for file to be filter
     * @param pubModule pub module
     * @return file list
     */
    private Collection<String> filterFiles(Collection<String> fileList, String pubModule) {
        // The name is used as a regular expression matched anywhere in the path, so "." in
        // EquNE.json matches any character. The result is a live filtered view of the key set.
        return Collections2.filter(fileList, Predicates.containsPattern(pubModule));
    }

}

/*
 * Loads a JSON rule set from a classpath resource into one static CheckRule, then checks an upload
 * package's domain id and resource JSON against it. loadCasstteRulesFile must run before
 * checkByCasstteRules, because the check reads the static field that the load sets. A check
 * returns null on success, or the error type of the first check that fails.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadvertify;

import com.huawei.nce.tools.networkdataingestionservice.model.update.Resource;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

public final class CasstteRulesCheck {
    private static final Logger LOGGER = NICLogFactory.getLogger(CasstteRulesCheck.class);

    private static final String CASSTTE_CHECK_RULE_PATH = "config/casstteCheckRule.json";

    /**
     * Shared by all callers; only loadCasstteRulesFile writes it, and it keeps its previous value
     * when reading or parsing fails.
     */
    private static CheckRule cassteRule;

    private CasstteRulesCheck() {
    }

    public static void loadCasstteRulesFile() {
        try (InputStream is = getInputStream()) {
            final String casstteRulesContent = IOUtils.toString(is, StandardCharsets.UTF_8);
            cassteRule = JacksonUtils.unMarshal(casstteRulesContent, CheckRule.class);
        } catch (IOException e) {
            LOGGER.error("read json file {} failed: {}", CASSTTE_CHECK_RULE_PATH, e.getMessage());
        }
    }

    /**
     * Check rules.
     */
    public static EnumUpdateErrorType checkByCasstteRules(String domain, String id, String resource) {
        // The checks run in order and the first failure returns, so an unsupported id is reported
        // even when the resources would also fail.
        try {
            // Check default support domain.
            if (!cassteRule.isSupportDomain(id)) {
                LOGGER.error("id {} is not support domain", id);
                return EnumUpdateErrorType.INVALID_PKG_ID_NOTSUPPORT;
            }

            // Check package resource sufficient.
            final Resource res = JacksonUtils.unMarshal(resource, Resource.class);
            // resSufficient returns true when the package's disk or memory goes beyond the
            // domain's entry, or the domain has no entry, so true is the failure case here.
            if (cassteRule.resSufficient(domain, res)) {
                LOGGER.error("domain {} resource {} is not sufficient", domain, resource);
                return EnumUpdateErrorType.INVALID_RES_INSUFFICIENT;
            }
        } catch (IOException e) {
            // A resource string that cannot be parsed is also reported as insufficient resources.
            LOGGER.error("EnumUpdateErrorType.INVALID_RES_INSUFFICIENT", e.getMessage());
            return EnumUpdateErrorType.INVALID_RES_INSUFFICIENT;
        }
        // null is the success value that callers must test for.
        return null;
    }

    private static InputStream getInputStream() {
        return CasstteRulesCheck.class.getClassLoader().getResourceAsStream(CASSTTE_CHECK_RULE_PATH);
    }
}

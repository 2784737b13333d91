/*
 * Holds a rule set bound from JSON: a list of supported ids and a map from lower-case domain name
 * to a resource limit. isSupportDomain is a plain membership test. resSufficient compares a
 * package's disk and memory with its domain's entry by running Collections.min with
 * ResourceComparator over the two resources.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadvertify;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;
import com.huawei.nce.tools.networkdataingestionservice.model.update.Resource;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.util.StringUtils;

public final class CheckRule {
    private static final Logger LOGGER = NICLogFactory.getLogger(CheckRule.class);

    /**
     * Memory below this threshold counts as unset, so a package that declares zero memory never
     * fits any domain.
     */
    private static final double MIN_NUM = 0.000001;

    @JsonProperty("casstteSupportDomains")
    private List<String> casstteSupportDomains;

    @JsonProperty("mpResource")
    private Map<String, Resource> mpResource;

    private CheckRule() {
    }

    public boolean isSupportDomain(String id) {
        // An empty id is only logged; the lookup still runs and succeeds only if the list holds
        // that id.
        if (StringUtils.isEmpty(id)) {
            LOGGER.error("id is empty.");
        }
        return casstteSupportDomains.contains(id);
    }

    public boolean resSufficient(String domain, Resource resource) {
        // Map keys must be stored lower-case, because the domain is trimmed and lower-cased first:
        // " Core " looks up "core". A domain with no entry gives null, which the comparator ranks
        // lowest, so the method returns true.
        final Resource sysRuleResource = mpResource.get(domain.trim().toLowerCase(Locale.ENGLISH));
        // Collections.min calls compare(sys, resource), and a result of 0 keeps resource as the
        // minimum, making the result false. E.g. with a limit of disk 100 and memory 8, a package
        // of disk 50 and memory 4 gives false; a package of disk 200 makes sys the minimum, and
        // the result is true unless the two resources are equal.
        return !resource
                .equals(Collections.min(Lists.newArrayList(resource, sysRuleResource), new ResourceComparator()));
    }

    public List<String> getCasstteSupportDomains() {
        return casstteSupportDomains;
    }

    @JsonProperty("casstteSupportDomains")
    public void setCasstteSupportDomains(List<String> casstteSupportDomains) {
        this.casstteSupportDomains = casstteSupportDomains;
    }

    public Map<String, Resource> getMpResource() {
        return mpResource;
    }

    @JsonProperty("mpResource")
    public void setMpResource(Map<String, Resource> mpResource) {
        this.mpResource = mpResource;
    }

    /**
     * Returns only 0 or -1, never a positive value, and tests only whether res2 fits within res1;
     * it is used for the two-element Collections.min call above.
     */
    static class ResourceComparator implements Comparator<Resource>, Serializable {
        private static final long serialVersionUID = -5194454768732326297L;

        @Override
        public int compare(Resource res1, Resource res2) {
            if (null == res1 || null == res2) {
                return -1;
            }
            // res2 gets 0 only if its disk is positive, its memory is at least MIN_NUM, and it has
            // no more disk or memory than res1.
            if (res2.getDisk() > 0 && !(res2.getMemory() < MIN_NUM)) {
                if (res2.getDisk() <= res1.getDisk() && !(res2.getMemory() > res1.getMemory())) {
                    return 0;
                }
                return -1;
            }
            return -1;
        }
    }

}

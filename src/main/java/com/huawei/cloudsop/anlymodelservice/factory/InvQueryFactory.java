/*
 * Chooses the inventory query implementation for a request. At startup Spring registers each
 * IInvQuery bean under "default", "performance" or its own class name. The static lookup first
 * checks the request's solution and query object against the TinyF runtime's raw context. Query
 * objects found in the performance set, compared case-insensitively, get the performance
 * implementation, and every other valid object gets the default one.
 */
package com.huawei.cloudsop.anlymodelservice.factory;

import com.huawei.cloudsop.anlymodelservice.model.InvQueryReq;
import com.huawei.cloudsop.anlymodelservice.service.invquerymgr.IInvQuery;
import com.huawei.nce.analyzer.tinyf.builder.runtime.TinyFRuntimeBuilder;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InvQueryFactory {
    
    /**
     * Holds the lower-cased query object names that need the performance query; here that is only
     * "basestation".
     */
    private static final Set<String> QUERY_PERF_SET = new HashSet<>();
    
    /**
     * Keyed by "default", "performance" or a bean's simple class name. The map is static, so
     * whichever instance Spring configures fills it.
     */
    private static final Map<String, Object> INV_QUERY_TYPE_MAP = new HashMap<>();
    
    private static final Logger LOGGER = LoggerFactory.getLogger(InvQueryFactory.class);
    
    static {
        // Entries are compared against the lower-cased query object
        QUERY_PERF_SET.add("BaseStation".toLowerCase(Locale.ENGLISH));
    }
    
    /**
     * Returns null when the solution has no raw context or the query object is not an object of
     * that solution. It also returns null when no bean sits under the chosen key.
     */
    public static IInvQuery createInvQueryFactory(InvQueryReq invReq) {
        TinyFSolutionRawContext tinyFSolutionRawContext = TinyFRuntimeBuilder.instance()
                .getRawContext().get(invReq.getSolution());
        if (tinyFSolutionRawContext == null || !tinyFSolutionRawContext.isObject(invReq.getQueryObj())) {
            LOGGER.error("QueryObj is not correct.");
            return null;
        }
        // Locale.ENGLISH keeps lower-casing independent of the default locale, so "BaseStation"
        // always becomes "basestation" and matches the set.
        String queryObj = invReq.getQueryObj().toLowerCase(Locale.ENGLISH);
        if (QUERY_PERF_SET.contains(queryObj)) {
            return (IInvQuery) INV_QUERY_TYPE_MAP.get("performance");
        }
        return (IInvQuery) INV_QUERY_TYPE_MAP.get("default");
    }
    
    @Autowired(required = false)
    public void setInvQueryTypeFactory(List<IInvQuery> invQueryTypes) {
        for (IInvQuery iInvQuery : invQueryTypes) {
            String invQueryType = iInvQuery.getClass().getSimpleName();
            if ("DefaultInvQuery".equals(invQueryType)) {
                invQueryType = "default";
            }
            else if ("PerfInvQuery".equals(invQueryType)) {
                invQueryType = "performance";
            }
            INV_QUERY_TYPE_MAP.put(invQueryType, iInvQuery);
        }
    }
}

/*
 * Stand-in for the fault management service's alarm forward rules (outside code), served by this
 * program's REST host. A service subscribes to alarms or events by posting a forward rule
 * (POST /rest/fault/v2/forward-rules, {url, method, condition, changedFields}); a rule posted again
 * for the same url replaces the stored one. DELETE /rest/fault/v2/forward-rules?subscribeURL=<url>
 * removes the rule of that url, and answers 400 when there is none. The rules are kept in memory and
 * can be read back (GET /rest/fault/v2/forward-rules).
 */
package com.huawei.fault.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.QueryParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/fault/v2/forward-rules")
public class ForwardRuleService {
    private static final int BAD_REQUEST = 400;

    private final Map<String, Map<String, Object>> rules = new LinkedHashMap<>();

    @POST
    public synchronized Map<String, Object> subscribe(Map<String, Object> rule) throws ServiceException {
        Object url = rule == null ? null : rule.get("url");
        if (url == null || url.toString().isEmpty()) {
            throw new ServiceException("forward rule without url", BAD_REQUEST);
        }
        rules.put(url.toString(), rule);
        return rule;
    }

    @DEL
    public synchronized void unsubscribe(@QueryParam("subscribeURL") String subscribeUrl) throws ServiceException {
        if (subscribeUrl == null || rules.remove(subscribeUrl) == null) {
            throw new ServiceException("no forward rule for " + subscribeUrl, BAD_REQUEST);
        }
    }

    @GET
    public synchronized List<Map<String, Object>> rules() {
        return new ArrayList<>(rules.values());
    }
}

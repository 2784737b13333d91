/*
 * Stand-in for the service platform's audit log service (outside platform code), served by this
 * program's REST host. A service posts one operation log (POST /rest/plat/audit/v1/logs, a JSON
 * object such as {"userId", "dateTime", "source", "terminal", "targetObj", "result", "detail"});
 * it is kept in memory with a sequence number ("id", from 1, in place of any id sent) and answered as stored. The logs can
 * be read back (GET /rest/plat/audit/v1/logs). A missing body is answered 400.
 */
package com.huawei.bsp.audit.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/plat/audit/v1/logs")
public class AuditLogService {
    private static final int BAD_REQUEST = 400;

    private final List<Map<String, Object>> logs = new ArrayList<>();

    @POST
    public synchronized Map<String, Object> record(Map<String, Object> log) throws ServiceException {
        if (log == null) {
            throw new ServiceException("no operation log", BAD_REQUEST);
        }
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.putAll(log);
        stored.put("id", logs.size() + 1);
        logs.add(stored);
        return stored;
    }

    @GET
    public synchronized List<Map<String, Object>> logs() {
        return new ArrayList<>(logs);
    }
}

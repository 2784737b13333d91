/*
 * Stand-in for the performance self-monitoring service (perfselfoamservice, outside code: it counts
 * the collection exceptions of the monitored resources), served by this program's REST host:
 * POST /rest/perfselfoamservice/v1/resources/exception-amout {"resFdnList": [..], "startTime",
 * "endTime", "resTypeId"} answers [{"resFdnid", "total"}], one entry a resource asked about. No
 * self-monitoring runs in this program, so no exception is recorded: every total is 0. A body
 * without resFdnList answers 400.
 */
package com.huawei.perfselfoam.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
@Path("/rest/perfselfoamservice/v1/resources")
public class ResourceExceptionService {
    private static final int BAD_REQUEST = 400;

    @POST
    @Path("/exception-amout")
    public List<Map<String, Object>> exceptionAmount(Map<String, Object> filter) throws ServiceException {
        if (filter == null || !(filter.get("resFdnList") instanceof List)) {
            throw new ServiceException("resFdnList is missing", BAD_REQUEST);
        }
        List<Map<String, Object>> amounts = new ArrayList<>();
        for (Object fdn : (List<?>) filter.get("resFdnList")) {
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("resFdnid", String.valueOf(fdn));
            amount.put("total", 0);
            amounts.add(amount);
        }
        return amounts;
    }
}

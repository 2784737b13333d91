/*
 * Stand-in for the platform's licence server (outside code), served by this program's REST host.
 * No licence is installed in this program, so it always refuses: an SBOM has nothing sold
 * (GET /rest/plat/license/v1/licenseobj/sales/{sbomId} answers {}), every licence item asked about
 * is absent (POST /rest/plat/license/v1/licenseitems/action with the item names answers
 * {"<item>": false, ...}), and consuming a resource item (POST /rest/plat/license/v2/resources/{item})
 * is refused with 403.
 */
package com.huawei.license.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/plat/license")
public class LicensePlatformService {
    private static final int FORBIDDEN = 403;

    @GET
    @Path("/v1/licenseobj/sales/{sbomId}")
    public Map<String, Object> sales(@PathParam("sbomId") String sbomId) {
        return Collections.emptyMap();
    }

    @POST
    @Path("/v1/licenseitems/action")
    public Map<String, Boolean> itemsExist(List<String> items) {
        Map<String, Boolean> exist = new LinkedHashMap<>();
        if (items != null) {
            items.forEach(item -> exist.put(item, false));
        }
        return exist;
    }

    @POST
    @Path("/v2/resources/{item}")
    public Map<String, Object> consume(@PathParam("item") String item, Map<String, Object> consumption)
        throws ServiceException {
        throw new ServiceException("no licence for " + item, FORBIDDEN);
    }
}

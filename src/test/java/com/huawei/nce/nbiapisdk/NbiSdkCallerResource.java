/*
 * A REST resource under /rest/nbisdkcaller/v1 that calls the SDK the way a northbound service
 * would. Its two GET paths share one page controller whose index list is always 1 to 5 and whose
 * detail for index i is "item-i", so both paths page the same five strings by marker and limit.
 * operate can first set the response status from its answer parameter, turns status "none" into a
 * null OperationStatus, and records the operation for the given object in the operation log before
 * returning "done".
 */
package com.huawei.nce.nbiapisdk;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.nbiapisdk.operationlog.beans.OperationStatus;
import com.huawei.nce.nbiapisdk.operationlog.factory.OperationLogFactory;
import com.huawei.nce.nbiapisdk.pagination.impl.AbstractPageController;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * A northbound service resource as the services built on the SDK write one: it pages its item list
 * with the SDK's page controller and records each operation in the operation log.
 */
@Path("/rest/nbisdkcaller/v1")
public class NbiSdkCallerResource {
    /**
     * Ignores any filters; the fixed index list is paged by the SDK, and only the indexes of the
     * requested page are turned into details.
     */
    private final AbstractPageController<Integer, String> items = new AbstractPageController<Integer, String>() {
        @Override
        public List<Integer> getIndexList(Map<String, String> filtersMap) {
            return IntStream.rangeClosed(1, 5).boxed().collect(Collectors.toList());
        }

        @Override
        public List<String> getDetailInfoList(List<Integer> indexList) {
            // For example, the indexes [2, 3] give ["item-2", "item-3"].
            return indexList.stream().map(i -> "item-" + i).collect(Collectors.toList());
        }
    };

    @GET
    @Path("/items")
    public List<String> items(HttpContext context, @QueryParam("marker") String marker,
        @QueryParam("limit") Integer limit) throws ServiceException {
        return items.query(context, marker, limit, null);
    }

    @GET
    @Path("/other-items")
    public List<String> otherItems(HttpContext context, @QueryParam("marker") String marker,
        @QueryParam("limit") Integer limit) throws ServiceException {
        // Uses the same controller as /items, so both paths return the same pages for the same
        // marker and limit.
        return items.query(context, marker, limit, null);
    }

    /**
     * status "none": the result is taken from the response status, which is answered.
     */
    @POST
    @Path("/operations/{object}")
    public String operate(HttpContext context, @PathParam("object") String object,
        @QueryParam("status") String status, @QueryParam("answer") Integer answer) {
        // The status is set before record runs, so with status "none" the log result is taken from
        // this answered status.
        if (answer != null) {
            context.setResponseStatus(answer);
        }
        // Any value other than "none" must exactly match the name of an OperationStatus constant.
        OperationStatus operationStatus = "none".equals(status) ? null : OperationStatus.valueOf(status);
        OperationLogFactory.getOperationLog().record(context, object, operationStatus, "nbi.operate");
        return "done";
    }
}

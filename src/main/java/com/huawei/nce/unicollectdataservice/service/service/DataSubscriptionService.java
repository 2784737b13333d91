/*
 * Exposes subscription management under /unicollectdataservice/v1/data-subscription. A GET on the
 * base path lists subscriptions, a POST on it creates one from a JSON body, and a DELETE on a
 * child path removes one by id. Every handler forwards the request context and its arguments to
 * the injected delegate and returns the delegate's result directly, so all behavior and state sit
 * in the delegate.
 */
package com.huawei.nce.unicollectdataservice.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectdataservice.service.delegate.DataSubscriptionServiceDelegate;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionInfo;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionOperResult;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionParam;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.unicollectdataservice.service.service.DataSubscriptionService")
@Path("/unicollectdataservice/v1/data-subscription")
@Target("DataSubscriptionService")
public class DataSubscriptionService {
    @Autowired
    private DataSubscriptionServiceDelegate delegate;

    @GET
    @Consumes("application/json")
    @Produces("application/json")
    public List<DataSubscriptionInfo> listSubscriptions(HttpContext context) throws ServiceException {
        return delegate.listSubscriptions(context);
    }

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public DataSubscriptionOperResult createSubscription(HttpContext context, @Valid @NotNull DataSubscriptionParam subscriptionParam) throws ServiceException {
        // Create and remove both answer with the same DataSubscriptionOperResult type. The body is
        // declared non-null, and @Valid cascades validation into its nested constraints.
        return delegate.createSubscription(context, subscriptionParam);
    }

    @DEL
    @Path("/{subscriptionId}")
    @Consumes("application/json")
    @Produces("application/json")
    public DataSubscriptionOperResult removeSubscription(HttpContext context, @Size(max = 32, min = 0) @NotNull @PathParam("subscriptionId") String subId) throws ServiceException {
        // The id comes from the last path segment and is declared non-null with at most 32
        // characters. Because the minimum is 0, an empty id satisfies these constraints and
        // reaches the delegate.
        return delegate.removeSubscription(context, subId);
    }
}

/*
 * Stores subscriptions in ucds_subscription, each row holding the whole subscription as JSON in
 * its content column. Listing rebuilds the objects from that JSON in creation order. Creating
 * first checks the input, then lists all subscriptions to look for the same application and
 * destination, and inserts a row only when none matches. Removal deletes by id and reports an
 * unknown id as an error result rather than an exception.
 */
package com.huawei.nce.unicollectdataservice.service.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectdataservice.service.delegate.DataSubscriptionServiceDelegate;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionInfo;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionOperResult;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The applications' subscriptions to collected data (table ucds_subscription): one application
 * subscribes once per destination; a second subscription of the same application to the same
 * destination is refused.
 */
@Component
public class DataSubscriptionServiceDelegateImpl implements DataSubscriptionServiceDelegate {
    /**
     * Unknown JSON fields are ignored, so stored content carrying fields that DataSubscriptionInfo
     * lacks still reads back.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final JdbcTemplate jdbc;

    @Autowired
    public DataSubscriptionServiceDelegateImpl(DataSource dataSource) {
        this.jdbc = new JdbcTemplate(dataSource);
    }

    @Override
    public List<DataSubscriptionInfo> listSubscriptions(HttpContext context) throws ServiceException {
        List<DataSubscriptionInfo> subscriptions = new ArrayList<>();
        // Only the JSON content column is read. One row that cannot be parsed makes the whole
        // listing fail with a ServiceException.
        for (String content : jdbc.queryForList("SELECT content FROM ucds_subscription ORDER BY create_time",
            String.class)) {
            subscriptions.add(read(content));
        }
        return subscriptions;
    }

    /**
     * synchronized keeps the duplicate check and the insert from interleaving with another
     * createSubscription call on this same object.
     */
    @Override
    public synchronized DataSubscriptionOperResult createSubscription(HttpContext context,
        DataSubscriptionParam param) throws ServiceException {
        DataSubscriptionOperResult result = new DataSubscriptionOperResult();
        // appName, destination type and destination address must all be non-blank; otherwise a
        // paramsWrong result returns without touching the table.
        if (param == null || StringUtils.isBlank(param.getAppName()) || param.getDestination() == null
            || StringUtils.isAnyBlank(param.getDestination().getType(), param.getDestination().getAddress())) {
            result.setErrorCode("unicollectdata.subscription.paramsWrong");
            result.setErrorMsg("appName and destination type and address are needed");
            return result;
        }
        // A duplicate is an exact, case-sensitive match on appName, destination type and address.
        // It returns the existing subscription's id with the exists code, and status is left
        // unset.
        for (DataSubscriptionInfo existing : listSubscriptions(context)) {
            if (param.getAppName().equals(existing.getAppName()) && existing.getDestination() != null
                && param.getDestination().getType().equals(existing.getDestination().getType())
                && param.getDestination().getAddress().equals(existing.getDestination().getAddress())) {
                result.setSubscriptionId(existing.getSubscriptionId());
                result.setErrorCode("unicollectdata.subscription.exists");
                result.setErrorMsg("the application already subscribes to this destination");
                return result;
            }
        }
        DataSubscriptionInfo info = new DataSubscriptionInfo();
        info.setSubscriptionId(UUID.randomUUID().toString().replace("-", ""));
        info.setAppName(param.getAppName());
        info.setDestination(param.getDestination());
        // A missing filter list is stored as an empty list.
        info.setDataFilters(param.getDataFilters() == null ? new ArrayList<>() : param.getDataFilters());
        try {
            // The id and app name also get their own columns next to the JSON, and create_time in
            // epoch milliseconds gives the listing its order.
            jdbc.update("INSERT INTO ucds_subscription (subscription_id, app_name, content, create_time)"
                    + " VALUES (?, ?, ?, ?)", info.getSubscriptionId(), info.getAppName(), MAPPER.writeValueAsString(info),
                System.currentTimeMillis());
        } catch (IOException e) {
            throw new ServiceException(e);
        }
        result.setStatus(Boolean.TRUE);
        result.setSubscriptionId(info.getSubscriptionId());
        result.setErrorCode("unicollectdata.subscription.success");
        result.setErrorMsg("Successful.");
        return result;
    }

    @Override
    public DataSubscriptionOperResult removeSubscription(HttpContext context, String subscriptionId)
        throws ServiceException {
        DataSubscriptionOperResult result = new DataSubscriptionOperResult();
        result.setSubscriptionId(subscriptionId);
        // An update count of 0 means no row had this id; the result then carries notExist with
        // status left unset.
        if (jdbc.update("DELETE FROM ucds_subscription WHERE subscription_id = ?", subscriptionId) == 0) {
            result.setErrorCode("unicollectdata.subscription.notExist");
            result.setErrorMsg("no subscription " + subscriptionId);
            return result;
        }
        result.setStatus(Boolean.TRUE);
        result.setErrorCode("unicollectdata.subscription.success");
        result.setErrorMsg("Successful.");
        return result;
    }

    /**
     * Parses one stored content value, turning a parse error into a ServiceException.
     */
    private static DataSubscriptionInfo read(String content) throws ServiceException {
        try {
            return MAPPER.readValue(content, DataSubscriptionInfo.class);
        } catch (IOException e) {
            throw new ServiceException(e);
        }
    }
}

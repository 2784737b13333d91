/*
 * Answers from MetricCatalog, which rereads the metric definitions on each call. For a set of raw
 * metrics, it keeps the NE models adapted to every one of them, keyed by vendor, type and version.
 * The model objects and order come from the first metric.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.MatchedNeInfosServiceDelegate;
import com.huawei.nce.collector.manager.service.model.CollectMetricParam;
import com.huawei.nce.collector.manager.service.model.CollectRawMetric;
import com.huawei.nce.collector.manager.service.model.MatchedNeInfo;
import com.huawei.nce.collector.manager.service.model.MatchedNeModel;
import com.huawei.nce.collector.manager.service.model.MetricResDetail;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Which NE models a collection can be made from: every metric group with the NE models it is
 * adapted to, and for raw metrics (metric groups) the NE models adapted to all of them.
 */
@Component
public class MatchedNeInfosServiceDelegateImpl implements MatchedNeInfosServiceDelegate {
    @Autowired
    private MetricCatalog catalog;

    @Override
    public List<MetricResDetail> getAllDetails(HttpContext context) throws ServiceException {
        return catalog.details();
    }

    @Override
    public MatchedNeInfo getMatchedNeInfos(HttpContext context, CollectMetricParam param) throws ServiceException {
        MatchedNeInfo info = new MatchedNeInfo();
        // Null until the first metric is seen, so with no raw metrics the data stays empty and the
        // code is noMatchedNe.
        Map<String, MatchedNeModel> matched = null;
        for (CollectRawMetric metric : param.getRawMetrics()) {
            Map<String, MatchedNeModel> models = new LinkedHashMap<>();
            for (MatchedNeModel model : catalog.neModels(metric.getId())) {
                // The key has the form "vendor/type/version". Duplicates within one metric keep
                // the first model.
                models.putIfAbsent(model.getNeVendor() + "/" + model.getNeType() + "/" + model.getNeVersion(), model);
            }
            if (matched == null) {
                matched = models;
            } else {
                // retainAll on the key set removes entries from the map itself. For example,
                // {A,B,C} followed by {B,C,D} leaves {B,C}.
                matched.keySet().retainAll(models.keySet());
            }
        }
        if (matched != null) {
            info.getData().addAll(matched.values());
        }
        // The error code reflects only whether any model matched.
        info.setErrorCode(info.getData().isEmpty() ? "unicollectmgr.metric.noMatchedNe"
            : "unicollectmgr.metric.success");
        return info;
    }
}

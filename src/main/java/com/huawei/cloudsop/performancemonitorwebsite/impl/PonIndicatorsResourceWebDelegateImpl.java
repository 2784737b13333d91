/*
 * Fetches PON indicators for a JSON filter from the injected PonIndicatorsResource and converts
 * each returned model object into the web-layer PonIndicator by a JSON round trip, keeping the
 * list order.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.PonIndicatorsResourceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonIndicator;
import com.misara.app.monitorinstance.pon.mgr.resource.PonIndicatorsResource;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  <PonIndicatorsResourceWebDelegateImpl>
 *
 */
@Component
public class PonIndicatorsResourceWebDelegateImpl implements PonIndicatorsResourceWebDelegate {

    @Autowired
    private PonIndicatorsResource ponIndicatorsResource;

    @Override
    public List<PonIndicator> getIndicatorsByType(HttpContext context,String indicatorJson) throws ServiceException {
         // The indicatorJson string is forwarded unparsed together with the context.
         List<com.misara.cbb.monitorinstance.model.PonIndicator> newsLists = ponIndicatorsResource.getIndicatorsByType(context,indicatorJson);
        // Presized to the source list's size because exactly one converted element is added per
        // source element; an empty source gives an empty result.
        List<PonIndicator> lists =  new ArrayList<>(newsLists.size());

        for( com.misara.cbb.monitorinstance.model.PonIndicator ponIndicator: newsLists){
            lists.add(JsonUtil.fromJson(JsonUtil.toJson(ponIndicator), PonIndicator.class));
        }
        return lists;
    }

}

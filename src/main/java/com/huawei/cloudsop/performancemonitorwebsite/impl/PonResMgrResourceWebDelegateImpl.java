/*
 * Serves PON network-element and PON resource queries. Each method converts the web NEChooserReq
 * into the nechooser package's request type with a JSON round trip, calls the injected
 * PonResMgrResource and wraps its map reply in a one-element list. The conversion is written out
 * in both methods rather than shared, so a change to it must be made in both places. The
 * HttpContext is not used.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.PonResMgrResourceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.NEChooserReq;
import com.misara.app.monitorinstance.pon.mgr.resource.PonResMgrResource;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  <PonResMgrResourceWebDelegateImpl>
 *
 */
@Component
public class PonResMgrResourceWebDelegateImpl implements PonResMgrResourceWebDelegate {

    @Autowired
    private PonResMgrResource ponResMgrResource;

    @Override
    public List<Map<String, Object>> queryPonNe(HttpContext context, NEChooserReq req) throws ServiceException {
        // A null req leaves this freshly built, empty request in place, so the resource receives
        // an object rather than null; the target class differs from the one the NE chooser
        // delegate converts to.
        com.misara.app.monitorinstance.nechooser.NEChooserReq nereq = new com.misara.app.monitorinstance.nechooser.NEChooserReq();
        if (null != req) {
            nereq = JsonUtil.fromJson(JsonUtil.toJson(req), com.misara.app.monitorinstance.nechooser.NEChooserReq.class);
        }
        Map<String, Object> map = ponResMgrResource.queryPonNe(nereq);
        return Collections.singletonList(map);
    }

    @Override
    public List<Map<String, Object>> queryPonResource(HttpContext context, NEChooserReq req) throws ServiceException {
        com.misara.app.monitorinstance.nechooser.NEChooserReq nereq = new com.misara.app.monitorinstance.nechooser.NEChooserReq();
        if (null != req) {
            nereq = JsonUtil.fromJson(JsonUtil.toJson(req), com.misara.app.monitorinstance.nechooser.NEChooserReq.class);
        }
        Map<String, Object> map = ponResMgrResource.queryPonResource(nereq);
        return Collections.singletonList(map);
    }
}

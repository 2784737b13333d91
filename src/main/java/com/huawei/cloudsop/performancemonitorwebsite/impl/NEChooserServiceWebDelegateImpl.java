/*
 * Runs network-element and interface chooser queries. Each public method converts the web
 * NEChooserReq into the monitor-instance model type through getNeChooserReq and passes it to the
 * injected NEChooserRoaRes. The single returned map is then wrapped in a one-element list. The
 * HttpContext argument is accepted but not used.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.NEChooserServiceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.NEChooserReq;
import com.misara.app.monitorinstance.nechooser.NEChooserRoaRes;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * controller信息
 *
 */

@Component
public class NEChooserServiceWebDelegateImpl implements NEChooserServiceWebDelegate {

    @Autowired
    private NEChooserRoaRes neChooserRoaRes;

    @Override
    public List<Map<String, Object>> queryInterfaces(HttpContext context, NEChooserReq req) throws ServiceException {
        com.misara.cbb.monitorinstance.model.NEChooserReq nereq = getNeChooserReq(req);
        Map<String, Object> map = neChooserRoaRes.queryInterfaces(nereq);
        // Collections.singletonList gives an immutable list of exactly one element, so callers
        // cannot add to it; a null map would still be wrapped as one null entry.
        return Collections.singletonList(map);
    }

    @Override
    public List<Map<String, Object>> queryNE(HttpContext context, NEChooserReq req) throws ServiceException {
        com.misara.cbb.monitorinstance.model.NEChooserReq nereq = getNeChooserReq(req);
        Map<String, Object> map = neChooserRoaRes.queryNE(nereq);
        return Collections.singletonList(map);
    }

    /**
     * A null req gives a freshly constructed request instead of null; otherwise the fields are
     * copied by serialising req to JSON and parsing it into the target class.
     */
    private com.misara.cbb.monitorinstance.model.NEChooserReq getNeChooserReq(NEChooserReq req) {
        com.misara.cbb.monitorinstance.model.NEChooserReq nereq = new com.misara.cbb.monitorinstance.model.NEChooserReq();
        if (null != req) {
            nereq = JsonUtil.fromJson(JsonUtil.toJson(req), com.misara.cbb.monitorinstance.model.NEChooserReq.class);
        }
        return nereq;
    }
}

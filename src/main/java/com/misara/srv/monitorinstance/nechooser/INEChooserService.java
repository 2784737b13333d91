/*
 * Service contract behind the NE chooser resource. Both queries take the parsed NEChooserReq and
 * return a string-keyed map, or throw ServiceException.
 */
package com.misara.srv.monitorinstance.nechooser;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.srv.monitorinstance.model.NEChooserReq;

import java.util.Map;

public interface INEChooserService {

    Map<String, Object> queryNE(NEChooserReq req) throws ServiceException;

    Map<String, Object> queryInterfaces(NEChooserReq req) throws ServiceException;
}

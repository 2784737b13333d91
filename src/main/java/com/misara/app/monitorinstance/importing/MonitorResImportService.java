/*
 * Turns an import request into monitor-instance resources and posts them to the backend in a
 * single call. createInstances runs four steps in order: it rejects a request with too many NE
 * entries, expands each entry into resources, stamps every resource as created rather than
 * imported, and posts the list as one page. A failed post is only logged. The size check's
 * OSSException is the declared way out, though malformed numeric IDs can still escape as
 * NumberFormatException.
 */
package com.misara.app.monitorinstance.importing;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.common.CommonUtils;
import com.misara.app.monitorinstance.common.ConstantValue;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.model.MonitorResRequest;
import com.misara.cbb.common.model.MonitorResource;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.util.Validator;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.cbb.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("websiteMonitorResImportService")
public class MonitorResImportService implements IMonitorResImportService
{
    private static final Logger LOGGER = OssLogFactory.getLogger(MonitorResImportService.class);
    /**
     * 
     * create instance by resource info.
     * 
     * @param request Monitor resource request
     * @param eventID Event ID
     * @param userID User ID
     * @param ipAddress Ip address
     * @exception OSSException if the request is too large
     */
    @Override
    public void createInstances(MonitorResRequest request, String eventID, String userID, String ipAddress) throws OSSException
    {
        // Runs first so an oversized request is logged and rejected before any conversion work.
        checkRequestSize(request, userID, ipAddress);
        List<K4MonitorInstanceResource> resources = conevrt2MonitorResource(request);
        fillMonitorInsResSource(ConstantValue.RES_SOURCE_CREATE, resources);
        // Sent as page one of one, with an empty timestamp so that parameter is left out of the
        // URL.
        createMonitorResouce(eventID, 1, 1, StringUtils.EMPTY, resources, userID, ipAddress);
    }
    
    /**
     * Sends the resources as a JSON array body, with event, paging, user and address as query
     * parameters. Non-200 statuses and ServiceExceptions are logged only, so this method returns
     * normally either way.
     */
    private void createMonitorResouce(String eventID, int pageCount, int pageNo, String timeStamp,
        Collection<K4MonitorInstanceResource> resources, String operUserId, String operIpAddress)
    {
        LOGGER.info("[MonitorInstance] IMPORT SEVICE: Start creating monitor resource.");
        RestfulParametes parametes = new RestfulParametes();
        parametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        parametes.setRawData(JSONParser.create().writeValueAsString(resources));
        String queryUrl = "/rest/misara/srv/monitorinstance/createInstances";
        // Example result:
        // "/rest/misara/srv/monitorinstance/createInstances?eventID=abc_DEF_1234&pageCount=1&pageNo=1&userId=u&operIp=ip".
        // timeStamp is absent because it is empty.
        queryUrl = CommonUtils.addParameter(queryUrl, "eventID", eventID);
        queryUrl = CommonUtils.addParameter(queryUrl, "pageCount", pageCount);
        queryUrl = CommonUtils.addParameter(queryUrl, "pageNo", pageNo);
        queryUrl = CommonUtils.addParameter(queryUrl, "timeStamp", timeStamp);
        // A null or empty user or address is dropped from the query by addParameter rather than
        // sent blank.
        queryUrl = CommonUtils.addParameter(queryUrl, "userId", operUserId);
        queryUrl = CommonUtils
            .addParameter(queryUrl, "operIp", operIpAddress);
        try
        {
            RestfulResponse response = HttpUtil.getRestfulProxy().post(queryUrl, parametes);
            if (response.getStatus() == 200)
            {
                LOGGER.info("[MonitorInstance] IMPORT SEVICE: Create monitor resource request successed!");
            }
            else
            {
                LOGGER.error("[MonitorInstance] IMPORT SEVICE: Create monitor resource request failed! Response is:{}",
                    JSONParser.create().writeValueAsString(response));
            }
        }
        catch (ServiceException e)
        {
            LOGGER.error("[MonitorInstance] IMPORT SEVICE: Create monitor resource request failed! exception occured", e);
        }
        LOGGER.info("[MonitorInstance] IMPORT SEVICE: creating monitor resource ends.");
    }
    
    /**
     * Each entry yields one resource per non-empty ifLongid, else one per non-empty ifName, else a
     * single NE-level resource, all with the request's period. Example: ifLongids ["5", "", "7"]
     * on NE "42" gives two resources with neId 42 and resLongID 5 and 7.
     */
    private List<K4MonitorInstanceResource> conevrt2MonitorResource(MonitorResRequest request)
    {
        // Sized for one resource per entry; the list grows when entries expand to several
        // interfaces.
        List<K4MonitorInstanceResource> resources = new ArrayList<>(request.getResList().size());
        for (MonitorResource res : request.getResList())
        {
            // A non-null ifLongids list takes precedence even when it is empty, in which case the
            // entry adds nothing and its ifNames are not read.
            if (res.getIfLongids() != null)
            {
                for (String ifLongid : res.getIfLongids())
                {
                    if (StringUtils.isEmpty(ifLongid))
                    {
                        continue;
                    }
                    // Non-numeric IDs throw NumberFormatException out of createInstances, uncaught
                    // here.
                    long longid = Long.parseLong(ifLongid);
                    K4MonitorInstanceResource k4 = new K4MonitorInstanceResource();
                    k4.setNeId(Long.parseLong(res.getNeID()));
                    k4.setNeIp(res.getDevIP());
                    k4.setResLongID(longid);
                    k4.setPeriod(request.getPeriod());
                    resources.add(k4);
                }
            }
            else if(res.getIfNames() != null)
            {
                for (String ifName : res.getIfNames())
                {
                    if (StringUtils.isEmpty(ifName))
                    {
                        continue;
                    }
                    // Validator.checkStringInput sees each name before it is used.
                    Validator.checkStringInput(ifName);
                    K4MonitorInstanceResource k4 = new K4MonitorInstanceResource();
                    k4.setNeId(Long.parseLong(res.getNeID()));
                    k4.setNeIp(res.getDevIP());
                    k4.setResName(ifName);
                    k4.setPeriod(request.getPeriod());
                    resources.add(k4);
                }
            }
            else{
                // Carries only neId and period; IP, long ID and name stay unset.
                K4MonitorInstanceResource k4 = new K4MonitorInstanceResource();
                k4.setNeId(Long.parseLong(res.getNeID()));
                k4.setPeriod(request.getPeriod());
                resources.add(k4);
            }
        }
        return resources;
    }
    
    /**
     * Counts NE entries, not expanded interfaces: 500 entries pass and 501 fail, while 500 entries
     * with ten ifLongids each still pass as 5000 resources. Rejection writes a failure log with
     * error code 10007 before throwing.
     */
    private void checkRequestSize(MonitorResRequest request, String userID, String ipAddress) throws OSSException
    {
        // Check the request NE size.
        if (request.getResList().size() > 500)
        {
            LOGGER.warn("[MonitorInstance] IMPORT SEVICE: request ne size too large, limit is 100.");
            MonitorResImportRoaRes.writeOperationLog(userID, ipAddress, LogLevel.RISK,
                ResourceUtil.getMessage("useroperate.log.monitorinstance"),
                MonitorInstanceErrorConst.getErrorDesc(10007), LogResult.FAILURE);
            throw new OSSException("request too large");
        }
    }
    
    /**
     * Sets the source on each resource in place; a null or empty list is left alone.
     */
    private void fillMonitorInsResSource(int source, List<K4MonitorInstanceResource> resources){
        if(CollectionUtils.isEmpty(resources)){
            return;
        }
        for(K4MonitorInstanceResource instanceResource : resources){
            instanceResource.setResSource(source);
        }
    }
    
}

/*
 * Exposes two GET endpoints that each take a JSON query in the "req" parameter, parse it into
 * NEChooserReq and hand it to INEChooserService. Before delegating, the sort field is checked
 * against a fixed list, and queryNE also checks the direction and quotes the field. Input that
 * fails parsing or these checks gets an empty map instead of an error. A ServiceException from the
 * service is logged and replaced by a new one that carries no message or cause.
 */
package com.misara.srv.monitorinstance.nechooser;

import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.model.NEChooserReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("nEChooserRoaRes")
@Path("/misara/srv/monitorinstance/nechooser")
@Target("com_misara_app_monitorinstance_resource")
public class NEChooserRoaRes {

    private static final Logger LOGGER = MisaraLogFactory.getRunLogger(NEChooserRoaRes.class);
    /**
     * Entries are lower case and the incoming field is lower-cased before the lookup, so the match
     * ignores case. For example, "Name" passes, but the original spelling is what gets forwarded.
     */
    private static final List<String> ORDER_BY_FIELDS = new ArrayList<>();

    static {
        ORDER_BY_FIELDS.add("id");
        ORDER_BY_FIELDS.add("dsrcresid");
        ORDER_BY_FIELDS.add("name");
        ORDER_BY_FIELDS.add("ip");
        ORDER_BY_FIELDS.add("producttype");
        ORDER_BY_FIELDS.add("begin_time");
        ORDER_BY_FIELDS.add("description");
    }

    @Autowired
    private INEChooserService service;

    @Path("/queryNE")
    @GET
    public Map<String, Object> queryNE(
        @QueryParam("req") String req,
        HttpContext context
    ) throws ServiceException {

        LOGGER.warn("received a ne request");
        String request = req;
        try {
            if (StringUtils.isEmpty(request)) {
                // When the annotated parameter is empty, the same "req" name is read straight from
                // the servlet request.
                request = context.getHttpServletRequest().getParameter("req");
            }

            // Binding goes through the NEChooserReq setters, so their Validator checks run here.
            NEChooserReq reqObj = JSONParser.create().readValue(request, NEChooserReq.class);
            if (reqObj == null) {
                LOGGER.error("[MonitorInstance] NEChooser ROA: Query NE failed");
                return Maps.newHashMap();
            }
            String orderBy = reqObj.getOrderByField();
            // Lower-casing with a fixed locale lets "DESC" pass as "desc". A null direction
            // becomes "" and skips the check below, and the request object keeps the direction as
            // it was sent.
            String direction = (reqObj.getDirection() == null) ? "" : reqObj.getDirection().toLowerCase(Locale.ENGLISH);

            // 检查orderby
            if (!StringUtils.isEmpty(orderBy) && !ORDER_BY_FIELDS.contains(orderBy.toLowerCase(Locale.ENGLISH))) {
                LOGGER.error("[MonitorInstance] NEChooser ROA: check order by failed");
                return Maps.newHashMap();
            }

            // if direction is not empty, check it
            if (!StringUtils.isEmpty(direction) && !"asc".equals(direction) && !"desc".equals(direction)) {
                LOGGER.error("[MonitorInstance] NEChooser ROA: check order by failed");
                return Maps.newHashMap();
            }
            // Quoting runs only after the field has passed the list check. A sort on ip descending
            // then yields "ip" desc from getSortBy.
            if (!StringUtils.isEmpty(orderBy)) {
                reqObj.setOrderByFieldtoGauss(orderBy);
            }
            Map<String, Object> result = service.queryNE(reqObj);
            LOGGER.warn("return ne data");
            return result;
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance] NEChooser ROA: Query NE failed", e);
            // The new exception drops the original cause, so its details appear only in the log
            // line above.
            throw new ServiceException();
        }
    }

    @Path("/queryInterfaces")
    @GET
    public Map<String, Object> queryInterfaces(
        @QueryParam("req") String req,
        HttpContext context
    ) throws ServiceException {
        LOGGER.warn("received request to query ne interface");
        String request = req;
        try {
            if (StringUtils.isEmpty(request)) {
                request = context.getHttpServletRequest().getParameter("req");
            }


            NEChooserReq reqObj = JSONParser.create().readValue(request, NEChooserReq.class);
            if (reqObj == null) {
                LOGGER.error("[MonitorInstance] NEChooser ROA: Query ipinterface failed");
                return Maps.newHashMap();
            }
            // Only the sort field is checked here. The direction is not checked and the field is
            // not quoted, so both reach the service as sent.
            String orderBy = reqObj.getOrderByField();

            // 检查orderby
            if (!StringUtils.isEmpty(orderBy) && !ORDER_BY_FIELDS.contains(orderBy.toLowerCase(Locale.ENGLISH))) {
                LOGGER.error("[MonitorInstance] NEChooser ROA: check order by failed");
                return Maps.newHashMap();
            }
            Map<String, Object> result = service.queryInterfaces(reqObj);
            LOGGER.warn("succeed query inv data");
            return result;
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance] NEChooser ROA: Query ipinterface failed", e);
            throw new ServiceException();
        }
    }
}

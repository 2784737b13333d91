/*
 * Wraps calls to the catalog service REST API: activating and deactivating a package by id,
 * listing packages, and downloading a package file as a string. Every public method builds its
 * request and sends it through a RestAdapter over RestfulBackendProxy.getRestful(). It then checks
 * two levels of failure: an HTTP status other than 200, then a result in the JSON body other than
 * CatalogResponse.ResultEnum.OK. Failures are logged, not thrown, so callers see false, an empty
 * list or an empty string. activeApp and deactiveApp share the private post helper, and the class
 * keeps no state besides its logger.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.CatalogPackageInfo;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.CatalogResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.CatalogResponsePackage;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.CatalogResponsePackageFile;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.CatalogResponsePackageList;
import com.huawei.nce.analyzer.odae.optimizer.util.LogBuilder;
import com.huawei.nce.analyzer.odae.optimizer.util.MapBuilder;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ODAECatalog
{
    /**
     * Used as the body size option of the download request only: 1024 * 1024 * 4 = 4,194,304. The
     * other requests set no RestfulOptions.
     */
    private static final int REST_RESULT_MAX_SIZE = 1024 * 1024 * 4;

    private static final Logger LOGGER = OssLogFactory.getLog(ODAECatalog.class);

    private ODAECatalog()
    {
    }

    /**
     * Posts an empty JSON object to the v2 deactive action of package pkgId; name only appears in
     * the log prefix. Returns post's result, so true only when both the HTTP status and the
     * catalog result succeed.
     */
    public static boolean deactiveApp(String pkgId, String name)
    {
        String action = "deactive";
        String logInfo = "ODAE.NSCFRTCatalog." + action + ", appName=" + name + ": ";
        String url = "/rest/nscfrtcatalogservice/v2/package/" + pkgId + "/" + action;
        RestfulParametes restfulParametes = new RestfulParametes();
        String contentType = "application/json";
        restfulParametes.putHttpContextHeader("Content-Type", contentType);
        restfulParametes.putHttpContextHeader("Accept", contentType);
        restfulParametes.setRawData("{}");
        return post(restfulParametes, url, logInfo);
    }

    /**
     * Same URL pattern as deactiveApp with the active action, but the body carries the
     * configuration map.
     */
    public static boolean activeApp(String pkgId, String name, Map<String, Object> configMap)
    {
        String action = "active";
        String logInfo = "ODAE.NSCFRTCatalog." + action + ", appName=" + name + ": ";
        String url = "/rest/nscfrtcatalogservice/v2/package/" + pkgId + "/" + action;
        RestfulParametes restfulParametes = new RestfulParametes();
        String contentType = "application/json";
        restfulParametes.putHttpContextHeader("Content-Type", contentType);
        restfulParametes.putHttpContextHeader("Accept", contentType);
        // configMap is turned into JSON text first, and that text is put as the content entry of
        // the body built by MapBuilder.
        String poolsStr = JsonUtil.toJson(configMap);
        restfulParametes.setRawData(MapBuilder.newInst().put("content", poolsStr).buildJson());
        return post(restfulParametes, url, logInfo);
    }

    /**
     * Fetches the package listing with a single GET and returns its entity list. The list is
     * created here and left empty on an HTTP error, a non-OK result or a ServiceException, so an
     * empty result does not distinguish failure from an empty catalog.
     */
    public static List<CatalogPackageInfo> getActiveAppList()
    {
        List<CatalogPackageInfo> result = new ArrayList<>();
        String logInfo = "ODAECatalog.getActiveAppList: ";

        try
        {
            String url = "/rest/nscfrtcatalogservice/v1/packages";
            RestfulParametes restfulParametes = new RestfulParametes();
            // Only page 1 is requested, with a page size of 100000, so all packages up to that
            // count arrive in one response.
            restfulParametes.put("page-no", "1");
            restfulParametes.put("page-size", "100000");
            restfulParametes.put("sort", "-operTime");
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);

            if (200 != restRsp.getStatus())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(logInfo + "http error, code=" + restRsp.getStatus());
                }
            }
            else
            {
                CatalogResponsePackageList contentObj = JsonUtil.fromJson(restRsp.getResponseContent(),
                    CatalogResponsePackageList.class);

                // The HTTP call can succeed while the service reports a logical failure, so the
                // body's result is checked on its own and its message logged.
                if (CatalogResponse.ResultEnum.OK != contentObj.getResult())
                {
                    if (LOGGER.isErrorEnabled())
                    {
                        LOGGER.error(logInfo + "logic error, retInfo=" + contentObj.getMessage());
                    }
                }
                else
                {
                    result.addAll(contentObj.getEntity());

                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug(logInfo + "success, package count is " + result.size());
                    }
                }
            }
        }
        catch (ServiceException e)
        {
            if (LOGGER.isErrorEnabled())
            {
                LOGGER.error("{} error->code:{} info:{}", logInfo, e.getHttpCode(), JSON.toJSONString(e.getExceptionArgs()));
            }
        }

        return result;
    }

    /**
     * Downloads one package by id and returns the file string from the response entity. Returns
     * the empty string after any logged failure.
     */
    public static String downloadAppZip(CatalogPackageInfo app)
    {
        String result = "";
        StringBuilder sb = new StringBuilder();
        // The prefix carries pkgID, name and version so each error line identifies the package.
        String logInfo = new LogBuilder().append(sb, "ODAECatalog.downloadAppZip")
            .log(sb, "pkgID", app.getPkgId())
            .log(sb, "name", app.getName())
            .log(sb, "version", app.getVersion())
            .build(sb);

        try
        {
            String url = "/rest/nscfrtcatalogservice/v1/package/" + app.getPkgId();
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulOptions restOptions = new RestfulOptions();
            // Sets the permitted response body size for this call, since the package file arrives
            // inside the JSON body.
            restOptions.setBodySize(REST_RESULT_MAX_SIZE);
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes, restOptions);

            if (200 != restRsp.getStatus())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(logInfo + "http error, code=" + restRsp.getStatus());
                }
            }
            else
            {
                CatalogResponsePackageFile contentObj = JsonUtil.fromJson(restRsp.getResponseContent(),
                    CatalogResponsePackageFile.class);

                if (CatalogResponse.ResultEnum.OK != contentObj.getResult())
                {
                    if (LOGGER.isErrorEnabled())
                    {
                        LOGGER.error(logInfo + "logic error, retInfo=" + contentObj.getMessage());
                    }
                }
                else
                {
                    result = contentObj.getEntity().getFileStr();

                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug(logInfo + "success, strlen " + result.length());
                    }
                }
            }
        }
        catch (ServiceException e)
        {
            if (LOGGER.isErrorEnabled())
            {
                LOGGER.error("{} error->code:{} info:{}", logInfo, e.getHttpCode(), JSON.toJSONString(e.getExceptionArgs()));
            }
        }

        return result;
    }

    /**
     * Shared by activeApp and deactiveApp: sends the prepared parameters as a POST and returns
     * true only for HTTP 200 with an OK result. A non-200 status logs the raw body; a
     * ServiceException is logged with its stack trace and yields false.
     */
    private static boolean post(RestfulParametes restfulParametes, String url, String logInfo)
    {
        boolean result = false;

        try
        {
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).post(url, restfulParametes);

            if (200 != restRsp.getStatus())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(logInfo + " error=" + restRsp.getResponseContent());
                }
            }
            else
            {
                CatalogResponsePackage contentObj = JsonUtil.fromJson(restRsp.getResponseContent(), CatalogResponsePackage.class);

                if (CatalogResponse.ResultEnum.OK != contentObj.getResult())
                {
                    if (LOGGER.isErrorEnabled())
                    {
                        LOGGER.error(logInfo + "logic error, retInfo=" + contentObj.getMessage());
                    }
                }
                else
                {
                    result = true;

                    // Success is logged at warn level, so activation changes show up whenever warn
                    // logging is on.
                    if (LOGGER.isWarnEnabled())
                    {
                        LOGGER.warn(logInfo + "success");
                    }
                }
            }
        }
        catch (ServiceException e)
        {
            if (LOGGER.isErrorEnabled())
            {
                LOGGER.error(logInfo + "databus error", e);
            }
        }

        return result;
    }
}

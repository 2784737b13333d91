/*
 * Loads four JSON arrays from the application's pub/config directory once after construction and
 * answers resource-type lookups against them. Each find method returns the first entry whose
 * resTypeId or resTypeName equals the argument, or an empty value when nothing matches or the file
 * did not load. getInvResType filters the supported-type table by the licensed domain string,
 * which getCurrentDomain fetches over REST. A load failure is only logged and leaves that list
 * null.
 */
package com.huawei.cloudsop.basicprotocol;

import com.huawei.baize.resource.ResourceUtils;
import com.huawei.baize.resource.exception.BaizeResourceException;
import com.huawei.baize.resource.json.JsonParseUtils;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.basicprotocol.model.CollectorResType;
import com.huawei.cloudsop.basicprotocol.model.InvRelationDataBean;
import com.huawei.cloudsop.basicprotocol.model.InvResTypeDataBean;
import com.huawei.cloudsop.basicprotocol.model.ResDevNameField;
import com.huawei.cloudsop.basicprotocol.model.SupportResTypes;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * InvRelationQuery
 */
@Component
public class InvRelationQueryManager {
    private static final Logger LOGGER = OssLogFactory.getLogger(InvRelationQueryManager.class);

    /**
     * Sent as the appId query parameter of the domain request.
     */
    private static final String APPID = "mobilecarrier";

    /**
     * Each list stays null when its JSON file fails to load, and every reader checks or falls back
     * for that.
     */
    private List<InvRelationDataBean> invRelationDataBeans;

    private List<InvResTypeDataBean> allResTypes;

    private List<SupportResTypes> invResTypeDataBean;

    private List<CollectorResType> collectorResTypeBeans;

    private List<ResDevNameField> invResDevNameFields;

    /**
     * Runs once after the container builds the bean. Each loader catches its own IO and parse
     * errors, so one bad file does not stop the others from loading.
     */
    @PostConstruct
    protected void initJson() {
        initRelationJson();
        initSupportResTypeJson();
        initCollectorResTypeJson();
        initResDevNameFieldJson();
    }

    private static String getCollectorResTypePath() {
        return getPubPath() + "collectorrestype_support.json";
    }

    private static String getImportTemplatePath() {
        return getPubPath() + "instancerelation.json";
    }

    private static String getSupportedResTypePath() {
        return getPubPath() + "restype_support.json";
    }

    private static String getResDevNameFieldPath() {
        return getPubPath() + "res_devname_field.json";
    }

    /**
     * Ends with a separator so file names can be appended directly. For example, app root /opt/app
     * gives /opt/app/pub/config/restype_support.json.
     */
    private static String getPubPath() {
        return DefaultEnvUtil.getAppRoot() + File.separator + "pub" + File.separator +
                "config" + File.separator;
    }

    /**
     * Only IOException and BaizeResourceException are caught; any other exception propagates out
     * of initJson.
     */
    private void initRelationJson() {
        try {
            Path jsonFile = Paths.get(getImportTemplatePath());
            String context = ResourceUtils.load(jsonFile);
            invRelationDataBeans = JsonParseUtils.parseArray(context, InvRelationDataBean.class);
        } catch (IOException | BaizeResourceException e) {
            LOGGER.error("Init Relation Json fail");
        }
    }

    private void initCollectorResTypeJson() {
        try {
            Path jsonFile = Paths.get(getCollectorResTypePath());
            String context = ResourceUtils.load(jsonFile);
            collectorResTypeBeans = JsonParseUtils.parseArray(context, CollectorResType.class);
        } catch (IOException | BaizeResourceException e) {
            LOGGER.error("Init Collector Json fail");
        }
    }

    private void initResDevNameFieldJson() {
        try {
            Path jsonFile = Paths.get(getResDevNameFieldPath());
            String context = ResourceUtils.load(jsonFile);
            invResDevNameFields = JsonParseUtils.parseArray(context, ResDevNameField.class);
        } catch (IOException | BaizeResourceException e) {
            LOGGER.error("Init Collector Json fail");
        }
    }

    private void initSupportResTypeJson() {
        try {
            Path jsonFile = Paths.get(getSupportedResTypePath());
            String context = ResourceUtils.load(jsonFile);
            allResTypes = JsonParseUtils.parseArray(context, InvResTypeDataBean.class);
        } catch (IOException | BaizeResourceException e) {
            LOGGER.error("Init Relation Json fail");
        }
    }

    /**
     * 获取trafficd服务license订阅域信息
     *
     * @return 订阅域信息
     * @throws ServiceException 查询失败
     */
    public String getCurrentDomain() throws ServiceException {
        // Sends a GET with the appId parameter, a 1800000 ms (30 minute) timeout and no practical
        // body size limit. The raw response body is returned as a string, which becomes "null"
        // when the content is null.
        RestfulParametes params = new RestfulParametes();
        params.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        RestfulOptions options = new RestfulOptions();
        options.setRestTimeout(1800000);
        options.setBodySize(Integer.MAX_VALUE);

        Map<String, String> param = new HashMap<>();
        param.put("appId", APPID);
        params.setParamMap(param);

        String url = "/rest/misaRa/svc-sysconfig/v1/license/domain/query";
        RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, params, options);
        LOGGER.warn("get currentDomains response:{}", response.getResponseContent());
        return String.valueOf(response.getResponseContent());
    }

    public List<InvRelationDataBean> getInvRelation() {
        // Returns the loaded list itself, or a new empty list when loading failed.
        return Optional.ofNullable(invRelationDataBeans).orElse(new ArrayList<>());
    }

    /**
     * Keeps the support types of every domain whose id occurs, case-insensitively, as a substring
     * of the licensed domain string. A ServiceException from the domain request is logged and
     * yields an empty list.
     */
    public List<SupportResTypes> getInvResType() {
        try {
            String currentDomain = getCurrentDomain();
            List<String> supportResTypeIdList = new ArrayList<>();
            List<SupportResTypes> supportResTypeList = new ArrayList<>();
            allResTypes.forEach(item -> {
                // This is a substring test, so a domainId of "ab" matches a domain string
                // containing "abc".
                if (currentDomain.toLowerCase(Locale.ENGLISH).contains(item.getDomainId().toLowerCase(Locale.ENGLISH))) {
                    if (item.getSupportResTypes().size() > 0) {
                        item.getSupportResTypes().forEach(resTypeItem -> {
                            // Tracking seen ids makes a type listed under several matching domains
                            // appear once, keeping the order of its first sighting.
                            if (!supportResTypeIdList.contains(resTypeItem.getResTypeId())) {
                                supportResTypeIdList.add(resTypeItem.getResTypeId());
                                supportResTypeList.add(resTypeItem);
                            }
                        });
                    }
                }
            });
            return supportResTypeList;
        } catch (ServiceException e) {
            LOGGER.error("Init Relation Json fail:", e);
            return new ArrayList<>();
        }
    }

    /**
     * 根据资源类型获取资源名称字段id名称
     */
    public String findResDevNameId(String resTypeId) {
        // resTypeId must be non-null. Returns "" when nothing matches or the file did not load.
        if (invResDevNameFields != null) {
            for (ResDevNameField value : invResDevNameFields) {
                if (resTypeId.equals(value.getResTypeId()) || resTypeId.equals(value.getResTypeName())) {
                    return value.getDevNameId();
                }
            }
        }
        return "";
    }

    /**
     * 根据资源类型获取资源实例关系
     */
    public InvRelationDataBean findInvRelation(String resTypeId) {
        // Returns a fresh empty bean instead of null when nothing matches or the file did not
        // load, so callers can use the result without a null check.
        if (invRelationDataBeans != null) {
            for (InvRelationDataBean value : invRelationDataBeans) {
                if (resTypeId.equals(value.getResTypeId()) || resTypeId.equals(value.getResTypeName())) {
                    return value;
                }
            }
        }
        return new InvRelationDataBean();
    }

    /**
     * 查询采集对象的资源类型
     */
    public List<String> findCollectorResType(String invResTypeId) {
        // Returns a new empty list on no match or a failed load.
        if (collectorResTypeBeans != null) {
            for (CollectorResType value : collectorResTypeBeans) {
                if (invResTypeId.equals(value.getResTypeId()) || invResTypeId.equals(value.getResTypeName())) {
                    return value.getCollectorResTypeId();
                }
            }
        }
        return new ArrayList<>();
    }
}

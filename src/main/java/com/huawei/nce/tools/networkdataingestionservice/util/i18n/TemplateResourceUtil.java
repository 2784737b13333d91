/*
 * Looks up a localized template name in key/value rows that CollectResourceMapper reads from the
 * database for one language. The public getTemplateName loads the zh_CN rows into an ordered JSON
 * object and, unless the language is zh_CN, also loads the en_US rows. The private getTemplateName
 * then picks a value from that object. Nothing is cached, so every call queries the database
 * again.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.i18n;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectResourceMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectI18nPO;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述: 模板多语的消息获取类
 *
 */
public final class TemplateResourceUtil {

    public static final String ZH_CN = "zh_CN";
    public static final String EN_US = "en_US";
    /**
     * logger
     */
    private static final Logger LOGGER = NICLogFactory.getLogger(TemplateResourceUtil.class);
    /**
     * Suffix for the fallback key, which is tried when the plain template key is absent.
     */
    private static final String DESC = ".DESC";

    private TemplateResourceUtil() {

    }

    /**
     * langType and template to get template name
     *
     * @param langType
     * @param template
     * @return
     */
    public static String getTemplateName(String langType, String template) {
        // The zh_CN rows are loaded on every call, before the language is checked.
        JSONObject propsZh = getPropertiesByResourceDir(ZH_CN);
        // current is zh
        if (ZH_CN.equalsIgnoreCase(langType)) {
            return getTemplateName(propsZh, template);
        }
        JSONObject propsEn = getPropertiesByResourceDir(EN_US);
        // current is en
        return getTemplateName(propsEn, template);
    }

    /**
     * jsonObj and template to get template name
     *
     * @param jsonObj
     * @param template
     * @return
     */
    private static String getTemplateName(JSONObject jsonObj, String template) {
        // Returns the plain key first. For template "T1", it tries "T1", then "T1.DESC", and gives
        // "" if neither key exists.
        if (jsonObj == null) {
            return "";
        }
        // plain key
        if (jsonObj.containsKey(template)) {
            return jsonObj.getString(template);
        }
        // key with the .DESC suffix
        if (jsonObj.containsKey(template + DESC)) {
            return jsonObj.getString(template + DESC);
        }
        // neither key exists
        return "";
    }

    /**
     * get PropertiesByResourceDir
     *
     * @param langType
     * @return
     */
    private static JSONObject getPropertiesByResourceDir(String langType) {
        if (StringUtils.isEmpty(langType)) {
            LOGGER.error("param is empty!");
            return new JSONObject();
        }
        // Each row becomes one key/value pair. A key that appears in several rows keeps the value
        // of the last row.
        List<CollectI18nPO> existResource = DaoHelper.getInstance().getMapper(CollectResourceMapper.class).getCollectResourceByLangType(langType);
        if (!CollectionUtil.isEmpty(existResource)) {
            // The true argument makes the object ordered, so keys keep the order of the rows.
            JSONObject jsonObj = new JSONObject(true);
            for (CollectI18nPO collectI18nPO : existResource) {
                jsonObj.put(collectI18nPO.getKey(), collectI18nPO.getValue());
            }
            return jsonObj;
        } else {
            // No rows gives an empty object, so the caller's lookups return "".
            return new JSONObject();
        }
    }
}

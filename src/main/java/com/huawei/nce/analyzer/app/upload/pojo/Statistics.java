/*
 * Holds a pair of descriptions bound by Jackson from the JSON keys zh and en. Unknown keys in the
 * input are ignored rather than failing deserialization.
 */
package com.huawei.nce.analyzer.app.upload.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * description class for statistics
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Statistics {
    /**
     * The field name differs from the JSON key, so this annotation maps the key zh onto zhDesc.
     */
    @JsonProperty("zh")
    private String zhDesc;

    @JsonProperty("en")
    private String enDesc;

    /**
     * get zhDesc description
     *
     * @return zhDesc description
     */
    public String getZhDesc() {
        return zhDesc;
    }

    /**
     * get enDesc description
     *
     * @return enDesc description
     */
    public String getEnDesc() {
        return enDesc;
    }

    @JsonProperty("zh")
    public void setZhDesc(String zhDesc) {
        this.zhDesc = zhDesc;
    }

    @JsonProperty("en")
    public void setEnDesc(String enDesc) {
        this.enDesc = enDesc;
    }
}

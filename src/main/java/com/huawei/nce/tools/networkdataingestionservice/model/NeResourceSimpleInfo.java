/*
 * Holds a compact description of a network element (name, IPv4 address, ids, type and version) as
 * JSON bound to private fields. Bean Validation limits lengths and forbids slash and backslash in
 * the text fields. No field has @NotNull, so each may be absent.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 *
 * 网元简单信息
 *
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeResourceSimpleInfo {
    @JsonProperty("neName")
    @Valid
    @Size(min = 1, max = 50)
    @Pattern(regexp = "^[^/\\\\]+$")
    private String neName = null;

    @Valid
    @Pattern(regexp = "((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))")
    @JsonProperty("neIp")
    private String neIp = null;

    @JsonProperty("neId")
    @Valid
    @Size(min=0, max=50)
    @Pattern(regexp = "^[^/\\\\]+$")
    private String neId = null;

    @JsonProperty("resId")
    @Valid
    @Size(min = 0, max=50)  @Pattern(regexp = "^[^/\\\\]+$")
    private String resId = null;

    @JsonProperty("neType")
    @Valid @Size(min = 1, max=50)  @Pattern(regexp = "^[^/\\\\]+$")
    private String neType = null;

    @JsonProperty("neVersion")
    @Valid
    @Size(min=1, max=50)
    @Pattern(regexp = "^[^/\\\\]+$")
    private String neVersion = null;

    @JsonProperty("neName")
    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    @JsonProperty("neIp")
    public String getNeIp() {
        return neIp;
    }

    public void setNeIp(String neIp) {
        this.neIp = neIp;
    }

    @JsonProperty("neId")
    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    @JsonProperty("resId")
    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    @JsonProperty("neType")
    public String getNeType() {
        return neType;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    @JsonProperty("neVersion")
    public String getNeVersion() {
        return neVersion;
    }

    public void setNeVersion(String neVersion) {
        this.neVersion = neVersion;
    }

}

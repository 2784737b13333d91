/*
 * A DbResource that always reports the resource name "VsiName" and holds a VSI name, a
 * MAC-learning value and an ME id from the JSON keys "vsiname", "mac_learn" and "meid".
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class VsiName extends DbResource
{
    @JsonProperty("vsiname")
    private String myVsiName;

    @JsonProperty("mac_learn")
    private String macLearn;

    @JsonProperty("meid")
    private String meId;

    /**
     * The accessors read and write myVsiName, the field bound to the JSON key "vsiname".
     */
    public String getVsiName()
    {
        return myVsiName;
    }

    public void setVsiName(String vsiName)
    {
        this.myVsiName = vsiName;
    }

    @Override
    public String getResourceName()
    {
        return "VsiName";
    }

    public String getMacLearn()
    {
        return macLearn;
    }

    @JsonProperty("mac_learn")
    public void setMacLearn(String macLearn)
    {
        this.macLearn = macLearn;
    }

    public String getMeId()
    {
        return meId;
    }

    @JsonProperty("meid")
    public void setMeId(String meId)
    {
        this.meId = meId;
    }
}

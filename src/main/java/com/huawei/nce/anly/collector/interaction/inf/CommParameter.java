/*
 * Jackson-bound form of a communication parameter entry, mapping each JSON property onto the field
 * of the same name through the annotated setters.
 */
package com.huawei.nce.anly.collector.interaction.inf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON properties are ignored instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommParameter {
    @JsonProperty("commParamId")
    private String commParamId = null;
    @JsonProperty("objectId")
    private String objectId = null;
    @JsonProperty("hostName")
    private String hostName = null;
    @JsonProperty("profileId")
    private String profileId = null;
    @JsonProperty("protocol")
    private String protocol = null;
    /**
     * Primitive int, so a JSON document without port leaves it at 0.
     */
    @JsonProperty("port")
    private int port;
    @JsonProperty("metaModelId")
    private String metaModelId = null;
    /**
     * Declared as Object, so Jackson fills it with whatever the JSON holds, such as a Map for an
     * object, a List for an array or a plain string or number; readers must check the type before
     * casting.
     */
    @JsonProperty("commParams")
    private Object commParams = null;

    /**
     * Getters follow bean naming, so serialization writes the same property names the annotations
     * declare.
     */
    public String getCommParamId()
    {
        return commParamId;
    }

    public String getObjectId()
    {
        return objectId;
    }

    public String getHostName()
    {
        return hostName;
    }

    public String getProfileId()
    {
        return profileId;
    }

    public String getProtocol()
    {
        return protocol;
    }

    public int getPort()
    {
        return port;
    }

    public String getMetaModelId()
    {
        return metaModelId;
    }

    public Object getCommParams()
    {
        return commParams;
    }

    @JsonProperty("commParamId")
    public void setCommParamId(String commParamId)
    {
        this.commParamId = commParamId;
    }

    @JsonProperty("objectId")
    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }

    @JsonProperty("hostName")
    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    @JsonProperty("profileId")
    public void setProfileId(String profileId)
    {
        this.profileId = profileId;
    }

    @JsonProperty("protocol")
    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    @JsonProperty("port")
    public void setPort(int port)
    {
        this.port = port;
    }

    @JsonProperty("metaModelId")
    public void setMetaModelId(String metaModelId)
    {
        this.metaModelId = metaModelId;
    }

    @JsonProperty("commParams")
    public void setCommParams(Object commParams)
    {
        this.commParams = commParams;
    }
}

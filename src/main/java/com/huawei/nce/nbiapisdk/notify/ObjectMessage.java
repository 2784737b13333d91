/*
 * Carries the body of a notification: topic, object type, version, operation and target as
 * strings, plus an untyped content value, each mapped to a JSON key by Jackson. Every member is a
 * plain field with a matching getter and setter. Nothing is derived or checked, and all fields
 * start as null.
 */
package com.huawei.nce.nbiapisdk.notify;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 通知消息对象<br>
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY,
getterVisibility = Visibility.NONE,
setterVisibility = Visibility.NONE)

public class ObjectMessage
{
    @Valid
    @JsonProperty("topic")
    private String topic = null;

    /**
     * Written under the hyphenated key object-type, unlike the Java name.
     */
    @Valid
    @JsonProperty("object-type")
    private String objectType = null;

    @Valid
    @JsonProperty("version")
    private String version = null;

    /**
     * Free text, and no set of allowed operations is checked here.
     */
    @Valid
    @JsonProperty("operation")
    private String operation = null;

    @Valid
    @JsonProperty("target")
    private String target = null;

    /**
     * Declared as Object, so on writing Jackson serialises whatever value is stored according to
     * its runtime type. On reading it becomes a map, list, string, number or boolean rather than a
     * specific bean.
     */
    @Valid
    @JsonProperty("content")
    private Object content = null;

    /**
     * topic
     * @return 返回 topic
     */
    @JsonProperty("topic")
    public String getTopic()
    {
        return topic;
    }
    

    /**
     * objectType
     * @return 返回 objectType
     */
    @JsonProperty("object-type")
    public String getObjectType()
    {
        return objectType;
    }
    

    /**
     * version
     * @return 返回 version
     */
    @JsonProperty("version")
    public String getVersion()
    {
        return version;
    }
    
    /**
     * operation
     * @return 返回 operation
     */
    @JsonProperty("operation")
    public String getOperation()
    {
        return operation;
    }

    /**
     * target
     * @return 返回 target
     */
    @JsonProperty("target")
    public String getTarget()
    {
        return target;
    }
    

    /**
     * content
     * @return 返回 content
     */
    @JsonProperty("content")
    public Object getContent()
    {
        return content;
    }
    

    /**
     *  topic
     * @param topic 对topic进行赋值
     */
    @JsonProperty("topic")
    public void setTopic(String topic)
    {
        this.topic = topic;
    }
    
    /**
     *  objectType
     * @param objectType 对objectType进行赋值
     */
    @JsonProperty("object-type")
    public void setObjectType(String objectType)
    {
        this.objectType = objectType;
    }
    
    /**
     *  version
     * @param version 对version进行赋值
     */
    @JsonProperty("version")
    public void setVersion(String version)
    {
        this.version = version;
    }
    
    /**
     *  operation
     * @param operation 对operation进行赋值
     */
    @JsonProperty("operation")
    public void setOperation(String operation)
    {
        this.operation = operation;
    }


    /**
     *  target
     * @param target 对target进行赋值
     */
    @JsonProperty("target")
    public void setTarget(String target)
    {
        this.target = target;
    }
    
    /**
     *  content
     * @param content 对content进行赋值
     */
    @JsonProperty("content")
    public void setContent(Object content)
    {
        this.content = content;
    }
}

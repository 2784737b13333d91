/*
 * Generic response pairing a payload with a success flag. Jackson serializes the fields through
 * @JsonProperty; the getters are @JsonIgnore, so they add no duplicate properties.
 */
package com.huawei.nce.anly.collector.run.util.mss;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class InvCalRsp<T> {

    @JsonProperty
    protected boolean result;

    @JsonProperty
    protected T data;

    public InvCalRsp(){
    }

    public InvCalRsp(T data, boolean result){
        this.data = data;
        this.result = result;
    }

    @JsonIgnore
    public T getData(){
        return data;
    }

    @JsonIgnore
    public boolean getResult(){
        return result;
    }

    /**
     * Fixed text, so logging never exposes the payload.
     */
    @Override
    public String toString(){
        return "InvCalRsp";
    }

}

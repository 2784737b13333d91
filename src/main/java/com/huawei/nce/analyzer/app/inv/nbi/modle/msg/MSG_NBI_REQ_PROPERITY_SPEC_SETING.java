/*
 * Carries a result code, a message text and a list of PropertySpecification model objects for a
 * property specification setting. toObject returns the list's contents as a new list.
 */
package com.huawei.nce.analyzer.app.inv.nbi.modle.msg;

import com.misara.cbb.sysconfig.module.PropertySpecification;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性规格设置消息
 */
public class MSG_NBI_REQ_PROPERITY_SPEC_SETING {
    /**
     * result starts at 1 and message at an empty string until a setter changes them.
     */
    private int result = 1;
    
    private String message = "";
    
    private List<PropertySpecification> response = new ArrayList<>();
    
    //将NBI对象转为模型对象列表
    public List<PropertySpecification> toObject() {
        // The copy is shallow: adding to or removing from the returned list leaves response alone,
        // but its elements are the same PropertySpecification objects. A null response throws
        // NullPointerException at size().
        List<PropertySpecification> proSpecList = new ArrayList<>(response.size());
        for (PropertySpecification dat : response) {
            proSpecList.add(dat);
        }
        return proSpecList;
    }
    
    public int getResult() {
        return result;
    }
    
    public String getMessage() {
        return message;
    }
    
    public List<PropertySpecification> getResponse() {
        return response;
    }
    
    public void setResult(int result) {
        this.result = result;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public void setResponse(List<PropertySpecification> response) {
        this.response = response;
    }
}

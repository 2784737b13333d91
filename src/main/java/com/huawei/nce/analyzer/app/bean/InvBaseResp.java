/*
 * Wraps a payload of any type as the data field of an InvResp response.
 */
package com.huawei.nce.analyzer.app.bean;

import com.huawei.nce.analyzer.app.vo.InvResp;

/**
 * 普通返回器
 *
 */
public class InvBaseResp<T> extends InvResp<T> {

    public InvBaseResp(T t){
        this.data=t;
    }
}

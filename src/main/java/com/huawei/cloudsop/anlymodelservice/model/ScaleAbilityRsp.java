package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * 规格接口响应类
 *
 */
@Data
public class ScaleAbilityRsp {
    /** 流数量 */
    private int flowNum;
}

package com.huawei.nce.analyzer.anlycommon.model;

import lombok.Getter;
import lombok.Setter;

/**
  * @Description: NE模块的开关状态
  **/
@Getter
@Setter
public class NeModuleEnableStatusEntity {
    //NE模块名称
    private String moduleName;

    //NE模块开启状态
    private boolean enableStatus;
}

package com.huawei.clouddragon.anlyissueservice.model;

import java.util.ArrayList;

/**
 * 告警参数配置列表: the parameters to update, in order.
 */
public class ConfigList extends ArrayList<ParamModel> {
    private static final long serialVersionUID = 1L;
}

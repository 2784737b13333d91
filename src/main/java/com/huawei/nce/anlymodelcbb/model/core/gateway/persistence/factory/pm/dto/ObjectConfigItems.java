/*
 * A list of ObjectConfigItem maps, used as the value type of ConfigQueryResp items.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import java.util.ArrayList;

public class ObjectConfigItems extends ArrayList<ObjectConfigItem> {
    private static final long serialVersionUID = 1131374734548784797L;
}

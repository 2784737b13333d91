/*
 * Declares two operations for ODAE group configuration: reading the configuration for a config
 * item name and writing a list of group models, each returning a response model.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.cloudsop.anlyidn5gservice.model.QueryConfigsResponseModel;
import com.huawei.cloudsop.anlyidn5gservice.model.RestCommonResponseModel;
import com.huawei.cloudsop.anlyidn5gservice.model.RestGroupModel;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public interface ODAEGroupInfoOperator {

    QueryConfigsResponseModel getODAEGroupInfo(String configItemName);

    RestCommonResponseModel putODAEGroupInfo(List<RestGroupModel> restConfigModelList);
}

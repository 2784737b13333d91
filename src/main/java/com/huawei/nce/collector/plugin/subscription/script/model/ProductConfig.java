/*
 * Root JAXB model of a productConfig document holding two product-type lookup tables, network and
 * scriptProtocol. Each table is resolved through ProductConfigItem.getTypeInConfigItem, which
 * returns a type string for a given product type.
 */
package com.huawei.nce.collector.plugin.subscription.script.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * telemetry脚本配置模型
 */
@XmlRootElement(name = "productConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductConfig {
    @XmlElement(name = "network")
    private ProductConfigItem network;

    @XmlElement(name = "scriptProtocol")
    private ProductConfigItem scriptProtocol;

    public ProductConfigItem getNetwork() {
        return network;
    }

    public ProductConfigItem getScriptProtocol() {
        return scriptProtocol;
    }

    public void setNetwork(ProductConfigItem network) {
        this.network = network;
    }

    public void setScriptProtocol(ProductConfigItem scriptProtocol) {
        this.scriptProtocol = scriptProtocol;
    }
}

/*
 * Holds one domain entry read from the domain template JSON: the keywords that select which
 * network elements may be collected, and the input and output plugin names. DomainTemplateRel
 * fills a map of these keyed by domain name.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.template;

import java.util.Set;

/**
 * domainAliasName 允许采集网元的关键字 inputPluginName 插件名称
 **/
public class DomainModel {
    private Set<String> domainAliasName;

    private String inputPluginName;

    private String outputPluginName;

    public Set<String> getDomainAliasName() {
        // Returns the stored set itself, so changes made through it affect the cached map built in
        // DomainTemplateRel.
        return domainAliasName;
    }

    public String getInputPluginName() {
        return inputPluginName;
    }

    public String getOutputPluginName() {
        return outputPluginName;
    }

    public void setDomainAliasName(Set<String> domainAliasName) {
        this.domainAliasName = domainAliasName;
    }

    public void setInputPluginName(String inputPluginName) {
        this.inputPluginName = inputPluginName;
    }

    public void setOutputPluginName(String outputPluginName) {
        this.outputPluginName = outputPluginName;
    }
}

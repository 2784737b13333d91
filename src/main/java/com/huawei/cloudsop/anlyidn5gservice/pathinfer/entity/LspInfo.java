/*
 * Jackson-mapped LSP record holding its role, its state and its hop list under the keys lsp-role,
 * lsp-state and hops.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.LspRole;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.LspState;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class LspInfo {
    @JsonProperty("lsp-role")
    private LspRole lspRole;

    @JsonProperty("lsp-state")
    private LspState lspState;

    /**
     * Null, not an empty list, when the hops key is absent; JSON order is kept. toString prints
     * the list through each HopInfo's own reflection toString.
     */
    @JsonProperty("hops")
    private List<HopInfo> hops;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public LspRole getLspRole() {
        return lspRole;
    }

    public LspState getLspState() {
        return lspState;
    }

    public List<HopInfo> getHops() {
        return hops;
    }

    @JsonProperty("lsp-role")
    public void setLspRole(LspRole lspRole) {
        this.lspRole = lspRole;
    }

    @JsonProperty("lsp-state")
    public void setLspState(LspState lspState) {
        this.lspState = lspState;
    }

    @JsonProperty("hops")
    public void setHops(List<HopInfo> hops) {
        this.hops = hops;
    }


}

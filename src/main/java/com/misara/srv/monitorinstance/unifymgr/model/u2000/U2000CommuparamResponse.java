package com.misara.srv.monitorinstance.unifymgr.model.u2000;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The communication parameters of NEs from the agent integration service.
 */
@Data
@NoArgsConstructor
public class U2000CommuparamResponse {
    @JsonProperty("MECommuParam")
    private List<MECommuParam> meCommuParam = new ArrayList<>();
}

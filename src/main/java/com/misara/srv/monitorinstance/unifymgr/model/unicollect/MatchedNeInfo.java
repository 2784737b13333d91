package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of the collection manager to a matched-NE query.
 */
@Data
@NoArgsConstructor
public class MatchedNeInfo {
    private List<MatchedNeModel> data = new ArrayList<>();
}

/*
 * Wraps a list of tagging records in a single mutable input field.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.kpitag.model;

import java.util.List;

public class SetAlgorithmDataMulti {
    private List<SetTaggingDataInput> input;

    public List<SetTaggingDataInput> getInput() {
        return input;
    }

    public void setInput(List<SetTaggingDataInput> input) {
        this.input = input;
    }
}

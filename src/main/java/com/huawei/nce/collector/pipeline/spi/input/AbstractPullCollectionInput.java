/*
 * Base for pull-style collection inputs; it fixes getInputType to PULL and leaves all other
 * behaviour to AbstractCollectionInput and its subclasses.
 */
package com.huawei.nce.collector.pipeline.spi.input;

import com.huawei.nce.collector.pipeline.api.AbstractCollectionInput;
import com.huawei.nce.collector.pipeline.model.InputPluginType;

/**
 * AbstractPullCollectionInput
 *
 */
public abstract class AbstractPullCollectionInput extends AbstractCollectionInput {
    /**
     * getInputType
     *
     * @return input type
     */
    @Override
    public InputPluginType getInputType() {
        return InputPluginType.PULL;
    }
}

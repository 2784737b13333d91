package com.huawei.nce.collector.pipeline.spi.subscription;

import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.mdt.SubscriptionCapabilitySupport;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.subscription.DestinationGroup;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionModel;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionRequest;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionResult;

import java.util.List;

/**
 * For the subscription plugin, you can subscribe to and decode the subscription data.
 *
 */
public abstract class AbstractCollectionSubscription implements ICollectionPlugin {
    /**
     * Plugin type.
     *
     * @return PipelinePluginType
     */
    @Override
    public final PipelinePluginType getPluginType() {
        // Final, so no subscription plugin can report a different type. The pipeline always treats
        // any subclass as a SUBSCRIPTION plugin, whatever else it implements for creating,
        // deleting or querying subscriptions.
        return PipelinePluginType.SUBSCRIPTION;
    }

    /**
     * Get model support information.
     *
     * @return CollectionModelSupport
     */
    public abstract CollectionModelSupport getModelSupport();

    /**
     * Get subscription support information.
     *
     * @return SubscriptionCapabilitySupport
     */
    public abstract SubscriptionCapabilitySupport getSubscriptionCapabilitySupport();

    /**
     * Create subscription
     *
     * @param pluginContext pluginContext
     * @param subscriptionRequest subscriptionRequest
     * @return SubscriptionResult
     */
    public abstract SubscriptionResult createSubscription(PipelinePluginContext pluginContext,
                                                          SubscriptionRequest subscriptionRequest);

    /**
     * Cancel subscription
     *
     * @param pluginContext pluginContext
     * @param subscriptionObject subscriptionObject object
     * @return SubscriptionResult
     */
    public abstract SubscriptionResult deleteSubscription(PipelinePluginContext pluginContext,
                                                          SubscriptionRequest subscriptionObject);

    /**
     * Update destination group.
     *
     * @param pluginContext pluginContext
     * @param oldDestinationGroup The group currently registered on the North Interface, with the prefix excluded.
     * @param newDestinationGroup The destination group to be registered on the North Interface, excluding the prefix.
     * @return SubscriptionResult SUCCESS or FAIL
     */
    public abstract SubscriptionResult updateDestinationGroup(PipelinePluginContext pluginContext,
                                                              DestinationGroup oldDestinationGroup,
                                                              DestinationGroup newDestinationGroup);

    /**
     * When the subscriptionID (client_id) is not null, query the subscription information of the specified client ID.
     * When the subscriptionID (client_id) is null, query all subscription information.
     *
     * @param pluginContext pluginContext
     * @param subscriptionId subscriptionId
     * @return subscription information list
     */
    public abstract List<SubscriptionModel> querySubscription(PipelinePluginContext pluginContext,
                                                              String subscriptionId);

    /**
     * delete sensor paths
     *
     * @param pluginContext pluginContext
     * @param subscriptionObject subscriptionObject
     * @return delete sensor paths result
     */
    public abstract SubscriptionResult deleteSensorPaths(PipelinePluginContext pluginContext,
                                                         SubscriptionRequest subscriptionObject);
}

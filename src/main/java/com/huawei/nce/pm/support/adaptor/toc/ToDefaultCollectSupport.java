/*
 * Default adaptor that answers a support query in two steps: the mapper expands the query into
 * collect support parameters, then the support action judges that list against the collection
 * support service. All three collaborators are final and fixed at construction.
 */
package com.huawei.nce.pm.support.adaptor.toc;

import com.huawei.nce.pm.support.adaptor.toc.action.AllMatchSupportAction;
import com.huawei.nce.pm.support.adaptor.toc.action.SupportAction;
import com.huawei.nce.pm.support.collect.CollectSupportService;
import com.huawei.nce.pm.support.model.SupportParam;

import java.util.List;

public class ToDefaultCollectSupport implements ToCollectSupportAdaptor {

    private final ToCollectModelMapper toCollectModelMapper;

    private final CollectSupportService collectSupportService;

    private final SupportAction supportAction;

    /**
     * When no action is given, the all-match action is used.
     */
    public ToDefaultCollectSupport(ToCollectModelMapper toCollectMapper,
            CollectSupportService collectSupportService) {
        this(toCollectMapper, collectSupportService, new AllMatchSupportAction());
    }

    public ToDefaultCollectSupport(ToCollectModelMapper toCollectModelMapper,
            CollectSupportService collectSupportService, SupportAction supportAction) {
        this.toCollectModelMapper = toCollectModelMapper;
        this.collectSupportService = collectSupportService;
        this.supportAction = supportAction;
    }

    @Override
    public boolean isSupport(SupportParam supportParam) {
        List<SupportParam> collectSupportParams = toCollectModelMapper.toCollectSupportData(supportParam);
        // The mapped list goes to the action unchanged together with the service, and the action's
        // verdict is returned as the answer.
        return supportAction.isSupport(collectSupportParams, collectSupportService);
    }

}

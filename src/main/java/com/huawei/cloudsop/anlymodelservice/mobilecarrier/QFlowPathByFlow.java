/*
 * Extracts flow ids from a text filter and queries the paths of those flows through the inherited
 * queryFlowPathsByResource.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.google.common.annotations.VisibleForTesting;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathResp;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashSet;
import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * 根据流ID查询流路径
 */
@Service
public class QFlowPathByFlow extends AbstractFlowPath {
    private static final Logger LOGGER = LoggerFactory.getLogger(QFlowPathByFlow.class);

    @Override
    public MultiFlowPathResp queryFlowPathsByResource(MultiFlowPathReq multiFlowPathReq) {
        return queryFlowPathsByResource(multiFlowPathReq, subStringFlowIds(multiFlowPathReq.getFilter()));
    }

    @VisibleForTesting
    Set<String> subStringFlowIds(String filter) {
        Set<String> ids = new HashSet<>();
        // Everything from the first "id" onward is split on "id". Each piece is stripped of
        // operators, quotes, brackets and flow prefixes, and empty pieces are dropped. Example:
        // q(Flow.id=="a1"||Flow.id=="b2") gives the pieces "", =="a1"||Flow. and =="b2"), which
        // yield a1 and b2. A filter without "id" makes substring(-1) throw
        // StringIndexOutOfBoundsException.
        String[] idArray = filter.substring(filter.indexOf("id")).split("id");
        for (String idStr : idArray) {
            // GtpFlow. and SctpFlow. are removed before Flow.; in the other order Gtp or Sctp
            // would be left in the id.
            idStr = idStr.replaceAll("==", "")
                    .replace(" ", "")
                    .replace("GtpFlow.", "")
                    .replace("SctpFlow.", "")
                    .replace("Flow.", "")
                    .replace("\"", "")
                    .replace("'", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace("||", "");
            if (AnlyStringUtils.isNotEmpty(idStr)) {
                ids.add(idStr);
            }
        }
        return ids;
    }
}

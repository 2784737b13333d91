package com.huawei.nce.pm.support.adaptor.data.load;

import java.util.List;

/**
 * Pages in relation rows. LegacyDataCacheLoader passes 1 as the first start index and stops on a
 * null or short page.
 */
public interface SupportDataLoader {

    /**
     * get period group relations by start index and page size.
     *
     * @param startIndex start index
     * @param pageSize   page size
     * @return list of period group relation
     */
    List<PeriodGroupRelation> getPeriodGroupRelations(int startIndex, int pageSize);

    /**
     * get device version relations by start index and page size.
     *
     * @param startIndex start index
     * @param pageSize   page size
     * @return list of match device version.
     */
    List<MatchDeviceVersion> getMatchDeviceVersion(int startIndex, int pageSize);
}

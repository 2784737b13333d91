/*
 * Turns one spreadsheet row of the topology link import template into a TopologyLink entity,
 * mapping numbered choice cells such as "1." or "2." to fixed keywords and building a display name
 * when none is given. Callers can check the template type with assertFileResourceType and get the
 * nine-column width from getColumnNum; a row whose nine cells are all empty yields null.
 */
package com.huawei.nce.analyzer.app.sbi.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.app.monitorinstance.pon.mgr.inf.RootEntity;
import com.huawei.nce.analyzer.app.sbi.model.TopologyLink;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;

/**
 * TopologyLink模型使用的文件解析匹配业务类
 *
 */
public final class TopologyLinkFileAnalysis extends FileAnalysis {
    /**
     * zend在表格中的列位置
     */
    private static final int ZEND_NUM = 8;

    /**
     * 文件中的列数
     */
    private static final int COLUMN_NUM = 9;

    @Override
    public <T extends RootEntity> T analysisToResource(Row row, int rowNum) {
        int emptyNum = FileUtil.opinionEmpty(row, COLUMN_NUM);
        if (emptyNum == COLUMN_NUM) {
            return null;
        }
        TopologyLink topologyLink = new TopologyLink();
        topologyLink.setRowIndex(rowNum);
        topologyLink.setImportType(importTypeMapper(FileUtil.getCellValue(row, 0)));
        topologyLink.setLinktype(linkTypeMapper(FileUtil.getCellValue(row, 2)));
        topologyLink.setAendme(FileUtil.getCellValue(row, 3));
        topologyLink.setAip(FileUtil.getCellValue(row, 4));
        topologyLink.setAend(FileUtil.getCellValue(row, 5));
        topologyLink.setZendme(FileUtil.getCellValue(row, 6));
        topologyLink.setZip(FileUtil.getCellValue(row, 7));
        topologyLink.setZend(FileUtil.getCellValue(row, ZEND_NUM));

        String tmpShowname = FileUtil.getCellValue(row, 1);
        if (StringUtils.isEmpty(tmpShowname)) {
            // The default name joins both ends as A-node(A-port)-Z-node(Z-port), e.g. cells NE1,
            // 1/0/1, NE2, 2/0/1 give "NE1(1/0/1)-NE2(2/0/1)"; the IP cells in columns 4 and 7 are
            // left out.
            tmpShowname = topologyLink.getAendme() + "(" + topologyLink.getAend() + ")-"
                + topologyLink.getZendme() + "(" + topologyLink.getZend() + ")";
        }
        topologyLink.setShowName(tmpShowname);

        topologyLink.setSource("user");
        // Unchecked cast, so the caller's T must accept a TopologyLink or the assignment fails at
        // the call site.
        return (T) topologyLink;
    }

    @Override
    public int getColumnNum() {
        return COLUMN_NUM;
    }

    private static String linkTypeMapper(String key) {
        // Only the leading choice number is matched, so "1. anything" gives L2Link; text without a
        // known prefix passes through unchanged.
        if (key.startsWith("1.")) {
            return "L2Link";
        }
        if (key.startsWith("2.")) {
            return "IPLink";
        }
        return key;
    }

    private static String importTypeMapper(String key) {
        if (key.startsWith("1.")) {
            return "create";
        }
        if (key.startsWith("2.")) {
            return "update";
        }
        if (key.startsWith("3.")) {
            return "delete";
        }
        return key;
    }

    @Override
    public void assertFileResourceType(String fileResourceType) throws ServiceException {
        // Any other template name, null included, is rejected with code 400 under the
        // error_file_template key.
        if (!"TopologyLink".equals(fileResourceType)) {
            throw new ServiceException("error_file_template", 400);
        }
    }

    /**
     * 单独校验导入文件
     *
     * @param meMap 导入的数据
     * @return true/false
     *
     */
    @Override
    public boolean checkFileData(Map<String, Object> meMap) {
        return true;
    }
}

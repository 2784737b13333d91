/*
 * Carries one rule of a role policy and checks it before use. checkParam validates the fields in a
 * fixed order (device type, keyword, relation, role) and stops at the first failure with a
 * ServiceException coded 1032004 and HTTP status 400. Device type and keyword are comma-separated
 * lists checked item by item by checkArrStr, while relation and role must appear in the lists
 * Constants supplies.
 */
package com.huawei.nce.analyzer.app.bean;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.util.Constants;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * 角色策略参数
 *
 */
public class PolicyEntity {

    //角色
    private String role;

    //设备类型
    private String devType;

    //关键字
    private String keyWord;

    //关系
    private String relation;

    public void checkParam() throws ServiceException {
        //1 设备类型
        checkArrStr(devType, "[a-zA-Z0-9 \\-\\_\\(\\)]{1,36}");
        //2 关键字
        checkArrStr(keyWord, "[a-zA-Z0-9 \\-\\_\\(\\)]{1,64}");

        //3 关系
        if (!Constants.getRelations().contains(relation)) {
            ServiceException e = new ServiceException("1032004", "invalid relation:" + relation);
            e.setHttpCode(400);
            throw e;
        }

        //4 角色
        if (!Constants.getRoles().contains(role)) {
            ServiceException e = new ServiceException("1032004", "invalid role:" + role);
            e.setHttpCode(400);
            throw e;
        }
    }

    private boolean isEmpty(String param) {
        return param == null || param.isEmpty();
    }

    /**
     * Skips null or empty input, so device type and keyword are optional. Otherwise the
     * NFKC-normalized text is split on commas and each trimmed item must match reg in full; for
     * example "AR, S5700(x)" passes, while "AR,,S" fails because the empty middle item is shorter
     * than one character. String.split drops trailing empty items, so "AR," passes.
     */
    private void checkArrStr(String arr, String reg) throws ServiceException {
        if (isEmpty(arr)) {
            return;
        }
        String arr1 = Normalizer.normalize(arr, Normalizer.Form.NFKC);
        Pattern p = Pattern.compile(reg);
        String[] splitArr = arr1.split(",");
        for (String a : splitArr) {
            if (!p.matcher(a.trim()).matches()) {
                ServiceException e = new ServiceException("1032004", "invalid param:" + arr1);
                e.setHttpCode(400);
                throw e;
            }
        }
    }

    public String getRole() {
        return role;
    }

    public String getDevType() {
        return devType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getRelation() {
        return relation;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}

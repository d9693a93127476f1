/*
 * Holds a card's total and remaining usage, an unclaimed-package flag string and a list of
 * QueryFlowPkgResponese.CUFlowPkgInfo records.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import java.io.Serializable;
import java.util.List;

//联通卡信息
public class CUCardInfo  implements Serializable {

    /**
     * The fields are camelCase, but the accessors use the same snake_case names as
     * QueryFlowPkgResponese, so code written against that response's getters also reads this
     * class; for example, getCurrent_total returns currentTotal.
     */
    public  String currentTotal;
    public  String is_exist_unclaimed_pkg;
    public String leftUsage;
    public List<QueryFlowPkgResponese.CUFlowPkgInfo> pkgInfo;


    public String getCurrent_total() {
        return currentTotal;
    }

    public String getIs_exist_unclaimed_pkg() {
        return is_exist_unclaimed_pkg;
    }

    public String getLeft_usage() {
        return leftUsage;
    }

    public List<QueryFlowPkgResponese.CUFlowPkgInfo> getPkg_info() {
        return pkgInfo;
    }

    public void setCurrent_total(String currentTotal) {
        this.currentTotal = currentTotal;
    }

    public void setIs_exist_unclaimed_pkg(String is_exist_unclaimed_pkg) {
        this.is_exist_unclaimed_pkg = is_exist_unclaimed_pkg;
    }

    public void setLeft_usage(String leftUsage) {
        this.leftUsage = leftUsage;
    }

    public void setPkg_info(List<QueryFlowPkgResponese.CUFlowPkgInfo> pkgInfo) {
        this.pkgInfo = pkgInfo;
    }
}

/*
 * Serializable holder for a list of integer function codes, read and replaced as a whole through
 * its getter and setter.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

public class FunctionListBean implements Serializable {
    private List<Integer> functions;

    public List<Integer> getFunctions() {
        return functions;
    }

    public void setFunctions(List<Integer> functions) {
        this.functions = functions;
    }

}

/*
 * Builds bottom-list entries from a name and an int id, with an optional selected flag or image
 * value; name, select and img go through inherited setters.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import com.belvirex.lib_common_ui.bean.BottomListBean;

public class RingTypeBean extends BottomListBean {

    /**
     * The id lives in this class, and getId and setId are overridden to use it instead of the
     * parent's.
     */
    private int id;

    public RingTypeBean(String name, int id) {
        setName(name);
        setId(id);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public RingTypeBean(String name, int id, boolean select) {
        setName(name);
        setSelect(select);
        setId(id);
    }

    /**
     * Argument order is name, image, id; swapping the two ints still compiles, because both are
     * int.
     */
    public RingTypeBean(String name, int img, int id) {
        setName(name);
        setId(id);
        setImg(img);
    }
}

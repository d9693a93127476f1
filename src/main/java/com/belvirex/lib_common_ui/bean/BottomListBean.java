/*
 * Plain data for one row of a bottom list sheet, with a getter and setter per field and no other
 * logic. Each full constructor fills either the int id or the string id and leaves the other at
 * its default, 0 or null. A reader must therefore know which form the list was built with, since a
 * 0 id or null idStr may just mean the other constructor was used.
 */
package com.belvirex.lib_common_ui.bean;

/**
 * 底部列表弹窗的一项：id（整数或字符串）、显示名、是否选中、图标资源（0 表示无图标）。
 */
public class BottomListBean {
    private int id;
    /** 字符串形式的 id（服务端字典值） */
    private String idStr;
    private String name;
    private boolean select;
    private int img;

    public BottomListBean() {
    }

    public BottomListBean(int id, String name, boolean select, int img) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.img = img;
    }

    public BottomListBean(String idStr, String name, boolean select, int img) {
        this.idStr = idStr;
        this.name = name;
        this.select = select;
        this.img = img;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}

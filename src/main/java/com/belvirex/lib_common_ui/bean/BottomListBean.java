package com.belvirex.lib_common_ui.bean;

/**
 * 底部列表弹窗的一项：id、显示名、是否选中、图标资源（0 表示无图标）。
 */
public class BottomListBean {
    private int id;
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

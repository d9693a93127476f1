package com.belvirex.qiaoanzhilian.ali.view.main_page.request;

/**
 * The "page" object of the paged list requests: how many rows (sent as pageSize, the name the
 * device-list service's PageInfo uses for the same endpoints), starting after the row key the
 * previous page ended on (empty for the first page).
 */
public class PageRequestInfo {
    private String nextStartRowKey;
    private int pageSize;

    public PageRequestInfo() {
    }

    public PageRequestInfo(String nextStartRowKey, int pageSize) {
        this.nextStartRowKey = nextStartRowKey;
        this.pageSize = pageSize;
    }

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    public void setNextStartRowKey(String nextStartRowKey) {
        this.nextStartRowKey = nextStartRowKey;
    }

    public int getSize() {
        return pageSize;
    }

    public void setSize(int size) {
        this.pageSize = size;
    }
}

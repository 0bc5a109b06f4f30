package com.beltezo.android.mobilepaysdk.model.post;

/**
 * Paging of a trip-record request: page number and rows per page.
 */
public class QrcodeRecordsData {

    private int page;

    private int row;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}

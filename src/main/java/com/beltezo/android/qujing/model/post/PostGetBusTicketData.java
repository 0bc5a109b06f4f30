/*
 * Paging payload that starts at page 1 with 10 rows.
 */
package com.beltezo.android.qujing.model.post;

public class PostGetBusTicketData {

    public int page = 1;
    public int row = 10;

}

/*
 * Paging fields: page number and size, totals, and a has-next flag.
 */
package com.brivator.netclient.model.base;

public class PageBaseInfo {
    public int PageNumber;
    public int PageSize;
    public int TotalCount;
    public int TotalPage;
    public boolean HasNextPage;
}

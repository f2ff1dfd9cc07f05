package com.galralin.cartwash.utils;

import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Shows a paged request's progress: the first page of a list, when not pulled, in the list's
 * empty layout; a pull-to-refresh and a further page in the refresh layout.
 */
public class HttpUtils {
    private EmptyLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;

    public HttpUtils(EmptyLayout emptyLayout, SmartRefreshLayout refreshLayout) {
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
    }

    /** Before a request. */
    public void loding(int page, boolean isRefresh) {
        if (page == 1 && !isRefresh) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
    }

    /** An answer came. */
    public void hideLoding(int page, boolean isRefresh) {
        finish(page, isRefresh, true);
        if (page == 1) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    /** The request failed, or its answer was not "0". */
    public void error(int page, boolean isRefresh) {
        finish(page, isRefresh, false);
        if (page == 1 && !isRefresh) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /** The page came back empty: no data at all on the first page, else the end of the list. */
    public void noDataMore(int page, boolean isRefresh) {
        if (page == 1) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void finish(int page, boolean isRefresh, boolean success) {
        if (page == 1 && isRefresh) {
            refreshLayout.finishRefresh(success);
        } else if (page > 1) {
            refreshLayout.finishLoadMore(success);
        }
    }
}

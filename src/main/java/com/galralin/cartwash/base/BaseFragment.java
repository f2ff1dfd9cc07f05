package com.galralin.cartwash.base;

import android.support.v4.app.Fragment;

/**
 * Base of the pager fragments: isVisible follows whether the page is shown to the user, and
 * lazyLoad runs each time it becomes shown, so a page loads its data only when it is first seen.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}

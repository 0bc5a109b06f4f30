package com.beltezo.android.http.finder;

/**
 * Receives a finished request of type findType, with the reply model.
 */
public interface FinderCallBack {

    void onFindDataCallBack(int findType, Object model);

    void onFailedCallBack(int findType, Object model);
}

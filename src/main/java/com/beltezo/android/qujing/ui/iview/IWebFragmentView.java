/*
 * Implemented by WebFragment, which loads the received news URL or a fallback page.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonNewsUrlModel;

public interface IWebFragmentView {
    void getNewsUrlSuccess(JsonNewsUrlModel result);
    void getNewsUrlFailed(String error);
}

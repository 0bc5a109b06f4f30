/*
 * A single no-argument callback signalling that a name change went through.
 */
package com.beltezo.android.qujing.ui.iview;

public interface IChangeNameView {

    void onChanged();
}

/*
 * An ArrayAdapter base that builds a LayoutInflater from the context for subclasses. It also
 * offers getString helpers that resolve resources through the adapter's context.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

public class PBBaseAdapter<T> extends ArrayAdapter<T> {

    /**
     * Built in both constructors, so subclasses can inflate rows without fetching an inflater
     * themselves.
     */
    protected LayoutInflater inflater;

    public PBBaseAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        inflater = LayoutInflater.from(context);
    }

    public PBBaseAdapter(Context context, int textViewResourceId, List<T> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
    }

    public String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getContext().getResources().getString(resId, formatArgs);
    }

}

/*
 * Vertical container that turns a list of LostInfo into stacked LostInfoItemView rows, one for
 * each entry, each full width and as tall as its content.
 */
package com.beltezo.android.qujing.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.beltezo.android.qujing.bean.LostInfo;

import java.util.List;

public class LostInfoView extends LinearLayout {

    public LostInfoView(Context context) {
        super(context);
        init();
    }

    public LostInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LostInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 将当前的view进行初始化操作
     */
    void init()
    {
        // Vertical orientation makes the rows stack; a parent that adds this view with its own
        // layout params replaces the ones set here.
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 将遗失物品的列表可视化
     * @param list 遗失物品的列表
     */
    public void setDatas(List<LostInfo> list)
    {
        // A null or empty list adds nothing and leaves any existing rows in place.
        if(list == null || list.size() == 0)
        {
            return;
        }
        // Rows are appended, so a second call adds to the rows already shown rather than replacing
        // them.
        for(LostInfo info : list)
        {
            LostInfoItemView itemView = new LostInfoItemView(getContext());
            itemView.setLostInfo(info);
            itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(itemView);
        }
    }
}

/*
 * Rotates a list of notices through a TextSwitcher, changing the shown notice every five seconds
 * and looping back to the first. setData resets the position, copies the list, shows the first
 * notice and posts the Runnable on Session.mHandler; the Runnable advances index and posts itself
 * again each time. A click reports both the index and the Notice at that index through
 * onItemClickListener. destroy takes the Runnable off the handler and drops the list and the
 * switcher.
 */
package com.beltezo.android.qujing.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.Notice;
import com.beltezo.android.qujing.common.Session;

import java.util.ArrayList;
import java.util.List;

public class MainNoticeView extends LinearLayout {

    /**
     * Milliseconds between notice changes.
     */
    private static final int FREQUENCY = 5000;
    /**
     * TextSwitcher: 系统的公告
     */
    public TextSwitcher noticeView;


    private List<Notice> datas;
    private onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public MainNoticeView(Context context) {
        super(context);
        init();
    }

    public MainNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        inflate(getContext(), R.layout.view_main_notice, this);
        // The switcher is looked up by id only after the layout has been inflated into this view,
        // which is why inflate must come first.
        noticeView = findViewById(R.id.notice_text);
        // The switcher gets its TextViews from this factory: single-line, 14sp black text
        // ellipsized at the end.
        noticeView.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                t.setTextColor(Color.BLACK);
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setSingleLine();
                return t;
            }
        });

        noticeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no notices set there is no item on screen, and the click is ignored.
                if (listener == null || datas == null || datas.isEmpty()) {
                    return;
                }
                listener.onItemClick(index);
                // Both callbacks receive the item on screen.
                listener.onItemContent(datas.get(index));
            }
        });
    }

    public void setData(List<Notice> list) {
        // 重新设置数据前停止已有的定时任务
        Session.mHandler.removeCallbacks(runnable);
        // Back to the first notice; the list is cleared and refilled in place.
        index = 0;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.clear();
        // With null or empty input no timer runs, and clicks are then ignored by the check in the
        // listener.
        if (list != null && list.size() > 0) {
            datas.addAll(list);
            start();
        }

    }

    /**
     * Index into datas of the notice on screen, shared by showContent, the Runnable and the click
     * listener.
     */
    private int index = 0;

    /**
     * 启动定时器
     */
    void start() {
        // The first notice shows immediately, and the first change comes FREQUENCY ms later.
        showContent();
        Session.mHandler.postDelayed(runnable, FREQUENCY);
    }

    /**
     * 定时任务执行的操作
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            index++;
            // Wraps to 0 after the last notice: with two notices index goes 0, 1, 0, 1.
            if (index == datas.size()) {
                index = 0;
            }
            showContent();
            // Reposts itself, so the loop runs until removeCallbacks is called.
            Session.mHandler.postDelayed(this, FREQUENCY);
        }
    };

    /**
     * 将要显示的数据显示在noticeView中
     */
    void showContent() {
        // The title is shown when it is non-empty; otherwise the content is shown.
        if (datas.get(index).title != null && !TextUtils.isEmpty(datas.get(index).title)) {
            noticeView.setText(datas.get(index).title);
        } else {
            noticeView.setText(datas.get(index).content);
        }
    }

    /**
     * 停止定时器并清空数据
     */
    public void destroy() {
        index = 0;
        // The callback is removed before datas is nulled, so a pending tick cannot run on a null
        // list.
        Session.mHandler.removeCallbacks(runnable);
        noticeView = null;
        if (datas != null) {
            datas.clear();
        }
        datas = null;
    }

    /**
     * Click callbacks: one receives the position and the other the Notice at that position.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
        void onItemContent(Notice notice);
    }
}

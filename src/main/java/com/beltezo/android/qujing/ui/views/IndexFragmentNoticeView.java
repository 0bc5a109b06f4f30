/*
 * Shows a list of notices one at a time in a TextSwitcher, moving to the next one every five
 * seconds and looping back to the first. setData stops any pending tick, copies the list, shows
 * the first notice and posts the Runnable on Session.mHandler. Each time the Runnable runs it
 * advances index, wraps it to 0 at the end and posts itself again. A click on the switcher hands
 * the current index to the listener. destroy takes the Runnable off the handler; without it the
 * Runnable keeps rescheduling itself.
 */
package com.beltezo.android.qujing.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.Notice;
import com.beltezo.android.qujing.common.Session;

import java.util.ArrayList;
import java.util.List;

public class IndexFragmentNoticeView extends LinearLayout {

    /**
     * Delay in milliseconds between notice changes, so 5000 gives one change every five seconds.
     */
    private static final int FREQUENCY = 5000;
    /**
     * TextSwitcher: 系统的公告
     */
    @BindView(R.id.notice_text)
    public TextSwitcher noticeView;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Copy of the notices being rotated; setData creates it on first use and destroy sets it to
     * null.
     */
    private List<Notice> datas;
    private onTextSwitcherItemClick listener;

    public onTextSwitcherItemClick getListener() {
        return listener;
    }

    public void setListener(onTextSwitcherItemClick listener) {
        this.listener = listener;
    }

    public IndexFragmentNoticeView(Context context) {
        super(context);
        init();
    }

    public IndexFragmentNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexFragmentNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 加载数据之初始化操作
     */
    void init()
    {
        // The layout is inflated into this view itself, so bind must come after it for the
        // @BindView ids to be found.
        inflate(getContext(), R.layout.view_notice, this);
        ButterKnife.bind(this);

        ivRight.setVisibility(VISIBLE);
        // The factory builds the TextViews the switcher alternates between; each is single-line,
        // 14sp black text cut off with an ellipsis at the end.
        noticeView.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                t.setTextColor(Color.BLACK);
                t.setSingleLine();
               return t;
            }
        });

        noticeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click is dropped; index is the position of the notice
                // currently on screen.
                if(listener ==null  ){
                    return;
                }
                listener.onItemClick(index);
            }
        });
    }

    public void setData(List<Notice> list)
    {
        // 重新设置数据前停止已有的定时任务
        Session.mHandler.removeCallbacks(runnable);
        // Rotation restarts from the first notice, and the list is cleared and refilled in place
        // rather than replaced.
        index = 0;
        if(datas == null)
        {
            datas = new ArrayList<>();
        }
        datas.clear();
        // A null or empty list leaves the last shown text in place with no timer running.
        if(list != null && list.size() >0)
        {
            datas.addAll(list);
            start();
        }

    }


    /**
     * Position in datas of the notice on screen; setData and destroy reset it and the Runnable
     * advances it.
     */
    private int index = 0;

    /**
     * 启动定时器
     */
    void start()
    {
        // The first notice appears at once, and the Runnable only takes over after FREQUENCY ms.
        showContent();
        Session.mHandler.postDelayed(runnable, FREQUENCY);
    }

    /**
     * 定时任务执行的操作
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run()
        {
            // Wraps around at the end: with three notices index runs 0, 1, 2, 0.
            index++;
            if(index== datas.size())
            {
                index = 0;
            }
            showContent();
            // Posting itself again keeps the rotation going until removeCallbacks is called.
            Session.mHandler.postDelayed(this, FREQUENCY);
        }
    };

    /**
     * 将要显示的数据显示在noticeView中
     */
    void showContent()
    {
        // The title takes priority; content is shown only when the title is null or empty.
        if(datas.get(index).title != null && !TextUtils.isEmpty(datas.get(index).title))
        {
            noticeView.setText(datas.get(index).title);
        } else
        {
            noticeView.setText(datas.get(index).content);
        }
    }

    /**
     * 停止定时器并清空数据
     */
    public void destroy()
    {
        // The Runnable is taken off the handler before the list is dropped, so no pending tick
        // runs against a null datas.
        index = 0;
        Session.mHandler.removeCallbacks(runnable);
        noticeView = null;
        if (datas != null)
        {
            datas.clear();
        }
        datas = null;
    }

    /**
     * Callback for taps on the notice, given the index of the notice on screen.
     */
    public interface onTextSwitcherItemClick{
        void onItemClick(int position);
    }
}

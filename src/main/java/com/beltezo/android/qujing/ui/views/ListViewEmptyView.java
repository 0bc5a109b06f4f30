/*
 * Placeholder for a list that switches between four looks: a spinning loading state, an empty or
 * error state with an image and message, an optional refresh button, and hidden. viewType records
 * the current state. A click on the whole view reaches an OnNodataClick callback only while the
 * state is NO_DATA. The ListView constructor also adds the placeholder to the list's parent so
 * that it fills that parent.
 */
package com.beltezo.android.qujing.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

/**
 *
 * 说明:列表数据加载中、为空或出错时显示的占位视图
 */

public class ListViewEmptyView extends LinearLayout {
    /**
     * 加载中叠加图
     */
    private ProgressWheel loading;
    /**
     * 提示信息
     */
    private TextView message;
    /**
     * 显示的图片
     */
    private ImageView image;
    /**
     * 刷新按钮
     */
    private TextView refreshBtn;
    /**
     * State codes kept in viewType; only NO_DATA lets a click on the view reach OnNodataClick.
     */
    private static final int HIDEN = 1;
    private static final int LOADING = 2;
    private static final int NO_DATA = 3;

    /**
     * Starts as LOADING because both init methods start the wheel spinning.
     */
    private int viewType = LOADING;

    public ListViewEmptyView(Context context) {
        super(context);
        init(context);
    }

    public ListViewEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewEmptyView(Activity context, ListView lv) {
        super(context);
        init(context, lv);
    }

    /**
     * This replaces any click listener on the whole view. The viewType check runs at click time,
     * so a listener set earlier fires once a showEmpty or showEX call sets NO_DATA; showLoading
     * removes it again.
     */
    public void setOnNodataClickListener(final OnNodataClick onNodataClick) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewType == NO_DATA && onNodataClick != null) {
                    onNodataClick.onNodataClick(ListViewEmptyView.this);
                }
            }
        });
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.listview_empty_view, this, true);
        loading = findViewById(R.id.empty_loading);
        // The wheel spins from construction, which matches the initial LOADING state.
        loading.spin();
        message = findViewById(R.id.empty_message);
        image = findViewById(R.id.empty_image);
        refreshBtn = findViewById(R.id.refresh_button);
    }

    /**
     * 初始化view
     */
    private void init(Activity context, ListView lv) {
        // Same lookups as init(Context), then this view is added to the ListView's parent at
        // MATCH_PARENT width and height. The parent must be a ViewGroup or the cast fails.
        LayoutInflater.from(context).inflate(R.layout.listview_empty_view, this, true);
        loading = findViewById(R.id.empty_loading);
        loading.spin();
        message = findViewById(R.id.empty_message);
        image = findViewById(R.id.empty_image);
        refreshBtn = findViewById(R.id.refresh_button);

        ((ViewGroup) lv.getParent()).addView(this, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * showEmpty sets the message, the optional icon and the NO_DATA state, and then the refresh
     * button is shown with the given click handler.
     */
    public void showWithRefreshButton(String ms, int iconRes, OnClickListener onClickListener) {
        showEmpty(ms, iconRes);
        showRefreshButton(true, onClickListener);
    }

    /**
     * The handler is only set when showing; hiding leaves the previous handler on the gone button.
     */
    public void showRefreshButton(boolean isShow, OnClickListener onClickListener) {
        if (isShow) {
            refreshBtn.setVisibility(View.VISIBLE);
            refreshBtn.setOnClickListener(onClickListener);
        } else
            refreshBtn.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有提示内容
     */
    public void hide() {
        // Only the children are hidden; this view's own visibility is left as it is.
        loading.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        refreshBtn.setVisibility(View.GONE);
        viewType = HIDEN;
    }

    /**
     * 正在加载中显示的页面
     */
    public void showLoading(String msg) {
        // Clearing the click listener drops any OnNodataClick set earlier, so it must be set again
        // after loading.
        setOnClickListener(null);
        loading.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        refreshBtn.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        message.setText(msg);
        viewType = LOADING;
    }

    /**
     * 数据加载失败显示的页面
     *
     * @param exceptionMsg 显示的消息
     */
    @Deprecated
    public void showEX(String exceptionMsg, ListViewEmptyView.OnNodataClick onNodataClick) {
        // Unlike the other show methods, this overload also installs the no-data click callback;
        // the refresh button's visibility is left unchanged.
        setOnNodataClickListener(onNodataClick);
        loading.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);

        image.setImageResource(R.drawable.ic_em_exception);

        message.setText(exceptionMsg);
        message.setVisibility(View.VISIBLE);

        viewType = NO_DATA;
    }


    /**
     * 数据加载失败显示的页面
     *
     * @param exceptionMsg 显示的消息
     */
    @Deprecated
    public void showEX(String exceptionMsg) {
        loading.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);

        image.setImageResource(R.drawable.ic_em_exception);

        message.setText(exceptionMsg);
        message.setVisibility(View.VISIBLE);

        viewType = NO_DATA;
    }

    /**
     * 数据加载出现空数据时显示的页面
     *
     * @param emptyMsg 显示的消息
     */
    public void showEmpty(String emptyMsg) {
        loading.setVisibility(View.GONE);
        image.setImageResource(R.drawable.ic_em_empty);
        image.setVisibility(View.VISIBLE);
        message.setVisibility(View.VISIBLE);
        message.setText(emptyMsg);
        viewType = NO_DATA;
    }

    /**
     * 数据加载出现空数据时显示的页面
     *
     * @param emptyMsg 显示的消息
     * @param resId    image图片资源id
     */
    public void showEmpty(String emptyMsg, int resId) {
        loading.setVisibility(View.GONE);
        // A resId of 0 means no image, so the image view is hidden instead of being given a
        // resource.
        if (resId == 0) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageResource(resId);
            image.setVisibility(View.VISIBLE);
        }
        message.setVisibility(View.VISIBLE);
        message.setText(emptyMsg);
        viewType = NO_DATA;
    }

    /**
     * 数据加载出现空数据时显示的页面
     *
     * @param emptyMsg 显示的消息 string资源id
     * @param resId    image图片资源id
     */

    public void showEmpty(int emptyMsg, int resId) {
        loading.setVisibility(View.GONE);
        if (resId == 0) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageResource(resId);
            image.setVisibility(View.VISIBLE);
        }
        message.setVisibility(View.VISIBLE);
        // emptyMsg is a string resource id here, so setText(int) looks the text up.
        message.setText(emptyMsg);
        viewType = NO_DATA;
    }

    /**
     * 数据加载出现空数据时显示的页面
     *
     * @param emptyMsg 显示的消息 string资源id
     */
    public void showEmpty(int emptyMsg) {
        loading.setVisibility(View.GONE);
        image.setImageResource(R.drawable.ic_em_empty);
        image.setVisibility(View.VISIBLE);
        message.setVisibility(View.VISIBLE);
        message.setText(emptyMsg);
        viewType = NO_DATA;
    }

    /**
     * Callback for a click on the placeholder while it shows an empty or error state.
     */
    public interface OnNodataClick {
        void onNodataClick(ListViewEmptyView emptyView);
    }
}

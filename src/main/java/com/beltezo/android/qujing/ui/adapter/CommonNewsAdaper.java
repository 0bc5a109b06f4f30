/*
 * Shows news items as rows with a title, a send date normalized to yyyy-MM-dd and a rounded
 * thumbnail. setNewData replaces the backing list and asks the list view to redraw. Rows are
 * recycled through a NewsHolder stored as the view's tag and filled by its initView method.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.CommonNews;
import com.beltezo.android.qujing.utils.AndroidUtil;
import com.beltezo.android.qujing.utils.RoundTransform;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CommonNewsAdaper extends BaseAdapter {

    private List<CommonNews> mDataList;
    private Context mContext;

    public CommonNewsAdaper(List<CommonNews> mDataList, Context mContext) {
        this.mDataList = mDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in the caller's list as is, without copying, and then calls notifyDataSetChanged so
     * every visible row is redrawn from it.
     */
    public void setNewData(List<CommonNews> data) {
        mDataList = data;
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsHolder holder;

        View view;
        if (convertView == null) {
            holder = new NewsHolder();
            view = View.inflate(mContext, R.layout.common_news_item, null);
            // NewsHolder has no constructor that binds views, so initView must run before the
            // holder is used or its fields stay null.
            holder.initView(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NewsHolder) view.getTag();
        }

        holder.tvTitle.setText(mDataList.get(position).getTitle());

        String date = mDataList.get(position).getSendDate();
        // parse reads only the leading yyyy-MM-dd part and ignores anything after it, and the
        // lenient default accepts unpadded month and day. Formatting with the same pattern
        // therefore drops any trailing time and zero-pads the fields.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Timestamp time = null;
        try {
            time = new Timestamp(dateFormat.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (time != null) {
            // time.getTime() is a long, which SimpleDateFormat.format accepts as a Number of
            // milliseconds.
            holder.tvTime.setText(format.format(time.getTime()));
        } else {
            // unparseable date: show the raw value
            holder.tvTime.setText(date);
        }

        // A null or empty URL loads the ic_card_loading drawable instead, with the same 5 dp
        // rounded-corner transform.
        if (!TextUtils.isEmpty(mDataList.get(position).getImgUrl())) {
            Picasso.get().load(mDataList.get(position).getImgUrl()).transform(new RoundTransform(AndroidUtil.dip2px(mContext,5))).fit().noFade().into(holder.iv);
        } else {
            Picasso.get().load(R.drawable.ic_card_loading).transform(new RoundTransform(AndroidUtil.dip2px(mContext,5))).fit().noFade().into(holder.iv);
        }


        return view;
    }


    /**
     * Holds the title, time and image views of one row.
     */
    class NewsHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private ImageView iv;

        void initView(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            iv = view.findViewById(R.id.iv);
        }
    }


}

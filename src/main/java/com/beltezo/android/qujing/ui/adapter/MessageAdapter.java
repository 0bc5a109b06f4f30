/*
 * Lists messages with a title, a time label and content that folds to two lines when it is longer
 * than about two lines of text. Each JsonMessageData keeps its own expanded flag (isload), so the
 * fold state survives row reuse. The toggle button flips the flag and the TextView tag, then asks
 * the list to redraw.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.model.result.JsonMessageData;
import com.beltezo.android.qujing.utils.AndroidUtil;

import java.text.ParseException;
import java.util.List;

public class MessageAdapter extends PBBaseAdapter<JsonMessageData> {
    private int windowWidth;
    /**
     * Width for the content text: the window width minus 65dp. For example, with a window width of
     * 1080 and dip2px returning 195, textWidth is 885.
     */
    private int textWidth;

    public MessageAdapter(Context context, int resource, List<JsonMessageData> objects, int windowWidth) {
        super(context, resource, objects);
        this.windowWidth = windowWidth;
        this.textWidth = windowWidth - AndroidUtil.dip2px(context, 65.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_message_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JsonMessageData data = getItem(position);
        holder.title.setText(data.title);
        try {
            // Today's and yesterday's messages get a word prefix and keep the characters from
            // index 11 up to the last 3. For a 19-character value that is substring(11, 16); older
            // ones keep substring(0, 10). If parsing throws, the time text is not set in this
            // call.
            if (AndroidUtil.IsToday(data.createDate)) {
                holder.time.setText("今天" + data.createDate.substring(11, data.createDate.length() - 3));
            } else if (AndroidUtil.IsYesterday(data.createDate)) {
                holder.time.setText("昨天" + data.createDate.substring(11, data.createDate.length() - 3));
            } else {
                holder.time.setText(data.createDate.substring(0, data.createDate.length() - 9));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.content.setText(data.content);
        // The width passed is twice textWidth, so the first line of that layout holds about as
        // many characters as two lines of the real view. Content longer than that gets the fold
        // toggle.
        int maxNum = getLineMaxNumber(data.content, holder.content.getPaint(), 2 * textWidth);
        // isload keeps each item's expanded state, so a reused row shows its own item's state.
        if (data.content != null && data.content.length() > maxNum) {
            // 10000 lines acts as no limit. The tag records the state the click handler reads: 1
            // means folded, 0 means expanded.
            holder.content.setMaxLines(data.isload ? 10000 : 2);
            holder.content.setTag(data.isload ? 0 : 1);
            holder.open_close.setVisibility(View.VISIBLE);
            holder.open_close.setText(data.isload ? "收起" : "展开");
        } else {
            // Short content has no toggle, so the click handler, which needs the tag, is not
            // reachable from this branch.
            holder.content.setMaxLines(10000);
            holder.open_close.setVisibility(View.GONE);
        }
        holder.open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((Integer) holder.content.getTag() == 1) {
                    holder.content.setMaxLines(10000);//默认最多显示
                    holder.content.setTag(0);
                    holder.open_close.setText("收起");
                    data.isload = true;
                } else {
                    holder.content.setMaxLines(2);//最多2行
                    holder.content.setTag(1);
                    holder.open_close.setText("展开");
                    data.isload = false;
                }
                // Redrawing makes getView apply the state again from isload, keeping the row and
                // the data in step.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * @param chars   显示字符串
     * @param paint   textview的画笔
     * @param textWidth textview的宽度
     * @return 不需要展开的最大字符数
     */
    private int getLineMaxNumber(String chars, TextPaint paint, int textWidth) {
        int number = 0;
        if (chars == null || "".equals(chars)) {
            return number;
        }
        // Line spacing multiplier 1.0, extra 0.0 and no padding measure the text plainly.
        // getLineEnd(0) gives the offset just past the first line.
        StaticLayout staticLayout = new StaticLayout(chars, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        number = staticLayout.getLineEnd(0);//第一行字符数
        return number;
    }

   /**
    * Filled by ButterKnife.bind in the constructor through the matching view binding class.
    */
   class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.open_close)
        TextView open_close;
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}

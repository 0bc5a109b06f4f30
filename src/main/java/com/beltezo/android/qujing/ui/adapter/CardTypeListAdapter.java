/*
 * Binds a list of card records to list rows, each showing the card name, a rounded background
 * image chosen by card type and, for types 201 and 1, an action label chosen by status. Each row's
 * views are found once and kept in a ViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. dip2px turns the 5 dp corner radius into pixels for the rounded-corner transform
 * applied to every background.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.model.result.JsonCardListResult;
import com.beltezo.android.qujing.utils.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CardTypeListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied; getCount, getItem and getView all read this same list on each
     * call.
     */
    private List<JsonCardListResult.CardsBean> cards;

    public CardTypeListAdapter(Context context, List<JsonCardListResult.CardsBean> cards) {
        this.context = context;
        this.cards = cards;
    }


    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qrpay_cloud_cardlist_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets the else branch recover it when the list hands
            // back a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Type 201 always uses the et_cardbg drawable and type 1 always uses cloud_cardbg,
        // whatever image URL the card carries; only other types look at getCardImg.
        if ((cards.get(position).getCardType()) == 201) {

            holder.card_name.setText(cards.get(position).getCardName());
            // fit() scales the image to the ImageView's measured size, and the radius is 5 dp
            // converted to pixels for the current screen density.
            Picasso.get().load(R.drawable.et_cardbg).transform(new RoundTransform(dip2px(context, 5))).fit().noFade().into(holder.card_list_bg);
        } else if (cards.get(position).getCardType() == 1) {
            holder.card_name.setText(cards.get(position).getCardName());
            Picasso.get().load(R.drawable.cloud_cardbg).transform(new RoundTransform(dip2px(context, 5))).fit().noFade().into(holder.card_list_bg);
        } else {
            holder.card_name.setText(cards.get(position).getCardName());
            // TextUtils.isEmpty is true for both null and "", so a card with no image URL falls
            // back to the cloud_cardbg drawable.
            if (TextUtils.isEmpty(cards.get(position).getCardImg())) {
                Picasso.get().load(R.drawable.cloud_cardbg).transform(new RoundTransform(dip2px(context, 5))).fit().noFade().into(holder.card_list_bg);
            } else {
                Picasso.get().load(cards.get(position).getCardImg()).transform(new RoundTransform(dip2px(context, 5))).fit().noFade().into(holder.card_list_bg);
            }

        }
        // Only types 201 and 1 set the action label. Type 201 has a third state, status 2, shown
        // in yellow. Other statuses and types leave the label empty.
        holder.open_cloud_card.setText("");
        if ((cards.get(position).getCardType()) == 201) {
            if (cards.get(position).getStatus() == 0) {
                holder.open_cloud_card.setText("开通");
                holder.open_cloud_card.setTextColor(Color.parseColor("#ffffff"));
            } else if (cards.get(position).getStatus() == 1) {
                holder.open_cloud_card.setText("查看乘车码");
                holder.open_cloud_card.setTextColor(Color.parseColor("#ffffff"));
            } else if (cards.get(position).getStatus() == 2) {
                holder.open_cloud_card.setText("审核中");
                holder.open_cloud_card.setTextColor(Color.parseColor("#FFF100"));
            }
        } else if (cards.get(position).getCardType() == 1) {
            if (cards.get(position).getStatus() == 0) {
                holder.open_cloud_card.setText("开通");
                holder.open_cloud_card.setTextColor(Color.parseColor("#ffffff"));
            } else if (cards.get(position).getStatus() == 1) {
                holder.open_cloud_card.setText("查看乘车码");
                holder.open_cloud_card.setTextColor(Color.parseColor("#ffffff"));
            }
        }


        return convertView;
    }


    class ViewHolder {
        private TextView card_name;
        private TextView open_cloud_card;
        private ImageView card_list_bg;

        public ViewHolder(View convertView) {
            card_name = convertView.findViewById(R.id.card_name);
            open_cloud_card = convertView.findViewById(R.id.open_cloud_card);
            card_list_bg = convertView.findViewById(R.id.card_list_bg);
        }
    }

    /**
     * Converts density-independent pixels to whole pixels using the display density of the given
     * context.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 1.5, 5 dp gives 7.5 + 0.5 = 8.0, so 8; at density 2.75 it gives 13.75 + 0.5 = 14.25, so
        // 14.
        return (int) (dpValue * scale + 0.5f);
    }

}

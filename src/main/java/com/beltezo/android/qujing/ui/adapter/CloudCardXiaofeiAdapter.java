/*
 * Shows wallet entries as consumption rows, each giving two dates with fixed text prefixes, the
 * entry name and the amount formatted by CommonUtils.doubleToString. It reuses the
 * cloud_card_xiaofei_item row layout, looking up its views once per inflated row and keeping them
 * in a holder stored as the row's tag.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.WalletDetails;
import com.beltezo.android.qujing.utils.CommonUtils;

import java.util.List;

public class CloudCardXiaofeiAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView read it directly on each call.
     */
    private List<WalletDetails> walletDetails;

    public CloudCardXiaofeiAdapter(Context context,  List<WalletDetails> walletDetails) {
        this.context = context;
        this.walletDetails = walletDetails;
    }

    @Override
    public int getCount() {
        return walletDetails.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the WalletDetails record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        XiaofeiViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cloud_card_xiaofei_item, null);
            holder = new XiaofeiViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (XiaofeiViewHolder) convertView.getTag();
        }

        // The two dates come from different fields, getOrderDate and getCreateDate, each shown
        // after its own fixed prefix.
        holder.xiaofei_date.setText("乘车时间:"+walletDetails.get(position).getOrderDate());
        holder.create_date.setText("扣款时间:"+walletDetails.get(position).getCreateDate());
        holder.xiaofei_content.setText(walletDetails.get(position).getName());
        // No sign or currency symbol is added, so the text is exactly what doubleToString produces
        // for the amount.
        holder.xiaofei_money.setText(CommonUtils.doubleToString(walletDetails.get(position).getAddAmount()));

        return convertView;
    }


    /**
     * Adds a create_date lookup to the views found in the same layout by the type 1 holder of
     * CloudCardDetailedAdapter.
     */
    class XiaofeiViewHolder {
        private TextView xiaofei_date;
        private TextView xiaofei_content;
        private TextView xiaofei_money;
        private TextView xiaofei_status;
        private TextView create_date;


        public XiaofeiViewHolder(View convertView) {
            xiaofei_date = convertView.findViewById(R.id.xiaofei_date);
            xiaofei_content = convertView.findViewById(R.id.xiaofei_content);
            xiaofei_money = convertView.findViewById(R.id.xiaofei_money);
            xiaofei_status = convertView.findViewById(R.id.xiaofei_status);
            create_date = convertView.findViewById(R.id.create_date);
        }
    }
}

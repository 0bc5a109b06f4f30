/*
 * Shows a list of Transfers options, each row giving an order amount and a transfer amount
 * prefixed with ¥, plus a check image. The image's selected state follows each item's isCheck
 * flag, so which row is marked lives in the Transfers objects rather than in the adapter. The list
 * field is public and is read on every getCount and getView call.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.Transfers;
import com.beltezo.android.qujing.utils.UIUtil;

import java.util.List;

/**
 * 账户余额、充值配置
 */
public class CloudBalanceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and held by reference, so changes made through this field show up the next time rows
     * are drawn.
     */
    public List<Transfers> transfers;

    public CloudBalanceAdapter(Context context, List<Transfers> transfers) {
        this.context = context;
        this.transfers = transfers;
    }

    @Override
    public int getCount() {
        return transfers.size();
    }

    @Override
    public Object getItem(int position) {
        return transfers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cloud_balance_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cleared first; the isCheck test below then sets the final state for this row.
        holder.check_img.setSelected(false);
        // If getFriendlyMoney throws any exception for either amount, both fields are shown again
        // as their raw values with the same ¥ prefix.
        try {
            holder.chongzhi_money.setText("¥" + UIUtil.getFriendlyMoney(transfers.get(position).orderAmount));
            holder.tixian_money.setText("¥" + UIUtil.getFriendlyMoney(transfers.get(position).transferAmount));
        } catch (Exception e) {
            holder.chongzhi_money.setText("¥" + transfers.get(position).orderAmount);
            holder.tixian_money.setText("¥" + transfers.get(position).transferAmount);
        }


        // The state is set on both branches, so a recycled row never keeps the check mark of the
        // item it showed before.
        if (transfers.get(position).isCheck()) {
            holder.check_img.setSelected(true);
        } else {
            holder.check_img.setSelected(false);
        }
        return convertView;
    }


    /**
     * Holds the three row views so they are looked up only when a row is first inflated.
     */
    class ViewHolder {
        private TextView chongzhi_money;
        private TextView tixian_money;
        private ImageView check_img;

        public ViewHolder(View convertView) {
            chongzhi_money = convertView.findViewById(R.id.chongzhi_money);
            tixian_money = convertView.findViewById(R.id.tixian_money);
            check_img = convertView.findViewById(R.id.check_img);

        }
    }
}

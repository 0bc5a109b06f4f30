/*
 * Renders one of two kinds of history in a single adapter, chosen by the type field. Type 1 lists
 * QR-code payment orders with a comment-status label that showCommit can hide. Type 0 lists wallet
 * entries labelled by a tag from 0 to 3 and formatted through CommonUtils.doubleToString. Any
 * other type lists wallet entries with tags 0 and 3 only, with the amount appended unformatted.
 * Each constructor fills only one of the two lists, so the type passed in must match the
 * constructor used; getCount and getView read whichever list the type selects.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.WalletDetails;
import com.beltezo.android.qujing.model.result.JsonRidingRecordResult;
import com.beltezo.android.qujing.utils.CommonUtils;

import java.util.List;

public class CloudCardDetailedAdapter extends BaseAdapter {

    private Context context;
    private List<WalletDetails> walletDetails;
    /**
     * Public and read on every getCount and getView call; it must keep pointing at the list the
     * chosen constructor filled.
     */
    public int type;
    public List<JsonRidingRecordResult.QrCodePayOrderListBean> qrCodePayOrderList;
    /**
     * Set only by the order-list constructor; with the wallet constructor it stays false, which
     * type 0 and other types never read.
     */
    private boolean showCommit;

    /**
     * For type 0 or other non-1 types: qrCodePayOrderList stays null, so type 1 here would fail on
     * the first getCount.
     */
    public CloudCardDetailedAdapter(Context context, int type, List<WalletDetails> walletDetails) {
        this.context = context;
        this.type = type;
        this.walletDetails = walletDetails;
    }


    /**
     * For type 1: walletDetails stays null, so any other type here would fail on the first
     * getCount.
     */
    public CloudCardDetailedAdapter(Context context, int type, List<JsonRidingRecordResult.QrCodePayOrderListBean> qrCodePayOrderList,boolean showCommit) {
        this.context = context;
        this.type = type;
        this.qrCodePayOrderList = qrCodePayOrderList;
        this.showCommit = showCommit;
    }

    @Override
    public int getCount() {
        // Type 1 counts payment orders; every other type counts wallet entries.
        if (type == 1) {
            return qrCodePayOrderList.size();
        } else {
            return walletDetails.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the record at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each branch casts the recycled view's tag to its own holder class. This works because
        // type fixes the layout for the whole life of the adapter, so recycled views always come
        // from the same branch.
        if (type == 1) {
            XiaofeiViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cloud_card_xiaofei_item, null);
                holder = new XiaofeiViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (XiaofeiViewHolder) convertView.getTag();
            }
            // With showCommit false the status label is hidden, though its text and colour are
            // still set below.
            if (showCommit) {
                holder.xiaofei_status.setVisibility(View.VISIBLE);
            } else {
                holder.xiaofei_status.setVisibility(View.GONE);
            }
            holder.xiaofei_date.setText(qrCodePayOrderList.get(position).getOrderTime());
            holder.xiaofei_content.setText(qrCodePayOrderList.get(position).getDetail());
            // The discount amount always gets a leading minus, added here rather than taken from
            // the value.
            holder.xiaofei_money.setText("-" + CommonUtils.doubleToString(qrCodePayOrderList.get(position).getDiscountAmount()));


            // Only isComment == 0 shows the prompt in blue; any other value shows the done label
            // in grey.
            if (qrCodePayOrderList.get(position).getIsComment() == 0) {
                holder.xiaofei_status.setText("去评价");
                holder.xiaofei_status.setTextColor(Color.parseColor("#3A9AF0"));
            } else {
                holder.xiaofei_status.setText("已评价");
                holder.xiaofei_status.setTextColor(Color.parseColor("#999999"));
            }

            return convertView;
        } else if (type == 0) {
            ChongzhiViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cloud_card_chongzhi_item, null);
                holder = new ChongzhiViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChongzhiViewHolder) convertView.getTag();
            }

            holder.chongzhi_date.setText(walletDetails.get(position).getCreateDate());
            // Tags 0 and 2 are credits, shown with an added + in green; tags 1 and 3 get no added
            // sign and are shown in orange, so any minus comes from the formatted amount itself.
            if (walletDetails.get(position).getTag() == 0) {
                holder.chongzhi_content.setText("充值");
                holder.chongzhi_money.setText("+" + CommonUtils.doubleToString(walletDetails.get(position).getAddAmount()));
                holder.chongzhi_money.setTextColor(Color.parseColor("#25BE8D"));
            } else if (walletDetails.get(position).getTag() == 1) {
                holder.chongzhi_content.setText("使用");
                holder.chongzhi_money.setText("" + CommonUtils.doubleToString(walletDetails.get(position).getAddAmount()));
                holder.chongzhi_money.setTextColor(Color.parseColor("#E99A2A"));
            } else if (walletDetails.get(position).getTag() == 2) {
                holder.chongzhi_content.setText("返还");
                holder.chongzhi_money.setText("+" + CommonUtils.doubleToString(walletDetails.get(position).getAddAmount()));
                holder.chongzhi_money.setTextColor(Color.parseColor("#25BE8D"));
            } else if (walletDetails.get(position).getTag() == 3) {
                holder.chongzhi_content.setText("提现");
                holder.chongzhi_money.setText("" + CommonUtils.doubleToString(walletDetails.get(position).getAddAmount()));
                holder.chongzhi_money.setTextColor(Color.parseColor("#E99A2A"));
            }

            return convertView;
        } else {
            ChongzhiViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cloud_card_chongzhi_item, null);
                holder = new ChongzhiViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChongzhiViewHolder) convertView.getTag();
            }


            // Reads the tag field directly and appends the amount with string concatenation
            // instead of doubleToString; only tags 0 and 3 are labelled here.
            if (walletDetails.get(position).tag == 0) {
                holder.chongzhi_content.setText("充值");
                holder.chongzhi_money.setText("+" + walletDetails.get(position).getAddAmount());
                holder.chongzhi_money.setTextColor(Color.parseColor("#25BE8D"));
            } else if (walletDetails.get(position).tag == 3) {
                holder.chongzhi_content.setText("提现");
                holder.chongzhi_money.setText("" + walletDetails.get(position).getAddAmount());
                holder.chongzhi_money.setTextColor(Color.parseColor("#E99A2A"));
            }
            // The date is set after the tag labels here, while type 0 sets it first; the order
            // makes no difference to the result.
            holder.chongzhi_date.setText(walletDetails.get(position).getCreateDate());

            return convertView;
        }


    }

    /**
     * Shared by type 0 and the fallback branch, since both inflate cloud_card_chongzhi_item.
     */
    class ChongzhiViewHolder {
        private TextView chongzhi_date;
        private TextView chongzhi_content;
        private TextView chongzhi_money;

        public ChongzhiViewHolder(View convertView) {
            chongzhi_date = convertView.findViewById(R.id.chongzhi_date);
            chongzhi_content = convertView.findViewById(R.id.chongzhi_content);
            chongzhi_money = convertView.findViewById(R.id.chongzhi_money);

        }
    }

    /**
     * Used only for type 1 rows built from cloud_card_xiaofei_item.
     */
    class XiaofeiViewHolder {
        private TextView xiaofei_date;
        private TextView xiaofei_content;
        private TextView xiaofei_money;
        private TextView xiaofei_status;

        public XiaofeiViewHolder(View convertView) {
            xiaofei_date = convertView.findViewById(R.id.xiaofei_date);
            xiaofei_content = convertView.findViewById(R.id.xiaofei_content);
            xiaofei_money = convertView.findViewById(R.id.xiaofei_money);
            xiaofei_status = convertView.findViewById(R.id.xiaofei_status);
        }
    }
}

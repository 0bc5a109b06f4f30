/*
 * Shows a list of feedback records, one freshly inflated row per record, with the creation time,
 * the user's text, up to three pictures loaded through Picasso, and the service reply when there
 * is one. Tapping a picture slot copies that record's picture list into one PhotoLargeImageBean
 * shared by the whole adapter, then starts ImageLargeActivity with the bean and the slot index (0,
 * 1 or 2) as the starting position. The constructors must have set the inflater and the bean
 * before getView runs.
 */
package com.beltezo.android.qujing.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.FeedBackDetail;
import com.beltezo.android.qujing.bean.FeedBackRecordList;
import com.beltezo.android.qujing.bean.PhotoLargeImageBean;
import com.beltezo.android.qujing.ui.activity.ImageLargeActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailAdapter extends PBBaseAdapter<FeedBackRecordList>{

    public List<FeedBackDetail> data = new ArrayList<>();
    /**
     * Declared again here, so it hides the protected inflater of PBBaseAdapter; both are built
     * from the same context.
     */
    protected LayoutInflater inflater;
    private Context mContext;
    /**
     * Shared by all rows; every picture click overwrites its path list just before the intent is
     * built, so each launch carries the tapped record's pictures.
     */
    private PhotoLargeImageBean photoLargeImageBean;

    /**
     * Both constructors set inflater, mContext and photoLargeImageBean, which getView uses.
     */
    public FeedBackDetailAdapter(Context context, int resource) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
        mContext = context;
        photoLargeImageBean = new PhotoLargeImageBean();
    }

    public FeedBackDetailAdapter(Context context, int resource, List<FeedBackRecordList> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        mContext = context;
        photoLargeImageBean = new PhotoLargeImageBean();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FeedBackRecordList record = getItem(position);
        // A new view is inflated on every call and convertView is not used, so visibility and
        // click listeners never carry over from another record's row.
        View inflate = inflater.inflate(R.layout.item_feedback_detail, parent, false);
        TextView tvCreate = inflate.findViewById(R.id.tv_create_time);
        TextView tvUserFeedback = inflate.findViewById(R.id.tv_user_feedback);
        ImageView ivFeedback1 = inflate.findViewById(R.id.iv_feedback_1);
        ImageView ivFeedback2 = inflate.findViewById(R.id.iv_feedback_2);
        ImageView ivFeedback3 = inflate.findViewById(R.id.iv_feedback_3);
        TextView textView = inflate.findViewById(R.id.tv_service_feedback);
        LinearLayout llImg = inflate.findViewById(R.id.ll_feedback_img);
        RelativeLayout rlServiceFeedback = inflate.findViewById(R.id.rl_service_feedback);
        tvCreate.setText(record.createDate);
        tvUserFeedback.setText(record.content);

        // The picture count picks how many slots get an image: with 2 pictures, slots 1 and 2 are
        // loaded and slot 3 keeps its layout default. Any count outside 1 to 3, including 0, hides
        // the whole picture row. picList must not be null, since size() is called on it.
        if (record.picList.size() == 1) {
            llImg.setVisibility(View.VISIBLE);
            Picasso.get().load(record.picList.get(0)).into(ivFeedback1);
        } else if (record.picList.size() == 2) {
            llImg.setVisibility(View.VISIBLE);
            Picasso.get().load(record.picList.get(0)).into(ivFeedback1);
            Picasso.get().load(record.picList.get(1)).into(ivFeedback2);
        }else if (record.picList.size() ==3){
            llImg.setVisibility(View.VISIBLE);
            Picasso.get().load(record.picList.get(0)).into(ivFeedback1);
            Picasso.get().load(record.picList.get(1)).into(ivFeedback2);
            Picasso.get().load(record.picList.get(2)).into(ivFeedback3);
        }else {
            llImg.setVisibility(View.GONE);
        }

        // Each slot's listener passes the full picture list rather than a single picture, so the
        // viewer can page through them; only the start index differs between the three listeners.
        ivFeedback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> pathList = new ArrayList<>();
                pathList.addAll(record.picList);
                photoLargeImageBean.setImagePath(pathList);
                Intent intent = new Intent(getContext(), ImageLargeActivity.class);
                intent.putExtra(ImageLargeActivity.IMAGE_LARGE_BEAN, photoLargeImageBean);
                intent.putExtra(ImageLargeActivity.IMAGE_LARGE_POSITION, 0);
                getContext().startActivity(intent);
            }
        });
        ivFeedback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> pathList = new ArrayList<>();
                pathList.addAll(record.picList);
                photoLargeImageBean.setImagePath(pathList);
                Intent intent = new Intent(getContext(), ImageLargeActivity.class);
                intent.putExtra(ImageLargeActivity.IMAGE_LARGE_BEAN, photoLargeImageBean);
                intent.putExtra(ImageLargeActivity.IMAGE_LARGE_POSITION, 1);
                getContext().startActivity(intent);
            }
        });
        ivFeedback3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> pathList = new ArrayList<>();
                pathList.addAll(record.picList);
                photoLargeImageBean.setImagePath(pathList);
                Intent intent = new Intent(getContext(), ImageLargeActivity.class);
                intent.putExtra(ImageLargeActivity.IMAGE_LARGE_BEAN, photoLargeImageBean);
                intent.putExtra(ImageLargeActivity.IMAGE_LARGE_POSITION, 2);
                getContext().startActivity(intent);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so the reply section stays hidden in both
        // cases.
        if (TextUtils.isEmpty(record.replyContent)) {
            rlServiceFeedback.setVisibility(View.GONE);
        } else {
            rlServiceFeedback.setVisibility(View.VISIBLE);
            textView.setText(record.replyContent);

        }
        return inflate;
    }
}

/*
 * A row that shows one lost item: its number, type, description and, when the item has image URLs,
 * a grid of those images. init inflates the layout into this view and binds the fields by id, so
 * that setLostInfo can fill them in afterwards.
 */
package com.beltezo.android.qujing.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.LostInfo;
import com.beltezo.android.qujing.ui.adapter.LostImageAdapter;

public class LostInfoItemView extends LinearLayout {

    @BindView(R.id.lost_number)
    TextView lostNumber;

    @BindView(R.id.lost_type)
    TextView lostType;

    @BindView(R.id.lost_info)
    TextView lostInfo;

    @BindView(R.id.grid_view)
    GridView gridView;


    public LostInfoItemView(Context context) {
        super(context);
        init();
    }

    public LostInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LostInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 填装数据之视图初始化操作.
     */
    void init()
    {
        inflate(getContext(), R.layout.item_lost_and_found, this);
        ButterKnife.bind(this);
    }

    /**
     * Adapter for the current item's images; each setLostInfo call that has images replaces it.
     */
    private LostImageAdapter mAdapter;

    /**
     * 将具体的遗失物品信息与对应的视图进行绑定
     * @param info 遗失物品信息
     */
    public void setLostInfo(LostInfo info)
    {
        // lostId is turned into a string and inserted into the lost_num format string.
        lostNumber.setText(getContext().getString(R.string.lost_num, info.lostId+""));
        lostType.setText(info.type);
        lostInfo.setText(info.content);

        // When the image list is null or empty the grid is hidden and keeps whatever adapter it
        // had before.
        if(info.imgUrl ==null || info.imgUrl.size() == 0){
            gridView.setVisibility(View.GONE);
        }else{
            gridView.setVisibility(View.VISIBLE);
           mAdapter =new LostImageAdapter(getContext(),0,info.imgUrl);
            gridView.setAdapter(mAdapter);
        }
    }
}

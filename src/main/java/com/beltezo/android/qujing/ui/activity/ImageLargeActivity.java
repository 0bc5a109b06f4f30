/*
 * Full-screen viewer that pages through image paths and closes on a single tap. The caller passes
 * a serialized bean of paths and a start index; one fragment is built per path and handed to a
 * pager adapter. Every touch goes first to the normal view hierarchy and then to a
 * GestureDetector, whose listener finishes the activity on a confirmed tap.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.PhotoLargeImageBean;
import com.beltezo.android.qujing.presenter.BasePresenter;
import com.beltezo.android.qujing.ui.adapter.ImagePagerAdapter;
import com.beltezo.android.qujing.ui.fragment.ImageLargeFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageLargeActivity extends BaseActivity {
    private GestureDetector gd;

    public static final String IMAGE_LARGE_BEAN = "IMAGE_LARGE_BEAN";
    public static final String IMAGE_LARGE_POSITION = "IMAGE_LARGE_POSITION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title removal and fullscreen flags come before super.onCreate and setContentView,
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_large);
        ViewPager vp = findViewById(R.id.view_pager);
        List<Fragment> listFrag = new ArrayList<>();
        PhotoLargeImageBean photoLargeImageBean = (PhotoLargeImageBean) getIntent().getSerializableExtra(IMAGE_LARGE_BEAN);
        for (int i = 0; i < photoLargeImageBean.getImagePath().size(); i++) {
            String imagePath = photoLargeImageBean.getImagePath().get(i);
            ImageLargeFragment f = ImageLargeFragment.newInstance(imagePath);
            listFrag.add(f);
        }
        // Defaults to 0, the first image; setCurrentItem with false jumps there without the swipe
        // animation.
        int index=getIntent().getIntExtra(IMAGE_LARGE_POSITION,0);
        ImagePagerAdapter ipa = new ImagePagerAdapter(getSupportFragmentManager(), listFrag);
        vp.setAdapter(ipa);
        vp.setCurrentItem(index,false);
        gd = new GestureDetector(this, new OnOneClick());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = true;
        try {
            // The detector's result replaces the hierarchy's. A RuntimeException from either is
            // printed and swallowed, so a bad touch does not crash the viewer.
            ret = super.dispatchTouchEvent(ev);
            /**GestureDetector是一个处理用户手势的工具类，在这里通过OnOneClick实现单击手势识别*/
            ret = gd.onTouchEvent(ev);
        } catch (RuntimeException e) {
            e.printStackTrace();

        }
        return ret;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 处理单击事件的内部类，单击后关闭页面
     **/
    public class OnOneClick extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The event passed here is the tap's down event, so a plain confirmed tap finishes the
            // activity.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                finish();
                return true;
            }
            return false;
        }
    }
}

/*
 * Connects FeedBackActivity's fields to its layout views and sends clicks on nine views to its
 * single onClick method. Each view is looked up under the given root with a required lookup, cast
 * to the field's type and stored on the target. Clickable views also get a
 * DebouncingOnClickListener and are kept in a field so that unbind can detach them. unbind clears
 * the target's fields and listeners and can succeed only once.
 */
package com.beltezo.android.qujing.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

/**
 * Implements Unbinder, so the holder of this object can release every view reference and listener
 * through one unbind call.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind, and a null value marks the bindings as already
     * released.
     */
    private FeedBackActivity target;

    /**
     * Each clickable view is held here only so unbind can remove its listener. There is one field
     * for each id handled in onClick.
     */
    private View view7f090063;
    private View view7f09021c;
    private View view7f09010d;
    private View view7f0902d9;
    private View view7f0902da;
    private View view7f0902db;
    private View view7f09015f;
    private View view7f090160;
    private View view7f090161;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        // castView checks the found view against the field's type, so a layout that uses a
        // different widget class for this id fails here and not later in onClick.
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        view7f090063 = view;
        // The debouncing listener suppresses rapid repeat taps before forwarding the view to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
        view7f09021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling use findRequiredViewAsType, which looks up and casts in one
        // step, and they are not kept for unbind.
        target.tv_text_number = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tv_text_number'", TextView.class);
        target.feedbackInfo = Utils.findRequiredViewAsType(source, R.id.feedback_info, "field 'feedbackInfo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit' and method 'onClick'");
        target.feedbackSubmit = Utils.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'", Button.class);
        view7f09010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add ImageViews take no clicks here, because taps on the surrounding layout_img views
        // go to onClick.
        target.uploadAddImg1 = Utils.findRequiredViewAsType(source, R.id.upload_add_img1, "field 'uploadAddImg1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.upload_del_img1, "field 'uploadDelImg1' and method 'onClick'");
        target.uploadDelImg1 = Utils.castView(view, R.id.upload_del_img1, "field 'uploadDelImg1'", ImageView.class);
        view7f0902d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.uploadAddImg2 = Utils.findRequiredViewAsType(source, R.id.upload_add_img2, "field 'uploadAddImg2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.upload_del_img2, "field 'uploadDelImg2' and method 'onClick'");
        target.uploadDelImg2 = Utils.castView(view, R.id.upload_del_img2, "field 'uploadDelImg2'", ImageView.class);
        view7f0902da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.uploadAddImg3 = Utils.findRequiredViewAsType(source, R.id.upload_add_img3, "field 'uploadAddImg3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.upload_del_img3, "field 'uploadDelImg3' and method 'onClick'");
        target.uploadDelImg3 = Utils.castView(view, R.id.upload_del_img3, "field 'uploadDelImg3'", ImageView.class);
        view7f0902db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each picture slot's clickable area is its RelativeLayout, and setUpImageUI later
        // disables it in the activity once the slot is filled.
        view = Utils.findRequiredView(source, R.id.layout_img1, "field 'layoutImg1' and method 'onClick'");
        target.layoutImg1 = Utils.castView(view, R.id.layout_img1, "field 'layoutImg1'", RelativeLayout.class);
        view7f09015f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_img2, "field 'layoutImg2' and method 'onClick'");
        target.layoutImg2 = Utils.castView(view, R.id.layout_img2, "field 'layoutImg2'", RelativeLayout.class);
        view7f090160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_img3, "field 'layoutImg3' and method 'onClick'");
        target.layoutImg3 = Utils.castView(view, R.id.layout_img3, "field 'layoutImg3'", RelativeLayout.class);
        view7f090161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.backBtn = null;
        target.rightBtn = null;
        target.tv_text_number = null;
        target.feedbackInfo = null;
        target.feedbackSubmit = null;
        target.uploadAddImg1 = null;
        target.uploadDelImg1 = null;
        target.uploadAddImg2 = null;
        target.uploadDelImg2 = null;
        target.uploadAddImg3 = null;
        target.uploadDelImg3 = null;
        target.layoutImg1 = null;
        target.layoutImg2 = null;
        target.layoutImg3 = null;

        // Removing each listener releases the listener objects, which hold the activity as target,
        // and then the stored view reference is dropped.
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f09021c.setOnClickListener(null);
        view7f09021c = null;
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
        view7f0902d9.setOnClickListener(null);
        view7f0902d9 = null;
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
        view7f090160.setOnClickListener(null);
        view7f090160 = null;
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
    }
}

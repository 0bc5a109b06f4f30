/*
 * Fills nine view fields of CloudCardActivity from its layout and clears them again on unbind. A
 * missing view, or a view of the wrong type, makes the binding fail with an exception that names
 * the field.
 */
package com.beltezo.android.qujing.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

public class CloudCardActivity_ViewBinding implements Unbinder {
  private CloudCardActivity target;

  @UiThread
  public CloudCardActivity_ViewBinding(CloudCardActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudCardActivity_ViewBinding(CloudCardActivity target, View source) {
    this.target = target;

    target.qr_scan_image = Utils.findRequiredViewAsType(source, R.id.qr_scan_image, "field 'qr_scan_image'", ImageView.class);
    target.qr_scan_text = Utils.findRequiredViewAsType(source, R.id.qr_scan_text, "field 'qr_scan_text'", TextView.class);
    target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", TextView.class);
    target.tv_expire_date = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tv_expire_date'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // Here the field names differ from the ids: view_pager fills bannerAdViewPager and
    // circleIndicator2 fills indicator. A change to either name must be mirrored on this line and
    // the next.
    target.bannerAdViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'bannerAdViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator2, "field 'indicator'", LinearLayout.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCardActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr_scan_image = null;
    target.qr_scan_text = null;
    target.card_name = null;
    target.tv_expire_date = null;
    target.back = null;
    target.rl_content = null;
    target.bannerAdViewPager = null;
    target.indicator = null;
    target.img_bg = null;
  }
}

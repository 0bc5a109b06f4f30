/*
 * Connects ServiceFragment's annotated fields and its click handler to the views under a given
 * root. The constructor looks up each required view by id and casts it to the field's type. For
 * the five clickable ids it also installs a debouncing listener that forwards to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.ui.views.IndexFragmentNoticeView;
import com.beltezo.android.qujing.ui.views.LostInfoView;
import com.beltezo.android.qujing.ui.views.TravelInfoView;
import com.youth.banner.Banner;

public class ServiceFragment_ViewBinding implements Unbinder {

  private ServiceFragment target;

  /**
   * The five clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0800c1;

  private View view7f0800f7;

  private View view7f080046;

  private View view7f0800ba;

  private View view7f0800c2;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.weatherTx = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weatherTx'", AppCompatTextView.class);
    target.travelLayout = Utils.findRequiredViewAsType(source, R.id.travel_info_layout, "field 'travelLayout'", TravelInfoView.class);
    target.lostView = Utils.findRequiredViewAsType(source, R.id.lost_view, "field 'lostView'", LostInfoView.class);
    // train_ll is both a field and a click target, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.train_ll, "field 'train_ll' and method 'onViewClicked'");
    target.train_ll = Utils.castView(view, R.id.train_ll, "field 'train_ll'", LinearLayout.class);
    view7f0800c1 = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner_new = Utils.findRequiredViewAsType(source, R.id.banner_new, "field 'banner_new'", Banner.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", IndexFragmentNoticeView.class);
    view = Utils.findRequiredView(source, R.id.see_all_lost, "method 'onViewClicked'");
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiwu_ll, "method 'onViewClicked'");
    view7f080046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qichepiao_ll, "method 'onViewClicked'");
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all_travel, "method 'onViewClicked'");
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes the references from the views to the fragment.
    target.weatherTx = null;
    target.travelLayout = null;
    target.lostView = null;
    target.train_ll = null;
    target.banner_new = null;
    target.noticeView = null;

    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f080046.setOnClickListener(null);
    view7f080046 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
  }
}

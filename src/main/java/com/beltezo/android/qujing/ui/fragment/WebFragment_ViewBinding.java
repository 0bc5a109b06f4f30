/*
 * Wires WebFragment's view fields and click handler to a given source view and later undoes it.
 * The constructor looks up each required id, casts it to the field's type and stores it on the
 * target, and both buttons get a debounced listener that forwards to onViewClicked. unbind nulls
 * the fields and detaches those listeners, and can succeed only once.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  private View ivBackView;
  private View ivFinishView;

  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source, so a layout without it fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    // Kept so unbind can remove this listener later.
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageButton.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivFinish = null;
    target.tvTitle = null;
    target.pb = null;
    target.web = null;
    target.rlLoading = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}

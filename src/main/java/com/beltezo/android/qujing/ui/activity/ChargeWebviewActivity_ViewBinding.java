/*
 * Looks up the web view, the loading overlay and the progress bar in ChargeWebviewActivity's
 * layout and stores them in its fields, then clears them on unbind.
 */
package com.beltezo.android.qujing.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

import wendu.ds.DWebView;

public class ChargeWebviewActivity_ViewBinding implements Unbinder {
  private ChargeWebviewActivity target;

  @UiThread
  public ChargeWebviewActivity_ViewBinding(ChargeWebviewActivity target) {
    // Without an explicit source, every lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeWebviewActivity_ViewBinding(ChargeWebviewActivity target, View source) {
    this.target = target;

    target.wView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wView'", DWebView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeWebviewActivity target = this.target;
    // Unbinding happens once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wView = null;
    target.rl_loading = null;
    target.pb = null;
  }
}

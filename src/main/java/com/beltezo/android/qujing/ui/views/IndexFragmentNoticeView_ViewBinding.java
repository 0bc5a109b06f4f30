/*
 * Connects the @BindView fields of IndexFragmentNoticeView to views in its inflated layout and
 * later clears them. The one-argument constructor searches the view itself for the ids, and each
 * lookup throws if the id is missing or the view has another type. unbind nulls the fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.beltezo.android.qujing.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

public class IndexFragmentNoticeView_ViewBinding implements Unbinder {
  private IndexFragmentNoticeView target;

  public IndexFragmentNoticeView_ViewBinding(IndexFragmentNoticeView target) {
    this(target, target);
  }

  public IndexFragmentNoticeView_ViewBinding(IndexFragmentNoticeView target, View source) {
    this.target = target;

    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeView'", TextSwitcher.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    IndexFragmentNoticeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeView = null;
    target.ivLeft = null;
    target.ivRight = null;
  }
}

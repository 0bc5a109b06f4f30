/*
 * Assigns the four @BindView fields of LostInfoItemView from views found by id under source; the
 * single-argument constructor uses the item view itself as source. Each lookup throws when the id
 * is absent or the view has another type. unbind clears the fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.beltezo.android.qujing.ui.views;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

public class LostInfoItemView_ViewBinding implements Unbinder {
  private LostInfoItemView target;

  public LostInfoItemView_ViewBinding(LostInfoItemView target) {
    this(target, target);
  }

  public LostInfoItemView_ViewBinding(LostInfoItemView target, View source) {
    this.target = target;

    target.lostNumber = Utils.findRequiredViewAsType(source, R.id.lost_number, "field 'lostNumber'", TextView.class);
    target.lostType = Utils.findRequiredViewAsType(source, R.id.lost_type, "field 'lostType'", TextView.class);
    target.lostInfo = Utils.findRequiredViewAsType(source, R.id.lost_info, "field 'lostInfo'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    LostInfoItemView target = this.target;
    // target also serves as a used-once flag: null means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lostNumber = null;
    target.lostType = null;
    target.lostInfo = null;
    target.gridView = null;
  }
}

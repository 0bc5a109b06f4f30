/*
 * Binds the home tab's views onto the fragment's fields and wires their click handlers, and undoes
 * both on unbind. The constructor looks up each required view in the given root and fails with a
 * message naming the field if an id is missing or has the wrong type. It then gathers the thirteen
 * clickable views, eight of them bound fields and five looked up only for clicks, into one array.
 * Each gets a debouncing listener that passes the clicked view to onViewClicked. unbind may run
 * once, and it clears the fields and the listeners.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.ui.views.MainNoticeView;
import com.beltezo.android.qujing.ui.views.MyListView;
import com.youth.banner.Banner;

/**
 * Butter Knife binder of the home tab: assigns the bound views and routes the thirteen clickable
 * views to onViewClicked with the clicked view.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private IndexFragment target;

  /**
   * Kept so unbind can remove exactly the listeners set here.
   */
  private View[] clickViews;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // The description string is what Butter Knife puts in its error if the id is missing or the
    // view isn't of that type.
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", MainNoticeView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message' and method 'onViewClicked'", RelativeLayout.class);
    target.search_bar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'search_bar' and method 'onViewClicked'", TextView.class);
    target.shangcheng_ll = Utils.findRequiredViewAsType(source, R.id.shangcheng_ll, "field 'shangcheng_ll' and method 'onViewClicked'", LinearLayout.class);
    target.quanyi_ll = Utils.findRequiredViewAsType(source, R.id.quanyi_ll, "field 'quanyi_ll' and method 'onViewClicked'", LinearLayout.class);
    target.lvNews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lvNews'", MyListView.class);
    target.tvNewsAll = Utils.findRequiredViewAsType(source, R.id.tv_news_all, "field 'tvNewsAll' and method 'onViewClicked'", TextView.class);
    target.baoche = Utils.findRequiredViewAsType(source, R.id.baoche, "field 'baoche' and method 'onViewClicked'", LinearLayout.class);
    target.custom_bus = Utils.findRequiredViewAsType(source, R.id.custom_bus, "field 'custom_bus' and method 'onViewClicked'", LinearLayout.class);
    target.live_bus = Utils.findRequiredViewAsType(source, R.id.live_bus, "field 'live_bus' and method 'onViewClicked'", LinearLayout.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.tv_city_weather = Utils.findRequiredViewAsType(source, R.id.tv_city_weather, "field 'tv_city_weather'", TextView.class);
    target.iv_main_message_newest = Utils.findRequiredViewAsType(source, R.id.iv_main_message_newest, "field 'iv_main_message_newest'", ImageView.class);

    // Order in this array has no effect, since every entry gets the same listener; a new clickable
    // id must be added here to reach onViewClicked.
    clickViews = new View[]{target.shangcheng_ll, target.search_bar, target.baoche, target.tvNewsAll, target.custom_bus,
        target.live_bus, target.quanyi_ll, Utils.findRequiredView(source, R.id.suishoupai, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.cloud_card, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ai_kefu, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.old_verson, "method 'onViewClicked'"), target.rl_message,
        Utils.findRequiredView(source, R.id.online, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // The debouncing listener ignores a second click that arrives before the main thread's next
      // turn, so a fast double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call hits the check above.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it.
    target.noticeView = null;
    target.bannerView = null;
    target.rl_message = null;
    target.search_bar = null;
    target.shangcheng_ll = null;
    target.quanyi_ll = null;
    target.lvNews = null;
    target.tvNewsAll = null;
    target.baoche = null;
    target.custom_bus = null;
    target.live_bus = null;
    target.tv_city_name = null;
    target.tv_city_weather = null;
    target.iv_main_message_newest = null;

    // Each listener captured target, so removing the listeners stops the view tree from keeping
    // the fragment alive.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}

/*
 * Connects seven ArticleDetailActivity fields (title, body and count texts, ad container, custom
 * toolbar, scroll view and container layout) to their layout views, and clears them on unbind.
 */
package com.dorvinix.xingba.activitys;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.struct.views.CustomToolBar;
import com.dorvinix.xingba.R;

public class ArticleDetailUnbinder<T extends ArticleDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup throws if its ID is missing or the view has a different type.
   * ArticleDetailCallback and ArticleToolbarToggleListener read tvTitle, tvContent, tvCount and
   * toolbarCustom, so they need these set first.
   */
  protected ArticleDetailUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.flAdContent = finder.findRequiredViewAsType(source, R.id.fl_ad_content, "field 'flAdContent'", FrameLayout.class);
    target.toolbarCustom = finder.findRequiredViewAsType(source, R.id.toolbarCustom, "field 'toolbarCustom'", CustomToolBar.class);
    target.mScrollview = finder.findRequiredViewAsType(source, R.id.sv_scrollview, "field 'mScrollview'", ScrollView.class);
    target.llContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines, callbacks that reach into the activity's views would meet null fields.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCount = null;
    target.flAdContent = null;
    target.toolbarCustom = null;
    target.mScrollview = null;
    target.llContainer = null;

    this.target = null;
  }
}

/*
 * Click handler that slides ArticleDetailActivity's custom toolbar up out of view or back down,
 * depending on whether it is currently VISIBLE.
 */
package com.dorvinix.xingba.activitys;

import android.view.View;
import android.view.animation.TranslateAnimation;

class ArticleToolbarToggleListener implements View.OnClickListener {
  final ArticleDetailActivity activity;

  ArticleToolbarToggleListener(ArticleDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Only VISIBLE counts as shown, so the INVISIBLE state set after an article loads is treated
    // as hidden.
    boolean visible = activity.toolbarCustom.getVisibility() == View.VISIBLE;
    if (visible) {
      // Moves from y 0 to minus the toolbar height; a 56-pixel toolbar slides up 56 pixels over
      // 300 ms.
      TranslateAnimation animation = new TranslateAnimation(0,0, 0, -activity.toolbarCustom.getHeight());
      animation.setDuration(300);
      activity.toolbarCustom.startAnimation(animation);
      activity.toolbarCustom.setVisibility(View.GONE);
    } else {
      // Made visible before animating so the slide-down is drawn.
      activity.toolbarCustom.setVisibility(View.VISIBLE);
      TranslateAnimation animation = new TranslateAnimation(0,0, -activity.toolbarCustom.getHeight(), 0);
      animation.setDuration(300);
      activity.toolbarCustom.startAnimation(animation);
    }
  }
}

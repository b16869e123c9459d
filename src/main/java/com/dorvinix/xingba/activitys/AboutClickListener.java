/*
 * Click handler that asks the AboutActivity it holds to open a QQ group, passing a fixed key
 * string.
 */
package com.dorvinix.xingba.activitys;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
  final  AboutActivity activity;
  AboutClickListener( AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openQqGroup("YOUR_QQ_GROUP_KEY");
  }
}

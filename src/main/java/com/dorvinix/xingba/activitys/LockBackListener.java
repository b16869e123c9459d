/*
 * Click handler that simply finishes the LockActivity it holds.
 */
package com.dorvinix.xingba.activitys;

import android.view.View;

class LockBackListener implements View.OnClickListener {
  final  LockActivity activity;

  LockBackListener( LockActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

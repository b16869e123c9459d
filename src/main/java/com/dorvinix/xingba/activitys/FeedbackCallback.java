/*
 * Handles the answer to a feedback submission: a success toast and closing the activity, or a
 * network-error toast.
 */
package com.dorvinix.xingba.activitys;

import com.android.struct.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedbackCallback implements Callback {
  final FeedBackActivity activity;

  FeedbackCallback(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call call, Response response) {
    // Only status 201 counts as success; any other code, including 200, shows the network-error
    // toast.
    if (response.code() == 201) {
      ToastUtil.showToast("提交成功，感谢您的建议！");
      activity.finish();
    } else {
      ToastUtil.showNetworkError();
    }
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    ToastUtil.showNetworkError();
  }
}

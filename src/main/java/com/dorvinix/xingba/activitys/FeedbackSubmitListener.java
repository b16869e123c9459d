/*
 * Validates the feedback form and posts it as JSON through ApiService.postSuggestion, with the
 * activity's callback handling the reply.
 */
package com.dorvinix.xingba.activitys;

import android.text.TextUtils;
import android.view.View;

import com.android.struct.util.ToastUtil;
import com.dorvinix.xingba.ApiClient;
import com.dorvinix.xingba.ApiService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

class FeedbackSubmitListener implements View.OnClickListener {
  final FeedBackActivity activity;

  FeedbackSubmitListener(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Both fields are trimmed, so input made only of spaces counts as empty.
    String content = activity.etFeedback.getText().toString().trim();
    String contact = activity.etContact.getText().toString().trim();

    // Content is checked before contact, so when both are empty only the content prompt appears.
    if (TextUtils.isEmpty(content)) {
      ToastUtil.showToast("请输入您的意见或建议");
    } else if (TextUtils.isEmpty(contact)) {
      ToastUtil.showToast("请输入您的联系方式");
    } else {
      ApiService service = ApiClient.getInstance().getRetrofit().create(ApiService.class);
      // user input is quoted so that quotes or line breaks keep the JSON valid
      String json = String.format("{\"contents\":%s,\"contactsInfo\":%s}", JSONObject.quote(content), JSONObject.quote(contact));
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
      // Runs asynchronously; FeedbackCallback reacts when the server answers.
      service.postSuggestion(body).enqueue(activity.callback);
    }
  }
}

/*
 * A feedback form with a text field and a clearable contact field. The toolbar's right-hand
 * action, set in initContent, goes to FeedbackSubmitListener, and the reply to the send goes to
 * FeedbackCallback. No data is loaded and no other listeners are set.
 */
package com.dorvinix.xingba.activitys;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorvinix.xingba.R;
import com.dorvinix.xingba.views.ClearableEditText;

import retrofit2.Callback;

/**
 * The feedback form; the toolbar's submit action sends it.
 */
public class FeedBackActivity extends BaseAppTitleActivity {

    EditText etFeedback;
    ClearableEditText etContact;

    Callback callback = new FeedbackCallback(this);

    @Override
    protected void initContent() {
        setLeftButton(null);
        setTitleText(getString(R.string.feedback));
        // Set in initContent because initContent runs once the toolbar exists.
        setRightText("提交", new FeedbackSubmitListener(this));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {
    }
}

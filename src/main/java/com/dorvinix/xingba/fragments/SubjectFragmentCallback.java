/*
 * Fills SubjectFragment's list from the getSubjects reply and stops the refresh spinner on both
 * success and failure. Through ApiClient's executor, both methods run on the main thread, so they
 * can touch the fragment's views.
 */
package com.dorvinix.xingba.fragments;

import com.android.struct.util.ToastUtil;
import com.dorvinix.xingba.beans.Subject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubjectFragmentCallback implements Callback {

    final SubjectFragment fragment;

    SubjectFragmentCallback(final SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        Object object = response.body();
        // A null body, which Retrofit gives for an error status, fails this check, so the list is
        // left as it is while the spinner still stops.
        if (object instanceof Subject) {
            Subject subject = (Subject) object;
            // The results are kept on the fragment and also handed to the adapter, so both refer
            // to the same list.
            fragment.subjects = subject.results;
            fragment.adapter.setData(fragment.subjects);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.srRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(final Call call, final Throwable t) {
        // The list keeps its previous contents.
        fragment.srRefresh.setRefreshing(false);
        ToastUtil.showNetworkError();
    }
}

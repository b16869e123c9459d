/*
 * Fills the subject list screen from a Subject response. The results replace the activity's list
 * as a whole, with no paging, and the adapter receives the list and is told to redraw. Bodies of
 * any other type are ignored. A failure only prints the error message to standard output and
 * leaves the list as it was.
 */
package com.dorvinix.xingba.activitys;

import com.dorvinix.xingba.beans.Subject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubjectCallback implements Callback {

    final SubjectActivity activity;

    SubjectCallback(final SubjectActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(final Call call,final  Response response) {
        Object object = response.body();
        if(object instanceof Subject) {
            Subject subject = (Subject) object;
            activity.subjects = subject.results;
            activity.subjectAdapter.setData(activity.subjects);
            activity.subjectAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(final Call call,final  Throwable t) {
        System.out.print("[DEBUG] SubjectCallback failure - "+t.getMessage());
    }
}

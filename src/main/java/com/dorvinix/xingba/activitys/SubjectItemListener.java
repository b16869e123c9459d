/*
 * Opens SubjectArticleActivity for a tapped subject. The subject's objectId and display name both
 * go into the bundle, under the extra keys that SubjectArticleActivity defines. Long presses
 * return false, so they are left unconsumed and nothing is launched.
 */
package com.dorvinix.xingba.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.struct.recycleview.OnItemClickListener;
import com.dorvinix.xingba.beans.Subject.SubjectBean;

class SubjectItemListener implements OnItemClickListener<SubjectBean> {

    final SubjectActivity activity;

    SubjectItemListener(final SubjectActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(final ViewGroup parent, final View view, final SubjectBean entity, final int position) {
        Bundle bundle = new Bundle();
        bundle.putString(SubjectArticleActivity.EXTRA_SUBJECT_ID, entity.getObjectId());
        bundle.putString(SubjectArticleActivity.EXTRA_SUBJECT_NAME, entity.getSubjectName());
        activity.launch(SubjectArticleActivity.class, bundle);
    }

    @Override
    public boolean onItemLongClick(final ViewGroup parent, final View view, final SubjectBean entity, final int position) {
        return false;
    }
}

/*
 * Opens SubjectArticleActivity for a tapped subject, passing its object id and name as extras. The
 * launch goes through the fragment, which passes it on to its host BaseActivity. Long presses are
 * not handled.
 */
package com.dorvinix.xingba.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.struct.recycleview.OnItemClickListener;
import com.dorvinix.xingba.activitys.SubjectArticleActivity;
import com.dorvinix.xingba.beans.Subject.SubjectBean;

class SubjectFragmentItemListener implements OnItemClickListener<SubjectBean> {

    final SubjectFragment fragment;

    SubjectFragmentItemListener(final SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final ViewGroup parent, final View view, final SubjectBean entity, final int position) {
        Bundle bundle = new Bundle();
        // The id and the name are read from the tapped row's own entity, not looked up again by
        // position.
        bundle.putString(SubjectArticleActivity.EXTRA_SUBJECT_ID, entity.getObjectId());
        bundle.putString(SubjectArticleActivity.EXTRA_SUBJECT_NAME, entity.getSubjectName());
        fragment.launch(SubjectArticleActivity.class, bundle);
    }

    @Override
    public boolean onItemLongClick(final ViewGroup parent, final View view, final SubjectBean entity, final int position) {
        // Returning false tells the list that the long press was not handled.
        return false;
    }
}

/*
 * Binds each SubjectBean's name into the row's tv_subject_name view; the row layout is the
 * layoutId passed to the constructor.
 */
package com.dorvinix.xingba.adapter;

import android.content.Context;

import com.android.struct.recycleview.BaseRecycleAdapter;
import com.android.struct.recycleview.RecycleViewHolder;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.beans.Subject.SubjectBean;

/**
 * One row per subject, showing its name.
 */
public class SubjectAdapter extends BaseRecycleAdapter<SubjectBean> {

    public SubjectAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(RecycleViewHolder holder, SubjectBean item) {
        holder.setText(R.id.tv_subject_name, item.getSubjectName());
    }
}

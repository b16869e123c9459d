/*
 * Drives the subject list screen and the per-subject article screen under Robolectric, against the
 * backend that the Backend rule runs around each test. Each test builds an activity and polls with
 * Backend.waitFor until the asynchronous loads reach the adapters. It then clicks the first row
 * and checks the Intent that the shadow recorded as the next started activity, including the
 * extras passed on to it.
 */
package com.dorvinix.xingba.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.struct.IdResources;
import com.android.struct.views.CustomToolBar;
import com.dorvinix.xingba.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void subjectScreenListsSubjectsAndOpensOne() {
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        // The backend data holds two subjects, so reaching this count means the list has loaded
        // before any row is touched.
        Backend.waitFor(() -> activity.subjectAdapter.getItemCount() == 2);
        // A view holder exists only once the RecyclerView has laid out its rows, so the click
        // waits until position 0 is bound.
        Backend.waitFor(() -> activity.rvSubject.findViewHolderForAdapterPosition(0) != null);
        activity.rvSubject.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectArticleActivity.class.getName(), started.getComponent().getClassName());
        // The tapped subject's id and name travel as extras, and the second test feeds these same
        // values back in.
        assertEquals("sub1", started.getStringExtra(SubjectArticleActivity.EXTRA_SUBJECT_ID));
        assertEquals("春天的故事", started.getStringExtra(SubjectArticleActivity.EXTRA_SUBJECT_NAME));
    }

    @Test
    public void subjectArticlesComeBySerialNumAndOpenTheDetail() {
        // Builds the Intent the subject screen would send, so the article screen can be tested on
        // its own.
        Intent intent = new Intent()
                .putExtra(SubjectArticleActivity.EXTRA_SUBJECT_ID, "sub1")
                .putExtra(SubjectArticleActivity.EXTRA_SUBJECT_NAME, "春天的故事");
        SubjectArticleActivity activity = Robolectric.buildActivity(SubjectArticleActivity.class, intent).setup().get();
        CustomToolBar toolbar = activity.findView(IdResources.toolbarCustom);
        // The toolbar title comes from the name extra and is read from the first child of the
        // toolbar's middle view.
        assertEquals("春天的故事", ((TextView) toolbar.getMiddleView().getChildAt(0)).getText().toString());

        // six articles of the subject, one short page
        Backend.waitFor(() -> activity.articleAdapter.getItemCount() == 7);
        // Six articles fill indexes 0 to 5, with art11 first and art01 sixth. The adapter's
        // seventh item is the footer row.
        assertEquals("art11", activity.articles.get(0).getObjectId());
        assertEquals("art01", activity.articles.get(5).getObjectId());
        // The short first page leaves pageNo at 1, unlike the home tab, where a full page advances
        // its counter to 2.
        assertEquals(1, activity.pageNo);

        Backend.waitFor(() -> activity.mRecycler.findViewHolderForAdapterPosition(0) != null);
        activity.mRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen receives the id of the tapped row, which here is the first article.
        assertEquals("art11", started.getStringExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID));
    }
}

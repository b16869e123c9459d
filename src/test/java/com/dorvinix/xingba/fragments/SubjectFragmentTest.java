/*
 * Checks the subject list on the main pager's second page. It loads the backend's subjects, shows
 * a subject posted to the backend after a pull to refresh, and opens the subject article screen
 * for a tapped row. The test writes to the backend directly over HTTP, so the refreshed count
 * depends on the server storing the posted record.
 */
package com.dorvinix.xingba.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorvinix.xingba.Backend;
import com.dorvinix.xingba.R;
import com.dorvinix.xingba.activitys.MainActivity;
import com.dorvinix.xingba.activitys.SubjectArticleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SubjectFragmentTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void secondPageListsSubjectsRefreshesAndOpensTheTappedOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager mainPager = activity.findView(R.id.vp_viewPager);
        // Position 1 of the main pager is SubjectFragment.
        SubjectFragment subjects = (SubjectFragment) ((FragmentPagerAdapter) mainPager.getAdapter()).getItem(1);
        Backend.waitFor(() -> subjects.adapter != null && subjects.adapter.getItemCount() == 2);
        assertEquals("春天的故事", subjects.subjects.get(0).getSubjectName());

        // a subject added on the backend shows after a pull to refresh
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:8089/1/classes/Subject").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"subjectName\":\"新专题\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The 201 Created status confirms the server stored the record before the refresh runs.
        // Without it, the count of 3 would never arrive.
        assertEquals(201, post.getResponseCode());
        subjects.rvSubject.onRefresh();
        Backend.waitFor(() -> subjects.adapter.getItemCount() == 3);

        // Brings the subject page on screen before waiting for row 1 to be bound.
        mainPager.setCurrentItem(1);
        Backend.waitFor(() -> subjects.rvSubject.findViewHolderForAdapterPosition(1) != null);
        subjects.rvSubject.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectArticleActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 passes the second subject's id and name as extras.
        assertEquals("sub2", started.getStringExtra(SubjectArticleActivity.EXTRA_SUBJECT_ID));
        assertEquals("城市记忆", started.getStringExtra(SubjectArticleActivity.EXTRA_SUBJECT_NAME));
    }
}

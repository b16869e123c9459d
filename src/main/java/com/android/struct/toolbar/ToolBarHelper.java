package com.android.struct.toolbar;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.struct.activities.BaseActivity;
import com.android.struct.ColorResources;
import com.android.struct.DrawableResources;
import com.android.struct.util.DisplayUtil;
import com.android.struct.views.CustomToolBar;

/**
 * Builds views for the custom toolbar's left, middle and right slots and passes them to it. Icons
 * and text labels are created with the activity as context and share a selector background. Each
 * gets wrap-content width, full height and horizontal padding, and gets a click listener only when
 * one is given. The activity reference has package visibility so that the default back listener
 * can finish it.
 */
public class ToolBarHelper {
    /**
     * Package-private so that BackClickListener, in the same package, can call finish on it.
     */
    BaseActivity activity;

    private CustomToolBar toolBar;

    /**
     * Computed once, when the class loads, from the application display density, so the
     * application context must exist by then. For example, at density 2.0 this is 8 × 2 + 0.5 =
     * 16.5, which truncates to 16 px.
     */
    private static final int PADDING = DisplayUtil.dpToPx(8);

    public ToolBarHelper(BaseActivity activity, CustomToolBar toolBar) {
        this.activity = activity;
        this.toolBar = toolBar;
    }

    public void setLeftIcon(int id, View.OnClickListener clickListener) {
        ImageView view = createIcon(id);
        setLeftView(view, clickListener);

    }

    public void setLeftView(View view, View.OnClickListener clickListener) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setPadding(PADDING, 0, PADDING, 0);
        view.setLayoutParams(params);

        // With a null listener the new view simply gets no click handler.
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }

        toolBar.setLeftView(view);
    }

    public void setLeftBackButton(View.OnClickListener clickListener) {

        if (clickListener == null) {
            // With no listener given, the back arrow falls back to finishing the activity.
            clickListener = new BackClickListener(this);
        }

        setLeftIcon(DrawableResources.arrow_back, clickListener);
    }

    public void setMiddleView(View view, View.OnClickListener clickListener) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setPadding(PADDING, 0, PADDING, 0);
        view.setLayoutParams(params);

        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }

        toolBar.setMiddleView(view);

    }

    public void setTitleText(String title) {
        TextView tvTitle = createTitle(title);
        // Only the title is set to 16sp; right-side text from setRightText keeps the TextView's
        // default size.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setMiddleView(tvTitle, null);
    }

    public void setRightText(String txt, View.OnClickListener clickListener) {
        TextView tvTitle = createTitle(txt);
        setRightView(tvTitle, clickListener);
    }

    public void setRightView(View view, View.OnClickListener clickListener) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setPadding(PADDING, 0, PADDING, 0);
        view.setLayoutParams(params);

        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }

        toolBar.setRightView(view);
    }

    private ImageView createIcon(int id) {
        ImageView icon = new ImageView(activity);
        icon.setBackgroundResource(DrawableResources.toolbar_view_selector);
        icon.setImageResource(id);
        return icon;
    }

    private TextView createTitle(String txt) {
        TextView tvTitle = new TextView(activity);
        tvTitle.setBackgroundResource(DrawableResources.toolbar_view_selector);
        tvTitle.setText(txt);
        tvTitle.setSingleLine(true);
        // Single line with end ellipsis keeps long text from wrapping and growing taller than the
        // toolbar.
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setTextColor(activity.getResources().getColor(ColorResources.nav_middle_text));
        tvTitle.setGravity(Gravity.CENTER);
        return tvTitle;
    }


}

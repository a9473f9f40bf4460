package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's CollapsingToolbarLayout: a frame that shows its title over its
 * background. It does not collapse, so the expanded and collapsed setters all apply to that one
 * title. A toolbar inside it shows no title of its own.
 */
public class CollapsingToolbarLayout extends FrameLayout {

    private final TextView titleView;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof android.widget.Toolbar) {
            ((android.widget.Toolbar) child).setTitle("");
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setExpandedTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Here this colours the one title, unlike the library, where it applies only when collapsed.
     */
    public void setCollapsedTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setExpandedTitleTextAppearance(int resId) {
        titleView.setTextAppearance(resId);
    }

    public void setCollapsedTitleTextAppearance(int resId) {
        titleView.setTextAppearance(resId);
    }

    public void setCollapsedTitleGravity(int gravity) {
        ((LayoutParams) titleView.getLayoutParams()).gravity = gravity;
        titleView.requestLayout();
    }
}

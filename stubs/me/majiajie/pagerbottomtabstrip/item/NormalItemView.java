/*
 * Stand-in for PagerBottomTabStrip 2 (no registry here serves it): a tab with an icon over a
 * title, each in one look when picked and another when not, and a red count or dot at its top
 * right. Own code, written from the app's calls.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalItemView extends BaseTabItem {

    private final ImageView icon;
    private final TextView title;
    private final TextView count;
    private final View dot;
    private int defaultDrawable;
    private int checkedDrawable;
    private int textDefaultColor = Color.GRAY;
    private int textCheckedColor = Color.BLACK;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        title = new TextView(context);
        title.setTextSize(12);
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        count = new TextView(context);
        count.setTextColor(Color.WHITE);
        count.setTextSize(10);
        count.setGravity(Gravity.CENTER);
        count.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        count.setBackground(redShape(GradientDrawable.RECTANGLE, 8 * density));
        count.setVisibility(GONE);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        countParams.leftMargin = (int) (20 * density);
        addView(count, countParams);

        dot = new View(context);
        dot.setBackground(redShape(GradientDrawable.OVAL, 0));
        dot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams((int) (8 * density), (int) (8 * density),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = (int) (20 * density);
        dotParams.topMargin = (int) (4 * density);
        addView(dot, dotParams);
    }

    private static GradientDrawable redShape(int shape, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(Color.RED);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public void initialize(@DrawableRes int drawableRes, @DrawableRes int checkedDrawableRes, String title) {
        this.defaultDrawable = drawableRes;
        this.checkedDrawable = checkedDrawableRes;
        this.title.setText(title);
        show();
    }

    public void setTextDefaultColor(int color) {
        this.textDefaultColor = color;
        show();
    }

    public void setTextCheckedColor(int color) {
        this.textCheckedColor = color;
        show();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        show();
    }

    private void show() {
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }

    @Override
    public void setMessageNumber(int number) {
        count.setText(number > 99 ? "99+" : String.valueOf(number));
        count.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        dot.setVisibility(hasMessage ? VISIBLE : GONE);
    }
}

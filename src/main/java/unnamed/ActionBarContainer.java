package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import g.app.gl.al.R;

/**
 * The frame behind an action bar (appcompat's ActionBarContainer), with the backgrounds that
 * ActionBarBackgroundDrawable draws: the bar's own, the stacked row's and the split bar's; isSplit
 * is true for a split bar and isStacked while the tabs are stacked under the bar.
 */
public class ActionBarContainer extends FrameLayout {
    public Drawable background;
    public Drawable stackedBackground;
    public Drawable splitBackground;
    public boolean isSplit;
    public boolean isStacked;

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new ActionBarBackgroundDrawable(this));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
        background = a.getDrawable(R.styleable.ActionBar_background);
        stackedBackground = a.getDrawable(R.styleable.ActionBar_backgroundStacked);
        splitBackground = a.getDrawable(R.styleable.ActionBar_backgroundSplit);
        a.recycle();
        isSplit = getId() == R.id.split_action_bar;
        setWillNotDraw(isSplit ? splitBackground == null : background == null && stackedBackground == null);
    }
}

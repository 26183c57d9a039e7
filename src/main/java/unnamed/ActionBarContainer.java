package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import g.app.gl.al.R;

/**
 * The frame behind an action bar (appcompat's ActionBarContainer), with its backgrounds under the
 * names ActionBarBackgroundDrawable reads: d the bar's own, e the stacked row's, f the split
 * bar's; g is true for a split bar and h while the tabs are stacked under the bar.
 */
public class ActionBarContainer extends FrameLayout {
    public Drawable d;
    public Drawable e;
    public Drawable f;
    public boolean g;
    public boolean h;

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new ActionBarBackgroundDrawable(this));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
        d = a.getDrawable(R.styleable.ActionBar_background);
        e = a.getDrawable(R.styleable.ActionBar_backgroundStacked);
        f = a.getDrawable(R.styleable.ActionBar_backgroundSplit);
        a.recycle();
        g = getId() == R.id.split_action_bar;
        setWillNotDraw(g ? f == null : d == null && e == null);
    }
}

/*
 * Records one touch stroke twice, as a Path to draw and as GesturePoints to recognise. DOWN resets
 * both, MOVE extends them, and UP or CANCEL hands off to finishStroke, which adds the points to
 * currentGesture only for a real gesture and posts fadeRunnable. dispatchTouchEvent picks the
 * mode: disabled passes through, a null home draws every stroke, and with a home dispatchOnHome
 * decides per event whether the touch is drawn, forwarded to homeContent, or both. attach must run
 * before touches on home, since it sets home, the run listener and the layout margins.
 */
package g.app.gl.al;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.GestureUtils;
import android.gesture.OrientedBoundingBox;
import android.gesture.Prediction;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import g.app.gl.al.activity.HomeActivity;
import unnamed.Dp;
import unnamed.OverlayFadeRunnable;
import unnamed.OverlayGestureListener;
import unnamed.Prefs;

/**
 * A surface to draw one gesture on, after the platform's GestureOverlayView: the stroke is drawn
 * as it is made, and when the finger lifts it fades out and the listeners get the gesture
 * (OverlayFadeRunnable does the fade). Too short a stroke is no gesture.
 * On home (attach) it lies over the home in the gesture region: the touch goes on to the home
 * until the stroke is a drawing rather than a tap or a straight swipe, and a drawn gesture runs
 * what its name in files/geshome binds.
 */
public class HomeGestureOverlay extends FrameLayout {
    /**
     * Every listener added is kept; attach adds its own run listener only once.
     */
    public final ArrayList<OverlayGestureListener> gestureListeners = new ArrayList<>();
    public final OverlayFadeRunnable fadeRunnable = new OverlayFadeRunnable(this);
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /** The points of the stroke being drawn. */
    public final ArrayList<GesturePoint> points = new ArrayList<>();
    /**
     * Created fresh on every DOWN; finishStroke adds at most one stroke to it, so each gesture it
     * holds has exactly one stroke.
     */
    public Gesture currentGesture;
    public boolean isFadingOut;
    public boolean fadingHasStarted;
    /**
     * Set on DOWN and never cleared in this class, so MOVE and UP are ignored only before the
     * first DOWN this overlay sees.
     */
    public boolean previousWasGesturing;
    public boolean resetGesture;
    /**
     * Set by finishStroke to the lift time plus fadeOffset, the same moment the posted
     * fadeRunnable first runs.
     */
    public long fadeStart;
    public long fadeDuration = 150L;
    public long fadeOffset = 420L;
    public float fadingAlpha = 1f;
    public int gestureColor = Color.YELLOW;
    /**
     * lastX and lastY are the previous event's position, written at the end of every trackStroke
     * call; strokeLength sums the straight steps between MOVE positions.
     */
    public float lastX, lastY, strokeLength;
    /** The shortest stroke that counts as a gesture, in px. */
    public final float minLength;

    /** The home it lies on (attach); null where it stands alone to draw a gesture. */
    public HomeActivity home;
    /** On home: a stroke is being drawn; it is shown (a gesture, no longer the home's touch). */
    public boolean drawing, isShowing;
    /** On home: the touch still goes on to the home; gestures only on the main page (HOMEGESONMAINHONLY). */
    public boolean passing, onMainHomeOnly;

    public HomeGestureOverlay(Context context) {
        this(context, null);
    }

    public HomeGestureOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this the stroke would never be painted.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // 25 dp in pixels: at density 2.0 a stroke must cover 50 px to count.
        minLength = 25 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 6 dp for the standalone surface; attach overwrites it with HOMEGESWIDTH.
        paint.setStrokeWidth(6 * density);
        paint.setColor(gestureColor);
    }

    public void addGestureListener(OverlayGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void setGestureColor(int color) {
        gestureColor = color;
        // The paint takes the new colour at once, and invalidate repaints any stroke already
        // shown.
        paint.setColor(color);
        invalidate();
    }

    public Path getGesturePath() {
        return path;
    }

    /** The stroke colour at the given alpha (0-255) of its own alpha. */
    public static void setPaintAlpha(HomeGestureOverlay overlay, int alpha) {
        // Scales the colour's own alpha instead of replacing it: a colour with alpha 128 stays 128
        // at 255, and at 51 becomes 128 * 51 / 255 = 25 by integer division.
        overlay.paint.setAlpha(Color.alpha(overlay.gestureColor) * alpha / 255);
    }

    /**
     * Lies over the home in the gesture region (HOMEGESPOSITION, HOMEGESVERTICALSIZE and
     * HOMEGESHORIZONTALSIZE, sized as GestureRegion shows them), above the home and below the
     * drawer, with the gesture settings; its gestures run through the home.
     */
    public void attach(HomeActivity activity) {
        // Added only while home is still null, so re-attaching through onGestureRegionChanged
        // keeps a single run listener.
        if (home == null) addGestureListener((overlay, gesture) -> runGesture(gesture));
        home = activity;
        SharedPreferences prefs = Prefs.get();
        String position = prefs.getString("HOMEGESPOSITION", "fill");
        String vertical = prefs.getString("HOMEGESVERTICALSIZE", "smallVertical");
        String horizontal = prefs.getString("HOMEGESHORIZONTALSIZE", "smallHorizontal");
        onMainHomeOnly = prefs.getBoolean("HOMEGESONMAINHONLY", false);
        // While disabled, dispatchTouchEvent leaves the touch to plain FrameLayout dispatch, so
        // nothing is drawn or forwarded to the home.
        setEnabled(prefs.getBoolean("HOMEGESTURE", true));
        setGestureColor(prefs.getInt("HOMEGESCOLOUR", Color.WHITE));
        paint.setStrokeWidth(prefs.getInt("HOMEGESWIDTH", Dp.toPx(5)));
        int width = activity.screenWidth, height = activity.screenHeight;
        // Both sides get the same margin: none, one eighth or two eighths of the width. On a 1080
        // px screen "smallHorizontal" leaves 135 px each side, and any other value leaves 270 px.
        int side = "noneHorizontal".equals(horizontal) ? 0 : "smallHorizontal".equals(horizontal) ? width / 8 : width / 8 * 2;
        int top, bottom;
        // These are margins. "top" keeps the upper half by giving the bottom a margin of half the
        // height, "bottom" keeps the lower half, and any other position trims equal eighths from
        // both edges.
        if ("top".equals(position)) {
            top = 0;
            bottom = height / 2;
        } else if ("bottom".equals(position)) {
            top = height / 2;
            bottom = 0;
        } else {
            // Any vertical value not matched counts as three eighths. On a 2000 px screen
            // "smallVertical" gives 250 px margins top and bottom, leaving a 1500 px band.
            int eighths = "noneVertical".equals(vertical) ? 0 : "smallVertical".equals(vertical) ? 1 : "mediumVertical".equals(vertical) ? 2 : 3;
            top = bottom = height / 8 * eighths;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(side, top, side, bottom);
        // A view can have only one parent and addView throws if it still has one, so any old
        // parent lets go first.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // Inserted right after homeContent, so rootLayout offers touches to this view before the
        // home gets them.
        activity.rootLayout.addView(this, activity.rootLayout.indexOfChild(activity.homeContent) + 1, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.dispatchTouchEvent(event);
        // With a home, every event is consumed and routed by dispatchOnHome; the children's
        // dispatch is never run.
        if (home != null) return dispatchOnHome(event);
        // Standalone, every event is drawn and also reaches the children. Returning true keeps the
        // whole stream coming here even when no child takes it.
        trackStroke(event);
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * On home the touch is drawn and goes on to the home too, as long as the stroke is short or
     * straight (a tap, a long press, a swipe); once it is a drawing (squarish, as the platform's
     * overlay tells), the home's touch is cancelled and the stroke is shown. A second finger, or
     * a drag of an item, is the home's alone.
     */
    public boolean dispatchOnHome(MotionEvent event) {
        int action = event.getActionMasked();
        // Each DOWN decides the whole stroke. It is drawn only when the workspace is at home; with
        // onMainHomeOnly it must also be on the main page, with MAINHOMEPAGE clamped to the last
        // page (5 pages and a stored 9 give page 4).
        if (action == MotionEvent.ACTION_DOWN) {
            isShowing = false;
            passing = true;
            drawing = home.isWorkspaceAtHome() && (!onMainHomeOnly
                    || home.viewPager.getCurrentItem() == Math.min(Prefs.get().getInt("MAINHOMEPAGE", 0), home.viewPager.pages.size() - 1));
        } else if (drawing && !isShowing && (action == MotionEvent.ACTION_POINTER_DOWN || HomeActivity.isDragging)) {
            // Applies only before the stroke is shown. A second finger or an item drag stops
            // drawing and fades out with no gesture, while a stroke already shown keeps being
            // drawn.
            drawing = false;
            finishStroke(false);
        }
        // trackStroke runs only while drawing, so strokes refused on DOWN never touch the path or
        // points.
        if (drawing) {
            trackStroke(event);
            // Tested only until the stroke shows, once it is long enough and has at least three
            // points for a bounding box; once isShowing is true it stays true for this stroke.
            if (!isShowing && strokeLength >= minLength && points.size() > 2) {
                // A level stroke has no orientation (NaN) and so a squareness of 1: a swipe
                OrientedBoundingBox box = GestureUtils.computeOrientedBoundingBox(points);
                // Both tests must pass; the NaN test is what rejects the level swipe that the
                // squareness test alone would let through.
                isShowing = box.squareness > 0.275f && !Float.isNaN(box.orientation);
            }
            // Cleared after trackStroke has run finishStroke for the UP or CANCEL, so only a new
            // DOWN starts drawing again.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) drawing = false;
        }
        if (passing) {
            // A copy is sent, so the event this view received is left untouched and recycle frees
            // only the copy.
            MotionEvent forwarded = MotionEvent.obtain(event);
            // Turns this view's coordinates into homeContent's, since both sit in rootLayout: with
            // this view at top 250 and homeContent at 0, y 100 here is y 350 there.
            forwarded.offsetLocation(getLeft() - home.homeContent.getLeft(), getTop() - home.homeContent.getTop());
            if (isShowing) {
                // When the stroke first shows, the home gets a single CANCEL so it drops any
                // press, long press or scroll it began; passing then stops and no further events
                // follow.
                forwarded.setAction(MotionEvent.ACTION_CANCEL);
                passing = false;
            }
            boolean handled = home.homeContent.dispatchTouchEvent(forwarded);
            forwarded.recycle();
            // A home that does not take the DOWN would get nothing more under normal dispatch, so
            // forwarding stops for the rest of this stroke.
            if (action == MotionEvent.ACTION_DOWN && !handled) passing = false;
        }
        // Always true on home, so this view keeps receiving the stream whether it draws, forwards
        // or does both.
        return true;
    }

    /** Draws the stroke as it is made; when the finger lifts, finishStroke. */
    public void trackStroke(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke cancels the previous stroke's pending fade, which would otherwise
                // run in the middle of this one.
                removeCallbacks(fadeRunnable);
                isFadingOut = false;
                fadingHasStarted = false;
                resetGesture = false;
                // Full alpha and an empty path and point list, so nothing of the faded stroke
                // remains.
                setPaintAlpha(this, 255);
                path.rewind();
                points.clear();
                currentGesture = new Gesture();
                strokeLength = 0;
                path.moveTo(x, y);
                points.add(new GesturePoint(x, y, event.getEventTime()));
                previousWasGesturing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!previousWasGesturing) break;
                // Each segment is a quadratic curve through the midpoint, with the previous point
                // as the control, which smooths the path. The path stays half a step behind the
                // finger until UP draws the last line.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // A sum of straight steps: moves of (3,4) and then (6,8) give 5 + 10 = 15 px.
                strokeLength += (float) Math.hypot(x - lastX, y - lastY);
                points.add(new GesturePoint(x, y, event.getEventTime()));
                break;
            case MotionEvent.ACTION_UP:
                if (!previousWasGesturing) break;
                points.add(new GesturePoint(x, y, event.getEventTime()));
                path.lineTo(x, y);
                // On home the squareness test has already decided, so a stroke that never showed
                // is no gesture. Standalone, it counts when its length plus this last step from
                // the previous MOVE reaches minLength.
                finishStroke(home != null ? isShowing : strokeLength + (float) Math.hypot(x - lastX, y - lastY) >= minLength);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke always fades out with no gesture and no listener call.
                finishStroke(false);
                break;
            default:
                break;
        }
        // Written after every action, DOWN included, because the next MOVE measures from here;
        // invalidate repaints the path on every event.
        lastX = x;
        lastY = y;
        invalidate();
    }

    /** Fades the stroke out; only a real gesture reaches the listeners when the fade ends. */
    public void finishStroke(boolean gesture) {
        if (gesture) {
            // A copy of points, so clearing points on the next DOWN leaves the stored stroke
            // intact.
            currentGesture.addStroke(new GestureStroke(new ArrayList<>(points)));
        }
        // notifyListeners carries this decision to fadeRunnable, and cancelRequested is cleared
        // for this fade.
        fadeRunnable.notifyListeners = gesture;
        fadeRunnable.cancelRequested = false;
        isFadingOut = true;
        fadingHasStarted = false;
        fadeStart = AnimationUtils.currentAnimationTimeMillis() + fadeOffset;
        // Posted for the same moment fadeStart names: fadeOffset (420 ms) after lift-off.
        postDelayed(fadeRunnable, fadeOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On home only a stroke that counts as a drawing is painted, so taps and swipes leave no
        // trail; standalone every stroke is painted.
        if (home == null || isShowing) canvas.drawPath(path, paint);
    }

    /** A gesture drawn on home: the best match of files/geshome, when it is close enough, runs. */
    public void runGesture(Gesture gesture) {
        // The library is read from disk on every gesture, so edits to files/geshome apply at once.
        GestureLibrary library = GestureLibraries.fromFile(getContext().getFilesDir() + "/geshome");
        // A missing or unreadable file makes load() return false, and nothing runs.
        if (gesture == null || !library.load()) return;
        ArrayList<Prediction> predictions = library.recognize(gesture);
        // recognize lists the best match first; only a score above 1.0 runs, so a weak best match
        // does nothing.
        if (!predictions.isEmpty() && predictions.get(0).score > 1.0) runBoundAction(predictions.get(0).name);
    }

    /**
     * Runs what a gesture's name binds (CreateNewGesture's grammar): an event
     * ("/EvnT?!/wifi/EvnTAct?!/toggle/Evntend!/") through the home's CallData, then the app,
     * shortcut or launcher action after it (label[!na]package[!cln]class) through handleDrop; a
     * text with no app goes into the home's gesture search bar.
     */
    public void runBoundAction(String name) {
        // Stays the whole name when there is no event part; otherwise it becomes the text after
        // the event.
        String target = name;
        int end = name.indexOf("/Evntend!/");
        int act = name.indexOf("/EvnTAct?!/");
        // For "/EvnT?!/wifi/EvnTAct?!/on/Evntend!/Mail[!na]com.m[!cln]com.m.Main", the 8-character
        // prefix leaves "wifi" as the event and the 11-character marker gives mode "on". The text
        // after the 10-character end marker is the app part. act > 0 and end > act require both
        // markers in that order.
        if (name.startsWith("/EvnT?!/") && act > 0 && end > act) {
            // Stored before the switch, so each command below runs with the mode already in place.
            home.callData.mode = name.substring(act + 11, end);
            switch (name.substring(8, act)) {
                // Where CreateNewGesture saves them with a prompt to confirm, Wi-Fi (API 29+) and
                // the hotspot (API 26+) are no longer the app's to switch: their screens open
                case "wifi":
                    if (Build.VERSION.SDK_INT >= 29) home.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                    else home.callData.applyWifiCommand();
                    break;
                case "hotspot":
                    if (Build.VERSION.SDK_INT >= 26) home.callData.openTetherSettings();
                    else home.callData.applyHotspotCommand();
                    break;
                case "bluetooth":
                    home.callData.applyBluetoothCommand();
                    break;
                case "torch":
                    home.callData.applyTorchCommand();
                    break;
                case "data":
                    home.callData.openDataUsageSettings();
                    break;
            }
            // Whatever the event ran, the part after "/Evntend!/" is still handled as an app
            // target below.
            target = name.substring(end + 10);
        }
        int na = target.indexOf("[!na]");
        int cln = target.indexOf("[!cln]");
        // No app part: "[!na]" is missing, or "[!cln]" is missing (-1) or comes before it.
        if (na < 0 || cln < na) {
            // Only a plain name with no event part goes to the search bar; an event with nothing
            // after it simply ends here.
            if (target.length() > 0 && target.equals(name)) {
                home.gestureSearchText.append(target);
                home.bottomContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        // With target "Mail[!na]com.m[!cln]com.m.Main", pkg is "com.m" (after the 5-character
        // "[!na]") and cls is "com.m.Main" (after the 6-character "[!cln]").
        String pkg = target.substring(na + 5, cln);
        String cls = target.substring(cln + 6);
        // Shortcut targets run with no visibility check.
        if (target.startsWith("/OnShortcut?!")) {
            // A shortcut is kept as the shortcut prefix and its id, or as its intent's URI.
            home.handleDrop(home.enterAnim, pkg, cls.startsWith(Prefs.shortcutPrefix) ? cls : Prefs.intentPrefix + cls);
        } else if (target.startsWith("/OnAUG?!/") || HomeActivity.isSwipeActionValid(pkg, cls)
                || Prefs.get().getBoolean("HIDEDOPENSWIPE", false)) {
            // Reached for the launcher's own actions, for apps isSwipeActionValid allows, or for
            // any app when HIDEDOPENSWIPE is on.
            home.handleDrop(home.enterAnim, pkg, cls);
        }
    }
}

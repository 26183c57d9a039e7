package g.app.gl.al.pattern;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionRunnable;
import unnamed.AnimationHolder;
import unnamed.Cell;
import unnamed.LockViewAnimationListener;
import unnamed.PanelAnimationListener;

/**
 * A 3 x 3 pattern lock view: the user joins dots with one stroke, and the listener gets the cells
 * in order and their simple form, the digits 1-9 of the cells read row by row ("1235").
 * It stands for the third-party MaterialLockView (an AOSP LockPatternView look-alike) with the
 * app's setCircleclr. Each hit dot grows and shrinks back, and the line follows it.
 */
public class MaterialLockView extends View {
    /** Dots per row and per column. */
    public static final int C = 3;
    public static final int STATE_FLAG = 0;

    public interface OnPatternListener {
        void onPatternDetected(List<Cell> pattern, String simplePattern);
    }

    /** Per dot: startValue is its radius, endValue/currentValue the animated line end, animator the line animation. */
    public final AnimationHolder[][] cellStates = new AnimationHolder[C][C];
    public final ArrayList<Cell> pattern = new ArrayList<>();
    public final boolean[][] drawLookup = new boolean[C][C];
    /** Radius a hit dot grows to, and the resting radius it shrinks back to. */
    public float animFrom;
    public float animTo;
    public final Interpolator animInterpolator = new DecelerateInterpolator();
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnPatternListener listener;
    public boolean inStealthMode;
    public boolean tactileFeedback = true;
    public boolean inProgress;
    public boolean wrong;
    public int circleColor = Color.WHITE;
    public float touchX, touchY;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        animTo = 6 * density;
        animFrom = 12 * density;
        for (int row = 0; row < C; row++) {
            for (int col = 0; col < C; col++) {
                cellStates[row][col] = new AnimationHolder();
                cellStates[row][col].startValue = animTo;
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(4 * density);
    }

    public void setInStealthMode(boolean stealth) {
        inStealthMode = stealth;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setCircleclr(int color) {
        circleColor = color;
        invalidate();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Shows the drawn pattern as wrong (red) until it is cleared. */
    public void setWrong() {
        wrong = true;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int row = 0; row < C; row++) {
            for (int col = 0; col < C; col++) {
                drawLookup[row][col] = false;
                cellStates[row][col].startValue = animTo;
            }
        }
        wrong = false;
        inProgress = false;
        invalidate();
    }

    public float centerX(int col) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) C;
        return getPaddingLeft() + cell * col + cell / 2;
    }

    public float centerY(int row) {
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) C;
        return getPaddingTop() + cell * row + cell / 2;
    }

    /** The dot whose hit circle (a third of a cell around its centre) holds the point, or null. */
    public Cell cellAt(float x, float y) {
        float cellW = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) C;
        float cellH = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) C;
        float hit = Math.min(cellW, cellH) / 3;
        for (int row = 0; row < C; row++) {
            for (int col = 0; col < C; col++) {
                if (Math.hypot(x - centerX(col), y - centerY(row)) <= hit) return Cell.cells[row][col];
            }
        }
        return null;
    }

    public void addCell(Cell cell) {
        if (drawLookup[cell.row][cell.col]) return;
        // A stroke across a dot between the last one and this one takes that dot too.
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int midRow = last.row + cell.row, midCol = last.col + cell.col;
            if (midRow % 2 == 0 && midCol % 2 == 0 && !drawLookup[midRow / 2][midCol / 2]) {
                addCell(Cell.cells[midRow / 2][midCol / 2]);
            }
        }
        float fromX = pattern.isEmpty() ? centerX(cell.col) : touchX;
        float fromY = pattern.isEmpty() ? centerY(cell.row) : touchY;
        drawLookup[cell.row][cell.col] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (!inStealthMode) {
            animateCell(animTo, animFrom, 96L, animInterpolator, cell, new ActionRunnable(this, 13, cell));
            AnimationHolder state = cellStates[cell.row][cell.col];
            ValueAnimator line = ValueAnimator.ofFloat(0f, 1f).setDuration(100L);
            line.addUpdateListener(new LockViewAnimationListener(state, fromX, centerX(cell.col), fromY, centerY(cell.row), this));
            line.addListener(new PanelAnimationListener(7, state));
            state.animator = line;
            line.start();
        }
    }

    /** Animates a dot's radius from start to end, then runs end (may be null). */
    public void animateCell(float start, float end, long duration, Interpolator interpolator, final Cell cell, final Runnable then) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            cellStates[cell.row][cell.col].startValue = (Float) animation.getAnimatedValue();
            invalidate();
        });
        if (then != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    then.run();
                }
            });
        }
        animator.start();
    }

    public String simplePattern() {
        StringBuilder builder = new StringBuilder();
        for (Cell cell : pattern) {
            builder.append(cell.row * C + cell.col + 1);
        }
        return builder.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                inProgress = true;
                // falls through: the first dot may be under the finger
            case MotionEvent.ACTION_MOVE: {
                Cell cell = cellAt(touchX, touchY);
                if (cell != null) addCell(cell);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
                inProgress = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern), simplePattern());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = wrong ? Color.RED : circleColor;
        dotPaint.setColor(color);
        linePaint.setColor(color);
        linePaint.setAlpha(160);
        if (!inStealthMode && !pattern.isEmpty()) {
            for (int i = 1; i < pattern.size(); i++) {
                Cell from = pattern.get(i - 1);
                Cell to = pattern.get(i);
                AnimationHolder state = cellStates[to.row][to.col];
                float endX = state.animator != null ? state.endValue : centerX(to.col);
                float endY = state.animator != null ? state.currentValue : centerY(to.row);
                canvas.drawLine(centerX(from.col), centerY(from.row), endX, endY, linePaint);
            }
            if (inProgress) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.col), centerY(last.row), touchX, touchY, linePaint);
            }
        }
        for (int row = 0; row < C; row++) {
            for (int col = 0; col < C; col++) {
                boolean shown = drawLookup[row][col] && !inStealthMode;
                dotPaint.setAlpha(shown ? 255 : 120);
                canvas.drawCircle(centerX(col), centerY(row), cellStates[row][col].startValue, dotPaint);
            }
        }
    }
}

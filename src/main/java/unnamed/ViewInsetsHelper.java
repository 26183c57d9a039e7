/*
 * Static View helpers for window insets and a few View properties, most passing straight to the
 * platform View. The inset methods link View tags and listeners: setWindowInsetsCallback stores
 * and installs a wrapped listener, dispatchWindowInsets calls the listener under the
 * animation-callback tag, and getAttachedWindowInsets rebuilds insets by reflection from the root
 * view's attach info.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import g.app.gl.al.R;

public abstract class ViewInsetsHelper {
  /**
   * Does nothing when no listener is stored under the animation-callback tag.
   */
  public static void dispatchWindowInsets(WindowInsets windowInsets, View view) {
    View.OnApplyWindowInsetsListener onApplyWindowInsetsListener =
        (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
    if (onApplyWindowInsetsListener != null) {
      onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
    }
  }

  /**
   * When the compat insets convert to platform insets, the view computes its system window insets,
   * filling rect with the part it consumes, and the result is wrapped for this view. Otherwise
   * rect is emptied and the input is returned unchanged.
   */
  public static WindowInsetsCompat computeSystemInsets(View view,WindowInsetsCompat windowInsets, Rect rect) {
    WindowInsets windowInsets2 = windowInsets.toWindowInsets();
    if (windowInsets2 != null) {
      return WindowInsetsCompat.wrap(view, view.computeSystemWindowInsets(windowInsets2, rect));
    } else {
      rect.setEmpty();
      return windowInsets;
    }
  }

  public static ColorStateList getBackgroundTintList(View view) {
    return view.getBackgroundTintList();
  }

  public static PorterDuff.Mode getBackgroundTintMode(View view) {
    return view.getBackgroundTintMode();
  }

  public static float getElevation(View view) {
    return view.getElevation();
  }

  /**
   * Returns null unless the reflection hooks are available and the view is attached. It also
   * returns null when the attach info or either rect is missing, or when a field read throws
   * IllegalAccessException, which is logged.
   */
  public static WindowInsetsCompat getAttachedWindowInsets(View view) {
    if (AttachInfoReflection.available && view.isAttachedToWindow()) {
      final View rootView = view.getRootView();
      try {
        Object attachInfo = AttachInfoReflection.attachInfo.get(rootView);
        if (attachInfo != null) {
          Rect visibleInsets = (Rect) AttachInfoReflection.visibleInsets.get(attachInfo);
          Rect stableInsets = (Rect) AttachInfoReflection.stableInsets.get(attachInfo);
          if (visibleInsets != null && stableInsets != null) {
            // The builder follows the API level: 34 and up, 30 to 33, 29, and lower each get their
            // own.
            InsetsBuilder builder;
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 34) {
              builder = new Api34InsetsBuilder();
            } else if (sdk >= 30) {
              builder = new Api30InsetsBuilder();
            } else if (sdk >= 29) {
              builder = new Api29InsetsBuilder();
            } else {
              builder = new DefaultInsetsBuilder();
            }
            builder.setSystemWindowInsets(
                EdgeInsets.of(
                    visibleInsets.left, visibleInsets.top, visibleInsets.right, visibleInsets.bottom));
            builder.setStableInsets(
                EdgeInsets.of(
                    stableInsets.left, stableInsets.top, stableInsets.right, stableInsets.bottom));
            final WindowInsetsCompat insetsFromAttachInfo = builder.build();
            // The built insets become their own root insets and are then applied to the root view.
            insetsFromAttachInfo.impl.setRootWindowInsets(insetsFromAttachInfo);
            View currentRootView = view.getRootView();
            insetsFromAttachInfo.impl.applyToView(currentRootView);
            return insetsFromAttachInfo;
          }
        }
      } catch (IllegalAccessException e) {
        Log.w(
            "WindowInsetsCompat",
            "Failed to get insets from AttachInfo. " + e.getMessage(),
            e);
      }
    }
    return null;
  }

  public static String getTransitionName(View view) {
    return view.getTransitionName();
  }

  public static float getZ(View view) {
    return view.getZ();
  }

  public static boolean isNestedScrollingEnabled(View view) {
    return view.isNestedScrollingEnabled();
  }

  public static void setBackgroundTintList(View view, ColorStateList colorStateList) {
    view.setBackgroundTintList(colorStateList);
  }

  public static void setBackgroundTintMode(View view, PorterDuff.Mode tintMode) {
    view.setBackgroundTintMode(tintMode);
  }

  public static void setElevation(View view, float elevation) {
    view.setElevation(elevation);
  }

  /**
   * A null listener means no wrapper. Below API 30 the wrapper, or null, is also kept under the
   * insets listener tag. When the unhandled-key tag is set, the platform listener is left as it
   * is. Otherwise the wrapper is installed, or with null the listener stored under the
   * animation-callback tag takes its place.
   */
  public static void setWindowInsetsCallback(
      View view, OnApplyWindowInsetsListener onApplyWindowInsetsListener) {
    WindowInsetsApplier windowInsetsApplier = null;
    if (onApplyWindowInsetsListener != null) {
      windowInsetsApplier = new WindowInsetsApplier(view, onApplyWindowInsetsListener);
    }
    if (Build.VERSION.SDK_INT < 30) {
      view.setTag(R.id.insets_listener_tag, windowInsetsApplier);
    }

    if (view.getTag(R.id.tag_unhandled_key_listeners) != null) {
      return;
    }

    if (windowInsetsApplier != null) {
      view.setOnApplyWindowInsetsListener(windowInsetsApplier);
    } else {
      view.setOnApplyWindowInsetsListener(
          (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
    }
  }

  public static void stopNestedScrolling(View view) {
    view.stopNestedScroll();
  }

}

/*
 * Applies system bar insets to a layout: the top and bottom inset heights become the heights of
 * topView and bottomView. When applyPadding is set, the container is also padded by the left, top,
 * right and bottom insets. The insets received are returned unchanged, so they are not consumed
 * here.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener2(
    private val applyPadding: Boolean,
    private val container: FrameLayout,
    private val topView: View,
    private val bottomView: View
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Type mask 519 covers the status, navigation and caption bars.
        val insets = windowInsets.getInsets(519)

        val top = insets.top
        val bottom = insets.bottom


        if (applyPadding)
            container.setPadding(
                insets.left,
                top,
                insets.right,
                bottom
            )

        // Both casts require the views to carry FrameLayout layout params, and assigning the
        // params back makes the views lay out again with the new height.
        val topParams = topView.layoutParams as FrameLayout.LayoutParams
        topParams.height = top
        topView.layoutParams = topParams

        val bottomParams = bottomView.layoutParams as FrameLayout.LayoutParams
        bottomParams.height = bottom
        bottomView.layoutParams = bottomParams

        return windowInsets
    }
}

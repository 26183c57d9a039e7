/*
 * Implements each ViewUtilsBase operation by calling the matching View method directly. These
 * cover transition alpha, frame bounds, transition visibility, and converting a matrix between a
 * view's local and global coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtilsImpl extends ViewUtilsBase
{
	@Override
	public final float getTransitionAlpha(View paramView)
	{
		return paramView.getTransitionAlpha();
	}

	@Override
	public final void setBounds(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	{
		// The arguments are, in order, left, top, right and bottom.
		paramView.setLeftTopRightBottom(paramInt1, paramInt2, paramInt3, paramInt4);
	}

	@Override
	public final void setTransitionAlpha(View paramView, float paramFloat)
	{
		paramView.setTransitionAlpha(paramFloat);
	}

	@Override
	public final void setVisibility(View paramView, int paramInt)
	{
		paramView.setTransitionVisibility(paramInt);
	}

	@Override
	public final void transformToGlobal(View paramView, Matrix paramMatrix)
	{
		paramView.transformMatrixToGlobal(paramMatrix);
	}

	@Override
	public final void transformToLocal(ViewGroup paramViewGroup, Matrix paramMatrix)
	{
		paramViewGroup.transformMatrixToLocal(paramMatrix);
	}

	public ViewUtilsImpl(int paramInt)
	{
		// The int goes unchanged to the base constructor.
		super(paramInt);
	}
}

/*
 * Integer size preference edited with a seek bar. onSetInitialValue() loads or seeds size.
 * onBindViewHolder() squares a gap view, sizes a preview image from size, shows size as a
 * percentage of a 15dp maximum, and installs a GestureSizeListener. That listener receives the
 * label, the maximum, the image's layout params, the image and this preference. onClick() is
 * empty, so tapping the row itself does nothing.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;

import java.util.Arrays;

import g.app.gl.al.R;
import unnamed.GestureSizeListener;
import androidx.preference.PreferenceViewHolder;

// Description: Seekbar class for preferences (gesture width)
public final class GestureSizeSeekBar  extends Preference {

    /**
     * Seek bar progress in pixels; the preview image's side is twice this value.
     */
    public int size;

    @Override
    public final void onClick() {
    }

    @Override
    public final Object onGetDefaultValue(TypedArray ta, int index) {
        return ta.getInteger(index, 0);
    }

    @Override
    public final void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // A stored value wins; otherwise the XML default is adopted and written back.
        if (restorePersistedValue) {
            this.size = getPersistedInt(this.size);
        }
        else {
            // The cast relies on onGetDefaultValue() returning an Integer.
            size = (Integer)defaultValue;
            persistInt(this.size);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView value = (TextView)holder.findViewById(R.id.seekBarPrefValue);
        SeekBar seekbar = (SeekBar)holder.findViewById(R.id.seekbarpref);
        ImageView imgPref = (ImageView) holder.findViewById(R.id.imgPref);
        View vGap = holder.findViewById(R.id.view_gap);
        Context itemContext = holder.itemView.getContext();
        // maxWidth is 15dp in pixels, for example 45 at density 3.0; it becomes the bar's maximum
        // and the 100% point of the label.
        int maxWidth = (int)TypedValue.applyDimension(1, 15.0F, itemContext.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = vGap.getLayoutParams();
        // The casts need both the gap and the image to sit directly in a LinearLayout, or a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
        itemContext = holder.itemView.getContext();
        // The gap becomes a square of 15dp plus 10dp: at density 3.0, 45 + 30 = 75 pixels per
        // side.
        params.height = params.width =  maxWidth + (int)TypedValue.applyDimension(1, 10.0F, itemContext.getResources().getDisplayMetrics());
        vGap.setLayoutParams(params);
        layoutParams = imgPref.getLayoutParams();
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)layoutParams;
        // A size of 20 gives a 40 by 40 pixel preview.
        param.height = param.width = size * 2;
        imgPref.setLayoutParams(param);
        seekbar.setProgress(size);
        // Integer division gives the percentage: size 20 with maxWidth 45 gives 2000 / 45 = 44.
        Object[] pref = new Object[]{size * 100 / maxWidth};
        String title = holder.itemView.getContext().getString(2131952347);
        title = String.format(title,Arrays.copyOf(pref, pref.length));
        value.setText(title);
        seekbar.setMax(maxWidth);
        // The listener receives the same LayoutParams object, so it can resize the preview by
        // editing it.
        seekbar.setOnSeekBarChangeListener(new GestureSizeListener (value, maxWidth,param,imgPref,this));
    }

    public  GestureSizeSeekBar(Context context,AttributeSet attrs)
    {
        super(context,attrs);
        // Sets the whole row layout. onBindViewHolder() uses seekBarPrefValue, seekbarpref,
        // imgPref and view_gap from the bound row without null checks.
        setLayoutResource(2131558477);
    }
}

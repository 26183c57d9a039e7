/*
 * Applies a color chosen in a color picker to a DockBackground screen, with the mode deciding the
 * target. Mode 0 sets the background color, its swatch and the drawable's fill, then puts the
 * drawable back on the preview. Any other mode sets the stroke color, takes the stroke width from
 * the seek bar's progress, and calls applyCorners. Both paths mark the dock as changed.
 */
package unnamed;

import g.app.gl.al.activity.DockBackground;

public final class DockColorListener implements OnColorSelectedListener {
    public final int mode;
    public final DockBackground owner;

    public DockColorListener(DockBackground owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onColorSelected(
            ColorPickerDialog _colorPicker, int _color) {
        int _mode = mode;
        DockBackground _widget = owner;

        switch (_mode) {
            case 0:
                _widget.backgroundColor = _color;
                _widget.backgroundColorView.setBackgroundColor(_widget.backgroundColor);

                // Without a drawable, only the stored color and swatch change, and the preview's
                // background is set to null.
                if (_widget.backgroundDrawable != null) {
                    _widget.backgroundDrawable.setColor(_widget.backgroundColor);
                }

                _widget.previewView.setBackground(_widget.backgroundDrawable);
                _widget.dockChanged = true;
                break;

            default:
                _widget.strokeColor = _color;
                _widget.strokeColorView.setBackgroundColor(_widget.strokeColor);

                if (_widget.backgroundDrawable != null) {
                    _widget.backgroundDrawable.setStroke(_widget.strokeSeekBar.getProgress(), _widget.strokeColor);
                }

                _widget.applyCorners();
                _widget.dockChanged = true;
        }
    }
}

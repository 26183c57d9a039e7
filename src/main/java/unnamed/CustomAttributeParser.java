/*
 * Reads one custom-attribute tag and stores its value in the given map under its name. Every index
 * set in the tag is walked. The name is taken from the name attribute and the value from whichever
 * value attribute is present. The entry is added only once both are known.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

import g.app.gl.al.R;

/**
 * Stand-in for constraintlayout's ConstraintAttribute.parse: reads one CustomAttribute tag into
 * the map, keyed by its attributeName. Colours, integers and pixel sizes are stored as Integer,
 * floats and dimensions as Float, booleans as Boolean and strings as String.
 */
public final class CustomAttributeParser {
    private CustomAttributeParser() {
    }

    public static void parse(Context context, XmlPullParser parser, HashMap custom) {
        // The styled attributes come from the parser's current tag, so the parser must sit on that
        // tag.
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CustomAttribute);
        String name = null;
        Object value = null;
        // If a tag sets more than one value attribute, the last one read wins.
        for (int i = 0; i < array.getIndexCount(); i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.CustomAttribute_attributeName) {
                name = array.getString(attr);
                // The attribute is set through a setter, so its first letter is upper case.
                if (name != null && name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (attr == R.styleable.CustomAttribute_customBoolean) {
                value = array.getBoolean(attr, false);
            } else if (attr == R.styleable.CustomAttribute_customColorValue || attr == R.styleable.CustomAttribute_customColorDrawableValue) {
                value = array.getColor(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customPixelDimension) {
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, array.getDimension(attr, 0), context.getResources().getDisplayMetrics());
            } else if (attr == R.styleable.CustomAttribute_customDimension) {
                value = array.getDimension(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customFloatValue) {
                value = array.getFloat(attr, Float.NaN);
            } else if (attr == R.styleable.CustomAttribute_customIntegerValue) {
                value = array.getInteger(attr, -1);
            } else if (attr == R.styleable.CustomAttribute_customStringValue) {
                value = array.getString(attr);
            }
        }
        // A tag with no name, or with no value attribute, adds nothing. A name already in the map
        // is overwritten.
        if (name != null && value != null) {
            custom.put(name, value);
        }
        // The TypedArray is recycled on every path, since nothing above returns early.
        array.recycle();
    }
}

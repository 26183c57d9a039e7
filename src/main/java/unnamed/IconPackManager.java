/*
 * Loads the icon pack named in preferences and applies it to app entries. The constructor resolves
 * the pack's resources and parses its appfilter XML, trying the compiled xml resource first and
 * then the raw asset. It fills a component-to-drawable map, lists of back, mask and upon bitmaps,
 * and a scale factor, then calls computeScale to get the inner icon size and centring offsets.
 * applyIconTo finds an app by its component key and uses the mapped drawable, a day-of-month
 * calendar drawable, or an icon built by composeIcon; each result goes through badgeIcon.
 * reloadAppIcons runs applyIconTo over the shared app lists. When iconMap is null or empty, both
 * public entry points leave apps untouched.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class IconPackManager {
    /**
     * Background bitmaps from iconback tags, each rendered at Prefs.iconSize and drawn first, at
     * the origin.
     */
    public ArrayList iconBacks;
    /**
     * Mask bitmaps from iconmask tags; opaque mask pixels erase the scaled icon beneath them.
     */
    public ArrayList iconMasks;
    /**
     * Overlay bitmaps from iconupon tags, drawn last over everything else.
     */
    public ArrayList iconUpons;
    public String iconPackPackage;
    public PackageManager packageManager;
    public Resources resources;
    /**
     * Maps a component string to a drawable name, or to "/" plus a prefix for calendar entries.
     */
    public HashMap iconMap;
    /**
     * True only when a scale factor was parsed from the XML; computeScale treats a parsed value
     * differently from the default.
     */
    public boolean hasScale;
    /**
     * Fraction of Prefs.iconSize that the original icon fills inside a composed icon.
     */
    public float scale;
    /**
     * Left and top offset that centre the scaled icon in the Prefs.iconSize square; both come from
     * computeScale.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Pixel size of the scaled original icon, set by computeScale; it stays 0 if computeScale
     * never runs.
     */
    public int iconSize;

    public IconPackManager(Context context)
    {
        // The default is set before the preference check, so it holds even when the pack is
        // disabled.
        scale = 0.75F;
        packageManager = null;
        resources = null;
        // With the pack preference off, packageManager, resources, iconMap and the bitmap lists
        // all stay null.
        if (Prefs.get().getBoolean("ICONPACK", false))
        {
            packageManager = context.getPackageManager();
            // The default is this app's own package, which skips parsing further down.
            String pkg = Prefs.get().getString("ICONPACKPACKAGE", context.getPackageName());
            iconPackPackage = pkg;
            try
            {
                resources = packageManager.getResourcesForApplication(iconPackPackage);
            } catch (PackageManager.NameNotFoundException e)
            {
                // If the pack is not installed, the flag is turned off and construction stops with
                // iconMap null.
                FlagStore.putBoolean("ICONPACK", false);

                return;
            }
            iconBacks = null;
            iconUpons = null;
            iconMasks = null;
            iconBacks = new ArrayList();
            iconMasks = new ArrayList();
            iconUpons = new ArrayList();
            hasScale = false;
            scale = 0.75F;
            // Choosing this app's own package means there is no pack to parse, so iconMap stays
            // null.
            if (!Intrinsics.areEqual(iconPackPackage, context.getPackageName()))
            {
                iconMap = new HashMap();
                XmlPullParser xml = null;
                openParser:
                {
                    InputStream inputStream;
                    try
                    {
                        // getIdentifier returns 0 when the pack has no compiled appfilter xml
                        // resource.
                        int id = resources.getIdentifier("appfilter", "xml", iconPackPackage);
                        if (id != 0)
                        {
                            xml = resources.getXml(id);
                            // A compiled xml parser already has its input, so the setInput step
                            // below is skipped.
                            break openParser;
                        }
                        // no compiled xml resource, fall back to the raw asset
                        inputStream = resources.getAssets().open("appfilter.xml");
                        XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
                        xmlFactoryObject.setNamespaceAware(true);
                        xml = xmlFactoryObject.newPullParser();
                    } catch (Exception e)
                    {
                        // Any failure while opening leaves xml null, which triggers the preference
                        // reset below.
                        break openParser;
                    }
                    try
                    {
                        // A failure to set the input is ignored here.
                        xml.setInput(inputStream, "UTF-8");
                    } catch (Exception e)
                    {
                    }
                }
                if (xml == null)
                {
                    // Without a parser, the preferences fall back to the default pack. iconMap is
                    // already created but empty, so applyIconTo does nothing.
                    Prefs.get().edit().putBoolean("ICONPACK", false).putString("ICONPACKPACKAGE", "g.app.gl.al").putString("ICONPACKPACKAGELABEL", "Default").apply();
                    return;
                }
                try
                {
                    int eventType = xml.getEventType();
                    String name;
                    String attr;
                    String line;
                    int attributeCount;
                    // The XmlPullParser constants are 1 for END_DOCUMENT and 2 for START_TAG, so
                    // every start tag up to the end of the document is examined.
                    while (eventType != 1)
                    {
                        if (eventType == 2)
                        {
                            name = xml.getName();
                            if (Intrinsics.areEqual(name, "calendar"))
                            {
                                String component = xml.getAttributeValue((String) null, "component");
                                String prefix = xml.getAttributeValue((String) null, "prefix");
                                if (component != null && prefix != null)
                                {
                                    // A calendar entry is kept only if the day-11 drawable exists,
                                    // e.g. prefix "cal_" needs "cal_11".
                                    int drawableResourceId = resources.getIdentifier(prefix + "11", "drawable", iconPackPackage);
                                    if (drawableResourceId != 0)
                                    {
                                        // a leading "/" marks a prefix that gets the day of month appended
                                        iconMap.put(component, "/" + prefix);
                                    }
                                }
                            } else if (Intrinsics.areEqual(name, "item"))
                            {
                                name = xml.getAttributeValue((String) null, "component");
                                attr = xml.getAttributeValue((String) null, "drawable");
                                if (name != null && attr != null)
                                {
                                    if (iconMap.containsKey(name))
                                    {
                                        // an existing entry is only replaced by a drawable that exists
                                        int drawableResourceId = resources.getIdentifier(attr, "drawable", iconPackPackage);
                                        if (drawableResourceId != 0)
                                        {
                                            iconMap.put(name, attr);
                                        }
                                    } else
                                    {
                                        // A first mapping is stored without checking that its
                                        // drawable exists; a missing one is removed later in
                                        // applyIconTo.
                                        iconMap.put(name, attr);
                                    }
                                }
                            } else if (Intrinsics.areEqual(name, "iconback"))
                            {
                                // Every attribute value of the tag is used as a drawable name,
                                // whatever the attribute is called; values that do not load are
                                // skipped.
                                attributeCount = xml.getAttributeCount();
                                if (attributeCount > 0)
                                {
                                    for (int i = 0; i < attributeCount; ++i) {
                                        line = xml.getAttributeValue(i);
                                        Bitmap iconback = loadBitmap(line);
                                        if (iconback != null) {
                                            iconBacks.add(iconback);
                                        }
                                    }
                                }
                            } else if (Intrinsics.areEqual(name, "iconupon"))
                            {
                                attributeCount = xml.getAttributeCount();
                                if (attributeCount > 0)
                                {
                                    for (int i = 0; i < attributeCount; ++i) {
                                        line = xml.getAttributeValue(i);
                                        Bitmap iconupon = loadBitmap(line);
                                        if (iconupon != null) {
                                            iconUpons.add(iconupon);
                                        }
                                    }
                                }
                            } else if (Intrinsics.areEqual(name, "iconmask"))
                            {
                                attributeCount = xml.getAttributeCount();
                                if (attributeCount > 0)
                                {
                                    for (int i = 0; i < attributeCount; ++i) {
                                        line = xml.getAttributeValue(i);
                                        Bitmap iconmask = loadBitmap(line);
                                        if (iconmask != null) {
                                            iconMasks.add(iconmask);
                                        }
                                    }
                                }
                            } else if (Intrinsics.areEqual(name, "scale"))
                            {
                                // An empty or missing factor leaves scale and hasScale unchanged.
                                line = xml.getAttributeValue((String) null, "factor");
                                if (!TextUtils.isEmpty((CharSequence) line))
                                {
                                    try
                                    {
                                        scale = Float.parseFloat(line);
                                        hasScale = true;
                                    } catch (Exception e)
                                    {
                                        // A factor that does not parse restores the default and
                                        // leaves hasScale false.
                                        scale = 0.75F;
                                    }
                                }
                            }
                        }

                        eventType = xml.next();
                    }

                    // Runs only after the whole document is read. If parsing throws first,
                    // iconSize stays 0 and composeIcon never draws the original icon.
                    computeScale();
                } catch (Exception e)
                {
                    // A parse error resets the preferences, but this instance keeps any entries
                    // already added to iconMap and the lists.
                    Prefs.get().edit().putBoolean("ICONPACK", false).putString("ICONPACKPACKAGE", "g.app.gl.al").putString("ICONPACKPACKAGELABEL", "Default").apply();
                }

            }
        }
    }

    /**
     * Looks the name up in the pack and renders it stretched into a square ARGB_8888 bitmap of
     * Prefs.iconSize. Returns null when the name is unknown or the drawable is null. Needs the
     * resources and packageManager that the constructor sets only when the pack loads.
     */
    public final Bitmap loadBitmap(String drawable) {
        int id = resources.getIdentifier(drawable, "drawable", iconPackPackage);
        Bitmap bitmap = null;
        if (id != 0)
        {
            Drawable d = packageManager.getDrawable(iconPackPackage, id, (android.content.pm.ApplicationInfo) null);
            if (d != null)
            {
                bitmap = Bitmap.createBitmap(Prefs.iconSize, Prefs.iconSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                d.setBounds(0, 0, Prefs.iconSize, Prefs.iconSize);
                d.draw(canvas);
            }
        }

        return bitmap;
    }

    public final void applyIconTo(AppInfo app) {

        // With no map, or an empty one, the app keeps its icon and cachedIcon unchanged.
        if (iconMap != null && !iconMap.isEmpty())
        {
            // Must match the component attribute text in appfilter exactly, e.g. package "com.ex"
            // and class "com.ex.Main" give "ComponentInfo{com.ex/com.ex.Main}".
            String key = "ComponentInfo{" + app.packageName + "/" + app.className + "}";
            if (iconMap.containsKey(key))
            {
                String alias = (String) iconMap.get(key);
                // Calendar entry: the stored prefix after the slash gets today's day number
                // appended.
                if (alias.startsWith("/"))
                {
                    BitmapDrawable icon = null;
                    // A prefix "cal_" becomes "cal_7" on the seventh.
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    Bitmap bitmap = loadBitmap(alias.substring(1) + day);
                    if (bitmap != null)
                    {
                        icon = new BitmapDrawable(resources, bitmap);
                    }

                    if (icon != null)
                    {
                        // An app already in Prefs.apps is removed and re-inserted at the same
                        // index with iconUpdated set, which keeps the list order and length. An
                        // app not in the list is appended unless it is in hiddenApps.
                        int idx = Prefs.apps.indexOf(app);
                        app.icon = badgeIcon((Drawable) icon, app.userHandle);
                        if (idx >= 0)
                        {
                            Prefs.apps.remove(idx);
                            app.iconUpdated = true;
                            Prefs.apps.add(idx, app);
                        } else
                        {
                            app.iconUpdated = true;
                            if (Prefs.hiddenApps == null || !Prefs.hiddenApps.contains(app))
                            {
                                Prefs.apps.add(app);
                            }
                        }
                    } else
                    {
                        // If today's drawable is missing, a composed icon is used instead; unlike
                        // plain entries, the calendar mapping is kept.
                        Drawable composed = composeIcon(app.className, app.fallbackIcon);
                        if (composed != null)
                        {
                            app.icon = badgeIcon(composed, app.userHandle);
                        }
                    }
                    // Repeats the cache rule from the end of the method, because this branch
                    // returns early.
                    if (!app.hasCustomIcon)
                    {
                        app.cachedIcon = app.icon;
                    }
                    return;
                }
                // Apps with dynamic icons get a composed icon instead of the pack drawable, but
                // only when the dynamic-icon preference is on.
                if (app.hasDynamicIcon && Prefs.get().getBoolean("SHOULDSHOWDYNAMICICON", false))
                {
                    Drawable composed = composeIcon(app.className, app.fallbackIcon);
                    if (composed != null)
                    {
                        Drawable drawable = badgeIcon(composed, app.userHandle);
                        app.icon = drawable;
                    }
                } else
                {
                    BitmapDrawable packIcon = null;
                    Bitmap bitmap = loadBitmap(alias);
                    if (bitmap != null)
                    {
                        packIcon = new BitmapDrawable(resources, bitmap);
                    }

                    if (packIcon != null)
                    {
                        Drawable drawable = badgeIcon((Drawable) packIcon, app.userHandle);
                        app.icon = drawable;
                    } else
                    {
                        // drop the broken mapping and fall back to a composed icon
                        iconMap.remove(key);
                        Drawable composed = composeIcon(app.className, app.fallbackIcon);
                        if (composed != null)
                        {
                            Drawable drawable = badgeIcon(composed, app.userHandle);
                            app.icon = drawable;
                        }
                    }
                }
            } else
            {
                // Apps that have no mapping still get the pack's back, mask and upon layers
                // through composeIcon.
                Drawable composed = composeIcon(app.className, app.fallbackIcon);
                if (composed != null)
                {
                    Drawable el = badgeIcon(composed, app.userHandle);
                    app.icon = el;
                }
            }

            // cachedIcon follows the new icon only for apps without a custom icon.
            if (!app.hasCustomIcon)
            {
                app.cachedIcon = app.icon;
            }
        }
    }

    /**
     * Refreshes icons for every listed app through applyIconTo; it does nothing while iconMap is
     * null or empty.
     */
    public final void reloadAppIcons() {
        if (iconMap != null && !iconMap.isEmpty())
        {
            ArrayList list = Prefs.apps;
            AppInfo it;
            if (list != null)
            {
                // The size is read once before the loop. applyIconTo re-inserts an app it finds at
                // the same index, so the length does not change during the loop.
                int size = list.size();
                for (int index = 0; index < size; index++)
                {
                    it = (AppInfo) list.get(index);
                    // Entries whose className equals Prefs.ownPackageName are left untouched.
                    if (!Intrinsics.areEqual(it.className, Prefs.ownPackageName))
                    {
                        applyIconTo(it);
                    }
                }
            }

            // Hidden apps are refreshed only while Prefs.showHidden is false.
            if (!Prefs.showHidden)
            {
                list = Prefs.hiddenApps;
                if (list != null)
                {
                    int size = list.size();
                    for (int index = 0; index < size; index++)
                    {
                        it = (AppInfo) list.get(index);
                        if (!Intrinsics.areEqual(it.className, Prefs.ownPackageName))
                        {
                            applyIconTo(it);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a Prefs.iconSize square: a back image, then the original scaled to iconSize at the
     * offsets, optionally cut by a mask, then an upon image. A class name always selects the same
     * back, mask and upon.
     */
    public final Drawable composeIcon(String className, Drawable original) {
        // A bitmap of non-positive size cannot be created, so the original is returned unchanged.
        if (Prefs.iconSize > 0)
        {
            // With no layers and full scale, composing would only redraw the original, so it is
            // returned as is.
            if (iconBacks.isEmpty() && iconUpons.isEmpty() && iconMasks.isEmpty() && scale == 1.0F)
            {
                return original;
            } else
            {
                // the character sum picks the same back, mask and upon for a class every time
                int hash = 0;
                // e.g. "ab" sums to 97+98=195; with two backs, 195 % 2 picks index 1.
                for (char element : className.toCharArray())
                {
                    hash += element;
                }

                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap output = Bitmap.createBitmap(Prefs.iconSize, Prefs.iconSize, config);
                Canvas temp = new Canvas(output);
                if (!iconBacks.isEmpty())
                {
                    Bitmap back = (Bitmap) iconBacks.get(hash % iconBacks.size());
                    if (back != null)
                    {
                        temp.drawBitmap(back, 0.0F, 0.0F, (Paint) null);
                    }
                }

                // With iconSize 0 only the back and upon are drawn, leaving out the app's own
                // icon.
                if (this.iconSize > 0)
                {
                    Bitmap ib = Bitmap.createBitmap(iconSize, iconSize, config);
                    Canvas iconCanvas = new Canvas(ib);
                    original.setBounds(0, 0, iconSize, iconSize);
                    original.draw(iconCanvas);
                    iconCanvas.save();
                    if (!iconMasks.isEmpty())
                    {
                        Bitmap mask = (Bitmap) iconMasks.get(hash % iconMasks.size());
                        if (mask != null)
                        {
                            // When a mask list exists but the chosen mask is null, the original
                            // icon is not drawn at all.
                            Bitmap result = Bitmap.createBitmap(Prefs.iconSize, Prefs.iconSize, config);
                            Canvas mCanvas = new Canvas(result);
                            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                            Paint paint = new Paint(1);
                            mCanvas.drawBitmap(ib, (float) offsetX, (float) offsetY, (Paint) null);
                            mCanvas.save();
                            mCanvas.restore();
                            // DST_OUT keeps the icon's pixels scaled by one minus the mask's
                            // alpha: where the mask is opaque the icon is erased, and where it is
                            // transparent the icon stays.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            mCanvas.drawBitmap(mask, 0.0F, 0.0F, paint);
                            paint.setXfermode(null);
                            mCanvas.save();
                            temp.drawBitmap(result, 0.0F, 0.0F, (Paint) null);
                        }
                    } else
                    {
                        // Without masks, the scaled icon is drawn straight onto the output at the
                        // centring offsets.
                        temp.drawBitmap(ib, (float) offsetX, (float) offsetY, (Paint) null);
                    }
                }

                if (!iconUpons.isEmpty())
                {
                    Bitmap upon = (Bitmap) iconUpons.get(hash % iconUpons.size());
                    if (upon != null)
                    {
                        temp.drawBitmap(upon, 0.0F, 0.0F, (Paint) null);
                    }
                }

                temp.save();
                return new BitmapDrawable(resources, output);
            }
        } else
        {
            return original;
        }
    }

    /**
     * Derives iconSize and the offsets from scale and Prefs.iconSize; it must run after the bitmap
     * lists are filled.
     */
    public final void computeScale() {
        // A negative factor is taken as positive, e.g. -0.8 becomes 0.8.
        scale = Math.abs(scale);
        if (!hasScale)
        {
            if (iconBacks.size() < 1 && iconUpons.size() < 1 && iconMasks.size() < 1)
            {

                // With no factor and no layers, full scale lets composeIcon return the original
                // untouched.
                scale = 1.0F;
            }
        } else if (scale == 0.0F && iconBacks.size() < 1 && iconUpons.size() < 1 && iconMasks.size() < 1)
        {

            // A parsed factor of 0 is raised to 1 only when there are no layers; with layers it
            // stays 0, so iconSize becomes 0.
            scale = 1.0F;
        }

        // e.g. Prefs.iconSize 192 and scale 0.75 give iconSize 144 and offsets (192-144)/2 = 24. A
        // scale above 1 gives negative offsets, and the edges are cropped.
        iconSize = (int) ((float) Prefs.iconSize * scale);
        offsetX = (Prefs.iconSize - this.iconSize) / 2;
        offsetY = (Prefs.iconSize - this.iconSize) / 2;
    }

    public final Drawable badgeIcon(Drawable icon, Long userHandle) {
        // The stored user id is turned into a handle by Prefs.userHandle, and the platform adds
        // that user's profile badge.
        Drawable badged = packageManager.getUserBadgedIcon(icon, Prefs.userHandle(userHandle));
        return badged;
    }

}

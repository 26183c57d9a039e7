/*
 * Moves the folder appearance settings between shared preferences and a one-line text record used
 * with a BackUpSession. serialize() first loads every folder preference into the public fields,
 * falling back to defaults, then renders them as comma-separated key=value pairs framed by
 * "[FOLDER]->" and " <-[END]->". deserialize() parses such a record back into the fields, refits
 * the sizes to the host's screen width unless the host keeps sizes, and writes everything back in
 * one editor batch. The fields are the shared working state between parsing, refitting and
 * writing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.List;

public final class FolderSettings {

    public final BackUpSession host;

    /**
     * Each field holds the last loaded or parsed value. A key missing from a parsed record leaves
     * its field unchanged, which is 0 if nothing was ever loaded.
     */
    public int backColor, iconBackColor, titleColor, iconColor, columnCount, imageHeight, cellWidth, imageHeightCurrent, textHeight, textSize, textSizeCurrent, textColor, position;
    public boolean imageVisible = true, textVisible  = true, closeOnItemClick;

    /**
     * getClass() is a null check: a null host throws here, not later in deserialize.
     */
    public FolderSettings(final BackUpSession host) {
        host.getClass();
        this.host = host;
    }

    public final String serialize() {
        backColor = Prefs.get().getInt("FOLDERBACKCLR", Color.WHITE);
        iconBackColor = Prefs.get().getInt("FOLDERICCLR", 0x96FFFFFF);
        titleColor = Prefs.get().getInt("FOLDERTITLECLR", Color.BLACK);
        iconColor = Prefs.get().getInt("FOLDERICONCOLR", Color.BLACK);
        columnCount = Prefs.get().getInt("FOLDERCLNNO", 4);
        imageHeight = Prefs.get().getInt("FOLDERIMGHEIGHT", 50);
        cellWidth = Prefs.get().getInt("FOLDERTXTWIDTH", 70);
        // The default is the imageHeight read just above, so this read must stay after that one.
        // The same holds for textSizeCurrent and textSize.
        imageHeightCurrent = Prefs.get().getInt("FOLDERIMGHEIGHTCURRENT", imageHeight);
        textHeight = Prefs.get().getInt("FOLDERTXTHEIGHT", 20);
        textSize = Prefs.get().getInt("FOLDERTXTSIZE", 10);
        textSizeCurrent = Prefs.get().getInt("FOLDERTXTSIZECURRENT", textSize);
        textColor = Prefs.get().getInt("FOLDERTXTCLR", Color.BLACK);
        position = Prefs.get().getInt("FOLDERPOS", 1);
        imageVisible = Prefs.get().getBoolean("FOLDERIMGVISIBLE", true);
        textVisible = Prefs.get().getBoolean("FOLDERTXTVISIBLE", true);
        closeOnItemClick = Prefs.get().getBoolean("FOLDERCLOSEONLAUNCH", false);
        // Keys in the record are shorter than the preference names. Values are written as plain
        // decimal ints and booleans, with no spaces between pairs.
        return "[FOLDER]->bkClr=" + backColor + ",icBkClr=" + iconBackColor + ",titleClr=" + titleColor + ",icClr=" + iconColor + ",clmnNo=" + columnCount + ",imgHeight=" + imageHeight + ",imgHeightCurrent=" + imageHeightCurrent + ",cellWidth=" + cellWidth + ",txtHeight=" + textHeight + ",textSize=" + textSize + ",textSizeCurrent=" + textSizeCurrent + ",textClr=" + textColor + ",position=" + position + ",closeOnItemClick=" + closeOnItemClick + ",imgVisibility=" + imageVisible + ",txtVisibility=" + textVisible + " <-[END]->";
    }

    public final void deserialize(final String data) {
        // substring(10) drops the 10-character "[FOLDER]->" prefix. Each piece is matched by key
        // prefix, and its value is read from just past the '='. imgHeightCurrent is tested before
        // imgHeight, and textSizeCurrent before textSize, because the shorter key is a prefix of
        // the longer one. Unknown keys are skipped. A non-numeric int value throws
        // NumberFormatException out of this method before any preference is written.
        for (String x : (List<String>) StringUtils.split(data.substring(10), new String[]{","}))
            if (StringUtils.startsWith(x, "bkClr")) backColor = Integer.parseInt(x.substring(6));
            else if (x.startsWith("clmnNo")) columnCount = Integer.parseInt(x.substring(7));
            else if (x.startsWith("imgHeightCurrent")) imageHeightCurrent= Integer.parseInt(x.substring(17));
            else if (x.startsWith("cellWidth")) cellWidth = Integer.parseInt(x.substring(10));
            else if (x.startsWith("imgHeight")) imageHeight = Integer.parseInt(x.substring(10));
            else if (x.startsWith("imgVisibility")) imageVisible = Boolean.parseBoolean(x.substring(14));
            else if (x.startsWith("txtVisibility")) textVisible = Boolean.parseBoolean(x.substring(14));
            else if (x.startsWith("txtHeight")) textHeight = Integer.parseInt(x.substring(10));
            else if (x.startsWith("textSizeCurrent")) textSizeCurrent = Integer.parseInt(x.substring(16));
            else if (x.startsWith("textSize")) textSize = Integer.parseInt(x.substring(9));
            else if (x.startsWith("textClr")) textColor = Integer.parseInt(x.substring(8));
            else if (x.startsWith("icBkClr")) iconBackColor = Integer.parseInt(x.substring(8));
            else if (x.startsWith("titleClr")) titleColor = Integer.parseInt(x.substring(9));
            else if (x.startsWith("icClr")) iconColor = Integer.parseInt(x.substring(6));
            else if (x.startsWith("position")) position = Integer.parseInt(x.substring(9));
            else if (x.startsWith("closeOnItemClick")) closeOnItemClick = Boolean.parseBoolean(x.substring(17));

        // Refitting recomputes the grid cell from the host's screen width, so a record made on
        // another screen still fits this one.
        if (!host.keepsSizes()) {
            int width = host.screenWidth;
            // the width left for each column, and from it the icon and label sizes
            int innerWidth = width - Dp.toPx(16);
            // The inner width loses a 2dp gap beside every column ((columnCount + 1) * 2 dp), then
            // is split evenly, so columnCount must be positive. For example, if Dp.toPx gives 48
            // for 16 and 30 for 10, a 1080 px screen with 4 columns gives (1080 - 48 - 30) / 4 =
            // 250.
            int cellSize = (innerWidth - Dp.toPx((columnCount + 1) * 2)) / columnCount;
            int iconSize = (int) (cellSize / 1.3);
            int labelSize = iconSize / 3;
            // This reduces to cellSize + labelSize. Continuing the example, icon = (int)(250 /
            // 1.3) = 192 and label = 64, so the height is 314.
            int cellHeight = cellSize - iconSize + labelSize + iconSize;
            int fittedImageHeight = iconSize <= imageHeight ? iconSize : imageHeight;
            // Index use below: [1] icon size, [2] label size, [3] image height capped at the icon
            // size, [4] height left for text, [5] cell width. With imageHeight 50 in the example,
            // [3] = 50 and [4] = 264.
            final int[] array = {cellHeight, iconSize, labelSize, fittedImageHeight, cellHeight - fittedImageHeight, cellSize};
            // Text sizes are capped at label size minus 2 (62 in the example), and the current
            // image height is capped at the icon size. These values can only shrink here, never
            // grow.
            textSize = array[2] - 2 <= textSize ? array[2] - 2 : textSize;
            imageHeightCurrent = array[1] <= imageHeightCurrent ? array[1] : imageHeightCurrent;
            cellWidth = array[5];
            textSizeCurrent = array[2] - 2 <= textSizeCurrent ? array[2] - 2 : textSizeCurrent;
            imageHeight = array[3];
            textHeight = array[4];
            // Values above 3 are clamped to 3; lower values pass through unchanged.
            if (position > 3) position = 3;
        }
        // All the puts share one editor, so they land together on apply() rather than one by one.
        SharedPreferences.Editor x = Prefs.get().edit();
        x.putInt("FOLDERBACKCLR", backColor);
        x.putInt("FOLDERICCLR", iconBackColor);
        x.putInt("FOLDERTITLECLR", titleColor);
        x.putInt("FOLDERICONCOLR", iconColor);
        x.putInt("FOLDERCLNNO", columnCount);
        x.putInt("FOLDERIMGHEIGHT", imageHeight);
        x.putInt("FOLDERTXTWIDTH", cellWidth);
        x.putInt("FOLDERIMGHEIGHTCURRENT", imageHeightCurrent);
        x.putInt("FOLDERTXTHEIGHT", textHeight);
        x.putInt("FOLDERTXTSIZE", textSize);
        x.putInt("FOLDERTXTSIZECURRENT", textSizeCurrent);
        x.putInt("FOLDERTXTCLR", textColor);
        x.putInt("FOLDERPOS", position);
        x.putBoolean("FOLDERIMGVISIBLE", imageVisible);
        x.putBoolean("FOLDERTXTVISIBLE", textVisible);
        x.putBoolean("FOLDERCLOSEONLAUNCH", closeOnItemClick);
        // The badge radius comes from AppFiles.badgeCornerRadius, applied to the FOLDERIMGHEIGHT
        // value read from preferences, with 50 as the default.
        x.putInt("UNREADBADGEFOLDERRADIUS", AppFiles.badgeCornerRadius(Prefs.get().getInt("FOLDERIMGHEIGHT", 50)));
        x.apply();
    }

}

/*
 * A Runnable that relabels the saved gestures belonging to one app component in the gesture
 * library file "geshome" under the activity's files directory. Gesture names embed the component
 * as "[!na]<app>[!cln]<class>". For each matching entry, only the label just before "[!na]" is
 * replaced by newLabel. The gestures are then re-added under the new name, and the library is
 * saved. Any exception is swallowed, so a failed rename leaves nothing behind and reports nothing.
 */
package unnamed;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;

import g.app.gl.al.activity.HomeActivity;

import java.util.ArrayList;

public final class GestureRenamer implements Runnable {

    public final String newLabel;
    public final String appName;
    public final String className;
    public final HomeActivity activity;

    public GestureRenamer(final HomeActivity owner, final String appName, final String className, final String newLabel) {
        this.appName = appName;
        this.className = className;
        this.activity = owner;
        this.newLabel = newLabel;
    }

    @Override
    public final void run() {
        String appName = this.appName;
        String canonicalName = this.className;
        // The HomeActivity serves only as the Context used to locate the files directory.
        Context context = this.activity;
        String component = "[!na]" + appName + "[!cln]" + canonicalName;
        try {
            GestureLibrary gestureLib = GestureLibraries.fromFile(context.getFilesDir() + "/geshome");
            // A library that cannot be loaded, for instance when the file does not exist yet, ends
            // the task without saving.
            if (!gestureLib.load()) {
                return;
            }
            // The loop iterates over a copy of the entry names, so removing and adding entries
            // inside the loop does not alter the collection being walked.
            for (final String gestureName : new ArrayList<>(gestureLib.getGestureEntries()))
                if (StringUtils.contains(gestureName, component)) {
                    // The " /OnApp?!/ " marker is checked first, so names carrying it never reach
                    // the plain " / " branch.
                    if (StringUtils.contains(gestureName, " /OnApp?!/ ")) { // case: [!na] .. [!cln] .. / OnApp
                        for (Gesture foundGesture : gestureLib.getGestures(gestureName)) {
                            gestureLib.removeEntry(gestureName);
                            // The label is the text between the marker, which is 11 characters
                            // long, and "[!na]". Only that part of the name is swapped for the
                            // new label.
                            String newName = gestureName.substring(0, StringUtils.indexOf(gestureName, " /OnApp?!/ ", 0, 6) + 11) + newLabel + gestureName.substring(StringUtils.indexOf(gestureName, "[!na]", 0, 6));
                            gestureLib.addGesture(newName, foundGesture);
                        }
                    }
                    else if (StringUtils.contains(gestureName, " / ")) { // case: [!na] .. [!cln] .. / activity
                        for (Gesture foundGesture : gestureLib.getGestures(gestureName)) {
                            gestureLib.removeEntry(gestureName);
                            // " / " is 3 characters long. For example, "swipe /
                            // Old[!na]app[!cln]cls" becomes "swipe / New[!na]app[!cln]cls".
                            String newName = gestureName.substring(0, StringUtils.indexOf(gestureName, " / ", 0, 6) + 3) + newLabel + gestureName.substring(StringUtils.indexOf(gestureName, "[!na]", 0, 6));
                            gestureLib.addGesture(newName, foundGesture);
                        }
                    }
                }
            // The whole library is saved, even when no entry matched.
            gestureLib.save();
        }
        catch (Exception ignored) {}
    }
}

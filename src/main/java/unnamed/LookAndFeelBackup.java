/*
 * Turns the look-and-feel preferences into one text line for a backup and applies such a line
 * back. loadSettings reads each preference into a field and returns all of them as
 * "[LOOK-FEEL]->key=value,...<-[END]->". importSettings parses that format entry by entry, applies
 * version and ISPRO rules, and writes every field back to preferences. It then writes the
 * D-prefixed dialog keys, either copied from the custom colors or preset per theme. Both methods
 * work through the same fields, so an import starts from whatever values the object already holds.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.List;

public final class LookAndFeelBackup {
   public boolean adaptiveBkLocker;
   public int backgroundColor;
   public int buttonColor;
   public boolean customDialog;
   public int defaultLockerBk;
   public boolean darkDecorNav;
   public boolean darkDecorStatus;
   public int iconColor;
   public int textColor;
   public int titleColor;
   public int theme;
   public boolean transparentNavigation;
   public boolean transparentNotification;
   public int statusBarColor;
   public int navBarColor;
   public boolean animation;
   public boolean showStatus = true;

   /**
    * Fields with no entry in an imported line keep these values. darkDecorNav and darkDecorStatus
    * start true here, while loadSettings defaults both to false.
    */
   public LookAndFeelBackup(BackUpSession session) {
      this.animation = true;
      this.adaptiveBkLocker = true;
      this.transparentNotification = true;
      this.transparentNavigation = true;
      this.darkDecorNav = true;
      this.darkDecorStatus = true;
   }

   /**
    * Each getter's default applies when that preference was never written. The keys in the
    * returned text are the ones importSettings matches, so renaming one here stops that field from
    * being restored.
    */
   public final String loadSettings() {
      this.animation = Prefs.prefs().getBoolean("ANIMATION", true);
      this.theme = Prefs.prefs().getInt("THEME", 0);
      this.titleColor = Prefs.prefs().getInt("ALERTTITLECLR", -32768);
      this.textColor = Prefs.prefs().getInt("ALERTTXTCLR", -16777216);
      this.buttonColor = Prefs.prefs().getInt("ALERTBTNCLR", -15623962);
      this.backgroundColor = Prefs.prefs().getInt("ALERTBKCLR", -1);
      this.iconColor = Prefs.prefs().getInt("ALERTICCLR", -16777216);
      this.customDialog = Prefs.prefs().getBoolean("CUSTOMDIA", false);
      this.adaptiveBkLocker = Prefs.prefs().getBoolean("ADAPTIVE", true);
      this.showStatus = Prefs.prefs().getBoolean("SHOWSTATUS", true);
      this.transparentNavigation = Prefs.prefs().getBoolean("ISINVISNAV", true);
      this.transparentNotification = Prefs.prefs().getBoolean("ISINVISSTATUS", true);
      this.darkDecorNav = Prefs.prefs().getBoolean("BLACKSYSTEMDECORNAV", false);
      this.darkDecorStatus = Prefs.prefs().getBoolean("BLACKSYSTEMDECORSTATUS", false);
      this.statusBarColor = Prefs.prefs().getInt("STATUSBARCLR", -16777216);
      this.navBarColor = Prefs.prefs().getInt("NAVBARCLR", -16777216);
      this.defaultLockerBk = Prefs.prefs().getInt("DEF_LOCKERBKCLR", -32768);
      return "[LOOK-FEEL]->animation=" + this.animation + ",theme=" + this.theme + ",titleClr=" + this.titleColor + ",txtClr=" + this.textColor + ",btnClr=" + this.buttonColor + ",bkClr=" + this.backgroundColor + ",icClr=" + this.iconColor + ",defaultBkLocker=" + this.defaultLockerBk + ",customTheme=" + this.customDialog + ",showNotification=" + this.showStatus + ",transparentNotification=" + this.transparentNotification + ",transparentNavigation=" + this.transparentNavigation + ",darkDecorNav=" + this.darkDecorNav + ",darkDecorStatus=" + this.darkDecorStatus + ",clrNotification=" + this.statusBarColor + ",clrNavigation=" + this.navBarColor + ",adaptiveBkLocker=" + this.adaptiveBkLocker + " <-[END]->";
   }

   public final void importSettings(String backUpString) {
      // substring(13) drops the 13-character "[LOOK-FEEL]->" prefix. Each later substring skips
      // the key plus "=", so "theme=2" read from index 6 gives "2". Unknown keys are ignored. A
      // number that does not parse throws NumberFormatException and stops the import before
      // anything is saved.
      for (String entry : (List<String>) StringUtils.split(backUpString.substring(13), new String[]{","})) {
         if (StringUtils.startsWith(entry, "animation")) {
            this.animation = Boolean.parseBoolean(entry.substring(10));
         } else if (entry.startsWith("theme")) {
            this.theme = Integer.parseInt(entry.substring(6));
         } else if (entry.startsWith("titleClr")) {
            this.titleColor = Integer.parseInt(entry.substring(9));
         } else if (entry.startsWith("txtClr")) {
            this.textColor = Integer.parseInt(entry.substring(7));
         } else if (entry.startsWith("btnClr")) {
            this.buttonColor = Integer.parseInt(entry.substring(7));
         } else if (entry.startsWith("bkClr")) {
            this.backgroundColor = Integer.parseInt(entry.substring(6));
         } else if (entry.startsWith("icClr")) {
            this.iconColor = Integer.parseInt(entry.substring(6));
         } else if (entry.startsWith("defaultBkLocker")) {
            this.defaultLockerBk = Integer.parseInt(entry.substring(16));
         } else if (entry.startsWith("customTheme")) {
            this.customDialog = Boolean.parseBoolean(entry.substring(12));
         } else if (entry.startsWith("adaptiveBkLocker")) {
            this.adaptiveBkLocker = Boolean.parseBoolean(entry.substring(17));
         } else if (entry.startsWith("showNotification")) {
            this.showStatus = Boolean.parseBoolean(entry.substring(17));
         } else if (entry.startsWith("transparentNotification")) {
            boolean transparent = this.transparentNotification = Boolean.parseBoolean(entry.substring(24));
            // When BackUpSession.restoredVersion is below 42, the navigation flag follows the
            // notification flag unless a later transparentNavigation entry overrides it.
            if (BackUpSession.restoredVersion < 42) {
               this.transparentNavigation = transparent;
            }
         } else if (entry.startsWith("transparentNavigation")) {
            this.transparentNavigation = Boolean.parseBoolean(entry.substring(22));
         } else if (entry.startsWith("darkDecorNav")) {
            this.darkDecorNav = Boolean.parseBoolean(entry.substring(13));
         } else if (entry.startsWith("darkDecorStatus")) {
            this.darkDecorStatus = Boolean.parseBoolean(entry.substring(16));
         } else if (entry.startsWith("darkDecor")) {
            // A bare darkDecor entry sets both flags; the longer keys are tested first because
            // they also start with darkDecor.
            this.darkDecorStatus = Boolean.parseBoolean(entry.substring(10));
            this.darkDecorNav = this.darkDecorStatus;
         } else if (entry.startsWith("clrNotification")) {
            this.statusBarColor = Integer.parseInt(entry.substring(16));
         } else if (entry.startsWith("clrNavigation")) {
            this.navBarColor = Integer.parseInt(entry.substring(14));
         }
      }

      // Theme 2 is kept only when the ISPRO preference is true; otherwise it falls back to 0.
      if (this.theme == 2 && !Prefs.prefs().getBoolean("ISPRO", false)) {
         this.theme = 0;
      }

      // Every field is written, whether or not the line contained it.
      SharedPreferences.Editor editor = Prefs.prefs().edit();
      editor.putBoolean("ANIMATION", this.animation);
      editor.putInt("THEME", this.theme);
      editor.putBoolean("ADAPTIVE", this.adaptiveBkLocker);
      editor.putBoolean("CUSTOMDIA", this.customDialog);
      editor.putInt("ALERTTITLECLR", this.titleColor);
      editor.putInt("ALERTTXTCLR", this.textColor);
      editor.putInt("ALERTBTNCLR", this.buttonColor);
      editor.putInt("ALERTBKCLR", this.backgroundColor);
      editor.putInt("ALERTICCLR", this.iconColor);
      editor.putBoolean("SHOWSTATUS", this.showStatus);
      editor.putBoolean("ISINVISNAV", this.transparentNavigation);
      editor.putBoolean("ISINVISSTATUS", this.transparentNotification);
      editor.putBoolean("BLACKSYSTEMDECORNAV", this.darkDecorNav);
      editor.putBoolean("BLACKSYSTEMDECORSTATUS", this.darkDecorStatus);
      editor.putInt("STATUSBARCLR", this.statusBarColor);
      editor.putInt("NAVBARCLR", this.navBarColor);
      editor.putInt("DEF_LOCKERBKCLR", this.defaultLockerBk);
      // With a custom dialog, the D-prefixed keys copy the chosen colors and the method returns,
      // so the per-theme presets below are skipped.
      if (this.customDialog) {
         editor.putInt("DALERTTITLECLR", this.titleColor);
         editor.putInt("DALERTTXTCLR", this.textColor);
         editor.putInt("DALERTBTNCLR", this.buttonColor);
         // The dialog theme is picked from the sum of the red, green and blue channels. Channels
         // 200, 100 and 90 sum to 390, which reaches 382 and selects the first resource.
         int red = Color.red(this.backgroundColor);
         int redGreen = Color.green(this.backgroundColor) + red;
         // light backgrounds get the light dialog theme
         int dialogTheme = Color.blue(this.backgroundColor) + redGreen >= 382 ? 2132017168 : 2132017166;
         editor.putInt("DALERTBKCLR", this.backgroundColor);
         editor.putInt("DALERTTHEME", dialogTheme);
         editor.putInt("DALERTICCLR", this.iconColor);
         editor.apply();
         return;
      }

      // The main editor is applied before a second editor writes the presets.
      editor.apply();
      int selectedTheme = this.theme;
      int foregroundColor = -16777216;
      int dialogBackground;
      // Theme 0 keeps the starting foreground with its own background. Theme 1 and every other
      // value switch the foreground to -1, each with a different background.
      if (selectedTheme != 0) {
         if (selectedTheme != 1) {
            foregroundColor = -1;
            dialogBackground = -16777216;
         } else {
            foregroundColor = -1;
            dialogBackground = -13224394;
         }
      } else {
         dialogBackground = -394759;
      }

      SharedPreferences.Editor dialogEditor = Prefs.prefs().edit();
      dialogEditor.putInt("DALERTTITLECLR", foregroundColor);
      dialogEditor.putInt("DALERTTXTCLR", foregroundColor);
      dialogEditor.putInt("DALERTBTNCLR", foregroundColor);
      dialogEditor.putInt("DALERTICCLR", foregroundColor);
      dialogEditor.putInt("DALERTBKCLR", dialogBackground);
      // DALERTTHEME is 5 for theme 0 and 4 for any other theme, unlike the resource IDs stored in
      // the custom branch.
      dialogEditor.putInt("DALERTTHEME", selectedTheme == 0 ? 5 : 4);
      dialogEditor.apply();
   }
}

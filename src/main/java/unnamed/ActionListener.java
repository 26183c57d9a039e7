package unnamed;

/** The button of a tip dialog was pressed; id is the tip's title string. */
public interface ActionListener {
    void onSettingsAction(int id);
}

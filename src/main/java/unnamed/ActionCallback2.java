package unnamed;

import g.app.gl.al.activity.GestureHomeList;

/** The on/off/toggle choice for an event of GestureHomeList's selected gesture. */
public final class ActionCallback2 implements DialogChoiceListener {
    public static final String[] ACTIONS = {"on", "off", "toggle"};
    public final GestureHomeList list;
    public final String action;
    public final boolean isNew;

    public ActionCallback2(GestureHomeList list, String action, boolean isNew) {
        this.list = list;
        this.action = action;
        this.isNew = isNew;
    }

    @Override
    public void onLoaded(ChoiceDialog dialog) {
    }

    @Override
    public void onError(ChoiceDialog dialog, int which, String tag) {
        list.updateSelectedAction("/EvnT?!/" + action + "/EvnTAct?!/" + ACTIONS[which] + "/Evntend!/", isNew);
    }
}

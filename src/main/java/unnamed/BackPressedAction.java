package unnamed;

/**
 * Both kinds call d() on the receiver and return AppFiles.UNIT, so kind does not change the
 * result.
 */
public final class BackPressedAction extends BaseAction implements Action {
    public final int kind;

    public BackPressedAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2);
        this.kind = i2;
    }

    @Override
    public final Object invoke() {
        // The receiver must be an androidx.activity.b, or the cast throws.
        switch (this.kind) {
            case 0:
                ((androidx.activity.b) this.receiver).d();
                return AppFiles.UNIT;
            default:
                ((androidx.activity.b) this.receiver).d();
                return AppFiles.UNIT;
        }
    }
}

package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The folder screen's app-open ad callbacks (kinds 3, 4 and 5: shown, dismissed, failed to show).
 * The folder screen has nothing to redo around an app-open ad, so each one only replaces the
 * previous screen's callback and returns Unit.
 */
public final class PlayerEventCallback implements Function0<Unit> {
    public final int kind;

    public PlayerEventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

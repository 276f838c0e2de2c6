/*
 * TextWatcher that keeps a counter label in step with an edited text and strips size- or
 * font-changing spans after each edit. onTextChanged writes the current length over a fixed 110
 * into counterView. afterTextChanged then removes every MetricAffectingSpan from the Editable, so
 * pasted text loses its own typeface and size styling. The three mode branches do the same work.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

public final class CharCounterWatcher implements TextWatcher {
    public final TextView counterView;
    public final int mode;
    public final Object target;

    public CharCounterWatcher(Object target, TextView counterView, int mode) {
        this.mode = mode;
        this.target = target;
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                // getSpans returns a new array covering the whole range from 0 to length, so
                // removing spans inside the loop does not disturb the iteration.
                CharacterStyle[] spans = s.getSpans(0, s.length(), MetricAffectingSpan.class);
                for (CharacterStyle span : spans) s.removeSpan(span);
                break;
            case 1:
                CharacterStyle[] spans2 = s.getSpans(0, s.length(), MetricAffectingSpan.class);
                for (CharacterStyle span : spans2) s.removeSpan(span);
                break;
            default:
                CharacterStyle[] spans3 = s.getSpans(0, s.length(), MetricAffectingSpan.class);
                for (CharacterStyle span : spans3) s.removeSpan(span);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                if (counterView != null) {
                    // For example, a 42-character text shows "42/110". A null counterView just
                    // skips the label while the edit goes on.
                    counterView.setText(s.length() + "/110");
                }
                break;
            case 1:
                if (counterView != null) {
                    counterView.setText(s.length() + "/110");
                }
                break;
            default:
                if (counterView != null) {
                    counterView.setText(s.length() + "/110");
                }
                break;
        }
    }
}

/*
 * Single-method callback that delivers an l_2 result to its implementer.
 */
package app.callback;

import app.billing.l_2;

public interface ResponseListener {
    void onResponse(l_2 result);
}

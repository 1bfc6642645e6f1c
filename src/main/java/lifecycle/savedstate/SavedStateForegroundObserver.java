/*
 * Lifecycle observer that sets flag f on the saved-state object to true on ON_START and to false
 * on ON_STOP.
 */
package lifecycle.savedstate;

import androidx.lifecycle.g_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.m_2;

import q6.y2_2;

public final class SavedStateForegroundObserver implements k_2 {
    public final androidx.savedstate.a_2 savedState;

    public SavedStateForegroundObserver(androidx.savedstate.a_2 savedState) {
        this.savedState = savedState;
    }

    @Override
    public final void c(m_2 source, g_2.a_2 event) {
        boolean started;
        androidx.savedstate.a_2 state = this.savedState;
        y2_2.k(state, "this$0");
        // Any other event, such as ON_RESUME or ON_DESTROY, returns without writing f.
        if (event == g_2.a_2.ON_START) {
            started = true;
        } else if (event != g_2.a_2.ON_STOP) {
            return;
        } else {
            started = false;
        }
        state.f = started;
    }
}

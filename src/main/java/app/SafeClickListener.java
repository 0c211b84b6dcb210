/*
 * A click listener that ignores clicks arriving within debounceMs of the last accepted one, timed
 * on the elapsedRealtime clock, and passes the others to onSafeClick.
 */
package app;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SafeClickListener implements View.OnClickListener
{
    public long lastClickTime;
    public int debounceMs;
    public final Function1<View, Unit> onSafeClick;

    public void onClick(View v)
    {
        // Example with 1000 ms and an accepted click at 5000: a click at 5600 is only logged,
        // while one at 6000 passes and resets lastClickTime.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < (long)this.debounceMs)
        {
            Log.d(logTag, "Quick click detected");
        }
        else
        {
            this.lastClickTime = SystemClock.elapsedRealtime();
            this.onSafeClick.invoke(v);
        }
    }

    public SafeClickListener(int debounceMs, Function1 onSafeCLick, int defaultsMask)
    {
        // Bit 0 of the mask selects the default interval of 1000 ms
        if ((defaultsMask & 1) != 0)
        {
            debounceMs = 1000;
        }
        this.debounceMs = debounceMs;
        this.onSafeClick = onSafeCLick;
    }

    public static final String logTag = SafeClickListener.class.getSimpleName();
}

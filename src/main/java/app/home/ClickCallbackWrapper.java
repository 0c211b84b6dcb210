package app.home;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a one-argument View callback. The wrapped callback's own result is dropped, and Unit.INSTANCE is
 * always returned.
 */
public final class ClickCallbackWrapper extends Lambda implements Function1 {
    public final Function1 callback;

    @Override
    public Object invoke(Object obj) {
        View view = (View)obj;
        Intrinsics.checkNotNullParameter(view, "it");
        this.callback.invoke(view);
        return Unit.INSTANCE;

    }

    public ClickCallbackWrapper(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}

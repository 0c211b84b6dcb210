package app.home;

import android.view.View;

import d.q;

/**
 * Adapts a one-argument View callback. The wrapped callback's own result is dropped, and q.a is
 * always returned.
 */
public final class ClickCallbackWrapper extends d.w.c.k_2 implements d.w.b.l_2<View, q> {
    public final d.w.b.l_2 callback;

    @Override
    public Object f(Object obj) {
        View viewHolder = (View)obj;
        ClickCallbackWrapper viewHolder2 = this;
        d.w.c.j_2.e(viewHolder, "it");
        viewHolder2.callback.f(viewHolder);
        return q.a;

    }

    public ClickCallbackWrapper(d.w.b.l_2 callback) {
        super(1);
        this.callback = callback;
    }
}

package app.data;

import d.q;

import h.t.p;
import h.v.a.f.f;

import java.util.concurrent.Callable;

public class DeleteItemCall implements Callable<q> {
  public final TranslationDaoImpl dao;

  public final TranslationItem item;

  public DeleteItemCall(TranslationDaoImpl dao, TranslationItem item) {
    this.dao = dao;
    this.item = item;
  }

  @Override
  public q call() {
    dao.database.c();
    try {
      // Only the id is bound, at position 1.
      p statement = dao.deletionAdapter;
      f acquire = statement.a();
      try {
        acquire.f.bindLong(1, item.id);
        acquire.a();
      } catch (Throwable e) {
        statement.c(acquire);
        throw e;
      }
      // This is the same reset as in the finally blocks of SetFavoriteCall and
      // ClearHistoryFlagCall, but here it runs only on the success path.
      if (acquire == statement.c) {
        statement.a.set(false);
      }
      dao.database.l();
      return q.a;
    } finally {
      dao.database.g();
    }
  }
}

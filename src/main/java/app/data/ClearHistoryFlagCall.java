package app.data;

import d.q;

import h.t.p;
import h.v.a.f.f;

import java.util.concurrent.Callable;

public class ClearHistoryFlagCall implements Callable<q> {
  public final TranslationDaoImpl dao;

  public final long id;

  public ClearHistoryFlagCall(TranslationDaoImpl dao, long id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public q call() {
    // Only the id is bound. The new flag value, 0, is fixed in the SQL text.
    final f acquire = dao.clearHistoryStatement.a();
    final long id_int = id;
    acquire.f.bindLong(1, id_int);
    dao.database.c();
    try {
      acquire.a();
      dao.database.l();
      return q.a;
    } finally {
      dao.database.g();
      // Same cleanup as in SetFavoriteCall. It runs after g() on every path that enters the try.
      p statement = dao.clearHistoryStatement;
      if (acquire == statement.c) {
        statement.a.set(false);
      }
    }
  }
}

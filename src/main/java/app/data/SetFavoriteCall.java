package app.data;

import d.q;

import h.t.p;
import h.v.a.f.f;

import java.util.concurrent.Callable;

public class SetFavoriteCall implements Callable<q> {
  public final TranslationDaoImpl dao;

  public final boolean isFavorite;

  public final long id;

  public SetFavoriteCall(TranslationDaoImpl dao, boolean isFavorite, long id) {
    this.dao = dao;
    this.isFavorite = isFavorite;
    this.id = id;
  }

  @Override
  public q call() {
    // Acquiring and binding happen before the try. The finally covers only the execution and the
    // steps after it.
    final f acquire = dao.setFavoriteStatement.a();
    // true is written as 1 and false as 0, matching the insert.
    final int isfavorite_int = isFavorite ? 1 : 0;
    acquire.f.bindLong(1, isfavorite_int);
    final long id_int = id;
    acquire.f.bindLong(2, id_int);
    dao.database.c();
    try {
      acquire.a();
      dao.database.l();
      return q.a;
    } finally {
      dao.database.g();
      p statement = dao.setFavoriteStatement;
      // Runs after g(), whether execution succeeded or threw.
      if (acquire == statement.c) {
        statement.a.set(false);
      }
    }
  }
}

package app.data;

import d.q;

import java.util.concurrent.Callable;

public class InsertItemCall implements Callable<q> {
  public final TranslationDaoImpl dao;

  public final TranslationItem item;

  public InsertItemCall(TranslationDaoImpl dao, TranslationItem item) {
    this.dao = dao;
    this.item = item;
  }

  @Override
  public q call() {
    // l() is reached only if the insert returns normally. g() runs whether it returns or throws.
    dao.database.c();
    try {
      dao.insertionAdapter.e(item);
      dao.database.l();
      return q.a;
    } finally {
      dao.database.g();
    }
  }
}

package app.data;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class InsertItemCall implements Callable<Unit> {
  public final TranslationDaoImpl dao;

  public final TranslationItem item;

  public InsertItemCall(TranslationDaoImpl dao, TranslationItem item) {
    this.dao = dao;
    this.item = item;
  }

  @Override
  public Unit call() {
    // setTransactionSuccessful() is reached only if the insert returns normally. endTransaction() runs whether it returns or throws.
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(item);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

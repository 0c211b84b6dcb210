/*
 * Runs one update inside a transaction that sets exist_at_history to 0 for the row with the given
 * id, using the DAO's shared clearHistoryStatement. The statement is acquired and bound before the
 * transaction begins.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class ClearHistoryFlagCall implements Callable<Unit> {
  public final TranslationDaoImpl dao;

  public final long id;

  public ClearHistoryFlagCall(TranslationDaoImpl dao, long id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement acquire = dao.clearHistoryStatement.acquire();
    final long id_int = id;
    acquire.bindLong(1, id_int);
    dao.database.beginTransaction();
    try {
      acquire.executeUpdateDelete();
      // Without this mark, endTransaction() rolls the update back. An id matching no row changes
      // nothing.
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
      // Same cleanup as in SetFavoriteCall; it follows endTransaction() on every path into the try.
      SharedSQLiteStatement statement = dao.clearHistoryStatement;
      statement.release(acquire);
    }
  }
}

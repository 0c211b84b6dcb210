/*
 * Deletes the row whose id equals item.id inside a transaction, through the DAO's deletion adapter
 * used as a shared statement. Only the id is bound, so the item's other fields play no part.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteItemCall implements Callable<Unit> {
  public final TranslationDaoImpl dao;

  public final TranslationItem item;

  public DeleteItemCall(TranslationDaoImpl dao, TranslationItem item) {
    this.dao = dao;
    this.item = item;
  }

  @Override
  public Unit call() {
    dao.database.beginTransaction();
    try {
      SharedSQLiteStatement statement = dao.deletionAdapter;
      SupportSQLiteStatement acquire = statement.acquire();
      try {
        acquire.bindLong(1, item.id);
        acquire.executeUpdateDelete();
      } catch (Throwable e) {
        // The statement is handed back before the exception propagates. The outer finally then
        // ends the transaction, which rolls back because it was never marked successful.
        statement.release(acquire);
        throw e;
      }
      statement.release(acquire);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

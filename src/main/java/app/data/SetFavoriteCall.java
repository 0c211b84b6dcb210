/*
 * Writes the favorite flag for one row. The boolean and the id are bound into the DAO's shared
 * setFavoriteStatement, the update runs inside a transaction, and the statement is then given
 * back.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class SetFavoriteCall implements Callable<Unit> {
  public final TranslationDaoImpl dao;

  public final boolean isFavorite;

  public final long id;

  public SetFavoriteCall(TranslationDaoImpl dao, boolean isFavorite, long id) {
    this.dao = dao;
    this.isFavorite = isFavorite;
    this.id = id;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement acquire = dao.setFavoriteStatement.acquire();
    // SQLite has no boolean type: true is stored as 1 and false as 0, matching the nonzero test
    // used when is_favorite is read back.
    final int isfavorite_int = isFavorite ? 1 : 0;
    acquire.bindLong(1, isfavorite_int);
    final long id_int = id;
    acquire.bindLong(2, id_int);
    dao.database.beginTransaction();
    try {
      acquire.executeUpdateDelete();
      // Reached only if the update returned normally; otherwise endTransaction() rolls it back.
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
      SharedSQLiteStatement statement = dao.setFavoriteStatement;
      // Runs after endTransaction(), whether execution succeeded or threw.
      statement.release(acquire);
    }
  }
}

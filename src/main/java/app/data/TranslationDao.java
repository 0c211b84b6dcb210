/*
 * Declares no members; the repository casts instances to TranslationDaoImpl for all database work.
 */
package app.data;

public interface TranslationDao {

}

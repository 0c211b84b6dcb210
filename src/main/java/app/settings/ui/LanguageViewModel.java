/*
 * Gives settings screens a TranslationRepository that lives as long as the ViewModel and is built
 * from the DAO of the application-wide database. TAG is taken from the nested Companion class, so
 * it reads "Companion", not the view model's name.
 */
package app.settings.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.TranslationDao;
import app.data.TranslationRepository;

import com.alvolor.wowmakers.data.TranslateDatabase;

public final class LanguageViewModel extends AndroidViewModel {

    public static final Companion Companion = new Companion();

    public static final String TAG = Companion.getClass().getSimpleName();
    public TranslationRepository repository;

    public LanguageViewModel(Application application) {
        super(application);
        // The Application is passed in, so the database lookup uses a context that outlives any
        // activity holding this view model.
        TranslationDao dao = TranslateDatabase.Companion.getInstance(application).getTranslationDao();
        repository = new TranslationRepository(dao);
    }

    public static final class Companion {
        private Companion() {
        }

    }

}

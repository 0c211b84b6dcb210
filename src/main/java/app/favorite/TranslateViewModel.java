package app.favorite;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.TranslationDao;
import app.data.TranslationRepository;

import com.alvolor.wowmakers.data.TranslateDatabase;

public final class TranslateViewModel extends AndroidViewModel {
    public TranslationRepository repository;

    public TranslateViewModel(Application application) {
        super(application);
        // The DAO comes from the database reached through the Application, so the ViewModel keeps
        // no activity reference.
        TranslationDao translationDao = TranslateDatabase.Companion.getDatabase(application).getTranslationDao();
        this.repository = new TranslationRepository(translationDao);
    }
}

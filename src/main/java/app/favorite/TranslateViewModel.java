/*
 * Gives the favorites screen write access to stored translations. The constructor builds a
 * repository over the database's translation DAO. Each method starts a coroutine in the view-model
 * scope that makes one repository call. Both methods return at once while the work runs
 * asynchronously, and any call still running is cancelled when the view model is cleared.
 */
package app.favorite;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.TranslationDao;
import app.data.TranslationItem;
import app.data.TranslationRepository;

import com.alvolor.wowmakers.data.TranslateDatabase;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TranslateViewModel extends AndroidViewModel {
    public TranslationRepository repository;

    public TranslateViewModel(Application application) {
        super(application);
        TranslationDao translationDao = TranslateDatabase.Companion.getInstance(application).getTranslationDao();
        this.repository = new TranslationRepository(translationDao);
    }

    public final void setAsFavorite(long id, boolean isFavorite) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.setFavorite(id, isFavorite, continuation));
    }

    public final void remove(TranslationItem item) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.removeItem(item, continuation));
    }
}

/*
 * Runs each translation-history change in viewModelScope, so the work is tied to this view model's
 * lifetime. Each public method forwards to one TranslationRepository, which is built from the
 * translation DAO of TranslateDatabase.
 */
package app.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.TranslationItem
import app.data.TranslationRepository
import com.alvolor.wowmakers.data.TranslateDatabase
import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        val tag = "f"
    }

    private val repository = TranslationRepository(
        TranslateDatabase.getInstance(
            application
        ).getTranslationDao()
    )

    /**
     * Returns the Job from launch. The log line runs after the repository call returns, inside the
     * same coroutine.
     */
    fun insert(translationItem: TranslationItem) = viewModelScope.launch {
        repository.insert(translationItem)
        Log.d(tag, "inserting data to db")
    }

    fun setFavorite(id: Long, isFavorite: Boolean) = viewModelScope.launch {
        repository.setFavorite(id, isFavorite)
    }

   fun removeTranslation(translationItem: TranslationItem) = viewModelScope.launch {
        // Favorite items are removed by id through deleteById. All other items are removed by
        // passing the whole item to removeItem.
        if (translationItem.isFavorite) repository.deleteById(translationItem.id)
        else repository.removeItem(translationItem)
    }

    val loadingState = MutableLiveData<Boolean>()
    val favoriteState = MutableLiveData<Boolean>()

}

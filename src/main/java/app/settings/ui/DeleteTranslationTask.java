/*
 * Runs as a coroutine body. invoke ignores its scope and passes the continuation straight into one
 * repository suspend call, so it returns that call's result, which may be the suspension marker.
 */
package app.settings.ui;

import app.data.TranslationItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block ClearHistoryCallback launches for one history item. It removes the item by
 * the rule of HomeViewModel.removeTranslation: a favorite only leaves history, anything else is
 * deleted.
 */
public final class DeleteTranslationTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LanguageViewModel viewModel;
    public final TranslationItem item;

    public DeleteTranslationTask(LanguageViewModel viewModel, TranslationItem item, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // TranslationDataTest shows deleteById keeping the row with its history flag cleared,
        // while removeItem drops the row.
        if (item.isFavorite) {
            return viewModel.repository.deleteById(item.id, continuation);
        }
        return viewModel.repository.removeItem(item, continuation);
    }
}

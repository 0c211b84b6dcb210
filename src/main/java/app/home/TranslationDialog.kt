/*
 * Shows one TranslationItem in a full-screen dialog with its source and translated text and both
 * language names, plus buttons to close it, share or copy either text, and speak the translation.
 * The item and favorite flag come in through the constructor, are written to the Bundle in
 * onSaveInstanceState and read back in onCreate when the dialog is recreated. onCreate binds the
 * activity's HomeViewModel and takes the activity as TtsCallback when it implements it.
 * onViewCreated fills the views and speaks the translation straight away, and the companion's
 * startAnim toggles isShrink and plays an expand or shrink animation on a view.
 */
package app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.AppConfig
import app.LanguageStore
import app.data.TranslationItem
import app.favorite.FavoriteFragment
import com.wowmaker.translator.bn_en.R

class TranslationDialog(translation: TranslationItem? = null, isFavorite: Boolean? = false) : DialogFragment() {
    companion object {
        @JvmField
        val TAG: String = TranslationDialog::class.java.simpleName
        @JvmStatic
        fun startAnim(dialog: TranslationDialog, context: Context?, view: View?) {

            // Only context is checked here; a null view passes through, and the safe call further
            // down then skips starting the animation.
            if (context == null) {
                Log.e(TAG, "NullException: context or view got null so return")
                return
            }
            Log.d(TAG, "startAnim: job is null")
            Log.d(TAG, "startAnim() isShrink = ${dialog.isShrink}")

            // The choice uses isShrink as it was before the toggle: false picks ic_shrink and sets
            // it to true, so the next call picks ic_expand.
            val anim = if (dialog.isShrink) R.anim.ic_expand else R.anim.ic_shrink
            dialog.isShrink = !dialog.isShrink

            val anim2 = AnimationUtils.loadAnimation(context, anim)

            // The cast requires the loaded resource's root to be an animation set; a single
            // animation would throw ClassCastException here, outside the try.
            val animationSet: AnimationSet = (anim2) as AnimationSet

            // Each child animation gets its own listener instance, so the listener callbacks can
            // run once per child rather than once per set.
            for (animation in animationSet.animations) {
               animation.setAnimationListener(DetailsCardAnimationListener(dialog, context, view))
            }
            try {

                view?.startAnimation(animationSet)
            } catch (e: Exception) {
                Log.d(TAG, "execption ${e.message}")
            }

        }
    }

    /**
     * These two ids tell copyToClipboard and shareText which text view to read; any other value
     * makes both return without doing anything.
     */
    private val nativeActionId: Int = 1

    private val translatedActionId: Int = 2
    /**
     * Set to the activity in onCreate and used as the Toast context when text is copied.
     */
    @JvmField var hostContext: Context? = null
    private var ttsCallback: TtsCallback? = null
    @JvmField var isReady = false
    /**
     * Changed only by startAnim; it starts false, so the first call plays the shrink animation.
     */
    @JvmField var isShrink: Boolean = false
/**
 * Set from the inflated layout in onCreateView and read by clearCardAnimation.
 */
@JvmField var detailsCard: CardView? = null

    private var viewModel: HomeViewModel? = null
    private var translation: TranslationItem? = null
    private var isFavorite: Boolean = false

    /**
     * A null argument keeps the field default: no translation, and isFavorite stays false.
     */
    init {
        if (translation != null)
            this.translation = translation
        if (isFavorite != null)
            this.isFavorite = isFavorite
    }

    interface TtsCallback {
        fun speak(text: String, lang: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog gets back what it showed.
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState, or a recreated dialog
            // would show empty text.
            translation = savedInstanceState.getSerializable("translation") as TranslationItem?
            isFavorite = savedInstanceState.getBoolean("isFavorite")
        }
        setStyle(STYLE_NORMAL, R.style.FloatingDialogStyle)
        Log.d(TAG, "onCreate: ${FavoriteFragment::class.java.simpleName}")

        // The ViewModel is scoped to the activity, so it is shared with the activity; it stays
        // null if the fragment has no activity yet.
        viewModel =
            activity?.run {
                ViewModelProvider(this).get(HomeViewModel::class.java)
            }
        hostContext = activity
        // When the activity does not implement TtsCallback this is null, and speakTranslation then
        // does nothing.
        ttsCallback = activity as? TtsCallback

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_show_translation, container, false)
        detailsCard = view.findViewById(R.id.layout_details_card)
        Log.d(TAG, "onCreateView: ${FavoriteFragment::class.java.simpleName}")
        return view

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("translation", translation)
        outState.putBoolean("isFavorite", isFavorite)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Any animation left on the card is cleared before the favorite flag is pushed into the
        // shared loadingState.
        clearCardAnimation()

        viewModel?.loadingState?.value = isFavorite

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The window exists after super.onStart, so it is resized to fill the screen and given its
        // animation style here.
        if (dialog != null) {
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog!!.window!!.setWindowAnimations(R.style.dialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val nativeText: TextView = view.findViewById<TextView>(R.id.tvNativeText)
        nativeText.text = translation?.nativeText

        val translatedText: TextView = view.findViewById<TextView>(R.id.tvTranslatedText)
        translatedText.text = translation?.translatedText

        // activity!! throws if the fragment is not attached when the view is created.
        val prefs = LanguageStore.getInstance(activity!!)
        val code = prefs.getLanguageCode()

        val tvTranslatedLanguageName: TextView =
            view.findViewById<TextView>(R.id.tvTranslatedLanguageName)
        val tvNativeLangName: TextView = view.findViewById<TextView>(R.id.tvNativeLangName)

        // With a matching code the language name comes first and the native name goes in
        // parentheses; otherwise the order is reversed. With no translation, both labels read
        // "null(null)", because a null value in a string template prints as "null".
        if (code.contains(AppConfig.defaultLanguage)) {
            tvTranslatedLanguageName.text =
                "${translation?.toLangName}" + "(${translation?.toLangNativeName})"
            tvNativeLangName.text =
                "${translation?.fromLangName}" + "(${translation?.fromLangNativeName})"
        } else {
            tvTranslatedLanguageName.text =
                "${translation?.toLangNativeName}" + "(${translation?.toLangName})"
            tvNativeLangName.text =
                "${translation?.fromLangNativeName}" + "(${translation?.fromLangName})"
        }

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        view.findViewById<ImageView>(R.id.ivShareTranslate).setOnClickListener {
            shareText(translatedActionId)
        }

        view.findViewById<ImageView>(R.id.ivShareNative).setOnClickListener {
            shareText(nativeActionId)
        }


        view.findViewById<ImageView>(R.id.ivCopyTranslate).setOnClickListener {
            copyToClipboard(translatedActionId)
        }

        view.findViewById<ImageView>(R.id.ivCopyNative).setOnClickListener {
            copyToClipboard(nativeActionId)
        }

        view.findViewById<ImageView>(R.id.ivSpeakTranslated).setOnClickListener {
            speakTranslation()
        }
        // The translation is spoken as soon as the view is created, including when a recreated
        // dialog is shown again.
        speakTranslation()

    }

    override fun onStop() {
        super.onStop()

    }


    /**
     * Clearing is done only when the card exists and still has an animation attached.
     */
    fun clearCardAnimation() {
        if (detailsCard != null && detailsCard!!.animation != null) {
            Log.d(TAG, "clearAnimation called from globalscope")
            try {
                detailsCard?.clearAnimation()
            } catch (e: Exception) {
                Log.d(TAG, "card is not accesible")
            }

        }
    }

    /**
     * The copied text is read from the TextView on screen, not from the item, so it is whatever
     * onViewCreated put there.
     */
    fun copyToClipboard(flag: Int) {
        val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var label = ""
        var id: Int = -1
        if (flag == nativeActionId) {
            label = getString(R.string.native_lang)
            id = R.id.tvNativeText
        } else if (flag == translatedActionId) {
            label = getString(R.string.translate)
            id = R.id.tvTranslatedText
        } else {
            return
        }

        // requireView throws if this runs when the fragment has no view.
        val clip = ClipData.newPlainText(
            label, requireView().findViewById<TextView>(id).text.toString()
        )
        clipboard.setPrimaryClip(clip)
        Toast.makeText(hostContext, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    /**
     * The same string resource serves as the share subject and as the chooser title.
     */
    fun shareText(flag: Int) {
        val intent = Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        var textView: TextView
        var shareChooserTitle = 0

        when (flag) {
            nativeActionId -> {
                shareChooserTitle = R.string.sharing_text_native
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(shareChooserTitle)
                )
                textView = requireView().findViewById<TextView>(R.id.tvNativeText)
            }
            translatedActionId -> {
                shareChooserTitle = R.string.sharing_text_translated
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(shareChooserTitle)
                )
                textView = requireView().findViewById<TextView>(R.id.tvTranslatedText)
            }
            else -> {
                return
            }/**
             * if user is trying to share from that source where share option does not exist
             * exit from here.
             */
        }

        // Both branches that reach this line assign textView, and the else branch returns, so
        // textView is always set here.
        intent.putExtra(Intent.EXTRA_TEXT, (textView).text.toString());

        startActivity(Intent.createChooser(intent, getString(shareChooserTitle)));
    }

    fun speakTranslation() {
        Log.d(
            TAG,
            "translate tts: ${translation?.ttsCodeTranslate} native tts: ${translation?.ttsCodeNative}"
        )
        // Speech needs a translation with non-null translatedText and a callback; if either is
        // missing, nothing is spoken.
        translation?.let {
            if (translation?.translatedText != null && ttsCallback != null) {
                ttsCallback?.speak(it.translatedText!!,it.ttsCodeTranslate!!)
            }

        }

    }
}

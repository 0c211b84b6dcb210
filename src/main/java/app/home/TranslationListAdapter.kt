/*
 * Shows a single RecyclerView list that mixes native ad rows and translation rows from the
 * translations list. getItemViewType maps each element to a view type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder back to fill it. Clicks on
 * translation rows are sent out through actionListener, which must be set before any bound
 * translation row is clicked, because its handlers dereference the listener with !!.
 */
package app.home

import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.data.TranslationItem
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.wowmaker.translator.bn_en.R

class TranslationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag = "LanguageListAdapter"
    /**
     * Called for opening, favoriting, unfavoriting and removal. Only the first three are called by
     * the shown bind code.
     */
    var actionListener: OnTranslationActionListener? = null

    interface OnTranslationActionListener{
        fun onItemOpened(item: TranslationItem)
        fun onFavoriteClicked(item: TranslationItem)
        fun onUnfavoriteClicked(item: TranslationItem)
        fun onRemoveClicked(item: TranslationItem)
    }

    /**
     * Each element must be either a UnifiedNativeAd or a TranslationItem, because onBindViewHolder
     * casts every element that is not an ad to TranslationItem, and any other type throws
     * ClassCastException.
     */
    val translations = ArrayList<Any>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = translations[position]
        // Visibility is set on every bind because holders are recycled. An asset view hidden for
        // one ad must be shown again when a later ad has that asset.
        if (item is UnifiedNativeAd){
            val nativeAd = item
            val adView = (holder as NativeAdViewHolder).adView
            (adView.headlineView as TextView).text = try {
                nativeAd.headline
            } catch (e: RemoteException) {
                Log.e(logTag, "", e)
                null
            }
            (adView.bodyView as TextView).text = try {
                nativeAd.body
            } catch (e: RemoteException) {
                Log.e(logTag, "", e)
                null
            }
            (adView.callToActionView as Button).text = try {
                nativeAd.callToAction
            } catch (e: RemoteException) {
                Log.e(logTag, "", e)
                null
            }
            val nativeAdImageData = nativeAd.icon
            if (nativeAdImageData == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAdImageData.drawable)
                adView.iconView.visibility = View.VISIBLE
            }
            // TextUtils.isEmpty counts both null and "" as missing, so either one hides the price.
            // The same holds for store and advertiser.
            if (TextUtils.isEmpty(nativeAd.price)) {
                adView.priceView.visibility = View.GONE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (TextUtils.isEmpty(nativeAd.store)) {
                adView.storeView.visibility = View.GONE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.GONE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(nativeAd.advertiser)) {
                adView.advertiserView.visibility = View.GONE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }
            // Called only after every asset view has been filled.
            adView.setNativeAd(nativeAd)
        }else{
            bindTranslationItem(translations[position] as TranslationItem, holder as TranslationViewHolder)
        }
    }

    /**
     * Each click lambda captures the item as it was at bind time. Tapping the star calls
     * onUnfavoriteClicked or onFavoriteClicked based on that captured isFavorite flag. The icon is
     * not toggled here, so it changes only when the row is bound again with an updated item.
     */
    fun bindTranslationItem(item: TranslationItem, holder: TranslationViewHolder) {
        holder.translateText.text = item.translatedText
        holder.favoriteIcon.setImageResource(if (item.isFavorite) R.drawable.ic_star_selected else R.drawable.ic_star_unselected)
        holder.favoriteIcon.setOnClickListener {
            if (item.isFavorite) actionListener!!.onUnfavoriteClicked(item) else actionListener!!.onFavoriteClicked(item)
        }
        holder.nativeText.text = item.nativeText
        holder.itemView.setOnClickListener { actionListener!!.onItemOpened(item) }
    }

    /**
     * Ad elements count as rows, so this is the number of ads plus the number of translations.
     */
    override fun getItemCount(): Int = translations.size

    // 1: native ad row, 0: translation row
    override fun getItemViewType(position: Int): Int {
        // Must use the same ad test as onBindViewHolder so the holder created for a row matches
        // the cast made when binding it.
        return if (translations[position] is UnifiedNativeAd) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        Log.d(logTag, "onCreateViewHolder: ViewType: $viewType")

        // Any viewType other than 1 gets a translation holder. For example, both 0 and 5 inflate
        // layout_translation_item.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.native_ads_layout_translation_item, parent, false)
            NativeAdViewHolder(view)
        } else if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_translation_item, parent, false)
            TranslationViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_translation_item, parent, false)
            TranslationViewHolder(view)
        }
    }

    inner class NativeAdViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The native_ads_layout_translation_item layout must contain a UnifiedNativeAdView with id
         * ad_view, or this cast fails.
         */
        val adView: UnifiedNativeAdView = view.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView

        /**
         * Registers the asset views on the ad view so that onBindViewHolder can reach them through
         * adView. The casts made there expect these types: headline, body, price, store and
         * advertiser as TextView, call-to-action as Button, icon as ImageView and stars as
         * RatingBar.
         */
        init {
            with(adView){
                mediaView = findViewById(R.id.ad_media)
                headlineView = findViewById(R.id.ad_headline)
                bodyView = findViewById(R.id.ad_body)
                callToActionView = findViewById(R.id.ad_call_to_action)
                iconView = findViewById(R.id.ad_icon)
                priceView = findViewById(R.id.ad_price)
                starRatingView = findViewById(R.id.ad_stars)
                storeView = findViewById(R.id.ad_store)
                advertiserView = findViewById(R.id.ad_advertiser)
            }
        }
    }

    inner class TranslationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var favoriteIcon: ImageView
        var translateText: TextView
        var cardView: CardView
        var backgroundLayout: RelativeLayout
        @JvmField var foregroundLayout: RelativeLayout
        var nativeText: TextView
        var rootView: View

        init {
            // All lookups run once, when the holder is created, and bindTranslationItem then
            // reuses these references on every bind.
            this.rootView = view
            this.favoriteIcon = view.findViewById(R.id.ivFavorite)
            this.translateText = view.findViewById(R.id.tvTranslateText)
            this.cardView = view.findViewById(R.id.layout_translation_card)
            this.backgroundLayout = view.findViewById(R.id.view_background)
            this.foregroundLayout = view.findViewById(R.id.view_forground)
            this.nativeText = view.findViewById(R.id.tvNativText)
        }
    }

}

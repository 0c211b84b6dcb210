/*
 * Shows the user's favorite translations in a full-screen dialog and lets them open one, swipe one
 * away or delete them all. onCreate sets the dialog style and obtains the fragment-scoped
 * TranslateViewModel. onViewCreated then wires the list adapter, observes the repository's
 * favorites (toggling the empty-state views and caching the list in favoriteItems) and attaches
 * left-swipe handling. Single and bulk removals both go through removeFromFavorites, and the
 * delete-all sheet reaches back into this fragment through the shared callback object.
 */
package app.favorite

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.LanguageStore
import app.ListSwipeCallback
import app.data.TranslationItem
import com.google.android.material.snackbar.Snackbar
import com.alvolor.wowmakers.Home.MainActivity
import com.wowmaker.translator.bn_en.R

class FavoriteFragment : DialogFragment(), ListSwipeCallback.SwipeListener {
    private var context: Context? = null
    private var viewModel: TranslateViewModel? = null
    private var adapter: FavoriteAdapter? = null
    /**
     * Last list emitted by the favorites observer; it stays empty until the first emission, so
     * delete-all does nothing before then.
     */
    var favoriteItems: List<TranslationItem> = ArrayList()

    /** Listen to item action */
    private val itemListener = object : FavoriteAdapter.OnItemActionListener {
        // Deleting an item removes it from favorites.
        override fun onItemDeleted(item: TranslationItem) {
            Log.d(TAG, "removeFromFavorite: trying to update")
            removeFromFavorites(item)
        }

        // The cast throws ClassCastException if this dialog is hosted by any activity other than
        // MainActivity.
        override fun onItemSelected(item: TranslationItem) {
            (activity as MainActivity).showTranslation(item, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Done in onStart because the dialog's window exists by then; stretching it to
            // MATCH_PARENT both ways makes the dialog fill the screen.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val window = dialog.window
            window!!.setWindowAnimations(R.style.dialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnBack = view.findViewById<ImageView>(R.id.btnBack)
        val favorite_list = view.findViewById<RecyclerView>(R.id.favorite_list)
        val tvDeleteAll = view.findViewById<TextView>(R.id.tvDeleteAll)
        val iv_delete_all = view.findViewById<ImageView>(R.id.iv_delete_all)
        val tvNoFav = view.findViewById<TextView>(R.id.tvNoFav)
        btnBack!!.setOnClickListener { v: View? -> dismiss() }
        Log.d(TAG, "onViewCreated: " + FavoriteFragment::class.java.simpleName)
        adapter = FavoriteAdapter()
        favorite_list.layoutManager = LinearLayoutManager(activity)
        favorite_list.adapter = adapter
        adapter?.setListener(itemListener)
        tvDeleteAll?.setOnClickListener(View.OnClickListener { view: View? -> showDeleteAllDialog() })
        iv_delete_all.setOnClickListener(View.OnClickListener { view: View? -> showDeleteAllDialog() })
        (parentFragmentManager.findFragmentByTag("DeleteFavBottomSheet") as DeleteFavBottomSheet?)?.callback = callback
        val viewModel = viewModel
        // viewModel is assigned in onCreate, which runs before this; the local copy lets the
        // compiler smart-cast it.
        if (viewModel != null) {
            viewModel.repository.getFavorites().observe(viewLifecycleOwner, object : Observer<List<TranslationItem>> {
                override fun onChanged(translationItems: List<TranslationItem>) {
                    // An empty list hides the list and both delete-all controls and shows only the
                    // "no favorites" text.
                    if (translationItems.isEmpty()) {
                        tvNoFav.visibility = View.VISIBLE
                        favorite_list.visibility = View.GONE
                        tvDeleteAll.visibility = View.GONE
                        iv_delete_all.visibility = View.GONE
                    } else {
                        tvNoFav?.visibility = View.GONE
                        favorite_list.visibility = View.VISIBLE
                        tvDeleteAll.visibility = View.VISIBLE
                        iv_delete_all.visibility = View.VISIBLE
                    }
                    adapter?.setItems(translationItems)
                    // Cached so delete-all can walk the same items the adapter is showing.
                    favoriteItems = translationItems
                    Log.d(TAG, "onChanged: $translationItems")
                }
            })
        }
        // Zero drag directions and only LEFT as a swipe direction, with this fragment receiving
        // onSwiped.
        val swipeCallback = ListSwipeCallback(ListSwipeCallback.Section.FAVORITE, 0, ItemTouchHelper.LEFT, this)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(favorite_list)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int, direction: Int) {
        Log.d(TAG, "onSwiped: direction: $direction")
        if (direction == ItemTouchHelper.RIGHT) {
            Toast.makeText(context, "Right swipe", Toast.LENGTH_SHORT).show()
        } else if (direction == ItemTouchHelper.LEFT) {
            Log.d(TAG, "removeFavorite : onSwiped: ")
            if (viewHolder is FavoriteAdapter.FavoriteViewHolder) {
                Log.d(TAG, "removeFavorite : handleLeftSwipe: ")
                // Uses the holder's current adapter position rather than the position argument.
                adapter?.removeFromFav(viewHolder.getAdapterPosition())
                // requireView throws if the fragment's view is already gone; the layout must
                // contain coordinator_layout or findViewById returns null.
                val snackbar = Snackbar.make(
                    requireView().findViewById(R.id.coordinator_layout),
                    "Removed successfully.",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setTextColor(Color.YELLOW)
                snackbar.show()
            }
        }
    }

    /** Handed to the delete-all sheet, again when both are recreated. */
    private val callback = object : DeleteFavBottomSheet.DeleteCallback {
        override fun onDeleteConfirmed() {
            Log.d(TAG, "onDeleteClicked: delete clicked from bottom sheet")
            Log.d(TAG, "deleteAll: deleting all from the list")
            // The for loop captures the list once, so observer emissions that reassign
            // favoriteItems during removals do not change what is being iterated.
            for (item in favoriteItems) {
                removeFromFavorites(item)
            }
        }
    }

    private fun showDeleteAllDialog() {
        val bottomSheet = DeleteFavBottomSheet(
            "Are you sure ? Really want to delete all favorites ?",
            callback
        )
        bottomSheet.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SheetDialog)
        // The tag must match the lookup in onViewCreated so a recreated sheet gets the callback
        // again; fragmentManager!! throws if the fragment is not attached.
        bottomSheet.show(fragmentManager!!, "DeleteFavBottomSheet")
    }

    private fun removeFromFavorites(item: TranslationItem) {
        // Items also present in history are only unflagged so they stay there; all others are
        // removed outright.
        if (item.existAtHistory) {
            viewModel?.setAsFavorite(item.id, false)
        } else {
            viewModel?.remove(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: " + FavoriteFragment::class.java.simpleName)
        // Kept for the Toast in onSwiped; it is null until this point.
        context = activity
        // getContext()!! throws if the fragment is not yet attached.
        LanguageStore.getInstance(getContext()!!)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // Scoped to this fragment, so the view model survives configuration changes along with it.
        viewModel = ViewModelProvider(this).get<TranslateViewModel>(
            TranslateViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.favorite_fragment, container, false)
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        private val TAG = FavoriteFragment::class.java.simpleName
    }
}

/*
 * Shows a scrolling list of premium features, each card holding a title, a description and a
 * preview layout inflated into the card. onCreate builds a fixed array of ShowCaseItem entries and
 * hands it to ShowCaseAdapter together with the activity, so bound cards can call the activity's
 * unlockPremium. The adapter picks one of two card layouts per position through getItemViewType
 * and onCreateViewHolder, then fills the card in onBindViewHolder. The first card and the floating
 * button call unlockPremium directly, while every other card shows a Snackbar whose action does
 * the same.
 */
package com.syvaro.alwayson.activities

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.syvaro.alwayson.R

class ShowCasePremiumActivity : BaseActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    /**
     * Gives each item half the spacing above and half below, so two neighbouring cards are one
     * full spacing apart.
     */
    class SpacingDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The Float is truncated before halving, so 17.6 becomes 17 and then 8, giving each
            // side 8 pixels.
            outRect.top = spacing.toInt() / 2
            outRect.bottom = spacing.toInt() / 2
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_showcase_premium)

        findViewById<FloatingActionButton>(R.id.fab)!!.setOnClickListener {
            unlockPremium()
        }
        val myDataset = arrayOf(
            ShowCaseItem(
                getString(R.string.showcase_unlock_title),
                getString(R.string.showcase_unlock_desc),
                R.layout.showcase_unlock
            ),
            ShowCaseItem(
                getString(R.string.showcase_clock_title),
                getString(R.string.showcase_clock_desc),
                R.layout.showcase_clocks
            ),
            ShowCaseItem(
                getString(R.string.showcase_weather_title),
                getString(R.string.showcase_weather_desc),
                R.layout.showcase_weather
            ),
            ShowCaseItem(
                getString(R.string.showcase_fonts_title),
                getString(R.string.showcase_fonts_desc),
                R.layout.showcase_fonts
            ),
            ShowCaseItem(
                getString(R.string.showcase_backgrounds_title),
                getString(R.string.showcase_backgrounds_desc),
                R.layout.showcase_backgrounds
            ),
            ShowCaseItem(
                getString(R.string.showcase_calendar_title),
                getString(R.string.showcase_calendar_desc),
                R.layout.showcase_calendar
            ),
            ShowCaseItem(
                getString(R.string.showcase_gestures_title),
                getString(R.string.showcase_gestures_desc),
                R.layout.showcase_gestures
            ),
            ShowCaseItem(
                getString(R.string.showcase_ads_title),
                getString(R.string.showcase_ads_desc),
                R.layout.showcase_ads
            )
        )


        viewManager = LinearLayoutManager(this)
        // The activity itself is passed in, not a plain Context, because the adapter's click
        // handlers need its unlockPremium.
        viewAdapter = ShowCaseAdapter(myDataset, this)

        recyclerView = findViewById<RecyclerView>(R.id.showcase_recyclerview)!!.apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter

        }
        // getDimension returns the dimension already converted to pixels as a Float, which
        // SpacingDecoration expects.
        val px = resources.getDimension(R.dimen.activity_horizontal_margin)
        recyclerView.addItemDecoration(SpacingDecoration(px))
    }

    class ShowCaseAdapter(
        private val items: Array<ShowCaseItem>,
        private val context: BaseActivity
    ) :
        RecyclerView.Adapter<ShowCaseAdapter.ItemViewHolder>() {
        /**
         * Keeps the inflated card root, so binding can look up the title, description and custom
         * container inside it.
         */
        class ItemViewHolder(val wrapper: ViewGroup) : RecyclerView.ViewHolder(wrapper)


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val wrapper: ViewGroup
            /**
             * Any view type other than 0 gets the full-background card, so getItemViewType's 1 for
             * positions 2 and 4 selects it.
             */
            wrapper = if (viewType == 0)
                /**
                 * Passing parent with attachToRoot false lets the card take its layout params from
                 * the RecyclerView, while RecyclerView attaches it itself.
                 */
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.showcase_item, parent, false) as ViewGroup
            else
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.showcase_item_full_background,
                        parent,
                        false
                    ) as ViewGroup

            return ItemViewHolder(wrapper)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Positions 0, 5, 6 and 7 fall outside lockedPositions, so their holders are never
            // recycled.
            if (position !in lockedPositions)
                holder.setIsRecyclable(false)
            var title = holder.wrapper.findViewById<AppCompatTextView>(R.id.showcase_item_title)!!
            title.text = items[position].title

            var desc = holder.wrapper.findViewById<AppCompatTextView>(R.id.showcase_item_desc)!!
            desc.text = items[position].description
            val layoutRes = items[position].layoutRes
            // A recycled holder still holds its last preview, so the container is emptied first.
            val custom = holder.wrapper.findViewById<ViewGroup>(R.id.custom)!!
            custom.removeAllViews()
            // A non-null root with the default attach flag adds the preview directly into custom.
            LayoutInflater.from(context)
                .inflate(layoutRes, custom)
            // Position 0 is the unlock entry, the first item in the dataset, so tapping it unlocks
            // at once instead of showing a hint.
            if (position == 0) {
                // The listener is set on every bind, in both branches, so a holder reused at
                // another position never keeps a handler from an earlier one.
                holder.wrapper.setOnClickListener {
                    context.unlockPremium()
                }
            } else {
                holder.wrapper.setOnClickListener {
                    // The Snackbar is anchored to the tapped card, and its action gives a second
                    // way to call unlockPremium.
                    Snackbar.make(
                        holder.wrapper,
                        context.getString(R.string.showcase_unlock_hint),
                        Snackbar.LENGTH_LONG
                    ).setAction(
                        context.getString(R.string.unlock_now)
                    ) {
                        context.unlockPremium()
                    }.setActionTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    ).show()
                }
            }
        }

        /**
         * onCreate passes eight items, so positions run from 0 to 7.
         */
        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int {
            // For example, position 2 returns 1 and gets the full-background layout, while
            // position 3 returns 0 and gets the standard card.
            if (position in fullBackgroundPositions)
                return 1
            return 0
        }

        /**
         * These are read at bind time, after construction, so declaring them below the methods
         * still leaves them initialized before first use.
         */
        private val fullBackgroundPositions = arrayOf(2, 4)

        // items outside these positions are kept from being recycled
        private val lockedPositions = arrayOf(1, 2, 3, 4)

    }

    /**
     * Plain value holder, with layoutRes naming the preview layout inflated into each card's
     * custom container.
     */
    class ShowCaseItem(
        val title: String,
        val description: String,
        @LayoutRes val layoutRes: Int
    ) {

    }
}

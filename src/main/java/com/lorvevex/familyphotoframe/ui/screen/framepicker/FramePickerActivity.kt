/*
 * Hosts the frame picker: a toolbar with an up button, and a pager with a favorites tab and an
 * online tab fed by FramePagerAdapter. The activity passes itself as the FrameListener, so a frame
 * chosen on either tab comes back to onFrameSelected. That method packs the frame and its picker
 * state into a bundle for PlayFrameActivity. The titles list must be filled before the adapter is
 * built, because the adapter sizes its fragment array from it.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.animation.DialogHost
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.ActivityFramePickerBinding
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.FrameListener
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.PickerState
import com.lorvevex.familyphotoframe.ui.screen.frame.PlayFrameActivity
import com.lorvevex.familyphotoframe.utils.FontUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class FramePickerActivity : BaseActivity<ActivityFramePickerBinding, FramePickerViewModel>(), FrameListener {

    private val tabTitles = arrayListOf<String>()
    private var pagerAdapter: FramePagerAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_frame_picker
    }

    override fun initViews() {
    }

    override fun initData() {
        setupToolbar()

        tabTitles.add(getString(R.string.tab_favorite))
        tabTitles.add(getString(R.string.tab_online))

        // A nonzero CATEGORY_ID opens the pager on the online tab (index 1). A missing extra reads
        // as 0 and leaves the favorites tab showing.
        val categoryId = intent.getIntExtra("CATEGORY_ID", 0)
        pagerAdapter = FramePagerAdapter(this, supportFragmentManager, tabTitles, this)
        // With only two tabs, a limit of one keeps both pages alive at once.
        findViewById<ViewPager>(ViewIds.viewpager).offscreenPageLimit = 1
        findViewById<ViewPager>(ViewIds.viewpager).adapter = pagerAdapter
        findViewById<ViewPager>(ViewIds.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Any scroll movement or scroll state change dismisses the loading view, so it
                // goes away as soon as the user starts swiping between tabs.
                hideLoadingView()
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                hideLoadingView()
            }
        })

        // Tab labels come from the adapter's getPageTitle, which reads the titles list.
        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(findViewById<ViewPager>(ViewIds.viewpager))

        if (categoryId != 0) {
            findViewById<ViewPager>(ViewIds.viewpager).currentItem = 1
        }
    }

    override val viewModel: FramePickerViewModel by viewModel()

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Set app font for toolbar title
        for (i in 0 until findViewById<Toolbar>(ViewIds.toolbar).childCount) {
            val view = findViewById<Toolbar>(ViewIds.toolbar).getChildAt(i)
            // Finds the first toolbar child TextView whose text matches the toolbar title, gives
            // it the regular typeface, and stops there.
            if (view is TextView && FontUtils.textEquals(
                    view.text as String, findViewById<Toolbar>(ViewIds.toolbar).title as String)
            ) {
                view.typeface = FontUtils.getRegularTypeface()
                break
            }
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like back, and the call still falls through to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFrameSelected(mask: MoreFrame, state: PickerState) {
        val intent = Intent(this, PlayFrameActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("key_frame", mask)
        // For a Named state, the activity launches at once with the category name and
        // is_favorite_frame set to false. For an Empty state, the frame is marked as a favorite,
        // and the launch is handed to addListener as a NavigationAction whose execute starts the
        // activity. Any other state launches nothing.
        when (state) {
            is PickerState.Named -> {
                bundle.putString("category_frame", state.name)
                bundle.putBoolean("is_favorite_frame", false)
                intent.putExtra("key_bundle_frame", bundle)
                startActivity(intent)
            }
            is PickerState.Empty -> {
                bundle.putBoolean("is_favorite_frame", true)
                intent.putExtra("key_bundle_frame", bundle)
                addListener(object: DialogHost.NavigationAction {
                    override fun execute() {
                        startActivity(intent)
                    }
                })
            }
            else -> {
            }
        }
    }
}

/*
 * Runs the main screen: a three-tab pager for videos, folders and playlists under a toolbar with
 * search, a bottom rating or exit sheet on back, and the choice of whether an interstitial comes
 * before opening VideoPlayerActivity. onCreate builds the binding from views found in the inflated
 * layout and sets night mode from a stored preference. It then prepares the rating sheet, links
 * the pager to the tab layout, registers a network callback and seeds its LiveData, and finally
 * starts folder loading through dataLoader. Much of the work is handed to numbered listener and
 * runnable objects that get this activity, so its public fields act as shared state they read and
 * write. A player launch goes through showInterstitialThenLaunch, which either starts a
 * LoadingController for the ad or calls launchPlayer directly.
 */
package com.zenlavex.mediaplayer.mp4player.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import loader.SplashHost

import app.ads2.PrefsManager

import com.bumptech.glide.c_2
import com.bumptech.glide.d
import com.bumptech.glide.e_2
import com.dev.bytes.adsmanager.ADUnitPlacements
import com.dev.bytes.adsmanager.InterAdsManagerKt
import com.dev.bytes.adsmanager.InterDelayTimer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.zenlavex.mediaplayer.mp4player.R
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass
import com.willy.ratingbar.ScaleRatingBar


import app.folder.FoldersFragment
import app.folder.MultiTaskWrapper
import app.folder.PlaylistFragment
import app.folder.VideoFilesFragment

import app.gesture.AdConfig
import app.gesture.AppState
import app.gesture.LiveDataObserver
import app.gesture.MainThreadPoster
import app.gesture.NetworkMonitor
import app.gesture.VideoUtils
import gesture.getActivityViewModel
import gesture.onDeniedCallback
import gesture.onDismissCallback
import gesture.onSuccessCallback

import app.jobs.MediaViewModel
import app.jobs.VideoViewModel

import app.billing2.PurchaseCallback

import app.listeners.ActivityCallback
import app.listeners.DismissListener
import app.listeners.LoadingController
import app.listeners.MainActivityAdCallback
import app.listeners.MainActivityCallback
import app.listeners.MainInterAdAction
import app.listeners.MainMenuClickListener
import app.listeners.MainMenuListener
import app.listeners.MainPageListener
import app.listeners.MediaTask
import app.listeners.MenuActionRunnable
import app.listeners.PairedInterAdAction
import app.listeners.RatingStepRunnable
import app.listeners.MainActivityObserver
import app.listeners.TaggedCallback

import app.utils.ActivityUtils

import databinding.ActivityMainBinding


import analytics.Analytics


class MainActivity : AppCompatActivity() {

    /**
     * Created empty in onCreate, so it is safe to read from then on.
     */
    lateinit var itemList: ArrayList<Any>
    // The network stream queue (UrlImportRunnable adds the entered url)
    @JvmField var videoList = arrayListOf<Any>()
    /**
     * Built in onCreate as a non-cancelable "Checking Url" dialog; it is only configured here, not
     * shown.
     */
    lateinit var progressDialog: ProgressDialog
    @JvmField
    var searchQuery: String? = null
    /**
     * A self reference exposed as a Java field so the listener objects and static helpers can
     * reach the activity as a Context.
     */
    @JvmField
    val activity = this
    @JvmField
    var currentFolderPath: String? = null
    @JvmField
    var currentFolderName: String? = null
    @JvmField
    var selectedFolder: String? = null
    @JvmField
    var sortOrder: String? = null
    @JvmField
    var viewMode: String? = null
    /**
     * Every toolbar menu action in onOptionsItemSelected goes through runOnce on this poster.
     */
    val menuActions = MainThreadPoster()
    /**
     * Holds the three tab fragments; assigned in onCreate before the pager is given it.
     */
    lateinit var pagerAdapter: FragmentPagerItemAdapter

    lateinit var keyboardManager: InputMethodManager
    /**
     * True while the search bar is open. onBackPressed checks it first, and both closeSearch and
     * the end of onBackPressed reset it to false.
     */
    @JvmField
    var searchActive = false
    lateinit var inputMethodManager: InputMethodManager
    lateinit var selectedFiles: ArrayList<Any>
    @JvmField
    var ratingPending = false
    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MediaViewModel
    /**
     * Assigned from getActivityViewModel near the end of onCreate, just before loadFolders runs.
     */
    @JvmField
    var contentSource: VideoViewModel? = null
    lateinit var viewPager: ViewPager
    /**
     * Null until showInterstitialThenLaunch decides to show an ad; onPause and onResume pause and
     * resume its loading animator through a null-safe call.
     */
    @JvmField
    var interstitialAd: LoadingController? = null

    /**
     * These views all belong to ratingSheetView and are looked up once in onCreate; onBackPressed
     * toggles them to switch the sheet between rating and exit modes.
     */
    lateinit var ratingBar: ScaleRatingBar
    lateinit var closeButton: ImageView
    lateinit var exitTextView: TextView
    lateinit var dataLoader: SplashHost
    lateinit var ratingDialog: Dialog
    lateinit var ratingSheetView: View
    lateinit var allowButton: Button
    lateinit var unselectedContainer: ConstraintLayout
    lateinit var selectedContainer: ConstraintLayout
    lateinit var emojiImage: ImageView
    lateinit var lastStarOff: ImageView
    lateinit var lastStarOn: ImageView
    lateinit var selectedParticle: ImageView
    lateinit var unselectedParticle: ImageView
    /**
     * Created with the no-argument constructor inside onCreate, so it is bound to the main
     * thread's looper and posted runnables run there.
     */
    lateinit var handler: Handler

    companion object {
        @JvmField
        val INITIAL_VALUE: Int = 0

        // The same value under the name the listeners read it by
        @JvmField
        val requestCode: Int = INITIAL_VALUE

        /**
         * Reverses showToolbarView: the status bar goes back to colorPrimary, the ad break layout
         * is hidden and the search container is shown. It is static so callers holding only an
         * activity reference can use it.
         */
        @JvmStatic
        fun showMainContent(activityRef: MainActivity) {
            // Show main UI
            VideoUtils.setStatusBarStyle(activityRef.activity, R.color.colorPrimary, false)
            activityRef.binding.adBreakLayout.visibility = View.GONE
            activityRef.binding.searchContainer.visibility = View.VISIBLE
        }
    }
    // Function to highlight the selected tab
    fun highlightTab(view: TextView, secondTab: TextView) {
        // Only the second tab's background is replaced; the first view keeps whatever background
        // it already has.
        view.setTextColor(resources.getColor(R.color.colorPrimary))
        secondTab.setTextColor(resources.getColor(R.color.iconsColor))
        secondTab.background = resources.getDrawable(R.drawable.rounded_corners_outline_right)
    }
    // Function to highlight the selected sort order
    fun highlightSortOrder(view: TextView, secondTab: TextView, order: String) {
        // Only "ASC" and "DESC" are handled; any other string leaves both views untouched. The
        // selected side also gets its selected rounded background, but the other side's background
        // is not reset here.
        when (order) {
            "ASC" -> {
                view.setTextColor(resources.getColor(R.color.colorPrimary))
                secondTab.setTextColor(resources.getColor(R.color.colorText))
                view.background = resources.getDrawable(R.drawable.rounded_corners_outline_left_selected)
            }
            "DESC" -> {
                secondTab.setTextColor(resources.getColor(R.color.colorPrimary))
                view.setTextColor(resources.getColor(R.color.colorText))
                secondTab.background = resources.getDrawable(R.drawable.rounded_corners_outline_right_selected)
            }
        }
    }

    fun applyViewMode(order: String,cardView1: CardView, cardView2: CardView,view: TextView,secondTab: TextView, view1: ImageView,secondTabImageView: ImageView) {
        // GRID_VIEW passes the second card, text and icon first so they get the selected look;
        // LIST_VIEW selects the first set. For example, "GRID_VIEW" colors cardView2 with
        // colorCardBg and makes cardView1 transparent. Other strings change nothing.
        when (order) {
            "GRID_VIEW" -> {
                applyListStyle(cardView2, cardView1, secondTab, view,  secondTabImageView,view1)
            }
            "LIST_VIEW" -> {
                applyListStyle(cardView1, cardView2, view, secondTab, view1, secondTabImageView)
            }
        }
    }

    /**
     * The first card, text and icon get the selected look (card background, primary text, primary
     * tint), and the second set gets the unselected one (transparent card, text color, icon
     * color).
     */
    fun applyListStyle(
        cardView1: CardView,
        cardView2: CardView,
        view: TextView,
        secondTab: TextView,
        thirdTab: ImageView,
        thirdTabImageView: ImageView
    ) {
        cardView1.setCardBackgroundColor(resources.getColor(R.color.colorCardBg))
        view.setTextColor(resources.getColor(R.color.colorPrimary))
        thirdTab.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)

        cardView2.setCardBackgroundColor(resources.getColor(R.color.colorTransparent))
        secondTab.setTextColor(resources.getColor(R.color.colorText))
        thirdTabImageView.setColorFilter(ContextCompat.getColor(activity, R.color.iconsColor), PorterDuff.Mode.SRC_IN)
    }



    // Function to apply the selected style to the first tab and the unselected style to the others
    fun applyTabStyles(view: TextView, secondTab: TextView, thirdTab: TextView, fourthTab: TextView, view1: ImageView, secondTabImageView: ImageView, thirdTabImageView: ImageView, fourthTabImageView: ImageView) {
        // The first tab always gets the primary color and the other three get colorText, so the
        // caller must pass the chosen tab first.
        view.setTextColor(resources.getColor(R.color.colorPrimary))
        view1.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)


        secondTab.setTextColor(resources.getColor(R.color.colorText))
        secondTabImageView.setColorFilter(ContextCompat.getColor(activity, R.color.colorText), PorterDuff.Mode.SRC_IN)


        thirdTab.setTextColor(resources.getColor(R.color.colorText))
        thirdTabImageView.setColorFilter(ContextCompat.getColor(activity, R.color.colorText), PorterDuff.Mode.SRC_IN)


        fourthTab.setTextColor(resources.getColor(R.color.colorText))
        fourthTabImageView.setColorFilter(ContextCompat.getColor(activity, R.color.colorText), PorterDuff.Mode.SRC_IN)

    }
    fun loadFolders() {
        // prepare is called before execute on every load. The work is MediaTask variant 0 and the
        // completion is ActivityCallback variant 0; onCreate calls this last, after dataLoader
        // exists.
        dataLoader.prepare()
        dataLoader.execute(MediaTask(this, 0), ActivityCallback(0))
    }




    /**
     * Loads nothing in three cases: the count read under "inter_ad_total_count" is below
     * ApplicationClass.sessionCount; the application already holds an interAdPair; or
     * "ads_cache_id_type" reads 3. For example, with a count of 2 and a sessionCount of 3 it
     * returns at the first check. Mode 3 is instead served by the LoadingController path in
     * showInterstitialThenLaunch.
     */
    fun loadInterstitialAd(remoteInterIds: ADUnitPlacements) {
        val cacheCount = d.f("inter_ad_total_count")
        if (cacheCount < ApplicationClass.sessionCount) return
        if ((application as ApplicationClass).interAdPair != null) return
        if (d.f("ads_cache_id_type") == 3L) return

        // On success MainActivityCallback variant 2 is used and MediaTask variant 3 is passed as
        // the further callback; the other two callback slots stay null.
        InterAdsManagerKt.loadInterstitialAd(
            this,
            remoteInterIds,
            true,
            MainActivityCallback(this, 2),
            null,
            MediaTask(this, 3),
            null
        )
    }



    /**
     * Switches to the ad break screen: black status bar, ad break layout shown, and search
     * collapsed and unfocused so the keyboard does not stay over the ad. showMainContent and
     * onResume undo it.
     */
    fun showToolbarView(){
        VideoUtils.setStatusBarStyle(activity, R.color.black, false)
        binding.adBreakLayout.visibility =View.VISIBLE
        binding.folderSearch.onActionViewCollapsed()
        binding.folderSearch.clearFocus()
    }
    // Method to close search
    fun closeSearch() {
        // Hides the search container and brings the toolbar back, tells the view model the search
        // flag is off, and clears searchActive so the next back press is not taken as closing
        // search.
        binding.folderSearch.onActionViewCollapsed()
        binding.searchContainer.visibility = View.INVISIBLE
        binding.folderToolbar.visibility = View.VISIBLE
        binding.folderSearch.clearFocus()
        viewModel.setFlag(false)
        searchActive = false
    }

    /**
     * Starts the player, then clears the inter-ad-showing flag that showInterstitialThenLaunch
     * sets before an ad, so the next launch is not blocked by it.
     */
    fun launchPlayer(b: Boolean) {
        startPlayerActivity(b)
        val refreshCount = AppState.refreshCount
        ActivityUtils.setInterAdShowing(activity, false)

    }



    // Handle activity result
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled, and only when notification permission is now granted; in
        // that case the shared onDeniedCallback runs.
        if (requestCode == 1 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            onDeniedCallback()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back presses are handled in priority order: open search is closed first and nothing else
        // happens.
        if (searchActive) {
            closeSearch()
            return
        }
        viewModel?.let {
            // While items are selected the view model is told to post its message; the rating
            // sheet is skipped because the check below also requires that nothing is selected.
            if (AppState.isSelected) {
                it.postMessage()
            }
        }
        val hasRated = PrefsManager.getInstance(activity).preferences.getBoolean("HasUserRated", false)

        // super.onBackPressed is never called, so back never finishes the activity by itself. From
        // a tab other than the first it returns to the Videos tab, so on Playlist (index 2) the
        // first press goes to index 0 and only a second press opens the sheet.
        if (!AppState.isSelected && !searchActive) {
            if (viewPager.currentItem != 0) {
                viewPager.currentItem = 0
            } else {
                // Users who have not rated see the star bar; users who have rated get every rating
                // view hidden, so the same sheet becomes a plain exit prompt.
                if (!hasRated) {
                    ratingBar.visibility = View.VISIBLE

                } else{
                    try {
                        lastStarOff.visibility = View.GONE
                        lastStarOn.visibility = View.GONE
                        unselectedContainer.visibility = View.GONE
                        selectedContainer.visibility = View.GONE
                        emojiImage.visibility = View.GONE
                        ratingBar.visibility = View.GONE
                        selectedParticle.visibility = View.GONE
                        unselectedParticle.visibility = View.GONE
                    } catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                // The close button, the runnable posted to the handler and the dismiss listener
                // are set on each opening, whatever the rated state.
                closeButton.setOnClickListener(MainMenuListener(this, 1))
                handler.post(RatingStepRunnable(this, 0))
                ratingDialog.setOnDismissListener(DismissListener(this, 0))

                // Not rated: rating changes go to MultiTaskWrapper variant 28 and the button uses
                // listener variant 2. Rated: the text and button change to the exit wording and
                // the button uses variant 3.
                if (!hasRated) {
                    ratingBar.setOnRatingChangeListener(MultiTaskWrapper(this, 28))
                    allowButton.setOnClickListener(MainMenuListener(this, 2))
                } else {
                    exitTextView.text = resources.getString(R.string.are_you_sure_to_exit)
                    allowButton.text = resources.getString(R.string.exit)

                    allowButton.setOnClickListener(MainMenuListener(this, 3))

                }
                // The same sheet view is set again on each press, and the dialog is only shown
                // when it is not already up and the activity is not finishing; a failure to show
                // is only logged.
                ratingDialog.setContentView(ratingSheetView)
                if (!ratingDialog.isShowing && !activity.isFinishing) {
                    try{
                        ratingDialog.show()
                    } catch (e:Exception){
                        e.printStackTrace()
                    }

                }
                ActivityUtils.setIsFromBrowseCheck(activity, false)
            }
        }
        // Both flags are reset after every press, so a press that only cleared a selection leaves
        // the screen in its normal state.
        searchActive = false
        AppState.isSelected = false
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent so it can become the content view directly after the binding is
        // built.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Fails with the resource name of a view missing from activity_main
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // Each required view is looked up in rootView; a null result throws through missingView
        // naming the missing resource, so a layout change fails here instead of later.
        val adBreakLayout = (e_2.j(rootView, R.id.adBreakLayout) as RelativeLayout?) ?: missingView(R.id.adBreakLayout)
        val folderSearch = (e_2.j(rootView, R.id.folderSearch) as SearchView?) ?: missingView(R.id.folderSearch)
        val folderToolbar = (e_2.j(rootView, R.id.folderToolbar) as Toolbar?) ?: missingView(R.id.folderToolbar)
        val progressBar = (e_2.j(rootView, R.id.progressBar) as ProgressBar?) ?: missingView(R.id.progressBar)
        val searchBackBtn = (e_2.j(rootView, R.id.searchBackBtn) as ImageView?) ?: missingView(R.id.searchBackBtn)
        val searchContainer = (e_2.j(rootView, R.id.searchContainer) as RelativeLayout?) ?: missingView(R.id.searchContainer)
        val tabLayout = (e_2.j(rootView, R.id.tabLayout) as SmartTabLayout?) ?: missingView(R.id.tabLayout)
        val tvAdBreak = (e_2.j(rootView, R.id.tvAdBreak) as TextView?) ?: missingView(R.id.tvAdBreak)
        val pager = (e_2.j(rootView, R.id.viewpager) as ViewPager?) ?: missingView(R.id.viewpager)
        binding = ActivityMainBinding(
            rootView as ConstraintLayout,
            adBreakLayout,
            folderSearch,
            folderToolbar,
            progressBar,
            searchBackBtn,
            searchContainer,
            tabLayout,
            tvAdBreak,
            pager
        )
        setContentView(rootView)

        Analytics.logEvent(activity, "main_activity_start")




        // Maps the stored setting to AppCompat night modes: 0 gives MODE_NIGHT_NO (1), 1 gives
        // MODE_NIGHT_YES (2), and 2 gives MODE_NIGHT_FOLLOW_SYSTEM (-1). Any other stored value
        // leaves the current mode unchanged.
        when (PrefsManager.getInstance(this).preferences.getInt("DarkModeSwitchButton", 0)) {
            0 -> AppCompatDelegate.setDefaultNightMode(1)
            1 -> AppCompatDelegate.setDefaultNightMode(2)
            2 -> AppCompatDelegate.setDefaultNightMode(-1)
        }
        progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Checking Url")
        progressDialog.setMessage("Please wait....")
        progressDialog.setCancelable(false)

        // Must exist before loadFolders runs at the end of onCreate.
        dataLoader = SplashHost(8)
        viewModel = ViewModelProvider(this).get(MediaViewModel::class.java)

        val videoList = arrayListOf<Any>()
        val audioList = arrayListOf<Any>()
        itemList = arrayListOf()
        selectedFiles = arrayListOf<Any>()
        keyboardManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        handler = Handler()
        // Made once with the window anchored to the bottom, so it shows as a bottom sheet;
        // onBackPressed only refills and reshows it.
        ratingDialog = Dialog(activity, R.style.Style_Dialog_Rounded_Corner_0_Margin2)
        ratingDialog.window!!.setGravity(Gravity.BOTTOM)
        ratingSheetView = LayoutInflater.from(activity).inflate(
            R.layout.rating_bs_layout,
            findViewById<ViewGroup>(R.id.bottom_sheet)
        )
        val fLayout = findViewById<FrameLayout>(R.id.nativeAdFrameLayout)


        ratingBar = ratingSheetView.findViewById(R.id.simpleRatingBar)
        allowButton = ratingSheetView.findViewById(R.id.allowBtn)
        closeButton = ratingSheetView.findViewById(R.id.closeButton)
        exitTextView=ratingSheetView.findViewById(R.id.exitTextView)
        emojiImage = ratingSheetView.findViewById(R.id.imageEmoji)
        selectedParticle = ratingSheetView.findViewById(R.id.selectedParticle)
        unselectedParticle = ratingSheetView.findViewById(R.id.unSelectedParticle)
        lastStarOff = ratingSheetView.findViewById(R.id.lastStarUnselected)
        lastStarOn = ratingSheetView.findViewById(R.id.lastStarSelected)
        unselectedContainer = ratingSheetView.findViewById(R.id.containerUnselected)
        selectedContainer = ratingSheetView.findViewById(R.id.containerSelected)
        // create a list of tabs

        val tabs =  FragmentPagerItems(this).apply {
            add(
                FragmentPagerItem.of(
                    "Videos",
                    VideoFilesFragment::class.java,
                    Bundle()
                )
            )
            add(
                FragmentPagerItem.of(
                    "Folders",
                    FoldersFragment::class.java,
                    Bundle()
                )
            )
            add(
                FragmentPagerItem.of(
                    "Playlist",
                    PlaylistFragment::class.java,
                    Bundle()
                )
            )
        }
        pagerAdapter = FragmentPagerItemAdapter(supportFragmentManager, tabs)

        // create the tabLayout and link it to the viewPager
        viewPager = findViewById(R.id.viewpager)
        // With three pages, a limit of 2 keeps all three fragments alive from any position; from
        // page 0 it still covers pages 1 and 2.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = pagerAdapter
        val dynamicTabLayout = findViewById<SmartTabLayout>(R.id.tabLayout)
        dynamicTabLayout.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(MainPageListener(this))

        // Stores variant 0 of MainActivityCallback in the shared dismiss hook, so code reading
        // that hook calls back into this activity.
        onDismissCallback = MainActivityCallback(this, 0)
        binding.folderToolbar.title =  "Video Player"
        binding.folderToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance)
        binding.folderToolbar.inflateMenu(R.menu.folders_menu_toolbar)
        try{
            // A failure to install the toolbar as the action bar is only logged, and the rest of
            // onCreate keeps running.
            setSupportActionBar(binding.folderToolbar)
        }catch (e : Exception){
            e.printStackTrace()
        }
        binding.folderToolbar.titleMarginStart= VideoUtils.dp20ToPx(activity)

        val s1 = MediaTask(this, 1)
        val s2: MediaTask = MediaTask(this, 2)
        val s4 = onSuccessCallback
        val networkCallback = NetworkMonitor.INSTANCE


            // The same NetworkMonitor.INSTANCE registered here is unregistered in onDestroy. The
            // default-network call needs API 24 (N); older versions register for a default
            // NetworkRequest.
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } else {
                val request = NetworkRequest.Builder().build()
                connectivityManager.registerNetworkCallback(request, networkCallback)
            }

            // Check internet and update state on app start
            var isConnected = false
            // Seeds the state at startup, because the callback only reports later changes. Any
            // network with the INTERNET capability counts, and with none the posted value is
            // false.
            for (network in connectivityManager.allNetworks) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    isConnected = true
                }
            }
        // postValue delivers on the main thread later, so the observer attached next still
        // receives this first value.
        NetworkMonitor.networkState.postValue(isConnected)

              // The observer is bound to this activity's lifecycle and hands each state to
              // PurchaseCallback variant 1 with MediaTask variants 1 and 2.
              NetworkMonitor.networkState.observe(this, LiveDataObserver(PurchaseCallback(1, s1, s2)))

        // The view model can outlive the activity, for example across rotation, so an existing
        // event holder is kept and a new one is only created when none is set.
        if (viewModel.refreshEvent == null) {
            viewModel.refreshEvent = MutableLiveData<Any>()
        }
        viewModel.refreshEvent?.observe(this, MainActivityObserver(this, 0))

        (binding.searchBackBtn).setOnClickListener(
            MainMenuListener(this, 0)
        )
        // Query text events go to TaggedCallback variant 1.
        binding.folderSearch.setOnQueryTextListener(TaggedCallback(this, 1))
        contentSource = getActivityViewModel(this)
        loadFolders()
    }

    // Opens the video player
    fun startPlayerActivity(comingFromNetworkStream : Boolean) {
        // SINGLE_TOP reuses a player already on top of the task instead of stacking a second one.
        // The extra is only added when true, so the player sees it as absent otherwise.
        val intent = Intent(this, VideoPlayerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (comingFromNetworkStream) {
            intent.putExtra("ComingFromNetworkStream", true)
        }
        startActivity(intent)
    }


    /**
     * Picks one of two ad paths from the remote "ads_cache_id_type". When it is 3, an ad is loaded
     * on demand through MainInterAdAction. Otherwise the application's preloaded interAdPair is
     * shown through PairedInterAdAction. Any failed condition falls through to launchPlayer, so
     * the player always opens either directly or through the ad action.
     */
    fun showInterstitialThenLaunch(registerNowCheck: Boolean) {

        val activityRef = activity
        val isInterAdShowing = PrefsManager.getInstance(activityRef).getBoolean("isInterAdShow", false)


        if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 3L) {

            // Both paths first need the remote "inter_ad_total_count" to be at least sessionCount
            // and the "is_player_inter_ad_show" check to pass. For example, a count of 3 with
            // sessionCount 4 launches the player at once.
            if (FirebaseRemoteConfig.getInstance()
                    .getLong("inter_ad_total_count") >= ApplicationClass.sessionCount && c_2.s(
                    "is_player_inter_ad_show"
                )
            ) {
                // The delay timer must have run out, the count from AdConfig must be positive, the
                // player must not have asked to skip, and no ad may already be marked as showing.
                if (
                    InterDelayTimer.INSTANCE.isDelaySpent() &&
                    !c_2.d(activityRef) &&
                    AdConfig.instance.getCount(activityRef) > 0 &&
                    !c_2.d(activityRef) &&
                    !VideoPlayerActivity.skipInterAd && !isInterAdShowing
                ) {
                    // Before the ad: mark it as showing, show the ad break screen and lock
                    // portrait. launchPlayer clears the flag again once the player is started.
                    ActivityUtils.setInterAdShowing(activityRef, true)
                    ActivityUtils.setIsFromBrowseCheck(activityRef, false)
                    showToolbarView()
                    val refreshCount = AppState.refreshCount
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    interstitialAd = LoadingController(
                        MainInterAdAction(
                            this,
                            registerNowCheck
                        )
                    )
                    interstitialAd?.startLoading()
                } else {
                    launchPlayer(registerNowCheck)
                }
            } else {
                launchPlayer(registerNowCheck)
            }

        } else {
            val pair = (application as ApplicationClass).interAdPair

            // The full-screen callback is attached to the cached ad whenever one exists, even when
            // the checks below end up launching directly.
            if (!(pair?.interAM == null) && c_2.s("is_player_inter_ad_show")) {
                pair?.interAM?.setFullScreenContentCallback(
                    MainActivityAdCallback(
                        this,
                        registerNowCheck
                    )
                )
            }

            if (FirebaseRemoteConfig.getInstance().getLong("inter_ad_total_count") >= ApplicationClass.sessionCount && c_2.s(
                    "is_player_inter_ad_show"
                )
            ) {
                // Unlike the mode-3 path, this one needs the cached pair to be present and already
                // loaded; a pair that is still loading goes straight to launchPlayer.
                if (
                    InterDelayTimer.INSTANCE.isDelaySpent() &&
                    pair != null &&
                    pair.isLoaded &&
                    !VideoPlayerActivity.skipInterAd && !isInterAdShowing

                ) {
                    ActivityUtils.setInterAdShowing(
                        activityRef,
                        true
                    )
                    ActivityUtils.setIsFromBrowseCheck(
                        activityRef,
                        false
                    )
                    showToolbarView()
                    val refreshCount = AppState.refreshCount
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    interstitialAd = LoadingController(
                        PairedInterAdAction(
                            this,
                            registerNowCheck,
                            pair
                        )
                    )

                    interstitialAd?.startLoading()
                } else {
                    launchPlayer(registerNowCheck)
                }

            } else {
                launchPlayer(registerNowCheck)
            }
        }
    }



    /**
     * The network callback is unregistered before super so it does not outlive the activity.
     * Resetting sessionCount to 1 afterwards restarts the count that the ad checks compare
     * against.
     */
    override fun onDestroy() {
        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(NetworkMonitor.INSTANCE)
        super.onDestroy()
        // Reset session count to 1
        ApplicationClass.sessionCount = 1

    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home clears the selection and posts the view model message. The five toolbar actions map
        // to MenuActionRunnable variants 0 to 4, each run through runOnce.
        when (item.itemId) {
            android.R.id.home -> {
                viewModel?.let {
                    AppState.isSelected = false
                    it.postMessage()
                }
            }
            R.id.open_menu_folders -> {
                menuActions.runOnce(MenuActionRunnable(this, 0))
            }

            R.id.icon_search -> {
                menuActions.runOnce(MenuActionRunnable(this, 4))
            }

            R.id.share -> {
                menuActions.runOnce(MenuActionRunnable(this, 2))
            }
            R.id.iconDelete -> {
                menuActions.runOnce(MenuActionRunnable(this, 3))
            }

            R.id.visibilty -> {
                menuActions.runOnce(MenuActionRunnable(this, 1))
            }

            // A new bottom dialog is built on each tap. Its four rows use MainMenuClickListener
            // variants 0 to 3, and each listener gets the dialog itself.
            R.id.foldersMore -> {
                Analytics.logEvent(this , "menu_icon_click")
                val dialog = Dialog(this, R.style.Style_Dialog_Rounded_Corner_0_Margin2)
                dialog.setContentView(R.layout.more_bs_layout)
                dialog.window!!.setGravity(Gravity.BOTTOM)
                dialog.findViewById<View>(R.id.rl_select).setOnClickListener(MainMenuClickListener(this, dialog, 0))
                dialog.findViewById<View>(R.id.rl_refresh).setOnClickListener(MainMenuClickListener(this, dialog, 1))
                dialog.findViewById<View>(R.id.rl_settings).setOnClickListener(MainMenuClickListener(this, dialog, 2))
                dialog.findViewById<View>(R.id.rl_networkstream).setOnClickListener(MainMenuClickListener(this, dialog, 3))

                dialog.show()
            }
        }

        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        // The animator is paused here and resumed in onResume, so the ad countdown does not
        // advance while the screen is paused.
        interstitialAd?.getLoadingAnimator()?.pause()


        // Dismissed on pause; the next back press opens the sheet again.
        if (ratingDialog != null && ratingDialog.isShowing) {
            ratingDialog.dismiss()
        }
    }



    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // get the search view
        val searchEditText: TextView = binding.folderSearch.findViewById<View>(R.id.search_src_text) as EditText
        searchEditText.setTextColor(resources.getColor(R.color.white))
        searchEditText.setHintTextColor(resources.getColor(R.color.lightWhite))
        // The menu is cleared and reinflated on each prepare, so items are never duplicated when
        // invalidation repeats.
        menu?.clear()
        menuInflater.inflate(R.menu.folders_menu_toolbar, menu)
        return true
    }

    override fun onResume() {
        // When the screen comes back with the ad break layout still showing, for example after an
        // ad, it is hidden and the status bar returns to colorPrimary.
        if (binding.adBreakLayout.visibility == View.VISIBLE) {
            binding.adBreakLayout.visibility = View.GONE
            VideoUtils.setStatusBarStyle(activity, R.color.colorPrimary, false)
        }
        interstitialAd?.getLoadingAnimator()?.resume()

        binding.folderSearch.clearFocus()
        // Keeps the soft keyboard hidden on return even though the search view existed before.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        super.onResume()
    }

    // The name MediaTask calls it by: keeps an interstitial of the placement ready.
    fun cacheInterstitialAd(remoteInterIds: ADUnitPlacements) = loadInterstitialAd(remoteInterIds)

    // Playback was stopped from this screen (popup or background service): the shared state follows.
    fun updatePlayerState(playing: Boolean) {
        AppState.isPlaying = playing
    }

    // Hide the keyboard
    fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions; the view only supplies the window
        // token.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/*
 * Shows the signed-in user's profile screen and keeps it in step with the view model. A fresh
 * profile is requested whenever the cached user becomes non-null, a background image is updated,
 * an avatar is deleted or the app-wide refresh event fires. Each loaded profile is painted into
 * the avatar, background, skin-type list, intro text and counters. Edits flow the other way:
 * dialogs and the image picker write into the view model's input LiveData, and each success stream
 * either patches one view directly or triggers another profile fetch. The point-mall button is
 * checked against the current day both when the view is built and on every resume.
 */
package com.app.youzhuang.views.fragment.profile

import android.graphics.Color
import android.support.core.annotations.LayoutId
import android.support.core.extensions.call
import android.support.core.extensions.initStatusBar
import android.support.core.extensions.observe
import android.support.core.extensions.setMargin
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.formatNumber
import com.app.youzhuang.extensions.hide
import com.app.youzhuang.extensions.isToday
import com.app.youzhuang.extensions.setAvatarUser
import com.app.youzhuang.extensions.show
import com.app.youzhuang.extensions.toMillisecond
import com.app.youzhuang.viewmodels.AuthorViewModel
import com.app.youzhuang.views.adapters.InfoAdapter
import com.app.youzhuang.views.dialogs.ChooseAvatarDialog
import com.app.youzhuang.views.dialogs.EditIntroDialog
import com.app.youzhuang.views.fragment.notification.NotificationSwitchFragment
import com.app.youzhuang.views.fragment.profile.collection.CollectionFragment
import com.app.youzhuang.views.fragment.profile.creation.CreationFragment
import com.app.youzhuang.views.fragment.profile.event.EventFragment
import com.app.youzhuang.views.fragment.profile.follow.FollowFragment
import com.app.youzhuang.views.fragment.profile.order.OrderFragment
import com.app.youzhuang.views.fragment.profile.point_mall.PointMallFragment
import com.app.youzhuang.views.fragment.profile.score.ScoreFragment
import com.app.youzhuang.views.fragment.webview.WebviewFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import de.hdodenhof.circleimageview.CircleImageView

@LayoutId(R.layout.fragment_profile)
@ActionBarOptions(visibleNoti = true, visible = false, visibleHome = false, back = false, title = R.string.title_profile)
@MainBottomBarOption(visible = true)
class ProfileFragment : AppFragment<AuthorViewModel>() {
    // The point mall button is hidden on this date
    private val time = "2021-03-25".toMillisecond("yyyy-MM-dd")
    /**
     * Built on first use and reused after that, so the fragment must be attached to a context the
     * first time the intro editor opens.
     */
    val editIntroDialog by lazy { EditIntroDialog(context!!) }
    val chooseAvatarDialog by lazy { ChooseAvatarDialog(context!!) }
    /**
     * Assigned only in initView, so a profile delivered before initView has run would throw when
     * the list is submitted.
     */
    private lateinit var infoAdapter: InfoAdapter

    override fun initView() {
        super.initView()
        infoAdapter = InfoAdapter(requireView().findViewById<RecyclerView>(R.id.rvInfo))
        if (isToday(time)) requireView().findViewById<Button>(R.id.btPointMall).hide()
    }

    override fun observeData() {
        super.observeData()
        // A null user triggers nothing, so the last profile shown stays on screen until another
        // load happens.
        appCache.userLive.observe(this) {
            if (it != null) viewModel.getProfile.call()
        }
        viewModel.getProfileSuccess.observe(this) { profile ->
            profile?.userInfo?.let {
                // Path and file name are joined with no separator added, so any slash between them
                // has to come from the server's path field.
                val urlAvatar = "https://api.shop.example${it.headimg_path}${it.headimg_file}"
                val urlBackgroundImg = "https://api.shop.example${it.bgimage_path}${it.bgimage_file}"

                requireView().findViewById<CircleImageView>(R.id.ivAvatar).setAvatarUser(urlAvatar)

                // With a background image, the toolbar and info block are made transparent so the
                // image shows through beneath them; without one, both get the solid bittersweet
                // colour instead.
                if (it.bgimage_file.isNotEmpty()) {
                    initStatusBar(requireView().findViewById<View>(R.id.fake_statusbar_view), 0)
                    setMargin(requireView().findViewById<Toolbar>(R.id.toolBar))

                    Glide.with(this)
                            .load(urlBackgroundImg)
                            .apply(RequestOptions())
                            .into(requireView().findViewById<ImageView>(R.id.photoBg))

                    requireView().findViewById<LinearLayout>(R.id.infoLayout).setBackgroundColor(Color.TRANSPARENT)
                    requireView().findViewById<Toolbar>(R.id.toolBar).setBackgroundColor(Color.TRANSPARENT)
                } else {
                    initStatusBar(requireView().findViewById<View>(R.id.fake_statusbar_view))
                    requireView().findViewById<LinearLayout>(R.id.infoLayout).setBackgroundColor(ContextCompat.getColor(context!!, R.color.bittersweet))
                    requireView().findViewById<Toolbar>(R.id.toolBar).setBackgroundColor(ContextCompat.getColor(context!!, R.color.bittersweet))
                }
                requireView().findViewById<TextView>(R.id.tvNickName).text = it.nickname
                // Replaces the adapter's items with this profile's skin types on every load.
                infoAdapter.submitList(it.skin_type)
                requireView().findViewById<TextView>(R.id.tvIntro).text = it.profile
            }

            // These counters are rewritten on every emission, including the reloads that follow
            // image and avatar changes.
            requireView().findViewById<TextView>(R.id.tvFollowingPeopleNumber).text = profile!!.followingCount.formatNumber()


            requireView().findViewById<TextView>(R.id.tvFollowPeopleNumber).text = profile.followerCount.formatNumber()
            requireView().findViewById<TextView>(R.id.tvPoint).text = profile.hit_cnt.formatNumber()
        }
        // The updated intro is written straight into the view, with no profile reload.
        viewModel.updateIntroSuccess.observe(this) {
            requireView().findViewById<TextView>(R.id.tvIntro).text = it
        }
        // A new avatar is applied directly, while background updates and avatar deletion below
        // fetch the whole profile again.
        viewModel.updateImageProfileSuccess.observe(this) {
            requireView().findViewById<CircleImageView>(R.id.ivAvatar).setAvatarUser(it!!)
        }
        viewModel.updateImageBgImageSuccess.observe(this) {
            viewModel.getProfile.call()
        }
        viewModel.deleteImageProfileSuccess.observe(this) {
            viewModel.getProfile.call()

        }
        // Lets other screens force a reload, for example after editing profile details elsewhere.
        appEvent.refreshProfile.observe(this) {
            viewModel.getProfile.call()
        }

    }

    override fun setListener() {
        super.setListener()

        requireView().findViewById<TextView>(R.id.ibSetting).setOnClickListener { SettingFragment.show(this) }
        // The title resource and address go to the web view together with a false flag in the
        // Triple.
        requireView().findViewById<TextView>(R.id.btContact).setOnClickListener { WebviewFragment.show(this, Triple(R.string.text_contact, "https://api.shop.example/mypage/qa_write", false)) }
        requireView().findViewById<ImageButton>(R.id.tvEditInfo).setOnClickListener { EditProfileFragment.show(this) }
        requireView().findViewById<Button>(R.id.tvEditShippingAddress).setOnClickListener { EditAddressFragment.show(this, 0) }

        // A new picture is picked and cropped, then uploaded; or the avatar is deleted.
        requireView().findViewById<ImageButton>(R.id.ibCamera).setOnClickListener {
            chooseAvatarDialog.show({
                appSettings.openGalleryForImage { uri ->
                    appSettings.openCropImage(uri) { viewModel.updateImageProfile.value = it }
                }
            }, { viewModel.deleteImageProfile.call() })
        }

        // Each step runs only inside the previous step's callback: camera permission, then storage
        // permission, then the gallery pick, then cropping. If any step is refused or cancelled,
        // the chain stops there.
        requireView().findViewById<Button>(R.id.tvAddBackgroundImg).setOnClickListener {
            appPermission.accessCamera {
                appPermission.accessStorage {
                    appSettings.openGalleryForImage { uri ->
                        appSettings.openCropImage(uri) {
                            // Setting this input starts the upload; its success stream, observed
                            // above, reloads the profile so the new background is drawn.
                            viewModel.updateImageBgImage.value = it
                        }
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvModify).setOnClickListener {
            // The dialog opens pre-filled with the intro currently on screen, and the confirmed
            // text is sent to updateIntro, whose success updates tvIntro.
            editIntroDialog.show(requireView().findViewById<TextView>(R.id.tvIntro).text.toString()) {
                viewModel.updateIntro.value = it
            }
        }

        requireView().findViewById<Button>(R.id.btMyCollection).setOnClickListener { CollectionFragment.show(this) }
        requireView().findViewById<Button>(R.id.btMyCreation).setOnClickListener { CreationFragment.show(this) }
        requireView().findViewById<Button>(R.id.btMyEvent).setOnClickListener { EventFragment.show(this) }
        requireView().findViewById<Button>(R.id.btMyPoint).setOnClickListener {
            ScoreFragment.show(this)
        }
        requireView().findViewById<Button>(R.id.btPointMall).setOnClickListener {
            // Opens the point mall with the pair 0 to an empty string.
            PointMallFragment.show(this, 0 to "")

        }
        requireView().findViewById<TextView>(R.id.btMyOrder).setOnClickListener {
            OrderFragment.show(this)
        }
        requireView().findViewById<ConstraintLayout>(R.id.abNoti).setOnClickListener {
            NotificationSwitchFragment.show(this)
        }

        requireView().findViewById<LinearLayout>(R.id.followingLayout).setOnClickListener {
            // The following list is opened with 1, while the follower list below is opened with 0.
            FollowFragment.show(this, 1)
        }
        requireView().findViewById<LinearLayout>(R.id.followerLayout).setOnClickListener {
            FollowFragment.show(this, 0)
        }
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // Checked on every resume because initView only ever hides the button. If the screen stays
        // alive past the hidden day, this branch shows the button again.
        if (isToday(time)) {
            requireView().findViewById<Button>(R.id.btPointMall).hide()
        } else {
            requireView().findViewById<Button>(R.id.btPointMall).show()
        }
    }
}

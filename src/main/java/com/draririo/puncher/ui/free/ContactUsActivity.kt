/*
 * Runs a feedback screen: the user picks a reason from a RecyclerView filled by
 * AppHolder.getFeedbackItems(), an edit box shows only for the type 9 reason, and submit checks
 * the choice, logs events and shows a message overlay. showMessage and onDismissClicked share
 * finishOnClick, so a message shown with finishOnDismiss true closes this screen and three related
 * help screens when dismissed. Any other message is only hidden when dismissed.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.mmkv.MMKV

class ContactUsActivity : BaseActivity(R.layout.c2bf9b1d498639fd42c),
    ContactUsAdapter.OnItemSelectListener {

    /**
     * Set by showMessage and read by onDismissClicked to choose between ending the feedback flow
     * and just hiding the overlay.
     */
    var finishOnClick: Boolean = false

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, ContactUsActivity::class.java))
        }
    }

    lateinit var etContent: AppCompatEditText
    lateinit var mLlMessage: LinearLayout
    lateinit var mTvMessage: AppCompatTextView
    lateinit var contactUsAdapter: ContactUsAdapter
    lateinit var rvHelpSupportList: RecyclerView

    private fun setupRecycler() {
        // The activity is passed as the selection listener, so onItemSelected runs on each pick.
        contactUsAdapter = ContactUsAdapter(AppHolder.getFeedbackItems(), this)
        rvHelpSupportList.setHasFixedSize(true)
        rvHelpSupportList.layoutManager = LinearLayoutManager(this)
        rvHelpSupportList.adapter = contactUsAdapter
    }

    fun onDismissClicked(view: View?) {
        if (this.finishOnClick) {
            // Finishes this screen and any open instances of the three other help screens.
            ActivityUtils.finishActivity(this)
            ActivityUtils.finishActivity(FeedbackTargetActivityOne::class.java)
            ActivityUtils.finishActivity(FeedbackTargetActivityTwo::class.java)
            ActivityUtils.finishActivity(HelpCenterActivity::class.java)
        } else {
            mLlMessage.visibility = View.GONE
        }
    }

    fun onBackClick(v: View?) {
        finish()
    }

    fun onCancelClick(v: View?) {
        EventDispatcher.logEvent("Feedback_Click_Cancel")
        finish()
    }

    fun onSubmitClick(v: View?) {
        submitFeedback()
    }

    /**
     * Returns true only for ACTION_MOVE, so the listener reports move events as handled and lets
     * other actions through.
     */
    fun isActionMove(view: View?, motionEvent: MotionEvent): Boolean {
        return motionEvent.action == MotionEvent.ACTION_MOVE
    }

    /**
     * A missing reason, or the type 9 reason with blank text, shows a message that keeps the form
     * open on dismiss. The attempt is still logged, with an empty reason when none is selected.
     */
    fun submitFeedback() {
        if (contactUsAdapter.selectedItem == null ||
            (contactUsAdapter.selectedItem?.type == 9 && etContent.text?.isBlank() == true)
        ) {
            showMessage(
                LocalizedStringProvider.INSTANCE.formatString(this, R.string.c0c170bb0b3a5)
            )
            val reason = contactUsAdapter.selectedItem?.reason ?: ""
            EventDispatcher.logEvent(
                "Feedback_Click_Feedback",
                mapOf(
                    "Reason" to reason,
                    "Content" to etContent.text.toString()
                )
            )
            return
        }
        EventDispatcher.logEvent(
            "Feedback_Click_Feedback",
            mapOf(
                "Reason" to contactUsAdapter.selectedItem!!.reason,
                "Content" to etContent.text.toString()
            )
        )
        // The limit comes from the remote key Feedback_Close_AD, defaulting to 1. A raw config
        // string equal to Review forces 2, so a configured 3 with Review still gives 2.
        val defaultLimit: Int = RemoteConfigHelper.getLong("Feedback_Close_AD", 1).toInt()
        val feedbackPageConfig = RemoteConfigHelper.readRawStringWithFallback()
        val maxFeedbackCount = if (feedbackPageConfig == "Review") 2 else defaultLimit
        // Type 9 with blank text was rejected above, so the else branch covers type 5 and type 9
        // with text. For example, type 9 with abc makes both parts false and stores the count,
        // while any other type takes the first branch.
        if (contactUsAdapter.selectedItem?.type != 5 &&
            (contactUsAdapter.selectedItem?.type != 9 || (etContent.text?.length ?: 0) <= 0)
        ) {
            showMessage(LocalizedStringProvider.INSTANCE.formatString(this, R.string.ebc4b892cc1d7), true)
        } else {
            showMessage(LocalizedStringProvider.INSTANCE.formatString(this, R.string.e8083bd2ae226), true)
            // Stored only in this branch, under a key looked up through LocalizedStringProvider.
            MMKV.defaultMMKV().putInt(LocalizedStringProvider.INSTANCE.formatString(this, R.string.da1fd6bb378697766f43d50d52cb), maxFeedbackCount)
        }
        // Fires after either result message, so every submit that passes the first check counts as
        // a success.
        EventDispatcher.logEvent(
            "Feedback_Feedback_Success",
            mapOf(
                "Reason" to contactUsAdapter.selectedItem!!.reason,
                "Content" to etContent.text.toString()
            )
        )
    }

    override fun onItemSelected(position: Int, item: FeedbackItem) {
        // Clearing the text when leaving type 9 keeps earlier input from being logged with another
        // reason.
        if (item.type == 9) {
            etContent.visibility = View.VISIBLE
        } else {
            etContent.setText("")
            etContent.visibility = View.GONE
        }
    }

    /**
     * Reads etContent, so it must run after onCreate assigns it.
     */
    fun bindTexts() {
        etContent.hint =
            LocalizedStringProvider.INSTANCE.formatString(this, R.string.a067a4914c8f8)

        findViewById<TextView>(R.id.a805350b3dc10cf70)
            .setText(
                LocalizedStringProvider.INSTANCE.formatString(this, R.string.aa5809e04690d1)
            )

        findViewById<TextView>(R.id.fa8f3ce548123527a8e93f40504)
            .setText(
                LocalizedStringProvider.INSTANCE.formatString(this, R.string.f6ca1f8fbcf2)
            )

        findViewById<TextView>(R.id.d84ffb148094f552a1e29)
            .setText(
                LocalizedStringProvider.INSTANCE.formatString(this, R.string.b4b10a12e7e9a)
            )

        findViewById<TextView>(R.id.a53ebf451ae90ddcb15)
            .setText(
                LocalizedStringProvider.INSTANCE.formatString(this, R.string.edd36d6fecf14)
            )

        findViewById<TextView>(R.id.dbd66c01bb53cb3abae7)
            .setText(
                LocalizedStringProvider.INSTANCE.formatString(this, R.string.e6c824b803056)
            )
    }

    fun showMessage(text: String, finishOnDismiss: Boolean = false) {
        this.finishOnClick = finishOnDismiss

        mTvMessage.text = text
        mLlMessage.visibility = View.VISIBLE // Hiển thị message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventDispatcher.logEvent("Feedback_Page_Show")
        // Views are assigned before bindTexts and setupRecycler because both read them, and
        // reading an unassigned lateinit throws.
        this.etContent = findViewById<AppCompatEditText>(R.id.f6ed8a42ceeb60a4b)
        this.mLlMessage = findViewById<LinearLayout>(R.id.d5a493f5ba33e8b0bef470f)
        this.mTvMessage = findViewById<AppCompatTextView>(R.id.eefdc5b972694244f9723405)
        this.bindTexts()
        findViewById<View>(R.id.dbd66c01bb53cb3abae7).setOnClickListener {
            this.onDismissClicked(it)
        }
        findViewById<View>(R.id.ca67900c66c678ad1ad4).setOnClickListener { this.onBackClick(it) }
        findViewById<View>(R.id.a53ebf451ae90ddcb15)
            .setOnClickListener { this.onCancelClick(it) }
        findViewById<View>(R.id.d84ffb148094f552a1e29)
            .setOnClickListener { this.onSubmitClick(it) }
        this.rvHelpSupportList = findViewById<RecyclerView>(R.id.e20b7b17aef1f15e5d8)
        this.rvHelpSupportList
            .setOnTouchListener { v, motionEvent -> isActionMove(v, motionEvent) }
        this.setupRecycler()
    }
}

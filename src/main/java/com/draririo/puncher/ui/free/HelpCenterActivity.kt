/*
 * Shows a list of help items and handles taps on its close button, its contact button and each
 * list entry. initViews binds the RecyclerView, and initListeners sets its touch handling.
 * loadHelpItems, called from initData, fills the list from AppHolder.repository and drops type-5
 * items unless AppSettings.isCheckSkipped is set. A tapped entry's id picks between opening a URL
 * and opening a feedback screen.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R

class HelpCenterActivity : BaseActivity(R.layout.eb5603f190cbb), HelpListAdapter.OnHelpItemClickListener {

    lateinit var rvHelpSupportList: RecyclerView

    override fun initData() {
        super.initData()
        loadHelpItems()
    }

    override fun initListeners() {
        super.initListeners()

        findViewById<View>(R.id.ca67900c66c678ad1ad4).setOnClickListener(::onCloseClick)

        findViewById<View>(R.id.bd90ab401115343b08034f1).setOnClickListener(::onContactUsClick)

        // Returning true for ACTION_MOVE consumes drag events before the RecyclerView's own
        // handling, so the list does not scroll by dragging; other actions are passed on.
        rvHelpSupportList.setOnTouchListener { view, event: MotionEvent -> isMoveEvent(view, event) }
    }

    override fun initViews() {
        super.initViews()

        // rvHelpSupportList is lateinit, so initListeners and loadHelpItems throw if they run
        // before this assignment.
        rvHelpSupportList = findViewById(R.id.e20b7b17aef1f15e5d8)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onContactUsClick(view: View) {
        EventDispatcher.logEvent("Click_Contact_Us")
        ContactUsActivity.start(this)
    }

    private fun isMoveEvent(view: View, event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_MOVE
    }

    fun loadHelpItems() {
        var items = AppHolder.repository
            .getItems(this)

        // Items of type 5 are only listed when the check is skipped
        if (!AppSettings.isCheckSkipped) {
            items = items
                .filter {
                    val type = it.type

                    it.check()

                    type != 5
                }
        }

        // The activity is passed as the click listener, so taps on entries come back to
        // onHelpItemClick.
        val adapter = HelpListAdapter(items, this)

        rvHelpSupportList.apply {
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(this@HelpCenterActivity)

            setAdapter(adapter)
        }
    }

    override fun onHelpItemClick(position: Int, id: Int, title: String) {
        // Ids 8 and 9 open URLs through AppSettings; any other id, such as 3, opens
        // FeedbackTargetActivityOne with that id.
        when (id) {
            8 -> {
                AppSettings.openUrl(this)
            }

            9 -> {
                AppSettings.openUrlLocalized(
                    this
                )
            }

            else -> {
                FeedbackTargetActivityOne.start(this, id)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Because this is logged in onResume, it fires every time the page comes back to the
        // foreground, not only when it is first created.
        EventDispatcher.logEvent("Help_Center_Page_Show")
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(context, HelpCenterActivity::class.java)
            )
        }
    }
}

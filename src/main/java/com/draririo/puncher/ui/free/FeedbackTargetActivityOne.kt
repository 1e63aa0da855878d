/*
 * Shows one help or feedback screen, chosen by the integer "id" extra that start puts in the
 * launching intent. initViews binds the title and centre image, and initData needs them already
 * bound because both fields are lateinit. initData sets the title from the FeedbackItemRepository
 * entry with that id, then reveals the one section that matches the id. Some sections wire a
 * button to the system home settings, DefaultLauncherSettingsActivity or ContactUsActivity. The
 * list section starts this same activity again with the tapped item's id.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.launcher3.R

class FeedbackTargetActivityOne : BaseActivity(R.layout.d8b5cc54045cf82b5972)
{
    companion object
    {
        // Each call builds a fresh intent carrying only the id; for example, start(ctx, 4) opens
        // the screen with the contact prompt.
        fun start(context: Context, id: Int)
        {
            val intent = Intent(context, FeedbackTargetActivityOne::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private lateinit var ivCenter: AppCompatImageView

    private lateinit var titleView: TextView

    override fun initData()
    {
        super.initData()
        // A missing extra defaults to 1, which selects the plain message section.
        val id = intent.getIntExtra("id", 1)
        // The title is made visible only when a matching repository entry has a non-null title;
        // otherwise it keeps its layout visibility.
        FeedbackItemRepository.getItems(this).find { it.id == id}?.title?.let()
        {
            titleView.setVisibility(View.VISIBLE)
            titleView.setText(it)
        }
        // Ids other than 1 to 7, 95 and 96 match no branch, so the screen shows no section beyond
        // the title.
        when (id)
        {
            // showMainPrompt runs after the lookup above, so its own title replaces any repository
            // title.
            95 -> showMainPrompt()

            96 -> showFeedbackPrompt()

            1 -> showPlainMessage()

            2 -> showSettingsPrompt()

            3 -> showNoteOnly()

            4 -> showContactPrompt()

            5 -> showFeedbackList()

            6 -> showImageOnly()

            7 -> showTextOnly()
        }
    }

    override fun initListeners()
    {
        super.initListeners()
        // The back view closes only this instance by calling finish.
        findViewById<View>(R.id.ca67900c66c678ad1ad4).setOnClickListener(::onBackClick)
    }

    override fun initViews()
    {
        super.initViews()
        titleView = findViewById(R.id.fcee10e12fec87b8d)
        ivCenter = findViewById(R.id.f6cfceba315c2e7241)
    }

    private fun openContactUs()
    {
        ContactUsActivity.start(this)
    }

    private fun openHomeSettings()
    {
        val intent = Intent(Settings.ACTION_HOME_SETTINGS)
        // Opens the system home-app settings screen with request code 1000.
        startActivityForResult(intent, 1000)
    }

    private fun onBackClick(view: View)
    {
        finish()
    }

    private fun onOpenSettingsClick(view: View)
    {
        openHomeSettings()
    }

    private fun onHelpContactClick(view: View)
    {
        openContactUs()
    }

    private fun onFeedbackContactClick(view: View)
    {
        openContactUs()
    }

    private fun onSettingsClick(view: View)
    {
        DefaultLauncherSettingsActivity.start(this)
    }

    /**
     * Touch listener for the list: it returns true only for ACTION_MOVE, marking move events as
     * consumed, and false for every other action.
     */
    private fun isActionMove(view: View, event: MotionEvent): Boolean
    {
        return event.action == MotionEvent.ACTION_MOVE
    }

    private fun showPlainMessage()
    {
        findViewById<AppCompatTextView>(R.id.e7ad7f2b21d301d).run()
        {
            visibility = View.VISIBLE
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.cb4d40a135045)
        }
    }

    private fun showSettingsPrompt()
    {
        findViewById<AppCompatTextView>(R.id.cf770d9f6141b85).run()
        {
            visibility = View.VISIBLE
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.b6dc2e95d7ca7)
        }
        findViewById<View>(R.id.cad9c0636283657d573cb163ed9c46).apply()
        {
            visibility = View.VISIBLE
            setOnClickListener(::onOpenSettingsClick)
        }
        // Ids 2, 4, 5 and 6 hide the centre image; the other sections leave its layout visibility
        // unchanged.
        ivCenter.visibility = View.GONE
    }

    private fun showNoteOnly()
    {
        findViewById<AppCompatTextView>(R.id.f7c7ad077a1a069).run()
        {
            visibility = View.VISIBLE
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.af486cb58dac9)
        }
    }

    private fun showContactPrompt()
    {
        findViewById<AppCompatTextView>(R.id.b297c7554785135).run()
        {
            visibility = View.VISIBLE
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.f14d84d4a3163)
        }
        findViewById<View>(R.id.bd90ab401115343b08034f1).apply()
        {
            visibility = View.VISIBLE
            setOnClickListener(::onHelpContactClick)
        }
        ivCenter.visibility = View.GONE
    }

    private fun showFeedbackList()
    {
        // Inside run the receiver is the text view, so visibility and text below set that view,
        // and the RecyclerView is reached through the qualified activity reference.
        findViewById<AppCompatTextView>(R.id.ee0e5d254a028f7).run()
        {
            visibility = View.VISIBLE
            // Entries carry the ids they open, 3, 2, 4, 96 and 95, listed in that order, each with
            // a localized title.
            val items = arrayOf(FeedbackItem(3, LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.daaa1efd1a236d2d30e486b)),
                FeedbackItem(2, LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.ab925e60e1c306e6117a6c2)),
                FeedbackItem(4, LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.c2816349bff3621c9b71173)),
                FeedbackItem(96, LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.ad0e47db0a7e565a26a918a4)),
                FeedbackItem(95, LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.a0af58bf17b0846dfe4ec226)))
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.c65dc7c32556b)
            this@FeedbackTargetActivityOne.findViewById<RecyclerView>(R.id.a396d4d22fb013d452).run()
            {
                visibility = View.VISIBLE
                val list = listOf(*items)
                val adapter = HelpListAdapter(list, object : HelpListAdapter.OnHelpItemClickListener
                {
                    override fun onHelpItemClick(position: Int, id: Int, title: String)
                    {
                        // start here is the companion function, so tapping the entry with id 96
                        // opens a new screen showing the feedback prompt.
                        start(this@FeedbackTargetActivityOne, id)
                    }
                })
                // Tells the RecyclerView that adapter changes won't alter its own size.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@FeedbackTargetActivityOne)
                setAdapter(adapter)
                setOnTouchListener(::isActionMove)
            }
        }
        ivCenter.visibility = View.GONE
    }

    private fun showImageOnly()
    {
        findViewById<AppCompatTextView>(R.id.a85a1b4896d77cf).run()
        {
            visibility = View.VISIBLE
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.c70a4b6dea80c)
        }
        // Shows a separate image view in place of the centre image.
        findViewById<AppCompatImageView>(R.id.c5337ddbee00593426).visibility = View.VISIBLE
        ivCenter.visibility = View.GONE
    }

    private fun showTextOnly()
    {
        findViewById<AppCompatTextView>(R.id.b37a59562451bd9).run()
        {
            visibility = View.VISIBLE
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.f150772f0757b)
        }
    }

    private fun showMainPrompt()
    {
        titleView.setVisibility(View.VISIBLE)
        titleView.setText(LocalizedStringProvider.INSTANCE.formatString(this, R.string.bf0a3805ae28e368))
        findViewById<AppCompatTextView>(R.id.ba119768f7d4834d).apply()
        {
            visibility = View.VISIBLE
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.fd70be46b960df)
        }
        findViewById<View>(R.id.d849aaa1972e83da127fca).apply()
        {
            visibility = View.VISIBLE
            // Opens DefaultLauncherSettingsActivity, not the system home settings opened by the
            // settings prompt.
            setOnClickListener(::onSettingsClick)
        }
    }

    private fun showFeedbackPrompt()
    {
        findViewById<AppCompatTextView>(R.id.b2e44bbfe622a49b).run()
        {
            visibility = View.VISIBLE
            text = LocalizedStringProvider.INSTANCE.formatString(this@FeedbackTargetActivityOne, R.string.d1269e0aa109d5)
        }
        findViewById<View>(R.id.dd565ff6205f551d6dd91f111e).apply()
        {
            visibility = View.VISIBLE
            // Same destination as the contact prompt's button: both open ContactUsActivity.
            setOnClickListener(::onFeedbackContactClick)
        }
    }
}

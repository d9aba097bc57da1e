/*
 * Shows one image with a close button that appears only while the view has focus, and records the
 * image's path and pixel size as a CommentImage. A touch-down requests focus, and the resulting
 * onFocusChanged call highlights the image and shows the close button; losing focus clears the
 * highlight and hides the button. The delete listener is attached to the close button inside
 * onFocusChanged, so onDeleteClick takes effect only after the next focus change.
 */
package com.nornelix.daqiandy.widgets

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CommentImage

class DeleteAbleView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private lateinit var imageView: ImageView
    private lateinit var closeBtn: ImageView

    var commentImage: CommentImage? = null
    var onDeleteClick: OnClickListener? = null

    init {
        initView()
    }


    private fun initView() {
        try {
            // With attachToRoot true, the returned view is this layout itself, so findViewById
            // searches the inflated children.
            val view = LayoutInflater.from(context).inflate(com.nornelix.daqiandy.R.layout.layout_deletable_view, this, true)
            imageView = view.findViewById(R.id.ivImageView)
            closeBtn = view.findViewById(R.id.ivCloseBtn)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun load(path: String){
        imageView.loadCommonNet(context, path)
        // Width and height are read only if the path is a local file that BitmapFactory can decode,
        // otherwise they are 0. The whole bitmap is decoded only to read its width and height.
        val bitmap = BitmapFactory.decodeFile(path)
        commentImage = CommentImage(path, 0,bitmap?.width ?: 0, bitmap?.height ?: 0 )
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if(gainFocus){
            imageView.setBackgroundResource(com.nornelix.daqiandy.R.color.color_FFE291)
            closeBtn.visibility = View.VISIBLE
        }else{
            imageView.setBackgroundResource(com.nornelix.daqiandy.R.color.transparent)
            closeBtn.visibility = View.INVISIBLE
        }
        closeBtn.setOnClickListener(onDeleteClick)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(event?.action == MotionEvent.ACTION_DOWN){
            requestFocus()
        }
        if(context is Activity){
            // This runs for every touch event, not only the down event, so any touch on this view
            // inside an Activity hides the soft keyboard.
            SoftKeyBoardUtil.hide(context as Activity)
        }
        return super.onTouchEvent(event)
    }
}

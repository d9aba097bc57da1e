/*
 * Edits a comment as a run of EditText children mixed with DeleteAbleView images. It starts with a
 * single empty EditText. addImages inserts images at the focused child, splitting an EditText at
 * the cursor when needed, and deleting an image joins the texts on either side of it. After each
 * change checkEditTextHeight gives only a trailing EditText a tall minimum height. getContent
 * joins all the text and records, for each image, the character offset where it sits.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CommentImage

class DeletableLinearLayout : LinearLayout {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * If the last child is an EditText, it gets a minimum height of the screen height minus 230
     * dp. For example, a 2000 px screen at density 3 gives 2000 - 690 = 1310 px. All earlier
     * EditTexts are reset to 0, so only the trailing one fills the space.
     */
    private fun checkEditTextHeight() {
        val childCount = this.childCount
        val lastChild = this.getChildAt(childCount - 1)
        if (lastChild is EditText) {
            val height = context.resources.displayMetrics.heightPixels
            lastChild.minHeight =
                (height - (230 * context.resources.displayMetrics.density).toInt())
        }
        // every EditText except the last one loses its minimum height
        for (i in 0 until (childCount - 1)) {
            val child = this.getChildAt(i)
            if (child is EditText) {
                child.minHeight = 0
            }
        }
    }

    /**
     * A null height means the EditText wraps its content.
     */
    private fun createEditText(height: Int? = null): EditText {
        return (LayoutInflater.from(context)
            .inflate(R.layout.layout_comment_edit_text, null, false) as EditText).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Each image is focusable in touch mode, so it can hold focus and become the insert point for
     * addImages. It has 2 dp side margins, and its delete button removes it through deleteImage.
     */
    private fun createImageView(path: String): DeleteAbleView {
        return DeleteAbleView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    (2 * context.resources.displayMetrics.density).toInt(),
                    0,
                    (2 * context.resources.displayMetrics.density).toInt(),
                    0
                )
            }
            isFocusable = true
            isFocusableInTouchMode = true
            load(path)
            onDeleteClick = OnClickListener {
                deleteImage(this)
            }
        }
    }

    private fun deleteImage(deleteAbleView: DeleteAbleView) {
        val point = indexOfChild(deleteAbleView)
        // Texts are merged only when the image has a child on both sides. For example, "ab",
        // image, "cd" becomes a single EditText holding "abcd" once the image is removed.
        if ((point > 0) && (getChildCount() > (point + 1))) {
            val preChild = getChildAt(point - 1)
            if (preChild is EditText) {
                val nextChild = getChildAt(point + 1)
                if (nextChild is EditText) {
                    val nextChildText = nextChild.getText()
                    preChild.getText().append(nextChildText);
                    removeView(nextChild);
                }
            }
        }
        removeView(deleteAbleView)
        checkEditTextHeight()
    }

    private fun initView() {
        addView(createEditText())
        checkEditTextHeight()
    }

    fun addImages(paths: List<String>) {
        val focusView = findFocus()
        // With nothing focused, each image is appended and followed by its own new EditText.
        if (focusView == null) {
            paths.forEach() {
                addView(createImageView(it))
                addView(createEditText())
            }
        } else if (focusView is DeleteAbleView) {
            val index = indexOfChild(focusView)
            for (i in 0..(paths.size - 1)) {
                addView(createImageView(paths[i]), index + 1 + i)
            }
        } else if (focusView is EditText) {
            val index = focusView.selectionStart
            val content = focusView.text.toString()
            // Cursor at the start: the images go before this EditText. If it was the first child,
            // a new empty EditText is put at index 0 so the list still begins with text.
            if (index <= 0) {
                val focusIndex = indexOfChild(focusView);
                for (i in 0..(paths.size - 1)) {
                    addView(createImageView(paths[i]), focusIndex + i)
                }
                if (focusIndex == 0) {
                    addView(createEditText(), 0)
                }
            } else if (index >= content.length) {
                val focusIndex = indexOfChild(focusView)
                for (i in 0..(paths.size - 1)) {
                    addView(createImageView(paths[i]), focusIndex + 1 + i)
                }
                if (getChildAt(getChildCount() - 1) is DeleteAbleView) {
                    addView(createEditText())
                }
            } else {
                // Cursor in the middle: for "hello" with the cursor at 2, "he" stays and "llo"
                // moves to a new EditText. The images, inserted at the same index, push that
                // EditText behind them.
                val preContent = content.substring(0, index)
                val nextContent = content.substring(index)
                focusView.setText(preContent)
                val focusIndex = indexOfChild(focusView)
                val nextEditText = createEditText()
                nextEditText.setText(nextContent)
                addView(nextEditText, focusIndex + 1)
                for (i in 0..(paths.size - 1)) {
                    addView(createImageView(paths[i]), focusIndex + 1 + i)
                }
            }
        }

        checkEditTextHeight()
    }

    /**
     * Returns null when there are no children. Otherwise each image's points is set to the length
     * of the text before it, so "ab", image, "cd" gives "abcd" with points 2. Images with a URL
     * are grouped in pathMap, and duplicate URLs share one list in order of appearance. Images
     * without a URL still get points but are left out of the map.
     */
    fun getContent(pathMap: MutableMap<String, MutableList<CommentImage>>): String? {
        val childCount = childCount
        if (childCount == 0) {
            return null
        }
        val contentBuilder = StringBuilder()
        for (i in 0..(childCount - 1)) {
            val child = getChildAt(i)
            if (child is EditText) {
                contentBuilder.append(child.getText());
            } else if (child is DeleteAbleView) {
                val item = child.commentImage;
                item?.let {
                    item.points = contentBuilder.length
                    val url = it.imgUrl
                    url?.let {
                        if (pathMap.get(url) == null) {
                            pathMap.put(url, mutableListOf())
                        }
                        pathMap.get(url)!!.add(item)
                    }
                }
            }
        }
        return contentBuilder.toString()
    }
}

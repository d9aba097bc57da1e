/*
 * Clickable text span for a player toast. A tap turns off opening-skip when isBegin is true, and
 * ending-skip otherwise. Its text draws without an underline.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class FilmDetailViewModelCreateSkipToastNotSkipClick1(
    private val isBegin: Boolean,
    private val viewModel: FilmDetailViewModel,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        //取消跳过时，则不再跳过当前选集的片头片尾
        if (isBegin) {
            // Only the opening case also posts true to hidePlayerToastLiveData, before the skip
            // flag is cleared.
            viewModel.hidePlayerToastLiveData.postValue(true)
            viewModel.setIsSkipBegin(false)
        } else {
            viewModel.setIsSkipEnd(false)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

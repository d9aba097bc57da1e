package com.nornelix.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Dialog fragment with a view binding. VB is the direct superclass's first type argument, inflated
 * by reflection as in BaseFragment. initView, initData and initListener run in that order once the
 * view exists.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val tClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // The dialog's own inflater, so the dialog theme applies.
        binding = tClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    /** A touch outside the dialog no longer closes it. */
    fun CanceledOnTouchOutside() {
        dialog?.setCanceledOnTouchOutside(false)
    }

    /** The back key no longer closes the dialog. */
    fun setBackEnable() {
        isCancelable = false
    }
}

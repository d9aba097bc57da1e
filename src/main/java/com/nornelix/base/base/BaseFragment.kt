/*
 * Base fragment that inflates its view binding by reflection from the subclass's first type
 * argument. It stores the binding in binding, calls initData and returns the root as the
 * fragment's view.
 */
package com.nornelix.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.nornelix.base.utils.LogUtils
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB

    abstract fun initData()

    /**
     * 获取根节点
     */
    private fun getRoot(): View {
        // Uses an inflater from the host activity, not the one passed to onCreateView, and
        // inflates without a parent container.
        try {
            // 获取需要加载的viewbinding 类型
            val tClass =
                    (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            // 利用反射拿到 inflate
            val method = (tClass as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            // 执行 inflate，拿到viewbinding
            binding = method.invoke(null, LayoutInflater.from(activity)) as VB
            return binding.root

        } catch (e: Exception) {
            LogUtils.d(e)
        }
        // Reached only when reflection or inflation failed; the cause is logged and replaced by
        // this exception.
        throw (Exception("viewBinding is null"))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = getRoot()

        // initData runs before the view is returned, so onViewCreated and any observers added
        // there come after it.
        initData()

        return root
    }
}

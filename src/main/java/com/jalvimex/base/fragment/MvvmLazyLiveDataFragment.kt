/*
 * Base fragment that builds its binding and view model from the subclass's two type arguments, and
 * runs a hook once, on the first resume.
 */
package com.jalvimex.base.fragment

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

abstract class MvvmLazyLiveDataFragment<V : Any, VM : ViewModel> : Fragment() {
    lateinit var mDataBinding: V
    lateinit var mViewModel: VM
    private var firstVisible = true

    abstract fun getLayoutId(): Int

    open fun onFragmentFirstVisible() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false).also { view ->
            val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.map { it as Class<*> }
            // types[0] needs a public constructor that takes the inflated View; types[1] needs a
            // no-argument one for NewInstanceFactory.
            mDataBinding = types[0].getConstructor(View::class.java).newInstance(view) as V
            mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(types[1] as Class<VM>)
        }

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }
}

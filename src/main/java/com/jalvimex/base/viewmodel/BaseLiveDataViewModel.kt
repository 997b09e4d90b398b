/*
 * Base ViewModel whose subclasses supply their model through createModel.
 */
package com.jalvimex.base.viewmodel

import android.arch.lifecycle.ViewModel

abstract class BaseLiveDataViewModel<M> : ViewModel() {
    abstract fun createModel(): M
}

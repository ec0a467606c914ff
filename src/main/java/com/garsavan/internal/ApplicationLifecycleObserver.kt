package com.garsavan.internal

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/** Observes the given (process) lifecycle; binds itself on the main thread, as `addObserver` requires. */
class ApplicationLifecycleObserver(scope: CoroutineScope, lifecycle: Lifecycle) : DefaultLifecycleObserver {
    init {
        Handler(Looper.getMainLooper()).post { lifecycle.addObserver(this) }
    }
}

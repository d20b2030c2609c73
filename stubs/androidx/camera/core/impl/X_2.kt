// Stand-in for CameraX's LiveDataObservable observer adapter under the short name X_2: a LiveData
// observer that hands each new value to an observable's observer on that observer's executor.
package androidx.camera.core.impl

import androidx.lifecycle.Observer
import java.util.concurrent.Executor

class X_2(private val executor: Executor, private val observer: d0_2) : Observer<Any?> {
    override fun onChanged(value: Any?) = executor.execute { observer.a(value) }
}

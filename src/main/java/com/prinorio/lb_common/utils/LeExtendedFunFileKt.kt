/*
 * Top-level helpers for guarded execution, logging, resource lookup by name, Glide loading, JSON
 * building, an RxJava subscribe wrapper and a click debounce. The log, toast and file-write
 * helpers act only when LbCommon.isShowLog() is true.
 */
@file:JvmName("LeExtendedFunFileKt")

package com.prinorio.lb_common.utils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.bumptech.glide.Glide
import com.prinorio.lb_common.LbCommon
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import org.json.JSONObject

/**
 * Swallows any Exception after printing and logging it; Errors are not caught and still propagate.
 */
@PublishedApi
internal inline fun cTry(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("ctry_error", "msg -> ${e.message}")
    }
}

/**
 * Tags the log with the receiver's simple class name and returns Log.e's byte count.
 */
fun Any.deBug(msg: String): Int {
    return Log.e("${javaClass.simpleName}------->", msg)
}
@PublishedApi
internal inline fun Activity.getResId(defType: String, name: String): Int {
    return resources.getIdentifier(name, defType, packageName)
}
@PublishedApi
internal inline fun Activity.getResourcesStr(id: Int): String {
    return resources.getString(id)
}

@PublishedApi
internal inline fun Activity.getStringRes(name: String): String {
    return getResourcesStr(
        getResId(
            "string",
            name
        )
    )
}

inline fun Activity.glide(path: String, view: ImageView) =
    Glide.with(this).load(path).into(view)!!

/**
 * A null json gets a fresh object; otherwise the passed object is changed in place and returned.
 */
inline fun putJsonElement(json: JSONObject?, key: String, value: Any): JSONObject {
    val result = json ?: JSONObject()
    result.put(key, value)
    return result
}

inline fun <T> Observable<T>.runRxLambda(
    crossinline next: (response: T) -> Unit, crossinline error: (Any) -> Unit,
    crossinline completed: () -> Unit = { Log.e("completed", "completed") }
) {
    // Work runs on the IO scheduler and callbacks run on the main thread; error receives the
    // Throwable typed as Any.
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<T> {
            override fun onComplete() {
                completed()
            }

            override fun onError(e: Throwable) {
                error(e)
            }

            override fun onNext(t: T & Any) {
                // A throw inside next goes to error, but the stream is not cancelled, so more
                // items and callbacks can follow.
                try {
                    next(t)
                } catch (e: Exception) {
                    e.printStackTrace();error(e)
                }
            }

            override fun onSubscribe(d: Disposable) {}
        })
}

// ignores further clicks within 2 seconds of the last handled one
inline fun View.setOnSingleClickListener(crossinline block: (v: View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            // With the last handled click at t=0, a click at 1500 ms is ignored and one at 2001 ms
            // runs.
            if (System.currentTimeMillis() - singleClickTime > 2000) {
                singleClickTime = System.currentTimeMillis()
                block(v)
            }
        }
    })
}

/**
 * Shared by every setOnSingleClickListener, so a handled click on one view blocks all such views
 * for 2 seconds.
 */
@PublishedApi
internal var singleClickTime: Long = 0

inline fun showLog(msg: String) {
    if (LbCommon.isShowLog()) Log.e("lb_common_log", msg)
}

inline fun showTips(msg: String) {
    if (LbCommon.isShowLog()) ToastUtils.showToast(msg)
}

inline fun writeToSD(tag: String, msg: String) {
    if (LbCommon.isShowLog()) LogFileMan.writeToSDCard(tag, msg)
}

inline fun Fragment.glide(path: String, view: ImageView) =
    Glide.with(this).load(path).into(view)!!

inline fun Context.glide(path: String, view: ImageView) =
    Glide.with(this).load(path).into(view)

inline fun Context.glide(resId: Int, view: ImageView) =
    Glide.with(this).load(resId).into(view)
